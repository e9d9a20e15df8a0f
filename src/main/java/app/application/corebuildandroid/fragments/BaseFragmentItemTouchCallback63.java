package app.application.corebuildandroid.fragments;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.adapters.testDemoGridAdapter;

import java.util.Collections;

public class BaseFragmentItemTouchCallback63 extends ItemTouchHelper.Callback {
    public testDemoGridAdapter adapter;
    public BaseFragment fragment;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No swipe flags are set, so onSwiped is not triggered.
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder source, int direction) {
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The list is swapped before the adapter is notified, so rebound rows match the data.
        Collections.swap(this.fragment.videoModels, source.getAdapterPosition(), target.getAdapterPosition());
        this.adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        // True reports the move as done, so the drag continues from the target position.
        return true;
    }
}
