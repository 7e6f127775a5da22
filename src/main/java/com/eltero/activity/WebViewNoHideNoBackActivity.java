package com.eltero.activity;

import com.eltero.app.MyActivity;

public class WebViewNoHideNoBackActivity extends MyActivity {
}
