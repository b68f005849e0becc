/*
 * Holds dotted step codes as shared static strings, one per user situation such as a reservation,
 * a car change or an unpaid close.
 */
package com.dravedex.ksgcarshare.receiver.action;

public class UserStepConstant {

    public static String HasReservation = "1.1.1.5";

    public static String GetCarToRun = "1.3.2.4";

    /**
     * The three car-change codes share the 1.4.1 prefix and differ only in their last segment.
     */
    public static String ChangeCarNotGetCar = "1.4.1.16";

    public static String ChangeCarAfterGet = "1.4.1.25";

    public static String ChangeCarNotClose = "1.4.1.4";

    public static String ChangeCarCancelComplete = "1.5.1.3";

    public static String MustPaymentEnd = "1.9.1.2";

    public static String CloseCarNotPayment = "1.6.1.9";

    public static String CreateNewOrderNotGetCar = "1.3.1.8";

}
