/*
 * Shows one news item on its own screen. instance() serializes the item into the fragment
 * arguments; onCreateView binds the views, sets the title, then calls initVar to read the item
 * back and initView to fill the date, title, image and content. That order matters because
 * initView reads the field that initVar sets. Glide loads the image URL into the ImageView.
 */
package com.dravedex.ksgcarshare.screen.user.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseNewsList;

public class NewsDetail extends BaseAppFragment {
    /**
     * Bundle key shared by instance() and initVar; both must use the same string.
     */
    private static final String ResponseNewsListBeanKey = "ResponseNewsListBeanKey";
    Unbinder unbinder;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvContent)
    TextView tvContent;
    private ResponseNewsList.NewsBean newsBean = null;

    /**
     * Keeping the item in the arguments rather than in a field lets Android restore it when it
     * re-creates the fragment.
     */
    public static NewsDetail instance(ResponseNewsList.NewsBean responseNewsListBean) {
        NewsDetail newsDetail = new NewsDetail();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ResponseNewsListBeanKey, responseNewsListBean);
        newsDetail.setArguments(bundle);
        return newsDetail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle("最新消息");
        setTitleImageResource(0);
        initVar();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initVar() {
        // Requires the fragment to have been made through instance(), the only place that sets
        // these arguments.
        newsBean = (ResponseNewsList.NewsBean) getArguments().getSerializable(ResponseNewsListBeanKey);
    }

    private void initView() {
        // A null item, as in instance(null), leaves every view as the layout defines it.
        if (this.newsBean == null) return;
        tvDate.setText(this.newsBean.getTime());
        tvTitle.setText(this.newsBean.getTitle());
        Glide.with(this).load(this.newsBean.getImg()).into(ivImage);
        tvContent.setText(this.newsBean.getContent());
    }

}
