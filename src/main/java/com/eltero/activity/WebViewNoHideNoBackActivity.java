/*
 * Hides the back control. The back key only steps back through the page's history and never closes
 * the screen, because super.onBackPressed() is not called.
 */
package com.eltero.activity;

import android.os.Bundle;
import android.view.View;

import com.eltero.R;

public class WebViewNoHideNoBackActivity extends WebViewNoHideActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_back).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }
}
