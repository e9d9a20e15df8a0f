/*
 * Shows the image entries stored as a JSON array under the "APPMGMT_IMAGES" setting in a
 * three-column grid, and opens a detail fragment for a tapped entry. initViews binds the views,
 * builds the adapter over the shared imageItems list and calls getData, which rebuilds that list
 * from the setting. The action button appends the typed text to the "baseurl_imageasset" setting
 * to form a URL. If common.checkcacheimageexistance says that URL is not cached, Glide loads it as
 * a bitmap. On success the URL goes to common.savecacheimagepath and the list is reloaded. The
 * adapter holds the same list object as the fragment, so getData's edits appear after its notify
 * calls.
 */
package app.application.corebuildandroid.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import app.application.corebuildandroid.model.Pair;
import app.application.corebuildandroid.utils.ProgressDialog;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.xData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class appmgmtimageslistfragment extends BaseFragment implements View.OnClickListener {

    /**
     * Backing list for the grid. The adapter keeps this same instance, so every change here needs
     * a notify on mAdapter. Each Pair holds an entry's name as its key name and its path as its
     * key value.
     */
    public ArrayList<Pair> imageItems = new ArrayList<>();
    @BindView(R.id.recyview_item)
    public RecyclerView recyviewItem;
    @BindView(R.id.txt_btn_action)
    public TextView txtBtnAction;
    /*layout manager*/
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Number of grid columns passed to GridLayoutManager in initViews.
     */
    public int spanCount = 3;
    @BindView(R.id.edt_inputdata)
    public EditText edtInputData;
    /**
     * Opens appmgmtimagedetailfragment for the tapped Pair through getHelper().addFragment. The
     * cast holds because the adapter passes one of its Pair items.
     */
    public AdapterItemClick itemClickListener = new AdapterItemClick() {
        @Override
        public void onItemClicked(Object item) {
            Pair dd = (Pair) item;
            appmgmtimagedetailfragment fragment = new appmgmtimagedetailfragment();
            fragment.setimage(dd);
            getHelper().addFragment(fragment, false, true);
        }
    };
    /**
     * Created in initViews, and getData calls notifyDataSetChanged on it, so getData must not run
     * before initViews has built it.
     */
    private AppMgmtImagesAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xapiimagelist;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        getHelper().updateHeader("");
        // Fills recyviewItem, txtBtnAction and edtInputData, which the following lines use.
        ButterKnife.bind(this, rootView);
        mAdapter = new AppMgmtImagesAdapter(getLifecycleActivity(),
                imageItems,
                itemClickListener);

        layoutManager = new GridLayoutManager(getLifecycleActivity(),
                spanCount);

        recyviewItem.setLayoutManager(layoutManager);
        recyviewItem.setItemAnimator(new DefaultItemAnimator());
        recyviewItem.setAdapter(mAdapter);
        txtBtnAction.setOnClickListener(this);

        // Loads the list only after the adapter and layout manager are attached.
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    /**
     * Clears the list and notifies first, so a missing, blank or unparsable setting leaves an
     * empty grid. It then parses the setting as a JSON array of objects and keeps only objects
     * that have both "path" and "name". For example, [{"name":"a","path":"p"},{"name":"b"}] yields
     * one Pair with key name a and value p. Any exception, such as JSON that is not an array, is
     * printed and ends the rebuild.
     */
    private void getData() {

        try {
            imageItems.clear();
            mAdapter.notifyDataSetChanged();
            // The setting is trimmed before the empty check and before parsing, so a value of only
            // whitespace counts as empty.
            if (!xData.getInstance().getSetting("APPMGMT_IMAGES").trim().isEmpty()) {
                JSONArray jsonArr = new JSONArray(xData.getInstance().getSetting("APPMGMT_IMAGES").trim());
                if (jsonArr.length() > 0) {
                    for (int i = 0; i < jsonArr.length(); i++) {

                        JSONObject jsonObject = jsonArr.getJSONObject(i);
                        Pair dd = new Pair();
                        if (jsonObject.has("path") && jsonObject.has("name")) {
                            dd.setKeyName(jsonObject.getString("name"));
                            dd.setKeyValue(jsonObject.getString("path"));
                            imageItems.add(dd);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_btn_action:

                // Blank or whitespace-only input does nothing.
                if (edtInputData.getText().toString().trim().length() > 0) {
                    // The trimmed input is appended to the base setting with no separator added; a
                    // base of "B/" and input "x.png" give "B/x.png".
                    String fURL = xData.getInstance().getSetting("baseurl_imageasset").concat(edtInputData.getText().toString().trim());
                    // When the URL is already reported as cached, nothing is loaded and the list
                    // is not refreshed.
                    if (!common.checkcacheimageexistance(fURL)) {
                        // The wait dialog is shown before the load and dismissed in both Glide
                        // callbacks below.
                        ProgressDialog.showWaitingDialog(applicationcorebuild.getactivity());
                        Glide.with(applicationcorebuild.getactivity())
                                .load(fURL)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                          @Override
                                          public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                              super.onLoadFailed(e, errorDrawable);
                                              ProgressDialog.dismissWaitDIalog();
                                          }

                                          @Override
                                          public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                              try {
                                                  // The URL is saved and the list rebuilt only when
                                                  // Glide delivered a bitmap.
                                                  if (resource != null) {
                                                      common.savecacheimagepath(fURL);
                                                      appmgmtimageslistfragment.reloadData(appmgmtimageslistfragment.this);
                                                  }
                                                  ProgressDialog.dismissWaitDIalog();
                                              } catch (Exception e) {
                                                  e.printStackTrace();
                                              }
                                          }
                                      }
                                );
                    }
                }
                break;

        }
    }

    /**
     * Static entry point that runs the private getData on the given instance, used here from the
     * Glide callback.
     */
    public static void reloadData(appmgmtimageslistfragment fragment) {
        fragment.getData();
    }

    @Override
    public void onHeaderBtnClick(int id) {
        super.onHeaderBtnClick(id);
    }

    /**
     * Grid adapter over the list handed to its constructor. It stores that list without copying
     * it, so here items and the fragment's imageItems are one object.
     */
    public class AppMgmtImagesAdapter extends RecyclerView.Adapter<AppMgmtImagesAdapter.MyViewHolder> {
        public Context context;
        public List<Pair> items = new ArrayList<>();
        public AdapterItemClick clickListener;

        public AppMgmtImagesAdapter(Context context, List<Pair> items, AdapterItemClick clickListener) {
            this.context = context;
            this.items = items;
            this.clickListener = clickListener;
        }

        /**
         * Replaces the contents in place and ignores a null argument. Because the list is shared,
         * this also changes the fragment's imageItems.
         */
        public void addItems(ArrayList<Pair> items) {
            if (items == null) return;
            clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public void clear() {
            items.clear();
            notifyItemRangeRemoved(0, this.items.size());
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int pos) {
            // size the icon, then load the image using Glide
            ViewGroup.LayoutParams layoutParams = holder.imageviewIcon.getLayoutParams();
            // Every icon is forced to a 75 dp square, converted to pixels by common.dpToPx.
            layoutParams.width = common.dpToPx(75);
            layoutParams.height = common.dpToPx(75);

            holder.imageviewIcon.requestLayout();
            // Glide loads the Pair's key value, which is the entry's path, and the key name
            // becomes the caption.
            Glide.with(context).load(items.get(pos).getKeyValue()).error(0).into(holder.imageviewIcon);
            holder.txtName.setText(items.get(pos).getKeyName());

            // The listener captures pos at bind time and passes the Pair at that position to
            // clickListener.
            holder.root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemClicked(items.get(pos));
                }
            });

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_image_container, parent, false);

            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageviewIcon;
            public LinearLayout root_view;
            public TextView txtName;


            public MyViewHolder(View view) {
                super(view);
                imageviewIcon = (ImageView) view.findViewById(R.id.imageview_icon);
                root_view = (LinearLayout) view.findViewById(R.id.root_view);
                txtName = (TextView) view.findViewById(R.id.txt_name);
            }
        }
    }
}
