package app.application.corebuildandroid.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Recording level meter: every amplitude handed to it (MediaRecorder.getMaxAmplitude, 0..32767)
 * becomes a vertical line centred on the middle of the view, newest at the right; older lines
 * scroll off to the left once the view is full.
 */
public class visualizeraudiorecorder extends View {
    private static final int LINE_WIDTH = 2;
    private static final int LINE_SCALE = 32767;
    private final List<Integer> amplitudes = new ArrayList<>();
    private final Paint paint = new Paint();

    public visualizeraudiorecorder(Context context) {
        this(context, null);
    }

    public visualizeraudiorecorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(LINE_WIDTH);
    }

    public void addAmplitude(int amplitude) {
        amplitudes.add(amplitude);
        // Keeps only as many lines as fit across the view.
        int max = getWidth() / LINE_WIDTH;
        while (amplitudes.size() > max) amplitudes.remove(0);
        invalidate();
    }

    public void clear() {
        amplitudes.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        float x = getWidth() - amplitudes.size() * LINE_WIDTH;
        for (int amplitude : amplitudes) {
            float half = Math.min(1f, amplitude / (float) LINE_SCALE) * middle;
            canvas.drawLine(x, middle - half, x, middle + half, paint);
            x += LINE_WIDTH;
        }
    }
}
