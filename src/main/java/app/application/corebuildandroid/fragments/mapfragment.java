/*
 * Shows a map whose points, range circles, pin images and page elements come from a configurable
 * API call, and lets the user open, edit or remove those points. onCreateView adds a
 * SupportMapFragment once, and onMapReady wires the map listeners, moves to a fixed start view and
 * calls setReloadApi. setReloadApi sends the load-option arguments and rebuilds the markers, the
 * Marker-to-model map and the pin lists from the response. After the points are drawn,
 * setmarkerinfowindow installs a shared info window and checklocationpermission asks the activity
 * about location, and its callback ends in setmapzoomlevel, which frames the camera. Marker taps
 * run configured actions, and markerActions sends add, update or remove requests through
 * ApiModule, then reloads (for removal, only on success).
 */
package app.application.corebuildandroid.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.google.FetchMatrices;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.interfaces.MarkerActions;
import app.application.corebuildandroid.model.DeviceUserManager;
import app.application.corebuildandroid.model.MarkerModels;
import app.application.corebuildandroid.model.focuspinsmodel;
import app.application.corebuildandroid.netutils.ApiModule;
import app.application.corebuildandroid.utils.MapWrapperLayout;
import app.application.corebuildandroid.utils.OnInfoWindowElemTouchListener;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.SphericalUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class mapfragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnCameraMoveStartedListener {

    /**
     * Set in onMapReady and null until the asynchronous map load finishes.
     */
    public GoogleMap googleMap;
    /**
     * Collects every drawn point of the latest response. It is replaced on each response that has
     * mappoints, and setmapzoomlevel uses it as the fallback camera bounds.
     */
    public LatLngBounds.Builder boundsBuilder;
    /**
     * Maps each drawn marker to the model parsed from its JSON point. Click handlers and the info
     * window look models up here, so a marker missing from it, such as one added by
     * fetchLocationUpdation, gets no action.
     */
    public HashMap<Marker,MarkerModels> markerModels;
    /**
     * Last device position rounded to four decimals, used by onCurrentLocationChanged to skip
     * repeated fixes.
     */
    public LatLng lastLatLng = null;

    @BindView(R.id.ll_root)
    public RelativeLayout ll_root;

    public ArrayList<View> elementViews = new ArrayList<>();
    /**
     * Cached root view. onCreateView inflates and binds only while it is null, so a view created
     * again for the same fragment instance reuses it.
     */
    public View rootView = null;

    @BindView(R.id.googlemap)
    public FrameLayout googlemap;



    /**
     * Action codes for fetchLocationUpdation: actionAdd opens the details popup for a new point,
     * and actionUpdate sends the geocoded address with an update request.
     */
    public int actionAdd = 1;
    public int actionUpdate = 2;


    /**
     * Written by the geocoder on a background thread and read in onPostExecute. It is reset to
     * empty at the start of each fetchLocationUpdation.
     */
    public String address = "";
    /**
     * Id of the loaded map, taken from the response's id field and sent with addMapPoint when a
     * new point is saved.
     */
    public String mapId = "";
    /**
     * Taken from basecontroller_title and shown through updateHeader. When the field is absent,
     * the title from the previous response is kept.
     */
    public String pageTitle = "";

    /**
     * One inflated view shared by all markers; getInfoWindow refills its title and description for
     * the marker being shown.
     */
    private ViewGroup infoWindow;
    private OnInfoWindowElemTouchListener infoButtonListener;
    /**
     * When non-empty, overrides the helper's load option in setReloadApi. Element 0 is the API
     * name and the rest become arg1, arg2 and so on.
     */
    public String[] tableloadoptionargs;
    /**
     * List form of tableloadoptionargs, which setloadoptionarg edits before copying it back into
     * the array.
     */
    public ArrayList<String> tablearrayloadoptionargs = new ArrayList<>();

    /**
     * Positions of points whose focus field is 1. When any exist, setmapzoomlevel centers on them
     * alone.
     */
    public ArrayList<focuspinsmodel> focuspinslist = new ArrayList<>();
    /**
     * Positions of every point in the latest response, plus the device position when
     * setmapzoomlevel adds it.
     */
    public ArrayList<focuspinsmodel> allpinslist = new ArrayList<>();
    /**
     * Radius in miles from the response's zoomlevel. A positive value frames a box around the
     * center; zero or less falls back to boundsBuilder.
     */
    private double mapzoommiles = 0.0;

    /**
     * Size in dp for marker images given by a point's image field.
     */
    public int imageWidthDp = 30;
    public int imageHeightDp = 30;

    /**
     * Camera center chosen by setmapzoomlevel. It is kept between calls, so when no pin or device
     * position is available the previous center (initially 0, 0) is reused.
     */
    public double centerLatitude = 0;
    public double centerLongitude = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    /**
     * Callbacks handed to common.userDetailsPopup in fetchLocationUpdation; each casts its
     * argument to MarkerModels.
     */
    public MarkerActions markerActions = new MarkerActions() {
        @Override
        public void onAddToFavMarker(Object detailModel) {

        }

        @Override
        public void onRemoveMarker(Object detailModel) {
            // A blank id means the point was never saved, so no request is sent. Otherwise the
            // page reloads only when the removal succeeds.
            MarkerModels mmodel = (MarkerModels) detailModel;
            String id = mmodel.getId();
            if (!id.trim().isEmpty()) {
                ApiModule.removeMapPoint(getLifecycleActivity(), "" + id, new ApiResponseListener() {
                    @Override
                    public void onResponse(TaskResult result) {
                        if (result.isSuccess()) {
                            getHelper().reloadApi();
                        }
                    }
                });
            }
        }

        @Override
        public void onUpdateMarker(Object detailModel) {
            MarkerModels mmodel = (MarkerModels) detailModel;
            // A blank id marks a point not yet saved. It is added under mapId with the title used
            // for both text fields, and the page reloads whatever the result.
            if (mmodel.getId().trim().isEmpty()) {
                ApiModule.addMapPoint(getLifecycleActivity(), mapId, mmodel.getLatitude(),
                        mmodel.getLongitude(), mmodel.getTitle(), mmodel.getTitle(), "", new ApiResponseListener() {
                            @Override
                            public void onResponse(TaskResult result) {
                                getHelper().reloadApi();
                            }
                        });
            } else {
                // A saved point is geocoded first, and fetchLocationUpdation sends the update with
                // the address it finds.
                LatLng latLng = new LatLng(mmodel.getLatitude(), mmodel.getLongitude());
                fetchLocationUpdation(mmodel, latLng, actionUpdate);
            }
        }
    };


    @Override
    public void onCameraIdle() {

    }

    @Override
    public void onCameraMove() {

    }

    @Override
    public void onCameraMoveStarted(int i) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflates getLayoutId through BaseFragment and binds the BindView fields. The marker
            // map is created before the map loads so that setReloadApi can fill it.
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, rootView);
            markerModels=new HashMap<>();
            loadMap();
        }
        // A view made again (back navigation) loads the points again; the reload clears the map.
        if (googleMap!=null){
            googleMap.clear();
            setReloadApi();
        }
        return rootView;
    }

    private void loadMap() {
        // The map fragment is added as a child into the googlemap container, and getMapAsync later
        // calls onMapReady on this fragment.
        SupportMapFragment mapFragment = new SupportMapFragment();
        getChildFragmentManager().beginTransaction().add(R.id.googlemap, mapFragment).commit();
        if (googleMap == null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Listeners are set before any data loads, so markers added by setReloadApi respond to
        // taps at once. Zoom controls start hidden, and the hidezoom field of each response sets
        // them again.
        this.googleMap = googleMap;
        this.googleMap.setOnInfoWindowClickListener(this::onInfoWindowClick);
        this.googleMap.setOnMarkerClickListener(this::onMarkerClick);
        this.googleMap.setOnMapClickListener(this);
        this.googleMap.setOnMapLongClickListener(this);
        this.googleMap.setOnCameraMoveListener(this);
        this.googleMap.setOnCameraMoveStartedListener(this);
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        this.googleMap.setOnCameraIdleListener(this);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);


        // The camera first shows a fixed place at zoom 6. setmapzoomlevel moves it again once
        // points are loaded and the location check returns.
        showstaticlatlong();
        setReloadApi();
    }

    private void showstaticlatlong() {
        // A Location with an empty provider is used only to hold the fixed coordinates.
        Location loc = new Location("");
        loc.setLatitude(43.65844179931329);
        loc.setLongitude(-116.69653460383417);

        // The fixed view is skipped while the map is not ready.
        if (googleMap == null){
            return;
        }

        googlemap.setVisibility(View.VISIBLE);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(loc.getLatitude(),
                loc.getLongitude()), 6));
    }

    public void setReloadApi() {
        // Posting with a zero delay runs the request on a later pass of the current thread's
        // message loop, after the caller (for example onMapReady) has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Example: with tableloadoptionargs of list and 5, the request goes to list
                    // with arg1 set to 5, and index 0 never becomes a parameter. A null helper
                    // option with no override returns here without a request.
                    String[] apiargs = getHelper().getLoadOption();

                    if (tableloadoptionargs != null && tableloadoptionargs.length > 0)
                        apiargs = tableloadoptionargs;

                    if (apiargs == null) {
                        return;
                    }

                    HashMap<String, String> params = new HashMap<>();
                    for (int i = 1; i < apiargs.length; i++) {
                        String arg = apiargs[i];
                        // Values containing ## are run through configutil.replacedynamicsetting
                        // before they are sent.
                        if (arg.contains("##")) {
                            arg = configutil.replacedynamicsetting(arg);
                        }
                        params.put("arg" + i, arg);
                    }

                    getHelper().xapi_send(getLifecycleActivity(), apiargs[0], params, true, new ApiResponseListener() {
                        @Override
                        public void onResponse(TaskResult result) {
                            try {
                                if (result.isSuccess()) {
                                    if (result.isSuccess()) {
                                        // The response data is cast to JSONObject, and each key
                                        // below is read only when present. Any failure in handling
                                        // it is caught and printed.
                                        JSONObject object = (JSONObject) result.getData();

                                        if (object.has("basecontroller_title")) {
                                            pageTitle = object.getString("basecontroller_title");
                                        }

                                        if (object.has("zoomlevel")) {
                                            // zoomlevel is stored through the static setter. When
                                            // the field is absent, the value from an earlier
                                            // response stays in effect.
                                            setMapZoomMiles(mapfragment.this,object.getDouble("zoomlevel"));
                                        }

                                        // Only the string 1 (any case) hides the zoom buttons; any
                                        // other value or a missing field shows them.
                                        if (object.has("hidezoom") && object.getString("hidezoom").equalsIgnoreCase("1")) {
                                            googleMap.getUiSettings().setZoomControlsEnabled(false);
                                        } else {
                                            googleMap.getUiSettings().setZoomControlsEnabled(true);
                                        }                                        

                                        Activity activity = applicationcorebuild.getactivity();
                                        // The header is updated only when the current activity is
                                        // a baseactivity.
                                        if (activity instanceof baseactivity) {
                                            getHelper().updateHeader(pageTitle);
                                        }

                                        int deviceHeight = common.getdeviceheight();

                                        // Elements are built only when the field exists and is not
                                        // the literal text null. Each item gets its cell height
                                        // from common.getcellheight, with 0 as the default.
                                        if (object.has("elements") && !object.getString("elements").equalsIgnoreCase("null")) {
                                            JSONArray arr = object.getJSONArray("elements");
                                            LinearLayout linearLayout = new LinearLayout(applicationcorebuild.getactivity());
                                            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                            for (int i = 0; i < arr.length(); i++) {
                                                JSONObject item = arr.getJSONObject(i);
                                                int cellHeightDp = common.getcellheight(item, 0);//set default value to 0
                                                setelementsitems(applicationcorebuild.getactivity(), item, elementViews, linearLayout, ll_root, false, cellHeightDp,deviceHeight,0);
                                            }
                                        }

                                        try {
                                            if (object.has("name")) {
                                                String name = object.getString("name");
                                            }
                                            if (object.has("id")) {
                                                mapId = object.getString("id");
                                            }
                                            if (object.has("mappoints")) {
                                                // Without mappoints, the previous markers, bounds
                                                // and pin lists stay as they were, and neither the
                                                // info window nor the location check runs.
                                                JSONArray points = object.getJSONArray("mappoints");
                                                // A new builder, map and pin lists for each
                                                // response. setmapzoomlevel uses the builder when
                                                // mapzoommiles is not positive.
                                                boundsBuilder = new LatLngBounds.Builder();
                                                // Clearing the map also removes the range circles;
                                                // they are drawn again with their points below.
                                                googleMap.clear();
                                                markerModels.clear();
                                                focuspinslist.clear();
                                                allpinslist.clear();
                                                for (int i = 0; i < points.length(); i++) {
                                                    JSONObject jsonObject = points.getJSONObject(i);
                                                    // MarkerModels parses the whole point object, while
                                                    // the marker takes its position and pointname
                                                    // directly from the JSON.
                                                    MarkerModels markerModel = new MarkerModels(jsonObject);
                                                    // Coordinates are read as strings and parsed. A
                                                    // missing or non-numeric value throws to the catch
                                                    // below, which drops the remaining points and skips
                                                    // the info window and location steps.
                                                    LatLng latlng = new LatLng(Double.parseDouble(jsonObject.getString("latitude"))
                                                            , Double.parseDouble(jsonObject.getString("longitude")));

                                                    Marker marker = googleMap.addMarker(new MarkerOptions().position(latlng)
                                                            .title(jsonObject.getString("pointname"))
                                                            .icon(common.bitmapdescriptorfromvector(applicationcorebuild.getactivity(), R.drawable.rounded_marker_icon)));
                                                    // The model goes on the marker's tag and into
                                                    // markerModels, which the click handlers and info
                                                    // window read.
                                                    marker.setTag(markerModel);
                                                    markerModels.put(marker,markerModel);

                                                    // A non-blank rangemarker draws a circle around the
                                                    // point, written as miles|color|alpha. Example:
                                                    // 5|#ff0000|0.3 gives a 5 mile radius in that color
                                                    // at alpha 0.3, while 5 alone keeps the default
                                                    // color and 0.15.
                                                    if (jsonObject.has("rangemarker")&&jsonObject.getString("rangemarker")!=null&&
                                                            !jsonObject.getString("rangemarker").trim().isEmpty()){

                                                        double setmilesinrangecircle = 0.0;//by default
                                                        int setcolorinrangecircle = Color.parseColor("#007afe");//by default
                                                        float setrangecircletransparency = 0.15f;//by default
                                                        String rangemarkerstring = jsonObject.getString("rangemarker");
                                                        String[] rangemarkerarray = rangemarkerstring.split("\\|");
                                                        if (rangemarkerarray.length>0){
                                                            setmilesinrangecircle = Double.parseDouble(rangemarkerarray[0]);
                                                        }

                                                        if (rangemarkerarray.length>1){
                                                            setcolorinrangecircle = Color.parseColor(rangemarkerarray[1]);
                                                        }

                                                        if (rangemarkerarray.length>2){
                                                            setrangecircletransparency = Float.parseFloat(rangemarkerarray[2]);
                                                        }

                                                        // The same alpha-adjusted color is used for stroke
                                                        // and fill, and the stroke width is 0, so only the
                                                        // fill shows. clickable(false) lets taps reach the
                                                        // map.
                                                        int color = common.getcolorwithalpha(setcolorinrangecircle,
                                                                setrangecircletransparency);
                                                        googleMap.addCircle(new CircleOptions()
                                                                .center(latlng)
                                                                .radius(common.milestometers(setmilesinrangecircle))
                                                                .strokeWidth(0)
                                                                .strokeColor(color)
                                                                .fillColor(color)
                                                                .clickable(false));
                                                    }

                                                    // A pin src replaces the icon with an image whose
                                                    // URL is the baseurl_imageasset setting followed by
                                                    // src.
                                                    if (jsonObject.has("pin")){
                                                        JSONObject pinobject = jsonObject.getJSONObject("pin");
                                                        if (pinobject.has("src")){
                                                            String url = xData.getInstance().getSetting("baseurl_imageasset").concat(pinobject.getString("src"));

                                                            //set image width and height based on image width or height and image ratio
                                                            int imageWidth = 0;//by default
                                                            int imageHeight = 0;//by default
                                                            // With a ratio, width takes priority: a given width
                                                            // derives the height from the ratio, otherwise a
                                                            // given height derives the width. Without a ratio,
                                                            // both sizes stay 0.
                                                            if (pinobject.has("ratio")){
                                                                if (pinobject.has("width")){
                                                                    imageWidth = common.getxwidth(pinobject.getString("width"),0);
                                                                    imageHeight = common.calculateimageratio(imageWidth,true,
                                                                            pinobject.getString("ratio"));

                                                                }else if (pinobject.has("height")){
                                                                    imageHeight = common.getyheight(pinobject.getString("height"),0);
                                                                    imageWidth = common.calculateimageratio(imageHeight,false,
                                                                            pinobject.getString("ratio"));
                                                                }
                                                            }

                                                            common.changemarkerimage(url,marker,imageWidth,imageHeight);
                                                        }
                                                    }

                                                    // A non-blank image other than the text null also
                                                    // changes the icon, at imageWidthDp by imageHeightDp
                                                    // converted to pixels. When a point has both pin and
                                                    // image, this call comes after the pin call.
                                                    if (jsonObject.has("image")  && !jsonObject.getString("image").trim().isEmpty()&&!jsonObject.getString("image").equalsIgnoreCase("null")) {
                                                        //change marker image
                                                        String url = xData.getInstance().getSetting("baseurl_imageasset").concat(jsonObject.getString("image"));
                                                        int imageWidth = common.dpToPx(imageWidthDp);
                                                        int imageHeight = common.dpToPx(imageHeightDp);

                                                        common.changemarkerimage(url,marker,imageWidth,imageHeight);
                                                    }

                                                    // Only focus equal to 1 (any case) adds the point to
                                                    // focuspinslist. Every point goes into allpinslist
                                                    // and the bounds builder.
                                                    if (jsonObject.has("focus") && jsonObject.getString("focus").equalsIgnoreCase("1")) {
                                                        focuspinslist.add(new focuspinsmodel(marker.getPosition().latitude,
                                                                marker.getPosition().longitude));
                                                    }
                                                    allpinslist.add(new focuspinsmodel(marker.getPosition().latitude,
                                                            marker.getPosition().longitude));
                                                    boundsBuilder.include(marker.getPosition());

                                                }

                                                // These steps run only after all points are in
                                                // markerModels and the bounds builder, because the
                                                // info window and camera framing read them. The
                                                // camera is framed inside the permission callback,
                                                // not here.
                                                setmarkerinfowindow();

                                                checklocationpermission();

                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                } else {
                                    // A failed result shows its message as a short toast, and
                                    // nothing on the map changes.
                                    Toast.makeText(getLifecycleActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }, 0);
    }

    /**
     * Static setter for the private mapzoommiles; it returns the value it was given.
     */
    public static double setMapZoomMiles(mapfragment obj, double mapzoommiles) {
        obj.mapzoommiles = mapzoommiles;
        return mapzoommiles;
    }

    /**
     * Chooses a camera center, then frames either a box of mapzoommiles around it or all loaded
     * points. A local builder is used for the center, so boundsBuilder is left alone.
     */
    public void setmapzoomlevel() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();


        // With focus pins, the device position is read first, but the focus pins always decide the
        // center. One pin is used as is; several use the center of their bounds.
        if (focuspinslist.size() > 0) {
            if (DeviceUserManager.getInstance().getUser().getLatitude() != 0) {
                centerLatitude = DeviceUserManager.getInstance().getUser().getLatitude();
                centerLongitude = DeviceUserManager.getInstance().getUser().getLongitude();
            }
            //singlepoint in focus
            if (focuspinslist.size() == 1) {
                centerLatitude = focuspinslist.get(0).getLatitude();
                centerLongitude = focuspinslist.get(0).getLongitude();
            } else if (focuspinslist.size() > 1) {
                for (int i = 0; i < focuspinslist.size(); i++) {
                    builder.include(new LatLng(focuspinslist.get(i).getLatitude(), focuspinslist.get(i).getLongitude()));
                }
                LatLngBounds bounds = builder.build();
                LatLng centerofmarkerlatlng = bounds.getCenter();
                centerLatitude = centerofmarkerlatlng.latitude;
                centerLongitude = centerofmarkerlatlng.longitude;
            }
        } else {
            // Without focus pins, a known device position (nonzero latitude) wins and is also
            // added to allpinslist. Otherwise one pin is the center, several give the center of
            // their bounds, and none leaves the previous center.
            if (DeviceUserManager.getInstance().getUser().getLatitude() != 0) {
                centerLatitude = DeviceUserManager.getInstance().getUser().getLatitude();
                centerLongitude = DeviceUserManager.getInstance().getUser().getLongitude();

                allpinslist.add(new focuspinsmodel(centerLatitude, centerLongitude));

            } else if (allpinslist.size() == 1) {
                centerLatitude = allpinslist.get(0).getLatitude();
                centerLongitude = allpinslist.get(0).getLongitude();
            } else if (allpinslist.size() > 1) {
                for (int j = 0; j < allpinslist.size(); j++) {
                    builder.include(new LatLng(allpinslist.get(j).getLatitude(), allpinslist.get(j).getLongitude()));
                }
                LatLngBounds bounds = builder.build();
                LatLng centerofmarkerlatlng = bounds.getCenter();
                centerLatitude = centerofmarkerlatlng.latitude;
                centerLongitude = centerofmarkerlatlng.longitude;
            }
        }

        //get bounds
        try {
            if (mapzoommiles > 0) {
                LatLng latlng = new LatLng(centerLatitude, centerLongitude);
                // computeOffset moves mapzoommiles (at 1609.34 meters per mile) from the center at
                // heading 225 for the southwest corner and 45 for the northeast corner, matching
                // LatLngBounds(southwest, northeast). Example: 10 miles puts each corner 16093.4 m
                // away, so the box is about 14.1 miles on a side.
                LatLng newLatLngWestNorth = SphericalUtil.computeOffset(latlng, mapzoommiles * 1609.34, 225);
                try {
                    int boundswidthdp = common.dpToPx(110);
                    LatLng newLatLngEastSouth = SphericalUtil.computeOffset(latlng, mapzoommiles * 1609.34, 45);
                    LatLngBounds sydney = new LatLngBounds(newLatLngWestNorth, newLatLngEastSouth);
                    // These bounds are padded by 100 pixels, against 110 dp in the fallback below.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(sydney, 100);
                    if (googleMap != null)
                        googleMap.animateCamera(cameraUpdate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The fallback frames every point of the latest response. build throws when no
                // point was included; the outer catch absorbs this and the camera stays where it
                // is.
                if (boundsBuilder != null) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), common.dpToPx(110));
                    if (googleMap != null)
                        googleMap.animateCamera(cameraUpdate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCurrentLocationChanged(Location location, boolean forceupdate) {
        // Parent handling runs first, then null fixes are ignored.
        super.onCurrentLocationChanged(location,forceupdate);
        if (location == null)
            return;

        //format latlng to 4 digits after decimal point
        DecimalFormat df = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
        // HALF_UP with Locale.US symbols keeps the dot separator that Double.parseDouble needs.
        // Example: 43.658441799 becomes 43.6584 and 43.65847 becomes 43.6585.
        df.setRoundingMode(RoundingMode.HALF_UP);
        LatLng latLng = new LatLng(Double.parseDouble(df.format(location.getLatitude())),
                Double.parseDouble(df.format(location.getLongitude())));

        //check if latlng is same as last latlng
        if (lastLatLng != null && lastLatLng.latitude == latLng.latitude && lastLatLng.longitude == latLng.longitude)
            return;

        // Only a changed rounded position is stored and starts FetchMatrices, which receives the
        // unrounded coordinates as strings. A movement within the same 0.0001 degree step is
        // skipped.
        lastLatLng=latLng;

        FetchMatrices ft=new FetchMatrices(getLifecycleActivity(),""+location.getLatitude(),""+location.getLongitude());
        ft.execute();

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onInfoWindowClick(final Marker marker) {
        // Info window taps run the point's detail action, while marker taps run its onclick
        // action. Both go through common.updateconfigaction before configutil.configaction, and a
        // marker without a model does nothing.
        MarkerModels markerModel = markerModels.get(marker);
        if (markerModel != null) {
            String onclickcommand = markerModel.getDetailconfigaction();
            String command = common.updateconfigaction(onclickcommand);
            configutil.configaction(command);
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);

    }

    @Override
    public void onMapLongClick(LatLng latLng) {

    }

    /**
     * Sets argument number count of the load option and rebuilds tableloadoptionargs from the
     * list. Example: an empty list and count 2 give empty, empty, s; the list a, b, c, d and count
     * 1 give a, s and one trailing empty entry.
     */
    public void setloadoptionarg(int count, String s) {
        // Pads with empty strings until the list has count entries.
        if (tablearrayloadoptionargs.size() - 1 < count) {
            while (tablearrayloadoptionargs.size() < count) {
                tablearrayloadoptionargs.add("");
            }
        }

        // This check always passes after the padding above. Entries after index count are removed
        // and one empty entry appended, so index count exists for the set below.
        if (count <= tablearrayloadoptionargs.size()) {
            for (int i = tablearrayloadoptionargs.size() - 1; i > count; i--) {
                tablearrayloadoptionargs.remove(i);

            }
            tablearrayloadoptionargs.add("");
        }
        tablearrayloadoptionargs.set(count, s);
        tableloadoptionargs = new String[tablearrayloadoptionargs.size()];
        for (int i = 0; i < tablearrayloadoptionargs.size(); i++) {
            tableloadoptionargs[i] = tablearrayloadoptionargs.get(i);
        }
    }

    /**
     * Replaces both forms of the load option with the parts of s split on &, so the next
     * setReloadApi call uses them. Example: list&5 gives list and 5.
     */
    public void setLoadOption(String s) {
        tablearrayloadoptionargs = new ArrayList<String>();
        tableloadoptionargs = s.split("&");
        tablearrayloadoptionargs.clear();
        for (int i = 0; i < tableloadoptionargs.length; i++) {
            tablearrayloadoptionargs.add("" + tableloadoptionargs[i]);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Returning false lets the map also apply its default marker behavior, moving the camera
        // to the marker and opening its info window.
        MarkerModels markerModel = markerModels.get(marker);
        if (markerModel != null) {
            String onclickcommand = markerModel.getOnclickConfigaction();
            String command = common.updateconfigaction(onclickcommand);
            configutil.configaction(command);
        }

        return false;
    }



    public void setmarkerinfowindow() {
        // Runs after each load. It initializes the wrapper layout with the map and 2 dp in pixels,
        // then inflates a new shared info window view.
        final MapWrapperLayout mapWrapperLayout = (MapWrapperLayout)findViewById(R.id.map_relative_layout);
        mapWrapperLayout.init(googleMap, common.getPixelsFromDp(applicationcorebuild.getactivity(), 2));
        infoWindow = (ViewGroup)applicationcorebuild.getactivity().
                getLayoutInflater().inflate(R.layout.map_snipet, null);
        final TextView title = ((TextView)infoWindow.findViewById(R.id.title));

        final TextView description = ((TextView)infoWindow.findViewById(R.id.description));
        ImageView img_info = infoWindow.findViewById(R.id.img_info);
        //listen arraowbutton touches
        infoButtonListener = new OnInfoWindowElemTouchListener(img_info,null,null) {
            @Override
            public void onElementClicked(View v, Marker m) {
            }
        };

        //markerinfo window
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {

                // Markers with a model get the shared view filled with their title and details;
                // others return null, so the map draws its default window.
                MarkerModels models = markerModels.get(marker);

                if (models!=null){
                    title.setText(models.getTitle());
                    description.setText(models.getDetails());
                    getInfoButtonListener(mapfragment.this).setMarker(marker);
                    // We must call this to set the current marker and infoWindow references
                    // to the MapWrapperLayout
                    mapWrapperLayout.setMarkerWithInfoWindow(marker, getInfoWindow2(mapfragment.this));
                    return getInfoWindow2(mapfragment.this);
                }else {
                    return null;
                }
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }

    /**
     * These static accessors read the private fields through the passed fragment, and the adapter
     * above reaches them this way.
     */
    public static ViewGroup getInfoWindow2(mapfragment obj) {
        return obj.infoWindow;
    }

    public static OnInfoWindowElemTouchListener getInfoButtonListener(mapfragment obj) {
        return obj.infoButtonListener;
    }

    public void checklocationpermission(){
        // The activity runs the check and calls back. For a non-null result, location is started
        // through initlocation(false) and the map's my-location layer is turned on.
        baseactivity activitymain = baseactivity.getInstance();
        activitymain.checklocationpermission(new ItemChanged() {
            @Override
            public void onItemChanged(Object object) {
                if (object != null) {

                    baseactivity.getInstance().initlocation(false);

                    if (ContextCompat.checkSelfPermission(getLifecycleActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(getLifecycleActivity(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    }

                    if (googleMap != null)
                        googleMap.setMyLocationEnabled(true);
                }

                // setmapzoomlevel runs whatever the result, so the camera is framed once per load
                // after the check returns.
                setmapzoomlevel();
            }
        });
    }

    public void setjsondata(String jsonstring){

    }

    public void fetchLocationUpdation(final MarkerModels markerModel, final LatLng latLng, final int actionType){
        // The shared address is reset before each lookup so an earlier result is not reused.
        // Nothing runs while the map is not ready.
        address="";
        if (googleMap != null) {
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {

                    // Geocoder.getFromLocation blocks, so it runs in doInBackground. Only the
                    // first result is used; an empty list throws on get(0) and, like any geocoder
                    // error, is caught and leaves address empty.
                    Geocoder geocoder = new Geocoder(getLifecycleActivity());
                    try {
                        List<Address> address_list = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);

                        String country = address_list.get(0).getLocality();
                        String state = address_list.get(0).getAdminArea();

                        // The address becomes locality, admin area only when both are present,
                        // non-blank and not the text null. Example: locality L and area A give L,
                        // A.
                        if (country != null && state != null && !country.equalsIgnoreCase("null") && !country.trim().isEmpty() &&
                                !state.equalsIgnoreCase("null") && !state.trim().isEmpty()) {
                            address = address_list.get(0).getLocality() + ", " + address_list.get(0).getAdminArea();
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);

                    // When no address was found for a new point, a plain marker with an empty
                    // title is added. It is not in markerModels, so taps on it do nothing.
                    if (!address.trim().isEmpty() || actionType == actionUpdate) {
                        // An add opens common.userDetailsPopup with an unsaved model (blank id)
                        // titled by the address, together with markerActions, whose onUpdateMarker
                        // sends addMapPoint for a blank id.
                        if (actionType == actionAdd) {
                            MarkerModels markerModel = new MarkerModels();
                            markerModel.setId("");
                            markerModel.setTitle(address);
                            markerModel.setLatitude(latLng.latitude);
                            markerModel.setLongitude(latLng.longitude);
                            common.userDetailsPopup(markerModel, markerActions);
                        } else if (actionType == actionUpdate) {
                            // An update is sent even when no address was found, with the address
                            // passed after the title, and the page reloads whatever the result.
                            if (markerModel!=null){
                                ApiModule.updateMapPoint(getLifecycleActivity(), "" + markerModel.getId(),
                                        markerModel.getLatitude(), markerModel.getLongitude(), markerModel.getTitle(),
                                        address, "", new ApiResponseListener() {
                                            @Override
                                            public void onResponse(TaskResult result) {
                                                getHelper().reloadApi();
                                            }
                                        });
                            }
                        }

                    } else {
                        googleMap.addMarker(new MarkerOptions().position(latLng).title(address));
                    }
                }
            }.execute();
        }
    }

}
