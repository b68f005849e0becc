/*
 * Shows a waiting screen while the member's verification is pending. From view creation, a
 * self-reposting Runnable asks UserStateTools for the member status every 3 seconds until
 * onDestroyView removes it. A UserStatusUpdate broadcast then runs statusCheck on the status
 * cached in ResponseMemberInformation. The contact button opens the phone with the number from
 * resources.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.receiver.action.ReceiverAction;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;
import com.dravedex.lib.tool.OpenData;

public class UserVerificationLoad extends BaseAppFragment {

    @BindView(R.id.ivLoad)
    ImageView ivLoad;
    @BindView(R.id.btContacts)
    Button btContacts;

    private Handler repeatHandler;

    Unbinder unbinder;

    // Polls the member status every 3 seconds until the view is destroyed
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            UserStateTools.UserInformationStatus(getActivity(), apiTool);
            // Reposting itself keeps the chain alive, and initView's post makes the first query
            // immediate, so queries run at 0, 3 and 6 seconds and on from there.
            repeatHandler.postDelayed(this,3000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_verification_load, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle("等候審核");
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the chain would keep reposting after the view is gone.
        repeatHandler.removeCallbacks(runnable);
        unbinder.unbind();
    }

    @OnClick(R.id.btContacts)
    public void onViewClicked() {
        OpenData.OpenPhone(getActivity(), getString(R.string.contactPhoneNumber));
    }

    private  void initView(){
        repeatHandler = new RepeatHandler();
        repeatHandler.post(runnable);
    }

    /**
     * A static class holds no reference to the fragment; handleMessage is empty because only
     * posted Runnables are used.
     */
    private static class RepeatHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

        }
    }

    @Override
    public void onReceiver(String action, Intent intent) {
        if (action.equals(ReceiverAction.UserStatusUpdate))
            statusCheck(ResponseMemberInformation.instance().getMemberdata().getStatus());
    }

    /**
     * statusC31 and statusC30 are both overridden with no action on this screen.
     */
    @Override
    public void statusC31() { }

    @Override
    public void statusC30() { }

}
