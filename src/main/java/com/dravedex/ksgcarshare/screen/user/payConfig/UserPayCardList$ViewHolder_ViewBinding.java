/*
 * Binds the card-row views of a UserPayCardList.ViewHolder through ButterKnife. The constructor
 * looks up each required view in the row and stores it in the holder's field, and unbind()
 * releases them again. The constructor must run before the list binds data into the holder, and
 * unbind() may run only once.
 */
package com.dravedex.ksgcarshare.screen.user.payConfig;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserPayCardList$ViewHolder_ViewBinding implements Unbinder {
  private UserPayCardList.ViewHolder target;

  @UiThread
  public UserPayCardList$ViewHolder_ViewBinding(UserPayCardList.ViewHolder target, View source) {
    this.target = target;

    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'tvCardNumber'", TextView.class);
    target.tvCardDate = Utils.findRequiredViewAsType(source, R.id.tvCardDate, "field 'tvCardDate'", TextView.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvAddCard = Utils.findRequiredViewAsType(source, R.id.tvAddCard, "field 'tvAddCard'", TextView.class);
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPayCardList.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNumber = null;
    target.tvCardDate = null;
    target.content = null;
    target.tvStatus = null;
    target.tvAddCard = null;
    target.delete = null;
  }
}
