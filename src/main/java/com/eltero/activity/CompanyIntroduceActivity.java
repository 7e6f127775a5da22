/*
 * Shows a fixed introduction text from a string resource, using the same layout as the about
 * screen.
 */
package com.eltero.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.eltero.R;
import com.eltero.app.MyActivity;

public class CompanyIntroduceActivity extends MyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.tv_title)).setText("公司介绍");
        ((TextView) findViewById(R.id.tv_about)).setText(R.string.company_introduce);
    }
}
