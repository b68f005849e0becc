/*
 * Lets a member edit their address, emergency contact and business id, then sends the changes to
 * the server. onCreateView binds the views and requests member information through UserStateTools.
 * The answer arrives later in onReceiver, which stores the shared ResponseMemberInformation and
 * fills the form through initView. County and district are picked from single-choice dialogs, and
 * the district list depends on the county button's text through getAddr2Resource. Accept runs
 * modifyUserDetail, which checks the fields in order and calls apiTool; a success code closes the
 * screen.
 */
package com.dravedex.ksgcarshare.screen.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;

public class UserCommonModify extends BaseAppFragment {

    @BindView(R.id.btAddr1)
    Button btAddr1;
    @BindView(R.id.btAddr2)
    Button btAddr2;
    @BindView(R.id.editAddr3)
    EditText editAddr3;
    @BindView(R.id.editEmergencyContact)
    EditText editEmergencyContact;
    @BindView(R.id.editRelationShip)
    EditText editRelationShip;
    @BindView(R.id.editEmergencyPhone)
    EditText editEmergencyPhone;
    @BindView(R.id.editBusinessId)
    EditText editBusinessId;
    @BindView(R.id.btAccept)
    Button btAccept;
    @BindView(R.id.btCancel)
    Button btCancel;


    /**
     * Set in onCreateView and released in onDestroyView, so it is only valid while a view exists.
     */
    Unbinder unbinder;
    /**
     * Stays null until onReceiver runs, and initView does nothing while it is null.
     */
    private ResponseMemberInformation responseMemberInformation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_common_modify, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle("會員編輯");

        // Starts an asynchronous request, so the form keeps its layout defaults until onReceiver
        // fills it.
        initLoading();

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initLoading() {
        // Nothing is returned here; the result comes back as a broadcast handled by onReceiver.
        UserStateTools.UserInformation(getActivity(), apiTool);
    }


    private void initView() {

        // Covers initView being called before any member data has arrived.
        if (responseMemberInformation == null)
            return;

        // The county and district are written as button text, which getAddr2Resource and
        // modifyUserDetail later read back.
        btAddr1.setText(responseMemberInformation.getMemberdata().getAddr1());
        btAddr2.setText(responseMemberInformation.getMemberdata().getAddr2());
        editAddr3.setText(responseMemberInformation.getMemberdata().getAddr3());
        editEmergencyContact.setText(responseMemberInformation.getMemberdata().getEmergencycontact());
        editEmergencyPhone.setText(responseMemberInformation.getMemberdata().getEmergencytel());
        editRelationShip.setText(responseMemberInformation.getMemberdata().getRelationship());
        editBusinessId.setText(responseMemberInformation.getMemberdata().getBusinessid());

    }

    @Override
    public void onReceiver(String action, Intent intent) {
        // The action and intent are not checked, so any broadcast delivered here reloads every
        // field from the shared instance and replaces whatever the user has typed.
        responseMemberInformation = ResponseMemberInformation.instance();
        initView();
    }

    private void modifyUserDetail() {

        // Each value is trimmed, so a field holding only spaces counts as empty in the checks
        // below.
        String addr1 = btAddr1.getText().toString().trim();
        String addr2 = btAddr2.getText().toString().trim();
        String addr3 = editAddr3.getText().toString().trim();
        String emergencyContact = editEmergencyContact.getText().toString().trim();
        String emergencyPhone = editEmergencyPhone.getText().toString().trim();
        String relationShip = editRelationShip.getText().toString().trim();
        String businessId = editBusinessId.getText().toString().trim();


        // The checks run in form order and stop at the first failure, so one tap shows at most one
        // toast. A button that still shows its placeholder label means nothing was picked.
        if (addr1.equals("縣市")) {
            showToast("請選擇縣市");
            return;
        }

        if (addr2.equals("鄉鎮區域")) {
            showToast("請選擇鄉鎮區域");
            return;
        }

        if (addr3.equals("")) {
            showToast("請輸入地址");
            return;
        }

        if (emergencyContact.equals("")) {
            showToast("請輸入緊急聯絡人姓名");
            return;
        }

        if (emergencyPhone.equals("")) {
            showToast("請輸入緊急聯絡人電話");
            return;
        }

        if (relationShip.equals("")) {
            showToast("請輸入緊急聯絡人關係");
            return;
        }


        // businessId has no check and is sent even when empty.
        apiTool.modifyUserDetail(addr1, addr2, addr3, emergencyContact, emergencyPhone, relationShip, businessId, new EasyApiCallback<ResponseKsgBase>() {

            @Override
            public void initial() {
                // initial shows the loading indicator and onComplete hides it.
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ResponseKsgBase responseKsgBase) {
                // The server's reason text is shown in both cases, but only a success code closes
                // the screen through onBackPressed.
                if (ResponseRcTools.isRcTrue(responseKsgBase.getRc())) {
                    showToast(responseKsgBase.getReason());
                    getActivity().onBackPressed();
                } else {
                    showToast(responseKsgBase.getReason());
                }
            }
        });

    }

    @OnClick({R.id.btAccept, R.id.btAddr1, R.id.btAddr2, R.id.btCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btAccept:
                modifyUserDetail();
                break;
            case R.id.btAddr1:
                // The county list is fixed. The district list is resolved at tap time from
                // whatever county the button currently shows.
                singleChoice(btAddr1, R.array.addr1);
                break;
            case R.id.btAddr2:
                singleChoice(btAddr2, getAddr2Resource());
                break;
            case R.id.btCancel:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Matches the county button's text against R.array.addr1 by position: index i selects
     * R.array.addr1_(i+1). For example, the third county (index 2) gives R.array.addr1_3. If the
     * text matches none of the first 22 entries, as with the placeholder, it returns 0, which
     * singleChoice treats as no county chosen.
     */
    private int getAddr2Resource() {

        String btAddr1String = btAddr1.getText().toString();

        // Indices 0 to 21 are read below, so this array must hold at least 22 entries or the
        // lookup throws.
        String[] array = getResources().getStringArray(R.array.addr1);

        if (btAddr1String.equals(array[0]))
            return R.array.addr1_1;

        if (btAddr1String.equals(array[1]))
            return R.array.addr1_2;

        if (btAddr1String.equals(array[2]))
            return R.array.addr1_3;

        if (btAddr1String.equals(array[3]))
            return R.array.addr1_4;

        if (btAddr1String.equals(array[4]))
            return R.array.addr1_5;

        if (btAddr1String.equals(array[5]))
            return R.array.addr1_6;

        if (btAddr1String.equals(array[6]))
            return R.array.addr1_7;

        if (btAddr1String.equals(array[7]))
            return R.array.addr1_8;

        if (btAddr1String.equals(array[8]))
            return R.array.addr1_9;

        if (btAddr1String.equals(array[9]))
            return R.array.addr1_10;

        if (btAddr1String.equals(array[10]))
            return R.array.addr1_11;

        if (btAddr1String.equals(array[11]))
            return R.array.addr1_12;

        if (btAddr1String.equals(array[12]))
            return R.array.addr1_13;

        if (btAddr1String.equals(array[13]))
            return R.array.addr1_14;

        if (btAddr1String.equals(array[14]))
            return R.array.addr1_15;

        if (btAddr1String.equals(array[15]))
            return R.array.addr1_16;

        if (btAddr1String.equals(array[16]))
            return R.array.addr1_17;

        if (btAddr1String.equals(array[17]))
            return R.array.addr1_18;

        if (btAddr1String.equals(array[18]))
            return R.array.addr1_19;

        if (btAddr1String.equals(array[19]))
            return R.array.addr1_20;

        if (btAddr1String.equals(array[20]))
            return R.array.addr1_21;

        if (btAddr1String.equals(array[21]))
            return R.array.addr1_22;


        return 0;

    }

    /**
     * Opens a dialog over the strings of arrayResource and writes the confirmed choice into
     * button. Index 0 starts out checked, so confirming without touching the list picks the first
     * entry.
     */
    private void singleChoice(final Button button, final int arrayResource) {

        // A 0 here comes from getAddr2Resource when the county text matched nothing, so no dialog
        // opens.
        if (arrayResource == 0) {
            showToast("請選擇縣市");
            return;
        }

        final String[] array = getResources().getStringArray(arrayResource);

        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(getActivity());
        singleChoiceDialog.setSingleChoiceItems(array, 0, null)
                .setPositiveButton(R.string.okButtonLabel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // The checked position is read when OK is pressed, because the
                                // item listener is null and nothing records taps as they happen.
                                int checkPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                                button.setText(array[checkPosition]);
                                dialog.dismiss();

                                // a new county invalidates the selected district
                                if (arrayResource == R.array.addr1) {
                                    btAddr2.setText("鄉鎮區域");
                                }

                            }
                        }
                ).show();

    }


}
