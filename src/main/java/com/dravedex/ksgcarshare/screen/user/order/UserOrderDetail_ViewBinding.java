/*
 * Wires the views of an order-detail layout into the fields of a UserOrderDetail, and sends taps
 * on the payment button to its onViewClicked. The constructor looks up each view by id in the
 * given source view and assigns it to the matching field. unbind reverses every assignment and
 * detaches the click listener. Each call is meant to run once, in that order, and a second unbind
 * throws.
 */
package com.dravedex.ksgcarshare.screen.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserOrderDetail_ViewBinding implements Unbinder {

    /**
     * unbind clears this field, so a null here means the binding has already been released.
     */
    private UserOrderDetail target;
    /**
     * This is kept only so that unbind can remove the click listener it set on the payment button.
     */
    private View btPaymentView;

    @UiThread
    public UserOrderDetail_ViewBinding(final UserOrderDetail target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is missing from
        // the layout. A renamed or removed view id therefore fails at bind time instead of leaving
        // a null field to fail later.
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
        target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvRentType = Utils.findRequiredViewAsType(source, R.id.tvRentType, "field 'tvRentType'", TextView.class);
        target.tvPark = Utils.findRequiredViewAsType(source, R.id.tvPark, "field 'tvPark'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvUserHours = Utils.findRequiredViewAsType(source, R.id.tvUserHours, "field 'tvUserHours'", TextView.class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
        target.tvTotalKM = Utils.findRequiredViewAsType(source, R.id.tvTotalKM, "field 'tvTotalKM'", TextView.class);
        // The payment button is looked up once as a plain View. It is then cast to Button for the
        // field and reused for the listener, so one lookup serves both bindings. The description
        // string names both uses in any failure message.
        View view = Utils.findRequiredView(source, R.id.btPayment, "field 'btPayment' and method 'onViewClicked'");
        target.btPayment = Utils.castView(view, R.id.btPayment, "field 'btPayment'", Button.class);
        btPaymentView = view;
        // The debouncing listener collapses taps that come in quick succession into a single call,
        // so a double tap on payment does not run onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llCarNumber = Utils.findRequiredViewAsType(source, R.id.llCarNumber, "field 'llCarNumber'", LinearLayout.class);
        target.flNotPay = Utils.findRequiredViewAsType(source, R.id.flNotPay, "field 'flNotPay'", FrameLayout.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvUserChargePer = Utils.findRequiredViewAsType(source, R.id.tvUserChargePer, "field 'tvUserChargePer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserOrderDetail target = this.target;
        // The field is read, checked, then nulled, so a repeated unbind fails at once instead of
        // clearing the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderId = null;
        target.tvOrderType = null;
        target.tvStatus = null;
        target.tvRentType = null;
        target.tvPark = null;
        target.tvTime = null;
        target.tvUserHours = null;
        target.tvFee = null;
        target.tvTotalKM = null;
        target.btPayment = null;
        target.llCarNumber = null;
        target.flNotPay = null;
        target.tvTotalPrice = null;
        target.tvUserChargePer = null;

        // Removing the listener drops the anonymous class's reference to target, which the nulling
        // of fields above does not cover.
        btPaymentView.setOnClickListener(null);
        btPaymentView = null;
    }
}
