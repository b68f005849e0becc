/*
 * Lists the rental rate plans a member can buy as add-ons and charges the chosen plan to the
 * member's credit card. loadPayment fetches the rates, and initSelectPayment builds one tappable
 * row per plan. A tap leads either to a confirmation dialog and then paymentSelect, or, with no
 * card on file, to the add-card flow, after which onActivityResult and isExistCard resume the
 * purchase. A successful charge is reported through paymentNotify, which then refreshes the
 * member's status. selectRatesBean carries the chosen plan across the add-card round trip.
 */
package com.dravedex.ksgcarshare.screen.user.purchase;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravedex.database.EasyDB;
import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.dialogFactory.SimpleDialog;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCardList;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponsePayment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseRentalRate;
import com.dravedex.ksgcarshare.tool.CreditCardTools;
import com.dravedex.ksgcarshare.tool.DateTimeTools;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;

/*
 * 加購優惠方案
 */
public class PurchaseSelect extends BaseAppFragment {
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.llPayment)
    LinearLayout llPayment;
    Unbinder unbinder;
    /**
     * Set only when the member had no card at the time of the tap, and read by isExistCard once
     * the add-card screen returns.
     */
    private ResponseRentalRate.RatesBean selectRatesBean;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_select, container, false);
        // Views must be bound before initView runs, because its request ends with rows being added
        // to llPayment.
        unbinder = ButterKnife.bind(this, view);
        setTitle("加購優惠方案");
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        loadPayment();
    }

    private void initSelectPayment(ResponseRentalRate responseRentalRate) {
        // A response without a rate list leaves the container unchanged. Otherwise the old rows
        // are removed first so that a reload does not duplicate them.
        if (responseRentalRate.getRates() != null) {
            llPayment.removeAllViews();
            // Fetched once here and read later inside each row's click listener to decide whether
            // the member may buy.
            final ResponseMemberInformation responseMemberInformation = ResponseMemberInformation.instance();
            for (final ResponseRentalRate.RatesBean ratesBean : responseRentalRate.getRates()) {
                // Plans of type M are left out of the list. Each other plan gets one row, appended
                // in the order the response gives.
                if (!ratesBean.getType().equals("M")) {
                    View view = View.inflate(getActivity(), R.layout.layout_user_payment_item, null);
                    ViewHolder viewHolder = new ViewHolder(view);
                    // Each text joins a fixed label, the server value and a unit, so a
                    // chargeperday of 500 makes the row read 每日:500元.
                    viewHolder.tvChargePerDay.setText("每日:" + ratesBean.getChargeperday() + "元");
                    viewHolder.tvChargePerHalfHour.setText("每半小時:" + ratesBean.getChargeperhalfhour() + "元");
                    viewHolder.tvChargePerKilometer.setText("每公里:" + ratesBean.getChargeperkilometer() + "元");
                    viewHolder.tvDiscount.setText("折扣:" + ratesBean.getDiscount() + "％");
                    viewHolder.tvPaymentDeposit.setText("費用:" + ratesBean.getPaymentdeposit() + "元");
                    viewHolder.tvPaymentGroup.setText("群組:" + ratesBean.getPaymentgroup());
                    if (ratesBean.getType().equals("M")) {
                        viewHolder.tvType.setText("方案種類:一般會員");
                    } else if (ratesBean.getType().equals("G")) {
                        viewHolder.tvType.setText("方案種類:團體方案");
                    }
                    llPayment.addView(view);
                    viewHolder.content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Members whose group type is M see only a contact notice and are not
                            // charged.
                            if (responseMemberInformation.getMemberdata().getMembergrouptype().equals("M")) {
                                SimpleDialog.Description(getActivity(), "優惠方案", "一般會員請聯絡");
                            } else {
                                // The card list is fetched again on every tap, so the decision
                                // reflects cards added since the screen opened.
                                apiTool.getCardList(new EasyApiCallback<ResponseCardList>() {
                                    @Override
                                    public void onCallback(ResponseCardList response) {
                                        // With at least one card on file, the charge proceeds only
                                        // after the member confirms in the dialog.
                                        if (response.getData().getTotal() > 0) {
                                            SimpleDialog.Description(getActivity(), "付款", "將會從您的信用卡進行扣款，確定要繼續？",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            paymentSelect(ratesBean);
                                                        }
                                                    },
                                                    null);
                                        } else {
                                            // The plan is stored before leaving, because the
                                            // add-card screen returns through onActivityResult,
                                            // which has no access to this listener's ratesBean.
                                            selectRatesBean = ratesBean;
                                            CreditCardTools.addNewCard(PurchaseSelect.this);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }

    }

    private void paymentSelect(final ResponseRentalRate.RatesBean ratesBean) {
        // The deposit is sent as text, so a paymentdeposit of 1500 becomes "1500".
        String orderprice = ratesBean.getPaymentdeposit() + "";
        // The transaction id joins the value of DateTimeTools.getTime() and the stored token with
        // no separator between them.
        String TransID = DateTimeTools.getTime() + EasyDB.getToken();
        ResponseMemberInformation responseMemberInformation = ResponseMemberInformation.instance();
        String authueUID = responseMemberInformation.getMemberdata().getBusinessid();
        String email = responseMemberInformation.getMemberdata().getEmail();
        // The three address parts are joined without separators.
        String address = responseMemberInformation.getMemberdata().getAddr1() + responseMemberInformation.getMemberdata().getAddr2() + responseMemberInformation.getMemberdata().getAddr3();
        String buyertelmob = responseMemberInformation.getMemberdata().getName();
        apiTool.payByCard(email, address, buyertelmob, orderprice, TransID, "加購會員方案進行付款", authueUID, new EasyApiCallback<ResponsePayment>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onCallback(ResponsePayment response) {
                // The loading indicator shown in initial() stays up through paymentNotify, whose
                // onComplete hides it; a refused or failed charge hides it here or in onFail.
                if (response.getStatus().equals("200")) {
                    paymentNotify(ratesBean);
                } else {
                    cancelLoading();
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onFail(ResponsePayment response) {
                cancelLoading();
            }

            @Override
            public void onFail(Throwable t) {
                cancelLoading();
            }
        });
    }

    /*
     *付款通知
     */
    private void paymentNotify(ResponseRentalRate.RatesBean ratesBean) {
        // Reports the purchase to the server with the plan's payment group and deposit.
        apiTool.paymentNotify("register", ratesBean.getPaymentgroup(), "", ratesBean.getPaymentdeposit() + "", new EasyApiCallback<ResponseKsgBase>() {
            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseKsgBase response) {
                if (ResponseRcTools.isRcTrue(response.getRc())) {
                    // On success the member's status is reloaded through UserStateTools, which
                    // receives the activity and this screen's apiTool.
                    UserStateTools.UserInformationStatus(getActivity(), apiTool);
                } else {
                    // A non-success rc shows the server's reason and leaves the member's status as
                    // it was.
                    showToast(response.getReason());
                }
            }
        });
    }

    private void loadPayment() {
        // The loading indicator shows before the request and hides in onComplete. Rows are built
        // only when the rc check passes.
        apiTool.getUserGetRentalRate(new EasyApiCallback<ResponseRentalRate>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseRentalRate response) {
                if (ResponseRcTools.isRcTrue(response.getRc())) {
                    initSelectPayment(response);
                } else {
                    showToast(response.getReason());
                }
            }


        });
    }

    /**
     * Called after the add-card screen returns. If a card is now on file, it charges
     * selectRatesBean straight away, without the confirmation dialog that row taps use. Otherwise
     * it asks the member to add a card first.
     */
    private void isExistCard() {
        apiTool.getCardList(new EasyApiCallback<ResponseCardList>() {
            @Override
            public void onCallback(ResponseCardList response) {
                if (response.getData().getTotal() > 0) {
                    paymentSelect(selectRatesBean);
                } else {
                    showToast("請先添加信用卡");
                }
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked and the result code is ignored, so the card list is
        // checked even if the member backed out of the add-card screen.
        if (requestCode == CreditCardTools.RequestCardUrl) {
            isExistCard();
        }
    }

    /**
     * A plain holder for one inflated rate row, not a recycler holder. initSelectPayment creates
     * one per row and uses it only to fill the texts and attach the click listener.
     */
    static class ViewHolder {
        @BindView(R.id.tvPaymentGroup)
        TextView tvPaymentGroup;
        @BindView(R.id.tvPaymentDeposit)
        TextView tvPaymentDeposit;
        @BindView(R.id.tvChargePerHalfHour)
        TextView tvChargePerHalfHour;
        @BindView(R.id.tvChargePerKilometer)
        TextView tvChargePerKilometer;
        @BindView(R.id.tvChargePerDay)
        TextView tvChargePerDay;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.content)
        View content;

        ViewHolder(View view) {
            // Fills the eight fields from the given row view before initSelectPayment writes to
            // them.
            ButterKnife.bind(this, view);
        }
    }
}
