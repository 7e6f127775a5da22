/*
 * Title-less dialog that shows one message and closes when its OK view is tapped. Callers
 * construct it, call setTip, and then show it.
 */
package com.eltero.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.eltero.R;

public class TipDialog extends Dialog {
    private TextView tv_tip;

    public TipDialog(Context context) {
        super(context);
        // The feature has to be requested before setContentView, because the window refuses it
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        findViewById(R.id.tv_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTip(String tip) {
        tv_tip.setText(tip);
    }
}
