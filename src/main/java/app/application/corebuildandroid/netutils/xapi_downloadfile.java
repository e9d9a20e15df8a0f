package app.application.corebuildandroid.netutils;

import android.content.Context;
import android.os.AsyncTask;

import app.application.corebuildandroid.dialogs.AppDialog;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.utils.TaskResult;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class xapi_downloadfile extends AsyncTask<Void, Void, String> {
    public ApiResponseListener listener;
    public String url = "";
    public String filePath = "";

    public xapi_downloadfile(Context context, String url, String filePath, ApiResponseListener listener) {
        this.listener = listener;
        this.filePath = filePath;
        this.url = url;
    }

    @Override
    public String doInBackground(Void... str) {
        return downloadFile();
    }

    public String downloadFile() {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "RESPONSE CODE " + connection.getResponseCode();
            }


            // might be -1: server did not report the length
            connection.getContentLength();

            // download the file
            input = connection.getInputStream();
            output = new FileOutputStream(filePath);

            byte data[] = new byte[4096];
            int count;
            while ((count = input.read(data)) != -1) {
                // stop when the task is cancelled
                if (isCancelled()) {
                    input.close();
                    return null;
                }
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            return e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        return "";
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            AppDialog.dismissWaitingDIalog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        TaskResult taskResult = new TaskResult();
        if (!result.isEmpty()) {
            taskResult.success(false);
            taskResult.setData(result);
        } else taskResult.success(true);

        if (null != listener) listener.onResponse(taskResult);
    }

}
