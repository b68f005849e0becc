/*
 * Binds CarOperating to its layout. ivLock and ivUnLock are found, cast to ImageView and stored in
 * the fragment, while ivLogin, ivLogout and ivConnect are found only to receive click listeners.
 * All five views send taps to the fragment's single onViewClicked, which chooses the action by
 * view id. unbind undoes this once, clearing the two fields and the five listeners.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class CarOperating_ViewBinding implements Unbinder {
  private CarOperating target;

  /**
   * Kept so that unbind can remove every listener, including those on the three views that have no
   * field in CarOperating.
   */
  private View ivLockView;
  private View ivUnLockView;
  private View ivLoginView;
  private View ivLogoutView;
  private View ivConnectView;

  /**
   * A missing id throws IllegalStateException at once. A view at ivLock or ivUnLock that is not an
   * ImageView throws on the cast.
   */
  @UiThread
  public CarOperating_ViewBinding(final CarOperating target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLock, "field 'ivLock' and method 'onViewClicked'");
    target.ivLock = Utils.castView(view, R.id.ivLock, "field 'ivLock'", ImageView.class);
    ivLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUnLock, "field 'ivUnLock' and method 'onViewClicked'");
    target.ivUnLock = Utils.castView(view, R.id.ivUnLock, "field 'ivUnLock'", ImageView.class);
    ivUnLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found only so a listener can be attached, which is why the error text names just the method.
    view = Utils.findRequiredView(source, R.id.ivLogin, "method 'onViewClicked'");
    ivLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLogout, "method 'onViewClicked'");
    ivLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivConnect, "method 'onViewClicked'");
    ivConnectView = view;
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
    CarOperating target = this.target;
    // A second unbind call throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two fields set in the constructor are cleared.
    target.ivLock = null;
    target.ivUnLock = null;

    // Detaching each listener drops the anonymous listener that holds the fragment.
    ivLockView.setOnClickListener(null);
    ivLockView = null;
    ivUnLockView.setOnClickListener(null);
    ivUnLockView = null;
    ivLoginView.setOnClickListener(null);
    ivLoginView = null;
    ivLogoutView.setOnClickListener(null);
    ivLogoutView = null;
    ivConnectView.setOnClickListener(null);
    ivConnectView = null;
  }
}
