/*
 * Looks up the views of a UserInformationModify layout, stores them in the target's fields, and
 * routes clicks on its four buttons to the target's onViewClicked. unbind later undoes all of it.
 * The constructor must run with the inflated root as source before the target reads any of those
 * fields. unbind may run only once, since a second call finds target null and throws.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserInformationModify_ViewBinding implements Unbinder {
    private UserInformationModify target;

    /**
     * Keeps the btBirthday view so unbind can remove its click listener. The other three fields do
     * the same for btAccept, btAddr1 and btAddr2, in that order.
     */
    private View view2131296306;
    private View view2131296301;
    private View view2131296303;
    private View view2131296304;

    @UiThread
    public UserInformationModify_ViewBinding(final UserInformationModify target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception carrying the quoted description if the id is missing
        // from source or the view has another type. A layout change is therefore caught at bind
        // time rather than showing up later as a null field.
        target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btBirthday, "field 'btBirthday' and method 'onViewClicked'");
        target.btBirthday = Utils.castView(view, R.id.btBirthday, "field 'btBirthday'", Button.class);
        view2131296306 = view;
        // The debouncing listener drops a click that arrives before it resets, so a quick double
        // tap calls onViewClicked once. The clicked view is passed on so one handler can serve all
        // four buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btAccept, "field 'btAccept' and method 'onViewClicked'");
        target.btAccept = Utils.castView(view, R.id.btAccept, "field 'btAccept'", Button.class);
        view2131296301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btAddr1, "field 'btAddr1' and method 'onViewClicked'");
        target.btAddr1 = Utils.castView(view, R.id.btAddr1, "field 'btAddr1'", Button.class);
        view2131296303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btAddr2, "field 'btAddr2' and method 'onViewClicked'");
        target.btAddr2 = Utils.castView(view, R.id.btAddr2, "field 'btAddr2'", Button.class);
        view2131296304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.editEmergencyContact = Utils.findRequiredViewAsType(source, R.id.editEmergencyContact, "field 'editEmergencyContact'", EditText.class);
        target.autoRelationship = Utils.findRequiredViewAsType(source, R.id.autoRelationship, "field 'autoRelationship'", AutoCompleteTextView.class);
        target.editEmergencyPhone = Utils.findRequiredViewAsType(source, R.id.editEmergencyPhone, "field 'editEmergencyPhone'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UserInformationModify target = this.target;
        // target is cleared before the fields are nulled, so a repeat call always reaches this
        // throw instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editAddress = null;
        target.btBirthday = null;
        target.btAccept = null;
        target.btAddr1 = null;
        target.btAddr2 = null;
        target.editEmergencyContact = null;
        target.autoRelationship = null;
        target.editEmergencyPhone = null;

        // The listeners must be removed because each one captures target; otherwise the buttons
        // would keep the fragment reachable.
        view2131296306.setOnClickListener(null);
        view2131296306 = null;
        view2131296301.setOnClickListener(null);
        view2131296301 = null;
        view2131296303.setOnClickListener(null);
        view2131296303 = null;
        view2131296304.setOnClickListener(null);
        view2131296304 = null;
    }
}
