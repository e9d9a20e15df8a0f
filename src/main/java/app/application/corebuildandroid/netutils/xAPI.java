package app.application.corebuildandroid.netutils;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.dialogs.AppDialog;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.interfaces.ImageStatusListener;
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

public class xAPI extends AsyncTask<Void, Void, String> {
    public Context context;
    public String action;

    public ApiResponseListener listener;
    public boolean showProgress = true;

    private Map<String, String> params = new HashMap<>();

    public String baseUrl = "";
    public String request_url = "";
    public String params_key_value = "";
    public Date request_time_date;
    public Date response_time_date;


    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            response_time_date = Calendar.getInstance().getTime();
            common.setxapirequestresponses(
                    "",
                    action,
                    params_key_value,
                    request_url,
                    request_time_date,
                    response_time_date,
                    result
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ProgressDialog.dismissWaitDIalog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        TaskResult taskResult = new TaskResult();
        JSONObject response = null;

        Log.d("Response>> ", result);

        try {
            response = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null != response && response.has("result") && !response.has("error")) {

            try {
                if (response.has("result") && response.get("result") instanceof JSONArray) {
                    taskResult.success(true);
                    JSONArray jsonArray = response.getJSONArray("result");
                    taskResult.setData(jsonArray);

                    if (null != listener) listener.onResponse(taskResult);

                } else {
                    JSONObject resultObj = response.optJSONObject("result");

                    if (resultObj != null) {
                        // ------------------------------------------- process savesetting before continue
                        if (resultObj.has("savesetting")) {
                            try {
                                JSONObject savesettingJobj = resultObj.getJSONObject("savesetting");
                                Iterator<String> x = savesettingJobj.keys();
                                while (x.hasNext()) {
                                    String key = x.next();
                                    String val = savesettingJobj.optString(key);
                                    xData.getInstance().saveSetting(key, val);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // ------------------------------------------- report the result before running config actions
                        taskResult.success(true);
                        taskResult.setData(resultObj);

                        if (null != listener) listener.onResponse(taskResult);

                        // ------------------------------------------- check for and run config actions

                        if (resultObj.has("configaction")) {
                            try {
                                String configCode = resultObj.getString("configaction");
                                configutil.configaction(common.updateconfigaction(configCode));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (resultObj.has("runconfig") || resultObj.has("runconfigaction")) {

                            try {

                                String value = resultObj.has("runconfig") ? resultObj.getString("runconfig") : "";
                                String valueAction = resultObj.has("runconfigaction") ? resultObj.getString("runconfigaction") : value;

                                configutil.configaction(common.updateconfigaction(valueAction));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    } else {
                        // a result that is a string or number reaches the listener in the whole reply
                        taskResult.success(true);
                        taskResult.setData(response);
                        if (null != listener) listener.onResponse(taskResult);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (null != response && response.has("error")) {
            if (response.has("result")) {
                try {
                    String error = response.getString("error");
                    taskResult.success(false);
                    taskResult.setMessage(error);

                    JSONObject resultJobj = response.getJSONObject("result");
                    if (resultJobj.has("onerrorclick_configaction")) {
                        String specialerror = "xapi_errormessage_prefix|" + error + "|" + resultJobj.getString("onerrorclick_configaction");
                        configutil.configaction(common.updateconfigaction(specialerror));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (response.has("error")) {
                taskResult.success(false);
                try {
                    String errormessage = response.has("errormessage") ? response.getString("errormessage") : response.getString("error");
                    taskResult.setMessage(errormessage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            if (null != listener) listener.onResponse(taskResult);
        } else {
            taskResult.success(false);
            taskResult.setMessage(result);
            if (null != listener) listener.onResponse(taskResult);
        }
    }

    public xAPI(Context context, String action, ApiResponseListener listener) {
        this.action = action;
        this.context = context;
        this.listener = listener;
        baseUrl = xData.getInstance().getSetting(xData.KEY_BASE_URL);
        request_time_date = Calendar.getInstance().getTime();
    }

    public xAPI(Context context, String action, String triebaseURL, ApiResponseListener listener) {
        this.action = action;
        this.context = context;
        this.listener = listener;
        baseUrl = triebaseURL;
        request_time_date = Calendar.getInstance().getTime();
    }

    public xAPI(Context context, String action, boolean showProgress, ApiResponseListener listener) {
        this.action = action;
        this.context = context;
        this.showProgress = showProgress;
        this.listener = listener;
        baseUrl = xData.getInstance().getSetting(xData.KEY_BASE_URL);
        request_time_date = Calendar.getInstance().getTime();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        try {
            if (showProgress)
                ProgressDialog.showWaitingDialog(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String doInBackground(Void... str) {
        return performRequest();
    }

    public static void getImage(String name, ImageStatusListener listener) {
        class GetImage extends AsyncTask<String, Object, Integer> {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public Integer doInBackground(String... args) {
                String imageURl = args[0];
                int result = 0;
                try {
                    URL url = new URL(imageURl);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.connect();
                    result = httpURLConnection.getResponseCode();
                    Log.e("Status of image", "" + result);
                    httpURLConnection.disconnect();
                } catch (Exception e) {
                    Log.e("doHttpGetRequest", e.toString());
                }
                return result;
            }

            @Override
            public void onPostExecute(Integer result) {
                super.onPostExecute(result);
                if (result == 200)
                    listener.onSuccess(null);
                else listener.onFailed(null);

                AppDialog.dismissDIalog();
            }
        }
        GetImage getImage = new GetImage();
        getImage.execute(name);
    }

    public String performRequest() {
        String text = "";
        try {
            if (!common.isNetworkConnected(context)) {
                return "Could not connect to server. \nTry again later.";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        BufferedReader reader = null;

        try {


            // ------------------------------------- append params listed in the "xapi_plist_appendkeys" setting
            String wantedkeys = xData.getInstance().getSetting("xapi_plist_appendkeys").trim();
            if (!wantedkeys.isEmpty()) {
                String[] appendkeys = wantedkeys.split(",");// key names divided by comma; each value is read with getSetting(keyname)
                for (int i = 0; i < appendkeys.length; i++) {
                    String name = appendkeys[i];
                    if (name.trim().isEmpty())
                        continue;

                    String value = xData.getInstance().getSetting(name).trim();
                    if (value.trim().isEmpty()) continue;

                    if (value.equalsIgnoreCase("url")) continue;

                    this.add(name, value);
                }
            }
            // ------------------------------------- get devicekey
            String devicekey = xData.getInstance().getSetting(xData.KEY_DEVICE);
            if ((devicekey == null) || (devicekey.equals(""))) {


                this.add("bundle", "email.quicktest");


                String android_id = android.provider.Settings.Secure.getString(applicationcorebuild.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                devicekey = "unregistered-" + android_id;
            }
            this.add("devicekey", devicekey);

            String sUrl = this.baseUrl;

            if (!action.trim().isEmpty())
                sUrl += "action=" + action;

            Iterator iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                String value = params.get(key);
                sUrl += "&" + key + "=" + value;

                if (params_key_value.trim().isEmpty()) {
                    params_key_value = key + "=" + value;
                } else {
                    params_key_value += "&" + key + "=" + value;

                }
            }

            try {
                //append get params stored in the "setgetparam" setting
                if (!xData.getInstance().getSetting("setgetparam").isEmpty()) {
                    JSONArray getParam = new JSONArray(xData.getInstance().getSetting("setgetparam"));
                    JSONArray newGetParam = new JSONArray();
                    for (int i = 0; i < getParam.length(); i++) {
                        JSONObject obj = getParam.getJSONObject(i);
                        String type = obj.getString("type");
                        if (!obj.getString("key").trim().isEmpty()) {
                            sUrl += "&" + obj.getString("key") + "=" + obj.getString("value");
                            params_key_value += "&" + obj.getString("key") + "=" + obj.getString("value");
                            if (!type.equals("usegetparam")) {
                                newGetParam.put(obj);
                            }
                        }
                    }
                    xData.getInstance().saveSetting("setgetparam", newGetParam.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.e("URL>>", sUrl);

            request_url = sUrl;

            Logs.show("Params" + params.toString());

            URL url = new URL(sUrl);
            URLConnection con = url.openConnection();
            con.setConnectTimeout(7000);

            reader = new BufferedReader(new InputStreamReader(con.getInputStream()));

            StringBuffer buffer = new StringBuffer();

            char[] responseText = new char[1024];
            int s = 0;
            while ((s = reader.read(responseText)) != -1)
                buffer.append(responseText, 0, s);

            text = buffer.toString();

            ((HttpURLConnection) con).getResponseCode();

        } catch (Exception e) {
            System.out.print("Invalid URL:" + baseUrl);
            text = "Could not connect to server. \nTry again later.";
        } finally {
            try {
                if (null != reader) reader.close();
            } catch (IOException e) {
            }
        }
        return text;
    }

    public boolean setData(Map<String, String> param) {
        params = param;
        return true;
    }

    public boolean add(String name, String value) {
        try {
            if (!name.equalsIgnoreCase("puturl"))
                value = URLEncoder.encode(value, "UTF-8");
            params.put(name, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }
}
