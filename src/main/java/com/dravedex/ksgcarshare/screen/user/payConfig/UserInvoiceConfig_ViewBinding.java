/*
 * Binds the invoice form's two radio groups and three text inputs into UserInvoiceConfig's fields,
 * and sends clicks on the send button to its onViewClicked. The target has no field for the send
 * button, so only this binding keeps it, which lets unbind remove its listener. unbind clears
 * every bound field and the listener, and may be called only once.
 */
package com.dravedex.ksgcarshare.screen.user.payConfig;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserInvoiceConfig_ViewBinding implements Unbinder {

    private UserInvoiceConfig target;
    /**
     * This is the only reference to the send button, since the target has no field for it.
     */
    private View btSendView;

    @UiThread
    public UserInvoiceConfig_ViewBinding(final UserInvoiceConfig target, View source) {
        this.target = target;

        // A missing id, or a view of the wrong type, raises an exception naming the field when
        // UserInvoiceConfig binds in onCreateView.
        target.radioGroupConfig = Utils.findRequiredViewAsType(source, R.id.radioGroupConfig, "field 'radioGroupConfig'", RadioGroup.class);
        target.radioGroupSelect = Utils.findRequiredViewAsType(source, R.id.radioGroupSelect, "field 'radioGroupSelect'", RadioGroup.class);
        target.textInput1 = Utils.findRequiredViewAsType(source, R.id.textInput1, "field 'textInput1'", TextInputLayout.class);
        target.textInput2 = Utils.findRequiredViewAsType(source, R.id.textInput2, "field 'textInput2'", TextInputLayout.class);
        target.textInput3 = Utils.findRequiredViewAsType(source, R.id.textInput3, "field 'textInput3'", TextInputLayout.class);
        View view = Utils.findRequiredView(source, R.id.btSend, "method 'onViewClicked'");
        btSendView = view;
        // Taps on send that come in quick succession collapse into one onViewClicked call, so a
        // double tap does not validate and submit the form twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInvoiceConfig target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroupConfig = null;
        target.radioGroupSelect = null;
        target.textInput1 = null;
        target.textInput2 = null;
        target.textInput3 = null;

        // Detaching the listener releases the target held by the anonymous listener, which nulling
        // the fields above does not do.
        btSendView.setOnClickListener(null);
        btSendView = null;
    }
}
