/*
 * Carries a reply that lists parking sites: status strings plus a list of ParkListBean rows. Each
 * row holds a position, name, address, type, lot and car counts, and a distance that rows sort by
 * through compareTo. A list sorted with Collections.sort, or kept in a sorted collection,
 * therefore comes out nearest first.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class ResponseParkInfo
{
    private String rc;
    private String reason;
    /**
     * Null until setParkList; the getter returns the same list object it was given, so sorting it
     * in place reorders what this response holds.
     */
    private List<ParkListBean> parkList;

    public String getRc()
    {
        return rc;
    }

    public void setRc(String rc)
    {
        this.rc = rc;
    }

    public String getReason()
    {
        return reason;
    }

    public void setReason(String reason)
    {
        this.reason = reason;
    }

    public List<ParkListBean> getParkList()
    {
        return parkList;
    }

    public void setParkList(List<ParkListBean> parkList)
    {
        this.parkList = parkList;
    }

    /**
     * Counts and distance default to 0 and the name, address and type default to empty strings, so
     * an unset row sorts first and shows blank text rather than null; latitude, longitude and
     * parknum have no default and stay null.
     */
    public static class ParkListBean implements Comparable<ParkListBean>, Serializable {
        /**
         * Coordinates are strings, so any distance worked out from them needs parsing first;
         * nothing here fills distance from them.
         */
        private String latitude;
        private String longitude;
        private int parkinglots = 0;
        private String parknum;
        private int availlots = 0;
        private String parkname = "";
        private String addr = "";
        private int availcars = 0;
        private String parktype = "";
        private double distance = 0;

        @Override
        public int compareTo(@NonNull ParkListBean o) {
            return Double.compare(distance, o.distance);
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getParkinglots() {
            return parkinglots;
        }

        public void setParkinglots(int parkinglots) {
            this.parkinglots = parkinglots;
        }

        public String getParknum()
        {
            return parknum;
        }

        public void setParknum(String parknum)
        {
            this.parknum = parknum;
        }

        public String getLatitude()
        {
            return latitude;
        }

        public void setLatitude(String latitude)
        {
            this.latitude = latitude;
        }

        public int getAvaillots()
        {
            return availlots;
        }

        public void setAvaillots(int availlots)
        {
            this.availlots = availlots;
        }

        public String getParkname()
        {
            return parkname;
        }

        public void setParkname(String parkname)
        {
            this.parkname = parkname;
        }

        public String getAddr()
        {
            return addr;
        }

        public void setAddr(String addr)
        {
            this.addr = addr;
        }

        public int getAvailcars()
        {
            return availcars;
        }

        public void setAvailcars(int availcars)
        {
            this.availcars = availcars;
        }

        public String getLongitude()
        {
            return longitude;
        }

        public void setLongitude(String longitude)
        {
            this.longitude = longitude;
        }

        public String getParktype() {
            return parktype;
        }

        public void setParktype(String parktype) {
            this.parktype = parktype;
        }
    }
}
