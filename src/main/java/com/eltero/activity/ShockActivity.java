/*
 * Each time the accelerometer reads a strong enough push, picks six distinct red numbers from
 * 01–33 and one blue from 01–16. It shows them as balls and can beep. The shake and voice switches
 * are read from preferences on every event, so a change made in 我的 takes effect without reopening
 * this screen. The sensor is listened to only between onResume and onPause, and the tone generator
 * is released in onDestroy.
 */
package com.eltero.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.eltero.MainApplication;
import com.eltero.R;
import com.eltero.adapter.TicketSmallNumAdapter;
import com.eltero.app.MyActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ShockActivity extends MyActivity implements SensorEventListener {
    private SensorManager sensorManager;
    private ToneGenerator toneGenerator;
    private TextView tv_tip;
    private TicketSmallNumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shock);
        ((TextView) findViewById(R.id.tv_title)).setText("摇一摇");
        tv_tip = (TextView) findViewById(R.id.tv_shock_tip);
        RecyclerView rv_num = (RecyclerView) findViewById(R.id.rv_shock_num);
        rv_num.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new TicketSmallNumAdapter(context);
        rv_num.setAdapter(adapter);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // 100 is the highest volume ToneGenerator accepts.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tip is read again on every resume, so it updates after the user flips the switch
        // elsewhere and returns.
        tv_tip.setText(MainApplication.Preferences.readIsYaoyiyao() ? "摇一摇手机，随机选一注双色球" : "请先在\"我的\"中打开摇一摇");
        // SENSOR_DELAY_UI is a slow enough rate for a UI reaction. The listener is removed again
        // in onPause.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        toneGenerator.release();
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        // Measures the size of the acceleration vector in m/s². Gravity alone is about 9.8, so the
        // phone must be moved hard. For example, (12, 12, 8) gives about 18.8 and is ignored,
        // while (15, 12, 8) gives about 20.8 and triggers.
        if (!MainApplication.Preferences.readIsYaoyiyao() || Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]) < 20) {
            return;
        }
        List<String> reds = new ArrayList<>();
        for (int i = 1; i <= 33; i++) {
            reds.add(String.format("%02d", i));
        }
        Collections.shuffle(reds);
        // After the shuffle, the first six entries are six distinct numbers. Because they are
        // zero-padded to two digits, sorting them as strings also sorts them by value.
        reds = reds.subList(0, 6);
        Collections.sort(reds);
        // Builds "r1,...,r6+b", which TicketSmallNumAdapter splits at "+" into red and blue balls.
        // nextInt(16) + 1 gives 1 to 16.
        adapter.setData(TextUtils.join(",", reds) + "+" + String.format("%02d", new Random().nextInt(16) + 1));
        if (MainApplication.Preferences.readIsVoice()) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
