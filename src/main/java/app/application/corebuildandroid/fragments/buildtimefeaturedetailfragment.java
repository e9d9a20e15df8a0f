/*
 * Shows the name, description and required-permission text of one buildtimefeature, which setdata
 * supplies before the view is created. The texts are filled once, when the view is first made.
 */
package app.application.corebuildandroid.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.model.buildtimefeature;

import butterknife.BindView;
import butterknife.ButterKnife;

public class buildtimefeaturedetailfragment extends BaseFragment {

    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_description)
    public TextView tv_description;
    @BindView(R.id.tv_requirements)
    public TextView tv_requirements;

    /**
     * Must be set through setdata before onCreateView first runs. If it is null, the three texts
     * keep their layout defaults.
     */
    public buildtimefeature feature;

    public View rootView = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buildtimefeaturedetails;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached in rootView and returned on later calls, so binding and filling the
        // texts happen only once. A feature set after that is not shown.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);

            if (feature != null)
            {
                tv_name.setText(feature.getName());
                tv_description.setText(feature.getDescription());
                tv_requirements.setText(feature.getRequiredpermission());
            }
        }
        return rootView;
    }

    @Override
    public void onHeaderBtnClick(int iResId) {
        super.onHeaderBtnClick(iResId);
    }

    public void setdata(buildtimefeature feature)
    {
        this.feature = feature;
    }
}
