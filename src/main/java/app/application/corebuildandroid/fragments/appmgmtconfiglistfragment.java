/*
 * Keeps a list of config actions, stored as one comma-separated string under the
 * APPMGMT_CONFIGACTION setting, and runs them. getData splits that setting into Pair rows that
 * share a list with the inner adapter. Typing text and pressing the action button saves the text
 * if it is not already listed, then runs it. A confirmed single tap on a row runs that row's
 * value. Every run goes through common.updateconfigaction and then configutil.configaction.
 * initViews must create the adapter before getData, because getData notifies it.
 */
package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import app.application.corebuildandroid.model.Pair;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class appmgmtconfiglistfragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recyview_item)
    public RecyclerView recyviewItem;
    @BindView(R.id.txt_btn_action)
    public TextView txtBtnAction;
    @BindView(R.id.edt_inputdata)
    public EditText edtInputData;

    public RecyclerView.LayoutManager layoutManager;
    private AppmgmtConfigListAdapter mAdapter;

    public ArrayList<Pair> pairs = new ArrayList<>();

    /**
     * A null item is ignored. A row's value is trimmed before it is run, so " b" runs as "b".
     */
    public AdapterItemClick itemClickListener = new AdapterItemClick() {
        @Override
        public void onItemClicked(Object item) {
            if (item != null) {
                Pair pair = (Pair) item;
                String action = pair.getKeyValue().toString().trim();
                configutil.configaction(common.updateconfigaction(action));
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xapiconfiglist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        getHelper().updateHeader("");
        ButterKnife.bind(this, rootView);

        // The adapter receives the same pairs list that getData fills and checkExistance scans.
        mAdapter = new AppmgmtConfigListAdapter(getLifecycleActivity(), pairs, itemClickListener);
        layoutManager = new LinearLayoutManager(applicationcorebuild.getactivity());
        recyviewItem.setLayoutManager(layoutManager);
        recyviewItem.addItemDecoration(new DividerItemDecoration(getLifecycleActivity()));
        recyviewItem.setItemAnimator(new DefaultItemAnimator());
        recyviewItem.setAdapter(mAdapter);

        txtBtnAction.setOnClickListener(this);

        // Called last because it notifies mAdapter, which is only assigned above.
        getData();
    }

    /**
     * Only keyValue is set on each Pair. String.split keeps spaces and drops trailing empty
     * pieces. So "a, b," gives two rows, "a" and " b", while "a,,b" gives three rows with an empty
     * middle one. A setting that is blank after trimming gives no rows.
     */
    private void getData() {
        pairs.clear();
        mAdapter.notifyDataSetChanged();

        if (!xData.getInstance().getSetting("APPMGMT_CONFIGACTION").trim().isEmpty()) {
            String data = xData.getInstance().getSetting("APPMGMT_CONFIGACTION");
            String[] values = data.split(",");

            for (int i = 0; i < values.length; i++) {
                Pair pair = new Pair();
                pair.setKeyValue(values[i]);
                pairs.add(pair);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHeaderBtnClick(int resId) {
        super.onHeaderBtnClick(resId);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_btn_action) {

            // Input that is empty after trimming does nothing, including not clearing the field.
            if (edtInputData.getText().toString().trim().length() > 0) {

                // The duplicate check runs against the rows currently loaded in pairs, not against
                // the raw setting string.
                if(!checkExistance(edtInputData.getText().toString().trim())) {
                    String prevConfigs = xData.getInstance().getSetting("APPMGMT_CONFIGACTION").trim();
                    // Avoids a leading comma. An empty setting plus "x" becomes "x", and "x" plus
                    // "y" becomes "x,y".
                    if (prevConfigs.trim().isEmpty()) {
                        prevConfigs = edtInputData.getText().toString().trim();
                    } else {
                        prevConfigs += "," + edtInputData.getText().toString().trim();
                    }
                    xData.getInstance().saveSetting("APPMGMT_CONFIGACTION", prevConfigs);
                    // Reloads so the new entry shows and the next checkExistance sees it.
                    getData();
                }

                // Runs whether or not the text was newly saved, so a duplicate is still run, just
                // not stored again.
                String action = edtInputData.getText().toString().trim();
                configutil.configaction(common.updateconfigaction(action));
                edtInputData.setText("");
            }

        }
    }

    /**
     * Linear, case-insensitive scan that stops at the first match. The input is trimmed but stored
     * values are not. For example, a stored " b" does not match "b", so "b" would be appended
     * again.
     */
    private boolean checkExistance(String currentaction) {
        boolean isfound = false;

        for (int i = 0; i < pairs.size(); i++) {
            if (pairs.get(i).getKeyValue().equalsIgnoreCase(currentaction)) {
                isfound = true;
                break;
            }
        }
        return isfound;
    }

    /**
     * Shows each Pair's value in a selectable TextView and reports confirmed single taps on it to
     * clickListener.
     */
    public class AppmgmtConfigListAdapter extends RecyclerView.Adapter<AppmgmtConfigListAdapter.MyViewHolder> {

        public List<Pair> pairs = new ArrayList<>();
        public AdapterItemClick clickListener;

        public AppmgmtConfigListAdapter(Context context, List<Pair> pairs, AdapterItemClick clickListener) {
            this.pairs = pairs;
            this.clickListener = clickListener;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtName;
            public LinearLayout root_view;

            public MyViewHolder(View view) {
                super(view);
                root_view = (LinearLayout) view.findViewById(R.id.root_view);
                txtName = (TextView) view.findViewById(R.id.txt_name);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_appmgmt_configlist, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.txtName.setText(pairs.get(position).getKeyValue());
            holder.txtName.setTextIsSelectable(true);

            // A new detector is built on every bind and captures this position. With a double-tap
            // listener attached, onSingleTapConfirmed fires only once a second tap has not
            // followed, so a double tap never runs the action.
            final GestureDetectorCompat tempGestureDetector = new GestureDetectorCompat(applicationcorebuild.getactivity(), new GestureDetector.SimpleOnGestureListener());
            tempGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    clickListener.onItemClicked(pairs.get(position));
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });

            // Returning false lets the TextView still handle the touch itself, which keeps its
            // text selection working alongside the tap detection.
            holder.txtName.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    tempGestureDetector.onTouchEvent(motionEvent);
                    return false;
                }
            });
        }

        @Override
        public int getItemCount() {
            return pairs.size();
        }

        /**
         * Empties the list shared with the fragment, so pairs and checkExistance see no rows until
         * getData runs again.
         */
        public void clear() {
            pairs.clear();
            notifyItemRangeRemoved(0, pairs.size());
            notifyDataSetChanged();
        }

        /**
         * Null is ignored. Otherwise the existing rows are replaced by content's rows in order.
         */
        public void addItems(ArrayList<Pair> content) {
            if (content == null) {
                return;
            }
            clear();
            pairs.addAll(content);
            notifyDataSetChanged();
        }

    }
}
