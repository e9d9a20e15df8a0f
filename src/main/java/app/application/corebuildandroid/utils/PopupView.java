package app.application.corebuildandroid.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.model.Pair;

/**
 * Popups of App Management: the setting editor (a key and a value) and the config action box,
 * where any config action can be typed and run, also when the server is down (for example
 * "savesetting|_baseurl|http://host/xapi?" then "config").
 */
public class PopupView {

    private static AlertDialog actionbox;

    /**
     * Shows the config action box ("basecontroller|configactionbox|show"); Run runs the typed action
     * and closes the box. Nothing happens while it is already shown.
     */
    public static void showHidePopupView(Activity activity) {
        if (activity == null || (actionbox != null && actionbox.isShowing())) return;
        final EditText input = new EditText(activity);
        input.setHint("config action");
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        actionbox = new AlertDialog.Builder(activity)
                .setTitle("configaction")
                .setView(input)
                .setPositiveButton("Run", (dialog, which) -> {
                    String action = input.getText().toString().trim();
                    actionbox = null;
                    if (!action.isEmpty()) configutil.configaction(common.updateconfigaction(action));
                })
                .setNegativeButton("Close", (dialog, which) -> actionbox = null)
                .show();
    }

    /** Closes the config action box ("basecontroller|configactionbox|hide"). */
    public static void hideserverdowndialog() {
        if (actionbox != null) {
            try {
                actionbox.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            actionbox = null;
        }
    }

    /**
     * Edits one setting: key and value start as given (a given key cannot be changed, so an empty
     * key means a new setting). Save hands the pair to listener; for the type "Settings" it is
     * first saved as an app setting. Save with an empty key does nothing.
     */
    public void showPopupView(Activity activity, String title, String message, String key, String value, final String type, final ItemChanged listener) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = common.dpToPx(16);
        layout.setPadding(padding, padding / 2, padding, 0);
        if (message != null && !message.trim().isEmpty()) {
            TextView text = new TextView(activity);
            text.setText(message);
            layout.addView(text);
        }
        final EditText keyinput = new EditText(activity);
        keyinput.setHint("Key");
        keyinput.setSingleLine();
        keyinput.setText(key);
        keyinput.setEnabled(key == null || key.trim().isEmpty());
        final EditText valueinput = new EditText(activity);
        valueinput.setHint("Value");
        valueinput.setText(value);
        layout.addView(keyinput);
        layout.addView(valueinput);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton("Save", (dialog, which) -> {
                    String newkey = keyinput.getText().toString().trim();
                    if (newkey.isEmpty()) return;
                    String newvalue = valueinput.getText().toString();
                    if ("Settings".equalsIgnoreCase(type)) xData.getInstance().saveSetting(newkey, newvalue);
                    if (listener != null) listener.onItemChanged(new Pair(newkey, newvalue));
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
