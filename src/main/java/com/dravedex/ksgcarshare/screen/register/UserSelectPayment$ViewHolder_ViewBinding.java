/*
 * Wires the views of one payment row to a UserSelectPayment.ViewHolder and later detaches them.
 * The constructor looks up eight child views of the row by id and stores them in the holder's
 * fields. unbind drops the holder reference and nulls each of those fields, so it may run only
 * once per binding.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserSelectPayment$ViewHolder_ViewBinding implements Unbinder {
  private UserSelectPayment.ViewHolder target;

  @UiThread
  public UserSelectPayment$ViewHolder_ViewBinding(UserSelectPayment.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the row
    // layout lacks the id; content, below, is fetched as a plain View with no type check.
    target.tvPaymentGroup = Utils.findRequiredViewAsType(source, R.id.tvPaymentGroup, "field 'tvPaymentGroup'", TextView.class);
    target.tvPaymentDeposit = Utils.findRequiredViewAsType(source, R.id.tvPaymentDeposit, "field 'tvPaymentDeposit'", TextView.class);
    target.tvChargePerHalfHour = Utils.findRequiredViewAsType(source, R.id.tvChargePerHalfHour, "field 'tvChargePerHalfHour'", TextView.class);
    target.tvChargePerKilometer = Utils.findRequiredViewAsType(source, R.id.tvChargePerKilometer, "field 'tvChargePerKilometer'", TextView.class);
    target.tvChargePerDay = Utils.findRequiredViewAsType(source, R.id.tvChargePerDay, "field 'tvChargePerDay'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSelectPayment.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaymentGroup = null;
    target.tvPaymentDeposit = null;
    target.tvChargePerHalfHour = null;
    target.tvChargePerKilometer = null;
    target.tvChargePerDay = null;
    target.tvDiscount = null;
    target.tvType = null;
    target.content = null;
  }
}
