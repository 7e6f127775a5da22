/*
 * Robolectric tests of the launch path. The splash activity asks StubServer for the app's switch.
 * With isOpen "0" it moves to the main screen after a delay that pausing resets; with "1" it opens
 * a page in the web view that has no back. When the request fails it still reaches the main
 * screen, and the last test checks EventBus tab switching.
 */
package com.eltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.eltero.activities.ActivityNative;
import com.eltero.activity.MainPT1Activity;
import com.eltero.activity.WebViewNoHideNoBackActivity;
import com.eltero.conn.GetAllType;
import com.eltero.fragment.HomeFragment;
import com.eltero.fragment.MineFragment;
import com.eltero.fragment.ResultFragment;
import com.eltero.http.MyCallback;
import com.eltero.model.MessageEvent;
import com.eltero.utils.CommonUtils;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    @Test
    public void openSwitchShowsMainScreenAfterSplash() throws Exception {
        // The name is found by matching this process's pid, and it is the app's package name.
        assertEquals("com.xzyql.zhwey", CommonUtils.getCurrentProcessName(RuntimeEnvironment.getApplication()));
        ActivityController<ActivityNative> controller = Robolectric.buildActivity(ActivityNative.class).setup();
        ActivityNative splash = controller.get();
        ShadowActivity shadow = shadowOf(splash);
        // Waits until the switch answer has posted the delayed move, which shows up as a looper
        // task due more than 2 s ahead.
        TestSupport.waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()
                .compareTo(Duration.ofMillis(SystemClock.uptimeMillis() + 2000)) > 0);
        // Leaving the splash holds the move; coming back starts the 2.5 s again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Pausing after 1 s and then idling 3 s would pass the 2.5 s delay if it were still
        // counting.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadow.getNextStartedActivity());
        controller.resume();
        // 2400 ms after resume is still short of 2.5 s; 200 ms more makes 2600 ms, which passes
        // it, and the main screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainPT1Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself once it has started the main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void closedSwitchOpensServerPage() throws Exception {
        // The StubServer switches table is static and shared, so the finally block sets the value
        // back to "0" for the other tests.
        StubServer.switches.getAsJsonObject("com.xzyql.zhwey").addProperty("isOpen", "1");
        try {
            ShadowActivity shadow = shadowOf(Robolectric.setupActivity(ActivityNative.class));
            TestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(WebViewNoHideNoBackActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("http://m.example.com/lottery/", intent.getStringExtra("url"));
            // The web view receives the page address and a title as extras.
            assertEquals("彩票开奖查询", intent.getStringExtra("title"));
        } finally {
            StubServer.switches.getAsJsonObject("com.xzyql.zhwey").addProperty("isOpen", "0");
        }
    }

    /** Nothing listens on a closed port, and a server with no pages answers every request with 404. */
    @Test
    public void failedRequestsReachTheirCallbacks() throws Exception {
        // Binding port 0 gets a free port, and closing it leaves a port that nothing listens on.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // No context is created, so this server answers every request with 404.
        HttpServer notFound = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        notFound.start();
        for (int port : new int[] {closed.getLocalPort(), notFound.getAddress().getPort()}) {
            // The block runs through proxyTo once for each port: one port refuses connections and
            // the other answers 404.
            TestSupport.proxyTo(port, () -> {
                ShadowActivity shadow = shadowOf(Robolectric.setupActivity(ActivityNative.class));
                TestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
                // A failed switch request still leads to the main screen instead of leaving the
                // app on the splash.
                assertEquals(MainPT1Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
                List<String> errors = new ArrayList<>();
                // A direct GetAllType request must also end in onFail, and the list records the
                // message.
                new GetAllType(new MyCallback<GetAllType.Info>() {
                    @Override
                    public void onSuccess(GetAllType.Info info) {
                    }

                    @Override
                    public void onFail(String error) {
                        errors.add(error);
                    }
                }).execute();
                TestSupport.waitFor(() -> !errors.isEmpty());
                return null;
            });
        }
        // Stops the server without waiting for running exchanges.
        notFound.stop(0);
    }

    @Test
    public void mainChangeEventSwitchesTab() {
        MainPT1Activity main = Robolectric.setupActivity(MainPT1Activity.class);
        // "main_change" with 2 shows the Mine tab and hides Home; with 4 it shows Result and hides
        // Mine.
        EventBus.getDefault().post(new MessageEvent("main_change", 2));
        assertTrue(TestSupport.fragment(main, MineFragment.class).isVisible());
        assertTrue(TestSupport.fragment(main, HomeFragment.class).isHidden());
        EventBus.getDefault().post(new MessageEvent("main_change", 4));
        assertTrue(TestSupport.fragment(main, ResultFragment.class).isVisible());
        assertTrue(TestSupport.fragment(main, MineFragment.class).isHidden());
        // A tab tap returns to Home after events have moved away from it.
        main.findViewById(R.id.tv_tab_home).performClick();
        assertTrue(TestSupport.fragment(main, HomeFragment.class).isVisible());
    }
}
