/*
 * Request body for ApiServices.getPairInfo and getOrderDetail, holding ordernum, membernum and
 * mobile as strings.
 */
package com.dravedex.ksgcarshare.http.jsonRequest;

import com.dravedex.ksgcarshare.tool.DateTimeTools;

public class RequestPairInfo {
    /**
     * ordernum : EZOD000000000004
     * membernum : EZ2016000004
     * sendtime : 20161110
     */

    private String ordernum;
    private String membernum;
    private String mobile;
    private String sendtime;

    /**
     * sendtime is taken from DateTimeTools.getCurrentTimeStamp() once, when the object is
     * constructed. An instance reused later keeps that first value unless setSendtime is called
     * again.
     */
    public RequestPairInfo() {
        setSendtime(DateTimeTools.getCurrentTimeStamp());
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getMembernum() {
        return membernum;
    }

    public void setMembernum(String membernum) {
        this.membernum = membernum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }
}
