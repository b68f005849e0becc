/*
 * Holds the decoded reply to a member-information request: a result code, a reason text and one
 * nested member record in which every field is a String. The outer class joins SingleModel by
 * overriding getSingleKey. The static instance() creates a new object only to call getStore() on
 * it, and hands back that call's result, cast to this type, instead of the new object.
 * MemberdataBean is plain state with paired getters and setters and no checks. Parsing, validating
 * and combining its values are left to whoever reads them.
 */
package com.dravedex.ksgcarshare.http.jsonResponse;

import com.dravedex.database.SingleModel;

import java.io.Serializable;

/**
 * Extends SingleModel and implements Serializable. The fields declared here are Strings plus the
 * nested bean, and the nested bean is itself Serializable, so none of them stops an instance from
 * being written out. A new field of a non-serializable type would.
 */
public class ResponseMemberInformation extends SingleModel implements Serializable {

    /**
     * Result code of the reply, kept as text. This class never reads or compares it, so checking
     * it against expected codes is up to the caller.
     */
    private String rc;
    /**
     * Text that goes with rc, stored as given. It stays null until setReason runs or the reply
     * supplies a value.
     */
    private String reason;
    /**
     * The one member record in the reply. It is null until setMemberdata runs or the reply carries
     * one, so callers must check it before reading any member field.
     */
    private MemberdataBean memberdata;

    /**
     * The fresh object exists only to reach getStore(). If getStore() yields an object of another
     * class, the cast throws ClassCastException. If it yields null, this method returns null and
     * no exception is raised.
     */
    public static ResponseMemberInformation instance() {
        return (ResponseMemberInformation) new ResponseMemberInformation().getStore();
    }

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

    public MemberdataBean getMemberdata() {
        return memberdata;
    }

    public void setMemberdata(MemberdataBean memberdata) {
        this.memberdata = memberdata;
    }

    /**
     * Returns the same constant for every instance, whatever its field values. The key therefore
     * never tells one member reply from another.
     */
    @Override
    public String getSingleKey() {
        return "ResponseMemberInformation";
    }


    /**
     * Implements Serializable so that a non-null memberdata does not make writing out the outer
     * object fail with NotSerializableException. Numeric-looking values such as points, charges,
     * discount and mileage are all kept as text, so the reader must parse them; for example "120"
     * has to become 120 before any arithmetic.
     */
    public static class MemberdataBean implements Serializable {

        /**
         * The three accupoints fields are separate counters, each stored on its own. Nothing here
         * adds them up or checks that they hold digits.
         */
        private String accupointscar;   // 車輛累積點數
        private String accupointsother; // 其他累積點數
        private String accupointspost;  // 停車站點累積點數
        /**
         * addr1, addr2 and addr3 are three independent strings. A full registered address has to
         * be joined from them in order by the reader, and any of them may be null on its own.
         */
        private String addr1;           // 戶籍地址－縣／市
        private String addr2;           // 戶籍地址－鄉／鎮／市／區
        private String addr3;           // 戶籍地址
        /**
         * The contact address and the billing address are single strings each, unlike the
         * registered address, which is split across addr1 to addr3.
         */
        private String addresscontact;  // 地址-通訊
        private String addressinvoice;  // 地址-帳單
        private String agreeterms;      // 是否同意規章
        private String birthday;        // 生日
        /**
         * businessid, busmember, companyid and companyname are independent fields. No rule here
         * ties companyname to companyid, or requires any of them when busmember is set.
         */
        private String businessid;      // 統一編號
        private String busmember;       // 企業會員
        private String byuser;
        /**
         * The three charge fields each hold a separate amount as text. None is derived from
         * another here, so changing one leaves the others as they were.
         */
        private String chargeperday;    // 計時方案(天/次)-金額
        private String chargeperhalfhour;// 計時方案(半小時/次)-金額
        private String chargeperkilometer;// 計時方案(公里數/次)-金額
        private String companyid;       // 企業代碼
        private String companyname;     // 企業名稱
        private String ctime;           // 建檔日期
        /**
         * Paired in meaning with currentactionbegintime, but the two are set separately, so one
         * can be non-null while the other is null.
         */
        private String currentaction;
        private String currentactionbegintime;
        /**
         * Kept as text with no format enforced. A reader applying it to an amount must parse it
         * first and decide how to treat null.
         */
        private String discount;        // 折扣
        private String driverlicense;   // 駕駛證號
        /**
         * Each document has two image fields. The bean keeps whatever string the reply gives for
         * each, and nothing links the second to the first.
         */
        private String driverlicenseimage; // 駕駛證照
        private String driverlicenseimage2; //駕駛證照2
        private String email;           // E-mail
        private String emailverificationcode;  // E-mail驗證碼
        private String emergencycontact;       // 緊急聯絡人
        private String emergencytel;           // 緊急聯絡人電話
        private String fingerprint;            // 指紋
        /**
         * Kept as a String here, while ResponseOrderDetail.DetailsBean declares its id as int.
         * Comparing the two needs a conversion, for example "42" to 42.
         */
        private String id;
        private String idcardimage;            //證件照
        private String idcardimage2;           //證件照 2
        private String idcardnumber;           //證件號碼
        private String idtype;                 //證件類型
        /**
         * Held exactly as received. It is returned by getLoginpwd and serialized like every other
         * field.
         */
        private String loginpwd;               //登入密碼
        private String memberdate;             //生效日
        private String membergrouptype;        //身分別
        private String membernum;              //會員編號
        /**
         * This is the only field in the bean with an initializer. Until a value is set,
         * getMembertype returns an empty string instead of null.
         */
        private String membertype = "";        //會員等級
        /**
         * The accumulated mileage and the mileage limit are two unrelated strings here. Nothing
         * compares them, so checking a limit means parsing both first.
         */
        private String mileageaccu;            //累積里程
        private String mileagelimit;           //里程限制
        private String mobile;                 //手機號碼
        private String mtime;                  //異動日
        private String name;                   //名字
        /**
         * Both sequence numbers, this one and reservationnumseq, are kept as text. Leading zeros
         * or other formatting in the reply are therefore preserved, whereas parsing to a number
         * would drop them.
         */
        private String ordernumseq;            //訂單流水號
        private String paymentaccount;         //電子錢包帳號
        private String paymentagency;          //代扣繳帳號
        private String paymentdeposit;         //保證金
        private String paymentgroupid;         //繳費群組
        private String paymentmethod;          //付款方式
        private String paymentperiod;          //繳費日期
        private String phoneverificationcode;  //手機驗證碼
        private String position;               //聯絡人職位
        private String relationship;           //緊急聯絡人關係
        private String remark;                 //備註
        /**
         * Kept as text, so any range check on reservation days has to be done by the caller after
         * parsing.
         */
        private String reservationdays;        //訂車天數
        private String reservationnumseq;      //預約流水號
        private String servicedepartment;      //服務單位
        /**
         * status and step are free text here. No allowed values are defined or enforced in this
         * class.
         */
        private String status;                 //狀態
        private String step;
        private String subscribemessage;       //訂閱通知
        private String taximember;             //計程車會員編號
        private String tel;                    //聯絡電話
        /**
         * Stored and returned as given. Nothing in this bean checks or refreshes it.
         */
        private String token;

        public String getMembergrouptype() {
            return membergrouptype;
        }

        public void setMembergrouptype(String membergrouptype) {
            this.membergrouptype = membergrouptype;
        }

        public String getAccupointscar() {
            return accupointscar;
        }

        /**
         * This is the only setter for accupointscar and the way to change the value that
         * getAccupointscar returns.
         */
        public void setAccupoStringscar(String accupointscar) {
            this.accupointscar = accupointscar;
        }

        public String getAccupointsother() {
            return accupointsother;
        }

        public void setAccupointsother(String accupointsother) {
            this.accupointsother = accupointsother;
        }

        public String getAccupointspost() {
            return accupointspost;
        }

        public void setAccupointspost(String accupointspost) {
            this.accupointspost = accupointspost;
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

        public String getAddresscontact() {
            return addresscontact;
        }

        public void setAddresscontact(String addresscontact) {
            this.addresscontact = addresscontact;
        }

        public String getAddressinvoice() {
            return addressinvoice;
        }

        public void setAddressinvoice(String addressinvoice) {
            this.addressinvoice = addressinvoice;
        }

        public String getAgreeterms() {
            return agreeterms;
        }

        public void setAgreeterms(String agreeterms) {
            this.agreeterms = agreeterms;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBusinessid() {
            return businessid;
        }

        public void setBusinessid(String businessid) {
            this.businessid = businessid;
        }

        public String getBusmember() {
            return busmember;
        }

        public void setBusmember(String busmember) {
            this.busmember = busmember;
        }

        public String getByuser() {
            return byuser;
        }

        public void setByuser(String byuser) {
            this.byuser = byuser;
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

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getCurrentaction() {
            return currentaction;
        }

        public void setCurrentaction(String currentaction) {
            this.currentaction = currentaction;
        }

        public String getCurrentactionbegintime() {
            return currentactionbegintime;
        }

        public void setCurrentactionbegintime(String currentactionbegintime) {
            this.currentactionbegintime = currentactionbegintime;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDriverlicense() {
            return driverlicense;
        }

        public void setDriverlicense(String driverlicense) {
            this.driverlicense = driverlicense;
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

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEmailverificationcode() {
            return emailverificationcode;
        }

        public void setEmailverificationcode(String emailverificationcode) {
            this.emailverificationcode = emailverificationcode;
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

        public String getFingerprint() {
            return fingerprint;
        }

        public void setFingerprint(String fingerprint) {
            this.fingerprint = fingerprint;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getIdcardnumber() {
            return idcardnumber;
        }

        public void setIdcardnumber(String idcardnumber) {
            this.idcardnumber = idcardnumber;
        }

        public String getIdtype() {
            return idtype;
        }

        public void setIdtype(String idtype) {
            this.idtype = idtype;
        }

        public String getLoginpwd() {
            return loginpwd;
        }

        public void setLoginpwd(String loginpwd) {
            this.loginpwd = loginpwd;
        }

        public String getMemberdate() {
            return memberdate;
        }

        public void setMemberdate(String memberdate) {
            this.memberdate = memberdate;
        }

        public String getMembernum() {
            return membernum;
        }

        public void setMembernum(String membernum) {
            this.membernum = membernum;
        }

        /**
         * On a bean whose membertype was never set, this returns "" rather than null, so calling
         * equals on the result does not throw.
         */
        public String getMembertype() {
            return membertype;
        }

        /**
         * Accepts null, which replaces the empty-string default. After setMembertype(null),
         * getMembertype returns null.
         */
        public void setMembertype(String membertype) {
            this.membertype = membertype;
        }

        public String getMileageaccu() {
            return mileageaccu;
        }

        public void setMileageaccu(String mileageaccu) {
            this.mileageaccu = mileageaccu;
        }

        public String getMileagelimit() {
            return mileagelimit;
        }

        public void setMileagelimit(String mileagelimit) {
            this.mileagelimit = mileagelimit;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMtime() {
            return mtime;
        }

        public void setMtime(String mtime) {
            this.mtime = mtime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrdernumseq() {
            return ordernumseq;
        }

        public void setOrdernumseq(String ordernumseq) {
            this.ordernumseq = ordernumseq;
        }

        public String getPaymentaccount() {
            return paymentaccount;
        }

        public void setPaymentaccount(String paymentaccount) {
            this.paymentaccount = paymentaccount;
        }

        public String getPaymentagency() {
            return paymentagency;
        }

        public void setPaymentagency(String paymentagency) {
            this.paymentagency = paymentagency;
        }

        public String getPaymentdeposit() {
            return paymentdeposit;
        }

        public void setPaymentdeposit(String paymentdeposit) {
            this.paymentdeposit = paymentdeposit;
        }

        public String getPaymentgroupid() {
            return paymentgroupid;
        }

        public void setPaymentgroupid(String paymentgroupid) {
            this.paymentgroupid = paymentgroupid;
        }

        public String getPaymentmethod() {
            return paymentmethod;
        }

        public void setPaymentmethod(String paymentmethod) {
            this.paymentmethod = paymentmethod;
        }

        public String getPaymentperiod() {
            return paymentperiod;
        }

        public void setPaymentperiod(String paymentperiod) {
            this.paymentperiod = paymentperiod;
        }

        public String getPhoneverificationcode() {
            return phoneverificationcode;
        }

        public void setPhoneverificationcode(String phoneverificationcode) {
            this.phoneverificationcode = phoneverificationcode;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReservationdays() {
            return reservationdays;
        }

        public void setReservationdays(String reservationdays) {
            this.reservationdays = reservationdays;
        }

        public String getReservationnumseq() {
            return reservationnumseq;
        }

        public void setReservationnumseq(String reservationnumseq) {
            this.reservationnumseq = reservationnumseq;
        }

        public String getServicedepartment() {
            return servicedepartment;
        }

        public void setServicedepartment(String servicedepartment) {
            this.servicedepartment = servicedepartment;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public String getSubscribemessage() {
            return subscribemessage;
        }

        public void setSubscribemessage(String subscribemessage) {
            this.subscribemessage = subscribemessage;
        }

        public String getTaximember() {
            return taximember;
        }

        public void setTaximember(String taximember) {
            this.taximember = taximember;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
