/*
 * Opens the FAQ list and checks that the first question is shown with its answer.
 */
package com.dravedex.ksgcarshare.screen.user;

import android.widget.TextView;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserFAQListTest {
    private Session session;

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void listsTheQuestionsWithTheirAnswers() throws Exception {
        session = Session.start(true);
        session.open(new UserFAQList());
        // Waits until a question row has been created; findViewById then returns the first row, so
        // both assertions check the first question and its own answer.
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return session.activity.findViewById(R.id.tvQuestion) != null;
            }
        });
        assertEquals("如何取車？", ((TextView) session.activity.findViewById(R.id.tvQuestion)).getText().toString());
        assertEquals("於地圖選擇站點並按下租車，抵達後拍攝車輛照片即可透過藍牙開鎖。",
                ((TextView) session.activity.findViewById(R.id.tvAnswer)).getText().toString());
    }
}
