/*
 * Attaches UserPrivacyPolicy's policy text view on bind and clears it on unbind, which may run
 * only once per bind.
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
 * Binds the policy text view of UserPrivacyPolicy; it is required.
 */
public class UserPrivacyPolicy_ViewBinding implements Unbinder {
  private UserPrivacyPolicy target;

  @UiThread
  public UserPrivacyPolicy_ViewBinding(UserPrivacyPolicy target, View source) {
    this.target = target;

    // Fails with the quoted field name if the layout has no tvPrivacyPolicy or it is not a
    // TextView.
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPrivacyPolicy target = this.target;
    // A second unbind throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivacyPolicy = null;
  }
}
