/*
 * Opens the news list as a logged-in member, opens one item and checks its title, date, text and
 * image. The image must be scaled to the server picture's 360 x 200 proportions.
 */
package com.dravedex.ksgcarshare.screen.user.news;

import android.widget.ImageView;
import android.widget.TextView;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.screen.user.ActiveMember;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserNewsListTest {
    private ActiveMember member;

    @After
    public void tearDown() {
        member.session.stop();
    }

    @Test
    public void listsTheNewsAndShowsOneWithItsImage() throws Exception {
        member = ActiveMember.start();
        member.home();
        member.open(R.id.tvNewsList, UserNewsList.class);
        // Waits for another item's row as well, so the list is checked to show more than the one
        // opened.
        member.row("春季儲值優惠");
        // Clicks the whole row, found by walking up from the title's view, not just the text.
        ActiveMember.click(member.row("新站點啟用：臺中車站"));
        member.session.waitFor(NewsDetail.class);
        assertEquals("新站點啟用：臺中車站", member.text(R.id.tvTitle));
        assertEquals("2024/03/01 10:00:00", member.text(R.id.tvDate));
        assertEquals("臺中車站站點正式啟用，歡迎會員預約使用。", member.text(R.id.tvContent));
        final ImageView image = member.session.activity.findViewById(R.id.ivImage);
        // Integer check: a width of 720 needs a height of exactly 400, since 400 × 360 = 144000 =
        // 720 × 200.
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // the server's 360 x 200 picture, fitted to the screen's width
                return image.getDrawable() != null && image.getHeight() * 360 == image.getWidth() * 200;
            }
        });
    }
}
