/*
 * Shows the app-management menu as a list and opens a sub-screen for the row the user taps.
 * initViews refills the items list from getData and hands it to the inner adapter. The adapter
 * draws each row and reports taps back through itemClickListener. That listener maps a row's name
 * to a fragment and passes it to getHelper().replaceFragment. The Settings row also shows an extra
 * link that opens a PopupView for adding a setting, and the Bluetooth row appears only when the
 * Bluetooth LE feature setting is on.
 */
package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.AppManagementItemClick;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.model.appmgmtmodel;
import app.application.corebuildandroid.utils.PopupView;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class AppMgmtFragment extends BaseFragment implements ItemChanged {

    @BindView(R.id.recyview_item)
    public RecyclerView recyviewItem;
    public PopupView popupView;
    /**
     * The adapter is given this same list object, so refilling it in initViews changes what the
     * adapter shows.
     */
    public ArrayList<appmgmtmodel> items = new ArrayList<>();
    private appmgmtadapter adapter;


    // Opens the screen for a clicked row, or the add-setting popup.
    public AppManagementItemClick itemClickListener = new AppManagementItemClick() {
        @Override
        public void onItemClicked(Object item) {
            // Row names are matched exactly against the labels added in getData, so renaming a row
            // there needs the same change here.
            appmgmtmodel itemValue = (appmgmtmodel) item;
            popupView = new PopupView();
            BaseFragment baseFragment = null;

            // Every branch also needs an empty action. A row whose action is not empty, or whose
            // name matches no branch, reaches the final else and nothing opens.
            if (itemValue.getTxtName().equals("In-App Products") && itemValue.getAction().isEmpty()) {
                baseFragment = new Inappproductsfragment();
            } else if (itemValue.getTxtName().equals("xapi") && itemValue.getAction().isEmpty()) {
                baseFragment = new appmgmtxapilistfragment();
            } else if (itemValue.getTxtName().equals("Settings") && itemValue.getAction().isEmpty()) {
                baseFragment = new appmgmtsettingslistfragment();
            } else if (itemValue.getTxtName().equals("images") && itemValue.getAction().isEmpty()) {
                baseFragment = new appmgmtimageslistfragment();
            } else if (itemValue.getTxtName().equals("configaction") && itemValue.getAction().isEmpty()) {
                baseFragment = new appmgmtconfiglistfragment();
            } else if (itemValue.getTxtName().equals("Video Tool") && itemValue.getAction().isEmpty()) {
                baseFragment = new appmgmtvideokeysfragment();
            } else if (itemValue.getTxtName().equals("Build Time Features") && itemValue.getAction().isEmpty()) {
                baseFragment = new buildtimefeaturefragment();
            } else if (itemValue.getTxtName().equals("Bluetooth Low Energy") && itemValue.getAction().isEmpty()) {
                baseFragment = new appmgmtblelistfragment();
            }else if (itemValue.getTxtName().equals("App Details") && itemValue.getAction().isEmpty()) {
                baseFragment = new appmgmtappdetailsfragment();
            } else if(itemValue.getTxtName().equals("Api device setting") && itemValue.getAction().isEmpty()){
                baseFragment = new appmgmtapidevicesettingfragment();
            }
            else {
                return;
            }
            getHelper().replaceFragment(baseFragment, false, true);

        }

        @Override
        public void onAddSettingClicked(Object item) {
            popupView = new PopupView();
            appmgmtmodel itemValue = (appmgmtmodel) item;
            // Only the Settings row has its add link shown, and only that row opens the popup. The
            // popup reports back to itemChangedListener.
            if (itemValue.getTxtName().equals("Settings")) {
                popupView.showPopupView(applicationcorebuild.getactivity(), getString(R.string.save_setting), "", "", "", itemValue.getTxtName(), itemChangedListener);
            }
        }


    };

    /**
     * The order here is the order on screen. Only Settings is created with true, which the adapter
     * reads through isAddString to show the add link.
     */
    private void getData() {
        items.add(new appmgmtmodel("App Details", false));
        items.add(new appmgmtmodel("Build Time Features", false));
        items.add(new appmgmtmodel("Api device setting", false));
        items.add(new appmgmtmodel("xapi", false));
        items.add(new appmgmtmodel("images", false));
        items.add(new appmgmtmodel("configaction", false));
        items.add(new appmgmtmodel("Settings", true));
        items.add(new appmgmtmodel("In-App Products", false));
        items.add(new appmgmtmodel("Video Tool", false));

        // Added only when the setting equals "1", ignoring case. Any other value leaves the row
        // out, and its branch in onItemClicked is then never reached.
        if (xData.getInstance().getSetting(config.FEATURE_BLUETOOTH_LE).equalsIgnoreCase("1"))
            items.add(new appmgmtmodel("Bluetooth Low Energy", false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appmgmt;
    }


    @Override
    public void onHeaderBtnClick(int tag) {
        super.onHeaderBtnClick(tag);
    }

    public ItemChanged itemChangedListener = new ItemChanged() {
        @Override
        public void onItemChanged(Object item) {
        }
    };

    @Override
    public void onItemChanged(Object item) {
    }


    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        getHelper().updateHeader(getString(R.string.app_managment));
        // Fills recyviewItem from rootView, so the field is available for the list setup below.
        ButterKnife.bind(this, rootView);
        // Update values in ArrayList
        items.clear();
        getData();

        // Uses the activity from applicationcorebuild for the adapter, the layout manager and the
        // divider, rather than this fragment's own context.
        adapter = new appmgmtadapter(applicationcorebuild.getactivity(), items, itemClickListener);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(applicationcorebuild.getactivity());
        recyviewItem.setLayoutManager(mLayoutManager);
        recyviewItem.addItemDecoration(new DividerItemDecoration(applicationcorebuild.getactivity()));
        recyviewItem.setItemAnimator(new DefaultItemAnimator());
        recyviewItem.setAdapter(adapter);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Renders appmgmtmodel rows with the row_management_controller layout and sends row taps and
     * add-link taps to the given AppManagementItemClick.
     */
    public class appmgmtadapter extends RecyclerView.Adapter<appmgmtadapter.MyViewHolder> {
        public Context context;
        public List<appmgmtmodel> items = new ArrayList<>();
        public AppManagementItemClick clickListener;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout root_view;
            public TextView tvName;
            public TextView tvAddSetting;

            public MyViewHolder(View view) {
                super(view);
                tvName = view.findViewById(R.id.tv_Name);
                tvAddSetting = view.findViewById(R.id.tv_addSetting);
                root_view = view.findViewById(R.id.root_view);
            }
        }

        public appmgmtadapter(Context context, List<appmgmtmodel> items, AppManagementItemClick clickListener) {
            this.context = context;
            // Keeps the caller's list itself in place of the empty default list, so changes to
            // that list show up here.
            this.items = items;
            this.clickListener = clickListener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_management_controller, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.tvName.setText(items.get(position).getTxtName().toString());
            // Visibility is set in both branches because holders are reused. Without the GONE
            // branch, a recycled Settings holder would leave its add link showing on another row.
            if (items.get(position).isAddString()) {
                holder.tvAddSetting.setVisibility(View.VISIBLE);
                holder.tvAddSetting.setText(context.getResources().getText(R.string.add_setting));
            } else {
                holder.tvAddSetting.setVisibility(View.GONE);
            }

            // Both listeners capture the position at bind time and look up the item in items only
            // when clicked. Removing rows without notifying the adapter could therefore make that
            // lookup go out of range.
            holder.root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClicked(items.get(position));
                }
            });

            holder.tvAddSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onAddSettingClicked(items.get(position));
                }
            });

        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


}
