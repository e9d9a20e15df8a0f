/*
 * Shows a four-column grid of image paths and lets the user add to it by picking an image from a
 * chooser or by taking a camera photo. Tapping the load label requests storage permission, then
 * opens a dialog whose options start either a gallery request or a camera-permission request
 * followed by a capture into a newly created file. Both requests return through onActivityResult,
 * which appends a path to imagePaths, the same list the adapter displays, and refreshes the grid.
 * The view is inflated and wired once and reused on later onCreateView calls.
 */
package app.application.corebuildandroid.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.adapters.imagelisteradapter;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.views.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class imagelisterfragment extends BaseFragment {
    /**
     * Request code for the capture intent; onActivityResult tests the literal 2 for the same case,
     * so both must change together.
     */
    private static final int CAMERA_REQUEST = 2;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.root_view)
    public RelativeLayout root_view;
    @BindView(R.id.txt_loadimage)
    public TextView txt_loadimage;
    /**
     * Cached root view; while it is non-null, onCreateView skips binding and adapter setup and
     * returns it as is.
     */
    public View fragmentView = null;
    /**
     * Number of columns passed to the GridLayoutManager.
     */
    public int gridSpanCount = 4;
    /**
     * Request code for the gallery intent, read through getRequestCodePick from the click
     * listener.
     */
    private int REQUESTCODE_PICK = 1;
    /**
     * Backing list handed to the adapter by reference, so appending here and calling
     * notifyDataSetChanged is how new images appear.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /** Where the camera writes the photo being taken. */
    public String photoPath = "";
    public imagelisteradapter imageAdapter;

    public imagelisterfragment() {

    }

    /**
     * Asks the activity for storage permission and, when the callback gets a non-null value, makes
     * the savedimages folder under the common builder directory; a null value makes it ask again
     * by calling itself.
     */
    private void createfolderdirectory() {
        baseactivity.getInstance().checkstoragepermission(new ItemChanged() {
            @Override
            public void onItemChanged(Object o) {
                if (o != null) {
                    String mediastorage = common.getvideobuilderdir() + File.separator + "savedimages";
                    File myNewFolder = new File(mediastorage);
                    try {
                        if (!myNewFolder.exists()) {
                            myNewFolder.mkdirs();
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                } else {
                    createfolderdirectory();
                }
            }
        });

    }

    /**
     * Passed to the adapter as its click handler; a tap on a grid item does nothing.
     */
    public AdapterItemClick itemClickListener = new AdapterItemClick() {
        @Override
        public void onItemClicked(Object ItemDetail) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_imagelister;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        super.onNetworkConnectionChanged(isConnected);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == REQUESTCODE_PICK && resultCode == Activity.RESULT_OK) {
                Uri selectedImageUri = data.getData();
                // The content URI is turned into a file path by the common helper before being
                // stored, so imagePaths holds paths, not URIs.
                imagePaths.add(common.getpath(getLifecycleActivity(), selectedImageUri));
                imageAdapter.notifyDataSetChanged();
                Toast.makeText(applicationcorebuild.getactivity(), "Success", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                // The camera writes to the file set in photoPath by createImageFile and returns no
                // path itself, so the stored field supplies it.
                imagePaths.add(photoPath);
                imageAdapter.notifyDataSetChanged();

                Toast.makeText(applicationcorebuild.getactivity(), "Success", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(applicationcorebuild.getactivity(), "Something went wrong", Toast.LENGTH_LONG).show();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs the camera flow only once the activity's permission callback reports a non-null result;
     * a null result repeats the request.
     */
    public void enablecamerapermissions() {
        baseactivity.getInstance().checkcamerapermission(new ItemChanged() {
            @Override
            public void onItemChanged(Object o) {
                if (o != null) {
                    launchCameraIntent(imagelisterfragment.this);
                } else {
                    enablecamerapermissions();
                }
            }
        });
    }

    /**
     * Same pattern for storage permission; on success it shows the picker dialog.
     */
    public void enablestoragepermissions() {
        baseactivity.getInstance().checkstoragepermission(new ItemChanged() {
            @Override
            public void onItemChanged(Object o) {
                if (o != null) {
                    loadimage();
                } else {
                    enablestoragepermissions();
                }
            }
        });
    }

    /**
     * Builds a borderless dialog with a 70% dim behind it; back dismisses it but a touch outside
     * does not.
     */
    public void loadimage() {
        final Dialog alertdialogbox = new Dialog(applicationcorebuild.getactivity(), R.style.transparent_dialog_borderless);
        alertdialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertdialogbox.setCanceledOnTouchOutside(false);
        alertdialogbox.setCancelable(true);
        alertdialogbox.setTitle("Alert!");
        alertdialogbox.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        alertdialogbox.getWindow().setDimAmount(0.70f);
        alertdialogbox.setContentView(R.layout.cameragallerypicker_alertdialog);
        TextView txt_takephoto = (TextView) alertdialogbox.findViewById(R.id.txt_takephoto);
        TextView txt_choose_gallery = (TextView) alertdialogbox.findViewById(R.id.txt_choose_gallery);
        TextView txt_cancel = (TextView) alertdialogbox.findViewById(R.id.txt_cancel);
        txt_takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the permission request so the dialog is gone when a system
                // prompt or the camera opens.
                alertdialogbox.dismiss();

                enablecamerapermissions();
            }
        });
        txt_choose_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i;
                // Chooses the external or internal media URI depending on whether external storage
                // is mounted.
                boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
                if (sdCardExist)
                    i = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                else
                    i = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                // setType clears the data URI set above and setAction replaces ACTION_PICK, so the
                // intent sent is a GET_CONTENT request for any image type.
                i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                i.putExtra("return-data", true);
                startActivityForResult(i, getRequestCodePick(imagelisterfragment.this));

                alertdialogbox.dismiss();
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertdialogbox.dismiss();
            }
        });

        alertdialogbox.show();
    }


    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The null check makes the setup below run once per fragment instance; returning the same
        // view keeps the adapter and list across view recreation.
        if (fragmentView == null) {
            fragmentView = super.onCreateView(inflater, container, savedInstanceState);
            applicationcorebuild.getactivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            ButterKnife.bind(this, fragmentView);

            imageAdapter = new imagelisteradapter(
                    applicationcorebuild.getactivity(),
                    imagePaths, itemClickListener);
            recyclerview.setLayoutManager(new GridLayoutManager(applicationcorebuild.getactivity(),
                    gridSpanCount));
            recyclerview.addItemDecoration(new DividerItemDecoration(applicationcorebuild.getactivity()));
            recyclerview.setAdapter(imageAdapter);
            txt_loadimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enablestoragepermissions();
                }
            });
            // Ensures the savedimages folder exists each time the view is first built.
            createfolderdirectory();
        }
        return fragmentView;
    }

    /**
     * Static entry used from the permission callback to reach the private camera method.
     */
    public static void launchCameraIntent(imagelisterfragment mainActivity) {
        mainActivity.openCameraIntent();
    }

    /**
     * File name is JPEG_ plus a yyyyMMdd_HHmmss timestamp and an underscore; createTempFile adds a
     * unique suffix before .jpg, so repeated shots in the same second still get distinct files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = applicationcorebuild.getactivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Side effect relied on by onActivityResult: the absolute path of the new file is kept for
        // when the capture returns.
        photoPath = image.getAbsolutePath();
        return image;
    }

    private void openCameraIntent() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Skips everything when no app can handle image capture, so no request is sent and no file
        // is made.
        if (pictureIntent.resolveActivity(applicationcorebuild.getactivity().getPackageManager()) != null) {
            //Create a file to store the image
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // If the file could not be created, the capture is not started.
            if (photoFile != null) {
                // The file is shared as a content URI through FileProvider; the authority string
                // must match a provider declared for the app.
                Uri photoURI = FileProvider.getUriForFile(applicationcorebuild.getactivity(),
                        "email.quicktest.provider",
                        photoFile);
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(pictureIntent, CAMERA_REQUEST);
            }
        }
    }


    /**
     * Static accessor so inner listeners can read the private gallery request code.
     */
    public static int getRequestCodePick(imagelisterfragment mainActivity) {
        return mainActivity.REQUESTCODE_PICK;
    }


}
