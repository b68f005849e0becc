/*
 * Shows one rental order and lets the user pay for it. instance() stores the list entry in the
 * arguments; initVar reads it back and requests the order detail, and that reply fills the screen
 * through initView. Most of the text comes from the list entry, while the detail supplies only the
 * car numbers. The pay button either reports a zero payment through notifyPayment or hands over to
 * UserStateTools.UserInformationStep; stepCheck starts payByCard for the payment steps, a
 * successful charge calls notifyPayment, and a confirmed payment replaces the screen with CarMap.
 */
package com.dravedex.ksgcarshare.screen.user.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderDetail;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponsePayment;
import com.dravedex.ksgcarshare.receiver.action.UserStepConstant;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.screen.user.payConfig.UserPayConfig;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class UserOrderDetail extends BaseAppFragment {
    private static final String ResponseOrderListBeanKey = "ResponseOrderListBeanKey";
    Unbinder unbinder;
    @BindView(R.id.tvRentType)
    TextView tvRentType;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvUserHours)
    TextView tvUserHours;
    @BindView(R.id.tvTotalKM)
    TextView tvTotalKM;
    @BindView(R.id.tvUserChargePer)
    TextView tvUserChargePer;
    @BindView(R.id.llCarNumber)
    LinearLayout llCarNumber;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvPark)
    TextView tvPark;
    @BindView(R.id.btPayment)
    Button btPayment;
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.flNotPay)
    FrameLayout flNotPay;
    /**
     * Order summary passed in through instance(); it supplies most of the text shown and the
     * amount that is charged.
     */
    private ResponseOrderList.OrderListBean orderListBean;
    /**
     * Detail reply, null until getOrderDetail answers; initView reads it, so initView runs only
     * from that callback.
     */
    private ResponseOrderDetail orderDetail;

    public static UserOrderDetail instance(ResponseOrderList.OrderListBean orderListBean) {
        UserOrderDetail userOrderDetail = new UserOrderDetail();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ResponseOrderListBeanKey, orderListBean);
        userOrderDetail.setArguments(bundle);
        return userOrderDetail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_order_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle("訂單明細");
        setTitleImageResource(R.drawable.ic_list_detail);
        initVar();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initVar() {
        // Requires creation through instance(), the only place that sets these arguments.
        orderListBean = (ResponseOrderList.OrderListBean) getArguments().getSerializable(ResponseOrderListBeanKey);
        apiTool.getOrderDetail(orderListBean.getOrdernum(), new EasyApiCallback<ResponseOrderDetail>() {

            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onCallback(ResponseOrderDetail responseOrderDetail) {
                super.onCallback(responseOrderDetail);
                // A reply that comes after the view is gone has nothing to fill.
                if (getView() == null) return;
                // The field is set before initView because initView reads
                // orderDetail.getDetails().
                orderDetail = responseOrderDetail;
                initView();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

        });
    }

    private void initView() {
        tvOrderId.setText(orderListBean.getOrdernum());

        // The button shows only for an order that is not "open" and whose payment status is unpaid
        // ("未付款"); an open order never shows it.
        if (orderListBean.getStatus().equals("open")) {
            btPayment.setVisibility(View.GONE);
        } else {
            if (orderListBean.getPaymentstatus().equals("未付款")) {
                btPayment.setVisibility(View.VISIBLE);
            } else {
                btPayment.setVisibility(View.GONE);
            }
        }
        // The status line shows the payment status, not the order status.
        tvStatus.setText(orderListBean.getPaymentstatus());

        // Any length type other than "H" is shown as a daily rental (日租); "H" is shown as hourly
        // (時租).
        if (orderListBean.getOrderlengthtype().equals("H")) tvRentType.setText("時租");
        else tvRentType.setText("日租");
        tvPark.setText("起始站點：" + orderListBean.getParkstartname() + "\n" + "還車站點：" + orderListBean.getParkendname());

        tvTime.setText("起始時間：" + orderListBean.getTime1() + "\n" + "結束時間：" + orderListBean.getTime2());
        // The suffix says that a part hour under thirty minutes counts as half an hour; the hour
        // count itself comes from the server.
        tvUserHours.setText(orderListBean.getUsedhours() + "小時(未滿半小時以半小時計)");
        tvTotalKM.setText(orderListBean.getTotalmileage() + "公里");
        int chargePerHalfHour = orderListBean.getChargeperhalfhour();
        // The rate comes per half hour and is doubled for display: 50 per half hour shows as
        // "100/小時".
        int chargePerHour = chargePerHalfHour * 2;
        tvUserChargePer.setText(chargePerHour + "/小時");

        if (orderDetail.getDetails() != null) {
            // one row per distinct car number
            Map<String, ResponseOrderDetail.DetailsBean> allCarNumbers = new HashMap<>();
            // Cleared first so that a repeated reply does not stack duplicate rows.
            llCarNumber.removeAllViews();
            for (ResponseOrderDetail.DetailsBean detailsBean : orderDetail.getDetails()) {
                // Details sharing a car number produce one row: three entries for the same car
                // give a single row, and the map keeps the first of them.
                if (!allCarNumbers.containsKey(detailsBean.getObjectnumber())) {
                    View carNumber = View.inflate(getActivity(), R.layout.layout_order_detail_car_number, null);
                    TextView tvCarNumber = carNumber.findViewById(R.id.tvCarNumber);
                    tvCarNumber.setText(detailsBean.getObjectnumber());
                    llCarNumber.addView(carNumber);
                    allCarNumbers.put(detailsBean.getObjectnumber(), detailsBean);
                }
            }
        }
        // The total charge and the fee are shown separately; payByCard charges the fee.
        tvTotalPrice.setText("NT$ " + orderListBean.getTotalcharge() + "元");
        tvFee.setText("NT$ " + orderListBean.getFee() + "元");
    }

    @OnClick(R.id.btPayment)
    public void onViewClicked() {
        Logger.e("btPayment");
        ResponseMemberInformation information = ResponseMemberInformation.instance();
        // A zero fee skips the card charge and reports a payment of "0" straight to the server.
        if (orderListBean.getFee() == 0) {
            notifyPayment(information.getMemberdata().getPaymentgroupid(), orderListBean.getOrdernum(), "0");
        } else {
            // A non-zero fee goes through the user-state check first; a card charge starts only
            // from stepCheck.
            UserStateTools.UserInformationStep(getContext(), apiTool);
        }
    }

    private void payByCard() {
        ResponseMemberInformation responseMemberInformation = ResponseMemberInformation.instance();
        // The fee, not the total charge, is the amount charged, and it is sent as a string.
        int amount = orderListBean.getFee();
        String paymentEmail = responseMemberInformation.getMemberdata().getEmail();
        String paymentAddr = responseMemberInformation.getMemberdata().getAddr1() + responseMemberInformation.getMemberdata().getAddr2() + responseMemberInformation.getMemberdata().getAddr3();
        String paymentTel = responseMemberInformation.getMemberdata().getName();
        apiTool.payByCard(paymentEmail, paymentAddr, paymentTel,
                amount + "", orderListBean.getOrdernum(), "租車還車付款", responseMemberInformation.getMemberdata().getBusinessid(),
                new EasyApiCallback<ResponsePayment>() {

                    @Override
                    public void initial() {
                        Logger.e("showloading");
                        showLoading();
                    }

                    @Override
                    public void onCallback(ResponsePayment responsePayment) {
                        Logger.e(new Gson().toJson(responsePayment));
                        // Only status "200" counts as a successful charge; the server is then told
                        // the amount that was paid.
                        if (responsePayment.getStatus().equals("200")) {
                            notifyPayment(responseMemberInformation.getMemberdata().getPaymentgroupid(), orderListBean.getOrdernum(), amount + "");
                        } else {
                            // On a refused charge the user sees the gateway's message and
                            // UserPayConfig is added.
                            cancelLoading();
                            showToast(responsePayment.getMessage());
                            AddFragment(UserPayConfig.instance());
                        }
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }

                    @Override
                    public void onFail(ResponsePayment responsePayment) {
                        super.onFail(responsePayment);
                        Logger.e("onFail(ResponsePayment responsePayment)");
                        Logger.e(new Gson().toJson(responsePayment));
                        // No body on an HTTP error; onComplete still hides the loading.
                        if (responsePayment != null) showToast(responsePayment.getMessage());
                    }

                    // A network failure is logged and told to the user.
                    @Override
                    public void onFail(Throwable t) {
                        Logger.e("onFail(Throwable t)");
                        showToast("付款失敗，請稍後再試");
                    }
                });
    }

    private void notifyPayment(String paymentgroupid, String ordernum, String fee) {
        // Reports to the server that the order in the given payment group was paid the given fee,
        // with "car" as the first argument.
        apiTool.paymentNotify("car", paymentgroupid, ordernum, fee, new EasyApiCallback<ResponseKsgBase>() {

            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseKsgBase paymentNotify) {
                // The server's reason is toasted before rc is checked.
                showToast(paymentNotify.getReason());
                if (ResponseRcTools.isRcTrue(paymentNotify.getRc())) {
                    // btPayment is null after unbind, so this check covers a reply that arrives
                    // after the view is gone.
                    if (btPayment != null) btPayment.setVisibility(View.GONE);
                    showToast("付款成功");
                    ReplaceFragment(new CarMap());
                } else {
                    showToast(paymentNotify.getReason());
                }
            }
        });
    }

    @Override
    public void stepCheck(String UserStep) {
        Logger.d("step:" + UserStep);
        // Only the two payment-pending steps start a card charge; every other step goes to the
        // map.
        if (UserStep.equals(UserStepConstant.MustPaymentEnd) || UserStep.equals(UserStepConstant.CloseCarNotPayment)) {
            payByCard();
        } else {
            ReplaceFragment(new CarMap());
        }
    }
}
