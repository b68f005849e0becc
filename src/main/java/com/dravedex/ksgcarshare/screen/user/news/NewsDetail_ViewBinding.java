/*
 * Binds NewsDetail's four view fields to children of a given root view by id and clears them again
 * on unbind. ButterKnife.bind in NewsDetail finds this class by its name and returns it as the
 * Unbinder.
 */
package com.dravedex.ksgcarshare.screen.user.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class NewsDetail_ViewBinding implements Unbinder {
    private NewsDetail target;

    @UiThread
    public NewsDetail_ViewBinding(NewsDetail target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type, so a layout mismatch shows up as soon as the views are bound.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetail target = this.target;
        // A second unbind throws instead of passing silently, because the first call has already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference here means this object no longer holds the fragment after unbind.
        this.target = null;

        target.tvDate = null;
        target.tvTitle = null;
        target.ivImage = null;
        target.tvContent = null;
    }
}
