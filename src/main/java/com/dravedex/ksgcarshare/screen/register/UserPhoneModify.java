/*
 * Screen for changing the user's mobile number. Accept is enabled and restyled only while the
 * typed number passes PatternTools.isValidPhone, and pressing it sends the number through
 * apiTool.userUpdatePhone. A success code shows a toast and goes back, a failure shows the
 * server's reason, and Cancel just goes back. The view fields are valid only between
 * ButterKnife.bind in onCreateView and unbinder.unbind in onDestroyView.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.os.Bundle;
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
 * 修改手機號碼
 */
public class UserPhoneModify extends BaseAppFragment {
    @BindView(R.id.editNumber)
    EditText editNumber;
    @BindView(R.id.btAccept)
    Button btAccept;
    @BindView(R.id.btCancel)
    Button btCancel;
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_phone_modify, container, false);
        // Binding must happen before initView, which attaches a watcher to editNumber and reads
        // btAccept.
        unbinder = ButterKnife.bind(this, view);

        setTitle("更改手機號碼");
        setTitleImageResource(R.drawable.ic_mobile);

        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, so nothing may touch them once the view
        // is destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.btAccept, R.id.btCancel})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by id; any other id is ignored.
        switch (view.getId()) {
            case R.id.btAccept:
                updateUserPhone();
                break;
            case R.id.btCancel:
                getActivity().onBackPressed();
                break;
        }
    }

    private void initView() {
        editNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs on every edit, so the button tracks the text: one more key that
                // breaks the pattern disables Accept again.
                if (PatternTools.isValidPhone(editNumber.getText().toString())) {
                    btAccept.setBackgroundResource(R.drawable.button_background);
                    btAccept.setEnabled(true);
                } else {
                    btAccept.setEnabled(false);
                    btAccept.setBackgroundResource(R.drawable.button_background_disable);
                }
            }
        });
    }

    //更新使用者手機號碼
    private void updateUserPhone() {
        String userPhone = editNumber.getText().toString();
        // The number is checked again here so the request is sent only for a valid number,
        // whatever state the button is in.
        if (PatternTools.isValidPhone(userPhone)) {
            apiTool.userUpdatePhone(userPhone, new EasyApiCallback<ResponseKsgBase>() {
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
                    // Only the rc code decides success; the reason text is shown only on failure.
                    if (ResponseRcTools.isRcTrue(response.getRc())) {
                        showToast("修改成功");
                        getActivity().onBackPressed();
                    } else {
                        showToast(response.getReason());
                    }
                }
            });
        } else {
            showToast("請輸入正確的電話");
        }
    }
}
