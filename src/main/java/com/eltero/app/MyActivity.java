/*
 * A base activity that stores itself in context during onCreate. Subclasses and their anonymous
 * listeners use this field, which is null until super.onCreate has run.
 */
package com.eltero.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MyActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
}
