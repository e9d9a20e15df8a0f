package app.application.corebuildandroid.netutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.application.corebuildandroid.utils.xData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class xUtility {

    private static String imageCacheDir = "imagecachedir/";

    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    // downloads <imageType>_baseurl/filename into the image cache dir unless it is already there
    public static void getImage(String filename, String imageType) throws IOException {
        String to = imageCacheDir + imageType + "/" + filename;
        if (!new File(to).exists()) {
            String url = new xData().getSetting(imageType + "_baseurl");
            if (url.equals(""))
                System.out.print("Invalid imagetype passed into to getImage() [you must saveSetting(" + imageType + "_baseurl,value) first: " + imageType);
            url += "/" + filename;
            InputStream input = new URL(url).openStream();
            OutputStream output = new FileOutputStream(to);
            byte[] buffer = new byte[2048];
            try {
                for (int length; (length = input.read(buffer)) != -1; ) {
                    output.write(buffer, 0, length);
                }
            } catch (Exception e) {
                System.out.print("Exception getting url " + url + ": " + e.getMessage());
                new File(to).delete();
            } finally {
                output.close();
                input.close();
            }
        }
    }

}
