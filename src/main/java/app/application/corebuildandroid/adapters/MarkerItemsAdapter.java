/*
 * RecyclerView adapter that shows each MarkerModels item as a row_marker_items row with its title
 * and icon. Tapping a row's root view passes that item's id to the AdapterItemClick listener.
 * addItems replaces the whole content through clear(), and because the items list is the caller's
 * own list, clearing it empties the caller's list as well.
 */
package app.application.corebuildandroid.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import app.application.corebuildandroid.model.MarkerModels;

import java.util.ArrayList;
import java.util.List;

public class MarkerItemsAdapter extends RecyclerView.Adapter<MarkerItemsAdapter.MyViewHolder> {

    public List<MarkerModels> items = new ArrayList<>();
    public AdapterItemClick itemClickListener = null;

    public MarkerItemsAdapter(Context context, List<MarkerModels> piItems, AdapterItemClick itemClickListener) {


        // Shared, not copied, so clear() and addItems() change the caller's list too. That list
        // must support clear and addAll.
        this.items = piItems;
        this.itemClickListener = itemClickListener;


    }

    /**
     * A null argument leaves the current items untouched. Otherwise the items are cleared and
     * refilled, so passing {a,b} to an adapter holding {x} leaves {a,b}.
     */
    public void addItems(ArrayList<MarkerModels> pArrData) {
        if (pArrData == null)
            return;

        clear();

        items.addAll(pArrData);

        notifyDataSetChanged();
    }

    /**
     * Empties the shared list and redraws every row.
     */
    public void clear() {
        items.clear();
        notifyItemRangeRemoved(0, items.size());
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView TvName;
        public ImageView ImageIcon;
        public LinearLayout root_view;

        public MyViewHolder(View view) {
            super(view);
            TvName = (TextView) view.findViewById(R.id.tv_name);
            ImageIcon = (ImageView) view.findViewById(R.id.imageview_icon);
            root_view = (LinearLayout) view.findViewById(R.id.root_view);

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_marker_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.TvName.setText(items.get(position).getTitle().toString());
        // getIcon() is used as a drawable resource id.
        holder.ImageIcon.setImageResource(items.get(position).getIcon());
        // A new listener is set on each bind, replacing the one from the row's previous position.
        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the item at the position captured at bind time. The listener must be
                // non-null, or a tap throws.
                itemClickListener.onItemClicked(items.get(position).getId());
            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
