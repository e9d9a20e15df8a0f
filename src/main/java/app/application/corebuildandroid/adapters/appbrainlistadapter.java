/*
 * Shows a list of appbrainmodel items in an AdapterView, one row per item, with each row's title
 * and description taken from the item at its position. ArrayAdapter holds the list and supplies
 * the count and getItem, while getView builds or refills the row.
 */
package app.application.corebuildandroid.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.model.appbrainmodel;

import java.util.ArrayList;

public class appbrainlistadapter extends ArrayAdapter<appbrainmodel> {
    public appbrainlistadapter(Context context, ArrayList<appbrainmodel> notificationModelArrayList) {
        // Passing 0 as the layout resource works here because getView below inflates its own
        // layout instead of using ArrayAdapter's default view.
        super(context, 0, notificationModelArrayList);
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        // Get the data item for this position
        appbrainmodel notificationModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // Inflating with attachToRoot false applies the parent's layout params but leaves
            // attaching the row to the AdapterView.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_appbrain_list, parent, false);
        }

        final TextView txt_title = (TextView) convertView.findViewById(R.id.txt_title);
        final TextView txt_description = (TextView) convertView.findViewById(R.id.txt_description);
        LinearLayout root_view = (LinearLayout) convertView.findViewById(R.id.root_view);



        txt_title.setText(notificationModel.getTitle());
        txt_description.setText(notificationModel.getDescription());


        return convertView;
    }


}
