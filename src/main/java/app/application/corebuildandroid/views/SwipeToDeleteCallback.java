package app.application.corebuildandroid.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe a row to the left to delete it: the uncovered strip is red with a delete icon. The
 * subclass does the deleting in onSwiped; rows cannot be dragged.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    private final ColorDrawable background = new ColorDrawable(Color.RED);
    private final Drawable icon;

    public SwipeToDeleteCallback(Context context) {
        super(0, ItemTouchHelper.LEFT);
        icon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_delete);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View row = viewHolder.itemView;
        if (dX >= 0) return;
        // The strip runs from the row's moved right edge to the parent's right edge.
        background.setBounds(row.getRight() + (int) dX, row.getTop(), row.getRight(), row.getBottom());
        background.draw(c);
        if (icon != null) {
            int size = icon.getIntrinsicHeight();
            int margin = (row.getHeight() - size) / 2;
            int top = row.getTop() + margin;
            icon.setBounds(row.getRight() - margin - icon.getIntrinsicWidth(), top, row.getRight() - margin, top + size);
            // The icon only shows once the strip is wide enough for it.
            if (row.getRight() + (int) dX < row.getRight() - margin - icon.getIntrinsicWidth()) icon.draw(c);
        }
    }
}
