/*
 * Holds one car lock's Bluetooth command strings, lock status, MAC address and device name, kept
 * as a single stored record. The record is read through instance() and cleared through remove().
 * Both work on a new object, and getSingleKey returns the same constant for every object of the
 * class.
 */
package com.dravedex.ksgcarshare.model;

import com.dravedex.database.SingleModel;

public class CarDevice extends SingleModel {

    /**
     * status and connect_status both start at this label, so a new default record reads as
     * CarDeviceLock until setStatus is called.
     */
    public static String CarDeviceLock = "上鎖";

    public static String CarDeviceunLock = "解鎖";

    private String rentCommand = "";

    private String unlocakCommand = "";

    private String lockCommmand = "";

    private String unrentCommand = "";

    private String status = CarDeviceLock;

    private String connect_status = CarDeviceLock;

    private String macAddress = "";

    private String deviceName = "";

    /**
     * Returns the stored record if getStore finds one, else a new default object. Unlike
     * Keep.instance(), this does not save the default, so the store stays empty until a caller
     * saves.
     */
    public static CarDevice instance(){
        CarDevice carDevice = (CarDevice) new CarDevice().getStore();
        if( carDevice == null ){
            carDevice = new CarDevice();
        }
        return carDevice;
    }

    /**
     * Clears the stored record by calling clear on a new object, the same way instance() reads it.
     */
    public static void remove(){
        new CarDevice().clear();
    }

    public String getRentCommand() {
        return rentCommand;
    }

    public void setRentCommand(String rentCommand) {
        this.rentCommand = rentCommand;
    }

    public String getUnlocakCommand() {
        return unlocakCommand;
    }

    public void setUnlocakCommand(String unlocakCommand) {
        this.unlocakCommand = unlocakCommand;
    }

    public String getLockCommmand() {
        return lockCommmand;
    }

    public void setLockCommmand(String lockCommmand) {
        this.lockCommmand = lockCommmand;
    }

    public String getUnrentCommand() {
        return unrentCommand;
    }

    public void setUnrentCommand(String unrentCommand) {
        this.unrentCommand = unrentCommand;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public String getSingleKey() {
        return "CarDevice";
    }

}
