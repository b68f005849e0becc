/*
 * Shows the member's account page, with account number, name, status and build version, and
 * entries that open other member screens. When the view is created, it requests member information
 * and adds a logout item to the right-hand menu. When the UserInformation broadcast arrives,
 * onReceiver fills the labels from the shared ResponseMemberInformation and passes the status to
 * the inherited statusCheck. statusC5 and statusC7 override status hooks to set the status label.
 * Taps are routed by view id in onViewClicked, which pushes a new fragment for most entries or
 * dials the contact number.
 */
package com.dravedex.ksgcarshare.screen.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.ksgcarshare.BuildConfig;
import com.dravedex.ksgcarshare.MainActivity;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.receiver.action.ReceiverAction;
import com.dravedex.ksgcarshare.screen.user.instructions.Instructions;
import com.dravedex.ksgcarshare.screen.user.news.UserNewsList;
import com.dravedex.ksgcarshare.screen.user.order.UserOrderList;
import com.dravedex.ksgcarshare.screen.user.payConfig.UserPayConfig;
import com.dravedex.ksgcarshare.screen.user.purchase.PurchaseDetail;
import com.dravedex.ksgcarshare.screen.user.reservation.UserReservationList;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;
import com.dravedex.lib.menu.MenuView;
import com.dravedex.lib.tool.OpenData;

public class UserDetail extends BaseAppFragment {

    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.ivEditUser)
    ImageView ivEditUser;
    @BindView(R.id.tvNewsList)
    TextView tvNewsList;
    @BindView(R.id.tvInstructions)
    TextView tvInstructions;
    @BindView(R.id.tvFAQ)
    TextView tvFAQ;
    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tvBuildVersion)
    TextView tvBuildVersion;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // An empty title is set so the logo image stands in its place.
        setTitle("");
        setTitleImageResource(R.drawable.ic_logo);
        // Must run after binding, because it writes tvBuildVersion and adds to the right-hand
        // menu.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        tvBuildVersion.setText(BuildConfig.VERSION_NAME);
        // Asynchronous: the member data reaches this fragment later through onReceiver.
        UserStateTools.UserInformation(getActivity(), apiTool);

        MenuView menuView = new MenuView(getActivity());
        menuView.setMenuText("登出");
        menuView.setMenuTextColor(R.color.white);
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can arrive after the fragment is detached, when getActivity returns
                // null and finish would throw.
                if (getActivity() == null)
                    return;
                // The session is cleared first. finish does not detach the fragment at once, so
                // getActivity still returns the activity used to start MainActivity.
                UserStateTools.UserLogout();
                getActivity().finish();
                OpenData.StartActivity(getActivity(), MainActivity.class);
            }
        });

        getRightMenu().addView(menuView.getMenu());
    }

    @Override
    public void onReceiver(String action, Intent intent) {

        // Other actions are ignored, so only the member information result updates these labels.
        if (action.equals(ReceiverAction.UserInformation)) {
            ResponseMemberInformation responseMemberInformation = ResponseMemberInformation.instance();
            // The account label is a fixed prefix followed by the member number.
            tvAccount.setText("帳號：" + responseMemberInformation.getMemberdata().getMembernum());
            tvName.setText(responseMemberInformation.getMemberdata().getName());
            statusCheck(responseMemberInformation.getMemberdata().getStatus());
        }

    }

    /**
     * Only these two status hooks are overridden here; any other status leaves tvStatus as this
     * class found it.
     */
    @Override
    public void statusC5() {
        tvStatus.setText("通過");
    }

    @Override
    public void statusC7() {
        tvStatus.setText("黑名單");
    }

    /**
     * Five of these ids (tvPurchase, tvCardList, tvOrderList, tvReservationList, tvContact) have
     * no field in this class and exist only as click targets.
     */
    @OnClick({R.id.ivEditUser, R.id.tvPurchase, R.id.tvCardList, R.id.tvOrderList, R.id.tvReservationList, R.id.tvNewsList, R.id.tvInstructions, R.id.tvFAQ, R.id.tvPrivacyPolicy, R.id.tvContact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivEditUser:
                // Each entry except tvContact pushes a fresh fragment instance through
                // AddFragment.
                AddFragment(new UserModify());
                break;
            case R.id.tvPurchase:
                AddFragment(new PurchaseDetail());
                break;
            case R.id.tvCardList:
                AddFragment(new UserPayConfig());
                break;
            case R.id.tvOrderList:
                AddFragment(new UserOrderList());
                break;
            case R.id.tvReservationList:
                AddFragment(new UserReservationList());
                break;
            case R.id.tvNewsList:
                AddFragment(new UserNewsList());
                break;
            case R.id.tvInstructions:
                AddFragment(new Instructions());
                break;
            case R.id.tvFAQ:
                AddFragment(new UserFAQList());
                break;
            case R.id.tvPrivacyPolicy:
                AddFragment(new UserPrivacyPolicy());
                break;
            case R.id.tvContact:
                // Dials the number held in a string resource instead of opening a screen.
                OpenData.OpenPhone(getActivity(), getString(R.string.contactPhoneNumber));
                break;
        }
    }

}
