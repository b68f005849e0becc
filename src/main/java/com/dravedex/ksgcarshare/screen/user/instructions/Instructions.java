/*
 * Shows a tabbed image slideshow. After inflating the layout it sets a text title, looks up the
 * TabLayout and ViewPager, and requests data with key "F" through an ApiTool made for this call.
 * Each returned item contributes its image URL, and EasyImageViewPagerAdapter.initial connects
 * that list to the pager and the tab strip.
 */
package com.dravedex.ksgcarshare.screen.user.instructions;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseNewsList;
import com.dravedex.lib.widget.viewPager.EasyImageViewPagerAdapter;

import java.util.ArrayList;

public class Instructions extends BaseAppFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Root view kept so that initView can find its children; onCreateView sets it before calling
     * initView.
     */
    private View view;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_instructions, container, false);
        initView();
        return view;
    }

    private void initView() {
        setTitle("操作說明");
        setTitleImageResource(0);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        ApiTool apiTool = new ApiTool(getActivity());
        apiTool.getSimpleData("F", new EasyApiCallback<ResponseNewsList>() {

            @Override
            public void onCallback(ResponseNewsList responseNewsList) {
                // A null list skips setup entirely and leaves the pager unfilled, while an empty
                // list still reaches the adapter, with no images.
                if (responseNewsList.getNews() != null) {
                    ArrayList<String> images = new ArrayList<>();
                    // The images list keeps the server's order, one entry per item, including any
                    // item whose image is null.
                    for (ResponseNewsList.NewsBean news : responseNewsList.getNews()) {
                        images.add(news.getImg());
                    }
                    EasyImageViewPagerAdapter.initial(getActivity(), images, viewPager, tabLayout);
                }
            }
        });
    }

}
