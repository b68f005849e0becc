/*
 * Holds the search values for a parking lookup as strings, with sendtime stamped by the
 * constructor. Under Gson each field name becomes the JSON key, and null fields are left out.
 */
package com.dravedex.ksgcarshare.http.jsonRequest;

import com.dravedex.ksgcarshare.tool.DateTimeTools;

/**
 * JSON body of parkInfoReq: a county, a keyword, and the map's north-east (latitude1,
 * longitude1) and south-west (latitude2, longitude2) corners as text.
 */
public class RequestParkInfo {

    private String addrlevel1;
    private String keyword;
    /**
     * Left null, membernum is not sent at all.
     */
    private String membernum;
    /**
     * Coordinates are strings, so the caller decides their text form: a double 22.5 passed through
     * String.valueOf is sent as "22.5".
     */
    private String latitude1;
    private String longitude1;
    private String latitude2;
    private String longitude2;
    private String sendtime;

    /**
     * The timestamp is fixed when the object is built, so a body reused for a later search keeps
     * it until setSendtime is called.
     */
    public RequestParkInfo() {
        setSendtime(DateTimeTools.getCurrentTimeStamp());
    }

    public String getAddrlevel1() {
        return addrlevel1;
    }

    public void setAddrlevel1(String addrlevel1) {
        this.addrlevel1 = addrlevel1;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getMembernum() {
        return membernum;
    }

    public void setMembernum(String membernum) {
        this.membernum = membernum;
    }

    public String getLatitude1() {
        return latitude1;
    }

    public void setLatitude1(String latitude1) {
        this.latitude1 = latitude1;
    }

    public String getLongitude1() {
        return longitude1;
    }

    public void setLongitude1(String longitude1) {
        this.longitude1 = longitude1;
    }

    public String getLatitude2() {
        return latitude2;
    }

    public void setLatitude2(String latitude2) {
        this.latitude2 = latitude2;
    }

    public String getLongitude2() {
        return longitude2;
    }

    public void setLongitude2(String longitude2) {
        this.longitude2 = longitude2;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }
}
