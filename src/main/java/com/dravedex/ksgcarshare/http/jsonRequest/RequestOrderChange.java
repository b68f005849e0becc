/*
 * Holds one order, reservation or car action as plain strings plus a list of PhotosBean entries.
 * Every field except sendtime starts null and stays so until its setter runs. The constructor
 * stamps sendtime from DateTimeTools.getCurrentTimeStamp(), so a caller fills only the fields its
 * target path needs and sends the object as the @Body.
 */
package com.dravedex.ksgcarshare.http.jsonRequest;

import com.dravedex.ksgcarshare.tool.DateTimeTools;

import java.io.Serializable;
import java.util.List;

/**
 * JSON body shared by the order, reservation, unlock, pick-up and parking calls. Serializable, with
 * its nested PhotosBean, so it can be passed in an Intent or Bundle.
 */
public class RequestOrderChange implements Serializable {
    /**
     * platenum : ABC-0000
     * reason : 請輸入取消原因
     * reservationnum : EZOD000000000001
     * reservationtype : real
     * changetype : rental
     * starttime : 201611291230
     * endtime : 201611291230
     * parkstart : 117
     * parkend : 0
     * parkendname :
     * ordertype : modify
     * orderlengthtype : show
     * parknum : 1
     * sendtime : 201701110421
     */

    private String platenum;
    /**
     * Every field is a String, including number-like ones such as parkstart, parknum and the start
     * and end times. Values are therefore passed through exactly as set, with no parsing or range
     * check.
     */
    private String reason;
    private String reservationnum;
    private String reservationtype;
    private String changetype;
    private String starttime;
    private String endtime;
    private String parkstart;
    private String parkend;
    private String parkstartname;
    private String parkendname;
    private String ordernum;
    private String membernum;
    private String ordertype;
    private String orderlengthtype;
    private String parknum;
    private String sendtime;
    /**
     * This list is serialized with the object, so the runtime list must itself be Serializable,
     * for example an ArrayList; otherwise writing the object throws NotSerializableException. A
     * null list serializes without error.
     */
    private List<PhotosBean> photos;

    /**
     * Stamping here means the time reflects construction. A request built early and sent much
     * later keeps the earlier value.
     */
    public RequestOrderChange() {
        setSendtime(DateTimeTools.getCurrentTimeStamp());
    }

    public String getPlatenum() {
        return platenum;
    }

    public void setPlatenum(String platenum) {
        this.platenum = platenum;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReservationnum() {
        return reservationnum;
    }

    public void setReservationnum(String reservationnum) {
        this.reservationnum = reservationnum;
    }

    public String getReservationtype() {
        return reservationtype;
    }

    public void setReservationtype(String reservationtype) {
        this.reservationtype = reservationtype;
    }

    public String getChangetype() {
        return changetype;
    }

    public void setChangetype(String changetype) {
        this.changetype = changetype;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getParkstart() {
        return parkstart;
    }

    public void setParkstart(String parkstart) {
        this.parkstart = parkstart;
    }

    public String getParkend() {
        return parkend;
    }

    public void setParkend(String parkend) {
        this.parkend = parkend;
    }

    public String getParkstartname() {
        return parkstartname;
    }

    public void setParkstartname(String parkstartname) {
        this.parkstartname = parkstartname;
    }

    public String getParkendname() {
        return parkendname;
    }

    public void setParkendname(String parkendname) {
        this.parkendname = parkendname;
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

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getOrderlengthtype() {
        return orderlengthtype;
    }

    public void setOrderlengthtype(String orderlengthtype) {
        this.orderlengthtype = orderlengthtype;
    }

    public String getParknum() {
        return parknum;
    }

    public void setParknum(String parknum) {
        this.parknum = parknum;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * request.
     */
    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }

    /**
     * Being static, the class serializes without pulling in an enclosing RequestOrderChange
     * instance. Each entry holds a single string p.
     */
    public static class PhotosBean implements Serializable {
        private String p;

        public String getP() {
            return p;
        }

        public void setP(String p) {
            this.p = p;
        }
    }
}
