package app.application.corebuildandroid.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.RoundishImageView;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

import java.io.File;

/**
 * Image picker of an image cell: a chooser, titled with the given title, between the gallery and
 * the camera, which writes its photo to filepath (or, without one, to a new file in the app's
 * pictures folder). The picked image is shown in the cell's view; as after an upload, the cell's
 * "src" is emptied and the image's address saved under the cell's "name", then the cell's
 * "onuploadcomplete_configaction" runs. It is a fragment without a view, added to the activity
 * only to receive the chooser's result, and removed once it has it.
 */
public class ImagePicker extends Fragment {
    // homeactivity handles 101 to 103 and 112 itself.
    private static final int REQUEST_PICK = 104;
    private Intent chooser;
    private File photo;
    private JSONObject object;
    private RoundishImageView imageview;

    public static void pickImage(Activity activity, String title, String filepath, JSONObject object, String namespace, Context context, RoundishImageView imageview) {
        try {
            ImagePicker picker = new ImagePicker();
            picker.object = object;
            picker.imageview = imageview;
            picker.chooser = Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), title);
            try {
                picker.photo = (filepath == null || filepath.isEmpty()) ? new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "imagepicker_" + System.currentTimeMillis() + ".jpg") : new File(filepath);
                // The camera app may only write to the file through the app's FileProvider.
                Uri uri = FileProvider.getUriForFile(context, "email.quicktest.provider", picker.photo);
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                picker.chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            } catch (Exception e) {
                // Without a file to share, the chooser offers the gallery only.
                e.printStackTrace();
            }
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(picker, "imagepicker").commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (chooser != null) startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        try {
            if (resultCode == Activity.RESULT_OK) {
                // A gallery pick brings the image's address; the camera brings none, having
                // written the photo file.
                Uri picked = (data != null && data.getData() != null) ? data.getData() : Uri.fromFile(photo);
                imageview.setAdjustViewBounds(true);
                Glide.with(imageview.getContext()).load(picked).error(R.drawable.icon_img_loaderror).into(imageview);
                object.put("src", "");
                if (object.has("name")) xData.getInstance().saveSetting(object.getString("name"), picked.toString());
                if (object.has("onuploadcomplete_configaction")) configutil.configaction(common.updateconfigaction(object.getString("onuploadcomplete_configaction")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
