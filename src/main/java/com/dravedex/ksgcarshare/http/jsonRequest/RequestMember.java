/*
 * Carries the values of a member-side request as strings; the caller fills them through setters,
 * and getters read them back. Under Gson each field name is the JSON key, so renaming a field
 * changes what the server receives. The constructor stamps sendtime at once, so every body carries
 * it even when the caller sets nothing else.
 */
package com.dravedex.ksgcarshare.http.jsonRequest;

import com.dravedex.ksgcarshare.tool.DateTimeTools;

/**
 * JSON body of the member, rate, order list, content and payment-notify calls. Each call sets only
 * the fields its endpoint reads; fields left null are not sent.
 */
public class RequestMember {

    /**
     * Every value is a String, so numbers and flags go out as JSON strings:
     * setPaymentamount("150") is sent as "paymentamount":"150", not as 150.
     */
    private String membernum;
    private String mobile;
    private String email;
    private String loginpwd;
    private String name;
    private String agreeterms;
    private String idcardnumber;
    private String changetype;
    private String idtype;
    private String businessid;
    private String subscribemessage;
    /**
     * The two verification code fields are separate keys, so a body may carry either, both or
     * neither.
     */
    private String phoneverificationcode;
    private String emailverificationcode;
    /**
     * The four image fields hold whatever text the caller sets; nothing here reads or encodes a
     * file.
     */
    private String idcardimage;
    private String idcardimage2;
    private String driverlicenseimage;
    private String driverlicenseimage2;
    /**
     * The address is split over three keys that are sent as given; nothing here joins or trims
     * them.
     */
    private String addr1;
    private String addr2;
    private String addr3;
    private String emergencycontact;
    private String emergencytel;
    private String relationship;
    /**
     * birthday is plain text with no format enforced here, unlike sendtime, which comes from
     * DateTimeTools.
     */
    private String birthday;
    /**
     * type and ordertype are separate keys; setting one leaves the other null and unsent.
     */
    private String type;
    private String ordertype;
    private String ordernum;
    private String paymentgroup;
    /**
     * paymentamount, like the other payment fields, is not parsed or checked here, so its format
     * is whatever the caller passes.
     */
    private String paymentamount;
    private String paymentstatus;
    private String paymentmethod;
    /**
     * This is the only field that gets a value without a setter call.
     */
    private String sendtime;

    /**
     * The timestamp is taken when the object is built, not when it is sent. An instance reused for
     * a later call repeats the old time unless setSendtime is called again.
     */
    public RequestMember() {
        setSendtime(DateTimeTools.getCurrentTimeStamp());
    }

    /**
     * Getters return only what a setter or the constructor stored; every field but sendtime starts
     * null.
     */
    public String getMembernum() {
        return membernum;
    }

    /**
     * Setters store the value as given, with no check. An empty string is still sent as a key with
     * "", while null leaves the key out.
     */
    public void setMembernum(String membernum) {
        this.membernum = membernum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLoginpwd() {
        return loginpwd;
    }

    public void setLoginpwd(String loginpwd) {
        this.loginpwd = loginpwd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAgreeterms() {
        return agreeterms;
    }

    public void setAgreeterms(String agreeterms) {
        this.agreeterms = agreeterms;
    }

    public String getIdcardnumber() {
        return idcardnumber;
    }

    public void setIdcardnumber(String idcardnumber) {
        this.idcardnumber = idcardnumber;
    }

    public String getChangetype() {
        return changetype;
    }

    public void setChangetype(String changetype) {
        this.changetype = changetype;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public String getBusinessid() {
        return businessid;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }

    public String getSubscribemessage() {
        return subscribemessage;
    }

    public void setSubscribemessage(String subscribemessage) {
        this.subscribemessage = subscribemessage;
    }

    public String getPhoneverificationcode() {
        return phoneverificationcode;
    }

    public void setPhoneverificationcode(String phoneverificationcode) {
        this.phoneverificationcode = phoneverificationcode;
    }

    public String getEmailverificationcode() {
        return emailverificationcode;
    }

    public void setEmailverificationcode(String emailverificationcode) {
        this.emailverificationcode = emailverificationcode;
    }

    public String getIdcardimage() {
        return idcardimage;
    }

    public void setIdcardimage(String idcardimage) {
        this.idcardimage = idcardimage;
    }

    public String getIdcardimage2() {
        return idcardimage2;
    }

    public void setIdcardimage2(String idcardimage2) {
        this.idcardimage2 = idcardimage2;
    }

    public String getDriverlicenseimage() {
        return driverlicenseimage;
    }

    public void setDriverlicenseimage(String driverlicenseimage) {
        this.driverlicenseimage = driverlicenseimage;
    }

    public String getDriverlicenseimage2() {
        return driverlicenseimage2;
    }

    public void setDriverlicenseimage2(String driverlicenseimage2) {
        this.driverlicenseimage2 = driverlicenseimage2;
    }

    public String getAddr1() {
        return addr1;
    }

    public void setAddr1(String addr1) {
        this.addr1 = addr1;
    }

    public String getAddr2() {
        return addr2;
    }

    public void setAddr2(String addr2) {
        this.addr2 = addr2;
    }

    public String getAddr3() {
        return addr3;
    }

    public void setAddr3(String addr3) {
        this.addr3 = addr3;
    }

    public String getEmergencycontact() {
        return emergencycontact;
    }

    public void setEmergencycontact(String emergencycontact) {
        this.emergencycontact = emergencycontact;
    }

    public String getEmergencytel() {
        return emergencytel;
    }

    public void setEmergencytel(String emergencytel) {
        this.emergencytel = emergencytel;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getPaymentgroup() {
        return paymentgroup;
    }

    public void setPaymentgroup(String paymentgroup) {
        this.paymentgroup = paymentgroup;
    }

    public String getPaymentamount() {
        return paymentamount;
    }

    public void setPaymentamount(String paymentamount) {
        this.paymentamount = paymentamount;
    }

    public String getPaymentstatus() {
        return paymentstatus;
    }

    public void setPaymentstatus(String paymentstatus) {
        this.paymentstatus = paymentstatus;
    }

    public String getPaymentmethod() {
        return paymentmethod;
    }

    public void setPaymentmethod(String paymentmethod) {
        this.paymentmethod = paymentmethod;
    }

    /**
     * Returns the constructor's timestamp until setSendtime replaces it.
     */
    public String getSendtime() {
        return sendtime;
    }

    /**
     * Passing null here removes sendtime from the body, as with any other field.
     */
    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }
}
