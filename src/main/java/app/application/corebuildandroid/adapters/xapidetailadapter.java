package app.application.corebuildandroid.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import app.application.corebuildandroid.model.appmgmgtxapi;

import java.util.ArrayList;

/**
 * Rows of the xAPI call log: the action over its request time and elapsed time. A tap hands the
 * entry to the click listener.
 */
public class xapidetailadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<appmgmgtxapi> items;
    public AdapterItemClick clickListener;

    public xapidetailadapter(Activity activity, ArrayList<appmgmgtxapi> items, AdapterItemClick clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_adapter_setting, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final appmgmgtxapi item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_key_name)).setText(item.getAction());
        ((TextView) holder.itemView.findViewById(R.id.tv_key_value)).setText(item.getRequesttime() + "  " + item.getElapsedtime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClicked(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
