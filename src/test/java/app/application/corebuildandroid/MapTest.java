package app.application.corebuildandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.EditText;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import app.application.corebuildandroid.fragments.mapfragment;
import app.application.corebuildandroid.model.DeviceUserManager;
import app.application.corebuildandroid.utils.DataParser;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import xapi.standin.XapiServer;

/**
 * Map screens, turnonlocation, GPS cache, directions, from the start. The map is
 * Google Play services' to draw, which Robolectric has not: AppRun.MapHandOver and MapCellHandOver hand the screens
 * and map cells the map the SDK would give them once ready, and keeps what they hand it. Location and addresses come from
 * Robolectric's LocationManager and Geocoder shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MapTest.AddressBook.class, AppRun.MapHandOver.class, AppRun.MapCellHandOver.class})
public class MapTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private AppRun app;

    @After
    public void stop() {
        if (app != null) app.server.stop();
    }

    /** The arguments of every call named name the maps and their factories got, oldest first. */
    private static List<Object[]> args(String name) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] c : AppRun.mapCalls) if (c[0].equals(name)) found.add((Object[]) c[1]);
        return found;
    }

    /** The example site plus a "How Long" slot, the How Long page, a GPS log page and extra pages. */
    private void start(String... pages) throws Exception {
        JSONObject site = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/site/example.json"))));
        for (JSONObject c : new JSONObject[]{site.getJSONObject("config"), site.getJSONObject("config").getJSONObject("savesetting")})
            c.put("nav_5_title", "How Long").put("nav_5_action", "basecontroller|x|howlong");
        site.getJSONObject("pages").put("howlong", new JSONObject("{id:'route', basecontroller_titlebar_text:'To the tower', lat:'52.5208', long:'13.4094',"
                + " mappoints:[{id:'dest', latitude:'52.5208', longitude:'13.4094', pointname:'TV Tower', image:'', configaction:''}]}"));
        site.getJSONObject("pages").put("gpslog", new JSONObject("{success:'1'}"));
        for (int i = 0; i + 1 < pages.length; i += 2) site.getJSONObject("pages").put(pages[i], new JSONObject(pages[i + 1]));
        Path file = Files.createTempFile("mapsite", ".json");
        Files.write(file, site.toString().getBytes());
        app = AppRun.start(0, file);
        await(() -> app.tabs().size() > 2 ? true : null);
        AddressBook.addresses = Arrays.asList(address("Berlin", "Berlin", "Germany"));
        ShadowToast.reset();
    }

    /** A fix from the GPS provider, time in ms. */
    private void locate(double lat, double lng, long time) throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(time);
        fix.setElapsedRealtimeNanos(time * 1000000);
        shadowOf((LocationManager) context.getSystemService(LocationManager.class)).simulateLocation(fix);
        app.settle();
    }

    /** The addresses every Geocoder answers. */
    @Implements(Geocoder.class)
    public static class AddressBook {
        static List<Address> addresses = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            return addresses;
        }
    }

    private static Address address(String locality, String area, String country) {
        Address address = new Address(Locale.US);
        address.setLocality(locality);
        address.setAdminArea(area);
        address.setCountryName(country);
        return address;
    }

    private void allowLocation(boolean allow) {
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (allow) shadowOf(context).grantPermissions(location);
        else shadowOf(context).denyPermissions(location);
    }

    private <T> T await(Supplier<T> what) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        T value;
        while ((value = what.get()) == null && System.currentTimeMillis() < end) app.settle();
        return value;
    }

    private XapiServer.Request last(String action) {
        XapiServer.Request found = null;
        for (XapiServer.Request r : app.server.requests()) if (r.action().equals(action) || r.path().endsWith(action)) found = r;
        return found;
    }

    // ------------------------------------------- map screen

    @Test
    public void mapTabHandsThePagesMarkersToTheMapAndTheirTapsRunTheirActions() throws Exception {
        start();
        app.input("tab 2");
        assertEquals("places", last("places").action());
        assertEquals(Arrays.asList("Brandenburg Gate", "TV Tower"), app.map().titles());
        assertEquals("Places", app.title());

        app.input("marker Brandenburg Gate");
        assertEquals("Brandenburg Gate", ShadowToast.getTextOfLatestToast());
        app.input("info TV Tower");
        assertEquals("map tower||", last("trackaction").params().get("activity") + " " + last("trackaction").params().get("data"));
    }

    @Test
    public void reloadBackNavigationAndNewArgumentsRedrawTheMarkersOnce() throws Exception {
        start();
        app.input("tab 2");
        mapfragment map = (mapfragment) app.home.getCurrentFragment();
        app.input("refresh");
        assertEquals(Arrays.asList("Brandenburg Gate", "TV Tower"), app.map().titles());
        assertEquals(2, map.markerModels.size());

        app.input("basecontroller|launch|table|home");
        app.input("back");
        assertEquals(Arrays.asList("Brandenburg Gate", "TV Tower"), app.map().titles());

        app.input("basecontroller|updateoptionarg|4|c");
        app.input("basecontroller|updateoptionarg|2|a|refresh");
        Map<String, String> args = last("places").params();
        assertEquals("a||null", args.get("arg1") + "|" + args.get("arg2") + "|" + args.get("arg3"));
    }

    @Test
    public void pointsDrawTheirRangeCirclesAndTheCameraCentresOnTheFocusPin() throws Exception {
        start("spots", "{zoomlevel:'2', mappoints:[{latitude:'10', longitude:'20', pointname:'A', rangemarker:'5|#ff0000|0.3'},"
                + " {latitude:'11', longitude:'21', pointname:'B', rangemarker:'2', focus:'1'}]}");
        allowLocation(true);
        app.input("basecontroller|launch|map|spots");
        List<Object[]> circles = args("addCircle");
        CircleOptions a = (CircleOptions) circles.get(0)[0], b = (CircleOptions) circles.get(1)[0];
        assertEquals(5 * 1609.344, a.getRadius(), 0.01);
        assertEquals(0x4DFF0000, a.getFillColor());
        assertEquals(2 * 1609.344, b.getRadius(), 0.01);
        assertEquals(0x26007AFE, b.getFillColor());
        List<Object[]> fits = args("newLatLngBounds");
        LatLng centre = ((LatLngBounds) fits.get(fits.size() - 1)[0]).getCenter();
        assertEquals(11, centre.latitude, 0.001);
        assertEquals(21, centre.longitude, 0.001);
    }

    // ------------------------------------------- How Long

    @Test
    public void howLongDrawsTheRouteAndShowsTheDurationFromTheLastFix() throws Exception {
        start();
        allowLocation(true);
        locate(52.5163, 13.3777, 1000);
        app.input("turnonlocation");
        app.input("tab 4");
        app.input("tap How Long");
        assertEquals(Arrays.asList("TV Tower"), app.map().titles());
        Map<String, String> asked = last("directions/json").params();
        assertEquals("52.5163,13.3777 52.5208,13.4094", asked.get("origin") + " " + asked.get("destination"));
        List<LatLng> route = ((PolylineOptions) args("addPolyline").get(0)[0]).getPoints();
        assertEquals(Arrays.asList(new LatLng(52.5163, 13.3777), new LatLng(52.5208, 13.4094)), route);

        Locale.setDefault(Locale.GERMANY); // a comma for the decimal point
        locate(52.5, 13.4, 60000);
        assertEquals("To the tower 3 mins (2.4 km)", await(() -> app.title().contains("min") ? app.title() : null));
        assertEquals("52.5,13.4", last("distancematrix/json").params().get("origins"));
    }

    @Test
    public void longPressAddsANamedPointOnlyWhereTheAddressHasALocality() throws Exception {
        start();
        app.input("tab 4");
        app.input("tap How Long");
        AddressBook.addresses = Arrays.asList(address("", "Bavaria", "Germany"));
        app.input("longpress 48.1,11.5");
        await(() -> app.map().markers.size() > 1 ? true : null);
        assertEquals(Arrays.asList("TV Tower", ""), app.map().titles());
        app.input("info "); // the plain marker has no action, and its tap does nothing
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof AlertDialog));

        AddressBook.addresses = Arrays.asList(address("Munich", "Bavaria", "Germany"));
        app.input("longpress 48.1374,11.5755");
        AlertDialog popup = await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("Munich, Bavaria", shadowOf(popup).getTitle().toString());
        ((EditText) ((ViewGroup) popup.findViewById(android.R.id.custom)).getChildAt(0)).setText("Office");
        long loads = howLongLoads();
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        Map<String, String> add = last("mappointadd").params();
        assertEquals("route Office 48.1374 11.5755", add.get("mapid") + " " + add.get("pointname") + " " + add.get("latitude") + " " + add.get("longitude"));
        assertEquals(loads + 1, howLongLoads()); // the added point reloads the screen
    }

    private long howLongLoads() {
        return app.actions().stream().filter("howlong"::equals).count();
    }

    @Test
    public void howLongFromTheMoreTabReloadsOnRefreshAndBackReturnsToTheMoreList() throws Exception {
        start();
        app.input("tab 4");
        app.input("tap How Long");
        long loads = howLongLoads();
        app.input("refresh");
        assertEquals(loads + 1, howLongLoads());
        app.input("back");
        assertEquals("More", app.title());
        assertTrue(app.texts().toString(), app.texts().contains("How Long"));
    }

    // ------------------------------------------- location

    @Test
    public void turnonlocationKeepsTheFixAndItsCountryOrRunsTheRefusalAction() throws Exception {
        start();
        allowLocation(true);
        AddressBook.addresses = Arrays.asList(address("Paris", "Ile-de-France", "France"));
        locate(48.8566, 2.3522, 1000); // the last known fix: nothing listens yet
        app.input("turnonlocation");
        assertEquals("48.8566 2.3522", xData.getInstance().getSetting("lat") + " " + xData.getInstance().getSetting("lng"));
        assertEquals(48.8566, DeviceUserManager.getInstance().getUser().getLatitude(), 1e-9);
        assertEquals("France", await(() -> xData.getInstance().getSetting(config.user_country).isEmpty() ? null : xData.getInstance().getSetting(config.user_country)));
        app.input("turnonlocation|toaster|Location on");
        assertEquals("Location on", ShadowToast.getTextOfLatestToast());

        allowLocation(false);
        xData.getInstance().saveSetting(xData.turnonlocationsuccess, "toaster|Location is off");
        app.input("turnonlocation");
        assertEquals("Location is off", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------- GPS cache

    @Test
    public void gpsCacheKeepsFixesWhileOnAndFlushSendsThem() throws Exception {
        start();
        allowLocation(true);
        app.input("gps_cache|start|gpslog|0");
        assertEquals("on", configutil.getcheckstring("gps_cache_status"));
        locate(1, 2, 20000);
        locate(3, 4, 40000);
        app.input("gps_cache|flush");
        JSONObject sent = new org.json.JSONArray(last("gpslog").params().get("gpscache")).getJSONObject(1);
        assertEquals("3.0 4.0", sent.getDouble("lat") + " " + sent.getDouble("long"));
        assertEquals("", xData.getInstance().getSetting("gps_cache"));

        app.input("gps_cache|stop");
        assertEquals("off", configutil.getcheckstring("gps_cache_status"));
        locate(5, 6, 60000);
        assertEquals("", xData.getInstance().getSetting("gps_cache"));
        app.home.recreate(); // the destroyed screen hears no more fixes
        app.settle();
        assertTrue(shadowOf((LocationManager) context.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void flushKeepsWhatTheServerRefusedAndWhatCameWhileItWasOut() throws Exception {
        start();
        allowLocation(true);
        app.input("gps_cache|start|nosuchlog|0");
        locate(1, 2, 20000);
        app.input("gps_cache|flush");
        assertEquals(1, new org.json.JSONArray(xData.getInstance().getSetting("gps_cache")).length());

        xData.getInstance().saveSetting("gps_cache_action", "gpslog");
        configutil.configaction("gps_cache|flush");
        locate(3, 4, 40000);
        org.json.JSONArray left = new org.json.JSONArray(xData.getInstance().getSetting("gps_cache"));
        assertEquals("1 3.0", left.length() + " " + left.getJSONObject(0).getDouble("lat"));
    }

    // ------------------------------------------- directions

    @Test
    public void directionsOpenTheNavigationApp() throws Exception {
        start();
        app.input("navigate|Alexanderplatz 1, Berlin");
        app.input("directions|x|Pariser Platz");
        app.input("map|opendirections|52.52|13.41");
        List<String> opened = new ArrayList<>();
        for (Intent i; (i = shadowOf(context).getNextStartedActivity()) != null; ) if (Intent.ACTION_VIEW.equals(i.getAction())) opened.add(0, i.getDataString());
        assertEquals(Arrays.asList("google.navigation:q=Alexanderplatz%201%2C%20Berlin", "google.navigation:q=Pariser%20Platz",
                "https://www.google.com/maps/dir/?api=1&destination=52.52,13.41"), opened);
    }

    @Test
    public void mapCellDrawsTheRouteFromTheLastFix() throws Exception {
        start("mapcell", "{celllist:[{cellid:'mc', type:'map', lat:'52.5163', long:'13.3777', zoomlevel:'13', cell_height:'200'}]}");
        app.input("basecontroller|launch|table|mapcell");
        List<Object[]> centred = args("newLatLngZoom");
        assertEquals(Arrays.asList(new LatLng(52.5163, 13.3777), 13f), Arrays.asList(centred.get(centred.size() - 1)));
        app.input("savesetting|lat|52.5200");
        app.input("savesetting|lng|13.4050");
        app.input("map|drawdirections|52.5163|13.3777");
        List<PolylineOptions> lines = await(() -> app.map().lines.isEmpty() ? null : app.map().lines);
        Map<String, String> asked = last("directions/json").params();
        assertEquals("52.52,13.405 52.5163,13.3777", asked.get("origin") + " " + asked.get("destination"));
        assertEquals(1, lines.size());
        assertEquals(Arrays.asList(new LatLng(52.52, 13.405), new LatLng(52.5163, 13.3777)), lines.get(0).getPoints());
    }

    @Test
    public void mapAmongAPagesElementsIsShown() throws Exception {
        start("mapel", "{celllist:[{cellid:'l', type:'label', text:'Above', cell_height:'40'}],"
                + " elements:[{cellid:'me', type:'map', lat:'48.8584', long:'2.2945', zoomlevel:'12', cell_height:'200'}]}");
        app.input("basecontroller|launch|table|mapel");
        assertTrue("the map is on the page", await(app::map) != null);
        List<Object[]> centred = args("newLatLngZoom");
        assertEquals(Arrays.asList(new LatLng(48.8584, 2.2945), 12f), Arrays.asList(centred.get(centred.size() - 1)));
    }

    // ------------------------------------------- route and matrix parsing

    @Test
    public void parserDecodesEachRoutesStepsAndReadsEachMatrixElement() throws Exception {
        List<List<HashMap<String, String>>> routes = new DataParser().parse(new JSONObject("{routes:[{legs:[{steps:["
                + "{polyline:{points:'_p~iF~ps|U_ulLnnqC'}}, {polyline:{points:'_p~iF~ps|U'}}]}]}]}"));
        List<String> points = new ArrayList<>();
        for (HashMap<String, String> point : routes.get(0)) points.add(point.get("lat") + "," + point.get("lng"));
        assertEquals(Arrays.asList("38.5,-120.2", "40.7,-120.95", "38.5,-120.2"), points);

        List<List<HashMap<String, String>>> rows = new DataParser().parse(new JSONObject("{rows:[{elements:["
                + "{status:'OK', distance:{text:'8.3 km'}, duration:{text:'12 mins'}}, {status:'NOT_FOUND'}]}]}"));
        assertEquals("8.3 km 12 mins", rows.get(0).get(0).get("distance") + " " + rows.get(0).get(0).get("duration"));
        assertEquals("NOT_FOUND null", rows.get(0).get(1).get("status") + " " + rows.get(0).get(1).get("duration"));
    }
}
