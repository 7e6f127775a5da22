package com.eltero.activity;

import com.eltero.app.MyActivity;

public class SkillListActivity extends MyActivity {
}
