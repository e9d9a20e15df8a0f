/*
 * Lists the files in one subfolder of the media directory, chosen by videoKey, and acts on a
 * tapped file according to its extension. setvideokey must be called before the views are set up,
 * because initViews calls getData, and getData builds the folder path from videoKey at that
 * moment. Each row keeps both the absolute path and the bare name: the name is shown, and the path
 * drives the click action. MP4 files become a webview action through configutil. Any other file
 * goes through common.getconfigjsonfilecontent, and the result is shown in an alert.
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
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.views.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class appmgmtvideolistfragment extends BaseFragment {
    /**
     * Set by setvideokey from the previous screen and appended by getData as the last segment of
     * the folder path.
     */
    public String videoKey="";
    @BindView(R.id.recyview_item)
    public RecyclerView recyviewItem;
    public RecyclerView.LayoutManager layoutManager;
    private AppmgmtConfigListAdapter mAdapter;
    public ArrayList<Pair> pairs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appmgmtvideolist;
    }

    @Override
    public void initViews(final View rootView, final Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // The adapter is built before getData, which notifies it while refilling pairs.
        mAdapter = new AppmgmtConfigListAdapter(getLifecycleActivity(), pairs, itemClickListener);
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
     * Picks an action from the file's absolute path, which is stored in keyName; an entry with no
     * keyName does nothing.
     */
    public AdapterItemClick itemClickListener = new AdapterItemClick() {
        @Override
        public void onItemClicked(Object item) {
            if (item != null) {
                Pair originalname = (Pair) item;
                if (originalname.getKeyName() != null) {
                    // Only these two spellings count as video, so a name ending in .Mp4 falls
                    // through to the alert branch.
                    if (originalname.getKeyName().endsWith(".mp4") || originalname.getKeyName().endsWith(".MP4")) {
                        // Builds a pipe-separated action string, for example
                        // webview|/sd/media/k/a.mp4|close for a file at /sd/media/k/a.mp4.
                        configutil.configaction("webview|" + originalname.getKeyName()+"|close");
                    } else {
                        configutil.showAlert("config.json Alert", common.getconfigjsonfilecontent(originalname.getKeyName()), "", "", "", "");
                    }
                }
            }

        }
    };
    /**
     * Must run before initViews, since videoKey is read only when getData runs there; a later call
     * does not reload the list.
     */
    public void setvideokey(String key){
        videoKey=key;
    }
    /**
     * Rebuilds pairs from the children of the videoKey subfolder under media, storing each child's
     * absolute path in keyName and its name in keyValue. A missing permission, a missing folder or
     * a null listing leaves the list empty. Exceptions are printed and swallowed, and entries
     * added before a failure remain.
     */
    private void getData() {
        pairs.clear();
        mAdapter.notifyDataSetChanged();

        try {
            if (baseactivity.getinstance().isstoragepermissionnabled(applicationcorebuild.getactivity())) {
                String filepath = common.getvideobuilderdir() + File.separator + "media" + File.separator + videoKey;
                File file = new File(filepath);
                try {
                    if (file.exists()) {
                        File[] list = file.listFiles();
                        if (list != null) {
                            for (File f : list) {
                                Pair pa = new Pair();
                                // The absolute path is what the click handler needs in order to
                                // open or read the file; keyValue alone would give only the name.
                                pa.setKeyName(f.getAbsolutePath());
                                pa.setKeyValue(f.getName());
                                pairs.add(pa);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Row adapter that shows each Pair's keyValue and passes the tapped Pair to itemClickListener;
     * it works on the fragment's pairs list directly.
     */
    public class AppmgmtConfigListAdapter extends RecyclerView.Adapter<AppmgmtConfigListAdapter.MyViewHolder> {
        public List<Pair> items = new ArrayList<>();
        public AdapterItemClick itemClickListener;

        public AppmgmtConfigListAdapter(final Context context,
                                        final List<Pair> items, AdapterItemClick listener) {
            this.items = items;
            itemClickListener = listener;


        }

        /**
         * Replaces the contents with addList; a null argument is ignored and leaves the current
         * rows in place.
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

        /**
         * Holds the row's root layout, which receives the click, and the name text; both ids must
         * exist in adapter_appmgmt_configlist or the casts and later calls fail.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txtName;
            public LinearLayout root_view;

            public MyViewHolder(final View view) {
                super(view);
                root_view = (LinearLayout) view.findViewById(R.id.root_view);
                txtName = (TextView) view.findViewById(R.id.txt_name);
            }
        }
    }
}
