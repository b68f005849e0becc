/*
 * Carries a reply that lists reservations: status strings and a list of ReservationListBean rows.
 * Each row is a Serializable set of sixteen string fields covering the reservation and order
 * numbers, member, length type, reserve, start, end and cancel times, start and end parks,
 * overtime due, payment status, invoice number and status. Nothing is parsed or checked, and every
 * field is null until its setter runs.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

import java.io.Serializable;
import java.util.List;

public class ResponseReservationList
{
    private String rc;
    private String reason;
    /**
     * Null until setReservationList; the getter returns the stored list itself, so a caller's
     * edits change this response.
     */
    private List<ReservationListBean> reservationList;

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

    public List<ReservationListBean> getReservationList()
    {
        return reservationList;
    }

    public void setReservationList(List<ReservationListBean> reservationList)
    {
        this.reservationList = reservationList;
    }

    /**
     * Serializable with only String fields, so a row can be written out whole by Java
     * serialization; unlike OrderListBean, it does not extend SingleModel and has no static
     * instance or remove helpers.
     */
    public static class ReservationListBean implements Serializable
    {
        /**
         * Four times are held, reservetime, starttime, endtime and canceltime, all as raw strings;
         * no ordering between them is enforced here.
         */
        private String endtime;
        private String invoicenum;
        private String membernum;
        private String orderlengthtype;
        private String ordernum;
        /**
         * overtimedue is a string, so any amount it holds must be parsed before arithmetic, and
         * null must be handled when it was never set.
         */
        private String overtimedue;
        private String parkend;
        private String parkendname;
        private String parkstart;
        private String parkstartname;
        private String paymentstatus;
        /**
         * Both reservationnum and ordernum are kept. Matching a row to an order in
         * ResponseOrderList has to compare ordernum strings, and equals on the row itself is
         * Object identity, since this class does not override it.
         */
        private String reservationnum;
        private String reservetime;
        private String starttime;
        /**
         * status and paymentstatus are free strings with no allowed set of values enforced here;
         * callers comparing them should put the constant first, since either may be null.
         */
        private String status;
        private String canceltime;

        public String getReservationnum()
        {
            return reservationnum;
        }

        public void setReservationnum(String reservationnum)
        {
            this.reservationnum = reservationnum;
        }

        public String getOrdernum()
        {
            return ordernum;
        }

        public void setOrdernum(String ordernum)
        {
            this.ordernum = ordernum;
        }

        public String getReservetime()
        {
            return reservetime;
        }

        public void setReservetime(String reservetime)
        {
            this.reservetime = reservetime;
        }

        public String getMembernum()
        {
            return membernum;
        }

        public void setMembernum(String membernum)
        {
            this.membernum = membernum;
        }

        public String getOrderlengthtype()
        {
            return orderlengthtype;
        }

        public void setOrderlengthtype(String orderlengthtype)
        {
            this.orderlengthtype = orderlengthtype;
        }

        public String getStarttime()
        {
            return starttime;
        }

        public void setStarttime(String starttime)
        {
            this.starttime = starttime;
        }

        public String getEndtime()
        {
            return endtime;
        }

        public void setEndtime(String endtime)
        {
            this.endtime = endtime;
        }

        public String getParkstart()
        {
            return parkstart;
        }

        public void setParkstart(String parkstart)
        {
            this.parkstart = parkstart;
        }

        public String getParkend()
        {
            return parkend;
        }

        public void setParkend(String parkend)
        {
            this.parkend = parkend;
        }

        public String getParkstartname()
        {
            return parkstartname;
        }

        public void setParkstartname(String parkstartname)
        {
            this.parkstartname = parkstartname;
        }

        public String getParkendname()
        {
            return parkendname;
        }

        public void setParkendname(String parkendname)
        {
            this.parkendname = parkendname;
        }

        public String getOvertimedue()
        {
            return overtimedue;
        }

        public void setOvertimedue(String overtimedue)
        {
            this.overtimedue = overtimedue;
        }

        public String getPaymentstatus()
        {
            return paymentstatus;
        }

        public void setPaymentstatus(String paymentstatus)
        {
            this.paymentstatus = paymentstatus;
        }

        public String getInvoicenum()
        {
            return invoicenum;
        }

        public void setInvoicenum(String invoicenum)
        {
            this.invoicenum = invoicenum;
        }

        public String getStatus()
        {
            return status;
        }

        public void setStatus(String status)
        {
            this.status = status;
        }

        public String getCanceltime()
        {
            return canceltime;
        }

        public void setCanceltime(String canceltime) {
            this.canceltime = canceltime;
        }
    }
}
