/*
 * Holds the fee-estimate reply. ReservationCreateDialog shows fee in its 預估費用 label when rc passes
 * ResponseRcTools.isRcTrue, and shows reason otherwise.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

/**
 * Reply of reservationEstimateFeeReq: the fee a reservation would cost, as text.
 */
public class ResponseReservationEstimateFee {

    private String rc;
    private String reason;
    /**
     * Text, not a number: it goes into the label as it came, so "350" shows as 預估費用:350元.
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

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
