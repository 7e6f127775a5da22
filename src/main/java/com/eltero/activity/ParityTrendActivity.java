package com.eltero.activity;

import com.eltero.app.MyActivity;

public class ParityTrendActivity extends MyActivity {
}
