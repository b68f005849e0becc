/*
 * Phone verification screen: the user types a six-character code into six separate boxes, and
 * focus moves forward as the boxes fill. Accept turns on only when the six boxes together hold
 * exactly six characters. Accept sends the joined code through apiTool.userPhoneCodeVerify and, on
 * success, replaces this screen with UserEmailVerification. Another button asks the server to send
 * a code, and btChangeMobile adds a UserPhoneModify screen.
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
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;

/**
 * 手機號碼認證
 */
public class UserPhoneVerification extends BaseAppFragment {
    @BindView(R.id.btChangeMobile)
    Button btChangeMobile;
    @BindView(R.id.edit1)
    EditText edit1;
    @BindView(R.id.edit2)
    EditText edit2;
    @BindView(R.id.edit3)
    EditText edit3;
    @BindView(R.id.edit4)
    EditText edit4;
    @BindView(R.id.edit5)
    EditText edit5;
    @BindView(R.id.edit6)
    EditText edit6;
    @BindView(R.id.btAccept)
    Button btAccept;
    @BindView(R.id.btRequestPhoneVerify)
    Button btRequestPhoneVerify;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound fields are
     * usable only in between.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_phone_verification, container, false);
        unbinder = ButterKnife.bind(this, view);

        setTitle("手機號碼認證");
        setTitleImageResource(R.drawable.ic_mobile);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btChangeMobile, R.id.btAccept, R.id.btRequestPhoneVerify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btChangeMobile:
                AddFragment(new UserPhoneModify());
                break;
            case R.id.btAccept:
                verificationPhone();
                break;
            case R.id.btRequestPhoneVerify:
                requestPhoneCode();
                break;
        }
    }

    private void initView() {
        // Accept starts disabled; only the watcher below turns it on, once six characters are
        // present.
        btAccept.setEnabled(false);
        // Each box gets its own watcher, but every watcher reads all six boxes, so the outcome is
        // the same whichever box changed.
        edit1.addTextChangedListener(getEditTextWatcher());
        edit2.addTextChangedListener(getEditTextWatcher());
        edit3.addTextChangedListener(getEditTextWatcher());
        edit4.addTextChangedListener(getEditTextWatcher());
        edit5.addTextChangedListener(getEditTextWatcher());
        edit6.addTextChangedListener(getEditTextWatcher());
    }

    private TextWatcher getEditTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Builds the code box by box and checks the running length after each box to
                // decide where focus goes. Example: edit1 holds "7" and the rest are empty, so the
                // length is 1 after edit1 and edit2 gets focus. Appending the empty edit2 leaves
                // the length at 1, so no later check matches. With all six boxes filled, every
                // check matches in turn, and focus ends on edit6 before the keyboard is hidden.
                String codeStr = "";
                codeStr += edit1.getText().toString();
                if (codeStr.length() == 1) {
                    edit2.requestFocus();
                }
                codeStr += edit2.getText().toString();
                if (codeStr.length() == 2) {
                    edit3.requestFocus();
                }
                codeStr += edit3.getText().toString();
                if (codeStr.length() == 3) {
                    edit4.requestFocus();
                }
                codeStr += edit4.getText().toString();
                if (codeStr.length() == 4) {
                    edit5.requestFocus();
                }
                codeStr += edit5.getText().toString();
                if (codeStr.length() == 5) {
                    edit6.requestFocus();
                }
                codeStr += edit6.getText().toString();
                if (codeStr.length() == 6) {
                    hideKeyboard();
                }

                // The button state depends only on the full length: exactly 6 enables and restyles
                // it, and anything else, including clearing one box, disables it.
                if (codeStr.length() == 6) {
                    btAccept.setBackgroundResource(R.drawable.button_background);
                    btAccept.setEnabled(true);
                } else {
                    btAccept.setBackgroundResource(R.drawable.button_background_disable);
                    btAccept.setEnabled(false);
                }
            }
        };
    }

    private void verificationPhone() {
        String codeStr = "";
        codeStr += edit1.getText().toString();
        codeStr += edit2.getText().toString();
        codeStr += edit3.getText().toString();
        codeStr += edit4.getText().toString();
        codeStr += edit5.getText().toString();
        codeStr += edit6.getText().toString();

        // Checked again at submit so a short code never reaches the server; a toast asks for the
        // code instead.
        if (codeStr.length() != 6) {
            showToast("請輸入驗證碼");
            return;
        }

        apiTool.userPhoneCodeVerify(codeStr, new EasyApiCallback<ResponseKsgBase>() {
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
                // On success the server's reason is shown and this screen is replaced by the email
                // verification screen. btChangeMobile, by contrast, adds UserPhoneModify instead
                // of replacing.
                if (ResponseRcTools.isRcTrue(response.getRc())) {
                    showToast(response.getReason());
                    ReplaceFragment(new UserEmailVerification());
                } else {
                    showToast(response.getReason());
                }
            }
        });
    }

    private void requestPhoneCode() {
        apiTool.userRequestPhoneCode(new EasyApiCallback<ResponseKsgBase>() {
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
                // Both branches show the server's reason, so the user sees the outcome of the code
                // request either way and nothing else changes.
                if (ResponseRcTools.isRcTrue(response.getRc())) {
                    showToast(response.getReason());
                } else {
                    showToast(response.getReason());
                }
            }
        });
    }
}
