/*
 * Declares the app's HTTP calls for Retrofit. There are two groups. The restful/api paths resolve
 * against the Retrofit instance's base URL, carry x-token and x-user headers, and send one request
 * object as the body. The @Url methods take a full address at call time and post form fields or
 * multipart parts; they cover the card, invoice, car detail and upload calls. Request classes such
 * as RequestOrderChange are shared across several paths, so one object type serves many calls.
 */
package com.dravedex.ksgcarshare.http;

import com.dravedex.http.model.ResponseBase;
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

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Retrofit.create generates the implementation. Each method returns a Call that sends nothing
 * until execute() or enqueue() runs, and a Call runs only once; clone() gives a fresh one for a
 * retry.
 */
public interface ApiServices {
    /**
     * The member calls here and below all take RequestMember, so the path alone decides which
     * action is asked for. The same xToken and xUser pair goes out as headers on each call.
     */
    @POST("restful/api/memberDataChangeReq")
    Call<ResponseKsgBase> requestMemberDataChange(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestMember requestBundle
    );

    @POST("restful/api/memberDataVerifyReq")
    Call<ResponseKsgBase> requestMemberDataVerify(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestMember requestBundle
    );

    @POST("restful/api/memberDataGencodeReq")
    Call<ResponseKsgBase> requestMemberDataCode(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestMember requestBundle
    );

    @POST("restful/api/memberDataAddReq")
    Call<ResponseKsgBase> register(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestMember requestBundle
    );

    /**
     * CarOrderChange, CarUnlock and CarPickUpCall send the same RequestOrderChange body to
     * different paths. Only CarUnlock returns the plain ResponseKsgBase.
     */
    @POST("restful/api/ecarOrderChangeReq")
    Call<ResponseCarOrderChange> CarOrderChange(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestOrderChange requestBundle
    );

    @POST("restful/api/ecarUnlockReq")
    Call<ResponseKsgBase> CarUnlock(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestOrderChange requestBundle
    );

    @POST("restful/api/ecarPickUpReq")
    Call<ResponseCarPickUp> CarPickUpCall(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestOrderChange requestBundle
    );

    @POST("restful/api/memberIDVerifyReq")
    Call<ResponseKsgBase> requestMemberVerifyImageUpload(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestMember requestBundle
    );

    @POST("restful/api/memberLoginReq")
    Call<ResponseKsgBase> login(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestMember requestBundle
    );

    /**
     * This call sends no x-token or x-user header, unlike every other restful/api call in this
     * interface, so it needs only the body.
     */
    @POST("restful/api/memberPwdResetReq")
    Call<ResponseKsgBase> forgetPassword(
            @Body RequestMember requestBundle
    );

    @POST("restful/api/memberDataReq")
    Call<ResponseMemberInformation> getMemberInfo(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestMember requestBundle
    );

    @POST("restful/api/ecarRentalRateReq")
    Call<ResponseRentalRate> getRentalRate(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestMember requestBundle
    );

    @POST("restful/api/orderListReq")
    Call<ResponseOrderList> getOrderList(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestMember requestBundle
    );

    /**
     * Takes the same RequestPairInfo body as getPairInfo below, so one built request can feed both
     * paths.
     */
    @POST("restful/api/orderDetailReq")
    Call<ResponseOrderDetail> getOrderDetail(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestPairInfo requestBundle
    );

    @POST("restful/api/ecarPairInfoReq")
    Call<ResponsePairInfo> getPairInfo(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestPairInfo requestBundle
    );

    @POST("restful/api/reservationListReq")
    Call<ResponseReservationList> getReservationList(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestMember requestBundle
    );

    @POST("restful/api/paymentGroupUsageReq")
    Call<ResponsePaymentGroupUsageReq> getPaymentGroupUsage(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestMember requestBundle
    );

    /**
     * Posts to paymentNotify with the member body and expects only the base response.
     */
    @POST("restful/api/paymentNotify")
    Call<ResponseKsgBase> paymentNotify(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestMember requestBundle
    );

    /**
     * getReservationEstimateFee, reservationCarChange and orderTerminate take RequestOrderChange
     * like the car calls, each with its own response type.
     */
    @POST("restful/api/reservationEstimateFeeReq")
    Call<ResponseReservationEstimateFee> getReservationEstimateFee(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestOrderChange requestBundle
    );

    @POST("restful/api/reservationChangeReq")
    Call<ResponseReservationChange> reservationCarChange(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestOrderChange requestBundle
    );

    @POST("restful/api/ecarOrderTerminateReq")
    Call<ResponseKsgBase> orderTerminate(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestOrderChange requestBundle
    );

    @POST("restful/api/parkInfoReq")
    Call<ResponseParkInfo> getParkInfo(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestParkInfo requestBundle
    );

    /**
     * The path is simpleInfoReq, but the body of the reply is parsed as ResponseNewsList.
     */
    @POST("restful/api/simpleInfoReq")
    Call<ResponseNewsList> getSimpleData(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestMember requestBundle
    );

    @FormUrlEncoded
    @POST
    Call<ResponsePayment> payByCard(
            @Url String url,
            @Field("mid") String mid,
            @Field("email") String email,
            @Field("amount") String amount,
            @Field("oid") String oid,
            @Field("odesc") String odesc,
            @Field("ein") String ein,
            @Field("address") String address,
            @Field("name") String name,
            @Field("debug") String debug
    );

    /**
     * Returns ResponseBase from com.dravedex.http.model, not ResponseKsgBase, so callers read a
     * different result shape than in the restful/api calls.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBase> invoiceSetting(
            @Url String url,
            @Field("mid") String mid,
            @Field("type") String type,
            @Field("value") String value,
            @Field("debug") String debug
    );

    /**
     * The single id argument is sent under the form key cid.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBase> deleteCard(
            @Url String url,
            @Field("cid") String mid,
            @Field("debug") String debug
    );

    /**
     * Sends both cid and mid, so the server receives the card and the member together.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBase> setDefaultCard(
            @Url String url,
            @Field("cid") String cid,
            @Field("mid") String mid,
            @Field("debug") String debug
    );

    @FormUrlEncoded
    @POST
    Call<ResponseCardList> getCardList(
            @Url String url,
            @Field("mid") String mid,
            @Field("debug") String debug
    );

    /**
     * Sends only platnum, with no debug field, and parses the reply directly as ItemCarDetail.
     */
    @FormUrlEncoded
    @POST
    Call<ItemCarDetail> getCarDetail(
            @Url String url,
            @Field("platnum") String platnum
    );

    @Multipart
    @POST
    Call<ResponseUpload> updateImage(
            @Url String url,
            @Part List<MultipartBody.Part> data_json
    );

    /**
     * Car data uses its own RequestCar body, with plate and member numbers.
     */
    @POST("restful/api/ecarDataReq")
    Call<ResponseCarData> getCarData(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestCar requestBundle
    );

    /**
     * parkingNotify sends RequestOrderChange and returns ResponseParkingNotify.
     */
    @POST("restful/api/ecarParkingNotify")
    Call<ResponseParkingNotify> parkingNotify(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestOrderChange requestBundle
    );

    /**
     * The FAQ list is requested with the member body and the usual two headers.
     */
    @POST("restful/api/faqListReq")
    Call<ResponseFAQList> getFAQList(
            @Header("x-token") String xToken,
            @Header("x-user") String xUser,
            @Body RequestMember requestBundle
    );
}
