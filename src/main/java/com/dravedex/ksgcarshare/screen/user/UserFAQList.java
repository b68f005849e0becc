/*
 * Shows the FAQ as a scrolling list. init sets the title, and onLoad fetches the entries and adds
 * each returned FaqListBean as one row. Rows are inflated from recycler_item_faq, wrapped by
 * onCreateViewHolderContent, and filled by onBindViewHolderContent with the question and answer.
 */
package com.dravedex.ksgcarshare.screen.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseFAQList;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.lib.recyclerView.BaseRecyclerViewAdapter;

/**
 * 常見問題: each row shows a question with its answer.
 */
public class UserFAQList extends BaseAppList<UserFAQList.ViewHolder, ResponseFAQList.FaqListBean> {

    @Override
    protected void init() {
        setTitle("常見問題");
    }

    @Override
    protected void onLoad() {
        // The loading view opens in initial and closes in onComplete; rows are added only from
        // onCallback.
        apiTool.getFAQList(new EasyApiCallback<ResponseFAQList>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseFAQList responseFAQList) {
                if (ResponseRcTools.isRcTrue(responseFAQList.getRc())) {
                    // A successful reply without a faqList adds nothing, so the list stays as it
                    // was instead of failing on null.
                    if (responseFAQList.getFaqList() != null) {
                        addAll(responseFAQList.getFaqList());
                    }
                } else {
                    // On a refused reply only the reason toast shows, and no rows are added.
                    showToast(responseFAQList.getReason());
                }
            }
        });
    }

    @Override
    public void onBindViewHolderContent(ViewHolder viewHolder, ResponseFAQList.FaqListBean faqListBean) {
        viewHolder.tvQuestion.setText(faqListBean.getQuestion());
        viewHolder.tvAnswer.setText(faqListBean.getAnswer());
    }

    @Override
    public ViewHolder onCreateViewHolderContent(View recyclerViewItem) {
        return new ViewHolder(recyclerViewItem);
    }

    @Override
    public int onViewHolderLayoutContent() {
        return R.layout.recycler_item_faq;
    }

    /**
     * Being static, a holder keeps no reference to the list screen. ButterKnife fills its two
     * fields through UserFAQList$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tvQuestion)
        TextView tvQuestion;
        @BindView(R.id.tvAnswer)
        TextView tvAnswer;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means each holder has both text views set before
            // onBindViewHolderContent uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
