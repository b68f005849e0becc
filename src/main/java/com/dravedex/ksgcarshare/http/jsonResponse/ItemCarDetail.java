/*
 * Holds the parsed reply of a car detail request: the two success marks, their explanations, and
 * the car's coordinates.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

/**
 * Reply of car/detail: where the car is. rc and status are kept so that the reply's success mark
 * ("rc":"0" or "status":200) reaches ApiTool's check.
 */
public class ItemCarDetail {

    private String rc;
    private String reason;
    /**
     * When the reply has no status key, Gson leaves this int at 0, while rc, reason and message
     * stay null.
     */
    private int status;
    private String message;
    /**
     * car is null when the reply has no car object, so callers must check it before reading
     * coordinates.
     */
    private CarBean car;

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

    public CarBean getCar() {
        return car;
    }

    public void setCar(CarBean car) {
        this.car = car;
    }

    public static class CarBean {
        /**
         * Coordinates arrive as strings and are not parsed here; the caller converts them.
         */
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
