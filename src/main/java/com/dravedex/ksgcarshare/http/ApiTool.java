/*
 * Builds request bodies for a car-sharing backend and sends them through the ApiServices
 * interface. Each public method fills a request object and hands the Retrofit call to runCall,
 * which enqueues it with the private initCallback. Most calls read the stored token and user id
 * from EasyDB at call time and send them as headers. userLogin stores the user id, and a later
 * login response stores the token, so signed-in calls must come after that. initCallback reads
 * every response body for a result code, sends it to the caller's success or failure hook, and can
 * log the user out.
 */
package com.dravedex.ksgcarshare.http;

import android.content.Context;
import android.widget.Toast;

import com.dravedex.database.EasyDB;
import com.dravedex.http.BaseApiTool;
import com.dravedex.http.Utils;
import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.http.model.ResponseBase;
import com.dravedex.ksgcarshare.LaunchActivity;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppActivity;
import com.dravedex.ksgcarshare.http.jsonRequest.RequestCar;
import com.dravedex.ksgcarshare.http.jsonRequest.RequestMember;
import com.dravedex.ksgcarshare.http.jsonRequest.RequestOrderChange;
import com.dravedex.ksgcarshare.http.jsonRequest.RequestPairInfo;
import com.dravedex.ksgcarshare.http.jsonRequest.RequestParkInfo;
import com.dravedex.ksgcarshare.http.jsonResponse.ItemCarDetail;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarData;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarPickUp;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCardList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseFAQList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseNewsList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderDetail;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponsePairInfo;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkInfo;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkingNotify;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponsePayment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponsePaymentGroupUsageReq;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseRentalRate;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseReservationChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseReservationEstimateFee;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseReservationList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseUpload;
import com.dravedex.ksgcarshare.tool.checkStatus.LogoutTools;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;
import com.dravedex.ksgcarshare.tool.image.ImageBase64Tools;
import com.dravedex.lib.dialogFactory.SimpleDialog;
import com.dravedex.lib.tool.OpenData;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Binds the base tool to ApiServices, so getServices() yields that interface and the timeouts and
 * base URL below configure the client.
 */
public class ApiTool extends BaseApiTool<ApiServices> {
    /**
     * Header names, also used as the EasyDB keys under which the token and user id are stored, so
     * a stored value and its header always share the same key.
     */
    public static final String X_Token = "x-token";
    public static final String X_User = "x-user";
    /**
     * Pixel bound passed as both width and height to the image encoder in getBase64, so ID and
     * licence photos are scaled within a 1024 by 1024 box before Base64 encoding.
     */
    private static final int width = 1024;

    public ApiTool(Context context) {
        super(context, ApiServices.class);

    }

    /**
     * Read from EasyDB on every request rather than cached, so a token saved by storeHeadToken
     * affects the very next call.
     */
    private String getX_Token() {
        return EasyDB.getString(X_Token);
    }

    private String getX_User() {
        return EasyDB.getString(X_User);
    }

    /**
     * Called only from storeHeadToken in this class, after a login response carries the header.
     */
    public void setX_Token(String x_Token) {
        EasyDB.putString(X_Token, x_Token);
    }

    /**
     * Stores the id upper-cased, so the header always carries upper case whatever the caller
     * typed; a null argument throws NullPointerException from toUpperCase.
     */
    public void setX_User(String x_User) {
        EasyDB.putString(X_User, x_User.toUpperCase());
    }

    //获取车辆详细资料
    public void getCarDetail(String id, EasyApiCallback<ItemCarDetail> callback) {
        // Builds a full URL from getDraveDexUrl instead of relying on the base URL from initUrl,
        // and sends only the car id, with no token or user header.
        String url = getDraveDexUrl() + "car/detail";
        runCall(getServices().getCarDetail(url, id), callback);
    }


    //用户忘记密码
    public void userForgetPassword(String membernum, String email, String mobile, EasyApiCallback<ResponseKsgBase> callback) {
        // Sends no token or user headers, only the three identifying fields in the body.
        RequestMember member = new RequestMember();
        member.setMembernum(membernum);
        member.setMobile(mobile);
        member.setEmail(email);
        runCall(getServices().forgetPassword(member), callback);
    }


    //用户註冊（會員編號即身分證號）
    public void userRegister(String email, String loginpwd, String name, String mobile, String idcardnumber, String businessId, String subscribeMessage, EasyApiCallback<ResponseKsgBase> callback) {
        // The id card number fills both membernum and idcardnumber, so the member number and the
        // ID are the same value in the body.
        RequestMember member = new RequestMember();
        member.setMembernum(idcardnumber);
        member.setLoginpwd(loginpwd);
        member.setName(name);
        member.setAgreeterms("1");
        member.setMobile(mobile);
        member.setEmail(email);
        member.setIdcardnumber(idcardnumber);
        // The changetype, idtype and agreeterms values are fixed constants the backend reads;
        // callers cannot change them.
        member.setChangetype("C0");
        member.setIdtype("idtype");
        member.setBusinessid(businessId);
        member.setSubscribemessage(subscribeMessage);


        // Headers come from whatever EasyDB holds now, which may be left over from an earlier
        // session.
        runCall(getServices().register(getX_Token(), getX_User(), member), callback);
    }

    //取得最低累積時數與尖峰時間費率
    public void getUserGetRentalRate(EasyApiCallback<ResponseRentalRate> callback) {
        // The body's member number is the stored user id, the same value sent in the x-user
        // header.
        RequestMember member = new RequestMember();
        member.setMembernum(getX_User());
        runCall(getServices().getRentalRate(getX_Token(), getX_User(), member), callback);
    }

    //手機驗證：請求發送簡訊驗證碼
    public void userRequestPhoneCode(EasyApiCallback<ResponseKsgBase> callback) {
        RequestMember member = new RequestMember();
        // Phone and email code requests share requestMemberDataCode and differ only by changetype,
        // R1 here and R2 in userRequestEmailCode.
        member.setChangetype("R1");
        member.setMembernum(getX_User());
        runCall(getServices().requestMemberDataCode(getX_Token(), getX_User(), member), callback);
    }

    //手機驗證：驗證碼送出
    public void userPhoneCodeVerify(String phoneverificationcode, EasyApiCallback<ResponseKsgBase> callback) {
        RequestMember member = new RequestMember();
        member.setMembernum(getX_User());
        // Phone and email verification share requestMemberDataVerify, told apart only by
        // changetype C1 here and C2 in userEmailCodeVerify.
        member.setChangetype("C1");
        member.setPhoneverificationcode(phoneverificationcode);
        runCall(getServices().requestMemberDataVerify(getX_Token(), getX_User(), member), callback);
    }

    //Email驗證：請求發送email驗證碼
    public void userRequestEmailCode(EasyApiCallback<ResponseKsgBase> callback) {
        RequestMember member = new RequestMember();
        // Same endpoint and body as userRequestPhoneCode except for the changetype.
        member.setChangetype("R2");
        member.setMembernum(getX_User());
        runCall(getServices().requestMemberDataCode(getX_Token(), getX_User(), member), callback);
    }

    //Email驗證：驗證碼送出
    public void userEmailCodeVerify(String emailverificationcode, EasyApiCallback<ResponseKsgBase> callback) {
        RequestMember member = new RequestMember();
        member.setMembernum(getX_User());
        // The code goes in emailverificationcode rather than phoneverificationcode, matching the
        // C2 changetype.
        member.setChangetype("C2");
        member.setEmailverificationcode(emailverificationcode);
        runCall(getServices().requestMemberDataVerify(getX_Token(), getX_User(), member), callback);
    }

    //手機更新
    public void userUpdatePhone(String mobile, EasyApiCallback<ResponseKsgBase> callback) {
        RequestMember member = new RequestMember();
        member.setMembernum(getX_User());
        member.setMobile(mobile);
        // requestMemberDataChange serves phone, email, password and profile edits; changetype M3
        // here selects the phone update.
        member.setChangetype("M3");
        runCall(getServices().requestMemberDataChange(getX_Token(), getX_User(), member), callback);
    }

    //Email更新
    public void userUpdateEmail(String email, EasyApiCallback<ResponseKsgBase> callback) {
        RequestMember member = new RequestMember();
        member.setMembernum(getX_User());
        member.setEmail(email);
        member.setChangetype("M4");
        runCall(getServices().requestMemberDataChange(getX_Token(), getX_User(), member), callback);
    }


    //用戶上傳驗證圖片
    public void userVerifyUploadImage(String idcardimage, String idcardimage2, String driverlicenseimage, String driverlicenseimage2, String addr1, String addr2, String addr3, String emergencycontact, String emergencytel, String relationship, String birthday, EasyApiCallback<ResponseKsgBase> callback) {
        // Each image path is read from disk and Base64-encoded by getBase64 before sending; if
        // encoding fails, that image field holds an empty string and the request is still sent.
        RequestMember member = new RequestMember();
        member.setMembernum(getX_User());
        member.setChangetype("C30");
        // Encoding happens on the calling thread before the call is enqueued, so four large images
        // delay the return of this method.
        String idCardImageBase64 = getBase64(idcardimage);
        member.setIdcardimage(idCardImageBase64);
        String idCardImage2Base64 = getBase64(idcardimage2);
        member.setIdcardimage2(idCardImage2Base64);
        String driverLicenseBase64 = getBase64(driverlicenseimage);
        member.setDriverlicenseimage(driverLicenseBase64);
        String driverLicense2Base64 = getBase64(driverlicenseimage2);
        member.setAddr1(addr1);
        member.setAddr2(addr2);
        member.setAddr3(addr3);
        member.setEmergencycontact(emergencycontact);
        member.setEmergencytel(emergencytel);
        member.setRelationship(relationship);
        member.setBirthday(birthday);
        member.setIdcardimage2(idCardImage2Base64);
        member.setIdcardimage(idCardImageBase64);
        member.setDriverlicenseimage(driverLicenseBase64);
        member.setDriverlicenseimage2(driverLicense2Base64);
        runCall(getServices().requestMemberVerifyImageUpload(getX_Token(), getX_User(), member), callback);

    }

    //會員登入
    public void userLogin(String membernum, String loginpwd, EasyApiCallback<ResponseKsgBase> callback) {
        // The stored user id is replaced before the request is sent, so the login call's x-user
        // header already names the member logging in.
        RequestMember member = new RequestMember();
        member.setMembernum(membernum);
        member.setLoginpwd(loginpwd);
        // For membernum "a123" the header becomes "A123" while the body keeps "a123", because only
        // setX_User upper-cases.
        setX_User(membernum);

        runCall(getServices().login(getX_Token(), getX_User(), member), callback);
    }

    //取得會員訊息
    public void getMemberInformation(EasyApiCallback<ResponseMemberInformation> callback) {
        RequestMember member = new RequestMember();
        member.setMembernum(getX_User());
        runCall(getServices().getMemberInfo(getX_Token(), getX_User(), member), callback);
    }

    //更改密碼
    public void modifyPassword(String loginpwd, EasyApiCallback<ResponseKsgBase> callback) {
        RequestMember member = new RequestMember();
        // Shares requestMemberDataChange with the phone, email and profile edits; M2 selects the
        // password change.
        member.setChangetype("M2");
        member.setMembernum(getX_User());
        member.setLoginpwd(loginpwd);
        runCall(getServices().requestMemberDataChange(getX_Token(), getX_User(), member), callback);
    }

    //個人資料修改
    public void modifyUserDetail(String addr1, String addr2, String addr3, String emergencyContact,
                                 String emergencyTel, String relationship, String businessId, EasyApiCallback<ResponseKsgBase> callback) {
        RequestMember member = new RequestMember();
        member.setMembernum(getX_User());
        // M1 selects the profile edit; only the address, business id and emergency-contact fields
        // are set here.
        member.setChangetype("M1");

        member.setAddr1(addr1);
        member.setAddr2(addr2);
        member.setAddr3(addr3);
        member.setBusinessid(businessId);
        member.setEmergencycontact(emergencyContact);
        member.setEmergencytel(emergencyTel);
        member.setRelationship(relationship);

        runCall(getServices().requestMemberDataChange(getX_Token(), getX_User(), member), callback);
    }

    //取得信用卡列表
    public void getCardList(EasyApiCallback<ResponseCardList> callback) {
        // Card-management calls use full URLs on a separate credit-trade path and pass the user id
        // and the getDebug value as arguments; they read no token.
        String url = ServerAddress.of("https://203.0.113.10/CreditTrade/api/v1/index.php/queryCardID");
        Logger.e("url:" + url);
        runCall(getServices().getCardList(url, getX_User(), getDebug()), callback);
    }

    //設定預設信用卡
    public void setDefaultCard(String cardid, EasyApiCallback<ResponseBase> callback) {
        String url = ServerAddress.of("https://203.0.113.10/CreditTrade/api/v1/index.php/setupDefaultCard");
        // The card is picked by cardid, and the stored user id goes along as the owner.
        runCall(getServices().setDefaultCard(url, cardid, getX_User(), getDebug()), callback);
    }

    //刷卡
    public void payByCard(String cardid, String orderNum, String payment, String upInfo,
                          String upName, String upPhone, String email, EasyApiCallback<ResponsePayment> callback) {
        String url = ServerAddress.of("https://203.0.113.10/CreditTrade/api/v1/index.php/Payment");
        // The user id, card, invoice contact fields, order number and amount are all passed as
        // separate arguments rather than as one request object.
        runCall(getServices().payByCard(url, getX_User(), cardid, upInfo, upName, upPhone, email, orderNum, payment, getDebug()), callback);
    }

    //發票設定
    public void invoiceSetting(String type, String invoice, EasyApiCallback<ResponseBase> callback) {
        String url = ServerAddress.of("https://203.0.113.10/CreditTrade/api/v1/index.php/InvoiceSetting");
        runCall(getServices().invoiceSetting(url, getX_User(), type, invoice, getDebug()), callback);
    }

    //信用卡刪除
    public void deleteCard(String cardId, EasyApiCallback<ResponseBase> callback) {
        String url = ServerAddress.of("https://203.0.113.10/CreditTrade/api/v1/index.php/DeleteCard");
        // Only the card id and the debug value are sent; no user id is passed here.
        runCall(getServices().deleteCard(url, cardId, getDebug()), callback);
    }

    //取得可用扣款項目
    public void getPaymentGroupUsage(EasyApiCallback<ResponsePaymentGroupUsageReq> callback) {
        RequestMember member = new RequestMember();
        member.setMembernum(getX_User());
        runCall(getServices().getPaymentGroupUsage(getX_Token(), getX_User(), member), callback);
    }


    //車號查詢
    public void getCarData(String platenum, EasyApiCallback<ResponseCarData> callback) {
        // Uses a RequestCar body: the plate number plus the stored member number.
        RequestCar member = new RequestCar();
        member.setPlatenum(platenum);
        member.setMembernum(getX_User());
        runCall(getServices().getCarData(getX_Token(), getX_User(), member), callback);
    }

    //順風車 停車位 列表查詢
    public void getParkInfo(String addrLevel1, String keyword, LatLngBounds latLngBounds, EasyApiCallback<ResponseParkInfo> callback) {
        RequestParkInfo member = new RequestParkInfo();
        // The area filter is set only for a non-empty string; a null addrLevel1 throws here before
        // any request is built.
        if (!addrLevel1.equals("")) {
            member.setAddrlevel1(addrLevel1);
        }

        member.setKeyword(keyword);
        member.setMembernum(getX_User());
        // With bounds, the northeast corner fills the "1" fields and the southwest corner the "2"
        // fields; without bounds no coordinates are sent.
        if (latLngBounds != null) {
            member.setLatitude1(latLngBounds.northeast.latitude + "");
            member.setLongitude1(latLngBounds.northeast.longitude + "");
            member.setLatitude2(latLngBounds.southwest.latitude + "");
            member.setLongitude2(latLngBounds.southwest.longitude + "");

        }

        runCall(getServices().getParkInfo(getX_Token(), getX_User(), member), callback);
    }

    //創建訂單前的預估費用 (一般預約)
    public void createReservationTest(String starttime, String endtime, String parkstart, String parkend, String parkstartname, String parkendname, EasyApiCallback<ResponseReservationEstimateFee> callback) {
        RequestOrderChange member = new RequestOrderChange();
        member.setMembernum(getX_User());
        // Estimate and create fill the same fields, so the fee quoted here matches what
        // createReservation sends for the same arguments.
        member.setOrderlengthtype("H");
        member.setStarttime(starttime);
        member.setEndtime(endtime);
        member.setParkstart(parkstart);
        member.setParkend(parkend);
        member.setParkstartname(parkstartname);
        member.setParkendname(parkendname);
        runCall(getServices().getReservationEstimateFee(getX_Token(), getX_User(), member), callback);
    }

    //創建訂單
    public void createReservation(String starttime, String endtime, String parkstart, String parkend, String parkstartname, String parkendname, EasyApiCallback<ResponseReservationChange> callback) {
        RequestOrderChange member = new RequestOrderChange();
        member.setMembernum(getX_User());
        // Same body as createReservationTest plus reservationtype and changetype, sent to
        // reservationCarChange instead of the estimate endpoint.
        member.setOrderlengthtype("H");
        member.setStarttime(starttime);
        member.setEndtime(endtime);
        member.setParkstart(parkstart);
        member.setParkend(parkend);
        member.setParkstartname(parkstartname);
        member.setParkendname(parkendname);
        // reservationCarChange is shared with cancelReservation; changetype A here and D there
        // select the operation.
        member.setReservationtype("car");
        member.setChangetype("A");
        runCall(getServices().reservationCarChange(getX_Token(), getX_User(), member), callback);
    }

    //取消訂單
    public void cancelReservation(String reservationnum, EasyApiCallback<ResponseReservationChange> callback) {
        RequestOrderChange member = new RequestOrderChange();
        member.setReservationnum(reservationnum);
        member.setMembernum(getX_User());
        member.setReservationtype("car");
        // Cancelling needs only the reservation number and member number; times and parks are not
        // sent.
        member.setChangetype("D");
        runCall(getServices().reservationCarChange(getX_Token(), getX_User(), member), callback);
    }

    //訂單新車請求
    public void orderNewCarRequest(String parknum, EasyApiCallback<ResponseCarOrderChange> callback) {
        RequestOrderChange member = new RequestOrderChange();
        member.setMembernum(getX_User());
        // CarOrderChange serves three methods told apart by ordertype: open here with no ordernum,
        // change and unchange with one.
        member.setOrdertype("open");
        member.setOrderlengthtype("H");
        member.setParknum(parknum);
        runCall(getServices().CarOrderChange(getX_Token(), getX_User(), member), callback);
    }

    //簡易data
    public void getSimpleData(String type, EasyApiCallback<ResponseNewsList> callback) {
        RequestMember member = new RequestMember();
        member.setType(type);
        runCall(getServices().getSimpleData(getX_Token(), getX_User(), member), callback);
    }

    //查找配對資訊
    public void getPairInfo(EasyApiCallback<ResponsePairInfo> callback) {
        // The order number and mobile come from the shared instances returned by instance(), so
        // the request reflects whatever those objects hold when this runs.
        ResponseMemberInformation object = ResponseMemberInformation.instance();
        ResponseOrderList.OrderListBean bean = ResponseOrderList.OrderListBean.instance();
        RequestPairInfo member = new RequestPairInfo();
        member.setOrdernum(bean.getOrdernum());
        member.setMembernum(getX_User());
        member.setMobile(object.getMemberdata().getMobile());
        runCall(getServices().getPairInfo(getX_Token(), getX_User(), member), callback);
    }

    //訂單換車請求
    public void changeCarRequest(String ordernum, String parknum, EasyApiCallback<ResponseCarOrderChange> callback) {
        RequestOrderChange member = new RequestOrderChange();
        member.setMembernum(getX_User());
        member.setOrdernum(ordernum);
        // Same body shape as orderNewCarRequest plus an existing order number; ordertype change
        // requests a different car.
        member.setOrdertype("change");
        member.setOrderlengthtype("H");
        member.setParknum(parknum);
        runCall(getServices().CarOrderChange(getX_Token(), getX_User(), member), callback);
    }

    //訂單取消換車請求
    public void cancelChangeCarRequest(String ordernum, String parknum, EasyApiCallback<ResponseCarOrderChange> callback) {
        RequestOrderChange member = new RequestOrderChange();
        member.setMembernum(getX_User());
        member.setOrdernum(ordernum);
        // Mirrors changeCarRequest with ordertype unchange, sending the same order and park
        // numbers.
        member.setOrdertype("unchange");
        member.setOrderlengthtype("H");
        member.setParknum(parknum);
        runCall(getServices().CarOrderChange(getX_Token(), getX_User(), member), callback);
    }

    //停車通知:關帳
    public void parkingNotifyClose(ArrayList<String> list, String ordernum, String platenum, String parknum, EasyApiCallback<ResponseParkingNotify> callback) {
        RequestOrderChange member = new RequestOrderChange();
        member.setMembernum(getX_User());
        member.setReason("close");
        member.setOrdernum(ordernum);
        member.setParknum(parknum);
        member.setPlatenum(platenum);
        // Each path string is wrapped in one PhotosBean in list order; an empty list sends an
        // empty photos array and a null list throws.
        ArrayList<RequestOrderChange.PhotosBean> photolist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RequestOrderChange.PhotosBean bean = new RequestOrderChange.PhotosBean();
            bean.setP(list.get(i));
            photolist.add(bean);
        }


        member.setPhotos(photolist);
        runCall(getServices().parkingNotify(getX_Token(), getX_User(), member), callback);
    }

    //停車通知:換車
    public void parkingNotifyChange(ArrayList<String> list, String ordernum, String platenum, String parknum, EasyApiCallback<ResponseParkingNotify> callback) {
        RequestOrderChange member = new RequestOrderChange();
        member.setMembernum(getX_User());
        // Differs from parkingNotifyClose only in the reason value, so both reach parkingNotify
        // with the same body shape.
        member.setReason("change");
        member.setOrdernum(ordernum);
        member.setParknum(parknum);
        member.setPlatenum(platenum);
        ArrayList<RequestOrderChange.PhotosBean> photolist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RequestOrderChange.PhotosBean bean = new RequestOrderChange.PhotosBean();
            bean.setP(list.get(i));
            photolist.add(bean);
        }
        member.setPhotos(photolist);
        runCall(getServices().parkingNotify(getX_Token(), getX_User(), member), callback);
    }


    //用車照片
    public void carPickUpCall(ArrayList<String> list, String ordernum, EasyApiCallback<ResponseCarPickUp> callback) {
        // Builds the photo list the same way as the parking notices but sends it to CarPickUpCall,
        // with no reason, park or plate.
        RequestOrderChange member = new RequestOrderChange();
        member.setMembernum(getX_User());
        member.setOrdernum(ordernum);
        ArrayList<RequestOrderChange.PhotosBean> photolist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RequestOrderChange.PhotosBean bean = new RequestOrderChange.PhotosBean();
            bean.setP(list.get(i));
            photolist.add(bean);
        }
        member.setPhotos(photolist);
        runCall(getServices().CarPickUpCall(getX_Token(), getX_User(), member), callback);
    }

    //車輛解鎖
    public void carUnlock(String ordernum, EasyApiCallback<ResponseKsgBase> callback) {
        // The body carries only the order number; the member is identified by headers alone.
        RequestOrderChange member = new RequestOrderChange();
        member.setOrdernum(ordernum);
        runCall(getServices().CarUnlock(getX_Token(), getX_User(), member), callback);
    }

    //訂單終止
    public void orderTerminate(String ordernum, EasyApiCallback<ResponseKsgBase> callback) {
        // Sends the order number and the stored member number to orderTerminate.
        RequestOrderChange member = new RequestOrderChange();
        member.setOrdernum(ordernum);
        member.setMembernum(getX_User());
        runCall(getServices().orderTerminate(getX_Token(), getX_User(), member), callback);
    }

    //取得會員目前訂單列表
    public void getOrderList(EasyApiCallback<ResponseOrderList> callback) {
        RequestMember member = new RequestMember();
        member.setMembernum(getX_User());
        runCall(getServices().getOrderList(getX_Token(), getX_User(), member), callback);
    }

    //取得詳細訂單資訊
    public void getOrderDetail(String ordernum, EasyApiCallback<ResponseOrderDetail> callback) {
        RequestPairInfo member = new RequestPairInfo();
        member.setMembernum(getX_User());
        member.setOrdernum(ordernum);
        runCall(getServices().getOrderDetail(getX_Token(), getX_User(), member), callback);
    }

    //取得會員目前預約訂單列表
    public void getReservationList(EasyApiCallback<ResponseReservationList> callback) {
        RequestMember member = new RequestMember();
        member.setMembernum(getX_User());
        runCall(getServices().getReservationList(getX_Token(), getX_User(), member), callback);
    }

    //取得最新消息
    public void getNewsList(EasyApiCallback<ResponseNewsList> callback) {
        RequestMember member = new RequestMember();
        // Equivalent to getSimpleData("A"), using the same endpoint and response type.
        member.setType("A");
        runCall(getServices().getSimpleData(getX_Token(), getX_User(), member), callback);
    }

    //上傳圖片至伺服器
    public void updateImage(ArrayList<String> pictureList, EasyApiCallback<ResponseUpload> callback) {
        //事先取得的圖片的 file 路徑
        List<MultipartBody.Part> files = new ArrayList<>();
        // Each existing path becomes one multipart part; missing files are logged and skipped, so
        // with no file present an empty part list is still uploaded.
        for (int i = 0; i < pictureList.size(); i++) {
            File file = new File(pictureList.get(i));
            if (file.exists()) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Every part uses the same form name "file[]", so the server receives the files as
                // one repeated field, each under its own file name.
                MultipartBody.Part partFile = MultipartBody.Part.createFormData("file[]", file.getName(), requestFile);
                files.add(partFile);
            } else {
                Logger.d("檔案不存在");
            }
        }
        String url = ServerAddress.of("https://203.0.113.10/ropo-car-api/blob");
        // Goes to a full upload URL and sends no token or user header.
        runCall(getServices().updateImage(url, files), callback);

    }

    //取得常見問題列表
    public void getFAQList(EasyApiCallback<ResponseFAQList> callback) {
        // The request object is left empty, so the FAQ list does not depend on the signed-in
        // member.
        RequestMember member = new RequestMember();
        runCall(getServices().getFAQList(getX_Token(), getX_User(), member), callback);
    }

    //付款通知
    public void paymentNotify(String ordertype, String paymentgroup, String ordernum, String paymentamount, EasyApiCallback<ResponseKsgBase> callback) {
        RequestMember member = new RequestMember();
        member.setMembernum(getX_User());
        member.setOrdertype(ordertype);
        // The order number is included only for ordertype "car" or "res"; other types omit it, and
        // a null ordertype throws here.
        if (ordertype.equals("car") || ordertype.equals("res")) {
            member.setOrdernum(ordernum);
        }
        member.setPaymentgroup(paymentgroup);
        member.setPaymentamount(paymentamount);
        // Status and method are fixed values; callers choose only type, group, order and amount.
        member.setPaymentstatus("S");
        member.setPaymentmethod("A");
        runCall(getServices().paymentNotify(getX_Token(), getX_User(), member), callback);
    }

    /**
     * Any IOException from the encoder is swallowed and yields an empty string, so one unreadable
     * image does not stop the upload request.
     */
    private String getBase64(String path) {
        try {
            return ImageBase64Tools.with(getContext()).requestSize(width, width).encodeFile(path);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Enqueues asynchronously, so every public method returns at once and results arrive only
     * through the callback wrapper.
     */
    @Override
    protected <T> void runCall(Call<T> call, EasyApiCallback<T> callback) {
        call.enqueue(new initCallback<>(callback));
    }


    /**
     * Wraps the caller's callback so every request goes through the same result-code check, error
     * dialog and logout check before the caller sees it.
     */
    private class initCallback<T> implements retrofit2.Callback<T> {
        private EasyApiCallback<T> easyApiCallback;

        /**
         * initial() runs while runCall builds the wrapper, before enqueue, so the caller's setup
         * hook always fires before any response; an exception from it is printed and the call
         * still proceeds.
         */
        private initCallback(EasyApiCallback<T> easyApiCallback) {
            this.easyApiCallback = easyApiCallback;
            try {
                this.easyApiCallback.initial();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Order per response: token and logout check, raw onResponse, then onCallback or onFail,
         * then onComplete; an exception at any step is printed and the remaining steps are
         * skipped.
         */
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            try {
                // Runs before the caller's hooks, so a logout triggered here finishes the activity
                // before onResponse and onCallback are delivered to it.
                storeHeadToken(call, response);
                easyApiCallback.onResponse(call, response);
                // Only HTTP 200 is inspected further; any other code goes straight to onFail with
                // the body, which Retrofit leaves null for unsuccessful responses.
                if (response.isSuccessful() && response.code() == 200) {
                    Gson gson = new Gson();
                    // The typed body is turned back into JSON and parsed as both envelope types,
                    // so one check works for any response class.
                    String json = gson.toJson(response.body());
                    ResponseKsgBase rKsg = gson.fromJson(json, ResponseKsgBase.class);
                    ResponseBase rBase = gson.fromJson(json, ResponseBase.class);
                    // Success is rc "0" from the car-share envelope or a status of 200 from the
                    // base envelope; a body with rc "0" reaches onCallback even if it has no
                    // status.
                    if (rKsg != null && rKsg.getRc() != null && rKsg.getRc().equals("0")) {
                        easyApiCallback.onCallback(response.body());
                    } else if (rBase != null && rBase.getStatus() == 200) {
                        easyApiCallback.onCallback(response.body());
                    } else {
                        // A body with rc "1" shows its reason in an error dialog; otherwise a
                        // non-200 status shows the base message, and onFail follows in both cases.
                        if (rKsg != null && rKsg.getRc() != null && rKsg.getRc().equals("1")) {
                            SimpleDialog.Description(getContext(), "錯誤", rKsg.getReason());
                        } else if (rBase != null && rBase.getStatus() != 200) {
                            SimpleDialog.Description(getContext(), "錯誤", rBase.getMessage());
                        }
                        // Failure receives the parsed body, while onFailure below passes the
                        // Throwable instead, so onFail must handle both kinds of argument.
                        easyApiCallback.onFail(response.body());
                    }
                } else
                    easyApiCallback.onFail(response.body());

                // Runs after success or failure alike, so callers can end loading state here.
                easyApiCallback.onComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Transport failures report onFail and onComplete first, then show a network message only
         * when the device reports no network.
         */
        @Override
        public void onFailure(Call<T> call, Throwable t) {
            try {
                easyApiCallback.onFail(t);
                easyApiCallback.onComplete();
                // The toast is shown only when no network is available; other failures such as
                // timeouts reach the caller with no message.
                if (!Utils.isNetworkAvailable(getContext())) {
                    Toast.makeText(getContext(), getContext().getString(R.string.network_message_content), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires the context to be a BaseAppActivity: then, when the body marks a logout, it clears
     * the user state, closes the activity and opens LaunchActivity.
     */
    private boolean isLogoutState(String json) {
        // For a non-activity context the check returns false without reading the JSON, so no
        // logout happens.
        if (getContext() instanceof BaseAppActivity && LogoutTools.isLogout(json)) {
            UserStateTools.UserLogout();
            ((BaseAppActivity) getContext()).finish();
            OpenData.StartActivity(getContext(), LaunchActivity.class);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs for every response, successful or not, before any callback hook.
     */
    private void storeHeadToken(Call call, Response response) {
        String token = response.headers().get(X_Token);
        // The token is saved only when the header exists and the request URL contains
        // memberLoginReq; tokens on other responses are ignored.
        if (token != null && call.request().url().toString().contains("memberLoginReq")) {
            setX_Token(response.headers().get(X_Token));
        }
        // The body is serialized again here, separately from onResponse, so the logout check sees
        // the same JSON the result check reads.
        String json = new Gson().toJson(response.body());
        isLogoutState(json);
    }

    /**
     * Constant passed as the debug argument of every credit-card call.
     */
    private String getDebug() {
        return "0";
    }

    /**
     * Host root used to build full URLs such as the car detail path; it differs from the base URL
     * returned by initUrl.
     */
    private String getDraveDexUrl() {
        return ServerAddress.of("https://203.0.113.10/");
    }

    /**
     * Connect and write timeouts are both 60 seconds; the read timeout is not overridden here.
     */
    @Override
    protected int getConnectTimeOutSeconds() {
        return 60;
    }

    @Override
    protected int getWriteTimeOutSeconds() {
        return 60;
    }

    /**
     * Base URL for service methods that are not given a full URL, such as the token-header member
     * and order calls.
     */
    @Override
    protected String initUrl() {
        return ServerAddress.of("https://203.0.113.10:8080/");
    }


}
