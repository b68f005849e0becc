/*
 * Wires a UserPhoneVerification view into its fragment. btChangeMobile, btAccept and
 * btRequestPhoneVerify are found, stored, and given debouncing listeners that all call the
 * fragment's onViewClicked, while the six code boxes are only stored. unbind reverses this once,
 * and the fragment must not read these fields afterwards.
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

public class UserPhoneVerification_ViewBinding implements Unbinder {
    private UserPhoneVerification target;

    /**
     * These three fields hold btChangeMobile, btAccept and btRequestPhoneVerify, in that order, so
     * unbind can detach their listeners. The edit boxes need no such field because they get no
     * listener here.
     */
    private View view2131296312;
    private View view2131296301;
    private View view2131296333;

    @UiThread
    public UserPhoneVerification_ViewBinding(final UserPhoneVerification target, View source) {
        this.target = target;

        View view;
        // The same local view is reused for each button, so it is copied into its field before the
        // next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.btChangeMobile, "field 'btChangeMobile' and method 'onViewClicked'");
        target.btChangeMobile = Utils.castView(view, R.id.btChangeMobile, "field 'btChangeMobile'", Button.class);
        view2131296312 = view;
        // Debouncing drops a click that comes before the listener resets, so a fast double tap on
        // the request button sends one request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each lookup throws with the quoted description if the id is missing or the view is not
        // an EditText, so the fragment's watcher code never meets a null box.
        target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
        target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
        target.edit3 = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'edit3'", EditText.class);
        target.edit4 = Utils.findRequiredViewAsType(source, R.id.edit4, "field 'edit4'", EditText.class);
        target.edit5 = Utils.findRequiredViewAsType(source, R.id.edit5, "field 'edit5'", EditText.class);
        target.edit6 = Utils.findRequiredViewAsType(source, R.id.edit6, "field 'edit6'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btAccept, "field 'btAccept' and method 'onViewClicked'");
        target.btAccept = Utils.castView(view, R.id.btAccept, "field 'btAccept'", Button.class);
        view2131296301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btRequestPhoneVerify, "field 'btRequestPhoneVerify' and method 'onViewClicked'");
        target.btRequestPhoneVerify = Utils.castView(view, R.id.btRequestPhoneVerify, "field 'btRequestPhoneVerify'", Button.class);
        view2131296333 = view;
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
        UserPhoneVerification target = this.target;
        // target is cleared before the fields, so a second call always ends here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btChangeMobile = null;
        target.edit1 = null;
        target.edit2 = null;
        target.edit3 = null;
        target.edit4 = null;
        target.edit5 = null;
        target.edit6 = null;
        target.btAccept = null;
        target.btRequestPhoneVerify = null;

        // The anonymous listeners hold target, so they are removed to stop the buttons keeping the
        // fragment alive.
        view2131296312.setOnClickListener(null);
        view2131296312 = null;
        view2131296301.setOnClickListener(null);
        view2131296301 = null;
        view2131296333.setOnClickListener(null);
        view2131296333 = null;
    }
}
