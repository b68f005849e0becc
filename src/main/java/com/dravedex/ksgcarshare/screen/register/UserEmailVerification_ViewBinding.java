/*
 * Connects UserEmailVerification to its layout. The constructor, which ButterKnife.bind in that
 * fragment creates, looks up each view by id, stores it in the fragment's fields and routes all
 * three buttons to the fragment's onViewClicked. unbind undoes this by nulling the fragment's
 * fields and the button listeners, and it may be called only once.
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

public class UserEmailVerification_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how a second unbind call is
     * detected.
     */
    private UserEmailVerification target;

    /**
     * The three clickable buttons in binding order (btChangeMobile, btAccept,
     * btRequestEmailVerify), kept so unbind can detach their listeners.
     */
    private View view;
    private View view2;
    private View view3;

    @UiThread
    public UserEmailVerification_ViewBinding(final UserEmailVerification target, View source) {
        this.target = target;

        View view;
        // The description strings only feed the error raised when a required view is missing or
        // has the wrong type, so binding fails in onCreateView rather than later.
        view = Utils.findRequiredView(source, R.id.btChangeMobile, "field 'btChangeMobile' and method 'onViewClicked'");
        target.btChangeMobile = Utils.castView(view, R.id.btChangeMobile, "field 'btChangeMobile'", Button.class);
        this.view = view;
        // The debouncing listener drops taps that arrive before the current click has finished
        // being handled. It passes the clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
        target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
        target.edit3 = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'edit3'", EditText.class);
        target.edit4 = Utils.findRequiredViewAsType(source, R.id.edit4, "field 'edit4'", EditText.class);
        target.edit5 = Utils.findRequiredViewAsType(source, R.id.edit5, "field 'edit5'", EditText.class);
        target.edit6 = Utils.findRequiredViewAsType(source, R.id.edit6, "field 'edit6'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btAccept, "field 'btAccept' and method 'onViewClicked'");
        target.btAccept = Utils.castView(view, R.id.btAccept, "field 'btAccept'", Button.class);
        this.view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btRequestEmailVerify, "field 'btRequestEmailVerify' and method 'onViewClicked'");
        target.btRequestEmailVerify = Utils.castView(view, R.id.btRequestEmailVerify, "field 'btRequestEmailVerify'", Button.class);
        this.view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        UserEmailVerification target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before the fields means a repeated unbind throws above instead of
        // clearing twice.
        this.target = null;

        target.btChangeMobile = null;
        target.edit1 = null;
        target.edit2 = null;
        target.edit3 = null;
        target.edit4 = null;
        target.edit5 = null;
        target.edit6 = null;
        target.btAccept = null;
        target.btRequestEmailVerify = null;


        // Removing the listeners stops later taps from calling onViewClicked on a fragment whose
        // fields are now null.
        this.view.setOnClickListener(null);
        this.view = null;

        this.view2.setOnClickListener(null);
        this.view2 = null;

        this.view3.setOnClickListener(null);
        this.view3 = null;
    }
}
