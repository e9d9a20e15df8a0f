package app.application.corebuildandroid.spinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

/**
 * Drop-down picker drawn as a text field: it shows the selected item with an arrow at its right
 * end; a tap opens the items (as the adapter's drop-down views) in a popup below it, and picking
 * one selects it and tells the OnItemSelectedListener.
 */
public class MaterialSpinner extends TextView {
    private ArrayAdapter adapter;
    private OnItemSelectedListener listener;
    private int selectedindex;
    private int dropdownmaxheight;
    private final ListPopupWindow popup;
    private final Paint arrowpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private final int arrowsize;

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowsize = (int) (8 * getResources().getDisplayMetrics().density);
        arrowpaint.setColor(Color.BLACK);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + 2 * arrowsize, getPaddingBottom());
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedIndex(position);
                popup.dismiss();
                if (listener != null) listener.onItemSelected(MaterialSpinner.this, position, id, adapter.getItem(position));
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showdropdown();
            }
        });
    }

    public void setAdapter(final ArrayAdapter adapter) {
        this.adapter = adapter;
        // The popup lists the adapter's drop-down views, as a platform Spinner does.
        popup.setAdapter(new BaseAdapter() {
            public int getCount() { return adapter.getCount(); }
            public Object getItem(int position) { return adapter.getItem(position); }
            public long getItemId(int position) { return adapter.getItemId(position); }
            public View getView(int position, View convertView, ViewGroup parent) { return adapter.getDropDownView(position, convertView, parent); }
        });
        setSelectedIndex(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the item at index; an index outside the adapter leaves the selection as it is. */
    public void setSelectedIndex(int index) {
        if (adapter == null || index < 0 || index >= adapter.getCount()) return;
        selectedindex = index;
        setText(String.valueOf(adapter.getItem(index)));
    }

    public void setArrowColor(int color) {
        arrowpaint.setColor(color);
        invalidate();
    }

    /** "left", "center" or "right": where the selected text sits. */
    public void setTextAlign(String align) {
        int horizontal = align.equalsIgnoreCase("center") ? Gravity.CENTER_HORIZONTAL : align.equalsIgnoreCase("right") ? Gravity.END : Gravity.START;
        setGravity(horizontal | Gravity.CENTER_VERTICAL);
    }

    /** Tallest the popup may be, in pixels; a longer list scrolls. 0 means no limit. */
    public void setDropdownMaxHeight(int height) {
        dropdownmaxheight = height;
    }

    private void showdropdown() {
        if (adapter == null || adapter.getCount() == 0) return;
        int height = 0;
        for (int i = 0; i < adapter.getCount() && (dropdownmaxheight <= 0 || height <= dropdownmaxheight); i++) {
            View item = adapter.getDropDownView(i, null, null);
            // Built without a parent, so it has no layout params, which a TextView's measure reads.
            if (item.getLayoutParams() == null) item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        popup.setHeight(dropdownmaxheight > 0 && height > dropdownmaxheight ? dropdownmaxheight : ListPopupWindow.WRAP_CONTENT);
        popup.show();
        popup.setSelection(selectedindex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A small downward triangle, centred vertically near the right edge.
        float right = getWidth() - arrowsize, cy = getHeight() / 2f;
        arrow.reset();
        arrow.moveTo(right - arrowsize, cy - arrowsize / 2f);
        arrow.lineTo(right, cy - arrowsize / 2f);
        arrow.lineTo(right - arrowsize / 2f, cy + arrowsize / 2f);
        arrow.close();
        canvas.drawPath(arrow, arrowpaint);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner view, int position, long id, Object item);
    }
}
