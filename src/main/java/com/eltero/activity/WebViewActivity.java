/*
 * The same web page screen, with the whole title bar hidden after the parent has inflated the
 * layout.
 */
package com.eltero.activity;

import android.os.Bundle;
import android.view.View;

import com.eltero.R;

public class WebViewActivity extends WebViewNoHideActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.fl_title).setVisibility(View.GONE);
    }
}
