/*
 * Scans for nearby Bluetooth LE devices for a fixed period, lists each distinct address, and
 * connects to a tapped device through a bound appmgmtbluetoothleservice. Connection results come
 * back as broadcasts, which are received only between onResume and onPause. The first connect
 * binds the service, and onServiceConnected then connects to remotebluetoothaddress. After service
 * discovery, displayGattServices fills an expandable list whose rows read, write or subscribe to
 * characteristics through that service. bluetoothdevicelist is also the scan adapter's backing
 * list, so its changes show after notifyDataSetChanged.
 */
package app.application.corebuildandroid.fragments;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.application.corebuildandroid.R;
import app.application.corebuildandroid.activities.baseactivity;
import app.application.corebuildandroid.applicationcorebuild;
import app.application.corebuildandroid.interfaces.AdapterItemClick;
import app.application.corebuildandroid.interfaces.ItemChanged;
import app.application.corebuildandroid.model.bluetoothlemodel;
import app.application.corebuildandroid.services.appmgmtbluetoothleservice;
import app.application.corebuildandroid.services.samplegattattributes;
import app.application.corebuildandroid.utils.SecondaryProgressDialog;
import app.application.corebuildandroid.utils.common;
import app.application.corebuildandroid.utils.config;
import app.application.corebuildandroid.utils.configutil;
import app.application.corebuildandroid.utils.xData;
import app.application.corebuildandroid.views.DividerItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the scan, connection and GATT-browsing state for one screen. The ExpandableListAdapter
 * inner class uses mBluetoothLeService and mNotifyCharacteristic directly, which requires a
 * non-static inner class.
 */
public class appmgmtblelistfragment extends BaseFragment implements ItemChanged, View.OnClickListener {

    /**
     * Kept across onCreateView calls so the layout is inflated, bound and wired only once; later
     * calls return this same view.
     */
    public View rootView;
    @BindView(R.id.recyview_scanlistitem)
    public RecyclerView recyviewscanlist;
    @BindView(R.id.relative_detailedview)
    public RelativeLayout relative_detailedview;
    @BindView(R.id.txt_data)
    public TextView txt_data;
    @BindView(R.id.txt_scan)
    public TextView txt_scan;
    @BindView(R.id.txt_disconnect)
    public TextView txt_disconnect;
    private BluetoothAdapter bluetoothadapter;
    private boolean isbluetoothscanning = false;
    /**
     * Scan duration in milliseconds: 10000 ms, so the delayed stop in scannearbybluetooth fires
     * ten seconds after startScan.
     */
    private final long bluetoothscanperiod = 10000;
    /**
     * Per-scan record of the devices already seen, used by isbleaddressalreadyexist to drop repeat
     * results for the same address; scannearbybluetooth replaces it with an empty array at each
     * scan start.
     */
    private JSONArray jsonarray = new JSONArray();
    /**
     * Parsed scan results. The scan adapter is built over this same list object, so adding here
     * needs only a notify to appear on screen. initbluetoothadapter clears it before each scan,
     * and connecttobluetoothdevice and showconnectedble search it by uuid.
     */
    private ArrayList<bluetoothlemodel> bluetoothdevicelist = new ArrayList<>();
    /**
     * Characteristics grouped per service, in the order displayGattServices walks them, so index
     * [group][child] matches the expandable list's group and child positions; rebuilt from scratch
     * on each discovery.
     */
    private ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics = new ArrayList<>();
    /**
     * Request code for the system enable-Bluetooth dialog; onActivityResult compares against it.
     */
    private static final int REQUEST_ENABLE_BT = 201;
    /**
     * Set by the connected and disconnected broadcasts, and cleared when a disconnect is requested.
     */
    private boolean hasbluetoothremoteconnected = false;
    /**
     * Address of the device being connected. connecttobluetoothdevice resets it to empty and sets
     * it before binding, and onServiceConnected reads it later, so it must be set before the bind
     * completes.
     */
    private String remotebluetoothaddress = "";
    /**
     * True between onServiceConnected and onServiceDisconnected; decides whether a connect binds
     * the service or calls connect on the already bound one.
     */
    private boolean isbluetoothserviceconnected = false;
    /**
     * The row chosen for connection; showconnectedble marks only the row with its uuid as
     * connected. A new scan resets it to null.
     */
    public bluetoothlemodel connectedDevice = null;
    private appmgmtbluetoothleservice mBluetoothLeService;
    /**
     * The one characteristic whose notifications this screen last enabled; the read handlers turn
     * its notifications off and null it before reading another.
     */
    private BluetoothGattCharacteristic mNotifyCharacteristic;
    @BindView(R.id.gatt_services_list)
    public ExpandableListView expandable_services_list;
    public ExpandableListAdapter servicesAdapter;
    /**
     * Resolves a tapped child row to its characteristic by indexing mGattCharacteristics with the
     * group and child positions, reads it, then enables notifications on it and remembers it in
     * mNotifyCharacteristic. Returns true when handled, and false only when mGattCharacteristics
     * is null.
     */
    private final ExpandableListView.OnChildClickListener servicesListClickListner =
            new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                            int childPosition, long id) {
                    if (mGattCharacteristics != null) {
                        final BluetoothGattCharacteristic characteristic =
                                mGattCharacteristics.get(groupPosition).get(childPosition);
                        final int charaProp = characteristic.getProperties();
                        if ((charaProp | BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                            // If there is an active notification on a characteristic, clear it first.
                            if (mNotifyCharacteristic != null) {
                                mBluetoothLeService.setCharacteristicNotification(
                                        mNotifyCharacteristic, false);
                                mNotifyCharacteristic = null;
                            }
                            mBluetoothLeService.readCharacteristic(characteristic);
                        }
                        if ((charaProp | BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                            mNotifyCharacteristic = characteristic;
                            mBluetoothLeService.setCharacteristicNotification(
                                    characteristic, true);
                        }
                        return true;
                    }
                    return false;
                }
            };
    private blescanlistadapter scanadapter;
    /**
     * Results are kept only while isbluetoothscanning is true, so results delivered after the
     * timed stop are dropped.
     */
    private ScanCallback mLeScanCallback =
            new ScanCallback() {
                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                    // A failure is reported only as a toast; the loader stays up until the timed
                    // stop closes it.
                    configutil.configaction(common.updateconfigaction("toaster|BLE scan failed!"));
                }

                @Override
                public void onScanResult(int callbackType, final ScanResult result) {
                    // Any exception from one result, including JSON errors, is logged and that
                    // result is skipped while scanning continues.
                    try {
                        if (isbluetoothscanning) {
                            // Dedup is by address, case-insensitive, so a device advertising
                            // repeatedly is added once per scan. Example: a second result from
                            // AA:BB:CC:DD:EE:FF is ignored once the first has been stored.
                            if (!isbleaddressalreadyexist(jsonarray, result.getDevice().getAddress())) {
                                JSONObject jsonobject = new JSONObject();
                                ParcelUuid[] uuids = result.getDevice().getUuids();
                                String uuid = "";
                                if (uuids != null && uuids.length > 0) {
                                    uuid = uuids[0].getUuid().toString().toUpperCase();
                                }
                                // The stored uuid is a name-based (MD5) UUID built from the device
                                // address and the raw advertisement bytes, and upper-cased. Row
                                // labels, connecttobluetoothdevice and showconnectedble all match
                                // devices by this value, so two devices with identical scan records
                                // still get distinct keys.
                                uuid = UUID.nameUUIDFromBytes((result.getDevice().getAddress() + Arrays.toString(result.getScanRecord().getBytes())).getBytes()).toString().toUpperCase();
                                jsonobject.put("uuid", uuid);
                                // A null device name is stored as Unknown, so row labels never
                                // show null.
                                jsonobject.put("name", "" + (result.getDevice().getName() == null ? "Unknown" : result.getDevice().getName()));
                                jsonobject.put("address", "" + result.getDevice().getAddress());
                                // RSSI is stored as a JSON number; getString on the list entry
                                // below reads it back as text, for example -67 becomes "-67".
                                jsonobject.put("strength", result.getRssi());
                                jsonarray.put(jsonobject);
                                // The list entry keeps the BluetoothDevice itself, which
                                // connecttobluetoothdevice later uses to get the address. Nothing
                                // notifies the adapter here; new rows appear when the scan-stop
                                // runnable calls notifyDataSetChanged.
                                bluetoothdevicelist.add(new bluetoothlemodel(jsonobject.getString("uuid"), jsonobject.getString("name"), jsonobject.getString("address"), jsonobject.getString("strength"), result.getDevice()));
                                Log.d("BLUETOOTH-->>", result.getDevice().getName() + " " + uuid + " " + result.getDevice().getAddress());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment.
     */
    public appmgmtblelistfragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appmgmt_ble_list;
    }

    /***********************************************
     * linking recyclerview adapter and model class.
     * *********************************************
     */
    public class blescanlistadapter extends RecyclerView.Adapter<blescanlistadapter.MyViewHolder> {


        /**
         * Shares the list passed to the constructor rather than copying it; onCreateView passes
         * bluetoothdevicelist, so clear and addItems here change the fragment's list too.
         */
        public List<bluetoothlemodel> items = new ArrayList<>();

        public AdapterItemClick itemClickListener;

        public blescanlistadapter(Context context, List<bluetoothlemodel> items, AdapterItemClick itemClickListener) {
            this.items = items;
            this.itemClickListener = itemClickListener;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_name, tv_mac_address, tv_uuid, txt_connect;
            public RelativeLayout root_view;

            public MyViewHolder(View view) {
                super(view);

                tv_name = view.findViewById(R.id.tv_name);
                tv_mac_address = view.findViewById(R.id.tv_mac_address);
                tv_uuid = view.findViewById(R.id.tv_uuid);
                txt_connect = view.findViewById(R.id.txt_connect);
                root_view = view.findViewById(R.id.root_view);
            }
        }

        /**
         * Swaps in a new backing list; after this the adapter no longer follows
         * bluetoothdevicelist unless that same list is passed.
         */
        public void updateList(List<bluetoothlemodel> list) {
            items = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Each row shows name, generated uuid and address. The connect label is a green
            // "Connected" when the model is flagged connected, otherwise "Connect" in the splash
            // color; both branches set text and color because holders are reused.
            holder.tv_name.setText(items.get(position).getName().toString());
            holder.tv_uuid.setText(items.get(position).getUuid().toString());
            holder.tv_mac_address.setText(items.get(position).getAddress().toString());
            if (items.get(position).isIsconnected()) {
                holder.txt_connect.setText("Connected");
                holder.txt_connect.setTextColor(applicationcorebuild.getactivity().getColor(R.color.green));
            } else {
                holder.txt_connect.setText("Connect");
                holder.txt_connect.setTextColor(applicationcorebuild.getactivity().getColor(R.color.splashColor));
            }
            holder.root_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Only the connect label reacts to taps. It hands the row's model to
            // itemClickListener, which drops any current link and connects to this device.
            holder.txt_connect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClicked(items.get(position));
                }
            });

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_adapter_ble_list, parent, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Null input leaves the list unchanged; otherwise items is cleared, refilled with mList's
         * elements, and redrawn.
         */
        public void addItems(ArrayList<bluetoothlemodel> mList) {
            if (mList == null) {
                return;
            }
            clear();
            items.addAll(mList);
            notifyDataSetChanged();
        }

        public void clear() {
            items.clear();
            notifyItemRangeRemoved(0, items.size());
            notifyDataSetChanged();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Runs only on first creation: sets the window to resize for the keyboard, binds views,
        // and attaches the scan adapter over bluetoothdevicelist. Later calls skip this block and
        // return the cached view.
        if (rootView == null) {
            applicationcorebuild.getactivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            // Fills every @BindView field; all uses of recyviewscanlist, txt_scan and the other
            // bound views below depend on this running first.
            ButterKnife.bind(this, rootView);
            scanadapter = new blescanlistadapter(applicationcorebuild.getactivity(), bluetoothdevicelist, itemClickListener);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(applicationcorebuild.getactivity());
            recyviewscanlist.setLayoutManager(mLayoutManager);

            recyviewscanlist.setHasFixedSize(true);
            recyviewscanlist.addItemDecoration(new DividerItemDecoration(
                    applicationcorebuild.getactivity()));

            recyviewscanlist.setAdapter(scanadapter);


            /***********************************************
             * Click actions.
             * *********************************************
             */
            txt_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scan starts with an empty message, so no extra action is sent when the scan
                    // ends.
                    initbluetoothadapter("");
                }
            });
            txt_disconnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    disconnecttobluetoothdevice();
                }
            });
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful answer to the enable-Bluetooth request is acknowledged, with a toast;
        // no scan is started from here.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            Toast.makeText(applicationcorebuild.getactivity(), "Allowed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onHeaderBtnClick(int buttonID) {
        super.onHeaderBtnClick(buttonID);
    }

    @Override
    public void onItemChanged(Object dataChangedbyObject) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unbinds only when the LE feature setting is "1". If the service was never bound,
            // unbindService throws IllegalArgumentException, and the catch logs it so destroy
            // still completes.
            if (xData.getInstance().getSetting(config.FEATURE_BLUETOOTH_LE).equalsIgnoreCase("1")) {
                applicationcorebuild.getactivity().unbindService(mBluetoothServiceConnection);
                mBluetoothLeService = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Unregisters the receiver registered in onResume under the same setting check; if
            // registration never happened, the resulting exception is caught and logged.
            if (xData.getInstance().getSetting(config.FEATURE_BLUETOOTH_LE).equalsIgnoreCase("1")) {
                applicationcorebuild.getactivity().unregisterReceiver(mGattUpdateReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: once the permission check reports data, prompts to turn Bluetooth
        // on if the adapter is off. The receiver is then registered so GATT broadcasts are handled
        // while the fragment is visible.
        enablepermissionwithbluetooth("");
        try {
            if (xData.getInstance().getSetting(config.FEATURE_BLUETOOTH_LE).equalsIgnoreCase("1")) {
                // From Android 13, a receiver registered at runtime must declare whether it is
                // exported; RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    applicationcorebuild.getactivity().registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    applicationcorebuild.getactivity().registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***********************************************
     * FeatureBluetooth Work.
     * *********************************************
     */
    public void enablepermissionwithbluetooth(String message) {
        // Only prepares the adapter: after the permission callback returns non-null data, it
        // fetches the adapter and asks the system to enable Bluetooth if it is off. It never
        // starts a scan.
        baseactivity.getInstance().checkbluetoothlocationpermission(new ItemChanged() {
            @Override
            public void onItemChanged(Object eventData) {
                if (eventData != null) {
                    if (applicationcorebuild.getactivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                        final BluetoothManager bluetoothManager =
                                (BluetoothManager) applicationcorebuild.getactivity().getSystemService(Context.BLUETOOTH_SERVICE);
                        bluetoothadapter = bluetoothManager.getAdapter();
                        if (bluetoothadapter != null && !bluetoothadapter.isEnabled()) {
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            applicationcorebuild.getactivity().startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                        }
                    }
                }
            }
        });
    }

    public void enablebluetoothpermission(String message) {
        // Used when permission is missing. Once the permission check's callback reports non-null
        // data, it reruns initbluetoothadapter with the same message, so the whole scan flow
        // repeats after the grant.
        baseactivity.getInstance().checkbluetoothlocationpermission(new ItemChanged() {
            @Override
            public void onItemChanged(Object eventData) {
                if (eventData != null) {
                    initbluetoothadapter(message);
                }
            }
        });
    }

    public void initbluetoothadapter(String message) {

        // Nothing happens unless the LE feature setting is "1". The device list is cleared and
        // redrawn before any check, so a blocked scan still empties the screen. Then permission,
        // LE hardware, adapter presence and adapter state are checked in that order;
        // scannearbybluetooth runs only when all pass, and a disabled adapter only opens the
        // enable dialog.
        if (xData.getInstance().getSetting(config.FEATURE_BLUETOOTH_LE).equalsIgnoreCase("1")) {
            bluetoothdevicelist.clear();
            scanadapter.notifyDataSetChanged();
            //Checking Whether Bluetooth Permission is enabled or not ?
            if (!baseactivity.getInstance().isbluetoothlocationpermissionenabled(applicationcorebuild.getactivity())) {
                enablebluetoothpermission(message);
            } else {
                try {
                    if (!applicationcorebuild.getactivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                        configutil.configaction(common.updateconfigaction("toaster|BLE not supported!"));
                    } else {
                        final BluetoothManager bluetoothManager =
                                (BluetoothManager) applicationcorebuild.getactivity().getSystemService(Context.BLUETOOTH_SERVICE);
                        bluetoothadapter = bluetoothManager.getAdapter();
                        // getAdapter returns null on devices without Bluetooth, which ends the
                        // flow with no message.
                        if (bluetoothadapter != null) {
                            if (!bluetoothadapter.isEnabled()) {
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                applicationcorebuild.getactivity().startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                            } else {
                                scannearbybluetooth(message);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void scannearbybluetooth(String message) {
        // Forgets the chosen device and drops any live link before scanning.
        connectedDevice = null;
        disconnecttobluetoothdevice();
        // The stop is scheduled before the scan starts. Handler() binds to the calling thread's
        // looper, so this must run on a thread that has one, such as the UI thread, which also
        // lets the runnable touch views.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing the flag first makes any late onScanResult ignore its result. The
                // loader is then closed, the scan stopped, the optional message sent, and the list
                // redrawn with everything gathered.
                isbluetoothscanning = false;
                dismissloader();
                if (bluetoothadapter != null && bluetoothadapter.getBluetoothLeScanner() != null) {
                    bluetoothadapter.getBluetoothLeScanner().stopScan(mLeScanCallback);
                }
                if (!message.trim().isEmpty()) {
                    configutil.configaction(common.updateconfigaction(message));
                }
                scanadapter.notifyDataSetChanged();
            }
        }, bluetoothscanperiod);
        isbluetoothscanning = true;
        // A fresh array resets the address dedup for this scan only.
        jsonarray = new JSONArray();
        if (bluetoothadapter != null) {
            // startScan with no filters reports every advertising device in range to
            // mLeScanCallback.
            bluetoothadapter.getBluetoothLeScanner().startScan(mLeScanCallback);
        }
        showloader("Scanning BLE...");
    }

    /**
     * Requests a disconnect only when both a device link and the service binding are up. Clearing
     * the flag at once, before the broadcast arrives, lets a connect made right afterwards, as
     * itemClickListener does, go through without the already-connected refusal. The details panel
     * is hidden in every case.
     */
    public void disconnecttobluetoothdevice() {
        if (hasbluetoothremoteconnected && isbluetoothserviceconnected) {
            if (mBluetoothLeService != null) {
                mBluetoothLeService.disconnect();
                hasbluetoothremoteconnected = false;
            }
        }
        relative_detailedview.setVisibility(View.GONE);
    }

    /**
     * Linear, case-insensitive search of the stored entries' address fields. Entries without an
     * address are skipped, and a JSON error ends the search and returns false.
     */
    public boolean isbleaddressalreadyexist(JSONArray scannedbleaarray, String address) {
        try {
            for (int i = 0; i < scannedbleaarray.length(); i++) {
                JSONObject jsonobject = scannedbleaarray.getJSONObject(i);
                if (jsonobject.has("address")) {
                    if (jsonobject.getString("address").equalsIgnoreCase(address)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the shared waiting dialog with text; dismissloader closes it. Scan end and the
     * connected or disconnected broadcasts dismiss it, while service discovery and data broadcasts
     * do not.
     */
    public void showloader(String text) {
        SecondaryProgressDialog.showWaitingDialog(applicationcorebuild.getactivity());
        SecondaryProgressDialog.showwaitingdialogmessage(text);
    }

    public void dismissloader() {
        SecondaryProgressDialog.dismissWaitDIalog();
    }

    /**
     * Looks the device up by the generated uuid from the scan, not by address. Example: with
     * Bluetooth off, the enable dialog opens, device stays null, and the not-found toast also
     * shows. With permission missing, it goes through enablebluetoothpermission, which starts a
     * new scan instead of connecting.
     */
    public void connecttobluetoothdevice(String uuid) {
        remotebluetoothaddress = "";
        if (!baseactivity.getInstance().isbluetoothlocationpermissionenabled(applicationcorebuild.getactivity())) {
            enablebluetoothpermission("");
        } else {
            BluetoothDevice device = null;
            if (bluetoothadapter != null) {
                if (bluetoothadapter.isEnabled()) {
                    for (int i = 0; i < bluetoothdevicelist.size(); i++) {
                        // Case-insensitive match; the first row with that uuid wins.
                        if (bluetoothdevicelist.get(i).getUuid().equalsIgnoreCase(uuid)) {
                            device = bluetoothdevicelist.get(i).getDevice();
                            break;
                        }
                    }
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    applicationcorebuild.getactivity().startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                }
            }
            if (device != null) {
                remotebluetoothaddress = device.getAddress();
                if (!hasbluetoothremoteconnected) {
                    // The first connect binds the service and leaves the connect call to
                    // onServiceConnected; later connects reuse the bound service directly.
                    // hasbluetoothremoteconnected is set only by the connected broadcast, so a
                    // second connect issued before that broadcast arrives is not refused here.
                    if (!isbluetoothserviceconnected) {
                        // The loader stays up until the connected or disconnected broadcast
                        // dismisses it.
                        showloader("Connecting...");
                        Intent gattServiceIntent = new Intent(applicationcorebuild.getactivity(), appmgmtbluetoothleservice.class);
                        applicationcorebuild.getactivity().bindService(gattServiceIntent, mBluetoothServiceConnection, Context.BIND_AUTO_CREATE);
                    } else {
                        if (mBluetoothLeService != null) {
                            showloader("Connecting...");
                            final boolean result = mBluetoothLeService.connect(remotebluetoothaddress);
                            Log.d("BLUETOOTH", "Connect request result=" + result);
                        }
                    }
                } else {
                    configutil.configaction(common.updateconfigaction("toaster|BLE already connected!"));
                }
            } else {
                configutil.configaction(common.updateconfigaction("toaster|BLE remote device not found!"));
            }
        }
    }

    /**
     * Links binding and connecting. When the bind completes, it stores the service, initializes
     * it, connects to remotebluetoothaddress and marks the service bound. A failed initialize is
     * only logged.
     */
    private final ServiceConnection mBluetoothServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            mBluetoothLeService = ((appmgmtbluetoothleservice.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                Log.e("BLUETOOTH", "Unable to initialize Bluetooth");
            }
            // Automatically connects to the device upon successful start-up initialization.
            mBluetoothLeService.connect(remotebluetoothaddress);
            isbluetoothserviceconnected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Called when the service's process dies unexpectedly, not on unbindService; clearing
            // both fields makes the next connect bind again.
            mBluetoothLeService = null;
            isbluetoothserviceconnected = false;
        }
    };

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connected and disconnected update the flag, the row labels and the details panel,
            // then reach dismissloader. Services discovered and data available return early and
            // leave the loader as it is; any other action is ignored.
            final String action = intent.getAction();
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED_APPMGMT".equals(action)) {
                hasbluetoothremoteconnected = true;
                configutil.configaction(common.updateconfigaction("toaster|BLE connected!"));
                showconnectedble(true);
                relative_detailedview.setVisibility(View.VISIBLE);

            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED_APPMGMT".equals(action)) {
                hasbluetoothremoteconnected = false;
                configutil.configaction(common.updateconfigaction("toaster|BLE disconnected!"));
                showconnectedble(false);
                relative_detailedview.setVisibility(View.GONE);
                // Disconnect also removes the service list and clears the last data text, so the
                // next connection starts from an empty panel.
                clearUI();
                txt_data.setText("");
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED_APPMGMT".equals(action)) {
                // Show all the supported services and characteristics on the user interface.
                displayGattServices(mBluetoothLeService.getSupportedGattServices());
                return;
            } else {
                if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE_APPMGMT".equals(action)) {
                    displayData(intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA_APPMGMT"));
                }
                return;
            }
            dismissloader();
        }
    };

    private void clearUI() {
        // The inner ExpandableListAdapter shadows android.widget.ExpandableListAdapter, so the
        // full name is needed. The cast also selects the expandable overload of setAdapter over
        // the ListAdapter one, which a bare null could not decide between.
        expandable_services_list.setAdapter((android.widget.ExpandableListAdapter) null);
    }

    /**
     * These action strings must equal the ones compared in mGattUpdateReceiver; an action missing
     * from this filter is never delivered there.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED_APPMGMT");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED_APPMGMT");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED_APPMGMT");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE_APPMGMT");
        return intentFilter;
    }

    /**
     * Null data is ignored; any other value is logged and shown through a toaster action.
     */
    private void displayData(String data) {
        if (data != null) {
            Log.e("availabledata -->>", data);
            configutil.configaction("toaster|" + data);
        }
    }

    /**
     * Walks services in the order the service returns them and builds three aligned structures:
     * group models in bluetoothleserviceuuidlist, child models keyed by service uuid, and raw
     * characteristics in mGattCharacteristics. A null list leaves the current display alone.
     */
    private void displayGattServices(List<BluetoothGattService> gattServices) {
        if (gattServices == null) return;
        String uuid = null;
        ArrayList<HashMap<String, String>> gattServiceData = new ArrayList<>();
        ArrayList<ArrayList<HashMap<String, String>>> gattCharacteristicData
                = new ArrayList<>();
        mGattCharacteristics = new ArrayList<ArrayList<BluetoothGattCharacteristic>>();

        ArrayList<bluetoothlemodel> bluetoothleserviceuuidlist = new ArrayList<bluetoothlemodel>();
        HashMap<String, ArrayList<bluetoothlemodel>> bluetoothlecharactersticsuuidlist = new HashMap<>();

        // Loops through available GATT Services.
        for (BluetoothGattService gattService : gattServices) {
            HashMap<String, String> currentServiceData = new HashMap<String, String>();
            // UUID.toString gives lower-case text; this string is both the group label and the map
            // key for the service's characteristics.
            uuid = gattService.getUuid().toString();
            currentServiceData.put(
                    "name", samplegattattributes.lookup(uuid, "Service UUID"));
            currentServiceData.put("uuid", uuid);
            gattServiceData.add(currentServiceData);
            bluetoothlemodel servicemodel = new bluetoothlemodel(currentServiceData.get("name"), currentServiceData.get("uuid"));
            bluetoothleserviceuuidlist.add(servicemodel);
            Log.d("currentServiceData-->>", currentServiceData.get("name") + " " + currentServiceData.get("uuid"));

            ArrayList<HashMap<String, String>> gattCharacteristicGroupData =
                    new ArrayList<HashMap<String, String>>();
            List<BluetoothGattCharacteristic> gattCharacteristics =
                    gattService.getCharacteristics();
            ArrayList<BluetoothGattCharacteristic> charas =
                    new ArrayList<BluetoothGattCharacteristic>();

            ArrayList<bluetoothlemodel> bluetoothlecharacterstics = new ArrayList<>();
            // Loops through available Characteristics.
            for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                charas.add(gattCharacteristic);
                HashMap<String, String> currentCharaData = new HashMap<String, String>();
                uuid = gattCharacteristic.getUuid().toString();
                int writetye = gattCharacteristic.getWriteType();
                int pt = gattCharacteristic.getProperties();

                List<BluetoothGattDescriptor> descriptors = gattCharacteristic.getDescriptors();

                if (descriptors != null && descriptors.size() > 0) {
                    if (uuid.equalsIgnoreCase("210b9fe0-d177-42bc-b576-ddca730deba1")) {
                        Log.e("testuuid", "test");
                    }
                }

                HashMap<String, String> readfields = new HashMap<>();


                // Each flag is a bit test on the properties mask. Example: properties 0x12 is READ
                // 0x02 plus NOTIFY 0x10, giving read 1, write 0, notify 1. Only PROPERTY_WRITE
                // (0x08) sets write, so a characteristic with only write-without-response (0x04)
                // gets no write box.
                int characteristicsProp = gattCharacteristic.getProperties();
                readfields.put("read", "0");
                readfields.put("write", "0");
                readfields.put("notify", "0");
                if ((characteristicsProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                    readfields.put("read", "1");
                }
                if ((pt & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                    readfields.put("write", "1");
                }
                if ((characteristicsProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                    readfields.put("notify", "1");
                }

                currentCharaData.put("name"
                        , samplegattattributes.lookup(uuid, "Characteristic UUID"));
                currentCharaData.put("uuid", uuid);
                gattCharacteristicGroupData.add(currentCharaData);

                // The model carries the characteristic itself plus the three flags, which
                // getChildView turns into visible read, write and notify controls.
                bluetoothlemodel charecteristicsmodel = new bluetoothlemodel(currentCharaData.get("name"), currentCharaData.get("uuid"), gattCharacteristic
                        , readfields.get("read").equals("1"), readfields.get("write").equals("1"), readfields.get("notify").equals("1"));
                bluetoothlecharacterstics.add(charecteristicsmodel);


                Log.d("currentCharaData-->>", currentCharaData.get("name")
                        + " " + currentCharaData.get("uuid") + " " + readfields.get("read") + " " + readfields.get("write") + " " + readfields.get("notify") + " " + writetye);
            }
            // Keyed by the service uuid string, so two services with the same uuid share one map
            // entry: the later one's characteristics replace the earlier's, and both groups show
            // that list.
            bluetoothlecharactersticsuuidlist.put(currentServiceData.get("uuid"), bluetoothlecharacterstics);
            // Added once per service, so index i in mGattCharacteristics is the same service as
            // group i in the adapter.
            mGattCharacteristics.add(charas);
            gattCharacteristicData.add(gattCharacteristicGroupData);
        }
        Log.e("servicediscovered", "servicediscovered");
        // A new adapter replaces the old one on every discovery. Groups open themselves in
        // getGroupView, and returning false from onGroupClick keeps the default tap handling.
        servicesAdapter = new ExpandableListAdapter(applicationcorebuild.getactivity(), bluetoothleserviceuuidlist, bluetoothlecharactersticsuuidlist);
        expandable_services_list.setAdapter(servicesAdapter);
        expandable_services_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                return false;
            }
        });
        expandable_services_list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
        expandable_services_list.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
        // Null removes the expand arrow, which suits groups that getGroupView keeps open.
        expandable_services_list.setGroupIndicator(null);
    }

    /**
     * Groups are service models, and children are looked up in the map by the group's uuid, so
     * both structures passed in must come from the same discovery pass.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {
        private Context _context;
        private ArrayList<bluetoothlemodel> bluetoothleserviceuuidlist = new ArrayList<bluetoothlemodel>();
        private HashMap<String, ArrayList<bluetoothlemodel>> bluetoothlecharactersticsuuidlist = new HashMap<>();

        public ExpandableListAdapter(Context context, ArrayList<bluetoothlemodel> listDataHeader,
                                     HashMap<String, ArrayList<bluetoothlemodel>> listChildData) {
            this._context = context;
            this.bluetoothleserviceuuidlist = listDataHeader;
            this.bluetoothlecharactersticsuuidlist = listChildData;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            // The group position gives the service uuid, which selects that service's
            // characteristic list; the child position then indexes into that list.
            return this.bluetoothlecharactersticsuuidlist.get(this.bluetoothleserviceuuidlist.get(groupPosition).getUuid())
                    .get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            final bluetoothlemodel child = (bluetoothlemodel) getChild(groupPosition, childPosition);

            // Inflates only when no recycled row is offered. A recycled row keeps its old
            // visibility and listeners, so the resets and rebinding below are needed.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.row_child_ble_char, null);
            }

            TextView txt_char_uuid = convertView.findViewById(R.id.tv_char_uuid);
            TextView tv_uuid_read = convertView.findViewById(R.id.tv_uuid_read);
            TextView tv_uuid_write = convertView.findViewById(R.id.tv_uuid_write);
            TextView tv_uuid_notify = convertView.findViewById(R.id.tv_uuid_notify);
            EditText edt_writevalue = convertView.findViewById(R.id.edt_writevalue);
            LinearLayout layout_write = convertView.findViewById(R.id.layout_write);
            // All three controls start hidden, and each is shown only if its flag is set; without
            // this reset, a recycled row could show controls for a characteristic that lacks them.
            tv_uuid_read.setVisibility(View.GONE);
            tv_uuid_notify.setVisibility(View.GONE);
            layout_write.setVisibility(View.GONE);
            if (child.isIsread()) {
                tv_uuid_read.setVisibility(View.VISIBLE);
            }
            if (child.isIswrite()) {
                layout_write.setVisibility(View.VISIBLE);
            }
            if (child.isIsnotify()) {
                tv_uuid_notify.setVisibility(View.VISIBLE);
            }
            // Reading first turns off the notification enabled by an earlier click, then reads. If
            // this characteristic has the notify bit, its notifications are turned on and it
            // becomes the remembered one. Results arrive as data-available broadcasts, which
            // displayData shows.
            tv_uuid_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final BluetoothGattCharacteristic characteristic =
                            child.getGattCharacteristic();
                    final int charaProp = characteristic.getProperties();
                    if ((charaProp | BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                        // If there is an active notification on a characteristic, clear it first.
                        if (mNotifyCharacteristic != null) {
                            mBluetoothLeService.setCharacteristicNotification(
                                    mNotifyCharacteristic, false);
                            mNotifyCharacteristic = null;
                        }
                        mBluetoothLeService.readCharacteristic(characteristic);
                    }
                    if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                        mNotifyCharacteristic = characteristic;
                        mBluetoothLeService.setCharacteristicNotification(
                                characteristic, true);
                    }
                }
            });
            tv_uuid_write.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank or whitespace-only input does nothing. The untrimmed text is passed to
                    // setWriteCharacteristic; on success a toast shows and focus is dropped, on
                    // failure the field is cleared and a toast shows.
                    if (edt_writevalue.getText().toString().trim().length() > 0) {
                        final BluetoothGattCharacteristic characteristic =
                                child.getGattCharacteristic();
                        final int charaProp = characteristic.getProperties();
                        if ((charaProp | BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                            if (mBluetoothLeService.setWriteCharacteristic(characteristic, edt_writevalue.getText().toString())) {
                                configutil.configaction(common.updateconfigaction("toaster|BLE write success!"));
                                edt_writevalue.clearFocus();
                            } else {
                                edt_writevalue.setText("");
                                configutil.configaction(common.updateconfigaction("toaster|BLE write failed!"));
                            }
                        }
                    }
                }
            });
            txt_char_uuid.setText(child.getUuid());


            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Returns 0 when the group's uuid has no list in the map, instead of failing on null.
            if (bluetoothlecharactersticsuuidlist.get(bluetoothleserviceuuidlist.get(groupPosition).getUuid()) == null) {
                return 0;
            }
            return bluetoothlecharactersticsuuidlist
                    .get(bluetoothleserviceuuidlist.get(groupPosition).getUuid()).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this.bluetoothleserviceuuidlist.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this.bluetoothleserviceuuidlist.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {

            bluetoothlemodel headerTitle = (bluetoothlemodel) getGroup(groupPosition);
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.row_header_ble_char,
                        null);
            }
            // Each draw of a group header also forces that group open, so every service's
            // characteristics stay listed.
            TextView tv_service_uuid = convertView.findViewById(R.id.tv_service_uuid);
            TextView tv_service_name = convertView.findViewById(R.id.tv_service_name);
            tv_service_uuid.setText(headerTitle.getUuid());
            tv_service_name.setText(headerTitle.getName());
            ((ExpandableListView) parent).expandGroup(groupPosition);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions, which refer to different items after a new discovery replaces the
            // data, so they are reported as not stable.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable for child-click listeners to receive taps.
            return true;
        }
    }

    /**
     * Marks the chosen row with the given state and clears every other row. With connectedDevice
     * null, as after a new scan, no row changes; the whole list is redrawn either way.
     */
    public void showconnectedble(boolean isconnected) {
        for (int i = 0; i < bluetoothdevicelist.size(); i++) {
            if (connectedDevice != null) {
                if (bluetoothdevicelist.get(i).getUuid().equalsIgnoreCase(connectedDevice.getUuid())) {
                    bluetoothdevicelist.get(i).setIsconnected(isconnected);
                } else {
                    bluetoothdevicelist.get(i).setIsconnected(false);
                }
            }
        }
        scanadapter.notifyDataSetChanged();
    }

    public void writecharacteristicdata(String serviceuuid, String charectersticsuuid) {
        if (mBluetoothLeService != null && hasbluetoothremoteconnected) {
            if (mGattCharacteristics != null) {
                mGattCharacteristics.size();
            }
        }
    }

    /**
     * Searches every service's list for a characteristic with the given uuid, case-insensitive,
     * and reads it. The break leaves only the inner loop, so a uuid found under several services
     * is read once per service. Does nothing unless the service is bound and a device is
     * connected.
     */
    public void readcharacteristicdata(String serviceuuid, String charectersticsuuid) {
        if (mBluetoothLeService != null && hasbluetoothremoteconnected) {
            if (mGattCharacteristics == null || mGattCharacteristics.size() <= 0) {
                return;
            }
            for (int i = 0; i < mGattCharacteristics.size(); i++) {
                ArrayList<BluetoothGattCharacteristic> charactericlist = mGattCharacteristics.get(i);
                for (int index = 0; index < charactericlist.size(); index++) {
                    if (charactericlist.get(index).getUuid().toString().equalsIgnoreCase(charectersticsuuid)) {
                        mBluetoothLeService.readCharacteristic(charactericlist.get(index));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Handles the connect label. It records the row as connectedDevice before anything else,
     * because the connected broadcast later uses it in showconnectedble to mark the row; it then
     * drops any current link and connects by the row's uuid.
     */
    public AdapterItemClick itemClickListener = new AdapterItemClick() {
        @Override
        public void onItemClicked(Object data) {
            bluetoothlemodel bluetoothlemodel = (bluetoothlemodel) data;
            if (bluetoothlemodel != null) {
                connectedDevice = bluetoothlemodel;
                disconnecttobluetoothdevice();
                connecttobluetoothdevice(bluetoothlemodel.getUuid());
            }
        }
    };
}
