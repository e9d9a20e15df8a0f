/*
 * RecyclerView adapter that shows the label of each ListConfigModel in a row_list_tab row. It
 * keeps the caller's list as its items, and every bind reads the label of the item at that
 * position.
 */
package app.application.corebuildandroid.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import app.application.corebuildandroid.model.ListConfigModel;

import java.util.ArrayList;
import java.util.List;

public class ListTabAdapter extends RecyclerView.Adapter<ListTabAdapter.MyViewHolder> {

    public List<ListConfigModel> items = new ArrayList<>();
    public AdapterItemClick itemClickListener = null;

    public ListTabAdapter(Context context, List<ListConfigModel> piItems, AdapterItemClick itemClickListener) {


        // Replaces the initial empty list with the caller's list, which is shared rather than
        // copied, so later edits by the caller show after a notify.
        this.items = piItems;
        this.itemClickListener = itemClickListener;


    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;


        public MyViewHolder(View view) {
            super(view);
            // Runs once per created row; binding only changes the text of this cached view.
            txtName = (TextView) view.findViewById(R.id.tv_name);

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_list_tab, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Calls toString on the label, so an item with a null label throws during binding.
        holder.txtName.setText(items.get(position).getLabel().toString());
    }



    @Override
    public int getItemCount() {
        return items.size();
    }
}
