/*
 * Handles launch requests from the table screen. The request is a string of the form kind@id, and
 * its kind either pushes a contact-list screen through the fragment's helper or opens a date
 * picker for the date field among the form views.
 */
package app.application.corebuildandroid.fragments;

import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.dialogs.SelectDateFragment;
import app.application.corebuildandroid.interfaces.LaunchControllers;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.config;

public class TableLaunchListener implements LaunchControllers {
    /**
     * Must be assigned before any launch, because both branches read this fragment's listeners,
     * helper or form views.
     */
    public tablefragment fragment;


    @Override
    public void onItemLaunch(Object object) {
        if (object != null) {
            // Splitting on "@" turns "K@42" into kind "K" in data[0] and id "42" in data[1]. Text
            // with no "@" yields one element, so the id stays empty.
            String data[] = object.toString().trim().split("@");
            if (data[0].equalsIgnoreCase(config.LAUNCH_CONTACTLIST)) {

                fragmentcontactlist contactlist = new fragmentcontactlist();
                String id = "";
                if (data.length >= 2) {
                    id = data[1];
                }
                contactlist.setData(fragment.itemChangedListener, id);
                fragment.getHelper().addFragment(contactlist, false, true);

            } else if (data[0].equalsIgnoreCase(config.LAUNCH_DATEPICKER)) {
                new SelectDateFragment(applicationcorebuild.getactivity(), common.getDateTextView(fragment.formViews), common.getCurrentDate()).show(fragment.getFragmentManager(), "DatePicker");
            }
        }
    }
}
