/*
 * Shows one reservation, passed in as a serialized argument, and lets the user cancel it while it
 * is still pending. instance packs the bean into the arguments Bundle. onCreateView binds the
 * views, initVar reads the bean back, and initView fills the text and decides whether the cancel
 * button shows. A button click sends a cancel request through apiTool. On a good result code the
 * bean's status is changed locally and initView runs again.
 */
package com.dravedex.ksgcarshare.screen.user.reservation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseReservationChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseReservationList;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;

public class UserReservationDetail extends BaseAppFragment {
    private static final String ResponseReservationListBeanKey = "ResponseReservationListBeanKey";

    @BindView(R.id.tvReservationId)
    TextView tvReservationId;
    @BindView(R.id.tvReservationType)
    TextView tvReservationType;
    @BindView(R.id.tvRentType)
    TextView tvRentType;
    @BindView(R.id.tvPark)
    TextView tvPark;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvUserHours)
    TextView tvReservationTime;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.btCancelReservation)
    Button btCancelReservation;
    Unbinder unbinder;

    private ResponseReservationList.ReservationListBean reservationListBean;

    /**
     * Use this factory rather than the bare constructor: initVar reads the bean only from the
     * arguments, and a fragment made without them has none, so initVar would fail.
     */
    public static UserReservationDetail instance(ResponseReservationList.ReservationListBean reservationListBean) {
        UserReservationDetail detail = new UserReservationDetail();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ResponseReservationListBeanKey, reservationListBean);
        detail.setArguments(arguments);
        return detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_reservation_detail, container, false);
        // Binding must happen before initView, which writes to the bound views. The returned
        // unbinder is kept so that onDestroyView can release those references.
        unbinder = ButterKnife.bind(this, view);
        setTitle("預約單詳細");
        setTitleImageResource(R.drawable.ic_list_detail);
        // initVar has to run before initView, because initView dereferences reservationListBean
        // straight away.
        initVar();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the cancel callback checks getView
        // before redrawing.
        unbinder.unbind();
    }

    private void initVar() {
        reservationListBean = (ResponseReservationList.ReservationListBean) getArguments().getSerializable(ResponseReservationListBeanKey);
    }


    private void initView() {
        // Only the status "尚未轉訂單" shows the cancel button. Any other value hides it, including
        // "取消", which is set after a successful cancel. A null status would throw here.
        if(reservationListBean.getStatus().equals("尚未轉訂單")){
            btCancelReservation.setVisibility(View.VISIBLE);
        }else {
            btCancelReservation.setVisibility(View.GONE);
        }
        tvReservationId.setText(reservationListBean.getReservationnum());
        tvReservationType.setText("電動車租賃");
        // Rent type "H" shows "時租", and every other non-null value shows "日租". For example, "D"
        // would display "日租".
        if(reservationListBean.getOrderlengthtype().equals("H")){
            tvRentType.setText("時租");
        }else {
            tvRentType.setText("日租");
        }
        tvPark.setText("起始站點：" + reservationListBean.getParkstartname());
        tvReservationTime.setText("");
    }

    private void cancelReservation() {
        // The reservation number is the only key sent to the server. The loading dialog opens in
        // initial and closes in onComplete.
        apiTool.cancelReservation(reservationListBean.getReservationnum(), new EasyApiCallback<ResponseReservationChange>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseReservationChange response) {
                // On success the local copy is marked "取消" and the view, if still shown, redrawn,
                // which hides the cancel button without reloading from the server.
                if(ResponseRcTools.isRcTrue(response.getRc())){
                    reservationListBean.setStatus("取消");
                    if (getView() != null) initView();
                }else {
                    showToast(response.getReason());
                }
            }
        });
    }

    @OnClick(R.id.btCancelReservation)
    public void onViewClicked() {
        cancelReservation();
    }
}
