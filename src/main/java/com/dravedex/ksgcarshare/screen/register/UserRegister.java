/*
 * A registration form that checks the user's input and then submits it, with an opt-in flag for
 * messages. Clicks on the accept button or the agree row both go to onViewClicked. Accept runs
 * registerListener, which checks the fields in a fixed order and stops at the first failure with a
 * toast. If every check passes it sends the data with subscribemessage through
 * apiTool.userRegister. On a successful rc it stores the entered ID under "x-user" in EasyDB and
 * replaces this screen with UserPhoneVerification. The ButterKnife bindings made in onCreateView
 * are released in onDestroyView.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.database.EasyDB;
import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;
import com.dravedex.ksgcarshare.tool.PatternTools;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;

public class UserRegister extends BaseAppFragment {

    @BindView(R.id.editId)
    EditText editId;
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editPassword)
    EditText editPassword;
    @BindView(R.id.editPasswordCheck)
    EditText editPasswordCheck;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.editMail)
    EditText editMail;
    @BindView(R.id.editCompanyId)
    EditText editCompanyId;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    @BindView(R.id.btAccept)
    Button btAccept;
    /**
     * Sent as-is to userRegister, and the llAgree click branch keeps it in step with ivCheck's
     * visibility.
     */
    private String subscribemessage = "0"; //初始為'0' ,訂閱為'1'

    /**
     * Set in onCreateView and used in onDestroyView; a second unbind call throws
     * IllegalStateException.
     */
    Unbinder unbinder;

    public UserRegister() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_register, container, false);
        // Injects the EditText fields that registerListener reads, so it must run before any click
        // can reach that method.
        unbinder = ButterKnife.bind(this, view);
        setTitle("會員基本資料");
        setTitleImageResource(R.drawable.ic_members_profile);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void registerListener() {

        // Declared final because the async callback captures it and stores it as "x-user" after a
        // successful response.
        final String id = editId.getText().toString();
        String name = editName.getText().toString();
        String password = editPassword.getText().toString();
        String passwordCheck = editPasswordCheck.getText().toString();
        String phone = editPhone.getText().toString();
        String companyId = editCompanyId.getText().toString();
        String mail = editMail.getText().toString();

        //判斷輸入帳號是否為身分證號碼
        if (!PatternTools.isPersonID(id)) {
            showToast("請輸入正確的身分證");
            return;
        }
        //判斷是否為空值
        if (name.equals("") || name.length() < 2) {
            showToast("請輸入姓名");
            return;
        }
        //判斷是否為空值
        if (password.equals("")) {
            showToast("請輸入密碼");
            return;
        }
        //判輸入密碼是否為8位數，否則提示
        if (password.length() < 8) {
            showToast("密碼需大於8位數");
            return;
        }
        //與確認密碼一致
        if (!passwordCheck.equals(password)) {
            showToast("確認密碼不符，請重新輸入確認密碼");
            return;
        }
        //判斷是否為手機號碼
        if (!PatternTools.isValidPhone(phone)) {
            showToast("請輸入正確的電話進行驗證");
            return;
        }
        //判斷輸入Email是否為正確格式
        if (!PatternTools.isValidEmail(mail)) {
            showToast("請輸入正確的Email格式");
            return;
        }


        // The arguments go in this order: mail, password, name, phone, id, companyId, then the
        // flag. initial shows the loading indicator and onComplete hides it.
        apiTool.userRegister(mail, password, name, phone, id, companyId,subscribemessage, new EasyApiCallback<ResponseKsgBase>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onCallback(ResponseKsgBase responseKsgBase) {
                // The response's rc decides success; on failure the server-supplied reason is
                // shown as a toast.
                if (ResponseRcTools.isRcTrue(responseKsgBase.getRc())) {
                    EasyDB.putString("x-user", id);
                    ReplaceFragment(new UserPhoneVerification());
                } else {
                    showToast(responseKsgBase.getReason());
                }
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    @OnClick({R.id.llAgree, R.id.btAccept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAgree:
                //切換是否訂閱訊息
                if (ivCheck.getVisibility() == View.GONE) {
                    ivCheck.setVisibility(View.VISIBLE);
                    subscribemessage = "1";   //同意訂閱訊息並同意上傳
                } else {
                    ivCheck.setVisibility(View.GONE);
                    subscribemessage = "0";
                }
                break;
            case R.id.btAccept:
                registerListener();
                break;
        }
    }
}
