package app.application.corebuildandroid.netutils;

import android.content.Context;

import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.utils.xData;

import java.util.HashMap;

public class ApiModule {

    public static void getImageUploadUrls(Context context, final ApiResponseListener listener) {
        xAPI api = new xAPI(context, "uploadbyput", listener);
        api.add("filename", "test.png");
        api.execute();
    }

    public static void inviteContact(Context context, String phoneNumber, String name, final ApiResponseListener listener) {
        xAPI api = new xAPI(context, "invite", listener);
        api.add("phonenumber", phoneNumber);
        api.add("contactname", "" + name);
        api.add("mapid", "" + xData.getInstance().getSetting("currentmap_id"));
        api.add("emailaddress", "");
        api.execute();
    }

    public static void saveUserProfile(Context context, String action, String[] profileInfo, final ApiResponseListener listener) {
        xAPI api = new xAPI(context, action, listener);
        api.add("username", profileInfo[0]);
        api.add("emailaddress", profileInfo[1]);
        api.add("profileimage", "");
        api.execute();
    }

    public static void saveMap(Context context, String action, HashMap<String, String> props, final ApiResponseListener listener) {
        xAPI api = new xAPI(context, action, listener);
        for (String key : props.keySet()) {
            api.add(key, props.get(key));
        }
        api.add("id", "new");
        api.execute();
    }

    public static void addMapPoint(Context context, String mapID, double latitude, double longitude, String pointName, String description, String image, final ApiResponseListener listener) {
        xAPI api = new xAPI(context, "mappointadd", listener);
        api.add("mapid", mapID);
        api.add("latitude", "" + latitude);
        api.add("longitude", "" + longitude);
        api.add("pointname", pointName);
        api.add("address", description);
        api.add("image", image);
        api.add("pinkey", "" + System.currentTimeMillis() / 1000);
        api.execute();
    }

    public static void updateMapPoint(Context context, String id, double latitude, double longitude, String pointName, String description, String image, final ApiResponseListener listener) {
        xAPI api = new xAPI(context, "mappointupdate", listener);
        api.add("id", id);
        api.add("latitude", "" + latitude);
        api.add("longitude", "" + longitude);
        api.add("pointname", pointName);
        api.add("address", description);
        api.add("image", image);
        api.execute();
    }


    public static void removeMapPoint(Context context, String id, final ApiResponseListener listener) {
        xAPI api = new xAPI(context, "mappointremove", listener);
        api.add("id", id);
        api.execute();
    }

}
