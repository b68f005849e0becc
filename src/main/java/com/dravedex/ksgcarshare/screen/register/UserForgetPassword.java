/*
 * Sends an account, email and phone number to apiTool.userForgetPassword. onViewClicked reads the
 * three fields, rejects the first empty one with a toast and otherwise starts the request. A
 * loading indicator covers the request, and any server reply is shown as a toast before the screen
 * goes back.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;

public class UserForgetPassword extends BaseAppFragment {
    @BindView(R.id.editAccount)
    EditText editAccount;
    @BindView(R.id.editEmail)
    EditText editEmail;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.btSend)
    Button btSend;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_forget_password, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle("忘記密碼");

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; see UserForgetPassword_ViewBinding.unbind.
        unbinder.unbind();
    }

    @OnClick(R.id.btSend)
    public void onViewClicked() {
        String account = editAccount.getText()
                .toString();
        String email = editEmail.getText()
                .toString();
        String phone = editPhone.getText()
                .toString();

        // Fields are checked in the order account, email, phone, and only for being empty; a
        // string of spaces passes.
        if (account.equals("")) {
            showToast("請輸入帳號");
            return;
        }
        if (email.equals("")) {
            showToast("請輸入Email");
            return;
        }
        if (phone.equals("")) {
            showToast("請輸入電話");
            return;
        }

        apiTool.userForgetPassword(account, email, phone, new EasyApiCallback<ResponseKsgBase>() {
            @Override
            public void initial() {
                showLoading();
            }

            // Runs whatever the rc value, so a rejected request also shows its reason and leaves
            // this screen through the activity's back action.
            @Override
            public void onCallback(ResponseKsgBase response) {
                showToast(response.getReason());
                getActivity().onBackPressed();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }
}
