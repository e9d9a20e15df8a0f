package app.application.corebuildandroid.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.model.InAppInfo;
import app.application.corebuildandroid.views.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * The in-app products the store offers: title, price and description of each, or the no-record
 * text when there are none.
 */
public class inappavailproductslist extends BaseFragment {

    @BindView(R.id.rvContacts)
    public RecyclerView recyviewItem;
    @BindView(R.id.txt_no_record)
    public TextView txt_no_record;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contactlist;
    }

    public ArrayList<InAppInfo> getProducts() {
        return getHelper().getAvailableProductDetailsList();
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        ButterKnife.bind(this, rootView);
        final ArrayList<InAppInfo> products = getProducts();
        if (products == null || products.isEmpty()) {
            txt_no_record.setVisibility(View.VISIBLE);
            recyviewItem.setVisibility(View.GONE);
            return;
        }
        recyviewItem.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        recyviewItem.addItemDecoration(new DividerItemDecoration(getLifecycleActivity()));
        recyviewItem.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_appbrain_list, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                InAppInfo product = products.get(position);
                ((TextView) holder.itemView.findViewById(R.id.txt_title)).setText(product.getProductTitle().isEmpty() ? product.getProductId() : product.getProductTitle());
                ((TextView) holder.itemView.findViewById(R.id.txt_description)).setText((product.getProductPrice() + "  " + product.getProductDescription()).trim());
            }

            @Override
            public int getItemCount() {
                return products.size();
            }
        });
    }
}
