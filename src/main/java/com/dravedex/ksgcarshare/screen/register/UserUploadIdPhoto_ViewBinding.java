/*
 * Binds the upload fragment's views and clicks. The constructor looks up each view by id in the
 * inflated layout and stores it in the matching fragment field. It also gives the four slot frames
 * and the accept button a click listener that forwards the clicked view to onViewClicked. unbind
 * undoes all of this once, and calling it a second time throws.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserUploadIdPhoto_ViewBinding implements Unbinder {
  private UserUploadIdPhoto target;

  /**
   * Kept so unbind can detach the listeners after the fragment's own fields have been nulled.
   */
  private View flUploadPhoto1Bound;
  private View flUploadPhoto2Bound;
  private View flUploadPhoto3Bound;
  private View flUploadPhoto4Bound;
  private View btAcceptBound;

  @UiThread
  public UserUploadIdPhoto_ViewBinding(final UserUploadIdPhoto target, View source) {
    this.target = target;

    View view;
    // The required lookups throw, with the description string naming the field and method, when an
    // id is missing from the layout or has the wrong type, so a layout change surfaces as soon as
    // the view is bound.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flUploadPhoto1, "field 'flUploadPhoto1' and method 'onViewClicked'");
    // The view is found and cast in two steps because the same uncast reference is also kept for
    // unbinding and given the listener.
    target.flUploadPhoto1 = Utils.castView(view, R.id.flUploadPhoto1, "field 'flUploadPhoto1'", FrameLayout.class);
    flUploadPhoto1Bound = view;
    // DebouncingOnClickListener ignores a click that follows another too closely. The clicked view
    // is passed on so the switch in onViewClicked can tell the five views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flUploadPhoto2, "field 'flUploadPhoto2' and method 'onViewClicked'");
    target.flUploadPhoto2 = Utils.castView(view, R.id.flUploadPhoto2, "field 'flUploadPhoto2'", FrameLayout.class);
    flUploadPhoto2Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flUploadPhoto3, "field 'flUploadPhoto3' and method 'onViewClicked'");
    target.flUploadPhoto3 = Utils.castView(view, R.id.flUploadPhoto3, "field 'flUploadPhoto3'", FrameLayout.class);
    flUploadPhoto3Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flUploadPhoto4, "field 'flUploadPhoto4' and method 'onViewClicked'");
    target.flUploadPhoto4 = Utils.castView(view, R.id.flUploadPhoto4, "field 'flUploadPhoto4'", FrameLayout.class);
    flUploadPhoto4Bound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btAccept, "field 'btAccept' and method 'onViewClicked'");
    target.btAccept = Utils.castView(view, R.id.btAccept, "field 'btAccept'", Button.class);
    btAcceptBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four prompt texts get no listener; initViewResult hides them as slots fill.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserUploadIdPhoto target = this.target;
    // this.target is nulled before any other clearing, so any second call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed views.
    target.iv1 = null;
    target.flUploadPhoto1 = null;
    target.iv2 = null;
    target.flUploadPhoto2 = null;
    target.iv3 = null;
    target.flUploadPhoto3 = null;
    target.iv4 = null;
    target.flUploadPhoto4 = null;
    target.btAccept = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;

    // The listeners capture target, so detaching them stops the views from keeping the fragment
    // reachable through this binding.
    flUploadPhoto1Bound.setOnClickListener(null);
    flUploadPhoto1Bound = null;
    flUploadPhoto2Bound.setOnClickListener(null);
    flUploadPhoto2Bound = null;
    flUploadPhoto3Bound.setOnClickListener(null);
    flUploadPhoto3Bound = null;
    flUploadPhoto4Bound.setOnClickListener(null);
    flUploadPhoto4Bound = null;
    btAcceptBound.setOnClickListener(null);
    btAcceptBound = null;
  }
}
