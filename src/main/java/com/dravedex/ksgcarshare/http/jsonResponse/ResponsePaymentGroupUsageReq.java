/*
 * Carries a payment group's balance reply: the status pair, balance and date strings, an int
 * half-hour charge and deposit, and a list of Usage entries, each pairing a name with its used
 * hours.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

import java.util.List;

public class ResponsePaymentGroupUsageReq
{
    private String rc;
    private String reason;
    /**
     * balance, expiredate and startdate are strings, while chargeperhalfhour and paymentdeposit
     * are ints that read 0 when never set.
     */
    private String balance;
    private int chargeperhalfhour;
    private String expiredate;
    private String startdate;
    private int paymentdeposit;
    /**
     * Null until setUsage, and the getter returns the stored list itself, so callers must check
     * for null before iterating.
     */
    private List<Usage> usage;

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

    public String getBalance()
    {
        return balance;
    }

    public void setBalance(String balance)
    {
        this.balance = balance;
    }

    public List<Usage> getUsage()
    {
        return usage;
    }

    public void setUsage(List<Usage> usage)
    {
        this.usage = usage;
    }

    public int getChargeperhalfhour()
    {
        return chargeperhalfhour;
    }

    public void setChargeperhalfhour(int chargeperhalfhour)
    {
        this.chargeperhalfhour = chargeperhalfhour;
    }

    public String getExpiredate()
    {
        return expiredate;
    }

    public void setExpiredate(String expiredate)
    {
        this.expiredate = expiredate;
    }

    public String getStartdate()
    {
        return startdate;
    }

    public void setStartdate(String startdate)
    {
        this.startdate = startdate;
    }

    public int getPaymentdeposit()
    {
        return paymentdeposit;
    }

    public void setPaymentdeposit(int paymentdeposit) {
        this.paymentdeposit = paymentdeposit;
    }

    public static class Usage
    {
        private String name;
        /**
         * Starts as "0", so an entry whose hours were never set still parses to zero instead of
         * failing on null; name has no default and stays null.
         */
        private String usedhours = "0";

        public String getName()
        {
            return name;
        }

        public String getUsedhours()
        {
            return usedhours;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setUsedhours(String usedhours)
        {
            this.usedhours = usedhours;
        }
    }
}
