/*
 * Holds one reply that lists orders: two status strings plus a list of OrderListBean rows, each
 * row a flat set of order, parking, charge and payment fields read and written only through plain
 * getters and setters. Nothing here checks or converts a value, so whatever fills the object
 * decides which fields are set. OrderListBean also extends SingleModel. It adds two static
 * helpers, instance and remove, that reach SingleModel's getStore and clear through a throwaway
 * new bean, and getSingleKey gives SingleModel a fixed key. Most values are strings; only fee, the
 * four charge totals and chargeperhalfhour are ints.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

import com.dravedex.database.SingleModel;

import java.io.Serializable;
import java.util.List;

public class ResponseOrderList
{
    /**
     * rc and reason are strings with no default, so both are null until set; callers comparing
     * them should put the literal first or check for null.
     */
    private String rc;
    private String reason;
    /**
     * The list is neither created nor copied here. It is null until setOrderList is called, and
     * the getter hands back the very list it was given, so changes a caller makes to it show
     * through this object.
     */
    private List<OrderListBean> orderList;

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

    public List<OrderListBean> getOrderList()
    {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList)
    {
        this.orderList = orderList;
    }

    /**
     * Each row is both Serializable and a SingleModel. Its own fields are all String or int, so
     * Java serialization of the fields declared here needs no extra handling; SingleModel's own
     * state is not declared in this class.
     */
    public static class OrderListBean extends SingleModel implements Serializable
    {
        /**
         * Time values such as begintime, ctime, mtime and estimatetime are kept as unparsed
         * strings, so their format is whatever was put in; nothing here orders or compares them.
         */
        private String begintime;
        private String byuser;
        private String chargeperday;
        private String chargeperday2;
        /**
         * Held as an int, unlike chargeperhalfhour2 and the other per-unit charges, which are
         * strings; a caller can do arithmetic on this one directly, while the string ones must be
         * parsed first.
         */
        private int chargeperhalfhour;
        private String chargeperhalfhour2;
        private String chargeperkilometer;
        private String chargeperkilometer2;
        private String crosszonecharge;
        private String ctime;
        private String discount;
        private String discount2;
        private String estimatetime;
        /**
         * fee and the four charge totals start at 0 explicitly, which an int field would be
         * anyway. A row whose amounts were never set therefore reads as zero charge rather than
         * missing, and a real zero cannot be told apart from an unset value.
         */
        private int fee = 0;
        private String gainpoint;
        private String id;
        private String invoicenum;
        private String mac;
        private String membernum;
        private String mtime;
        private String objectnumber;
        /**
         * orderlengthtype, ordertype, paymentstatus and status are free strings with no allowed
         * set of values enforced here, so any comparison must handle null and unexpected text.
         */
        private String orderlengthtype;
        private String ordernum;
        private String ordertype;
        private String parkend;
        private String parkendname;
        private String parknum;
        private String parkstart;
        private String parkstartname;
        private String paymentaccount;
        private String paymentagency;
        private String paymentmethod;
        private String paymentperiod;
        private String paymentstatus;
        private String planid;
        private String remaininghours;
        private String remark;
        private String reservationnum;
        private String status;
        /**
         * time1 starts as an empty string, while time2 and every other string field start as null,
         * so getTime1 returns null only after setTime1(null); the two time fields need different
         * null handling.
         */
        private String time1="";
        private String time2;

        /**
         * totalcharge and the day, half-hour and mile totals are ints, but totalchargeZone beside
         * them is a string, so summing the parts means parsing that one; nothing here checks that
         * the parts add up to totalcharge.
         */
        private int totalcharge = 0;
        private int totalchargeDay = 0;
        private int totalchargeHalfhour = 0;
        private int totalchargeMile = 0;
        private String totalchargeZone;
        private String totalelectricity;
        private String totalmileage;
        private String usedhours;


        /**
         * Calls getStore on a new bean whose fields are all still at their defaults, so anything
         * the result holds comes from getStore, not from this object. The cast throws
         * ClassCastException if getStore returns another type and passes null through unchanged.
         */
        public static OrderListBean instance()
        {
            return (OrderListBean) new OrderListBean().getStore();
        }

        /**
         * Runs clear on a new bean instead of one a caller holds. It can therefore reach stored
         * data only through what every bean shares, such as the constant from getSingleKey, just
         * as instance reads through the same kind of throwaway bean.
         */
        public static void remove()
        {
            new OrderListBean().clear();
        }
        public String getBegintime()
        {
            return begintime;
        }

        public void setBegintime(String begintime)
        {
            this.begintime = begintime;
        }

        public String getByuser()
        {
            return byuser;
        }

        public void setByuser(String byuser)
        {
            this.byuser = byuser;
        }

        public String getChargeperday()
        {
            return chargeperday;
        }

        public void setChargeperday(String chargeperday)
        {
            this.chargeperday = chargeperday;
        }

        public String getChargeperday2()
        {
            return chargeperday2;
        }

        public void setChargeperday2(String chargeperday2)
        {
            this.chargeperday2 = chargeperday2;
        }

        public int getChargeperhalfhour()
        {
            return chargeperhalfhour;
        }

        public void setChargeperhalfhour(int chargeperhalfhour)
        {
            this.chargeperhalfhour = chargeperhalfhour;
        }

        public String getChargeperhalfhour2()
        {
            return chargeperhalfhour2;
        }

        public void setChargeperhalfhour2(String chargeperhalfhour2)
        {
            this.chargeperhalfhour2 = chargeperhalfhour2;
        }

        public String getChargeperkilometer()
        {
            return chargeperkilometer;
        }

        public void setChargeperkilometer(String chargeperkilometer)
        {
            this.chargeperkilometer = chargeperkilometer;
        }

        public String getChargeperkilometer2()
        {
            return chargeperkilometer2;
        }

        public void setChargeperkilometer2(String chargeperkilometer2)
        {
            this.chargeperkilometer2 = chargeperkilometer2;
        }

        public String getCrosszonecharge()
        {
            return crosszonecharge;
        }

        public void setCrosszonecharge(String crosszonecharge)
        {
            this.crosszonecharge = crosszonecharge;
        }

        public String getCtime()
        {
            return ctime;
        }

        public void setCtime(String ctime)
        {
            this.ctime = ctime;
        }

        public String getDiscount()
        {
            return discount;
        }

        public void setDiscount(String discount)
        {
            this.discount = discount;
        }

        public String getDiscount2()
        {
            return discount2;
        }

        public void setDiscount2(String discount2)
        {
            this.discount2 = discount2;
        }

        public String getEstimatetime()
        {
            return estimatetime;
        }

        public void setEstimatetime(String estimatetime)
        {
            this.estimatetime = estimatetime;
        }

        public int getFee()
        {
            return fee;
        }

        public void setFee(int fee)
        {
            this.fee = fee;
        }

        public String getGainpoint()
        {
            return gainpoint;
        }

        public void setGainpoint(String gainpoint)
        {
            this.gainpoint = gainpoint;
        }

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public String getInvoicenum()
        {
            return invoicenum;
        }

        public void setInvoicenum(String invoicenum)
        {
            this.invoicenum = invoicenum;
        }

        public String getMac()
        {
            return mac;
        }

        public void setMac(String mac)
        {
            this.mac = mac;
        }

        public String getMembernum()
        {
            return membernum;
        }

        public void setMembernum(String membernum)
        {
            this.membernum = membernum;
        }

        public String getMtime()
        {
            return mtime;
        }

        public void setMtime(String mtime)
        {
            this.mtime = mtime;
        }

        /**
         * This accessor pair is spelled with a lower-case o after get and set, so callers must use
         * exactly getobjectnumber and setobjectnumber; lookups built on capitalised names would
         * search for getObjectnumber instead.
         */
        public String getobjectnumber()
        {
            return objectnumber;
        }

        public void setobjectnumber(String objectnumber)
        {
            this.objectnumber = objectnumber;
        }

        public String getOrderlengthtype() {
            return orderlengthtype;
        }

        public void setOrderlengthtype(String orderlengthtype) {
            this.orderlengthtype = orderlengthtype;
        }

        public String getOrdernum()
        {
            return ordernum;
        }

        public void setOrdernum(String ordernum)
        {
            this.ordernum = ordernum;
        }

        public String getOrdertype()
        {
            return ordertype;
        }

        public void setOrdertype(String ordertype)
        {
            this.ordertype = ordertype;
        }

        public String getParkend()
        {
            return parkend;
        }

        public void setParkend(String parkend)
        {
            this.parkend = parkend;
        }

        public String getParkendname()
        {
            return parkendname;
        }

        public void setParkendname(String parkendname)
        {
            this.parkendname = parkendname;
        }

        public String getParknum()
        {
            return parknum;
        }

        public void setParknum(String parknum)
        {
            this.parknum = parknum;
        }

        public String getParkstart()
        {
            return parkstart;
        }

        public void setParkstart(String parkstart)
        {
            this.parkstart = parkstart;
        }

        public String getParkstartname()
        {
            return parkstartname;
        }

        public void setParkstartname(String parkstartname)
        {
            this.parkstartname = parkstartname;
        }

        public String getPaymentaccount()
        {
            return paymentaccount;
        }

        public void setPaymentaccount(String paymentaccount)
        {
            this.paymentaccount = paymentaccount;
        }

        public String getPaymentagency()
        {
            return paymentagency;
        }

        public void setPaymentagency(String paymentagency)
        {
            this.paymentagency = paymentagency;
        }

        public String getPaymentmethod()
        {
            return paymentmethod;
        }

        public void setPaymentmethod(String paymentmethod)
        {
            this.paymentmethod = paymentmethod;
        }

        public String getPaymentperiod()
        {
            return paymentperiod;
        }

        public void setPaymentperiod(String paymentperiod)
        {
            this.paymentperiod = paymentperiod;
        }

        public String getPaymentstatus()
        {
            return paymentstatus;
        }

        public void setPaymentstatus(String paymentstatus)
        {
            this.paymentstatus = paymentstatus;
        }

        public String getPlanid()
        {
            return planid;
        }

        public void setPlanid(String planid)
        {
            this.planid = planid;
        }

        public String getRemaininghours()
        {
            return remaininghours;
        }

        public void setRemaininghours(String remaininghours)
        {
            this.remaininghours = remaininghours;
        }

        public String getRemark()
        {
            return remark;
        }

        public void setRemark(String remark)
        {
            this.remark = remark;
        }

        public String getReservationnum()
        {
            return reservationnum;
        }

        public void setReservationnum(String reservationnum)
        {
            this.reservationnum = reservationnum;
        }

        public String getStatus()
        {
            return status;
        }

        public void setStatus(String status)
        {
            this.status = status;
        }

        public String getTime1()
        {
            return time1;
        }

        public void setTime1(String time1)
        {
            this.time1 = time1;
        }

        public String getTime2()
        {
            return time2;
        }

        public void setTime2(String time2)
        {
            this.time2 = time2;
        }

        public int getTotalcharge()
        {
            return totalcharge;
        }

        public void setTotalcharge(int totalcharge)
        {
            this.totalcharge = totalcharge;
        }

        public int getTotalchargeDay()
        {
            return totalchargeDay;
        }

        public void setTotalchargeDay(int totalchargeDay)
        {
            this.totalchargeDay = totalchargeDay;
        }

        public int getTotalchargeHalfhour()
        {
            return totalchargeHalfhour;
        }

        public void setTotalchargeHalfhour(int totalchargeHalfhour)
        {
            this.totalchargeHalfhour = totalchargeHalfhour;
        }

        public int getTotalchargeMile()
        {
            return totalchargeMile;
        }

        public void setTotalchargeMile(int totalchargeMile)
        {
            this.totalchargeMile = totalchargeMile;
        }

        public String getTotalchargeZone()
        {
            return totalchargeZone;
        }

        public void setTotalchargeZone(String totalchargeZone)
        {
            this.totalchargeZone = totalchargeZone;
        }

        public String getTotalelectricity()
        {
            return totalelectricity;
        }

        public void setTotalelectricity(String totalelectricity)
        {
            this.totalelectricity = totalelectricity;
        }

        public String getTotalmileage()
        {
            return totalmileage;
        }

        public void setTotalmileage(String totalmileage)
        {
            this.totalmileage = totalmileage;
        }

        public String getUsedhours()
        {
            return usedhours;
        }

        public void setUsedhours(String usedhours)
        {
            this.usedhours = usedhours;
        }

        /**
         * Returns the same literal for every instance, so all beans present one shared key to
         * SingleModel. If SingleModel finds stored data by this key, changing the string would
         * leave data stored under the old one out of reach of instance and remove.
         */
        @Override
        public String getSingleKey()
        {
            return "OrderListBean";
        }
    }
}
