/*
 * Carries one parking notification reply as nineteen plain string fields: the status pair, member
 * and order type values, start and end park codes and names, begin, end, estimated and actual
 * times, mileage, half-hour rate, plate number, total charge and fee. Every field is a string with
 * no default and no conversion, so each reads null until set, and whoever uses a number must parse
 * it.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

public class ResponseParkingNotify
{

    private String rc;
    private String reason;
    private String membertype;
    /**
     * Matching this notice to an order elsewhere, such as an OrderListBean, has to go through
     * ordernum compared as text; nothing here does that matching.
     */
    private String ordernum;
    private String ordertype;
    private String orderlengthtype;
    private String parkstart;
    private String parkstartname;
    private String parkend;
    private String parkendname;
    /**
     * begintime, endtime, estimatetime and actualtime are raw strings; nothing here checks that
     * the end follows the begin or that the estimated and actual values share a format.
     */
    private String begintime;
    private String endtime;
    private String estimatetime;
    private String actualtime;
    private String totalmileage;
    /**
     * OrderListBean holds chargeperhalfhour, totalcharge and fee as ints, but here they are
     * strings, so code moving values between the two must convert them. For example,
     * Integer.parseInt("30") gives 30, while a blank or null value throws NumberFormatException.
     */
    private String chargeperhalfhour;
    private String platenum;
    private String totalcharge;
    private String fee;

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

    public String getMembertype()
    {
        return membertype;
    }

    public void setMembertype(String membertype)
    {
        this.membertype = membertype;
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

    public String getOrderlengthtype()
    {
        return orderlengthtype;
    }

    public void setOrderlengthtype(String orderlengthtype)
    {
        this.orderlengthtype = orderlengthtype;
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

    public String getBegintime()
    {
        return begintime;
    }

    public void setBegintime(String begintime)
    {
        this.begintime = begintime;
    }

    public String getEndtime()
    {
        return endtime;
    }

    public void setEndtime(String endtime)
    {
        this.endtime = endtime;
    }

    public String getEstimatetime()
    {
        return estimatetime;
    }

    public void setEstimatetime(String estimatetime)
    {
        this.estimatetime = estimatetime;
    }

    public String getActualtime()
    {
        return actualtime;
    }

    public void setActualtime(String actualtime)
    {
        this.actualtime = actualtime;
    }

    public String getTotalmileage()
    {
        return totalmileage;
    }

    public void setTotalmileage(String totalmileage)
    {
        this.totalmileage = totalmileage;
    }

    public String getChargeperhalfhour()
    {
        return chargeperhalfhour;
    }

    public void setChargeperhalfhour(String chargeperhalfhour)
    {
        this.chargeperhalfhour = chargeperhalfhour;
    }

    public String getPlatenum()
    {
        return platenum;
    }

    public void setPlatenum(String platenum)
    {
        this.platenum = platenum;
    }

    public String getTotalcharge() {
        return totalcharge;
    }

    public void setTotalcharge(String totalcharge) {
        this.totalcharge = totalcharge;
    }

    public String getFee()
    {
        return fee;
    }

    public void setFee(String fee)
    {
        this.fee = fee;
    }
}
