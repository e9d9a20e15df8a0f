/*
 * Shows the device's settings as key and value rows, lets the user filter them and sends an edited
 * value back. onCreateView builds the list and calls getallsettingslistapi, which fills
 * settingList from the "device_setting_list" response and then runs filterSettings with the
 * current search text. Each edit of the search box also runs filterSettings, which hands the
 * adapter a new list of matching rows, so after the first filter the adapter no longer shares
 * settingList. Tapping a row opens a popup; its change goes to itemChangedListener, which calls
 * updatesettingapi, and a success reply fetches the whole list again.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.model.Pair;
import app.application.corebuildandroid.utils.PopupView;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.views.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class appmgmtapidevicesettingfragment extends BaseFragment implements ItemChanged, View.OnClickListener {
    private RecyclerTouchListener onTouchListener;
    @BindView(R.id.recyview_item)
    public RecyclerView recyviewItem;
    public View rootView;
    @BindView(R.id.root_view_linear)
    public LinearLayout root_view_linear;
    /**
     * Full, unfiltered list from the last response; the adapter starts out holding this same list.
     */
    public ArrayList<Pair> settingList = new ArrayList<Pair>();
    /**
     * Null until onCreateView, which is why filterSettings checks it before use.
     */
    private settingsadapter adapter;
    @BindView(R.id.edt_inputdata)
    public EditText edt_inputdata;
    @BindView(R.id.txt_btn_action)
    public TextView txt_btn_action;

    public appmgmtapidevicesettingfragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appmgmt_settingslist;
    }

    /**
     * Sends the request with no arguments; the response is expected to be a JSON array of objects
     * with string key and value fields.
     */
    public void getallsettingslistapi() {
        try {
            HashMap<String, String> urlparam = new HashMap<>();
            getHelper().xapi_send(applicationcorebuild.getactivity(), "device_setting_list", urlparam, true,
                    new ApiResponseListener() {
                        public void onResponse(TaskResult apiResult) {
                            try {
                                if (apiResult.isSuccess()) {
                                    // A response that is not an array throws ClassCastException
                                    // here, before the clear, so the catch below leaves the list
                                    // unchanged.
                                    JSONArray resultobject = (JSONArray) apiResult.getData();
                                    // The adapter may read this same list, so it is notified as
                                    // soon as the list is emptied.
                                    settingList.clear();
                                    adapter.notifyDataSetChanged();
                                    for (int listnode = 0; listnode < resultobject.length(); listnode++) {
                                        JSONObject jsonnode = resultobject.getJSONObject(listnode);
                                        Pair settingpair = new Pair();
                                        // getString throws if a field is missing; the catch below
                                        // leaves only the rows read before it, and the final
                                        // filter is skipped.
                                        settingpair.setKeyName(jsonnode.getString("key"));
                                        settingpair.setKeyValue(jsonnode.getString("value"));
                                        settingList.add(settingpair);
                                    }
                                    // the adapter may hold a filtered list: filter the new list again
                                    filterSettings(edt_inputdata.getText().toString());
                                } else {
                                    // A failed result leaves the list as it was and shows the
                                    // server's message.
                                    Toast.makeText(applicationcorebuild.getactivity(), apiResult.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a popup with the tapped row's key and value; the edit is reported to
     * itemChangedListener.
     */
    public AdapterItemClick itemClickListener = new AdapterItemClick() {
        @Override
        public void onItemClicked(Object item) {
            Pair node = (Pair) item;
            new PopupView().showPopupView(applicationcorebuild.getactivity(), getString(R.string.api_device_setting), "", node.getKeyName(), node.getKeyValue(), "Api device setting", itemChangedListener);
        }
    };

    /**
     * Adapter whose items list is replaced by updateList, so removeItem, restoreItem, addItems and
     * clear act on whatever list was last handed to it.
     */
    public class settingsadapter extends RecyclerView.Adapter<settingsadapter.MyViewHolder> {

        public List<Pair> items = new ArrayList<>();
        public AdapterItemClick itemClickListener;

        /**
         * Keeps the given list itself rather than a copy, so changes made to it elsewhere show
         * after a notify call; context is not used.
         */
        public settingsadapter(Context context, List<Pair> items, AdapterItemClick listener) {
            this.items = items;
            this.itemClickListener = listener;
        }

        /**
         * position must be a valid index into items; only that row is announced as removed.
         */
        public void removeItem(int position) {
            items.remove(position);
            notifyItemRemoved(position);
        }

        /**
         * Puts item back at position, which may equal items.size() to append.
         */
        public void restoreItem(Pair item, int position) {
            items.add(position, item);
            notifyItemInserted(position);
        }

        /**
         * A null list is ignored; otherwise clear runs first and the given items are then
         * appended.
         */
        public void addItems(ArrayList<Pair> customers) {
            if (customers == null) {
                return;
            }
            clear();
            items.addAll(customers);
            notifyDataSetChanged();
        }

        public void clear(){
            items.clear();
            notifyItemRangeRemoved(0, items.size());
            notifyDataSetChanged();
        }

        /**
         * Takes the list itself, not a copy; filterSettings passes a new list each time.
         */
        public void updateList(List<Pair> list) {
            items = list;
            notifyDataSetChanged();
        }

        @Override
        public settingsadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_adapter_setting, parent, false);

            return new settingsadapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final settingsadapter.MyViewHolder holder, final int position) {
            holder.tvKeyName.setText(items.get(position).getKeyName().toString());
            holder.tvKeyValue.setText(items.get(position).getKeyValue().toString());
            holder.root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click reports the item at the position captured when this row was bound.
                    itemClickListener.onItemClicked(items.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tvKeyName, tvKeyValue;
            public LinearLayout root_view;

            public MyViewHolder(View view) {
                super(view);

                // The row's views are found once here so onBindViewHolder only sets text.
                tvKeyName = view.findViewById(R.id.tv_key_name);
                tvKeyValue = view.findViewById(R.id.tv_key_value);
                root_view = view.findViewById(R.id.root_view);
            }
        }
    }

    /**
     * Keeps rows whose key or value contains filterText, ignoring case, and hands them to the
     * adapter as a new list; settingList itself is not changed. An empty filter matches every row,
     * so "" shows the full list, and "ur" keeps a row with key "URL". Before onCreateView the
     * adapter is null and nothing happens.
     */
    public void filterSettings(String filterText) {
        if (adapter != null && settingList != null) {
            ArrayList<Pair> filterdData = new ArrayList<>();
            for (Pair nodeitem : settingList) {
                if (nodeitem.getKeyName().toLowerCase().contains(filterText.toLowerCase()) || nodeitem.getKeyValue().toLowerCase().contains(filterText.toLowerCase())) {
                    filterdData.add(nodeitem);
                }
            }
            adapter.updateList(filterdData);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built once; later calls return the cached rootView, so the list is fetched
        // once per fragment instance.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            // The adapter is given settingList itself, so until the first filter the two share one
            // list.
            adapter = new settingsadapter(getLifecycleActivity(), settingList, itemClickListener);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getLifecycleActivity());
            recyviewItem.setLayoutManager(mLayoutManager);
            recyviewItem.setHasFixedSize(true);
            recyviewItem.addItemDecoration(new DividerItemDecoration(applicationcorebuild.getactivity()));
            recyviewItem.setAdapter(adapter);
            edt_inputdata.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                public void afterTextChanged(Editable editable) {
                    // Filters again after each change to the search text.
                    filterSettings(editable.toString());
                }
            });
            txt_btn_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text fires afterTextChanged, which shows the full list again.
                    edt_inputdata.setText("");
                }
            });
            getallsettingslistapi();
        }
        return rootView;
    }

    public boolean shouldexcludesetting(String keyname) {
        return keyname.equalsIgnoreCase("APPMGMT_XAPI") ||
                keyname.equalsIgnoreCase("APPMGMT_IMAGES") ||
                keyname.equalsIgnoreCase("APPMGMT_CONFIGACTION") ||
                keyname.equalsIgnoreCase(config.user_installed_apps);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_btn_action: {
                break;
            }
        }
    }

    @Override
    public void onHeaderBtnClick(int id) {
        super.onHeaderBtnClick(id);
    }

    /**
     * Receives the popup's edit; a non-null Pair is sent as "key" and "value" arguments, and a
     * null one is ignored.
     */
    public ItemChanged itemChangedListener = new ItemChanged() {
        @Override
        public void onItemChanged(Object item) {
            Pair node=(Pair)item;
            if(node!=null){
                HashMap<String,String> param=new HashMap<String, String>();
                param.put("key",node.getKeyName());
                param.put("value",node.getKeyValue());
                updatesettingapi(param);
            }
        }
    };

    /**
     * Passes param on as the request arguments. Only a reply whose "success" field reads "true",
     * in any case, reloads the list; any other successful reply changes nothing, and a failed one
     * shows the server's message.
     */
    public void updatesettingapi(HashMap<String,String> param) {
        try {
            HashMap<String, String> urlparam = param;
            getHelper().xapi_send(applicationcorebuild.getactivity(), "device_setting_update", urlparam, true,
                    new ApiResponseListener() {
                        public void onResponse(TaskResult apiResult) {
                            try {
                                if (apiResult.isSuccess()) {
                                    JSONObject resultobject = (JSONObject) apiResult.getData();
                                    if(resultobject.has("success") && resultobject.getString("success").equalsIgnoreCase("true")){
                                        getallsettingslistapi();
                                    }
                                } else {
                                    Toast.makeText(applicationcorebuild.getactivity(), apiResult.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChanged(Object item) {

    }
}
