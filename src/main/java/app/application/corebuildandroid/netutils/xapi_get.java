/*
 * Runs an HTTP GET on a background task and turns the JSON reply into a TaskResult for an
 * ApiResponseListener. Callers build the task with a base URL, fill the parameter map through add
 * or setData, then execute it. onPreExecute shows a waiting dialog, and doInBackground calls
 * fetchResponse, which builds the URL, fills requestUrl and queryString, and reads the body.
 * onPostExecute then records the exchange, dismisses the dialog, applies any settings and config
 * actions carried in the reply, and calls the listener once.
 */
package app.application.corebuildandroid.netutils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.utils.Logs;
import app.application.corebuildandroid.utils.ProgressDialog;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class xapi_get extends AsyncTask<Void, Void, String> {

    public ApiResponseListener listener;
    public Context context;
    public String baseUrl = "";
    public String requestUrl = "";
    public String queryString = "";

    /**
     * requestTime is taken in the constructor rather than at execution, so any delay before
     * execute is counted; responseTime is set in onPostExecute.
     */
    public Date requestTime, responseTime;

    public xapi_get(Context context, String url, ApiResponseListener listener) {
        this.context = context;
        this.listener = listener;
        this.baseUrl = url;
        requestTime = Calendar.getInstance().getTime();

    }

    /**
     * Holds the key/value pairs appended to the URL; add stores encoded values here and setData
     * replaces the whole map.
     */
    private Map<String, String> params = new HashMap<>();

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        try {
            ProgressDialog.showWaitingDialog(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String fetchResponse() {

        BufferedReader reader = null;
        String response = "";
        try {
            // When offline the message is returned as the body; onPostExecute then fails to parse
            // it as JSON and reports it with code 3.
            if (!common.isNetworkConnected(context)) {
                return "Could not connect to server. \nTry again later.";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String url = baseUrl;
            for (String key : params.keySet()) {
                url += "&" + key + "=" + params.get(key);
                // Only the first pair goes into queryString without a leading "&".
                queryString = queryString.trim().isEmpty() ? key + "=" + params.get(key) : queryString + "&" + key + "=" + params.get(key);
            }

            try {
                // The "setgetparam" setting is a JSON array of {type, key, value} objects, each
                // appended to the URL with a leading "&".
                if (!xData.getInstance().getSetting("setgetparam").isEmpty()) {
                    JSONArray getparams = new JSONArray(xData.getInstance().getSetting("setgetparam"));
                    JSONArray getparams_new = new JSONArray();
                    for (int i = 0; i < getparams.length(); i++) {
                        JSONObject obj = getparams.getJSONObject(i);
                        String type = obj.getString("type");
                        String key = obj.getString("key");
                        String value = obj.getString("value");
                        url += "&" + key + "=" + value;
                        queryString = queryString + "&" + key + "=" + value;

                        // Entries of type "usegetparam" are dropped when the array is saved back,
                        // so they go out on one request only. For example
                        // [{type:usegetparam,...},{type:x,...}] is saved as just the second entry.
                        // A parse error skips the save and keeps the pairs appended so far.
                        if (!type.equals("usegetparam")) {
                            getparams_new.put(obj);
                        }
                    }
                    xData.getInstance().saveSetting("setgetparam", getparams_new.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e("URL>>", url);
            requestUrl = url;
            Logs.show("Params" + params.toString());
            URL urlUsing = new URL(url);
            URLConnection urlConnection = urlUsing.openConnection();
            // Only the connect timeout is set here; reading the body has no timeout of its own.
            urlConnection.setConnectTimeout(7000);
            reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

            StringBuffer buffer = new StringBuffer();
            int read;
            char[] chars = new char[1024];
            // Reads 1024 chars at a time until end of stream; read gives the count actually
            // filled.
            while ((read = reader.read(chars)) != -1)
                buffer.append(chars, 0, read);

            response = buffer.toString();
            ((HttpURLConnection) urlConnection).getResponseCode();

        } catch (Exception e) {
            System.out.print("Invalid URL:" + baseUrl);
            e.printStackTrace();
            // Every failure gives the same text as the offline case, so the listener sees code 3
            // with this message.
            response = "Could not connect to server. \nTry again later.";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return response;
    }


    @Override
    public void onPostExecute(String result) {

        super.onPostExecute(result);
        try {
            responseTime = Calendar.getInstance().getTime();
            // Logs the request and response before the listener runs, using the fields filled
            // during fetchResponse.
            common.setxapirequestresponses("", "", queryString, requestUrl, requestTime, responseTime, result);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ProgressDialog.dismissWaitDIalog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TaskResult taskResult = new TaskResult();
        JSONObject json = null;

        Log.d("Response>> ", result);
        try {
            json = new JSONObject(result);

        } catch (JSONException e) {
            e.printStackTrace();
            // Code 3 marks a body that is not a JSON object, including the connection-failure
            // text.
            taskResult.code = 3;
            taskResult.setMessage(result);
            if (this.listener != null) {
                this.listener.onResponse(taskResult);
            }
            return;
        }

        // A reply that has "result" and no "error" is a success. In that case configaction,
        // savesetting and runconfig/runconfigaction are applied in that order before the listener
        // runs.
        if (json != null && json.has("result") && !json.has("error")) {
            JSONObject object = json.optJSONObject("result");

            if (object == null) {
                // A result that is a string or any other value reaches the listener in the whole reply.
                taskResult.success(true);
                taskResult.setData(json);
                if (this.listener != null) this.listener.onResponse(taskResult);
                return;
            }

            if (object.has("configaction")) {
                try {

                    configutil.configaction(
                            common.updateconfigaction(
                                    object.getString("configaction")
                            )
                    );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (object.has("savesetting")) {
                try {
                    JSONObject get_object = object.getJSONObject("savesetting");
                    Iterator<String> keys = get_object.keys();
                    while (keys.hasNext()) {
                        String k = keys.next();
                        // optString stores non-string values in their string form, so 5 is saved
                        // as "5".
                        String value = get_object.optString(k);
                        String key = k;

                        xData.getInstance().saveSetting(key, value);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            if (object.has("runconfig") || object.has("runconfigaction")) {
                try {
                    if (object.has("runconfig")) {
                        configutil.configaction(
                                common.updateconfigaction(
                                        object.getString("runconfig")
                                )
                        );
                    }
                    if (object.has("runconfigaction")) {
                        configutil.configaction(
                                common.updateconfigaction(
                                        object.getString("runconfigaction")
                                )
                        );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            taskResult.success(true);
            // The listener receives only the inner result object, not the whole reply.
            taskResult.setData(object);
            if (this.listener == null) return;

        } else if (json != null && json.has("error")) {

            // With both "error" and "result", the message comes from "error". If "result" is not
            // an object, the exception is caught after the message is already set.
            if (json.has("result")) {
                try {
                    String errorm = json.getString("error");
                    taskResult.success(false);
                    taskResult.setMessage(errorm);
                    JSONObject err = json.getJSONObject("result");
                    if (err.has("onerrorclick_configaction")) {
                        String configaction = err.getString("onerrorclick_configaction");

                        // The action string is built as
                        // "xapi_errormessage_prefix|<error>|<action>", which carries the error
                        // text into the config action.
                        configutil.configaction(
                                common.updateconfigaction(
                                        "xapi_errormessage_prefix|" + errorm + "|" + configaction
                                )
                        );

                    }
                } catch (Exception e) {

                    e.printStackTrace();

                }

            } else if (json.has("error")) {
                taskResult.success(false);

                try {
                    // Without "result", "errormessage" is preferred over "error" as the message.
                    if (json.has("errormessage")) {
                        taskResult.setMessage(json.getString("errormessage"));
                    } else {
                        taskResult.setMessage(json.getString("error"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (this.listener == null) return;
        } else if (json != null) {
            taskResult.success(true);
            taskResult.setData(json);
            if (this.listener == null) return;

        } else {
            // Could not parse
            taskResult.success(false);
            taskResult.setMessage(result);
            if (this.listener == null) return;
        }
        // Every branch that does not return early reaches this single listener call.
        listener.onResponse(taskResult);
    }

    /**
     * Always returns true, even when encoding throws; in that case the pair is not stored.
     */
    public boolean add(String key, String value) {

        try {
            //Encode  values part.
            if (!key.equalsIgnoreCase("puturl"))
                value = URLEncoder.encode(value, "UTF-8");
            params.put(key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;

        }

        return true;
    }

    public boolean setData(Map<String, String> map) {
        // The caller's map is held directly and its values are not encoded. Pairs from earlier add
        // calls are dropped, and later add calls write into this map.
        params = map;

        return true;
    }

    @Override
    public String doInBackground(Void... voids) {
        // Runs off the UI thread; the returned string is passed to onPostExecute.
        String response = fetchResponse();

        return response;
    }
}
