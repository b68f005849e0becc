/*
 * Binds the fragment's map, panel and button fields to views found in the inflated layout, and
 * wires the two tap targets to onViewClicked. Each lookup throws if the view is missing or has the
 * wrong type, naming the field in the message. The clickable views are kept so unbind can detach
 * their listeners. unbind then clears every field and the target, so the fragment no longer holds
 * the views.
 */
package com.dravedex.ksgcarshare.screen.map.initMap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;
import com.google.android.gms.maps.MapView;

public class BaseMapInitialViewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private BaseMapInitialViewFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view2131296442;

  private View view2131296439;

  @UiThread
  public BaseMapInitialViewFragment_ViewBinding(final BaseMapInitialViewFragment target, View source) {
    this.target = target;

    View view;
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.runCarView = Utils.findRequiredView(source, R.id.runCarView, "field 'runCarView'");
    target.closeIngCarView = Utils.findRequiredView(source, R.id.closeIngCarView, "field 'closeIngCarView'");
    target.changeCarView = Utils.findRequiredView(source, R.id.changeCarView, "field 'changeCarView'");
    target.changIngCarView = Utils.findRequiredView(source, R.id.changIngCarView, "field 'changIngCarView'");
    target.closeCarView = Utils.findRequiredView(source, R.id.closeCarView, "field 'closeCarView'");
    target.rentCarView = Utils.findRequiredView(source, R.id.rentCarView, "field 'rentCarView'");
    target.getCarView = Utils.findRequiredView(source, R.id.getCarView, "field 'getCarView'");
    target.btRent = Utils.findRequiredViewAsType(source, R.id.btRent, "field 'btRent'", Button.class);
    view = Utils.findRequiredView(source, R.id.flParkList, "field 'flParkList' and method 'onViewClicked'");
    // The view is found once and then cast, so the field and the click handler share one instance.
    target.flParkList = Utils.castView(view, R.id.flParkList, "field 'flParkList'", FrameLayout.class);
    view2131296442 = view;
    // DebouncingOnClickListener drops repeated taps that come in quick succession, then forwards
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flLocation, "field 'flLocation' and method 'onViewClicked'");
    target.flLocation = Utils.castView(view, R.id.flLocation, "field 'flLocation'", FrameLayout.class);
    view2131296439 = view;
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
    BaseMapInitialViewFragment target = this.target;
    // Guards against a double unbind; the target reference is cleared right after, so the check
    // trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.runCarView = null;
    target.closeIngCarView = null;
    target.changeCarView = null;
    target.changIngCarView = null;
    target.closeCarView = null;
    target.rentCarView = null;
    target.getCarView = null;
    target.btRent = null;
    target.flParkList = null;
    target.flLocation = null;

    // Removing the listeners stops these views from calling back into the fragment.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
  }
}
