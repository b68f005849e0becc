/*
 * Lists news items on a BaseAppList screen. onLoad fetches the news list, showing a loading
 * indicator while the request runs, then adds the items on success or toasts the server's reason
 * otherwise. Each row shows a title and a date, and tapping the row adds a NewsDetail fragment for
 * that item. The two layout ids returned here choose the screen layout and the row layout.
 */
package com.dravedex.ksgcarshare.screen.user.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseNewsList;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.lib.recyclerView.BaseRecyclerViewAdapter;

public class UserNewsList extends BaseAppList<UserNewsList.ViewHolder, ResponseNewsList.NewsBean> {

    @Override
    protected void init() {
        setTitle("");
        setTitleImageResource(R.drawable.ic_logo);
    }

    @Override
    protected void onLoad() {
        apiTool.getNewsList(new EasyApiCallback<ResponseNewsList>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseNewsList responseNewsList) {
                // The rc field decides success; on a failed rc the server's reason is shown and
                // nothing is added.
                if (ResponseRcTools.isRcTrue(responseNewsList.getRc())) {
                    addAll(responseNewsList.getNews());
                } else {
                    showToast(responseNewsList.getReason());
                }
            }
        });
    }

    @Override
    public void onBindViewHolderContent(ViewHolder viewHolder, final ResponseNewsList.NewsBean newsBean) {
        viewHolder.tvTitle.setText(newsBean.getTitle());
        viewHolder.tvDate.setText(newsBean.getTime());
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFragment(NewsDetail.instance(newsBean));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolderContent(View recyclerViewItem) {
        return new ViewHolder(recyclerViewItem);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_news_list;
    }

    @Override
    public int onViewHolderLayoutContent() {
        return R.layout.recycler_item_news;
    }

    /**
     * Static, so rows keep no reference to the fragment; the fields are package-private because
     * the binding class assigns them directly.
     */
    static class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.content)
        FrameLayout content;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills all three fields before the adapter receives the holder.
            ButterKnife.bind(this, itemView);
        }
    }

}
