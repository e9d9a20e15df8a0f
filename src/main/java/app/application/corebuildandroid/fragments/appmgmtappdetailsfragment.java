/*
 * Shows a read-only list of key/value rows that describe the running app. The rows are its package
 * name, its version name, a fixed environment label, a build date formatted from a hard-coded
 * millisecond value, and the stored base-URL setting. onCreateView builds the view only once. It
 * binds the views with ButterKnife, attaches the inner adapter to the shared pairs list, and then
 * calls getData to refill that list. The adapter holds the same list object as the fragment, so a
 * change to pairs shows on screen only after a notify call. Row clicks go to itemClickListener,
 * which does nothing with them.
 */
package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.model.Pair;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class appmgmtappdetailsfragment extends BaseFragment implements ItemChanged, View.OnClickListener {

    /**
     * Cached across onCreateView calls, so the views, adapter and rows are built once and every
     * later call returns the same view.
     */
    public View rootView;
    private appdetailsadapter adapter;
    private RecyclerTouchListener onTouchListener;

    @BindView(R.id.recyview_item)
    public RecyclerView recyviewItem;
    @BindView(R.id.root_view_linear)
    public LinearLayout root_view_linear;

    /**
     * The same list object is handed to the adapter, so getData fills it in place rather than
     * replacing it.
     */
    public ArrayList<Pair> pairs = new ArrayList<>();

    /**
     * Rebuilds the five rows from scratch, so calling it again never duplicates rows. Any
     * exception is printed and swallowed, and the list keeps only the rows added before it was
     * thrown. An example is NameNotFoundException from getPackageInfo, which would leave pairs
     * empty.
     */
    private void getData() {
        try {
            pairs.clear();
            // Tells the adapter the list is now empty before refilling, so it never binds
            // positions that were just cleared.
            adapter.notifyDataSetChanged();

            String packageName = applicationcorebuild.getactivity().getPackageName();
            // Flags of 0 request only basic package info, which is enough for versionName.
            PackageInfo pInfo = applicationcorebuild.getactivity().getPackageManager().getPackageInfo(applicationcorebuild.getactivity().getPackageName(), 0);
            String version = pInfo.versionName;
            // The build date comes from this fixed millisecond literal, not from the installed
            // package, so it stays the same until the literal is changed.
            long timestamp = Long.parseLong("1641543841005");
            Date date = new Date(timestamp);
            // SimpleDateFormat uses the device's default time zone, so near midnight the same
            // timestamp can format to different days on different devices.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            String formatted = formatter.format(date);

            pairs.add(new Pair("Bundle id", packageName));
            pairs.add(new Pair("App version", version));
            pairs.add(new Pair("Env type", "prod"));
            pairs.add(new Pair("Build date", formatted));
            pairs.add(new Pair("Xapi link", xData.getInstance().getSetting(xData.KEY_BASE_URL)));

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appmgmt_xapilist;
    }

    @Override
    public void onItemChanged(Object item) {

    }

    @Override
    public void onHeaderBtnClick(int resId) {
        super.onHeaderBtnClick(resId);
    }

    public AdapterItemClick itemClickListener = new AdapterItemClick() {
        @Override
        public void onItemClicked(Object item) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);

            // Passing pairs by reference is what lets getData's changes reach the adapter.
            adapter = new appdetailsadapter(getLifecycleActivity(), pairs, itemClickListener);
            final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getLifecycleActivity());
            recyviewItem.setLayoutManager(mLayoutManager);
            // Declares that adapter changes never resize the RecyclerView itself, so layout can
            // skip a full remeasure.
            recyviewItem.setHasFixedSize(true);
            recyviewItem.addItemDecoration(new DividerItemDecoration(getLifecycleActivity()));
            recyviewItem.setAdapter(adapter);

            // Must run after the adapter exists. getData calls adapter.notifyDataSetChanged, and
            // with a null adapter the NullPointerException would be caught and no rows would be
            // added.
            getData();
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }


    /**
     * Binds each Pair to a row_adapter_setting row that shows its key and value, and forwards row
     * taps to clickListener.
     */
    public class appdetailsadapter extends RecyclerView.Adapter<appdetailsadapter.MyViewHolder> {
        public List<Pair> pairs = new ArrayList<>();
        public AdapterItemClick clickListener;

        /**
         * Stores the caller's list reference rather than a copy, so clear, addItems, removeItem
         * and restoreItem also change the fragment's pairs.
         */
        public appdetailsadapter(Context context, List<Pair> pairs, AdapterItemClick clickListener) {
            this.pairs = pairs;
            this.clickListener = clickListener;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tvKeyName, tvKeyValue;
            public LinearLayout root_view;

            public MyViewHolder(View view) {
                super(view);
                tvKeyName = (TextView) view.findViewById(R.id.tv_key_name);
                tvKeyValue = (TextView) view.findViewById(R.id.tv_key_value);
                root_view = (LinearLayout) view.findViewById(R.id.root_view);
            }
        }

        @Override
        @NonNull
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_adapter_setting, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Both key and value are turned into text with toString.
            holder.tvKeyName.setText(pairs.get(position).getKeyName().toString());
            holder.tvKeyValue.setText(pairs.get(position).getKeyValue().toString());
            // A new listener is set on every bind and captures the position at bind time. The
            // tapped item is that index in the current list.
            holder.root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClicked(pairs.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return pairs.size();
        }

        /**
         * Empties the shared list, which also empties the fragment's pairs, and redraws the list.
         */
        public void clear() {
            pairs.clear();
            notifyItemRangeRemoved(0, pairs.size());
            notifyDataSetChanged();
        }

        /**
         * A null content leaves the list unchanged. Otherwise the current rows are replaced by
         * content's rows in order.
         */
        public void addItems(ArrayList<Pair> content) {
            if (content == null) {
                return;
            }
            clear();
            pairs.addAll(content);
            notifyDataSetChanged();
        }

        /**
         * A position outside 0..size-1 throws IndexOutOfBoundsException from the list. A valid
         * removal shifts later rows up by one.
         */
        public void removeItem(int position) {
            pairs.remove(position);
            // notify the item removed by position
            notifyItemRemoved(position);
        }

        /**
         * Accepts positions 0..size. For example, inserting at 0 into three rows puts the item
         * first and shifts the other three down.
         */
        public void restoreItem(Pair item, int position) {
            pairs.add(position, item);
            // notify item added by position
            notifyItemInserted(position);
        }
    }

    /**
     * Matches case-insensitively, so "appmgmt_images" returns true. Any value other than the three
     * fixed names and config.user_installed_apps returns false, and a null value throws
     * NullPointerException.
     */
    public boolean shouldexcludesetting(String value) {
        boolean exclude = false;
        if (value.equalsIgnoreCase("APPMGMT_XAPI") ||
                value.equalsIgnoreCase("APPMGMT_IMAGES") ||
                (value.equalsIgnoreCase("APPMGMT_CONFIGACTION")) ||
                value.equalsIgnoreCase(config.user_installed_apps)) {
            exclude = true;
        }
        return exclude;
    }
}
