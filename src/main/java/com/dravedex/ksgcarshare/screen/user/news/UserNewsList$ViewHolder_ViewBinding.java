/*
 * Fills the tvDate, tvTitle and content fields of a news row holder from the item view by id, and
 * nulls them on unbind. ButterKnife.bind in UserNewsList.ViewHolder reaches this class by its
 * name.
 */
package com.dravedex.ksgcarshare.screen.user.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserNewsList$ViewHolder_ViewBinding implements Unbinder {
    private UserNewsList.ViewHolder target;

    @UiThread
    public UserNewsList$ViewHolder_ViewBinding(UserNewsList.ViewHolder target, View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // The clickable container is cast to FrameLayout, so the row layout's content view must be
        // one.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserNewsList.ViewHolder target = this.target;
        // Calling unbind twice throws, because the first call sets target to null before it clears
        // the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvTitle = null;
        target.content = null;
    }
}
