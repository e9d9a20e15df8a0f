/*
 * Shows one logged API call: request time, elapsed time, action, the parameters one per line, and
 * the raw result. setdata must be called before the view is created, because the texts are filled
 * only once, when rootView is first built. A later setdata does not refresh what is shown.
 */
package app.application.corebuildandroid.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.model.appmgmgtxapi;

import butterknife.BindView;
import butterknife.ButterKnife;

public class appmgmtxapidetailsfragment extends BaseFragment {

    @BindView(R.id.tv_request_time)
    public TextView tv_request_time;
    @BindView(R.id.tv_elapsed_time)
    public TextView tv_elapsed_time;
    @BindView(R.id.tv_action)
    public TextView tv_action;
    @BindView(R.id.tv_params)
    public TextView tv_params;
    @BindView(R.id.tv_result)
    public TextView tv_result;
    public View rootView;
    public appmgmgtxapi xapi;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appmgmt_xpidetails;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The view is built once and reused, so coming back to this fragment keeps the same texts
        // and bindings.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);

            if (xapi != null) {
                tv_request_time.setText("Request time: " + xapi.getRequesttime());
                tv_elapsed_time.setText("Elapsed time: " + xapi.getElapsedtime());
                tv_action.setText("Action: " + xapi.getAction());
                StringBuilder builder=new StringBuilder();
                // Parameters are a query-style string split on &; for example a=1&b=2 becomes the
                // lines a=1 and b=2, each followed by a newline.
                String[] params=xapi.getRequestparams().split("&");
                for (int i =0; i < params.length; i++) {
                    builder.append(params[i]+"\n");
                }
                tv_params.setText("Parameters: \n" + builder.toString());
                tv_result.setText(xapi.getResult());
            }
        }
        return rootView;
    }

    @Override
    public void onHeaderBtnClick(int id) {

        super.onHeaderBtnClick(id);

    }

    public void setdata(appmgmgtxapi data) {
        xapi = data;
    }
}
