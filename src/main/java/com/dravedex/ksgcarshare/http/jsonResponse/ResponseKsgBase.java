package com.dravedex.ksgcarshare.http.jsonResponse;

/**
 * The envelope of the restful replies: rc "0" is success, "1" an error whose reason is shown.
 */
public class ResponseKsgBase {

    private String rc;
    private String reason;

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
}
