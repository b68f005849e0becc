/*
 * Models the rental-rate reply: rc and reason give the outcome, and rates lists the plans. Each
 * plan is a RatesBean whose fields are all Strings filled by the setters. Nothing here converts or
 * validates the amounts, so any arithmetic on them has to parse the text first. That code must
 * allow for a null or non-numeric value.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

import java.util.List;

/**
 * Reply of ecarRentalRateReq: the plans. type "M" is the ordinary member plan, "G" a group plan,
 * others are add-on plans. The amounts are kept as the text they are shown as.
 */
public class ResponseRentalRate {

    private String rc;
    private String reason;
    /**
     * No default is set, so rates stays null until setRates is called; callers should check it
     * before iterating.
     */
    private List<RatesBean> rates;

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

    public List<RatesBean> getRates() {
        return rates;
    }

    public void setRates(List<RatesBean> rates) {
        this.rates = rates;
    }

    /**
     * One plan row. The type codes are Strings, so compare them with equals, as in
     * "M".equals(rate.getType()), not with ==; that form also copes with a null type.
     */
    public static class RatesBean {
        private String type;
        private String name;
        private String paymentgroup;
        /**
         * Each amount here, and the discount and deposit below, is stored exactly as received. A
         * value such as "1,200", an empty string or null comes through unchanged, so parsing it is
         * left to whoever needs a number.
         */
        private String chargeperday;
        private String chargeperhalfhour;
        private String chargeperkilometer;
        private String discount;
        private String paymentdeposit;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPaymentgroup() {
            return paymentgroup;
        }

        public void setPaymentgroup(String paymentgroup) {
            this.paymentgroup = paymentgroup;
        }

        public String getChargeperday() {
            return chargeperday;
        }

        public void setChargeperday(String chargeperday) {
            this.chargeperday = chargeperday;
        }

        public String getChargeperhalfhour() {
            return chargeperhalfhour;
        }

        public void setChargeperhalfhour(String chargeperhalfhour) {
            this.chargeperhalfhour = chargeperhalfhour;
        }

        public String getChargeperkilometer() {
            return chargeperkilometer;
        }

        public void setChargeperkilometer(String chargeperkilometer) {
            this.chargeperkilometer = chargeperkilometer;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getPaymentdeposit() {
            return paymentdeposit;
        }

        public void setPaymentdeposit(String paymentdeposit) {
            this.paymentdeposit = paymentdeposit;
        }
    }
}
