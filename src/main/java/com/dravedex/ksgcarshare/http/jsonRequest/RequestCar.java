/*
 * Request body for ApiServices.getCarData, carrying a plate number and a member number.
 */
package com.dravedex.ksgcarshare.http.jsonRequest;

import com.dravedex.ksgcarshare.tool.DateTimeTools;

public class RequestCar {
    /**
     * platenum : string
     * sendtime : 201612290421
     */

    private String platenum;
    private String membernum;
    private String sendtime;

    /**
     * sendtime is stamped when the object is constructed, not when it is sent. An instance kept
     * and reused carries its creation time unless setSendtime is called again.
     */
    public RequestCar() {
        setSendtime(DateTimeTools.getCurrentTimeStamp());
    }

    public String getPlatenum() {
        return platenum;
    }

    public void setPlatenum(String platenum) {
        this.platenum = platenum;
    }

    public String getMembernum() {
        return membernum;
    }

    public void setMembernum(String membernum) {
        this.membernum = membernum;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }
}
