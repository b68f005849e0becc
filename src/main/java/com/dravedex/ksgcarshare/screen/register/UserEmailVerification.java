/*
 * Collects a six-character email verification code, typed one character per box into edit1 to
 * edit6, and sends it to the server through apiTool. A shared text watcher on every box re-reads
 * all six boxes after each edit. It moves focus forward, hides the keyboard when the code is
 * complete and enables btAccept only at six characters. onViewClicked dispatches by button id to
 * verificationEmail, requestEmailCode or the UserEmailModify screen. Views are bound in
 * onCreateView and released in onDestroyView, so they can be used only between those two calls.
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

public class UserEmailVerification extends BaseAppFragment {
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
    @BindView(R.id.btRequestEmailVerify)
    Button btRequestEmailVerify;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_email_verification, container, false);
        // Keeps the Unbinder so onDestroyView can release these bindings; initView below relies on
        // the fields already being bound.
        unbinder = ButterKnife.bind(this, view);
        setTitle("電子郵件認證");
        setTitleImageResource(R.drawable.ic_mail);

        initView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and button listeners; the fields stay null until
        // onCreateView binds again.
        unbinder.unbind();
    }

    private void initView() {
        // Starts disabled because all boxes are empty; the watcher is the only place that turns it
        // back on.
        btAccept.setEnabled(false);

        edit1.addTextChangedListener(getEditTextWatcher());
        edit2.addTextChangedListener(getEditTextWatcher());
        edit3.addTextChangedListener(getEditTextWatcher());
        edit4.addTextChangedListener(getEditTextWatcher());
        edit5.addTextChangedListener(getEditTextWatcher());
        edit6.addTextChangedListener(getEditTextWatcher());
    }

    /**
     * Each call builds a new watcher, but all six share the same logic, which reads every box
     * rather than just the one that changed.
     */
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
                // Appends the boxes in order and checks the running length after each one, so
                // focus moves to the next box only when every earlier box holds one character.
                // Example: typing 7 into an empty edit1 gives length 1 and focuses edit2, while
                // the later checks fail because the empty boxes add nothing.
                String str = "";

                str += edit1.getText().toString();
                if (str.length() == 1) {
                    edit2.requestFocus();
                }

                str += edit2.getText().toString();
                if (str.length() == 2) {
                    edit3.requestFocus();
                }

                str += edit3.getText().toString();
                if (str.length() == 3) {
                    edit4.requestFocus();
                }

                str += edit4.getText().toString();
                if (str.length() == 4) {
                    edit5.requestFocus();
                }

                str += edit5.getText().toString();
                if (str.length() == 5) {
                    edit6.requestFocus();
                }

                str += edit6.getText().toString();
                // Six characters in total hides the keyboard; the same length test below decides
                // whether btAccept can be used.
                if (str.length() == 6) {
                    hideKeyboard();
                }

                // Deleting any digit drops the length below six, which greys out and disables
                // btAccept again.
                if (str.length() == 6) {
                    btAccept.setBackgroundResource(R.drawable.button_background);
                    btAccept.setEnabled(true);
                } else {
                    btAccept.setBackgroundResource(R.drawable.button_background_disable);
                    btAccept.setEnabled(false);
                }
            }
        };
    }

    @OnClick({R.id.btChangeMobile, R.id.btAccept, R.id.btRequestEmailVerify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btChangeMobile:
                AddFragment(new UserEmailModify());
                break;
            case R.id.btAccept:
                verificationEmail();
                break;
            case R.id.btRequestEmailVerify:
                requestEmailCode();
                break;
        }
    }

    /**
     * Rebuilds the code from the six boxes and repeats the six-character check, so a short code
     * stops with a toast before any request is made.
     */
    private void verificationEmail() {
        String str = "";

        str += edit1.getText().toString();
        str += edit2.getText().toString();
        str += edit3.getText().toString();
        str += edit4.getText().toString();
        str += edit5.getText().toString();
        str += edit6.getText().toString();

        if (str.length() != 6) {
            showToast("請輸入驗證碼");
            return;
        }

        apiTool.userEmailCodeVerify(str, new EasyApiCallback<ResponseKsgBase>() {
            @Override
            public void initial() {
                // showLoading here is matched by cancelLoading in onComplete.
                showLoading();
            }

            @Override
            public void onCallback(ResponseKsgBase response) {
                // On success the reason is shown and the flow moves on to UserUploadIdPhoto; on
                // failure only the reason is shown and the typed digits stay in place.
                if (ResponseRcTools.isRcTrue(response.getRc())) {
                    showToast(response.getReason());

                    ReplaceFragment(new UserUploadIdPhoto());
                } else {
                    showToast(response.getReason());
                }
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    /**
     * Asks the server to send a new code; it takes no input from the boxes.
     */
    private void requestEmailCode() {
        apiTool.userRequestEmailCode(new EasyApiCallback<ResponseKsgBase>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onCallback(ResponseKsgBase response) {
                // Both branches show the server's reason, so the result is visible only through
                // the message text.
                if (ResponseRcTools.isRcTrue(response.getRc())) {
                    showToast(response.getReason());
                } else {
                    showToast(response.getReason());
                }
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }
}
