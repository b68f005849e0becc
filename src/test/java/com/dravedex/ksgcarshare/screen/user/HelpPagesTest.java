/*
 * Logs in a full member through ActiveMember, opens the member screen and visits the instructions,
 * the FAQ and the privacy policy in turn. Between them it presses back and waits for UserDetail,
 * because each open clicks a view on that screen.
 */
package com.dravedex.ksgcarshare.screen.user;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.screen.user.instructions.Instructions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {
    private ActiveMember member;

    @After
    public void tearDown() {
        member.session.stop();
    }

    @Test
    public void opensTheInstructionsTheFaqAndThePrivacyPolicy() throws Exception {
        member = ActiveMember.start();
        member.home();
        member.open(R.id.tvInstructions, Instructions.class);
        final ViewPager pager = member.session.activity.findViewById(R.id.viewPager);
        // Waits until the first page holds an image with its drawable set, not just an empty child
        // view.
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                ImageView page = pager.getChildCount() == 0 ? null : (ImageView) pager.getChildAt(0);
                return page != null && page.getDrawable() != null;
            }
        });
        TabLayout tabs = member.session.activity.findViewById(R.id.tabLayout);
        // Three tabs; selecting the one at index 2 must move the pager to page 2, which shows that
        // the tabs drive the pager.
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());

        member.session.activity.onBackPressed();
        member.session.waitFor(UserDetail.class);
        member.open(R.id.tvFAQ, UserFAQList.class);
        // The FAQ screen counts as loaded once some view shows this question.
        member.shown("如何還車？");

        member.session.activity.onBackPressed();
        member.session.waitFor(UserDetail.class);
        member.open(R.id.tvPrivacyPolicy, UserPrivacyPolicy.class);
        // The policy text arrives after the screen opens, so the test waits for it before checking
        // for the service e-mail address.
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return member.text(R.id.tvPrivacyPolicy).contains("個人資料");
            }
        });
        assertTrue(member.text(R.id.tvPrivacyPolicy).contains("service@example.com"));
    }
}
