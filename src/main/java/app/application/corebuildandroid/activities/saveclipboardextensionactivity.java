/*
 * Receives a shared media item and copies it to the clipboard. onCreate sets the layout and
 * requests storage permission through baseactivity's instance. When the callback delivers a
 * non-null result and the intent is ACTION_SEND with a type, the EXTRA_STREAM URI is wrapped in a
 * ClipData. It is labelled image, video or audio by its MIME prefix and placed on the clipboard,
 * and the activity finishes. A null result retries the request while the attempt counter stays
 * below three.
 */
package app.application.corebuildandroid.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.interfaces.ItemChanged;

public class saveclipboardextensionactivity extends AppCompatActivity {

    /**
     * Starts at 1 and is incremented before the < 3 check. A first null result goes 1 to 2 and
     * retries; a second goes 2 to 3 and stops. Permission is therefore requested at most twice.
     */
    public int permissionAttempts = 1;

    public void enablestoragepermissions() {
        baseactivity.getInstance().checkstoragepermission(new ItemChanged() {
            @Override
            public void onItemChanged(final Object result) {
                if (result != null) {
                    Intent intent = getIntent();
                    String action = intent.getAction();
                    String type = intent.getType();
                    ClipData clip = null;
                    // For any other action, or when the type is null, nothing is copied and finish
                    // is not called here.
                    if (Intent.ACTION_SEND.equals(action) && type != null) {
                        Uri _url = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        if (type.startsWith("image")) {
                            clip = ClipData.newUri(saveclipboardextensionactivity.this.getContentResolver(), "image", _url);
                        } else if (type.startsWith("video")) {
                            clip = ClipData.newUri(saveclipboardextensionactivity.this.getContentResolver(), "video", _url);
                        } else if (type.startsWith("audio")) {
                            clip = ClipData.newUri(saveclipboardextensionactivity.this.getContentResolver(), "audio", _url);
                        }
                        // Other MIME types, for example text/plain, leave clip null, so nothing is
                        // copied and no toast appears, but the activity still finishes.
                        if (clip != null) {
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(saveclipboardextensionactivity.this, "Copied to clipboard!", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }
                } else {
                    // Retry the permission request a limited number of times.
                    permissionAttempts++;
                    if (permissionAttempts < 3)
                        enablestoragepermissions();
                }
            }
        });
    }

    /**
     * Queries the content resolver for the MediaStore DATA column of the given URI and returns the
     * first row's value. It returns null when the query gives no cursor. The finally block closes
     * the cursor even if the column lookup throws.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_extension);
        // Permission is requested on every creation; the clipboard work happens only inside the
        // permission callback.
        enablestoragepermissions();

    }
}
