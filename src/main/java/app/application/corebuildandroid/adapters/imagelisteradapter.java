/*
 * Shows images from local file paths, one row per path. Glide fills each row's ImageView by
 * loading the file at that position and center-cropping it to the view. The adapter keeps the
 * caller's list, so changes to that list appear once the caller notifies the adapter.
 */
package app.application.corebuildandroid.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.interfaces.AdapterItemClick;

import app.helpers.strings.StringBuilderHelper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class imagelisteradapter extends RecyclerView.Adapter<imagelisteradapter.MyViewHolder> {
    public ArrayList<String> imagePaths = new ArrayList<>();
    public AdapterItemClick itemClickListener;

    public imagelisteradapter(Context context, ArrayList<String> imagePaths, AdapterItemClick itemClickListener) {
        this.imagePaths = imagePaths;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = StringBuilderHelper.inflate(parent, R.layout.row_imagelister, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each entry is read as a file-system path. Glide loads it off the main thread, and
        // because the request targets the holder's ImageView, a recycled view drops its earlier
        // request.
        Glide.with(holder.img_image.getContext()).load(new File(imagePaths.get(position))).centerCrop().into(holder.img_image);
    }

    /**
     * The row count always follows imagePaths.
     */
    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_image;

        public MyViewHolder(View view) {
            super(view);
            img_image = (ImageView) view.findViewById(R.id.img_image);

        }
    }

}
