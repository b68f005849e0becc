package com.dravedex.ksgcarshare.http.jsonResponse;

/**
 * Reply of the card service's Payment: status "200" when the card was charged, else the message
 * says why not.
 */
public class ResponsePayment {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
