/*
 * Opens the station list from the map at Banqiao, checks that stations come nearest first with
 * free cars and distances, narrows them by keyword and then by county, and opens the chosen
 * station back on the map. rows waits for the adapter count and enough laid-out rows before
 * reading them.
 */
package com.dravedex.ksgcarshare.screen.parkList;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dravedex.ksgcarshare.MapUser;
import com.dravedex.ksgcarshare.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ParkListTest {
    private MapUser user;

    @After
    public void tearDown() {
        user.stop();
    }

    /** Once the list holds count stations: name, free cars and distance of the first (up to) three. */
    private String rows(final int count) throws Exception {
        final RecyclerView list = MapUser.find(user.screen().getView(), RecyclerView.class);
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Both are needed: the adapter may hold its items before rows are laid out, and
                // only up to three rows are read, so six stations need three children.
                return list.getAdapter().getItemCount() == count && list.getChildCount() >= Math.min(count, 3);
            }
        });
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < Math.min(count, 3); i++) {
            text.append(user.text(list.getChildAt(i), R.id.tvParkName)).append(' ')
                    .append(user.text(list.getChildAt(i), R.id.tvParkCarCount)).append(' ')
                    .append(user.text(list.getChildAt(i), R.id.tvParkDistance)).append('\n');
        }
        return text.toString();
    }

    @Test
    public void findsStationsNearestFirstAndOpensOneOnTheMap() throws Exception {
        user = MapUser.start(MapUser.BANQIAO);
        user.map();
        user.click(R.id.flParkList);
        user.waitFor(ParkList.class);
        // Banqiao is first at 0.0 km because the member starts there; six stations in all, three
        // of them read.
        assertEquals("板橋車站(預約站點) 可用車輛：2 0.0公里\n臺北車站(一般站點) 可用車輛：2 6.55公里\n"
                + "臺北市政府(固定站點) 可用車輛：1 10.39公里\n", rows(6));

        // by name, then by county
        EditText keyword = (EditText) user.view(R.id.editKeyword);
        keyword.setText("市政府");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("臺北市政府(固定站點) 可用車輛：1 10.39公里\n", rows(1));
        user.click(R.id.btArea);
        // Item 8 of the county list is picked and confirmed with the positive button, leaving only
        // Taichung's station.
        user.alert().getListView().performItemClick(null, 8, 8);
        user.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("臺中車站(預約站點) 可用車輛：1 125.22公里\n", rows(1));

        // the station on the map
        user.click(MapUser.find(user.screen().getView(), RecyclerView.class).getChildAt(0));
        // marker is expected to find the station's marker once the map has opened.
        user.marker("臺中車站");
    }
}
