/*
 * RecyclerView adapter that lists Pair items in row_more_adapter rows, each with a key name and an
 * icon loaded from the pair's image value through the ImageLoadingManger singleton. Tapping a
 * row's root view passes the whole Pair to the AdapterItemClick listener. As in the other list
 * adapters, items is the caller's list itself, and addItems or clear change it in place.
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
import app.application.corebuildandroid.model.Pair;
import app.application.corebuildandroid.utils.ImageLoadingManger;

import java.util.ArrayList;
import java.util.List;

public class MoreTabAdapter extends RecyclerView.Adapter<MoreTabAdapter.MyViewHolder> {

    public List<Pair> items = new ArrayList<>();
    public AdapterItemClick itemClickListener = null;

    public MoreTabAdapter(Context context, List<Pair> piItems, AdapterItemClick itemClickListener) {


        // Shared with the caller, so clear() and addItems() also change the caller's list, which
        // must support clear and addAll.
        this.items = piItems;
        this.itemClickListener = itemClickListener;


    }

    /**
     * A null argument leaves the list unchanged. Otherwise it replaces the whole content and
     * redraws every row.
     */
    public void addItems(ArrayList<Pair> pArrData) {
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
        public TextView txtName;
        public ImageView imag_icon;
        public LinearLayout root_view;

        public MyViewHolder(View view) {
            super(view);
            // The ids tv_Name and imag_icon must match row_more_adapter exactly, or these fields
            // stay null and binding throws.
            root_view= (LinearLayout) view.findViewById(R.id.root_view);
            txtName = (TextView) view.findViewById(R.id.tv_Name);
            imag_icon = (ImageView) view.findViewById(R.id.imag_icon);

        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_more_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.txtName.setText(items.get(position).getKeyName());
        holder.imag_icon.setVisibility(View.VISIBLE);
        // Calls toString on the icon value, so a pair with a null icon throws while binding. The
        // string is handed to ImageLoadingManger.getImageAsset together with the target view.
        String imageiconurl=items.get(position).getImageIcon().toString();
        ImageLoadingManger.getInstance().getImageAsset(imageiconurl, holder.imag_icon);

        // Replaced on each bind, so a recycled row reports the Pair at its newest position.
        holder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClicked(items.get(position));
            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
