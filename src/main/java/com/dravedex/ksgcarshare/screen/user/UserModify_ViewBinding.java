/*
 * Connects UserModify to its inflated layout, and is created by ButterKnife.bind. The constructor
 * assigns the two password fields and gives the three editor links and the accept button one
 * listener each. Each listener calls onViewClicked with the clicked view, so that method can
 * switch on the id. The four clickable views are kept so that unbind can detach their listeners,
 * and the target is dropped to mark the binding as spent.
 */
package com.dravedex.ksgcarshare.screen.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

/**
 * Binds the two password fields of UserModify and routes the three editor links and the accept
 * button to onViewClicked.
 */
public class UserModify_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to tell that the bindings are already cleared.
   */
  private UserModify target;

  /**
   * Kept only so unbind can remove the listeners again.
   */
  private View tvCommonModifyView;
  private View tvPhoneModifyView;
  private View tvEmailModifyView;
  private View btAcceptView;

  @UiThread
  public UserModify_ViewBinding(final UserModify target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the layout lacks the id or
    // the view is not an EditText.
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", EditText.class);
    target.editPasswordCheck = Utils.findRequiredViewAsType(source, R.id.editPasswordCheck, "field 'editPasswordCheck'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCommonModify, "method 'onViewClicked'");
    tvCommonModifyView = view;
    // A debouncing listener filters rapid repeated clicks, so a quick double tap does not start
    // two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, because onViewClicked tells the buttons apart
        // by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhoneModify, "method 'onViewClicked'");
    tvPhoneModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEmailModify, "method 'onViewClicked'");
    tvEmailModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btAccept, "method 'onViewClicked'");
    btAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserModify target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding the destroyed view tree.
    target.editPassword = null;
    target.editPasswordCheck = null;

    // Each listener holds the fragment, so it is detached before the view reference is dropped.
    tvCommonModifyView.setOnClickListener(null);
    tvCommonModifyView = null;
    tvPhoneModifyView.setOnClickListener(null);
    tvPhoneModifyView = null;
    tvEmailModifyView.setOnClickListener(null);
    tvEmailModifyView = null;
    btAcceptView.setOnClickListener(null);
    btAcceptView = null;
  }
}
