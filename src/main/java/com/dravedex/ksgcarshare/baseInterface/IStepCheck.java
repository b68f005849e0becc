/*
 * Contract with seven no-argument hooks and stepCheck, which takes an order number as a string.
 */
package com.dravedex.ksgcarshare.baseInterface;

public interface  IStepCheck {
    void hasReservation();

    void changeCarNotGetCar();

    void mustPaymentEnd();

    void changeCarNotClose();

    void closeCarNotPayment();

    void runCar();

    void stepCheck(String orderNo);

    void createNewOrderNotGetCar();
}
