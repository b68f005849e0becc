/*
 * A screen for changing member data. Three links add the profile, phone and e-mail editor screens
 * over this one. The accept button checks the two password fields and then sends the new password
 * to the server, with the loading indicator shown during the request. On success, the remembered
 * password is updated, but only when one is already stored. The fields are then emptied.
 */
package com.dravedex.ksgcarshare.screen.user;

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
import com.dravedex.ksgcarshare.screen.register.UserEmailModify;
import com.dravedex.ksgcarshare.screen.register.UserPhoneModify;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;

/**
 * 修改會員資料: opens the profile, phone and e-mail editors and changes the password.
 */
public class UserModify extends BaseAppFragment {
    /**
     * Filled by UserModify_ViewBinding when the view is bound, and set back to null by unbind, so
     * both fields are usable only between onCreateView and onDestroyView.
     */
    @BindView(R.id.editPassword)
    EditText editPassword;
    @BindView(R.id.editPasswordCheck)
    EditText editPasswordCheck;
    /**
     * The binding returned by ButterKnife.bind; it holds the click listeners and is released in
     * onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_modify, container, false);
        // Binding must follow the inflate, since it looks up the views in the inflated tree.
        unbinder = ButterKnife.bind(this, view);
        setTitle("修改會員資料");
        setTitleImageResource(R.drawable.ic_members_profile);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws IllegalStateException, so this must run once per
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * The three links each open a new editor instance over this screen, so back returns here.
     */
    @OnClick({R.id.tvCommonModify, R.id.tvPhoneModify, R.id.tvEmailModify, R.id.btAccept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCommonModify:
                AddFragment(new UserCommonModify());
                break;
            case R.id.tvPhoneModify:
                AddFragment(new UserPhoneModify());
                break;
            case R.id.tvEmailModify:
                AddFragment(new UserEmailModify());
                break;
            case R.id.btAccept:
                modifyPassword();
                break;
        }
    }

    //更改密碼, with the same rules as at sign-up
    private void modifyPassword() {
        // Final because the success callback stores this same text as the remembered password.
        final String password = editPassword.getText().toString();
        String passwordCheck = editPasswordCheck.getText().toString();
        // The checks run in order and the first failure shows its toast and sends nothing: an
        // empty field fails first, then under 8 characters (7 fail, 8 pass), then a mismatch such
        // as "abcdefgh" against "abcdefgi".
        if (password.equals("")) {
            showToast("請輸入密碼");
            return;
        }
        if (password.length() < 8) {
            showToast("密碼需大於8位數");
            return;
        }
        if (!passwordCheck.equals(password)) {
            showToast("確認密碼不符，請重新輸入確認密碼");
            return;
        }

        // initial shows the loading indicator before the request and onComplete hides it after.
        apiTool.modifyPassword(password, new EasyApiCallback<ResponseKsgBase>() {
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
                // Any rc that ResponseRcTools rejects shows the server's reason text and keeps
                // what was typed.
                if (ResponseRcTools.isRcTrue(response.getRc())) {
                    // The log-in screen fills in the remembered password, so it follows the change.
                    String historyPassword = EasyDB.getString("historyPassword");
                    // Only an existing, non-empty remembered password is replaced, so a member who
                    // never saved one does not get one stored here.
                    if (historyPassword != null && !historyPassword.equals("")) {
                        EasyDB.putString("historyPassword", password);
                    }
                    // The fields are cleared only after success, so a failed attempt leaves the
                    // input for a retry.
                    editPassword.setText("");
                    editPasswordCheck.setText("");
                    showToast("修改成功");
                } else {
                    showToast(response.getReason());
                }
            }
        });
    }
}
