/*
 * Shows VideoModel items as colored tiles, painting each tile's background from the color string
 * returned by the model's getIdentity. addItems swaps the whole content for a new batch. The view
 * holder takes part in drag handling through ItemTouchHelperViewHolder, turning light gray while
 * selected and clearing when released.
 */
package app.application.corebuildandroid.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.helper.ItemTouchHelperViewHolder;
import app.application.corebuildandroid.model.VideoModel;

import app.helpers.strings.StringBuilderHelper;

import java.util.ArrayList;
import java.util.List;

public class testDemoGridAdapter extends RecyclerView.Adapter<testDemoGridAdapter.MyViewHolder> {
    public List<VideoModel> videoList = new ArrayList<>();

    public testDemoGridAdapter(Context context, List<VideoModel> videoList) {
        this.videoList = videoList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = StringBuilderHelper.inflate(parent, R.layout.adapter_test_demo, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * A null batch leaves the current items in place. Otherwise the list is emptied and refilled,
     * so it holds only the new items.
     */
    public void addItems(ArrayList<VideoModel> videoModels) {
        if (videoModels == null) {
            return;
        }
        clear();
        videoList.addAll(videoModels);
        notifyDataSetChanged();
    }

    public void clear() {
        videoList.clear();
        notifyItemRangeRemoved(0, videoList.size());
        notifyDataSetChanged();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else, so every identity must be a color string.
        holder.layout_container.setBackgroundColor(Color.parseColor(videoList.get(position).getIdentity()));
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public RelativeLayout layout_container;

        public MyViewHolder(View view) {
            super(view);
            layout_container = (RelativeLayout) view.findViewById(R.id.layout_container);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // 0 is fully transparent, which removes the highlight set in onItemSelected.
            itemView.setBackgroundColor(0);
        }
    }
}
