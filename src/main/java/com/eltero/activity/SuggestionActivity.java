package com.eltero.activity;

import com.eltero.app.MyActivity;

public class SuggestionActivity extends MyActivity {
}
