/*
 * RecyclerView adapter that sizes a grid by its list of VideoModel items and inflates an
 * adapter_twilio_video row for each. Its holders implement ItemTouchHelperViewHolder, so an item
 * touch helper can grey a row while it is selected and make it transparent again when released.
 * The items list is the caller's own list, and addItems or clear change it in place.
 */
package app.application.corebuildandroid.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.helper.ItemTouchHelperViewHolder;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class TwiliovideoGridAdapter extends RecyclerView.Adapter<TwiliovideoGridAdapter.MyViewHolder> {

    public List<VideoModel> items = new ArrayList<>();
    public ItemChanged itemChangedListener = null;
    /**
     * Row height passed in at construction; onBindViewHolder creates a MATCH_PARENT by itemHeight
     * RelativeLayout.LayoutParams from it.
     */
    public int itemHeight = 0;

    public TwiliovideoGridAdapter(Context context, int itemHeight, List<VideoModel> piItems, ItemChanged itemChangedListener) {


        // Shared, not copied, so clear() and addItems() also change the caller's list.
        this.items = piItems;
        this.itemChangedListener = itemChangedListener;
        this.itemHeight = itemHeight;


    }

    /**
     * A null argument leaves the items unchanged. Otherwise it replaces all items and redraws the
     * grid.
     */
    public void addItems(ArrayList<VideoModel> pArrData) {
        if (pArrData == null)
            return;
        clear();

        items.addAll(pArrData);

        notifyDataSetChanged();
    }

    /**
     * Empties the shared list and redraws the grid.
     */
    public void clear() {
        items.clear();
        notifyItemRangeRemoved(0, items.size());
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public MyViewHolder(View view) {
            super(view);


        }

        @Override
        public void onItemSelected() {
            // Marks the row that is currently selected for a drag or swipe.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // The color value 0 is fully transparent, which removes the selection highlight.
            itemView.setBackgroundColor(0);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_twilio_video, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight);


    }


    @Override
    public int getItemCount() {
        // Row count follows the shared list directly, so it reflects caller changes only after a
        // notify.
        return items.size();
    }
}
