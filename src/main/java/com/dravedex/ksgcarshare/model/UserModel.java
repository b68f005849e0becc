/*
 * Keeps the user's position as one stored object. instance() asks a new UserModel for getStore()
 * and casts what it gets. When that is null, it returns a fresh UserModel whose latitude and
 * longitude are both null. getSingleKey supplies the key the model is stored under.
 */
package com.dravedex.ksgcarshare.model;

import com.dravedex.database.SingleModel;

/**
 * The user's last known position, kept for the station list's distances.
 */
public class UserModel extends SingleModel {

    /**
     * Both coordinates are Strings and start as null; parse them before any distance arithmetic.
     */
    private String latitude;
    private String longitude;

    public static UserModel instance() {
        UserModel userModel = (UserModel) new UserModel().getStore();
        if (userModel == null) {
            userModel = new UserModel();
        }
        return userModel;
    }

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

    @Override
    public String getSingleKey() {
        return "UserModel";
    }
}
