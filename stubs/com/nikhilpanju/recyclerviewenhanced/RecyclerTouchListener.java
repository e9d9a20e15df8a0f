// Stand-in for nikhilpanju RecyclerViewEnhanced (com.nikhilpanju:recyclerviewenhanced, not served):
// reports row taps and long presses, and lets a row's foreground view be swiped left to reveal its
// background view; a tap on one of the revealed option views is reported, and the row closes.
package com.nikhilpanju.recyclerviewenhanced;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public interface OnRowClickListener {
        void onRowClicked(int position);

        void onIndependentViewClicked(int independentViewID, int position);
    }

    public interface OnRowLongClickListener {
        void onRowLongClicked(int position);
    }

    public interface OnSwipeOptionsClickListener {
        void onSwipeOptionClicked(int viewID, int position);
    }

    private final RecyclerView recyclerView;
    private final int touchSlop;
    private OnRowClickListener clickListener;
    private OnRowLongClickListener longClickListener;
    private OnSwipeOptionsClickListener swipeListener;
    private int[] optionViewIds = new int[0];
    private int fgId, bgId;

    private View touchedRow, openRow;
    private int touchedPosition = RecyclerView.NO_POSITION;
    private float downX, downY;
    private boolean moved, swiping, longPressed, ignoreGesture;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            longClickListener.onRowLongClicked(touchedPosition);
        }
    };

    public RecyclerTouchListener(Activity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public RecyclerTouchListener setClickable(OnRowClickListener listener) {
        clickListener = listener;
        return this;
    }

    public RecyclerTouchListener setLongClickable(boolean longClickable, OnRowLongClickListener listener) {
        longClickListener = longClickable ? listener : null;
        return this;
    }

    /** Ids of the option views inside the background view. */
    public RecyclerTouchListener setSwipeOptionViews(int... viewIds) {
        optionViewIds = viewIds;
        return this;
    }

    /** Rows swipe their foreground view (fgId) left to reveal the background view (bgId). */
    public RecyclerTouchListener setSwipeable(int foregroundId, int backgroundId, OnSwipeOptionsClickListener listener) {
        fgId = foregroundId;
        bgId = backgroundId;
        swipeListener = listener;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return handle(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        handle(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean handle(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                moved = swiping = longPressed = false;
                touchedRow = recyclerView.findChildViewUnder(downX, downY);
                touchedPosition = touchedRow == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(touchedRow);
                // a touch outside the open row only closes it
                ignoreGesture = openRow != null && openRow != touchedRow;
                if (ignoreGesture) {
                    slide(openRow, 0);
                    return true;
                }
                if (longClickListener != null && touchedPosition != RecyclerView.NO_POSITION && openRow == null) {
                    recyclerView.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (ignoreGesture) {
                    return true;
                }
                float dx = e.getX() - downX;
                if (!moved && (Math.abs(dx) > touchSlop || Math.abs(e.getY() - downY) > touchSlop)) {
                    moved = true;
                    recyclerView.removeCallbacks(longPress);
                    swiping = swipeListener != null && !longPressed && Math.abs(dx) > Math.abs(e.getY() - downY)
                            && touchedRow != null && touchedRow.findViewById(fgId) != null;
                }
                if (swiping) {
                    int width = openWidth(touchedRow);
                    float start = touchedRow == openRow ? -width : 0;
                    touchedRow.findViewById(fgId).setTranslationX(Math.max(-width, Math.min(0, start + dx)));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                recyclerView.removeCallbacks(longPress);
                if (ignoreGesture) {
                    return true;
                }
                if (swiping) {
                    View fg = touchedRow.findViewById(fgId);
                    slide(touchedRow, -fg.getTranslationX() > openWidth(touchedRow) / 2f ? openWidth(touchedRow) : 0);
                    return true;
                }
                if (!moved && !longPressed && touchedPosition != RecyclerView.NO_POSITION) {
                    if (touchedRow == openRow) {
                        View option = optionUnder(openRow, e.getRawX(), e.getRawY());
                        if (option != null) {
                            swipeListener.onSwipeOptionClicked(option.getId(), touchedPosition);
                        }
                        slide(openRow, 0);
                        return true;
                    }
                    if (clickListener != null) {
                        clickListener.onRowClicked(touchedPosition);
                    }
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                recyclerView.removeCallbacks(longPress);
                if (swiping) {
                    slide(touchedRow, 0);
                }
                return false;
            default:
                return ignoreGesture || swiping;
        }
    }

    /** Animates the row's foreground to show width pixels of its background (0 closes it). */
    private void slide(View row, int width) {
        View fg = row.findViewById(fgId);
        if (fg != null) {
            fg.animate().translationX(-width).setDuration(150).start();
        }
        openRow = width > 0 ? row : null;
    }

    /** From the left edge of the leftmost option view to the background's right edge. */
    private int openWidth(View row) {
        View bg = row.findViewById(bgId);
        if (bg == null) {
            return 0;
        }
        int[] bgAt = new int[2];
        bg.getLocationInWindow(bgAt);
        int left = bg.getWidth();
        for (int id : optionViewIds) {
            View option = bg.findViewById(id);
            if (option != null) {
                int[] at = new int[2];
                option.getLocationInWindow(at);
                left = Math.min(left, at[0] - bgAt[0]);
            }
        }
        return left < bg.getWidth() ? bg.getWidth() - left : bg.getWidth();
    }

    private View optionUnder(View row, float rawX, float rawY) {
        View bg = row.findViewById(bgId);
        for (int id : optionViewIds) {
            View option = bg == null ? null : bg.findViewById(id);
            if (option != null) {
                int[] at = new int[2];
                option.getLocationOnScreen(at);
                if (rawX >= at[0] && rawX < at[0] + option.getWidth() && rawY >= at[1] && rawY < at[1] + option.getHeight()) {
                    return option;
                }
            }
        }
        return null;
    }
}
