/*
 * Binds UserForgetPassword's three text fields and btSend to the layout views by id, and routes
 * btSend taps to the fragment's no-argument onViewClicked. unbind nulls those fields and the
 * listener, and throws if called a second time.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserForgetPassword_ViewBinding implements Unbinder {
    private UserForgetPassword target;

    /**
     * Holds btSend so unbind can remove its click listener.
     */
    private View view;

    @UiThread
    public UserForgetPassword_ViewBinding(final UserForgetPassword target, View source) {
        this.target = target;

        target.editAccount = Utils.findRequiredViewAsType(source, R.id.editAccount, "field 'editAccount'", EditText.class);
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btSend, "field 'btSend' and method 'onViewClicked'");
        target.btSend = Utils.castView(view, R.id.btSend, "field 'btSend'", Button.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target method takes no view, so the clicked view passed to doClick is
                // dropped.
                target.onViewClicked();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {

        UserForgetPassword target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulled before the fields so a second unbind hits the exception above.
        this.target = null;

        target.editAccount = null;
        target.editEmail = null;
        target.editPhone = null;
        target.btSend = null;


        this.view.setOnClickListener(null);
        this.view = null;
    }
}
