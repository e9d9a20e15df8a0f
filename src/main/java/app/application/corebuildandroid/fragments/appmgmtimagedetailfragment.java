/*
 * Shows one image whose source is the value of a Pair set through setimage. The image is loaded
 * with Glide as a Bitmap into imageSelected. initViews labels the action button "Refresh" and
 * loads once, and each button press loads again. setimage only stores the Pair, so it must be
 * called before initViews or a press for anything to load.
 */
package app.application.corebuildandroid.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.model.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class appmgmtimagedetailfragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.image_selected)
    public ImageView imageSelected;
    @BindView(R.id.txt_btn_action)
    public TextView txtBtnAction;
    @BindView(R.id.edt_inputdata)
    public EditText edtInputData;

    /**
     * The image source is read from this Pair's keyValue at load time. While it is null,
     * refreshimage does nothing.
     */
    public Pair pair;

    @Override
    public int getLayoutId() {
        return R.layout.image_animation_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);

        txtBtnAction.setOnClickListener(this);
        txtBtnAction.setText("Refresh");

        refreshimage();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_btn_action) {
            refreshimage();
        }
    }

    public void refreshimage() {
        // With no Pair set, the load is skipped and the ImageView keeps whatever it showed before.
        if (pair == null) {
            return;
        }

        // Loads the value as a Bitmap into a callback target rather than straight into the view,
        // so the callback decides when and how to set it.
        Glide.with(applicationcorebuild.getactivity()).load(pair.getKeyValue()).asBitmap().into(new SimpleTarget<Bitmap>
                () {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // A null bitmap is skipped, and any exception from setting the bitmap is printed
                // rather than thrown.
                if (resource != null) {
                    try {
                        imageSelected.setImageBitmap(resource);
                    } catch (Exception s) {
                        s.printStackTrace();
                    }
                }
            }
        });
    }

    public void setimage(Pair pair) {
        this.pair = pair;
    }
}
