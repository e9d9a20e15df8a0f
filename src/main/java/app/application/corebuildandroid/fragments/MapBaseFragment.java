/*
 * Shows a Google map in a fragment, fills it with map points from a server response and draws a
 * route between a stored location and a location from that response. onCreateView builds and binds
 * the view once and attaches a SupportMapFragment whose ready callback stores the GoogleMap and
 * registers this class for clicks and camera events; each onCreateView then clears the map and
 * schedules setReloadApi. setReloadApi sends the helper's load option, rebuilds mapPoints and
 * markers from the reply, and starts FetchUrl, which passes downloaded route JSON to ParserTask to
 * draw a polyline and fit the camera. Long presses are reverse-geocoded and, through markerActions
 * and ApiModule, points are added, updated or removed, each followed by a reload. googleMap,
 * address and markerModelMap are shared across these callbacks.
 */
package app.application.corebuildandroid.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.adapters.MapInfoWindowAdapter;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.google.FetchMatrices;
import app.application.corebuildandroid.google.GoogleUtils;
import app.application.corebuildandroid.interfaces.ApiResponseListener;
import app.application.corebuildandroid.interfaces.MarkerActions;
import app.application.corebuildandroid.model.DeviceUserManager;
import app.application.corebuildandroid.model.MarkerBaseModel;
import app.application.corebuildandroid.model.MarkerModels;
import app.application.corebuildandroid.netutils.ApiModule;
import app.application.corebuildandroid.utils.DataParser;
import app.application.corebuildandroid.utils.TaskResult;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapBaseFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMapLongClickListener,
        GoogleMap.OnCameraMoveStartedListener {
    /**
     * Starts as a Location with an empty provider name; setMap and onLocationChanged overwrite its
     * coordinates with the device user's saved position when that latitude is nonzero.
     */
    public Location currentLocation = new Location("");
    /**
     * Last reported position rounded to four decimals; onCurrentLocationChanged compares against
     * it to skip a repeated FetchMatrices call, and it is null until the first update.
     */
    public LatLng lastLatLng = null;
    public GoogleMap googleMap;
    /**
     * Rebuilt from the "mappoints" array on each successful reload, cleared first so it mirrors
     * only the latest response.
     */
    public ArrayList<MarkerBaseModel> mapPoints = new ArrayList<MarkerBaseModel>();
    /**
     * Cached so a repeated onCreateView reuses the same inflated, bound view and map instead of
     * inflating and binding again.
     */
    public View rootView = null;
    @BindView(R.id.googlemap)
    public FrameLayout googlemap;
    @BindView(R.id.ll_root)
    public RelativeLayout ll_root;
    /**
     * Codes passed as accType to fetchLocationUpdation; they choose what its onPostExecute does
     * with the geocoded address.
     */
    public int ACTION_NEW_MARKER = 1;
    public int ACTION_UPDATE_MARKER = 2;
    /**
     * Written by the geocoding task's background step and read in its onPostExecute; reset to
     * empty before each task starts.
     */
    public String address = "";
    /**
     * Taken from the response's "id" and sent with addMapPoint when a new point is saved.
     */
    public String mapId = "";
    public String titleBarText = "";
    /**
     * Links each marker made by populateMarker to its model so onInfoWindowClick can find its
     * config action; replaced by an empty map on every onCreateView.
     */
    public HashMap<Marker, MarkerBaseModel> markerModelMap;
    /**
     * Destination coordinates from the response's "lat" and "long", kept as text and defaulting to
     * "0.0"; ParserTask reads them for its fallback zoom.
     */
    public String savedLatitude = "";
    public String savedLongitude = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, view binding and map loading happen only on the first call; later calls
        // return the cached rootView.
        if (rootView == null) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            rootView = view;
            ButterKnife.bind(MapBaseFragment.this, view);
            loadMap();
        }
        // Markers and polylines are removed here because setReloadApi below draws them again;
        // markerModelMap is replaced to stay in step with the cleared map.
        if (googleMap != null) {
            googleMap.clear();
        }
        markerModelMap = new HashMap<>();
        setReloadApi();
        return rootView;
    }
    /**
     * Adds a fresh SupportMapFragment to the googlemap container; with no map yet, getMapAsync
     * later calls onMapReady, otherwise setMap rewires the existing map at once.
     */
    private void loadMap() {
        SupportMapFragment googleMapFragment = new SupportMapFragment();
        getChildFragmentManager().beginTransaction().add(R.id.googlemap, googleMapFragment).commit();
        if (googleMap == null) {
            googleMapFragment.getMapAsync(this);
        } else {
            setMap(googleMap);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        setMap(map);
    }

    private void setMap(GoogleMap map) {
        googleMap = map;
        googleMap.setOnInfoWindowClickListener(this);
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnMapClickListener(this);
        googleMap.setOnMapLongClickListener(this);
        googleMap.setOnCameraMoveListener(this);
        googleMap.setOnCameraMoveStartedListener(this);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        googleMap.setOnCameraIdleListener(this);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        int permissionCheck = ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        googleMap.setInfoWindowAdapter(new MapInfoWindowAdapter(getLifecycleActivity()));
        // Centers on the device user's saved position only when its latitude is nonzero, so a
        // saved latitude of exactly 0 is treated as no position.
        if (DeviceUserManager.getInstance().getUser().getLatitude() != 0) {
            currentLocation.setLatitude(DeviceUserManager.getInstance().getUser().getLatitude());
            currentLocation.setLongitude(DeviceUserManager.getInstance().getUser().getLongitude());
            if (currentLocation != null) {
                populateUserCurrentLocation(currentLocation);
            }
        }
    }
    @Override
    public void onCurrentLocationChanged(Location location, boolean showOnMap) {
        super.onCurrentLocationChanged(location, showOnMap);
        if (location == null) {
            return;
        }
        if (googleMap != null && showOnMap) {
            populateUserCurrentLocation(location);
        }
        // Locale.US symbols force a '.' decimal separator so Double.parseDouble can read the
        // formatted text back; HALF_UP rounding keeps four decimal places.
        DecimalFormat df = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        // Example: latitude 12.345678 formats to "12.3457" and parses to 12.3457, so a later fix
        // at 12.345701 rounds to the same value and returns below.
        LatLng loadLatLng = new LatLng(Double.parseDouble(df.format(location.getLatitude())), Double.parseDouble(df.format(location.getLongitude())));
        if (lastLatLng != null) {
            // safe check for not called this twice
            if (lastLatLng.latitude == loadLatLng.latitude && lastLatLng.longitude == loadLatLng.longitude) {
                return;
            }
        }
        lastLatLng = loadLatLng;
        // FetchMatrices receives the unrounded coordinates as strings; the rounding above only
        // decides whether to call it.
        new FetchMatrices(getLifecycleActivity(), location.getLatitude() + "", location.getLongitude() + "").execute();
    }
    /**
     * Parses directions JSON off the UI thread with DataParser into routes, each a list of point
     * maps holding "lat" and "lng" strings, then draws the result on the UI thread.
     */
    public class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>> > {
        private ParserTask() {
        }

        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            JSONObject jObject;
            // Stays null when parsing throws, which onPostExecute handles the same as a reply with
            // no routes.
            List<List<HashMap<String, String>>> routes = null;
            try {
                jObject = new JSONObject(jsonData[0]);
                Log.d("ParserTask",jsonData[0].toString());
                DataParser parser = new DataParser();
                Log.d("ParserTask", parser.toString());
                // Starts parsing data
                routes = parser.parse(jObject);
                Log.d("ParserTask","Executing routes");
                Log.d("ParserTask",routes.toString());

            } catch (Exception e) {
                Log.d("ParserTask",e.toString());
                e.printStackTrace();
            }
            return routes;
        }
        // Executes in UI thread, after the parsing process
        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            ArrayList<LatLng> points = null;
            PolylineOptions lineOptions = null;
            /* Traversing through all the routes*/
            for (int i = 0; result != null && i < result.size(); i++) {
                points = new ArrayList<>();
                lineOptions = new PolylineOptions();
                // Fetching i-th route
                List<HashMap<String, String>> path = result.get(i);
                // Fetching all the points in i-th route
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);
                    points.add(position);
                }
                // Adding all the points in the route to LineOptions
                lineOptions.addAll(points);
                // Line is 12 pixels wide and blue.
                lineOptions.width(12);
                lineOptions.color(Color.BLUE);
                Log.d("onPostExecute", "onPostExecute lineoptions decoded");
            }
            // Drawing polyline in the Google Map for the last route
            if (lineOptions != null) {
                if (googleMap != null)
                    googleMap.addPolyline(lineOptions);
                zoomRoute(googleMap, points);
            } else {
                // Zoom when Route is not available.
                ArrayList<LatLng> test = new ArrayList<LatLng>();
                test.add(new LatLng(Double.parseDouble(savedLatitude), Double.parseDouble(savedLongitude)));
                test.add(new LatLng(Double.parseDouble(xData.getInstance().getSetting("lat").trim()), Double.parseDouble(xData.getInstance().getSetting("lng").trim())));
                zoomRoute(googleMap, test);
                Log.d("onPostExecute", "without Polylines drawn");
            }
        }
    }
    /**
     * Downloads url[0] on a background thread through GoogleUtils.downloadUrl, returning "" when
     * the download throws, and always hands the text to a new ParserTask.
     */
    public class FetchUrl extends AsyncTask<String, Void, String> {
        private FetchUrl() {
        }

        @Override
        protected String doInBackground(String... url) {
            String data = "";
            try {
                data = GoogleUtils.downloadUrl(url[0]);
                Log.e("Background Task data", data.toString());
            } catch (Exception e) {
                Log.e("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            // An empty download makes the JSONObject constructor in ParserTask throw, which leaves
            // routes null and leads to the fallback zoom.
            super.onPostExecute(result);
            ParserTask parserTask = new ParserTask();
            // Invokes the thread for parsing the JSON data
            parserTask.execute(result);
        }
    }
    /**
     * Builds the bounding box of every point and moves the camera to show it with 100 pixels of
     * padding; a null map or a null or empty list returns first, since LatLngBounds.Builder.build
     * throws when no point was included.
     */
    public void zoomRoute(GoogleMap googleMap, List<LatLng> lstLatLngRoute) {
        if (googleMap == null || lstLatLngRoute == null || lstLatLngRoute.isEmpty()) return;
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng latLngPoint : lstLatLngRoute)
            boundsBuilder.include(latLngPoint);
        int routePadding = 100;
        LatLngBounds latLngBounds = boundsBuilder.build();
        googleMap.moveCamera(
                CameraUpdateFactory.newLatLngBounds(latLngBounds, routePadding)
        );
    }
    /**
     * Shows the map container, moves the camera to the location at zoom level 15 and hides the
     * my-location button that setMap enabled.
     */
    private void populateUserCurrentLocation(Location locationResult) {
        // set map last location.
        if (googleMap == null)
            return;
        googlemap.setVisibility(View.VISIBLE);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationResult.getLatitude(), locationResult.getLongitude()), 15));
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }
    /**
     * Static entry point that lets callers holding a fragment instance add a marker through its
     * private populateMarker.
     */
    public static Marker populateMarkerForFragment(MapBaseFragment obj, MarkerBaseModel model) {
        return obj.populateMarker(model);
    }
    /**
     * Requires googleMap to be non-null; the reload path checks this before calling. The marker
     * shows the default pin until loadMarkerIcon's bitmap arrives, and it is recorded in
     * markerModelMap for info window taps.
     */
    private Marker populateMarker(MarkerBaseModel model) {
        Marker marker =
                googleMap.addMarker(
                        new MarkerOptions()
                                .position(new LatLng(model.getLatitude(), model.getLongitude()))
                                .title(model.getTitle()));

        loadMarkerIcon(marker, model);
        markerModelMap.put(marker, model);
        return marker;
    }
    private void loadMarkerIcon(Marker marker, MarkerBaseModel model) {
        // Index 1 of the pinSize result is used as the height and index 2 as the width of the
        // bitmap Glide scales to.
        int[] pinSize =  common.pinSize(getLifecycleActivity());
        int pinHeight =  pinSize[1];
        int pinWidth =  pinSize[2];
        Glide.with(getLifecycleActivity())
                .load(getImageURL(model.getImage(),"imageasset"))
                .asBitmap()
                .override(pinWidth, pinHeight)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public
                    void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Any exception while converting the bitmap or setting the icon is
                        // swallowed, leaving the marker with its current pin.
                        try {
                            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(resource);
                            marker.setIcon(icon);
                        } catch (Exception exception) {
                        }
                    }
                });
    }
    /**
     * Concatenates the setting named "baseurl_" plus type with the image name; for type
     * "imageasset" the prefix comes from the "baseurl_imageasset" setting.
     */
    public String getImageURL(String image, String type) {
        return xData.getInstance().getSetting("baseurl_" + type) + image;
    }
    /**
     * Centers on the reported fix, then, when the map is ready and the user has a nonzero saved
     * latitude, overwrites currentLocation with that saved position and centers there instead.
     * Because currentLocation refers to the passed Location object, those setters change the
     * caller's object too.
     */
    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        currentLocation = location;
        populateUserCurrentLocation(location);
        if (googleMap != null) {
            if (DeviceUserManager.getInstance().getUser().getLatitude() != 0) {
                currentLocation.setLatitude(DeviceUserManager.getInstance().getUser().getLatitude());
                currentLocation.setLongitude(DeviceUserManager.getInstance().getUser().getLongitude());
                if (currentLocation != null) {
                    populateUserCurrentLocation(currentLocation);
                }
            }
        }
    }
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Only markers added through populateMarker have a model in this map; the plain marker of a
        // failed geocode has none, and its tap does nothing.
        MarkerBaseModel markerModel = markerModelMap.get(marker);
        // A model's config action is first passed through common.updateconfigaction and then run
        // by configutil.configaction; an empty action does nothing.
        if (markerModel != null && !markerModel.getConfigaction().isEmpty()) {
            configutil.configaction(common.updateconfigaction(markerModel.getConfigaction()));
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // The empty id marks a point that is not yet saved; it is geocoded on the new-marker path.
        MarkerModels model = new MarkerModels();
        model.setId("");
        model.setLatitude(latLng.latitude);
        model.setLongitude(latLng.longitude);
        fetchLocationUpdation(model, latLng, ACTION_NEW_MARKER);
    }
    /**
     * Reverse-geocodes latLng in the background; if an address results, ACTION_NEW_MARKER opens
     * common.userDetailsPopup with a fresh model titled by the address and markerActions as its
     * callbacks, while ACTION_UPDATE_MARKER with a non-null model sends updateMapPoint with that
     * address and reloads. On the new-marker path markerModelTemp is not read.
     */
    public void fetchLocationUpdation(MarkerModels markerModelTemp, LatLng latLng, int accType) {
        class RetrieveAddressTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... v) {
                Geocoder geocoder = new Geocoder(getLifecycleActivity());
                try {
                    List<Address> addresses = null;
                    // At most one result is asked for; an empty list makes get(0) throw, and like
                    // any geocoder failure this is caught below with address left empty.
                    addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                    String locality = addresses.get(0).getLocality();
                    String adminArea = addresses.get(0).getAdminArea();
                    // address is set only when both locality and admin area are non-null,
                    // non-blank and not the literal text "null"; for example "Lyon" and
                    // "Auvergne-Rhône-Alpes" give "Lyon, Auvergne-Rhône-Alpes".
                    if (locality == null || adminArea == null) {

                    } else if (locality.equalsIgnoreCase("null") || locality.trim().isEmpty()) {

                    } else if (adminArea.equalsIgnoreCase("null") || adminArea.trim().isEmpty()) {

                    } else {
                        address = addresses.get(0).getLocality() + ", " + addresses.get(0).getAdminArea();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Runs on the UI thread after the lookup, so address holds whatever the background
                // step left in it.
                if (!address.trim().isEmpty()) {
                    if (accType == ACTION_NEW_MARKER) {
                        MarkerModels model = new MarkerModels();
                        model.setId("");
                        model.setTitle(address);
                        model.setLatitude(latLng.latitude);
                        model.setLongitude(latLng.longitude);
                        common.userDetailsPopup(model, markerActions);
                    } else if (accType == ACTION_UPDATE_MARKER && markerModelTemp != null) {
                        ApiModule.updateMapPoint(getLifecycleActivity(), "" + markerModelTemp.getId(), markerModelTemp.getLatitude(), markerModelTemp.getLongitude(), markerModelTemp.getTitle(), address, "", new ApiResponseListener() {
                            @Override
                            public void onResponse(TaskResult result) {
                                getHelper().reloadApi();
                            }
                        });
                    }
                } else {
                    googleMap.addMarker(new MarkerOptions().position(latLng).title(address));
                }
            }
        }
        // Cleared before each start so an earlier lookup's address is not reused; without a ready
        // map no task starts and nothing happens.
        address = "";
        if (googleMap != null)
            new RetrieveAddressTask().execute();
    }
    /**
     * Callbacks handed to the details popup: saving a new point, updating an existing one or
     * removing one; the favourite action does nothing.
     */
    public MarkerActions markerActions = new MarkerActions() {
        @Override
        public void onAddToFavMarker(Object object) {
        }

        @Override
        public void onUpdateMarker(Object object) {
            MarkerModels model = (MarkerModels) object;
            // A blank id means the point is unsaved, so addMapPoint is sent with mapId and the
            // title in both text fields; otherwise the position is geocoded again and sent through
            // the update path.
            if (model.getId().trim().isEmpty()) {
                ApiModule.addMapPoint(getLifecycleActivity(), mapId, model.getLatitude(), model.getLongitude(), model.getTitle(), model.getTitle(), "", new ApiResponseListener() {
                    @Override
                    public void onResponse(TaskResult result) {
                        getHelper().reloadApi();
                    }
                });
            } else {
                LatLng latLng = new LatLng(model.getLatitude(), model.getLongitude());
                fetchLocationUpdation(model, latLng, ACTION_UPDATE_MARKER);
            }
        }

        @Override
        public void onRemoveMarker(Object object) {
            MarkerModels model = (MarkerModels) object;
            String id = model.getId();
            // Removal is requested only for points with a non-blank id, and the reload runs only
            // when the server reports success, unlike add and update which reload on any response.
            if (!id.trim().isEmpty()) {
                ApiModule.removeMapPoint(getLifecycleActivity(), id+"", new ApiResponseListener() {
                    @Override
                    public void onResponse(TaskResult result) {
                        if (result.isSuccess()) {
                            getHelper().reloadApi();
                        }
                    }
                });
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
    public void onCameraMoveStarted(int reason) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Posts the load with zero delay on a Handler for the calling thread's looper, so it runs
     * after the current work, such as onCreateView returning.
     */
    public void setReloadApi() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Element 0 is the API name and each later element becomes "arg1", "arg2" and so
                // on, with any element containing "##" passed through replacedynamicsetting first;
                // for example {"getmap", "5"} sends "getmap" with arg1 = "5".
                String[] load_option = getHelper().getLoadOption();
                String name = load_option[0];
                String args = "";
                HashMap<String, String> dp = new HashMap<String, String>();
                for (int i = 1; i < load_option.length; i++) {
                    args = load_option[i];
                    if (args.contains("##")) {
                        args = configutil.replacedynamicsetting(args);
                    }
                    dp.put("arg" + i, args);
                }
                getHelper().xapi_send(getLifecycleActivity(), name, dp, true, new ApiResponseListener() {
                    @Override
                    public void onResponse(TaskResult result) {
                        try {
                            if (!result.isSuccess()) {
                                Toast.makeText(getLifecycleActivity(), result.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                if (!result.isSuccess())
                                    return;
                                JSONObject componentObject = (JSONObject) result.getData();
                                // The title bar is updated only while the current activity is a
                                // baseactivity.
                                if (componentObject.has("basecontroller_titlebar_text")) {
                                    titleBarText = componentObject.getString("basecontroller_titlebar_text");
                                    if (applicationcorebuild.getactivity() instanceof baseactivity) {
                                        getHelper().updateHeader(titleBarText);
                                    }
                                }
                                if (componentObject.has("elements")) {
                                    JSONArray elements = componentObject.getJSONArray("elements");
                                    for (int i = 0; i < elements.length(); i++) {
                                        JSONObject elem = elements.getJSONObject(i);
                                        String elemType = elem.getString("type");
                                        // Only elements of type "image" are rendered, into
                                        // ll_root.
                                        if (elemType.equals("image")) {
                                            common.getImageset(getLifecycleActivity(), elem, ll_root);
                                        }
                                    }
                                }
                                try {
                                    if (componentObject.has("name")) {
                                        String name = componentObject.getString("name");
                                    }
                                    if (componentObject.has("id")) {
                                        mapId = componentObject.getString("id");
                                    }
                                    // The my-location dot is enabled only when the value is "1",
                                    // either location permission is granted and the map is ready.
                                    if (googleMap != null && componentObject.has("currentlocation_showdot")) {
                                        int permissionCheck = ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                                        int permissionCheck2 = ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
                                        if ((permissionCheck == PackageManager.PERMISSION_GRANTED || permissionCheck2 == PackageManager.PERMISSION_GRANTED) && componentObject.getString("currentlocation_showdot").equals("1")) {
                                            googleMap.setMyLocationEnabled(true);
                                        }
                                    }

                                    // Clearing the list and the map before adding markers keeps
                                    // repeated reloads from duplicating markers and removes the
                                    // previous route polyline.
                                    mapPoints.clear();
                                    if (googleMap != null) {
                                        googleMap.clear();
                                    }
                                    if (componentObject.has("mappoints")) {
                                        JSONArray locationsArray = componentObject.getJSONArray("mappoints");
                                        for (int i = 0; i < locationsArray.length(); i++) {
                                            JSONObject po = locationsArray.getJSONObject(i);
                                            MarkerBaseModel model = new MarkerBaseModel(po);
                                            mapPoints.add(model);
                                            if (googleMap != null) populateMarker(model);
                                        }
                                    }
                                    if (componentObject.has("locationservices_preprompt_text")) {
                                        // The pre-prompt text is saved as the "location_prompt"
                                        // setting before the helper's enableGPS runs.
                                        xData.getInstance().saveSetting("location_prompt", componentObject.getString("locationservices_preprompt_text"));
                                    }
                                    getHelper().enableGPS(getLifecycleActivity());

                                    savedLatitude = componentObject.has("lat") ? componentObject.getString("lat") : "0.0";
                                    savedLongitude = componentObject.has("long") ? componentObject.getString("long") : "0.0";

                                    // The route origin comes from the stored "lat" and "lng"
                                    // settings; a blank setting keeps "0.0".
                                    String newLatitude = "0.0";
                                    String newLongitude = "0.0";
                                    if (!xData.getInstance().getSetting("lat").trim().isEmpty()) {
                                        newLatitude = xData.getInstance().getSetting("lat");
                                    }
                                    if (!xData.getInstance().getSetting("lng").trim().isEmpty()) {
                                        newLongitude = xData.getInstance().getSetting("lng");
                                    }

                                    // No route is requested when both origin texts are exactly
                                    // "0.0", which covers the case where neither setting was
                                    // stored.
                                    if (newLatitude.equals("0.0") && newLongitude.equals("0.0")) {
                                        return;
                                    }
                                    // Getting URL for the route between both points
                                    String url = GoogleUtils.getUrl(new LatLng(Double.parseDouble(newLatitude), Double.parseDouble(newLongitude)),
                                            new LatLng(Double.parseDouble(savedLatitude), Double.parseDouble(savedLongitude)));
                                    Log.d("onMapClick", url.toString());
                                    FetchUrl FetchUrl = new FetchUrl();
                                    // Start downloading the route data
                                    FetchUrl.execute(url);

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        }, 0);
    }
}
