/*
 * Robolectric tests of draw results: the Result tab with its two lottery pickers, the hot-sale
 * list grouped by kind, and the history screen with its server error path. loaded waits until the
 * first row names the expected lottery, because results arrive asynchronously and the previous
 * lottery may still be on screen.
 */
package com.eltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltero.activity.HistoryActivity;
import com.eltero.activity.HotSaleActivity;
import com.eltero.activity.MainPT1Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    @Test
    public void resultsTabShowsDltThenPickedLotteryAndMarksIt() throws Exception {
        MainPT1Activity main = Robolectric.setupActivity(MainPT1Activity.class);
        main.findViewById(R.id.tv_tab_result).performClick();
        // The Result tab opens on 超级大乐透 and shows ten draws.
        RecyclerView rv = loaded(main, "超级大乐透");
        assertEquals(10, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        assertTrue(text(row, R.id.tv_expect).matches("第\\d{8}期"));
        // Each draw row holds its own list of balls, seven of them here.
        assertEquals(7, ((RecyclerView) row.findViewById(R.id.rv_ball)).getAdapter().getItemCount());

        // lin_fc opens the popup with three choices. Picking the first closes the popup, sets the
        // label to 双色球, and reloads the list.
        main.findViewById(R.id.lin_fc).performClick();
        PopupWindow pop = shadowOf(main.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) pop.getContentView();
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse(pop.isShowing());
        assertEquals("双色球", ((TextView) main.findViewById(R.id.tv_type_now)).getText().toString());
        loaded(main, "双色球");

        main.findViewById(R.id.lin_fc).performClick();
        // Idling lays out the reopened popup so its row colours can be read.
        shadowOf(Looper.getMainLooper()).idle();
        int marked = main.getResources().getColor(R.color.title_color);
        // The current pick, in the first row, is drawn in the title colour and the others are not.
        assertEquals(marked, ((TextView) list.getChildAt(0)).getCurrentTextColor());
        assertNotEquals(marked, ((TextView) list.getChildAt(1)).getCurrentTextColor());
        // Tapping lin_fc again closes its popup before lin_tc opens the other group. The same
        // ListView now shows four entries, so one popup list serves both groups.
        main.findViewById(R.id.lin_fc).performClick();
        main.findViewById(R.id.lin_tc).performClick();
        TestSupport.waitFor(() -> list.getChildCount() == 4);
        assertEquals("超级大乐透", ((TextView) list.getChildAt(0)).getText().toString());
        // 超级大乐透 is not marked while 双色球 is the current pick.
        assertNotEquals(marked, ((TextView) list.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void hotSaleGroupsLotteriesAndOpensHistory() throws Exception {
        HotSaleActivity hot = Robolectric.setupActivity(HotSaleActivity.class);
        RecyclerView rv = (RecyclerView) hot.findViewById(R.id.rv_hot_sale);
        // Eleven items, headers included.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 11);
        // A 5000-pixel square lays out every item, so children can be read by position.
        int size = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY);
        rv.measure(size, size);
        rv.layout(0, 0, 5000, 5000);
        // Child 0 is the 体彩 header and child 6 is the 福彩 header, each a plain TextView; each
        // group's lotteries follow its header.
        assertEquals("体彩", ((TextView) rv.getChildAt(0)).getText().toString());
        assertEquals("北京11选5", text(rv.getChildAt(5), R.id.tv_name));
        assertEquals("福彩", ((TextView) rv.getChildAt(6)).getText().toString());

        rv.getChildAt(0).performClick();
        // Tapping the header row still starts an activity, with type 000.
        assertEquals("000", shadowOf(hot).getNextStartedActivity().getStringExtra("type"));
        // Child 7, the first row under 福彩, opens history for 双色球 with the code ssq.
        rv.getChildAt(7).performClick();
        Intent intent = shadowOf(hot).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ssq", intent.getStringExtra("type"));
        assertEquals("双色球", intent.getStringExtra("name"));
    }

    @Test
    public void historyShowsDrawsOrServerError() throws Exception {
        Intent intent = new Intent().putExtra("type", "qxc").putExtra("name", "七星彩");
        // A known code loads its draws under its name.
        loaded(Robolectric.buildActivity(HistoryActivity.class, intent).setup().get(), "七星彩");

        // putExtra changes the same intent, so only the type becomes 000, and the server's error
        // reaches the user as a toast.
        Robolectric.buildActivity(HistoryActivity.class, intent.putExtra("type", "000")).setup();
        TestSupport.waitFor(() -> "未知的彩种代码: 000".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static RecyclerView loaded(Activity activity, String name) throws Exception {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv_ticket);
        // Rows arrive asynchronously and the previous lottery may still be shown, so the wait also
        // checks the name.
        TestSupport.waitFor(() -> rv.getChildCount() > 0 && text(rv.getChildAt(0), R.id.tv_name).equals(name));
        return rv;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
