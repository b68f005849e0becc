/*
 * Inflates lib_menu_view once for each instance and hands out its root through getMenu. The
 * setters make the image or text child visible as they fill it, so a child never set keeps the
 * visibility the layout gives it. The item wraps its content in width and fills its parent's
 * height.
 */
package com.dravedex.lib.menu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravedex.ksgcarshare.R;

/**
 * A toolbar menu item, an image or a text, whose view (getMenu()) goes into a toolbar menu.
 */
public class MenuView {
    private final Context context;
    private final View menu;
    private final ImageView ivMenu;
    private final TextView tvMenu;

    public MenuView(Context context) {
        this.context = context;
        // It is inflated with no parent, so its layout params are set by hand just after.
        menu = LayoutInflater.from(context).inflate(R.layout.lib_menu_view, null, false);
        menu.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ivMenu = menu.findViewById(R.id.libMenuImage);
        tvMenu = menu.findViewById(R.id.libMenuText);
    }

    public void setMenuText(String text) {
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setText(text);
    }

    /**
     * This takes a color resource id, not a color value; the id is resolved against the
     * constructor's context.
     */
    public void setMenuTextColor(int colorResId) {
        tvMenu.setTextColor(ContextCompat.getColor(context, colorResId));
    }

    public void setMenuImage(int drawableResId) {
        ivMenu.setVisibility(View.VISIBLE);
        ivMenu.setImageResource(drawableResId);
    }

    /**
     * The listener goes on the item's root view, not on the image or text child.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        menu.setOnClickListener(listener);
    }

    public View getMenu() {
        return menu;
    }
}
