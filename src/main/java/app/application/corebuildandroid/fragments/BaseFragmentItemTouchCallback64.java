package app.application.corebuildandroid.fragments;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Objects;

/**
 * Drag-reorder callback over fragment.videoModels. Unlike its sibling, it holds no adapter.
 */
public class BaseFragmentItemTouchCallback64 extends ItemTouchHelper.Callback {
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
        Collections.swap(this.fragment.videoModels, source.getAdapterPosition(), target.getAdapterPosition());
        Objects.requireNonNull(this.fragment);
        recyclerView.getAdapter().notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }
}
