// Stand-in for daimajia AndroidSwipeLayout (com.daimajia.swipe:library, not served): a FrameLayout
// whose last child (the surface) is dragged sideways to pull out the bottom view registered for
// that edge; released past half the bottom view's width it opens, otherwise it closes.
package com.daimajia.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

public class SwipeLayout extends FrameLayout {
    /** Left: the bottom view sits left of the surface and shows on a drag to the right. */
    public enum DragEdge { Left, Right }

    /** PullOut: the bottom view moves in with the surface. */
    public enum ShowMode { PullOut }

    private final ViewDragHelper dragHelper;
    private final int touchSlop;
    private View leftView, rightView;
    private boolean leftEnabled = true, rightEnabled = true, clickToClose;
    private ShowMode showMode = ShowMode.PullOut;
    private int offset;
    private float downX, downY;

    public SwipeLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == surface();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return leftWidth() + rightWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(getPaddingLeft() - rightWidth(), Math.min(getPaddingLeft() + leftWidth(), left));
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                offset = left - getPaddingLeft();
                placeBottomViews();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // a fling decides; without one, the side the surface was released past half on
                int target = 0;
                if (offset > 0 && (xvel > 0 || (xvel == 0 && offset > leftWidth() / 2))) {
                    target = leftWidth();
                } else if (offset < 0 && (xvel < 0 || (xvel == 0 && -offset > rightWidth() / 2))) {
                    target = -rightWidth();
                }
                dragHelper.settleCapturedViewAt(getPaddingLeft() + target, releasedChild.getTop());
                postInvalidateOnAnimation();
            }
        });
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    public void setLeftSwipeEnabled(boolean enabled) {
        leftEnabled = enabled;
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightEnabled = enabled;
    }

    public void addDrag(DragEdge edge, LinearLayout bottomView) {
        if (edge == DragEdge.Left) {
            leftView = bottomView;
        } else {
            rightView = bottomView;
        }
        requestLayout();
    }

    /** Slides the surface back over the bottom views, animated when smooth. */
    public void close(boolean smooth) {
        View surface = surface();
        if (surface == null) {
            return;
        }
        if (smooth) {
            dragHelper.smoothSlideViewTo(surface, getPaddingLeft(), surface.getTop());
            postInvalidateOnAnimation();
        } else {
            dragHelper.abort();
            surface.offsetLeftAndRight(-offset);
            offset = 0;
            placeBottomViews();
        }
    }

    private View surface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int leftWidth() {
        return leftEnabled && leftView != null && leftView != surface() ? leftView.getWidth() : 0;
    }

    private int rightWidth() {
        return rightEnabled && rightView != null && rightView != surface() ? rightView.getWidth() : 0;
    }

    /** Pull-out mode: the bottom views stay against the surface's edges. */
    private void placeBottomViews() {
        View surface = surface();
        if (surface == null) {
            return;
        }
        if (leftView != null && leftView != surface) {
            leftView.offsetLeftAndRight(surface.getLeft() - leftView.getWidth() - leftView.getLeft());
        }
        if (rightView != null && rightView != surface) {
            rightView.offsetLeftAndRight(surface.getRight() - rightView.getLeft());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = surface();
        if (surface != null) {
            surface.offsetLeftAndRight(offset);
        }
        placeBottomViews();
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private boolean tapsOpenSurface(MotionEvent ev) {
        View surface = surface();
        return clickToClose && offset != 0 && surface != null
                && ev.getX() >= surface.getLeft() && ev.getX() < surface.getRight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return dragHelper.shouldInterceptTouchEvent(ev) || tapsOpenSurface(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && tapsOpenSurface(ev)
                && Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
            close(true);
        }
        return true;
    }
}
