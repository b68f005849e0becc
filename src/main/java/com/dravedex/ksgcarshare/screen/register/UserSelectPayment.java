/*
 * Lets a registering member pick a paid rental plan and pay for it by card. On view creation it
 * fetches rental rates and renders one clickable row into llPayment for each plan of type M or G.
 * Tapping a row highlights that row alone, stores its plan in selectRatesBean and enables the
 * select button. The button starts a user status check. When the base fragment's statusC4 hook
 * runs, the card list is checked, and a confirmed payByCard charge is followed by paymentNotify
 * and another status check. onResume clears the selection, so a plan must be picked again each
 * time the fragment returns to the foreground.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.dravedex.ksgcarshare.receiver.action.ReceiverAction;
import com.dravedex.ksgcarshare.screen.user.payConfig.UserInvoiceConfig;
import com.dravedex.ksgcarshare.screen.user.payConfig.UserPayConfig;
import com.dravedex.ksgcarshare.tool.CreditCardTools;
import com.dravedex.ksgcarshare.tool.DateTimeTools;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;

public class UserSelectPayment extends BaseAppFragment {
    @BindView(R.id.llPayment)
    LinearLayout llPayment;
    @BindView(R.id.ivQuestion)
    ImageView ivQuestion;
    @BindView(R.id.ivConfig)
    ImageView ivConfig;
    Unbinder unbinder;
    @BindView(R.id.btSelect)
    Button btSelect;

    /**
     * The plan picked by the last row tap; null means nothing is picked, in which case statusC4
     * only shows a toast. Cleared in onResume.
     */
    private ResponseRentalRate.RatesBean selectRatesBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_select_payment, container, false);
        // The returned Unbinder is kept for onDestroyView; the bound view fields are null before
        // this call and after that unbind.
        unbinder = ButterKnife.bind(this, view);
        setTitle("會員方案");
        setTitleImageResource(R.drawable.ic_idcard);
        initView();
        // Nothing is selected yet, so the button starts disabled; only a row tap enables it.
        btSelect.setEnabled(false);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen drops the previous choice: the button is disabled, the field is
        // cleared and every row is repainted unselected, so the UI matches the null selection.
        btSelect.setEnabled(false);
        selectRatesBean = null;
        changeBackground();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the next onCreateView makes a fresh binding for the new view.
        unbinder.unbind();
    }

    private void initView() {


        ivQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDialog.Description(getActivity(), "說明", "第一次付款將進行信用卡綁定與付款，欲修改綁定之信用卡可到主選單的交易設定做修改。");
            }
        });
        ivConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDialog.Description(getActivity(), getString(R.string.app_name), "請先添加信用卡及發票載具設定");
                // The pay config fragment is added in the same click, right after the dialog call.
                AddFragment(UserPayConfig.instance());
            }
        });
        // Starts the rate request; rows appear only when its callback arrives.
        loadPayment();
        btSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loader and then asks UserStateTools for the member status; the chosen
                // plan is acted on later in statusC4, not here.
                showLoading();
                UserStateTools.UserInformationStatus(getActivity(), apiTool);

            }
        });
    }

    @Override
    public void statusC5() {
        super.statusC5();
    }

    @Override
    public void statusC4() {
        // Guards against a status check that reaches this hook before any row was tapped, for
        // example after onResume cleared the selection.
        if (selectRatesBean == null) {
            showToast("請選擇會員方案");
        } else {

            // Check CardList status
            // 1. 若 CardList 裡 total == 0
            // 2. 或 invoice_type == null
            // 不執行支付行為，以 Dialog 引導用戶填入這兩個必填資料

            apiTool.getCardList(new EasyApiCallback<ResponseCardList>() {
                @Override
                public void initial() {
                    showLoading();
                }

                @Override
                public void onComplete() {
                    cancelLoading();
                }

                @Override
                public void onCallback(ResponseCardList object) {
                    // Payment needs at least one stored card and an invoice carrier type. Example:
                    // total 2 with an invoice type set leads to the charge confirmation; total 2
                    // with no invoice type, or total 0, leads to the setup dialog instead.
                    if ((object.getData().getTotal() > 0) && (object.getData().getInvoice_type() != null)) {
                        // 1確認後進行扣款
                        SimpleDialog.Description(getActivity(), "付款", "將會從您的信用卡進行扣款，確定要繼續？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads the field when the user confirms, not when the card list
                                // arrived.
                                paymentSelect(selectRatesBean);
                            }
                        }, null);

                    } else {
                        // 2渲染 Dialog 引導用戶填入資料
                        SimpleDialog.Description(getActivity(), getString(R.string.app_name), "請先添加信用卡及發票載具設定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Each dialog handles only one missing item, and cards come first.
                                // With total 0 and no invoice type, the card flow starts, and the
                                // invoice step needs another pass through statusC4.
                                if ((object.getData().getTotal() == 0)) {
                                    // 代表沒卡
                                    CreditCardTools.addNewCard(UserSelectPayment.this);
                                } else if ((object.getData().getInvoice_type() == null)) {
                                    // 有卡但沒載具
                                    AddFragment(new UserInvoiceConfig());
                                }
                            }
                        }, null);
                    }
                }
            });

        }
    }

    private void initSelectPayment(ResponseRentalRate rate) {
        // A null rate list leaves the existing rows as they are. Otherwise the rows are rebuilt
        // from scratch, so a repeated load does not duplicate them.
        if (rate.getRates() != null) {
            llPayment.removeAllViews();
            for (ResponseRentalRate.RatesBean item : rate.getRates()) {
                // Only plan types M and G get a row; any other type is skipped.
                if (item.getType().equals("M") || item.getType().equals("G")) {
                    View view = View.inflate(getActivity(), R.layout.layout_user_payment_item, null);
                    ViewHolder viewHolder = new ViewHolder(view);
                    // Values are concatenated as returned; for example, a charge per day of 500
                    // reads 每日:500元.
                    viewHolder.tvChargePerDay.setText("每日:" + item.getChargeperday() + "元");
                    viewHolder.tvChargePerHalfHour.setText("每半小時:" + item.getChargeperhalfhour() + "元");
                    viewHolder.tvChargePerKilometer.setText("每公里:" + item.getChargeperkilometer() + "元");
                    viewHolder.tvDiscount.setText("折扣:" + item.getDiscount() + "％");
                    viewHolder.tvPaymentDeposit.setText("費用:" + item.getPaymentdeposit() + "元");
                    viewHolder.tvPaymentGroup.setText("群組:" + item.getName());
                    // The listener captures this row's item and holder, so each row selects its
                    // own plan.
                    viewHolder.content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Resetting all rows before painting this one keeps at most one row
                            // highlighted.
                            changeBackground();
                            selectRatesBean = item;
                            viewHolder.content.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                            viewHolder.tvChargePerDay.setTextColor(getResources().getColor(R.color.white));
                            viewHolder.tvChargePerHalfHour.setTextColor(getResources().getColor(R.color.white));
                            viewHolder.tvChargePerKilometer.setTextColor(getResources().getColor(R.color.white));
                            viewHolder.tvDiscount.setTextColor(getResources().getColor(R.color.white));
                            viewHolder.tvPaymentDeposit.setTextColor(getResources().getColor(R.color.white));
                            viewHolder.tvPaymentGroup.setTextColor(getResources().getColor(R.color.white));
                            viewHolder.tvType.setTextColor(getResources().getColor(R.color.white));
                            // A row tap is the only place that enables the button.
                            btSelect.setEnabled(true);
                        }
                    });


                    // tvType text is set only for M or G, which the filter above guarantees.
                    if (item.getType().equals("M")) {
                        viewHolder.tvType.setText("方案種類:一般會員");
                    } else if (item.getType().equals("G")) {
                        viewHolder.tvType.setText("方案種類:團體方案");
                    }

                    llPayment.addView(view);
                }

            }
        }
    }

    private void changeBackground() {
        if (llPayment.getChildCount() > 0) {
            for (int i = 0; i < llPayment.getChildCount(); i++) {
                View view = llPayment.getChildAt(i);
                // Holders are not stored, so each row's views are looked up again by binding a new
                // holder to the row.
                ViewHolder viewHolder = new ViewHolder(view);

                TypedValue outValue = new TypedValue();
                // Resolves the theme's selectableItemBackground so the row gets back its default
                // touch feedback in place of the green fill.
                getActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                viewHolder.content.setBackgroundResource(outValue.resourceId);
                viewHolder.tvChargePerDay.setTextColor(getResources().getColor(R.color.black));
                viewHolder.tvChargePerHalfHour.setTextColor(getResources().getColor(R.color.black));
                viewHolder.tvChargePerKilometer.setTextColor(getResources().getColor(R.color.black));
                viewHolder.tvDiscount.setTextColor(getResources().getColor(R.color.black));
                viewHolder.tvPaymentDeposit.setTextColor(getResources().getColor(R.color.black));
                viewHolder.tvPaymentGroup.setTextColor(getResources().getColor(R.color.black));
                viewHolder.tvType.setTextColor(getResources().getColor(R.color.black));

            }
        }
    }

    private void paymentSelect(final ResponseRentalRate.RatesBean selectDetail) {
        // The deposit is turned into text by concatenation; for example, 1500 becomes "1500".
        String ammount = selectDetail.getPaymentdeposit() + "";
        // The invoice id is the DateTimeTools.getTime string followed directly by the stored
        // token, with no separator.
        String invoice = DateTimeTools.getTime() + EasyDB.getToken();
        ResponseMemberInformation memberInformation = ResponseMemberInformation.instance();
        // The business id is sent as the merchant id argument of payByCard.
        String token_merchantid = memberInformation.getMemberdata().getBusinessid();
        String email = memberInformation.getMemberdata().getEmail();
        // The three address parts are joined with no separator between them.
        String address = memberInformation.getMemberdata().getAddr1() + memberInformation.getMemberdata().getAddr2() + memberInformation.getMemberdata().getAddr3();
        String name = memberInformation.getMemberdata().getName();


        apiTool.payByCard(email, address, name, ammount, invoice, "會員方案進行付款", token_merchantid, new EasyApiCallback<ResponsePayment>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(final ResponsePayment responsePayment) {
                // Success is the status string "200". Any other status shows the server message
                // and stops, so paymentNotify runs only after a successful charge.
                if (responsePayment.getStatus().equals("200")) {
                    paymentNotify(selectDetail);
                } else {
                    showToast(responsePayment.getMessage());
                }
            }
        });

    }

    private void paymentNotify(ResponseRentalRate.RatesBean selectDetail) {
        // Reports the paid plan as a "register" payment with the plan's payment group and the
        // deposit amount as text; the third argument is sent empty.
        apiTool.paymentNotify("register",
                selectDetail.getPaymentgroup(),
                "",
                selectDetail.getPaymentdeposit() + "",
                new EasyApiCallback<ResponseKsgBase>() {
                    @Override
                    public void initial() {
                        showLoading();

                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();

                    }

                    @Override
                    public void onCallback(ResponseKsgBase responseKsgBase) {
                        if (ResponseRcTools.isRcTrue(responseKsgBase.getRc())) {
                            showToast("付款成功");
                            // Starts a new status check, in the same way the select button does.
                            UserStateTools.UserInformationStatus(getActivity(), apiTool);
                        } else {
                            showToast(responseKsgBase.getReason());
                        }
                    }
                });
    }

    @Override
    public void onReceiver(String action, Intent intent) {
        // Other actions are ignored; on a status update, the cached member status is passed to the
        // base fragment's statusCheck.
        if (action.equals(ReceiverAction.UserStatusUpdate)) {
            statusCheck(ResponseMemberInformation.instance().getMemberdata().getStatus());
        }
    }

    private void loadPayment() {
        apiTool.getUserGetRentalRate(new EasyApiCallback<ResponseRentalRate>() {
            @Override
            public void initial() {
                super.initial();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseRentalRate rate) {
                // Rows are built only when the rc check passes; otherwise the reason is shown in a
                // toast and the list stays as it was.
                if (ResponseRcTools.isRcTrue(rate.getRc())) {
                    initSelectPayment(rate);
                } else {
                    showToast(rate.getReason());
                }
            }
        });
    }

    // 新增信用卡返回後重新檢查用戶狀態
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, cancel included, triggers the recheck; other request codes only reach
        // super.
        if (requestCode == CreditCardTools.RequestCardUrl) {
            showLoading();
            UserStateTools.UserInformationStatus(getActivity(), apiTool);

        }
    }

    /**
     * Holds the views of one plan row and keeps no other state, so several holders bound to the
     * same row see the same views.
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
            // Binding in the constructor fills all eight fields, so a holder can be used as soon
            // as it is created; the returned Unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }

}
