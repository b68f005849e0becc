/*
 * Logs a member in. onCreateView fills the fields from the values saved under historyAccount and
 * historyPassword. The log-in button requires both fields to be non-empty and sends them through
 * UserStateTools.UserLogin, and the two links open the join and forgotten-password screens. After
 * a successful reply, the member status arrives later as a UserStatusUpdate action in onReceiver,
 * which passes it to statusCheck.
 */
package com.dravedex.ksgcarshare.screen.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.database.EasyDB;
import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.receiver.action.ReceiverAction;
import com.dravedex.ksgcarshare.screen.register.RegisterPrivacyPolicy;
import com.dravedex.ksgcarshare.screen.register.UserForgetPassword;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;

/**
 * 會員登入: the first screen of a member who is not logged in. The last account and password are
 * filled in; after log-in the member status decides the next screen.
 */
public class UserLogin extends BaseAppFragment {
    @BindView(R.id.editAccount)
    EditText editAccount;
    @BindView(R.id.editPassword)
    EditText editPassword;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle("會員登入");
        setTitleImageResource(R.drawable.ic_logo);
        // If EasyDB.getString returns null for a key, setText shows an empty field.
        editAccount.setText(EasyDB.getString("historyAccount"));
        editPassword.setText(EasyDB.getString("historyPassword"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btLogin, R.id.tvRegister, R.id.tvForgetPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btLogin:
                login();
                break;
            case R.id.tvRegister:
                AddFragment(new RegisterPrivacyPolicy());
                break;
            case R.id.tvForgetPassword:
                AddFragment(new UserForgetPassword());
                break;
        }
    }

    /**
     * The fields are read once into finals, so the callback saves exactly the values that were
     * sent, even if the user edits them during the request.
     */
    private void login() {
        final String account = editAccount.getText().toString();
        final String password = editPassword.getText().toString();
        // Only an empty string is refused; spaces alone pass and go to the server.
        if (account.equals("")) {
            showToast("請輸入帳號");
            return;
        }
        if (password.equals("")) {
            showToast("請輸入密碼");
            return;
        }

        // This four-argument UserLogin sends the request; the two-argument UserLogin below runs
        // only after rc succeeds.
        UserStateTools.UserLogin(apiTool, account, password, new EasyApiCallback<ResponseKsgBase>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseKsgBase response) {
                // Logged in: keep the session, then fetch the member status, which comes back
                // through onReceiver.
                if (ResponseRcTools.isRcTrue(response.getRc())) {
                    // Reached only when rc succeeds. A refused log-in only shows the reason.
                    UserStateTools.UserLogin(account, password);
                    UserStateTools.UserInformationStatus(getActivity(), apiTool);
                } else {
                    showToast(response.getReason());
                }
            }
        });
    }

    @Override
    public void onReceiver(String action, Intent intent) {
        // Only UserStatusUpdate is handled here; other actions are ignored.
        if (action.equals(ReceiverAction.UserStatusUpdate)) {
            // The member data is gone when the server refused it (UserInformationStatus logs out).
            ResponseMemberInformation responseMemberInformation = ResponseMemberInformation.instance();
            if (responseMemberInformation != null) {
                // getMemberdata() is used without a null check, so a stored member-information
                // object is expected to carry its member data.
                statusCheck(responseMemberInformation.getMemberdata().getStatus());
            }
        }
    }
}
