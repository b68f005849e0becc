/*
 * Drives the sign-up screens that follow the phone checks: four ID photos, each picked through the
 * image picker, then the address, birthday and emergency contact, and finally the waiting screen.
 * Each test sets the account's status on the test server before opening a screen, and waits for
 * the screen the app should show next. The first test feeds real JPEG files to the picker through
 * a MediaStore content provider and checks that the submitted fields reach the member information.
 * The second test moves the status forward step by step and follows the waiting screen until it
 * gives way to payment.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.GridView;

import com.dravedex.database.EasyDB;
import com.dravedex.image.MultiImageSelectorActivity;
import com.dravedex.image.MultiImageSelectorActivityTest;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Screen;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The documents: four photos from the phone's picker, the contact data, then the wait for staff's review. */
@RunWith(RobolectricTestRunner.class)
public class UserUploadIdPhotoTest {
    private Session session;

    @Before
    public void setUp() throws Exception {
        // A new session per test, stopped again in tearDown, so one test's server status never
        // carries into the next.
        session = Session.start(false);
        // Stores Session.ID under the key ApiTool.X_User, so the screens opened directly by
        // session.open start with that account id already saved.
        EasyDB.putString(ApiTool.X_User, Session.ID);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private void refused(int button, String toast) {
        // Clears the old toasts first; otherwise a toast left from an earlier step could pass the
        // check even when this click raised none.
        ShadowToast.reset();
        Screen.click(session.activity, button);
        // Fails when the click raised no toast, because the latest toast text then differs from
        // the expected one.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Picks the item of the dialog on show and confirms. */
    private static void choose(int position) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().setItemChecked(position, true);
        // The checked list item is read when the positive button is pressed, so the item must be
        // ticked before the press.
        Screen.press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void fourPhotosAndTheContactDataGoToReview() throws Exception {
        // The status is set before the screen opens, so the screen sees it on its first request.
        session.server.setStatus(Session.ID, "C2");
        session.open(new UserUploadIdPhoto());
        String[] photos = new String[4];
        for (int i = 0; i < 4; i++) {
            // Writes four separate 1600 x 1000 JPEGs into the activity's cache directory, so each
            // tile gets a different real file.
            File file = new File(session.activity.getCacheDir(), "document" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(1600, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photos[i] = file.getPath();
        }
        // Registers the test Media provider under MediaStore's authority, so the picker's
        // MediaStore queries in this process return these four paths.
        MultiImageSelectorActivityTest.Media.paths = photos;
        Robolectric.setupContentProvider(MultiImageSelectorActivityTest.Media.class, MediaStore.AUTHORITY);
        int[] tiles = {R.id.flUploadPhoto1, R.id.flUploadPhoto2, R.id.flUploadPhoto3, R.id.flUploadPhoto4};
        for (int i = 0; i < 4; i++) {
            // Runs before each tile is filled, so the refusal is checked with 0, 1, 2 and then 3
            // photos in place; only after the fourth pick does accept go through.
            refused(R.id.btAccept, "請上傳照片");
            Screen.click(session.activity, tiles[i]);
            ShadowActivity.IntentForResult pick = shadowOf(session.activity).getNextStartedActivityForResult();
            // Builds the picker from the very intent the screen started, so it runs with the
            // options the screen asked for.
            MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
            // the camera comes first, then the photos
            ((GridView) picker.findViewById(R.id.libSelectorGrid)).performItemClick(null, i + 1, i + 1);
            // Hands the picker's result code and intent back to the screen, as the system does
            // after a startActivityForResult call.
            shadowOf(session.activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        Screen.click(session.activity, R.id.btAccept);
        // With all four photos set, accept moves on to the contact-data form.
        session.waitFor(UserInformationModify.class);

        // With no county chosen, both accept and the district button give the county toast, so the
        // district list cannot open first.
        refused(R.id.btAccept, "請選擇縣市");
        refused(R.id.btAddr2, "請選擇縣市");
        Screen.click(session.activity, R.id.btAddr1);
        // Index 1 in the county list; the final assertion expects it to be 新北市, and index 2 of the
        // district list to be 中和區.
        choose(1);
        refused(R.id.btAccept, "請選擇鄉鎮區域");
        Screen.click(session.activity, R.id.btAddr2);
        choose(2);
        Screen.type(session.activity, R.id.editAddress, "中山路1號");
        // The refusals follow the form's order of checks: county, district, birthday, then
        // relationship, each reached once the fields before it are filled.
        refused(R.id.btAccept, "請選擇生日");
        Screen.click(session.activity, R.id.btBirthday);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(1990, 4, 6);
        Screen.press(DialogInterface.BUTTON_POSITIVE);
        Screen.type(session.activity, R.id.editEmergencyContact, "王大明");
        Screen.type(session.activity, R.id.editEmergencyPhone, "0922333444");
        refused(R.id.btAccept, "請輸入緊急聯絡人關係");
        Screen.type(session.activity, R.id.autoRelationship, "父子");
        Screen.click(session.activity, R.id.btAccept);
        session.waitFor(UserVerificationLoad.class);
        // Reads the member information the app keeps, joining the fields into one string so a
        // mismatch shows every field at once.
        ResponseMemberInformation.MemberdataBean data = ResponseMemberInformation.instance().getMemberdata();
        assertEquals("C30 新北市 中和區 中山路1號 1990/05/06 王大明 0922333444 父子", data.getStatus() + " " + data.getAddr1()
                + " " + data.getAddr2() + " " + data.getAddr3() + " " + data.getBirthday() + " " + data.getEmergencycontact()
                + " " + data.getEmergencytel() + " " + data.getRelationship());
    }

    @Test
    public void theWaitingScreenFollowsTheReview() throws Exception {
        // The waiting screen is opened with the status the first test ends on.
        session.server.setStatus(Session.ID, "C30");
        session.open(new UserVerificationLoad());
        Screen.click(session.activity, R.id.btContacts);
        Intent dial = shadowOf(session.activity).getNextStartedActivity();
        // The contact button starts a dial intent for the support number rather than calling it.
        assertEquals(Intent.ACTION_DIAL + " tel:0212345678", dial.getAction() + " " + dial.getData());
        session.server.setStatus(Session.ID, "C31");
        // Waits until the member information the app keeps reports C31, which shows that the
        // screen has fetched the changed status.
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                ResponseMemberInformation member = ResponseMemberInformation.instance();
                return member != null && member.getMemberdata().getStatus().equals("C31");
            }
        });
        // At C31 the app still shows the waiting screen; only the move to C4 brings up the payment
        // screen.
        session.waitFor(UserVerificationLoad.class);
        session.server.setStatus(Session.ID, "C4");
        session.waitFor(UserSelectPayment.class);
    }
}
