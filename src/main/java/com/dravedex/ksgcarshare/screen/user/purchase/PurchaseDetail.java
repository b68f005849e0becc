/*
 * Shows the member's current plan. Each time its view is created, it requests the group usage from
 * the server, with the loading indicator shown during the request. On success, it fills the rate,
 * period, balance and fee texts, then rebuilds llGroup with one text row per usage entry. A
 * failure shows the server's reason. btAdd adds the plan selection screen over this one.
 */
package com.dravedex.ksgcarshare.screen.user.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponsePaymentGroupUsageReq;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;

/**
 * 我的方案: the member's plan, its period and balance, and the hours used per group; btAdd opens
 * the add-on plans.
 */
public class PurchaseDetail extends BaseAppFragment {
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.tvPeriodOfUse)
    TextView tvPeriodOfUse;
    @BindView(R.id.tvRemaining)
    TextView tvRemaining;
    @BindView(R.id.llGroup)
    LinearLayout llGroup;
    @BindView(R.id.tvPaymentDeposit)
    TextView tvPaymentDeposit;
    /**
     * Set in onCreateView and released in onDestroyView; the bound views are only valid in
     * between.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle("我的方案");
        // The request starts after binding because its callback writes into the bound views.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btAdd)
    public void onViewClicked() {
        // Back brings this screen again with a new view, so onCreateView runs and the plan is
        // fetched again.
        AddFragment(new PurchaseSelect());
    }

    private void initView() {
        apiTool.getPaymentGroupUsage(new EasyApiCallback<ResponsePaymentGroupUsageReq>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponsePaymentGroupUsageReq response) {
                if (ResponseRcTools.isRcTrue(response.getRc())) {
                    // Each label is joined from fixed text and the response value, e.g. a
                    // chargeperhalfhour of 50 shows "每半小時:50元".
                    tvRate.setText("每半小時:" + response.getChargeperhalfhour() + "元");
                    tvPeriodOfUse.setText("使用期間:" + response.getStartdate() + " ~ " + response.getExpiredate());
                    tvRemaining.setText("剩餘:" + response.getBalance());
                    tvPaymentDeposit.setText("費用:" + response.getPaymentdeposit() + "元");
                    // Emptied first so a repeated load does not append a second copy of the rows.
                    llGroup.removeAllViews();
                    // With no usage list, the group stays empty while the other texts still show.
                    if (response.getUsage() != null) {
                        for (ResponsePaymentGroupUsageReq.Usage usage : response.getUsage()) {
                            TextView tvUsage = new TextView(getActivity());
                            // One row per entry, e.g. name A with usedhours 3 shows "A 已使用:3小時".
                            tvUsage.setText(usage.getName() + " 已使用:" + usage.getUsedhours() + "小時");
                            llGroup.addView(tvUsage);
                        }
                    }
                } else {
                    showToast(response.getReason());
                }
            }
        });
    }
}
