/*
 * Checks that the profile form starts with the address and contact that ActiveMember's sign-up
 * sent, and that an edit reaches the server. The test changes the county, is refused until a
 * district is picked, saves, and then reads the member information back from the server.
 */
package com.dravedex.ksgcarshare.screen.user;

import android.widget.TextView;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserCommonModifyTest {
    private ActiveMember member;

    @After
    public void tearDown() {
        member.session.stop();
    }

    private TextView view(int id) {
        return (TextView) member.session.activity.findViewById(id);
    }

    @Test
    public void showsTheProfileAndSendsTheChange() throws Exception {
        member = ActiveMember.start();
        member.home();
        member.open(R.id.ivEditUser, UserModify.class);
        member.open(R.id.tvCommonModify, UserCommonModify.class);
        // Waits for the street field, which is filled from the server; the remaining fields are
        // then asserted at once.
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return view(R.id.editAddr3).getText().toString().equals("忠孝西路一段49號");
            }
        });
        assertEquals("臺北市", view(R.id.btAddr1).getText().toString());
        assertEquals("中正區", view(R.id.btAddr2).getText().toString());
        assertEquals("王大明", view(R.id.editEmergencyContact).getText().toString());

        // a new county wants a new district
        member.click(R.id.btAddr1);
        // Index 1 of the county list; the final check expects it to be 新北市.
        ActiveMember.choose(1, "確定");
        // Changing the county clears the district back to its placeholder, so the old 中正區 cannot
        // be saved with the new county.
        assertEquals("鄉鎮區域", view(R.id.btAddr2).getText().toString());
        member.click(R.id.btAccept);
        assertEquals("請選擇鄉鎮區域", ShadowToast.getTextOfLatestToast());
        member.click(R.id.btAddr2);
        // Index 0 of the new district list, expected to be 板橋區.
        ActiveMember.choose(0, "確定");
        view(R.id.editAddr3).setText("文化路一段188號");
        view(R.id.editBusinessId).setText("12345675");
        member.click(R.id.btAccept);
        // A saved change returns to UserModify with the success toast.
        member.session.waitFor(UserModify.class);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Asks the server directly instead of reading the form, so the check proves the change was
        // stored.
        ResponseMemberInformation.MemberdataBean data = ActiveMember.call(new ActiveMember.Call<ResponseMemberInformation>() {
            public void run() {
                member.api.getMemberInformation(this);
            }
        }).getMemberdata();
        assertEquals("新北市板橋區文化路一段188號", data.getAddr1() + data.getAddr2() + data.getAddr3());
        assertEquals("12345675", data.getBusinessid());
        // The emergency contact was not edited, so it keeps its sign-up value.
        assertEquals("王大明", data.getEmergencycontact());
    }
}
