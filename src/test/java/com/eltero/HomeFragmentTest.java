/*
 * Robolectric tests of the home tab of MainPT1Activity. They cover the latest draw and news list
 * loaded from StubServer, opening an article, changing lottery, banner taps, and the countdown to
 * the next refresh. Each test starts from TestSupport.start and uses TestSupport.waitFor wherever
 * data arrives off the main thread.
 */
package com.eltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eltero.activity.MainPT1Activity;
import com.eltero.activity.WebViewActivity;
import com.eltero.fragment.MineFragment;
import com.eltero.fragment.ResultFragment;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    @Test
    public void showsDrawAndNewsOpensArticleAndChangesLottery() throws Exception {
        MainPT1Activity main = Robolectric.setupActivity(MainPT1Activity.class);
        TextView type = (TextView) main.findViewById(R.id.tv_ticket_type);
        RecyclerView news = (RecyclerView) main.findViewById(R.id.rv_home);
        // Both the type label and the three news rows load asynchronously, so the test waits for
        // both before reading either.
        TestSupport.waitFor(() -> type.getText().length() > 0 && news.getAdapter().getItemCount() == 3);
        // The label holds the name followed by 第, and the issue sits in its own view as eight
        // digits and 期.
        assertEquals("北京PK拾第", type.getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.tv_new_expert)).getText().toString().matches("\\d{8}期"));
        // The draw shown has ten balls.
        assertEquals(10, ((RecyclerView) main.findViewById(R.id.rv_new_num)).getChildCount());
        assertEquals(3, news.getChildCount());
        // Row 1 is the second article, so its address is the one expected in the started web view.
        news.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://news.example.com/home/2.html", intent.getStringExtra("url"));

        main.findViewById(R.id.lin_ticket_change).performClick();
        // Changing lottery picks another type rather than a fixed one, so the test only checks
        // that it is one of the seven others.
        TestSupport.waitFor(() -> !type.getText().toString().equals("北京PK拾第"));
        assertTrue(Arrays.asList("超级大乐透第", "七星彩第", "排列三第", "排列五第", "双色球第", "福彩3D第", "七乐彩第")
                .contains(type.getText().toString()));
    }

    @Test
    public void bannerTapReportsShownPageAndTurns() {
        MainPT1Activity main = Robolectric.setupActivity(MainPT1Activity.class);
        View banner = main.findViewById(R.id.convenientBanner_home_top);
        // Each tap acts on the banner page currently shown: the first page opens the Mine tab.
        banner.performClick();
        assertTrue(TestSupport.fragment(main, MineFragment.class).isVisible());
        // Two seconds on the main looper let the banner turn to its next page, and tapping that
        // page opens the Result tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        banner.performClick();
        assertTrue(TestSupport.fragment(main, ResultFragment.class).isVisible());
    }

    /** HomeFragment reads System.currentTimeMillis, which follows SystemClock only in an instrumented package. */
    @Test
    @Config(instrumentedPackages = "com.eltero.fragment")
    public void countdownRunsToTheNextRefresh() {
        // The first tick comes some milliseconds after the start: one second under the countdown.
        assertEquals("1:37:19", countdownAt(7, 30, 0));
        assertEquals("0:4:19", countdownAt(9, 3, 10));
        assertEquals("0:4:29", countdownAt(14, 12, 30));
        // Once that runs out, the next countdown is the five-minute period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(275));
        // From 0:4:29 the countdown runs out after about 270 s. Idling 275 s lands 5 s into the
        // next 300 s period, leaving 295 s, shown as 0:4:55.
        assertEquals("0:4:55", countdown());
    }

    /**
     * Holds the activity built by the last countdownAt call; countdown reads it, so countdownAt
     * must run first.
     */
    private MainPT1Activity main;

    private String countdownAt(int hour, int minute, int second) {
        // The wall time is built in the default zone, so the hour, minute and second match what
        // the screen's clock sees.
        SystemClock.setCurrentTimeMillis(LocalDateTime.of(2030, 1, 1, hour, minute, second)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        // A fresh activity is built for each time, so its countdown starts from the clock just
        // set.
        main = Robolectric.setupActivity(MainPT1Activity.class);
        return countdown();
    }

    private String countdown() {
        // Joins the three fields as hours:minutes:seconds; the fields have no leading zeros, as in
        // 0:4:19.
        return ((TextView) main.findViewById(R.id.tv_time_hour)).getText() + ":"
                + ((TextView) main.findViewById(R.id.tv_time_minute)).getText() + ":"
                + ((TextView) main.findViewById(R.id.tv_time_second)).getText();
    }
}
