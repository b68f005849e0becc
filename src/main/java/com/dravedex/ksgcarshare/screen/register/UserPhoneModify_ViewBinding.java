/*
 * Binds editNumber, btAccept and btCancel of a UserPhoneModify view into the fragment and sends
 * clicks on both buttons to its onViewClicked through debouncing listeners. unbind, callable once,
 * nulls those fields and detaches the listeners.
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

public class UserPhoneModify_ViewBinding implements Unbinder {
    private UserPhoneModify target;

    /**
     * These two fields hold btAccept and btCancel respectively, kept only so unbind can clear
     * their listeners.
     */
    private View view2131296301;
    private View view2131296307;

    @UiThread
    public UserPhoneModify_ViewBinding(final UserPhoneModify target, View source) {
        this.target = target;

        View view;
        target.editNumber = Utils.findRequiredViewAsType(source, R.id.editNumber, "field 'editNumber'", EditText.class);
        // Throws an exception naming btAccept if the layout lacks that id, so the fragment never
        // sees a null button.
        view = Utils.findRequiredView(source, R.id.btAccept, "field 'btAccept' and method 'onViewClicked'");
        target.btAccept = Utils.castView(view, R.id.btAccept, "field 'btAccept'", Button.class);
        view2131296301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btCancel, "field 'btCancel' and method 'onViewClicked'");
        target.btCancel = Utils.castView(view, R.id.btCancel, "field 'btCancel'", Button.class);
        view2131296307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserPhoneModify target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editNumber = null;
        target.btAccept = null;
        target.btCancel = null;

        // The listeners capture target, so they are removed to let the fragment be released.
        view2131296301.setOnClickListener(null);
        view2131296301 = null;
        view2131296307.setOnClickListener(null);
        view2131296307 = null;
    }
}
