/*
 * Binds the waiting screen's loading image and contact button, routes button clicks to the
 * fragment's onViewClicked, and clears both fields and the listener in unbind, which throws if
 * called a second time.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserVerificationLoad_ViewBinding implements Unbinder {
  private UserVerificationLoad target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field is nulled.
   */
  private View btContactsBound;

  @UiThread
  public UserVerificationLoad_ViewBinding(final UserVerificationLoad target, View source) {
    this.target = target;

    View view;
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.ivLoad, "field 'ivLoad'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btContacts, "field 'btContacts' and method 'onViewClicked'");
    target.btContacts = Utils.castView(view, R.id.btContacts, "field 'btContacts'", Button.class);
    btContactsBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the fragment's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVerificationLoad target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoad = null;
    target.btContacts = null;

    // The listener captures target, so detaching it keeps the button from holding the fragment.
    btContactsBound.setOnClickListener(null);
    btContactsBound = null;
  }
}
