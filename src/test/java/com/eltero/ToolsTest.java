/*
 * Robolectric tests of the tool screens against the local server: the shake picker, the three draw
 * analyses, the toast for an unknown lottery code and the policy news list. Screens opened from
 * the home page are built from the intent MainPT1Activity starts on a click, so routing and extras
 * are covered too. The analysis test fetches the draws itself through GetDuoQi and recomputes
 * every expected row.
 */
package com.eltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltero.activity.AvgAnalysisActivity;
import com.eltero.activity.CodeRateActivity;
import com.eltero.activity.MainPT1Activity;
import com.eltero.activity.ParityTrendActivity;
import com.eltero.activity.PolicyActivity;
import com.eltero.activity.ShockActivity;
import com.eltero.activity.WebViewActivity;
import com.eltero.conn.GetDuoQi;
import com.eltero.http.MyCallback;
import com.eltero.model.TicketOpenData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private SensorManager sensors;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    @Test
    public void shakePicksSsqSetOnlyWhileOn() {
        ActivityController<ShockActivity> shock = Robolectric.buildActivity(ShockActivity.class, fromHome(R.id.lin_home_4));
        sensors = (SensorManager) shock.get().getSystemService(ShockActivity.SENSOR_SERVICE);
        // Added before setup so the sensor already exists when the activity is created and
        // resumed.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        RecyclerView balls = (RecyclerView) shock.setup().get().findViewById(R.id.rv_shock_num);
        assertEquals("请先在\"我的\"中打开摇一摇", ((TextView) shock.get().findViewById(R.id.tv_shock_tip)).getText().toString());
        shake(30);
        assertEquals(0, balls.getAdapter().getItemCount());

        // Pausing must unregister the listener, and the preference turned on while paused must be
        // in effect after resume.
        shock.pause();
        assertFalse(shadowOf(sensors).hasListener(shock.get()));
        MainApplication.Preferences.saveIsYaoyiyao(true);
        shock.resume();
        // Plain gravity on z counts as no shake, while 30 does.
        shake(SensorManager.GRAVITY_EARTH);
        assertEquals(0, balls.getAdapter().getItemCount());
        shake(30);
        assertEquals(7, balls.getChildCount());
        // Each of the six red balls must be two digits, above the previous one (starting from 00)
        // and at most 33, so ascending order and no repeats are checked together. The seventh,
        // blue, runs from 01 to 16.
        String last = "00";
        for (int i = 0; i < 6; i++) {
            String ball = ((TextView) balls.getChildAt(i)).getText().toString();
            assertTrue(ball.matches("[0-3]\\d") && ball.compareTo(last) > 0 && ball.compareTo("33") <= 0);
            last = ball;
        }
        assertTrue(((TextView) balls.getChildAt(6)).getText().toString().matches("0[1-9]|1[0-6]"));
        // Tones play only after the voice preference is on, one per shake.
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        MainApplication.Preferences.saveIsVoice(true);
        shake(30);
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void analysesMatchTheServedDraws() throws Exception {
        List<TicketOpenData> draws = new ArrayList<>();
        GetDuoQi getDuoQi = new GetDuoQi(new MyCallback<GetDuoQi.Info>() {
            @Override
            public void onSuccess(GetDuoQi.Info info) {
                draws.addAll(info.mList);
            }

            @Override
            public void onFail(String error) {
            }
        });
        getDuoQi.code = "ssq";
        getDuoQi.execute();
        TestSupport.waitFor(() -> !draws.isEmpty());
        List<String> avg = new ArrayList<>();
        List<String> parity = new ArrayList<>();
        Map<String, Long> counts = new TreeMap<>();
        for (TicketOpenData draw : draws) {
            // Splitting on "," and "+" merges red and blue, so all seven count:
            // 01,02,03,04,05,06+07 averages 4.00 with 4 odd numbers, giving 4:3.
            List<String> nums = Arrays.asList(draw.openCode.split("[,+]"));
            avg.add(draw.expect + "期  平均值 " + String.format("%.2f", nums.stream().mapToInt(Integer::parseInt).average().getAsDouble()));
            long odd = nums.stream().filter(n -> Integer.parseInt(n) % 2 == 1).count();
            parity.add(draw.expect + "期  奇偶比 " + odd + ":" + (7 - odd));
            for (String num : nums) {
                // Each number maps to how many draws contain it, in either part. The TreeMap keeps
                // one entry per number however often it is recomputed.
                counts.put(num, draws.stream().filter(d -> Arrays.asList(d.openCode.split("[,+]")).contains(num)).count());
            }
        }
        Intent ssq = new Intent().putExtra("type", "ssq");
        assertEquals(avg, rows(ssq, AvgAnalysisActivity.class));
        assertEquals(parity, rows(ssq, ParityTrendActivity.class));
        // The stable sort leaves equal counts in the TreeMap's ascending number order, which the
        // screen must match.
        assertEquals(counts.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .map(e -> e.getKey() + "  出现 " + e.getValue() + " 次").collect(Collectors.toList()), rows(ssq, CodeRateActivity.class));
    }

    @Test
    public void unknownCodeShowsServerError() throws Exception {
        Robolectric.buildActivity(CodeRateActivity.class, new Intent().putExtra("type", "nope")).setup();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未知的彩种代码: nope", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void policyListShowsItsChannelAndOpensArticle() throws Exception {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, fromHome(R.id.lin_home_3)).setup().get();
        RecyclerView list = (RecyclerView) policy.findViewById(R.id.rv_ticket);
        // Two rows are expected from the served channel. Clicking the second must open
        // WebViewActivity with that article's url.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        Intent article = shadowOf(policy).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://news.example.com/policy/2.html", article.getStringExtra("url"));
    }

    /**
     * Sets up the home activity, clicks the entry and returns the intent it started, so each
     * screen gets exactly the extras the home page passes.
     */
    private static Intent fromHome(int entry) {
        MainPT1Activity main = Robolectric.setupActivity(MainPT1Activity.class);
        main.findViewById(entry).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Sends one reading with only z set, then idles so whatever the listener posted runs before
     * the assertions.
     */
    private void shake(float z) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder
                .newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{0, 0, z}).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads adapter items rather than child views, so rows that are not laid out still count. The
     * bound allows AvgAnalysisActivity and its subclasses, which share lv_analysis.
     */
    private static List<String> rows(Intent intent, Class<? extends AvgAnalysisActivity> screen) throws InterruptedException {
        ListView list = (ListView) Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.lv_analysis);
        TestSupport.waitFor(() -> list.getCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add((String) list.getItemAtPosition(i));
        }
        return rows;
    }
}
