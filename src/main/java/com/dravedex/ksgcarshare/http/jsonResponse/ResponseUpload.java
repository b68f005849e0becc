package com.dravedex.ksgcarshare.http.jsonResponse;

/**
 * Reply of the photo upload: the URL the photo is kept at. rc and status are kept so that the
 * reply's success mark ("rc":"0" or "status":200) reaches ApiTool's check.
 */
public class ResponseUpload {

    private String rc;
    private String reason;
    private int status;
    private String message;
    private String url;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
