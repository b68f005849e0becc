/*
 * Shows the signed-in user's credit cards as a list and lets the user pick the default card,
 * delete other cards or start adding a new one. onLoad fetches the cards, orders them and appends
 * an empty entry, which onBindViewHolderContent renders as the add-card row. Row clicks and delete
 * taps call the server through apiTool and then call onRefresh to reload. Returning from the
 * add-card flow also reloads.
 */
package com.dravedex.ksgcarshare.screen.user.payConfig;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.http.model.ResponseBase;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCardList;
import com.dravedex.ksgcarshare.tool.CreditCardTools;
import com.dravedex.lib.recyclerView.BaseRecyclerViewAdapter;

import java.util.Collections;

/*
 * 信用卡列表
 */
public class UserPayCardList extends BaseAppList<UserPayCardList.ViewHolder, ResponseCardList.Data.Content> {
    @Override
    protected void init() {
        setTitle("信用卡");
    }

    @Override
    protected void onLoad() {
        apiTool.getCardList(new EasyApiCallback<ResponseCardList>() {
            public void initial() {
                showLoading();
            }

            @Override
            public void onCallback(ResponseCardList response) {
                // With no cards the sort is skipped, and the list ends up holding only the
                // placeholder row.
                if (response.getData().getTotal() > 0) {//有卡片時才排序
                    Collections.sort(response.getData().getContent());
                    // Sorting and then reversing leaves the cards in descending order of their
                    // natural ordering.
                    Collections.reverse(response.getData().getContent());
                    addAll(response.getData().getContent());
                }
                // Appended after the cards in each successful response, so the add-card row comes
                // last among the rows this callback adds. onBindViewHolderContent tells this entry
                // apart by its null card number.
                add(new ResponseCardList.Data.Content());//新增最後一張為卡號空值
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

        });
    }

    @Override
    public void onBindViewHolderContent(ViewHolder holder, final ResponseCardList.Data.Content content) {
        // Holders are recycled, so each branch sets the visibility of every view it uses rather
        // than relying on the state left by a previous row.
        if (content.getCardNo() == null) {
            holder.tvCardNumber.setVisibility(View.GONE);
            holder.tvCardDate.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.GONE);
            holder.tvAddCard.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CreditCardTools.addNewCard(UserPayCardList.this);
                }
            });
        } else {
            holder.tvCardNumber.setVisibility(View.VISIBLE);
            holder.tvCardDate.setVisibility(View.VISIBLE);
            holder.tvAddCard.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.VISIBLE);

            holder.tvCardNumber.setText(content.getCardNo());
            holder.tvCardDate.setText(content.getBindDate());
            // Only the card whose isDefault equals 1 is labelled as selected and loses its delete
            // button, so the chosen card offers no delete action here. Its delete listener is
            // cleared because a recycled holder may still carry one from a non-default row.
            if (content.getIsDefault() == 1) {
                holder.tvStatus.setText("已選用");
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.delete.setVisibility(View.GONE);
                holder.delete.setOnClickListener(null);
            } else {
                holder.tvStatus.setVisibility(View.GONE);
                holder.delete.setVisibility(View.VISIBLE);
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteCard(content);
                    }
                });
            }
            // Tapping any real card row, including the current default, asks the server to make
            // that card the default.
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDefaultCard(content);
                }
            });
        }

    }

    private void setDefaultCard(ResponseCardList.Data.Content content) {
        // No loading indicator is shown here, and the list reloads only when the server callback
        // arrives.
        apiTool.setDefaultCard(content.getID(), new EasyApiCallback<ResponseBase>() {
            @Override
            public void onCallback(ResponseBase response) {
                onRefresh();
            }
        });
    }

    private void deleteCard(ResponseCardList.Data.Content content) {
        apiTool.deleteCard(content.getID(), new EasyApiCallback<ResponseBase>() {
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseBase response) {
                // Shows the server's message, then reloads so the deleted card leaves the list.
                showToast(response.getMessage());
                onRefresh();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the list reloads after the add-card screen returns
        // whether or not a card was added.
        if (requestCode == CreditCardTools.RequestCardUrl) {
            onRefresh();
        }
    }


    @Override
    public ViewHolder onCreateViewHolderContent(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int onViewHolderLayoutContent() {
        return R.layout.recycler_item_pay_card;
    }


    static class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tvCardNumber)
        TextView tvCardNumber;
        @BindView(R.id.tvCardDate)
        TextView tvCardDate;
        @BindView(R.id.content)
        View content;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvAddCard)
        TextView tvAddCard;
        @BindView(R.id.delete)
        View delete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
