/*
 * Broadcast action names, each equal to its own field name. BaseScreenReceiver registers for all
 * of them. The fields are not final, but the filter copies the string at registration, so
 * reassigning one later does not change a receiver that is already registered.
 */
package com.dravedex.ksgcarshare.receiver.action;

public class ReceiverAction {

    public static String UserInformation = "UserInformation";

    public static String CancelChangeMarker = "CancelChangeMarker";

    public static String ShowPhotoCameraUpload = "ShowPhotoCameraUpload";

    public static String UserStepUpdate = "UserStepUpdate";

    public static String UserStatusUpdate = "UserStatusUpdate";

    public static String CancelCloseMarker = "CancelCloseMarker";

    public static String ShowGetCarDialog = "ShowGetCarDialog";

    public static String BluetoothScanDevice = "BluetoothScanDevice";

    public static String BluetoothConnectDevice = "BluetoothConnectDevice";

    public static String BluetoothSendMessage = "BluetoothSendMessage";

    public static String DetailToCancelCar = "DetailToCancelCar";

    public static String DetailToChangeCar = "DetailToChangeCar";

    public static String FinishActivity = "FinishActivity";

}
