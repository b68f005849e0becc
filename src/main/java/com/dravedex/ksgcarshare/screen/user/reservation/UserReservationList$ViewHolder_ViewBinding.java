/*
 * Attaches one list row's views to a UserReservationList.ViewHolder and detaches them again on
 * unbind. content is taken as a plain View, while the four text fields are cast to TextView. A
 * missing id or a wrong view type fails when the binding is constructed.
 */
package com.dravedex.ksgcarshare.screen.user.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserReservationList$ViewHolder_ViewBinding implements Unbinder {
  private UserReservationList.ViewHolder target;

  @UiThread
  public UserReservationList$ViewHolder_ViewBinding(UserReservationList.ViewHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvUseDate = Utils.findRequiredViewAsType(source, R.id.tvUseDate, "field 'tvUseDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReservationList.ViewHolder target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.tvDate = null;
    target.tvOrderId = null;
    target.tvUseDate = null;
    target.tvStatus = null;
  }
}
