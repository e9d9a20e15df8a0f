/*
 * Builds the More tab from settings. It reads up to six navigation entries and an optional
 * app-management entry from xData into Pair rows and shows them in a RecyclerView. Row clicks
 * either run a config action or push a new screen onto homeactivity. setReloadApi sends an API
 * call built from the helper's load option, and the response goes to mListener.
 */
package app.application.corebuildandroid.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.homeactivity;
import app.application.corebuildandroid.adapters.MoreTabAdapter;
import app.application.corebuildandroid.dialogs.AppDialog;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import app.application.corebuildandroid.model.FragmentModel;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.model.Pair;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

public class morefragment extends BaseFragment {
    @BindView(R.id.recyview_item)
    public RecyclerView recyviewItem;

    public RecyclerView.LayoutManager layoutManager;
    public ArrayList<Pair> pairs = new ArrayList<>();
    private MoreTabAdapter mAdapter;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_setting;
    }

    @Override
    public void initViews(View view, Bundle saveInstanceState)
    {
        super.initViews(view, saveInstanceState);
        getHelper().updateHeader("More");
        ButterKnife.bind(this, view);
        getData();

        // The adapter takes the pairs list that getData built just above. getData replaces the
        // list object rather than filling it, so an adapter created before that call would keep
        // the discarded empty list.
        mAdapter = new MoreTabAdapter(getLifecycleActivity(),pairs, itemClickListener);
        layoutManager = new LinearLayoutManager(getLifecycleActivity());
        recyviewItem.setLayoutManager(layoutManager);
        recyviewItem.addItemDecoration(new DividerItemDecoration(getLifecycleActivity()));
        recyviewItem.setItemAnimator(new DefaultItemAnimator());
        recyviewItem.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onHeaderBtnClick(int index)
    {
        super.onHeaderBtnClick(index);
    }

    private void getData()
    {
        pairs = new ArrayList<>();
        // This loop reads settings slots 5 through 10, six in all. For i = 7 it reads the keys
        // nav_7_title, nav_7_icon and nav_7_action.
        for (int i = 5; i <= 10; i++) {
            String navTitleKy = "nav_" + i + "_title";
            String navIconKy = "nav_" + i + "_icon";
            String navActionKy = "nav_" + i + "_action";

            String title = xData.getInstance().getSetting(navTitleKy);
            String icon = xData.getInstance().getSetting(navIconKy);
            String action = xData.getInstance().getSetting(navActionKy);


            // Slots whose title is blank or only spaces are skipped. The title serves as both key
            // name and key value, and the click handler matches rows on that value.
            if (!title.trim().isEmpty()) {
                Pair p = new Pair();
                p.setKeyName(title);
                p.setKeyValue(title);
                p.setImageIcon(icon);
                p.setKeyAction(action);

                pairs.add(p);
            }


        }
        // This row is appended after the navigation rows only when the setting is exactly "1". It
        // carries no icon or action.
        if (xData.getInstance().getSetting("appmanagement_tab_enabled").equals("1")){
            Pair p = new Pair();
            p.setKeyName("AppManagement");
            p.setKeyValue("AppManagement");
            pairs.add(p);
        }
    }
    /**
     * Dispatches on the clicked row's key value, ignoring case. Upgrade runs a config action and
     * stays on this tab. How Long and AppManagement each open a new fragment, and any other value
     * does nothing.
     */
    public AdapterItemClick itemClickListener = new AdapterItemClick() {
        @Override
        public void onItemClicked(Object object) {
            BaseFragment frag;
            Pair p = (Pair)object;
            if (p.getKeyValue().equalsIgnoreCase("Upgrade")){
                configutil.configaction(common.updateconfigaction(p.getKeyAction()));
                return;
            }else {

                if (p.getKeyValue().equalsIgnoreCase("How Long")){
                    String keyAction = p.getKeyAction();
                    // The action is pipe-separated. For "basecontroller|x|opt" the array has three
                    // parts, so "opt" becomes the helper's load option. With fewer parts or a
                    // different first part, the load option is left unchanged, but the map screen
                    // still opens.
                    String strarr[] = keyAction.split("\\|");

                    if (strarr.length > 2 && strarr[0].equalsIgnoreCase("basecontroller")){
                        String actionFlag = strarr[1];
                        String loadOption = strarr[2];
                        getHelper().setLoadOption(loadOption);
                    }
                    frag = new MapBaseFragment();
                }
                else if (p.getKeyValue().equalsIgnoreCase("AppManagement")){
                    frag = new AppMgmtFragment();
                }
                else
                    return;
                // pushed onto the More tab's controllers, so back and reload find the screen
                ((homeactivity) getLifecycleActivity()).pushcontroller(new FragmentModel(frag instanceof AppMgmtFragment ? "AppManagement" : "howlong", frag, "", ""));
            }
        }
    };
    /**
     * Shows the waiting dialog, then builds request parameters from the helper's load option.
     * Element 0 is the API name, and each later element i is sent as "arg" + i. For {"list", "a",
     * "##k##"} it sends arg1 = "a" and arg2 = the result of replacedynamicsetting. A one-element
     * option sends no args.
     */
    public void setReloadApi(){
        AppDialog.showWaitingDialog(getLifecycleActivity());
        String[] api_option = getHelper().getLoadOption();
        HashMap<String, String> uploadparam = new HashMap<>();
        for (int i = 1; i < api_option.length ; i++) {
            String actionValue = api_option[i];
            if (actionValue.contains("##"))
                actionValue = configutil.replacedynamicsetting(actionValue);
            uploadparam.put("arg"+i, actionValue);
        }

        getHelper().xapi_send(getLifecycleActivity(), api_option[0], uploadparam,true, mListener);
    }
    /**
     * Callback handed to xapi_send in setReloadApi. It receives that call's TaskResult.
     */
    public ApiResponseListener mListener = new ApiResponseListener() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onResponse(TaskResult taskResult) {

        }
    };
}
