/*
 * Shows the user's orders as a list and opens an order's detail screen when a row is tapped.
 * onLoad fetches the orders through CarApiTools and shows a loading indicator while the request
 * runs. On success it appends the orders to the base list, and otherwise it shows the server's
 * reason. onBindViewHolderContent fills each row from one order bean, using a ViewHolder whose
 * fields ButterKnife binds from the row layout named in onViewHolderLayoutContent.
 */
package com.dravedex.ksgcarshare.screen.user.order;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.tool.CarApiTools;
import com.dravedex.ksgcarshare.tool.DateTimeTools;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.lib.recyclerView.BaseRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UserOrderList extends BaseAppList<UserOrderList.ViewHolder, ResponseOrderList.OrderListBean> {

    @Override
    protected void init() {
        setTitle("訂單列表");
        setTitleImageResource(R.drawable.ic_list);
    }

    @Override
    protected void onLoad() {
        CarApiTools.getOrderList(apiTool, new EasyApiCallback<ResponseOrderList>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseOrderList model) {
                // Rows are added only when ResponseRcTools accepts the result code. On any other
                // code the list is left unchanged and only the toast appears.
                if (ResponseRcTools.isRcTrue(model.getRc())) {
                    addAll(model.getOrderList());
                } else {
                    showToast(model.getReason());
                }
            }
        });
    }

    @Override
    public void onBindViewHolderContent(ViewHolder holder, final ResponseOrderList.OrderListBean orderListBean) {
        holder.tvOrderId.setText(orderListBean.getOrdernum());


        holder.tvDate.setText(orderListBean.getCtime());

        // Locale.US keeps the pattern's digits and separators independent of the device locale.
        // Both times from the bean go, with this formatter, to DateTimeTools, which builds the
        // text shown as the usage period.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        holder.tvUseDate.setText(DateTimeTools.compareDifferentDate(simpleDateFormat, orderListBean.getTime1(), orderListBean.getTime2()));
        holder.tvStatus.setText(orderListBean.getStatus());

        // The listener is set on every bind and replaces the one left from the row's previous
        // order, so a recycled row opens the order it now shows.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddFragment(UserOrderDetail.instance(orderListBean));
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolderContent(View itemView) {
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.tvOrderId)
        TextView tvOrderId;

        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvUseDate)
        TextView tvUseDate;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.content)
        View content;

        ViewHolder(View itemView) {
            super(itemView);
            // This fills the annotated fields from itemView; they stay null until the call
            // returns.
            ButterKnife.bind(this, itemView);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_ordet_list;
    }


    @Override
    public int onViewHolderLayoutContent() {
        return R.layout.recycler_item_order;
    }
}
