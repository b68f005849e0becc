/*
 * Collects a member's county, district, street address, birthday and emergency contact, and
 * submits them together with four image paths passed in through instance. County and district are
 * picked in single-choice dialogs, and getAddr2Resource chooses the district list from the county
 * button's text. The birthday comes from a date picker and is written into its button as text.
 * updateUser validates every field, calls apiTool.userVerifyUploadImage and then hands off to
 * UserStateTools. A UserStatusUpdate broadcast passes the member status to statusCheck, and the
 * statusC overrides open the next screen.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.receiver.action.CommonValue;
import com.dravedex.ksgcarshare.receiver.action.ReceiverAction;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;

import java.util.Calendar;

public class UserInformationModify extends BaseAppFragment {

    @BindView(R.id.btAddr1)
    Button btAddr1;
    @BindView(R.id.btAddr2)
    Button btAddr2;
    @BindView(R.id.editAddress)
    EditText editAddress;
    @BindView(R.id.btBirthday)
    Button btBirthday;
    @BindView(R.id.editEmergencyContact)
    EditText editEmergencyContact;
    @BindView(R.id.editEmergencyPhone)
    EditText editEmergencyPhone;
    @BindView(R.id.autoRelationship)
    AutoCompleteTextView autoRelationship;
    @BindView(R.id.btAccept)
    Button btAccept;
    Unbinder unbinder;

    /**
     * Stores the four image paths as fragment arguments under CommonValue keys, where updateUser
     * reads them back; unlike fields, arguments survive the fragment being recreated.
     */
    public static UserInformationModify instance(String IdCardImage_FrontPath,
                                                 String IdCardImage_BackPath,
                                                 String DriverLicenseImagePath_Front,
                                                 String DriverLicenseImagePath_Back
    ) {
        Bundle bundle = new Bundle();
        bundle.putString(CommonValue.IdCardImagePath, IdCardImage_FrontPath);
        bundle.putString(CommonValue.IdCardImage2Path, IdCardImage_BackPath);
        bundle.putString(CommonValue.DriverLicenseImagePath, DriverLicenseImagePath_Front);
        bundle.putString(CommonValue.DriverLicenseImage2Path, DriverLicenseImagePath_Back);

        UserInformationModify fragment = new UserInformationModify();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_information_modify, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle("會員聯絡資料");
        setTitleImageResource(R.drawable.ic_members_profile);

        initView();


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Relationship suggestions come from R.array.relation, but the field stays free text;
     * updateUser only requires it to be non-empty.
     */
    private void initView() {
        ArrayAdapter adapter = new ArrayAdapter(getActivity(),
                android.R.layout.simple_dropdown_item_1line,
                getResources()
                        .getStringArray(R.array.relation)
        );
        autoRelationship.setAdapter(adapter);
        autoRelationship.setThreshold(0);
    }

    @OnClick({R.id.btAddr1, R.id.btAddr2, R.id.btBirthday, R.id.btAccept})
    public void onViewClicked(View view) {
        // btAddr2 gets its list from the current county at click time, so the district choices
        // follow whatever btAddr1 shows.
        switch (view.getId()) {
            case R.id.btAddr1:
                singleChoice(btAddr1, R.array.addr1);
                break;
            case R.id.btAddr2:
                singleChoice(btAddr2, getAddr2Resource());
                break;
            case R.id.btBirthday:
                datePicker(btBirthday);
                break;
            case R.id.btAccept:
                updateUser();
                break;
        }
    }

    /**
     * Without arguments, as when the fragment is built with the plain constructor instead of
     * instance, submitting does nothing and shows no message.
     */
    private void updateUser() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // A missing path defaults to an empty string, and the paths themselves are not validated
        // here.
        String idCardImage = bundle.getString(CommonValue.IdCardImagePath, "");
        String idCardImage2 = bundle.getString(CommonValue.IdCardImage2Path, "");
        String driverLicenseImage = bundle.getString(CommonValue.DriverLicenseImagePath, "");
        String driverLicenseImage2 = bundle.getString(CommonValue.DriverLicenseImage2Path, "");


        String addr1 = btAddr1.getText()
                .toString();
        String addr2 = btAddr2.getText()
                .toString();
        String address = editAddress.getText()
                .toString();
        String bday = btBirthday.getText()
                .toString();
        String emergencyContact = editEmergencyContact.getText()
                .toString();
        String emergencyPhone = editEmergencyPhone.getText()
                .toString();
        String relationship = autoRelationship.getText()
                .toString();

        // The buttons carry their selection as text, so a button whose text still equals its
        // literal prompt label counts as not chosen. Checks run in display order, and the first
        // failure shows a toast and stops.
        if (addr1.equals("縣市")) {
            showToast("請選擇縣市");
            return;
        }
        if (addr2.equals("鄉鎮區域")) {
            showToast("請選擇鄉鎮區域");
            return;
        }
        if (address.equals("")) {
            showToast("請輸入地址");
            return;
        }
        if (bday.equals("生日")) {
            showToast("請選擇生日");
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
        if (relationship.equals("")) {
            showToast("請輸入緊急聯絡人關係");
            return;
        }

        // showLoading in initial is paired with cancelLoading in onComplete around this single
        // request, which carries the image paths and all form fields.
        apiTool.userVerifyUploadImage(
                idCardImage, idCardImage2,
                driverLicenseImage, driverLicenseImage2,
                addr1, addr2, address,
                emergencyContact, emergencyPhone, relationship,
                bday, new EasyApiCallback<ResponseKsgBase>() {
                    @Override
                    public void initial() {
                        showLoading();
                    }

                    // Runs whatever rc value comes back; the next step is left to
                    // UserStateTools.UserInformationStatus.
                    @Override
                    public void onCallback(ResponseKsgBase response) {

                        UserStateTools.UserInformationStatus(getActivity(), apiTool);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    //---------------------  廣播  ----------------------
    @Override
    public void onReceiver(String intentAction, Intent intent) {
        // Other broadcast actions are ignored; the status read from the ResponseMemberInformation
        // singleton goes to statusCheck.
        if (intentAction.equals(ReceiverAction.UserStatusUpdate)) {
            statusCheck(ResponseMemberInformation.instance()
                    .getMemberdata()
                    .getStatus());
        }
    }

    /**
     * Opens UserVerificationLoad, the same screen as statusC31.
     */
    @Override
    public void statusC30() {
        AddFragment(new UserVerificationLoad());
    }

    @Override
    public void statusC31() {
//  申請駕照申請狀態審核中  => 等待審核的Fragment
        AddFragment(new UserVerificationLoad());
    }

    @Override
    public void statusC32() {
//        申請駕照申請狀態未通過 => 上傳證件照
        AddFragment(new UserUploadIdPhoto());
    }

    @Override
    public void statusC4() {
        //  尚未填寫支付 => 選擇方式Fragment
        AddFragment(new UserSelectPayment());
    }

    /**
     * Maps the county button's text to its district array by position: entry i of R.array.addr1
     * selects R.array.addr1_(i+1), so the third county gives R.array.addr1_3. Text that matches
     * none of the first 22 entries returns 0, which singleChoice treats as no county chosen. Until
     * it finds a match, the chain reads indexes up to 21, so R.array.addr1 must keep at least 22
     * entries in the same order as the addr1_N arrays.
     */
    private int getAddr2Resource() {
        String addr1 = btAddr1.getText()
                .toString();
        String[] addr1Str = getResources().getStringArray(R.array.addr1);

        if (addr1.equals(addr1Str[0])) {
            return R.array.addr1_1;
        } else if (addr1.equals(addr1Str[1])) {
            return R.array.addr1_2;
        } else if (addr1.equals(addr1Str[2])) {
            return R.array.addr1_3;
        } else if (addr1.equals(addr1Str[3])) {
            return R.array.addr1_4;
        } else if (addr1.equals(addr1Str[4])) {
            return R.array.addr1_5;
        } else if (addr1.equals(addr1Str[5])) {
            return R.array.addr1_6;
        } else if (addr1.equals(addr1Str[6])) {
            return R.array.addr1_7;
        } else if (addr1.equals(addr1Str[7])) {
            return R.array.addr1_8;
        } else if (addr1.equals(addr1Str[8])) {
            return R.array.addr1_9;
        } else if (addr1.equals(addr1Str[9])) {
            return R.array.addr1_10;
        } else if (addr1.equals(addr1Str[10])) {
            return R.array.addr1_11;
        } else if (addr1.equals(addr1Str[11])) {
            return R.array.addr1_12;
        } else if (addr1.equals(addr1Str[12])) {
            return R.array.addr1_13;
        } else if (addr1.equals(addr1Str[13])) {
            return R.array.addr1_14;
        } else if (addr1.equals(addr1Str[14])) {
            return R.array.addr1_15;
        } else if (addr1.equals(addr1Str[15])) {
            return R.array.addr1_16;
        } else if (addr1.equals(addr1Str[16])) {
            return R.array.addr1_17;
        } else if (addr1.equals(addr1Str[17])) {
            return R.array.addr1_18;
        } else if (addr1.equals(addr1Str[18])) {
            return R.array.addr1_19;
        } else if (addr1.equals(addr1Str[19])) {
            return R.array.addr1_20;
        } else if (addr1.equals(addr1Str[20])) {
            return R.array.addr1_21;
        } else if (addr1.equals(addr1Str[21])) {
            return R.array.addr1_22;
        }

        return 0;
    }

    /**
     * The dialog opens on today's date and writes the choice into the given button as
     * year/month/day text, which updateUser later submits as the birthday.
     */
    private void datePicker(final Button button) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        String str = "";

                        // DatePicker months count from 0, so 1 is added, and both month and day
                        // are padded to two digits: year 1990, month 2, day 5 becomes 1990/03/05.
                        month = month + 1;
                        if (month <= 9) {
                            str = year + "/0" + month;
                        } else {
                            str = year + "/" + month;
                        }

                        if (day <= 9) {
                            str = str + "/0" + day;
                        } else {
                            str = str + "/" + day;
                        }

                        button.setText(str);
                    }
                }, year, month, day);

        datePickerDialog.show();
    }

    private void singleChoice(final Button button, final int resource) {

        // getAddr2Resource returns 0 when no county matches, so the district dialog is refused
        // until a county is picked.
        if (resource == 0) {
            showToast("請選擇縣市");
            return;
        }

        final String[] strings = getResources().getStringArray(resource);

        // Item 0 starts checked and no item listener is set, so the position read in the OK
        // handler is a valid index; dismissing without OK leaves the button unchanged.
        new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(strings, 0, null)
                .setPositiveButton(R.string.okButtonLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AlertDialog alertDialog = (AlertDialog) dialog;
                        ListView listView = alertDialog.getListView();
                        int position = listView.getCheckedItemPosition();

                        button.setText(strings[position]);
                        dialog.dismiss();

                        // Picking a county resets the district button to its prompt, so a district
                        // from a previously chosen county cannot be submitted with the new one.
                        if (resource == R.array.addr1) {
                            btAddr2.setText("鄉鎮區域");
                        }
                    }
                })
                .show();
    }
}
