package app.application.corebuildandroid.services;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;
import java.util.UUID;

/**
 * Keeps the GATT connection to one BLE device for its bound clients (the App Management BLE list
 * and the "ble|..." config actions) and reports connection changes, discovered services and read
 * or notified values as broadcasts to this app.
 */
public class appmgmtbluetoothleservice extends Service {
    public static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED_APPMGMT";
    public static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED_APPMGMT";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED_APPMGMT";
    public static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE_APPMGMT";
    /** The value as text. */
    public static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA_APPMGMT";
    /** The UUID of the characteristic the value belongs to. */
    public static final String EXTRA_UUID = "com.example.bluetooth.le.EXTRA_UUID_APPMGMT";
    /** Client Characteristic Configuration descriptor: turns notifications on or off on the device. */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final IBinder binder = new LocalBinder();
    private BluetoothAdapter bluetoothadapter;
    private BluetoothGatt bluetoothgatt;
    private String bluetoothaddress;

    public class LocalBinder extends Binder {
        public appmgmtbluetoothleservice getService() {
            return appmgmtbluetoothleservice.this;
        }
    }

    private final BluetoothGattCallback gattcallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast(new Intent(ACTION_GATT_CONNECTED));
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                broadcast(new Intent(ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastdata(characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcastdata(characteristic);
        }
    };

    private void broadcast(Intent intent) {
        sendBroadcast(intent.setPackage(getPackageName()));
    }

    private void broadcastdata(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        broadcast(new Intent(ACTION_DATA_AVAILABLE)
                .putExtra(EXTRA_UUID, characteristic.getUuid().toString())
                .putExtra(EXTRA_DATA, value == null ? "" : new String(value)));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The last client gone, the connection is closed. */
    @Override
    public boolean onUnbind(Intent intent) {
        if (bluetoothgatt != null) {
            bluetoothgatt.close();
            bluetoothgatt = null;
        }
        return super.onUnbind(intent);
    }

    /** False when the device has no Bluetooth adapter. */
    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothadapter = manager == null ? null : manager.getAdapter();
        return bluetoothadapter != null;
    }

    /** Connects to the device at address; the result comes as ACTION_GATT_CONNECTED. */
    public boolean connect(String address) {
        if (bluetoothadapter == null || address == null || address.isEmpty()) {
            return false;
        }
        try {
            if (bluetoothgatt != null && address.equals(bluetoothaddress)) {
                return bluetoothgatt.connect();
            }
            if (bluetoothgatt != null) {
                bluetoothgatt.close();
            }
            bluetoothgatt = bluetoothadapter.getRemoteDevice(address).connectGatt(this, false, gattcallback);
            bluetoothaddress = address;
            return bluetoothgatt != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void disconnect() {
        if (bluetoothgatt != null) {
            bluetoothgatt.disconnect();
        }
    }

    /** The value comes as ACTION_DATA_AVAILABLE. */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothgatt != null) {
            bluetoothgatt.readCharacteristic(characteristic);
        }
    }

    /** Turns the device's notifications of the characteristic on or off. */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (bluetoothgatt == null) {
            return;
        }
        bluetoothgatt.setCharacteristicNotification(characteristic, enabled);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            bluetoothgatt.writeDescriptor(descriptor);
        }
    }

    /** Writes the text as the characteristic's value; true when the write was started. */
    public boolean setWriteCharacteristic(BluetoothGattCharacteristic characteristic, String value) {
        if (bluetoothgatt == null) {
            return false;
        }
        characteristic.setValue(value);
        return bluetoothgatt.writeCharacteristic(characteristic);
    }

    /** The services of the connected device once discovered, otherwise null. */
    public List<BluetoothGattService> getSupportedGattServices() {
        return bluetoothgatt == null ? null : bluetoothgatt.getServices();
    }
}
