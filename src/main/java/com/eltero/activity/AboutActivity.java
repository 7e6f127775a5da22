/*
 * Shows the about screen: a title and one line with the app's version name taken from BuildConfig.
 */
package com.eltero.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.eltero.BuildConfig;
import com.eltero.R;
import com.eltero.app.MyActivity;

public class AboutActivity extends MyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CompanyIntroduceActivity uses the same layout, so both screens need tv_title and
        // tv_about.
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.tv_title)).setText("关于");
        ((TextView) findViewById(R.id.tv_about)).setText("版本 " + BuildConfig.VERSION_NAME);
    }
}
