/*
 * Lets the user choose how invoices are delivered: by email, or stored on one of three carrier
 * types, each entered in its own text field. Two radio groups drive the form: the outer one
 * toggles whether the carrier choice is shown, and the inner one shows exactly one of the three
 * inputs. On open, the current setting is fetched, and if it names a carrier, that carrier is
 * preselected with its value. On send, the chosen type and value are checked against a format rule
 * and submitted, and the screen closes when the server answers with status 200.
 */
package com.dravedex.ksgcarshare.screen.user.payConfig;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.http.model.ResponseBase;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.dialogFactory.SimpleDialog;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCardList;

import java.util.regex.Pattern;

public class UserInvoiceConfig extends BaseAppFragment {


    @BindView(R.id.radioGroupConfig)
    RadioGroup radioGroupConfig;
    @BindView(R.id.radioGroupSelect)
    RadioGroup radioGroupSelect;
    @BindView(R.id.textInput1)
    TextInputLayout textInput1;
    @BindView(R.id.textInput2)
    TextInputLayout textInput2;
    @BindView(R.id.textInput3)
    TextInputLayout textInput3;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release the view fields.
     */
    Unbinder unbinder;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setTitle("載具設定");
        View view = inflater.inflate(R.layout.fragment_user_invoice_config, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Tapping empty space on the form closes the soft keyboard.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        // This must run after binding, since it attaches listeners to the bound radio groups.
        initial();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, so any callback that arrives later must not
        // touch them.
        unbinder.unbind();
    }

    private void initial() {
        // Both listeners are attached before any check call below, so the default selection and
        // the one restored from the server both drive visibility.
        radioGroupSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Any choice other than mail, including the carrier option, shows the inner group.
                if (i == R.id.radioBtMail) {
                    radioGroupConfig.setVisibility(View.GONE);
                } else
                    radioGroupConfig.setVisibility(View.VISIBLE);

                hideKeyboard();
            }
        });

        radioGroupConfig.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // An unchecked group (id -1) matches none of the branches and leaves the inputs'
                // visibility as it was.
                if (i == R.id.radioBtConfig1) {
                    textInput1.setVisibility(View.VISIBLE);
                    textInput2.setVisibility(View.GONE);
                    textInput3.setVisibility(View.GONE);
                } else if (i == R.id.radioBtConfig2) {
                    textInput1.setVisibility(View.GONE);
                    textInput2.setVisibility(View.VISIBLE);
                    textInput3.setVisibility(View.GONE);
                } else if (i == R.id.radioBtConfig3) {
                    textInput1.setVisibility(View.GONE);
                    textInput2.setVisibility(View.GONE);
                    textInput3.setVisibility(View.VISIBLE);
                }
            }
        });

        // Defaults to mail, which hides the carrier group through the listener above. A carrier
        // setting from the server may replace this.
        radioGroupSelect.check(R.id.radioBtMail);


        apiTool.getCardList(new EasyApiCallback<ResponseCardList>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseCardList model) {
                // A reply that comes after the view is gone has no form to fill.
                if (getView() == null) return;

                String invoice_type = model.getData().getInvoice_type();
                String invoice_value = model.getData().getInvoice_value();

                if (invoice_type != null) {
                    // A null type leaves the mail default in place.
                    initInvoiceSetting(invoice_type, invoice_value);
                }




            }
        });


    }

    private void initInvoiceSetting(String invoice_type, String invoice_value) {
        // Maps server type codes back to the inner radio buttons, the reverse of onViewClicked: 4
        // goes to the first input, 3 to the second and 2 to the third. Any other code, such as 0
        // for email, changes nothing, so the mail default stays. The outer group is checked first,
        // which makes the inner group visible before its choice is set.
        if (invoice_type.equals("4")) {
            radioGroupSelect.check(R.id.radioBtConfig);
            radioGroupConfig.check(R.id.radioBtConfig1);

            if (textInput1.getEditText() != null) {
                textInput1.getEditText().setText(invoice_value);
            }
        } else if (invoice_type.equals("3")) {
            radioGroupSelect.check(R.id.radioBtConfig);
            radioGroupConfig.check(R.id.radioBtConfig2);
            if (textInput2.getEditText() != null) {
                textInput2.getEditText().setText(invoice_value);
            }
        } else if (invoice_type.equals("2")) {
            radioGroupSelect.check(R.id.radioBtConfig);
            radioGroupConfig.check(R.id.radioBtConfig3);

            if (textInput3.getEditText() != null) {
                textInput3.getEditText().setText(invoice_value);
            }
        }
    }


    /**
     * 驗證手機條碼 : 斜線+7碼大寫英文字母、數字或+-.
     */
    public boolean isInvoicePhone(String text) {
        // Matches the whole text: a slash, then exactly seven characters drawn from upper-case
        // letters, digits, period, plus or minus, eight characters in all. For example, "/AB12.+-"
        // passes, and "/ab12345" fails on the lower case.
        String pattern = "/[A-Z0-9.+-]{7}+";
        return Pattern.compile(pattern).matcher(text).matches();
    }

    /**
     * 驗證自然人憑證碼 : 2碼英文字母+14碼數字
     */
    public boolean isPersonCode(String text) {
        // The two letters may be of either case, followed by exactly 14 digits, 16 characters in
        // all. A 15th digit makes the match fail because the whole text must match.
        String pattern = "[a-zA-Z]{2}+[0-9]{14}+";
        return Pattern.compile(pattern).matcher(text).matches();
    }

    /**
     * 驗證愛心碼 3~7位數字
     */
    public boolean isLoveCode(String text) {
        // A whole-text match of 3 to 7 digits, so "007" passes while "12" and "12345678" fail.
        String pattern = "[0-9]{3,7}+";
        return Pattern.compile(pattern).matcher(text).matches();
    }


    @OnClick(R.id.btSend)
    public void onViewClicked() {

//        0:email、2:自然人憑證、3:手機條碼、4:愛心碼

        String invoice_type = "";
        String invoice_value = "";
        // An email choice sends type 0 with an empty value and skips every format check below.
        int radioSelectButtonId = radioGroupSelect.getCheckedRadioButtonId();
        if (radioSelectButtonId == R.id.radioBtMail) {
            invoice_type = "0";
        } else {
            int radioConfig = radioGroupConfig.getCheckedRadioButtonId();
            if (radioConfig == R.id.radioBtConfig1) {

                invoice_type = "4";
                if (textInput1.getEditText() != null) {
                    invoice_value = textInput1.getEditText().getText().toString();
                }
            } else if (radioConfig == R.id.radioBtConfig2) {
                invoice_type = "3";
                if (textInput2.getEditText() != null) {
                    invoice_value = textInput2.getEditText().getText().toString();
                }
            } else {
                invoice_type = "2";
                if (textInput3.getEditText() != null) {
                    invoice_value = textInput3.getEditText().getText().toString();
                }
            }
        }

        // A value that fails its check shows a dialog and returns before any request is made. Type
        // 0 reaches the request unchecked.
        if (invoice_type.equals("3")) {
            if (!isInvoicePhone(invoice_value)) {
                SimpleDialog.Description(getContext(), "手機條碼", "格式錯誤，第一碼為斜線，加上+-.、數字及大寫字母組成共八碼。");
                return;
            }
        } else if (invoice_type.equals("2")) {
            if (!isPersonCode(invoice_value)) {
                SimpleDialog.Description(getContext(), "自然人憑證", "格式錯誤，2碼大寫字母加上14碼數字。");
                return;
            }
        } else if (invoice_type.equals("4")) {
            if (!isLoveCode(invoice_value)) {
                SimpleDialog.Description(getContext(), "愛心碼", "捐贈碼以阿拉伯數字為限，最少三碼，最多七碼，第一個數字可以是0");
                return;
            }
        }

        apiTool.invoiceSetting(invoice_type, invoice_value, new EasyApiCallback<ResponseBase>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseBase model) {
                // Success is judged by status 200 alone. Going back closes this screen, and the
                // activity null check covers a fragment that is already detached when the reply
                // lands.
                if (model.getStatus() == 200) {
                    if (getActivity() != null)
                        getActivity().onBackPressed();
                } else {
                    showToast(model.getMessage());
                }
            }
        });

    }
}
