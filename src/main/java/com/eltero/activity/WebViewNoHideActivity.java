/*
 * Shows the page given in the "url" extra under a title bar. The bar's text comes from the "title"
 * extra, and its back control closes the screen. Subclasses change views only after
 * super.onCreate, because the layout is inflated here.
 */
package com.eltero.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eltero.R;
import com.eltero.app.MyActivity;

public class WebViewNoHideActivity extends MyActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.web_view);
        // JavaScript is turned on for the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links open inside this WebView instead of being passed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
