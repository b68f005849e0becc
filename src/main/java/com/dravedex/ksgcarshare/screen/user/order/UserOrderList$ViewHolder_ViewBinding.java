/*
 * Binds the five views of one order-list row into a UserOrderList.ViewHolder and clears them again
 * on unbind. No click listeners are set here. The list screen attaches the row's click handling
 * each time it binds a row.
 */
package com.dravedex.ksgcarshare.screen.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserOrderList$ViewHolder_ViewBinding implements Unbinder {

  private UserOrderList.ViewHolder target;

  @UiThread
  public UserOrderList$ViewHolder_ViewBinding(UserOrderList.ViewHolder target, View source) {
    this.target = target;

    // content is kept as a plain View with no type check, since the list screen only sets a click
    // listener on it.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvUseDate = Utils.findRequiredViewAsType(source, R.id.tvUseDate, "field 'tvUseDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderList.ViewHolder target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.tvDate = null;
    target.tvOrderId = null;
    target.tvUseDate = null;
    target.tvStatus = null;
  }
}
