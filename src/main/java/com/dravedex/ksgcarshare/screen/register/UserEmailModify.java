/*
 * Lets the user change their e-mail address. Each edit checks the text again and enables or
 * disables btAccept with a matching background. Accepting checks the address once more and sends
 * it through userUpdateEmail. On a true result code it shows a success toast and goes back;
 * otherwise it shows the server's reason in a toast. Cancel goes back without sending a request.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.dravedex.ksgcarshare.tool.PatternTools;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;

/**
 * 修改電子郵件
 */
public class UserEmailModify extends BaseAppFragment {
    @BindView(R.id.editEmail)
    EditText editEmail;
    @BindView(R.id.btAccept)
    Button btAccept;
    @BindView(R.id.btCancel)
    Button btCancel;
    Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_email_modify, container, false);
        // The views are bound before initView, which attaches the watcher to editEmail.
        unbinder = ButterKnife.bind(this, view);
        setTitle("更改電子郵件");
        setTitleImageResource(R.drawable.ic_mail);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btAccept, R.id.btCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btAccept:
                updateUserEmail();
                break;
            case R.id.btCancel:
                getActivity().onBackPressed();
                break;
        }
    }

    private void initView() {
        // Only afterTextChanged acts, so btAccept keeps its layout state until the first edit.
        editEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A valid address enables the button and gives it the normal background; anything
                // else disables it and greys it out.
                if (PatternTools.isValidEmail(editEmail.getText().toString())) {
                    btAccept.setBackgroundResource(R.drawable.button_background);
                    btAccept.setEnabled(true);
                } else {
                    btAccept.setEnabled(false);
                    btAccept.setBackgroundResource(R.drawable.button_background_disable);
                }
            }
        });
    }

    private void updateUserEmail() {
        final String email = editEmail.getText().toString();
        // The address is checked again here, so an invalid one never reaches userUpdateEmail even
        // if the button was still enabled.
        if (PatternTools.isValidEmail(email)) {

            apiTool.userUpdateEmail(email, new EasyApiCallback<ResponseKsgBase>() {

                @Override
                public void initial() {
                    showLoading();
                }

                @Override
                public void onComplete() {
                    cancelLoading();
                }

                @Override
                public void onCallback(ResponseKsgBase ksgBase) {
                    if (ResponseRcTools.isRcTrue(ksgBase.getRc())) {
                        showToast("修改成功");
                        // Going back after success closes this screen.
                        getActivity().onBackPressed();
                    } else {
                        // On failure the screen stays open and the server's reason is shown as-is.
                        showToast(ksgBase.getReason());
                    }
                }
            });

        } else {
            showToast("請輸入正確的電子郵件");
        }
    }
}
