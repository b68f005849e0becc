/*
 * Connects a CarCameraUpload screen to the views of its inflated layout. It looks up each required
 * view by id, stores it in the screen's fields, and sends taps on btAccept, btOther and the ten
 * cameraPhoto frames to one shared onViewClicked handler. The constructor must run on the UI
 * thread with a source that already contains every id, because a missing or wrongly typed view
 * throws at once. The binding keeps its own references to the eleven clickable views so that
 * unbind can detach their listeners. unbind may run only once: it clears the screen's view fields
 * and the listeners, and a second call throws.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class CarCameraUpload_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled in here and cleared later. unbind sets this to null, which is
   * how a second unbind call is detected.
   */
  private CarCameraUpload target;

  /**
   * The clickable views are held here, apart from the screen's own fields. This lets unbind remove
   * their listeners even after it has nulled those fields.
   */
  private View btAcceptView;
  private View cameraPhoto0View;
  private View cameraPhoto1View;
  private View cameraPhoto2View;
  private View cameraPhoto3View;
  private View cameraPhoto4View;
  private View cameraPhoto5View;
  private View cameraPhoto6View;
  private View cameraPhoto7View;
  private View cameraPhoto8View;
  private View cameraPhoto9View;
  private View btOtherView;

  /**
   * findRequiredView throws IllegalStateException when an id is missing from source. castView
   * throws when the view is not of the requested class, and the quoted field text goes into the
   * message. Each view is found before its listener is attached.
   */
  @UiThread
  public CarCameraUpload_ViewBinding(final CarCameraUpload target, View source) {
    this.target = target;

    View view;
    // llOther is only stored and gets no listener here.
    target.llOther = Utils.findRequiredViewAsType(source, R.id.llOther, "field 'llOther'", LinearLayout.class);
    // The same view is stored as btAccept and also receives a click listener, which is why the
    // error text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btAccept, "field 'btAccept' and method 'onViewClicked'");
    target.btAccept = Utils.castView(view, R.id.btAccept, "field 'btAccept'", Button.class);
    btAcceptView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the main thread has run the
    // re-enable step queued by the previous tap. A fast double tap therefore reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // In slot 0, iv0 is stored without a listener while the cameraPhoto0 frame takes the taps.
    // Slots 1 to 9 below repeat this with the same handler, so onViewClicked must tell the slots
    // apart by view id.
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cameraPhoto0, "field 'cameraPhoto0' and method 'onViewClicked'");
    target.cameraPhoto0 = Utils.castView(view, R.id.cameraPhoto0, "field 'cameraPhoto0'", FrameLayout.class);
    cameraPhoto0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cameraPhoto1, "field 'cameraPhoto1' and method 'onViewClicked'");
    target.cameraPhoto1 = Utils.castView(view, R.id.cameraPhoto1, "field 'cameraPhoto1'", FrameLayout.class);
    cameraPhoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cameraPhoto2, "field 'cameraPhoto2' and method 'onViewClicked'");
    target.cameraPhoto2 = Utils.castView(view, R.id.cameraPhoto2, "field 'cameraPhoto2'", FrameLayout.class);
    cameraPhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cameraPhoto3, "field 'cameraPhoto3' and method 'onViewClicked'");
    target.cameraPhoto3 = Utils.castView(view, R.id.cameraPhoto3, "field 'cameraPhoto3'", FrameLayout.class);
    cameraPhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cameraPhoto4, "field 'cameraPhoto4' and method 'onViewClicked'");
    target.cameraPhoto4 = Utils.castView(view, R.id.cameraPhoto4, "field 'cameraPhoto4'", FrameLayout.class);
    cameraPhoto4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cameraPhoto5, "field 'cameraPhoto5' and method 'onViewClicked'");
    target.cameraPhoto5 = Utils.castView(view, R.id.cameraPhoto5, "field 'cameraPhoto5'", FrameLayout.class);
    cameraPhoto5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cameraPhoto6, "field 'cameraPhoto6' and method 'onViewClicked'");
    target.cameraPhoto6 = Utils.castView(view, R.id.cameraPhoto6, "field 'cameraPhoto6'", FrameLayout.class);
    cameraPhoto6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'iv7'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cameraPhoto7, "field 'cameraPhoto7' and method 'onViewClicked'");
    target.cameraPhoto7 = Utils.castView(view, R.id.cameraPhoto7, "field 'cameraPhoto7'", FrameLayout.class);
    cameraPhoto7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv8 = Utils.findRequiredViewAsType(source, R.id.iv8, "field 'iv8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cameraPhoto8, "field 'cameraPhoto8' and method 'onViewClicked'");
    target.cameraPhoto8 = Utils.castView(view, R.id.cameraPhoto8, "field 'cameraPhoto8'", FrameLayout.class);
    cameraPhoto8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the ten photo slots, numbered 0 to 9, each with its own saved View field for unbind.
    target.iv9 = Utils.findRequiredViewAsType(source, R.id.iv9, "field 'iv9'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cameraPhoto9, "field 'cameraPhoto9' and method 'onViewClicked'");
    target.cameraPhoto9 = Utils.castView(view, R.id.cameraPhoto9, "field 'cameraPhoto9'", FrameLayout.class);
    cameraPhoto9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btOther shares the handler as well. With btAccept and the ten frames, that makes eleven
    // listeners, matching the eleven View fields.
    view = Utils.findRequiredView(source, R.id.btOther, "field 'btOther' and method 'onViewClicked'");
    target.btOther = Utils.castView(view, R.id.btOther, "field 'btOther'", Button.class);
    btOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are display-only lookups with no listeners.
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime, "field 'tvCountDownTime'", TextView.class);
    // llCountDown is found without a cast, so the field only needs to be a View.
    target.llCountDown = Utils.findRequiredView(source, R.id.llCountDown, "field 'llCountDown'");
    target.tvCountDownLabel = Utils.findRequiredViewAsType(source, R.id.tvCountDownLabel, "field 'tvCountDownLabel'", TextView.class);
  }

  /**
   * Releases the screen's views once its layout is gone. Call it at most once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarCameraUpload target = this.target;
    // A second call finds target already null and throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops referring to the screen before the remaining steps run.
    this.target = null;

    // Nulls every field set in the constructor, so the screen keeps no stale views. Screen code
    // that reads these fields afterwards gets null.
    target.llOther = null;
    target.btAccept = null;
    target.iv0 = null;
    target.cameraPhoto0 = null;
    target.iv1 = null;
    target.cameraPhoto1 = null;
    target.iv2 = null;
    target.cameraPhoto2 = null;
    target.iv3 = null;
    target.cameraPhoto3 = null;
    target.iv4 = null;
    target.cameraPhoto4 = null;
    target.iv5 = null;
    target.cameraPhoto5 = null;
    target.iv6 = null;
    target.cameraPhoto6 = null;
    target.iv7 = null;
    target.cameraPhoto7 = null;
    target.iv8 = null;
    target.cameraPhoto8 = null;
    target.iv9 = null;
    target.cameraPhoto9 = null;
    target.btOther = null;
    target.tvCarNumber = null;
    target.scrollView = null;
    target.tvCountDownTime = null;
    target.llCountDown = null;
    target.tvCountDownLabel = null;

    // Removing each listener drops the anonymous listener that captured the screen. The saved View
    // fields are then nulled as well.
    btAcceptView.setOnClickListener(null);
    btAcceptView = null;
    cameraPhoto0View.setOnClickListener(null);
    cameraPhoto0View = null;
    cameraPhoto1View.setOnClickListener(null);
    cameraPhoto1View = null;
    cameraPhoto2View.setOnClickListener(null);
    cameraPhoto2View = null;
    cameraPhoto3View.setOnClickListener(null);
    cameraPhoto3View = null;
    cameraPhoto4View.setOnClickListener(null);
    cameraPhoto4View = null;
    cameraPhoto5View.setOnClickListener(null);
    cameraPhoto5View = null;
    cameraPhoto6View.setOnClickListener(null);
    cameraPhoto6View = null;
    cameraPhoto7View.setOnClickListener(null);
    cameraPhoto7View = null;
    cameraPhoto8View.setOnClickListener(null);
    cameraPhoto8View = null;
    cameraPhoto9View.setOnClickListener(null);
    cameraPhoto9View = null;
    btOtherView.setOnClickListener(null);
    btOtherView = null;
  }
}
