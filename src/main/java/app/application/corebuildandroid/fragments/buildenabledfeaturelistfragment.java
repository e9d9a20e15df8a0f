/*
 * Shows a searchable list of the features in config.appfeaturesarray whose setting in xData is
 * "1", each paired with description and requirements text from common, and opens a detail screen
 * for the tapped entry. initViews binds the views, builds the list, attaches an inner adapter that
 * shares that list, and adds a text watcher that filters it. A row tap goes from the adapter to a
 * listener in the fragment, which passes the feature to buildtimefeaturedetailfragment and then
 * replaces the current fragment with it. features keeps the full enabled set, while the adapter
 * may show a filtered copy.
 */
package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import app.application.corebuildandroid.model.buildtimefeature;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class buildenabledfeaturelistfragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyviewItem;
    @BindView(R.id.txt_no_record)
    public TextView txt_no_record;
    @BindView(R.id.relative_search_header)
    public RelativeLayout relative_search_header;
    @BindView(R.id.edt_search)
    public EditText edt_search;

    @BindView(R.id.txt_btn_action)
    public TextView txt_btn_action;

    /**
     * Master list of enabled features. The adapter holds this same list object, and the search
     * filter always starts from it.
     */
    public ArrayList<buildtimefeature> features=new ArrayList<>();

    public RecyclerView.LayoutManager layoutManager;
    public itemadapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buildtimefeature;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        ButterKnife.bind(this, rootView);

        txt_no_record.setText(getLifecycleActivity().getResources().getString(R.string.no_record));

        // Emptied so that a repeated initViews on the same instance does not list each enabled
        // feature twice.
        features.clear();

        layoutManager = new LinearLayoutManager(applicationcorebuild.getactivity());
        recyviewItem.setLayoutManager(layoutManager);
        recyviewItem.addItemDecoration(new DividerItemDecoration(getLifecycleActivity()));
        recyviewItem.setItemAnimator(new DefaultItemAnimator());
        // Null taps are ignored. Otherwise the feature is set on the detail fragment before the
        // replace, so it is there when that fragment builds its view.
        adapter = new itemadapter(applicationcorebuild.getactivity(), features, new AdapterItemClick() {
            @Override
            public void onItemClicked(Object object) {
                if (object != null) {
                    final buildtimefeature feature = (buildtimefeature) object;

                    buildtimefeaturedetailfragment currentfragment = new buildtimefeaturedetailfragment();
                    currentfragment.setdata(feature);
                    getHelper().replaceFragment(currentfragment, false, true);
                }

            }
        });
        recyviewItem.setAdapter(adapter);

        //Add the features whose setting is "1", sorted by name.
        if (config.appfeaturesarray != null && config.appfeaturesarray.length > 0)
        {
            // Sorts the shared config array in place, so its order changes for every other reader.
            // Entries are kept in natural String order, with uppercase before lowercase.
            Arrays.sort(config.appfeaturesarray);
            for (int j = 0; j < config.appfeaturesarray.length; j++) {
                // A feature is listed only if its stored setting equals "1", ignoring case. A
                // value such as "0" or "true" leaves it out.
                if (xData.getInstance().getSetting(config.appfeaturesarray[j]).equalsIgnoreCase("1"))
                {
                    final buildtimefeature path = new buildtimefeature(config.appfeaturesarray[j], common.getappfeaturedescription(config.appfeaturesarray[j]),
                            common.getappfeaturerequirements(config.appfeaturesarray[j]));
                    features.add(path);
                }
            }
        }

        // The rows were added after setAdapter, so the adapter must be notified. If no feature is
        // enabled, only the no-record text is shown, and the list and search header are hidden.
        if (features != null && features.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            txt_no_record.setVisibility(View.VISIBLE);
            recyviewItem.setVisibility(View.GONE);
            relative_search_header.setVisibility(View.GONE);
        }

        txt_btn_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text triggers afterTextChanged with "", which matches every feature and
                // restores the full enabled list.
                edt_search.setText("");
            }
        });

        //Start User Searching.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps features whose name or description contains the typed text, ignoring case:
                // "LOC" matches "Location". An empty string keeps them all.
                final String value = s.toString();
                if(adapter != null && features != null)
                {
                    final List<buildtimefeature> filterdList = new ArrayList<>();
                    for (buildtimefeature data : features) {
                        if (data.getName().toLowerCase().contains(value.toLowerCase())
                                || data.getDescription().toLowerCase().contains(value.toLowerCase())
                        ) {
                            filterdList.add(data);
                        }
                    }
                    // The adapter gets the filtered copy while features stays whole, so the next
                    // keystroke filters from the full enabled set.
                    adapter.updateList(filterdList);
                }
            }
        });

        //End User Searching.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Draws feature rows from items, a reference that updateList swaps. addItems and clear work on
     * the current list, and that list is features until the first search.
     */
    public class itemadapter extends RecyclerView.Adapter<itemadapter.MyViewHolder> {

        public List<buildtimefeature> items = new ArrayList<buildtimefeature>();
        public AdapterItemClick itemClickListener;

        /**
         * Stores the given list by reference, with no copy.
         */
        public itemadapter(Context context, List<buildtimefeature> items, AdapterItemClick recyclerViewListner) {
            this.items = items;
            itemClickListener = recyclerViewListner;
        }

        /**
         * Replace the items with the given list and refresh
         */
        public void addItems(ArrayList<buildtimefeature> updateditems) {
            if (updateditems == null)
                return;

            clear();
            this.items.addAll(updateditems);
            notifyDataSetChanged();
        }

        public void clear() {
            items.clear();
            notifyItemRangeRemoved(0, items.size());
            notifyDataSetChanged();
        }

        @Override
        public itemadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_buildtimefeature, parent, false);

            return new itemadapter.MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(itemadapter.MyViewHolder holder, final int position) {

            holder.txt_title.setText(items.get(position).getName());
            holder.txt_description.setText(items.get(position).getDescription());
            // The bind-time position is captured, and the item is read from the current list when
            // the row is clicked.
            holder.root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClicked(items.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        // ViewHolder
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView txt_title,txt_description;
            public LinearLayout root_view;

            public MyViewHolder(View view) {
                super(view);

                txt_title = (TextView) view.findViewById(R.id.txt_title);
                txt_description = (TextView) view.findViewById(R.id.txt_description);
                root_view = (LinearLayout) view.findViewById(R.id.root_view);
            }
        }

        /**
         * Points the adapter at the new list without touching the old one.
         */
        public void updateList(List<buildtimefeature> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }
}
