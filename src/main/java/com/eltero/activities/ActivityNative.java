/*
 * Acts as a launch screen that sends this process name and version code through GetUrl and lets
 * the reply choose the next screen. An isOpen of "0" schedules MainPT1Activity after 2.5 seconds,
 * any other value opens WebViewNoHideNoBackActivity with the returned url, and a failed request
 * opens MainPT1Activity at once. The handler and runnable are shared with onResume and onPause, so
 * the delay stops and restarts with the activity.
 */
package com.eltero.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.eltero.R;
import com.eltero.activity.MainPT1Activity;
import com.eltero.activity.WebViewNoHideNoBackActivity;
import com.eltero.conn.GetUrl;
import com.eltero.http.MyCallback;
import com.eltero.utils.CommonUtils;

import java.lang.reflect.Field;

public class ActivityNative extends AppCompatActivity {
    private Handler handler=new Handler();
    private Runnable runnable;
    /**
     * Created as a field so the callback can reach handler and runnable; no request is made until
     * onCreate calls execute.
     */
    private GetUrl getUrl =new GetUrl(new MyCallback<GetUrl.Info>() {
        @Override
        public void onSuccess(GetUrl.Info info) {
            if (info.isOpen.equals("0")) {
                handler.postDelayed(runnable = new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(ActivityNative.this,MainPT1Activity.class));
                        finish();
                    }
                }, 2500);
            }else{
                // This branch never calls finish, so this screen stays beneath the web page.
                startActivity(new Intent(ActivityNative.this,WebViewNoHideNoBackActivity.class)
                        .putExtra("title",getResources().getString(R.string.app_name))
                .putExtra("url",info.url));

            }

        }

        @Override
        public void onFail(String error) {
            startActivity(new Intent(ActivityNative.this,MainPT1Activity.class));
            finish();
        }
    });
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // On Android N and later, reflection sets a hidden DecorView field holding the status
        // bar's semi-transparent tint to transparent; any failure is swallowed and only that tint
        // is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {}
        }
        getUrl.packageName= CommonUtils.getCurrentProcessName(this);
        getUrl.versionCode=String.valueOf(CommonUtils.getVersionCode(this));
        getUrl.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // runnable stays null until a success with isOpen "0"; re-posting restarts the full 2500
        // ms wait, e.g. leaving at 2 s and returning waits another 2.5 s.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 2500);
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(runnable);
        super.onPause();
    }
}
