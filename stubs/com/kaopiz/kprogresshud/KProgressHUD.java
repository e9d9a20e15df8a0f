// Stand-in for KProgressHUD (com.kaopiz:kprogresshud, not served): a dialog showing a spinning
// indicator on a dark rounded box, with an optional details label under it.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE }

    private final Dialog dialog;
    private final TextView detailsLabel;
    private final SpinView spinner;

    private KProgressHUD(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * dp);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xB0000000);
        bg.setCornerRadius(10 * dp);
        box.setBackground(bg);
        spinner = new SpinView(context);
        box.addView(spinner, new LinearLayout.LayoutParams((int) (40 * dp), (int) (40 * dp)));
        detailsLabel = new TextView(context);
        detailsLabel.setTextColor(Color.WHITE);
        detailsLabel.setGravity(Gravity.CENTER);
        detailsLabel.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (8 * dp);
        box.addView(detailsLabel, lp);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.CENTER);
        }
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** The indeterminate spinner is the only style. */
    public KProgressHUD setStyle(Style style) {
        spinner.setVisibility(View.VISIBLE);
        return this;
    }

    public KProgressHUD setDetailsLabel(String label) {
        detailsLabel.setText(label);
        detailsLabel.setVisibility(label == null || label.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** 1 is the normal speed, 2 twice as fast. */
    public KProgressHUD setAnimationSpeed(int speed) {
        spinner.speed = Math.max(1, speed);
        return this;
    }

    /** 0 (no dimming) to 1 (black) behind the HUD. */
    public KProgressHUD setDimAmount(float amount) {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(amount);
        }
        return this;
    }

    public KProgressHUD show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A white arc turning a full circle each second (times the speed) while it is shown. */
    private static class SpinView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        int speed = 1;
        private long start;

        SpinView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (start == 0) {
                start = getDrawingTime();
            }
            float stroke = getWidth() / 10f;
            paint.setStrokeWidth(stroke);
            oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
            float angle = ((getDrawingTime() - start) * speed * 360f / 1000f) % 360f;
            canvas.drawArc(oval, angle, 270f, false, paint);
            postInvalidateOnAnimation();
        }
    }
}
