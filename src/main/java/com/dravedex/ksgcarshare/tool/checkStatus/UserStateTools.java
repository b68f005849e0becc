/*
 * Wraps the member-information and login API calls and keeps the locally stored session in step
 * with their results. Each of the three information methods fetches the member record through the
 * same private call. A response code other than "0" clears the session through UserLogout. A
 * success saves the record and broadcasts an action so that open screens can refresh. UserLogout
 * and the two-argument UserLogin write the token, user and account-history keys that the rest of
 * the session reads.
 */
package com.dravedex.ksgcarshare.tool.checkStatus;

import android.content.Context;

import com.dravedex.database.EasyDB;
import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.model.CarDevice;
import com.dravedex.ksgcarshare.model.Keep;
import com.dravedex.ksgcarshare.receiver.BaseScreenReceiver;
import com.dravedex.ksgcarshare.receiver.action.ReceiverAction;

public class UserStateTools {
    private static void getUserInformation(ApiTool apiTool, EasyApiCallback<ResponseMemberInformation> callback) {
        apiTool.getMemberInformation(callback);
    }

    public static void UserLogin(ApiTool apiTool, String account, String pwd, EasyApiCallback<ResponseKsgBase> callback) {
        apiTool.userLogin(account, pwd, callback);
    }

    public static void UserInformation(final Context context, ApiTool apiTool) {
        getUserInformation(apiTool, new EasyApiCallback<ResponseMemberInformation>() {
            @Override
            public void onCallback(ResponseMemberInformation value) {
                if (!ResponseRcTools.isRcTrue(value.getRc())) {
                    UserStateTools.UserLogout();
                } else {
                    value.save();
                    BaseScreenReceiver.sendBroadcast(context, ReceiverAction.UserInformation);
                }
            }
        });
    }

    /**
     * Unlike UserInformation, this broadcasts UserStatusUpdate after either outcome, so listeners
     * are told about a logout as well as a successful refresh.
     */
    public static void UserInformationStatus(final Context context, ApiTool apiTool) {
        getUserInformation(apiTool, new EasyApiCallback<ResponseMemberInformation>() {
            @Override
            public void onCallback(ResponseMemberInformation value) {
                if (!ResponseRcTools.isRcTrue(value.getRc())) {
                    UserStateTools.UserLogout();
                } else {
                    value.save();
                }
                BaseScreenReceiver.sendBroadcast(context, ReceiverAction.UserStatusUpdate);
            }
        });
    }

    /**
     * Works like UserInformation but announces success with UserStepUpdate; a failed response
     * clears the session without sending any broadcast.
     */
    public static void UserInformationStep(final Context context, ApiTool apiTool) {
        getUserInformation(apiTool, new EasyApiCallback<ResponseMemberInformation>() {
            @Override
            public void onCallback(ResponseMemberInformation value) {
                if (!ResponseRcTools.isRcTrue(value.getRc())) {
                    UserStateTools.UserLogout();
                } else {
                    value.save();
                    BaseScreenReceiver.sendBroadcast(context, ReceiverAction.UserStepUpdate);
                }
            }
        });
    }

    /**
     * Reads the step from the member record held by ResponseMemberInformation.instance() and makes
     * no network call.
     */
    public static String UserStepCheck() {
        return ResponseMemberInformation.instance().getMemberdata().getStep();
    }

    /**
     * Empties the stored token and user keys, removes the saved car device and Keep data, and
     * clears the member record. The historyAccount and historyPassword keys are left in place, so
     * they survive a logout.
     */
    public static void UserLogout() {
        EasyDB.Logout();
        EasyDB.putString("x-token", "");
        EasyDB.putString("x-user", "");
        CarDevice.remove();
        Keep.remove();
        new ResponseMemberInformation().clear();
    }

    /**
     * Records a sign-in locally without calling the API, unlike the four-argument overload, and
     * keeps the account and password as history values.
     */
    public static void UserLogin(String account, String pwd) {
        EasyDB.Login(account);
        EasyDB.putString("x-user", account);
        EasyDB.putString("historyAccount", account);
        EasyDB.putString("historyPassword", pwd);
    }
}
