/*
 * Shows the membership terms and the privacy policy before registration, and lets the user
 * continue only after ticking the agreement box. On creation it binds the views and requests two
 * texts with getSimpleData: "C" goes into tvInfo and "B" into tvPrivacyPolicy, with links made
 * clickable. The tick state lives only in ivCheck's visibility. Tapping llAgree toggles it and
 * swaps the accept button's background, and btAccept adds the UserRegister screen only while the
 * check is visible.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseNewsList;

/**
 * 加入會員前的條款與隱私權政策
 */
public class RegisterPrivacyPolicy extends BaseAppFragment {
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPrivacyPolicy;
    Unbinder unbinder;
    @BindView(R.id.llAgree)
    LinearLayout llAgree;
    @BindView(R.id.btAccept)
    Button btAccept;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_policy, container, false);
        // The views are bound before initView because both request callbacks write into the bound
        // text views.
        unbinder = ButterKnife.bind(this, view);
        setTitle("加入會員");
        setTitleImageResource(R.drawable.ic_join_members);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        // Only this request shows and hides the loading indicator, and only the first news entry's
        // content is used.
        apiTool.getSimpleData("C", new EasyApiCallback<ResponseNewsList>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseNewsList responseNewsList) {
                // An empty news list, or a reply after the view is gone, leaves the text empty.
                if (getView() == null || responseNewsList.getNews().isEmpty()) return;
                String content = responseNewsList.getNews().get(0).getContent();
                tvInfo.setText(content);
                Linkify.addLinks(tvInfo, Linkify.ALL);
            }
        });


        // This request does not override initial or onComplete, so the "B" text can arrive after
        // the loading indicator has already closed.
        apiTool.getSimpleData("B", new EasyApiCallback<ResponseNewsList>() {

            @Override
            public void onCallback(ResponseNewsList responseNewsList) {
                // Same guard as above: if the view is gone or the list is empty, the policy text
                // stays blank.
                if (getView() == null || responseNewsList.getNews().isEmpty()) return;
                String content = responseNewsList.getNews().get(0).getContent();
                tvPrivacyPolicy.setText(content);
                Linkify.addLinks(tvPrivacyPolicy, Linkify.ALL);
            }
        });
    }

    @OnClick({R.id.llAgree, R.id.btAccept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAgree:
                //勾選同意框
                if (ivCheck.getVisibility() == View.GONE) {
                    ivCheck.setVisibility(View.VISIBLE);
                    btAccept.setBackgroundResource(R.drawable.button_background);
                } else {
                    ivCheck.setVisibility(View.GONE);
                    btAccept.setBackgroundResource(R.drawable.button_background_disable);
                }
                break;
            case R.id.btAccept:
                // The button stays clickable while unticked; the disabled background is only
                // visual, and this check is what blocks moving on.
                if (ivCheck.getVisibility() == View.GONE) {
                    //未同意
                    return;
                }
                AddFragment(new UserRegister());
                break;
        }
    }
}
