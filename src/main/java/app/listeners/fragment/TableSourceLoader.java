/*
 * Carries out one step of loading the table's data sources. When no source is left to fetch, it
 * finishes through the fragment. Otherwise it builds numbered arguments and sends an API request
 * named by that source's id. TableSourceResponseListener receives the list, the chosen id, the
 * mode flag and both ids.
 */
package app.listeners.fragment;

import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.fragments.tablefragment;
import app.application.corebuildandroid.fragments.TableSourceResponseListener;
import app.application.corebuildandroid.model.sourceview;
import app.application.corebuildandroid.utils.configutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class TableSourceLoader implements Runnable {
    public final tablefragment fragment;
    public final ArrayList sources;
    public final boolean appendMode;
    public final String sourceId;
    public final String previousSourceId;

    public TableSourceLoader(tablefragment fragment, ArrayList sources, boolean appendMode, String sourceId, String previousSourceId) {
        this.fragment = fragment;
        this.sources = sources;
        this.appendMode = appendMode;
        this.sourceId = sourceId;
        this.previousSourceId = previousSourceId;
    }

    @Override
    public final void run() {
        tablefragment fragment = this.fragment;
        ArrayList sources = this.sources;
        boolean append = this.appendMode;
        String sourceId = this.sourceId;
        String formid = this.previousSourceId;
        Objects.requireNonNull(fragment);

        try {
            // first source that has been neither fetched nor found
            String[] source = new String[]{""};
            for (sourceview item : (ArrayList<sourceview>) sources) {
                if (!item.isHasfetched() && !item.isHasfound()) {
                    source[0] = item.getId();
                    break;
                }
            }

            // An empty list, or one in which every source is fetched or found, ends here. Append
            // mode calls appendsourceid; otherwise repalcesourceid is called, and it also receives
            // previousSourceId.
            if (source[0].trim().isEmpty()) {
                if (append) {
                    fragment.appendsourceid(sourceId, sources);
                    return;
                }

                fragment.repalcesourceid(sourceId, sources, formid);
                return;
            }

            String[] loadoption = fragment.getHelper().getLoadOption();
            String[] inputloadoptionargs = fragment.tableloadoptionargs;
            // Arguments set on the fragment win over the helper's load option when they are
            // non-empty. If neither exists, no request is sent and neither finishing call is made.
            if (inputloadoptionargs != null && inputloadoptionargs.length > 0) {
                loadoption = inputloadoptionargs;
            }

            if (loadoption == null) {
                return;
            }

            HashMap<String, String> inargs = new HashMap<>();
            // Entry 0 is skipped and the rest become arg1, arg2 and so on. Values containing ##
            // are resolved first, and empty values are dropped without renumbering, so x, a,
            // empty, b gives arg1=a and arg3=b.
            for (int i = 1; i < loadoption.length; i++) {
                String value = loadoption[i];
                if (value.contains("##")) {
                    value = configutil.replacedynamicsetting(value);
                }

                String key = "arg" + i;
                if (!value.isEmpty()) {
                    inargs.put(key, value);
                }
            }

            // The id travels in its one-element array, so the listener holds the same container as
            // this step.
            fragment.getHelper().xapi_send(applicationcorebuild.getactivity(), source[0], inargs, true,
                    new TableSourceResponseListener(fragment, sources, source, sourceId, append, formid));
        } catch (Exception e) {
            // Any exception, such as a null entry in the load option, is printed and ends the step
            // without a request.
            e.printStackTrace();
        }
    }
}
