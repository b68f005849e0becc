package com.dravedex.http.model;

/**
 * The envelope of the card service's replies: status 200 means success, message explains.
 */
public class ResponseBase {
    private int status;
    private String message;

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
}
