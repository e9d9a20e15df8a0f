/*
 * Lists stored settings as key/value rows, filters them by the text in the search box, edits a row
 * through a popup, and deletes a row by swipe with an undo. getData rebuilds settingItems from
 * xData's setting map, dropping excluded keys and blank values. It then calls filterItems, which
 * hands the adapter a new list of the rows matching the current query. Edits, deletes and undo
 * each change the stored settings and then call reloadData, so the rows are rebuilt from xData
 * rather than patched locally. The view is built once and kept in rootView, so later onCreateView
 * calls return it without rebinding or reloading.
 */
package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.model.Pair;
import app.application.corebuildandroid.utils.PopupView;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.DividerItemDecoration;
import app.application.corebuildandroid.views.SwipeToDeleteCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class appmgmtsettingslistfragment extends BaseFragment
        implements ItemChanged, View.OnClickListener {
    /**
     * All listed settings before filtering. The adapter starts with this same list but holds a new
     * filtered list after the first filterItems call.
     */
    public ArrayList<Pair> settingItems = new ArrayList<>();
    public View rootView;
    @BindView(R.id.recyview_item)
    public RecyclerView recyviewItem;
    @BindView(R.id.root_view_linear)
    public LinearLayout root_view_linear;
    @BindView(R.id.edt_inputdata)
    public EditText edt_inputdata;
    @BindView(R.id.txt_btn_action)
    public TextView txt_btn_action;
    private settingsadapter adapter;
    /**
     * Opens a PopupView prefilled with the row's key and value and passes itemChangeListener, so a
     * change the popup reports reloads the list. Null items are ignored.
     */
    public AdapterItemClick settingItemClick = new AdapterItemClick() {
        @Override
        public void onItemClicked(Object item) {
            if (item != null) {
                Pair dd = (Pair) item;
                new PopupView().showPopupView(applicationcorebuild.getactivity(),
                        getString(R.string.save_setting),
                        "",
                        dd.getKeyName(),
                        dd.getKeyValue(),
                        "Settings",
                        itemChangeListener);
            }
        }
    };
    private RecyclerTouchListener onTouchListener;
    /**
     * Rebuilds the list from xData when the popup reports a change; the data object is not read.
     */
    public ItemChanged itemChangeListener = new ItemChanged() {
        @Override
        public void onItemChanged(Object data) {
            appmgmtsettingslistfragment.reloadData(appmgmtsettingslistfragment.this);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The null check makes this setup run once per fragment instance, so the text watcher,
        // click listener and swipe helper are attached only once.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            // getData refills settingItems and hands the adapter the rows the filter keeps.
            adapter = new settingsadapter(getLifecycleActivity(), settingItems, settingItemClick);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getLifecycleActivity());
            recyviewItem.setLayoutManager(mLayoutManager);
            recyviewItem.setHasFixedSize(true);
            recyviewItem.addItemDecoration(new DividerItemDecoration(getLifecycleActivity()));
            recyviewItem.setAdapter(adapter);
            // getData needs both the adapter and edt_inputdata, and both are ready by this point.
            getData();
            enableSwipeToDeleteAndUndo();

            edt_inputdata.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit, including setText("") from the clear button, reruns the filter.
                    filterItems(s.toString());
                }
            });

            txt_btn_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text fires afterTextChanged with an empty query, which shows
                    // all settings again.
                    edt_inputdata.setText("");
                }
            });
        }
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appmgmt_settingslist;
    }

    /**
     * Rows follow the HashMap's key iteration order, not insertion order or name order.
     */
    private void getData() {
        try {
            settingItems.clear();
            // The adapter may still hold an older filtered list here; filterItems below replaces
            // it.
            adapter.notifyDataSetChanged();
            HashMap<String, String> xSetting = xData.getInstance().getSettingArray();
            for (String name : xSetting.keySet()) {
                if (!shouldexcludesetting(name)) {
                    Pair p = new Pair();
                    p.setKeyName(name);
                    p.setKeyValue(xSetting.get(name));
                    // Settings whose value is empty or only whitespace are not listed.
                    if (!xSetting.get(name).trim().isEmpty()) {
                        settingItems.add(p);
                    }
                }
            }
            // the adapter may hold a filtered list: filter the new settings again
            filterItems(edt_inputdata.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reloadData(appmgmtsettingslistfragment fragment) {
        fragment.getData();
    }

    /**
     * Swiping deletes the setting from xData at once. The snackbar's UNDO action saves the same
     * key and value back, and both steps reload the list.
     */
    private void enableSwipeToDeleteAndUndo() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(applicationcorebuild.getactivity()) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                // The position indexes the adapter's list, which is the filtered one, so it
                // matches the row the user swiped.
                final int position1 = viewHolder.getAdapterPosition();

                // the adapter may show a filtered list, so take the item from it
                final Pair deletedItem = adapter.items.get(position1);
                // Removes the setting by key name. reloadData then rebuilds and refilters, which
                // takes the row off the screen.
                xData.getInstance().removeSetting(adapter.items.get(position1).getKeyName());
                appmgmtsettingslistfragment.reloadData(appmgmtsettingslistfragment.this);

                Snackbar snackbar = Snackbar
                        .make(root_view_linear, "Item was removed from the list.", Snackbar.LENGTH_LONG);
                snackbar.setAction("UNDO", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Restores from the captured Pair, because the adapter's list has been
                        // rebuilt by then.
                        xData.getInstance().saveSetting(deletedItem.getKeyName(), deletedItem.getKeyValue());
                        appmgmtsettingslistfragment.reloadData(appmgmtsettingslistfragment.this);
                    }
                });
                snackbar.setActionTextColor(Color.YELLOW);
                snackbar.show();

            }
        };

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(recyviewItem);
    }

    @Override
    public void onItemChanged(Object data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onHeaderBtnClick(int id) {
        super.onHeaderBtnClick(id);
    }

    /**
     * Keys are compared case-insensitively, so "appmgmt_images" is also hidden. The three APPMGMT
     * keys and config.user_installed_apps never appear in the list.
     */
    public boolean shouldexcludesetting(String key) {
        if (key.equalsIgnoreCase("APPMGMT_XAPI") ||
                key.equalsIgnoreCase("APPMGMT_IMAGES") ||
                key.equalsIgnoreCase("APPMGMT_CONFIGACTION")) {
            return true;
        }

        if (key.equalsIgnoreCase(config.user_installed_apps)) {
            return true;
        }


        return false;
    }

    /**
     * Keeps rows whose key or value contains the query as a case-insensitive substring; for
     * example, query "URL" keeps key "baseurl". An empty query keeps every row. A fresh list is
     * built on each call, so settingItems itself is never narrowed. The method returns early until
     * the adapter exists.
     */
    public void filterItems(String query) {
        if (adapter == null || settingItems == null) return;

        ArrayList<Pair> filteredList = new ArrayList<>();

        for (Pair item : settingItems) {
            if (item.getKeyName().toLowerCase().contains(query.toLowerCase()) ||
                    item.getKeyValue().toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(item);
            }
        }

        adapter.updateList(filteredList);
    }

    public class settingsadapter extends RecyclerView.Adapter<settingsadapter.MyViewHolder> {
        public List<Pair> items = new ArrayList<>();
        public AdapterItemClick clickListener;

        public settingsadapter(Context context, List<Pair> items, AdapterItemClick clickListener) {
            this.items = items;
            this.clickListener = clickListener;
        }

        public void addItems(ArrayList<Pair> items) {
            if (items == null) return;
            clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * Stores the given list instead of copying it, so later changes to settingItems reach the
         * adapter only through the next filter.
         */
        public void updateList(List<Pair> filteredItems) {
            this.items = filteredItems;
            notifyDataSetChanged();
        }

        public void clear() {
            items.clear();
            notifyItemRangeRemoved(0, this.items.size());
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int pos) {

            holder.tvKeyName.setText(items.get(pos).getKeyName().toString());
            holder.tvKeyValue.setText(items.get(pos).getKeyValue().toString());

            holder.root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Exceptions from the click handler are printed and not passed on.
                    try {
                        clickListener.onItemClicked(items.get(pos));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_adapter_setting, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Edits only the adapter's current list and notifies by position, not through xData.
         */
        public void removeItem(int position) {
            items.remove(position);
            // notify the item removed by position
            notifyItemRemoved(position);
        }

        public void restoreItem(Pair item, int position) {
            items.add(position, item);
            // notify item added by position
            notifyItemInserted(position);
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tvKeyName;
            public TextView tvKeyValue;
            public LinearLayout root_view;


            public MyViewHolder(View view) {
                super(view);
                tvKeyName = (TextView) view.findViewById(R.id.tv_key_name);
                tvKeyValue = (TextView) view.findViewById(R.id.tv_key_value);
                root_view = (LinearLayout) view.findViewById(R.id.root_view);

            }
        }
    }
}
