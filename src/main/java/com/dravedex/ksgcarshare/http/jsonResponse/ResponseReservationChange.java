/*
 * Carries the reply to a reservation change as five strings: the status pair, the reservation
 * number, the order length type and the fee, all null until set and returned unchanged.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

public class ResponseReservationChange {

    private String rc;
    private String reason;
    private String reservationnum;
    private String orderlengthtype;
    /**
     * fee is a string here, while OrderListBean keeps fee as an int, so moving the value between
     * them needs parsing.
     */
    private String fee;

    public String getRc() {
        return rc;
    }

    public void setRc(String rc) {
        this.rc = rc;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReservationnum() {
        return reservationnum;
    }

    public void setReservationnum(String reservationnum) {
        this.reservationnum = reservationnum;
    }

    public String getOrderlengthtype()
    {
        return orderlengthtype;
    }

    public void setOrderlengthtype(String orderlengthtype)
    {
        this.orderlengthtype = orderlengthtype;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
