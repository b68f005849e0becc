/*
 * Assigns a FAQ row holder's tvQuestion and tvAnswer from the row view and clears them on
 * unbind(). It is created by ButterKnife.bind(this, itemView) in the holder's constructor. There
 * are no click bindings, so it installs no listeners.
 */
package com.dravedex.ksgcarshare.screen.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

/**
 * Binds the question and answer views of a FAQ row; both are required.
 */
public class UserFAQList$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which then refuses a second call.
   */
  private UserFAQList.ViewHolder target;

  @UiThread
  public UserFAQList$ViewHolder_ViewBinding(UserFAQList.ViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the row layout lacks either id or holds a view of another type.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFAQList.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvAnswer = null;
  }
}
