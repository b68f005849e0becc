/*
 * Carries a pairing reply as seven independent strings: the shared status pair, a mobile value and
 * four trackingdev values. Each is stored and returned unchanged with no default, so every one
 * reads null until its setter runs.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

public class ResponsePairInfo
{

    private String mobile;
    private String rc;
    private String reason;
    /**
     * The lock, login, logout and unlock values are separate strings with nothing tying them
     * together; setting one leaves the others null if they were never set.
     */
    private String trackingdevlock;
    private String trackingdevlogin;
    private String trackingdevlogout;
    private String trackingdevunlock;

    public String getTrackingdevlock()
    {
        return trackingdevlock;
    }

    public void setTrackingdevlock(String trackingdevlock)
    {
        this.trackingdevlock = trackingdevlock;
    }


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

    public String getTrackingdevunlock()
    {
        return trackingdevunlock;
    }

    public void setTrackingdevunlock(String trackingdevunlock)
    {
        this.trackingdevunlock = trackingdevunlock;
    }


    public String getMobile()
    {
        return mobile;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public String getTrackingdevlogout()
    {
        return trackingdevlogout;
    }

    public void setTrackingdevlogout(String trackingdevlogout)
    {
        this.trackingdevlogout = trackingdevlogout;
    }

    public String getTrackingdevlogin()
    {
        return trackingdevlogin;
    }

    public void setTrackingdevlogin(String trackingdevlogin)
    {
        this.trackingdevlogin = trackingdevlogin;
    }

}
