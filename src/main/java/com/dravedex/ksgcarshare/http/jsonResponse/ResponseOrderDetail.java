/*
 * Holds the decoded reply to an order-detail request: a result code, a reason text and a list of
 * detail rows. Each DetailsBean row is plain state read and written through paired accessors. In a
 * row, electricity and id are int, mileage is double and every other field is text. Unlike
 * ResponseMemberInformation, this class neither extends SingleModel nor implements Serializable.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

import java.util.List;

public class ResponseOrderDetail {

    /**
     * Result code kept as text and never interpreted in this class.
     */
    private String rc;
    private String reason;
    /**
     * Null until set. setDetails keeps the given list by reference and getDetails returns that
     * same object, so changes made through either reference are seen by the other.
     */
    private List<DetailsBean> details;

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

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Numeric fields here are primitives, so an unset value reads as zero and not null; callers
     * cannot tell "absent" from a real zero.
     */
    public static class DetailsBean {

        private String byuser;
        private String ctime;
        /**
         * Defaults to 0, so a row whose electricity was never filled in reads the same as a
         * genuine reading of 0.
         */
        private int electricity;
        private int id;
        /**
         * The explicit 0 matches the default for a double. mileage is numeric while prevmileage is
         * text, so comparing them needs a parse, for example "12.5" to 12.5.
         */
        private double mileage = 0;
        private String mtime;
        private String objectnumber;
        private String ordernum;
        private String ordertype;
        private String parkingtime;
        private String parknum;
        private String pickuptime;
        private String postnum;
        /**
         * The prev fields are all text and are stored independently of their current counterparts.
         * A change in plate, park or post number is only visible by comparing the two sets of
         * fields.
         */
        private String prevmileage;
        private String prevparknum;
        private String prevplatenum;
        private String prevpostnum;
        private String txnstatus;
        private String txntime;

        public String getByuser() {
            return byuser;
        }

        public void setByuser(String byuser) {
            this.byuser = byuser;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public int getElectricity() {
            return electricity;
        }

        public void setElectricity(int electricity) {
            this.electricity = electricity;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getMileage() {
            return mileage;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }

        public String getMtime() {
            return mtime;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public String getObjectnumber() {
            return objectnumber;
        }

        public void setObjectnumber(String objectnumber) {
            this.objectnumber = objectnumber;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(String ordertype) {
            this.ordertype = ordertype;
        }

        public String getParkingtime() {
            return parkingtime;
        }

        public void setParkingtime(String parkingtime) {
            this.parkingtime = parkingtime;
        }

        public String getParknum() {
            return parknum;
        }

        public void setParknum(String parknum) {
            this.parknum = parknum;
        }

        public String getPickuptime() {
            return pickuptime;
        }

        public void setPickuptime(String pickuptime) {
            this.pickuptime = pickuptime;
        }

        public String getPostnum() {
            return postnum;
        }

        public void setPostnum(String postnum) {
            this.postnum = postnum;
        }

        public String getPrevmileage() {
            return prevmileage;
        }

        public void setPrevmileage(String prevmileage) {
            this.prevmileage = prevmileage;
        }

        public String getPrevparknum() {
            return prevparknum;
        }

        public void setPrevparknum(String prevparknum) {
            this.prevparknum = prevparknum;
        }

        public String getPrevplatenum() {
            return prevplatenum;
        }

        public void setPrevplatenum(String prevplatenum) {
            this.prevplatenum = prevplatenum;
        }

        public String getPrevpostnum() {
            return prevpostnum;
        }

        public void setPrevpostnum(String prevpostnum) {
            this.prevpostnum = prevpostnum;
        }

        public String getTxnstatus() {
            return txnstatus;
        }

        public void setTxnstatus(String txnstatus) {
            this.txnstatus = txnstatus;
        }

        public String getTxntime() {
            return txntime;
        }

        public void setTxntime(String txntime) {
            this.txntime = txntime;
        }
    }
}
