/*
 * Lists reservations fetched through CarApiTools.getReservationList, in the reverse of the order
 * the server returns them. The methods here are overrides of BaseAppList. onLoad fills the data
 * with addAll, onCreateViewHolderContent wraps each row layout in a ViewHolder, and
 * onBindViewHolderContent writes one bean into it. Tapping a row adds UserReservationDetail for
 * that bean.
 */
package com.dravedex.ksgcarshare.screen.user.reservation;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseReservationList;
import com.dravedex.ksgcarshare.tool.CarApiTools;
import com.dravedex.ksgcarshare.tool.DateTimeTools;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.lib.recyclerView.BaseRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

public class UserReservationList extends BaseAppList<UserReservationList.ViewHolder, ResponseReservationList.ReservationListBean> {

    @Override
    protected void init() {
        setTitle("預約單列表");
        setTitleImageResource(R.drawable.ic_list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_ordet_list;
    }

    @Override
    protected void onLoad() {
        // The loading indicator opens in initial and is dismissed in onComplete. A failed result
        // code only shows the server's reason, and nothing is added.
        CarApiTools.getReservationList(apiTool, new EasyApiCallback<ResponseReservationList>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseReservationList response) {
                if (ResponseRcTools.isRcTrue(response.getRc())) {
                    // The list is reversed in place before it is added, so the server order A, B,
                    // C appears on screen as C, B, A.
                    Collections.reverse(response.getReservationList());
                    addAll(response.getReservationList());
                } else {
                    showToast(response.getReason());
                }
            }
        });
    }

    @Override
    public void onBindViewHolderContent(ViewHolder holder, final ResponseReservationList.ReservationListBean reservationListBean) {
        holder.tvDate.setText(reservationListBean.getStarttime());
        holder.tvOrderId.setText(reservationListBean.getReservationnum());
        // A reservation taken up ("已轉訂單") or still pending ("尚未轉訂單") shows its usage period;
        // every other status shows "訂單取消".
        if(reservationListBean.getStatus().equals("已轉訂單") || reservationListBean.getStatus().equals("尚未轉訂單")){
            // Start and end times are parsed with the pattern yyyy/MM/dd HH:mm:ss. Locale.US keeps
            // the parsing independent of the device language.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
            holder.tvUseDate.setText(DateTimeTools.compareDifferentDate(sdf, reservationListBean.getStarttime(), reservationListBean.getEndtime()));
        }else {
            holder.tvUseDate.setText("訂單取消");
        }

        // The raw status string is displayed as is, so the same value also drives the branch
        // above.
        holder.tvStatus.setText(reservationListBean.getStatus());
        // The listener captures this row's bean. When a recycled holder is bound again, the
        // listener is replaced with one for the new row's bean.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFragment(UserReservationDetail.instance(reservationListBean));
            }
        });
    }

    @Override
    public int onViewHolderLayoutContent() {
        return R.layout.recycler_item_order;
    }

    @Override
    public ViewHolder onCreateViewHolderContent(View view) {
        return new ViewHolder(view);
    }

    /**
     * The constructor's ButterKnife.bind fills these fields through the matching _ViewBinding
     * class before onBindViewHolderContent uses them.
     */
    static class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvUseDate)
        TextView tvUseDate;
        @BindView(R.id.tvOrderId)
        TextView tvOrderId;
        @BindView(R.id.content)
        View content;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
