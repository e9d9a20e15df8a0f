/*
 * Shows a list of logged API calls read from the APPMGMT_XAPI setting, with the newest first, and
 * opens a details screen for the tapped call. The view, adapter and list are built only on the
 * first onCreateView. getData fills xapiList before the adapter is created, so the adapter starts
 * out with all entries. Tapping a row hands its appmgmgtxapi object to appmgmtxapidetailsfragment
 * through setdata, then shows that fragment.
 */
package app.application.corebuildandroid.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.adapters.xapidetailadapter;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.model.appmgmgtxapi;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class appmgmtxapilistfragment extends BaseFragment implements ItemChanged, View.OnClickListener {


    @BindView(R.id.recyview_item)
    public RecyclerView recyviewItem;
    /**
     * Filled once by getData and handed to the adapter; nothing here reloads it afterwards.
     */
    public ArrayList<appmgmgtxapi> xapiList = new ArrayList<appmgmgtxapi>();
    public View rootView;
    private xapidetailadapter mControllerAdapter;

    @Override
    public void onItemChanged(final Object itemSelected) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appmgmt_xapilist;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Keeping rootView means a recreated view reuses the existing list. Without this, getData
        // would run again and append duplicate entries, since it never clears xapiList.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            getData();
            mControllerAdapter = new xapidetailadapter(getLifecycleActivity(), xapiList, itemClickListener);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getLifecycleActivity());
            recyviewItem.setLayoutManager(mLayoutManager);
            // Tells the RecyclerView that its own size does not depend on its contents, which lets
            // it skip a relayout when items change.
            recyviewItem.setHasFixedSize(true);
            recyviewItem.addItemDecoration(new DividerItemDecoration(getLifecycleActivity()));
            recyviewItem.setAdapter(mControllerAdapter);
        }
        return rootView;
    }

    @Override
    public void onClick(final View v) {

        int id = v.getId();

    }

    @Override
    public void onHeaderBtnClick(int id) {

        super.onHeaderBtnClick(id);
    }

    public AdapterItemClick itemClickListener = new AdapterItemClick() {
        @Override
        public void onItemClicked(Object item) {

            appmgmgtxapi apiCallLog = (appmgmgtxapi) item;
            appmgmtxapidetailsfragment appmgmtXapiDetailsFragment = new appmgmtxapidetailsfragment();
            appmgmtXapiDetailsFragment.setdata(apiCallLog);
            getHelper().replaceFragment(appmgmtXapiDetailsFragment, false, true);

        }
    };

    /**
     * Parses the setting as a JSON array of objects and turns each object into an appmgmgtxapi,
     * copying only the keys that are present; a key that is absent leaves its field unset. For a
     * three-element array, indexes 2, 1 and 0 are added in that order. A blank setting adds
     * nothing. A parse error is printed and stops the loop, and entries already added remain.
     */
    private void getData() {
        try {
            JSONArray jsonArray = new JSONArray();
            if (!xData.getInstance().getSetting("APPMGMT_XAPI").trim().isEmpty()) {
                jsonArray = new JSONArray(xData.getInstance().getSetting("APPMGMT_XAPI"));
                // newest entries first
                for (int i = jsonArray.length() - 1; i >= 0; i--) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    appmgmgtxapi apiCallLog = new appmgmgtxapi();
                    if (jsonObject.has("action")) {
                        apiCallLog.setAction(jsonObject.getString("action"));
                    }
                    if (jsonObject.has("requesturl")) {
                        apiCallLog.setRequesturl(jsonObject.getString("requesturl"));
                    }
                    if (jsonObject.has("params")) {
                        // The stored key is params; it fills the request parameters, which the
                        // details screen splits on &.
                        apiCallLog.setRequestparams(jsonObject.getString("params"));
                    }
                    if (jsonObject.has("result")) {
                        apiCallLog.setResult(jsonObject.getString("result"));
                    }
                    if (jsonObject.has("requesttime")) {
                        apiCallLog.setRequesttime(jsonObject.getString("requesttime"));
                    }
                    if (jsonObject.has("elapsedtime")) {
                        apiCallLog.setElapsedtime(jsonObject.getString("elapsedtime"));
                    }
                    xapiList.add(apiCallLog);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
