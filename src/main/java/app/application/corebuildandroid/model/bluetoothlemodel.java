/*
 * Carries one Bluetooth LE entry in one of two shapes. The first is a device: uuid, name, address,
 * dbm string, BluetoothDevice and an optional connected flag. The second is a GATT characteristic:
 * name, uuid, the characteristic object and read/write/notify flags. Each constructor fills only
 * its own shape, so the other fields keep their empty-string, false or null defaults. Code reading
 * a model must know which shape it got. Nothing is derived from the Android objects; every value
 * is stored as passed.
 */
package app.application.corebuildandroid.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

public class bluetoothlemodel {

    public String uuid= "";
    public String name= "";
    public String address= "";
    public String dbm= "";

    public boolean connected = false;

    public boolean read = false;
    public boolean write = false;
    public boolean notify = false;

    public BluetoothDevice device;

    public BluetoothGattCharacteristic gattCharacteristic;

    /**
     * Only name and uuid are set; device and gattCharacteristic stay null and every flag false.
     */
    public bluetoothlemodel(String _name, String _uuid){
        setName(_name);
        setUuid(_uuid);
    }

    /**
     * Takes name before uuid, the reverse of the device constructors below. Both are strings, so
     * swapping them compiles silently. Here device stays null and address empty.
     */
    public bluetoothlemodel(String _name, String _uuid, BluetoothGattCharacteristic _gattCharacteristic, boolean _read, boolean _write, boolean _notify){
        setName(_name);
        setUuid(_uuid);
        setIsread(_read);
        setIswrite(_write);
        setIsnotify(_notify);
        setGattCharacteristic(_gattCharacteristic);
    }

    /**
     * Device form: connected stays false and gattCharacteristic null; the six-argument form below
     * is the one that sets connected.
     */
    public bluetoothlemodel(String _uuid, String _name, String _address, String _dbm, BluetoothDevice _device){
        setUuid(_uuid);
        setName(_name);
        setAddress(_address);
        setDbm(_dbm);
        setDevice(_device);
    }

    public bluetoothlemodel(String _uuid, String _name, String _address, String _dbm, BluetoothDevice _device, boolean _connected){
        setUuid(_uuid);
        setName(_name);
        setAddress(_address);
        setDbm(_dbm);
        setDevice(_device);
        setIsconnected(_connected);
    }

    public String getAddress() {
        return address;
    }

    public String getDbm() {
        return dbm;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public BluetoothGattCharacteristic getGattCharacteristic() {
        return gattCharacteristic;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The is-prefixed accessor names differ from the field names connected, notify, read and
     * write, but each reads or writes only its own field.
     */
    public boolean isIsconnected() {
        return connected;
    }

    public boolean isIsnotify() {
        return notify;
    }

    public boolean isIsread() {
        return read;
    }

    public boolean isIswrite() {
        return write;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDbm(String dbm) {
        this.dbm = dbm;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setGattCharacteristic(BluetoothGattCharacteristic gattCharacteristic) {
        this.gattCharacteristic = gattCharacteristic;
    }

    public void setIsconnected(boolean connected) {
        this.connected = connected;
    }

    public void setIsnotify(boolean notify) {
        this.notify = notify;
    }

    public void setIsread(boolean read) {
        this.read = read;
    }

    public void setIswrite(boolean write) {
        this.write = write;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
