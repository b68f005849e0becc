/*
 * A pager adapter with one ImageView page for each URL in the list; Glide loads the image as each
 * page is built. The only way to create it is initial, which sets it on the pager and links the
 * TabLayout, whose tab labels come from getPageTitle. Each page view is also its key object, so
 * isViewFromObject compares by identity and destroyItem removes that view.
 */
package com.dravedex.lib.widget.viewPager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravedex.ksgcarshare.R;

import java.util.List;

/**
 * One page per image URL, loaded with Glide; the tabs follow the pages.
 */
public class EasyImageViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> images;

    /**
     * The list is kept as given, not copied.
     */
    private EasyImageViewPagerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    public static void initial(Context context, List<String> images, ViewPager viewPager, TabLayout tabLayout) {
        viewPager.setAdapter(new EasyImageViewPagerAdapter(context, images));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tabs are numbered from one: position 0 is labelled "1" and position 4 is labelled "5".
        return String.valueOf(position + 1);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The layout's root must be an ImageView or the cast throws. It is inflated without being
        // attached and added just below.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.lib_image_page, container, false);
        Glide.with(context).load(images.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
