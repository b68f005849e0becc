/*
 * Shows a text page fetched from the server: the view is inflated and bound, the title bar shows
 * the logo image instead of text, and a getSimpleData request with key "C" fills the single
 * TextView with the first returned item's content. Links of every kind Linkify recognises are then
 * made tappable.
 */
package com.dravedex.ksgcarshare.screen.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseNewsList;

public class UserPrivacyPolicy extends BaseAppFragment {
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, which clears
     * tvPrivacyPolicy once the view is gone.
     */
    Unbinder unbinder;
    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPrivacyPolicy;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_privacy_policy, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle("");
        setTitleImageResource(R.drawable.ic_logo);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound TextView, which is why the callback checks getView() before
        // touching it.
        unbinder.unbind();
    }

    private void initView() {
        apiTool.getSimpleData("C", new EasyApiCallback<ResponseNewsList>() {
            @Override
            public void onCallback(ResponseNewsList responseNewsList) {
                // An empty news list, or a reply after the view is gone, leaves the text empty.
                if (getView() == null || responseNewsList.getNews().isEmpty()) return;
                // Only the first item's content is shown; any later items in the list are ignored.
                tvPrivacyPolicy.setText(responseNewsList.getNews().get(0).getContent());
                // Linkify runs after setText because it scans the text that is already in the
                // view.
                Linkify.addLinks(tvPrivacyPolicy, Linkify.ALL);
            }
        });
    }
}
