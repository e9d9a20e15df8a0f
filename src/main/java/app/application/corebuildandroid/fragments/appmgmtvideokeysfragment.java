/*
 * Lists the entries of the media folder under the video builder directory as rows you can tap, and
 * opens a file list for the tapped entry. initViews binds the views and builds the inner adapter
 * on the pairs list, then calls getData. getData refills that same list from disk and notifies the
 * adapter. The adapter keeps the pairs reference itself, so whatever getData puts in pairs is what
 * the RecyclerView shows. Tapping a row passes the entry's name to appmgmtvideolistfragment
 * through setvideokey before that fragment replaces this one.
 */
package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import app.application.corebuildandroid.model.Pair;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.views.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class appmgmtvideokeysfragment extends BaseFragment {
   @BindView(R.id.recyview_item)
    public RecyclerView    recyviewItem;
    public RecyclerView.LayoutManager    layoutManager;
    private AppmgmtConfigListAdapter mAdapter;
    /**
     * Backing list shared by reference with mAdapter; getData clears and refills it in place, so
     * it must stay the same instance the adapter was built with.
     */
    public ArrayList<Pair> pairs=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appmgmtvideolist;
    }

    @Override
    public void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView,savedInstanceState);
        ButterKnife.bind(this, rootView);
        // The adapter has to exist before getData runs, because getData calls notifyDataSetChanged
        // on it both before and after reading the folder.
        mAdapter = new AppmgmtConfigListAdapter(getLifecycleActivity(),pairs, itemClickListener);
        layoutManager = new LinearLayoutManager(applicationcorebuild.getactivity());
        recyviewItem.setLayoutManager(layoutManager);
        recyviewItem.addItemDecoration(new DividerItemDecoration(getLifecycleActivity()));
        recyviewItem.setItemAnimator(new DefaultItemAnimator());
        recyviewItem.setAdapter(mAdapter);
        getData();
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onHeaderBtnClick(int id) {

        super.onHeaderBtnClick(id);
    }
    /**
     * Row click handler given to the adapter; the Pair's keyValue holds only the folder name, and
     * that name becomes the video key of the next screen.
     */
    public AdapterItemClick itemClickListener = new AdapterItemClick() {
        @Override
        public void onItemClicked(Object item) {
            if (item != null) {
                Pair originalname = (Pair) item;
                appmgmtvideolistfragment  fragment= new appmgmtvideolistfragment();
                fragment.setvideokey(originalname.getKeyValue());
                getHelper().replaceFragment(fragment, false, true);
            }
        }
    };
    /**
     * Rebuilds pairs from the direct children of the media folder, one Pair per child with
     * keyValue set to the bare file name. For example, children named intro and promo give two
     * rows, in whatever order listFiles returns them. Nothing is read when storage permission is
     * not granted, the folder does not exist, or the listing is null, so the list stays empty.
     * Exceptions are printed and swallowed, and entries added before a failure remain.
     */
    private void getData() {
        pairs.clear();
        // Notifying right after the clear keeps the view from holding rows for items that are no
        // longer in the list.
        mAdapter.notifyDataSetChanged();

        try{
            if(baseactivity.getinstance().isstoragepermissionnabled(applicationcorebuild.getactivity())){
                String filepath= common.getvideobuilderdir() +File.separator+"media";
                File file=new File(filepath);
                try {
                    if(file.exists()){
                        File[] list = file.listFiles();
                        // listFiles returns null when the path is not a directory or cannot be
                        // read.
                        if(list!=null){
                            for (File f : list)
                            {
                                Pair pa= new Pair();
                                pa.setKeyValue(f.getName());
                                pairs.add(pa);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // This final notify publishes the refilled list, even when it stayed empty.
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Row adapter that shows each Pair's keyValue and hands the Pair itself to the click listener
     * when its row is tapped.
     */
    public class AppmgmtConfigListAdapter extends RecyclerView.Adapter<AppmgmtConfigListAdapter.MyViewHolder> {
        public List<Pair> items = new ArrayList<>();
        public AdapterItemClick itemClickListener;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtName;
            public LinearLayout root_view;
            public MyViewHolder(final View view) {
                super(view);
                root_view = (LinearLayout) view.findViewById(R.id.root_view);
                txtName = (TextView) view.findViewById(R.id.txt_name);
            }
        }
        public AppmgmtConfigListAdapter(final Context context,
                                  final List<Pair> items, AdapterItemClick listener) {
            // Stores the caller's list rather than a copy, so the caller's changes appear after a
            // notify call.
            this.items = items;
            itemClickListener = listener;


        }
        /**
         * Replaces the whole contents with addList; a null argument leaves the current rows
         * untouched.
         */
        public void addItems(final ArrayList<Pair> addList) {
            if (addList == null) {
                return;
            }
            clear();
            items.addAll(addList);
            notifyDataSetChanged();
        }
        public void clear() {
            items.clear();
            notifyItemRangeRemoved(0, items.size());
            notifyDataSetChanged();
        }
        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View itemView = null;
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_appmgmt_configlist, parent, false);
            return new MyViewHolder(itemView);
        }
        @Override
        public int getItemCount() {
            return items.size();
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.txtName.setText(items.get(position).getKeyValue());
            holder.root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClicked(items.get(position));
                }
            });
        }
    }
}
