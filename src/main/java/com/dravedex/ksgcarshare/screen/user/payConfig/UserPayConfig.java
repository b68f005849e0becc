/*
 * Shows the personal payment settings screen, whose two entries open the credit card list or the
 * invoice settings. onCreateView inflates the layout and binds it through ButterKnife, keeping the
 * Unbinder that onDestroyView must release. onViewClicked receives the clicks from both entries
 * and chooses the screen by the clicked view's id.
 */
package com.dravedex.ksgcarshare.screen.user.payConfig;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;

/*
 * 個人付款設定
 */
public class UserPayConfig extends BaseAppFragment {
    Unbinder unbinder;
    public static UserPayConfig instance() {
        return new UserPayConfig();
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle("付款設定");
        setTitleImageResource(0);
        View view = inflater.inflate(R.layout.fragment_user_pay_config, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.cardCreditCard, R.id.cardInvoiceConfig})
    public void onViewClicked(View view) {
        // Any other id falls through the switch and does nothing. Each click adds a new fragment
        // instance.
        switch (view.getId()) {
            case R.id.cardCreditCard://信用卡
                AddFragment(new UserPayCardList());
                break;
            case R.id.cardInvoiceConfig://發票設定
                AddFragment(new UserInvoiceConfig());
                break;
        }
    }
}
