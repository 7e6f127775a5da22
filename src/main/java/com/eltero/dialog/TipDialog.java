package com.eltero.dialog;

import android.app.Dialog;
import android.content.Context;

public class TipDialog extends Dialog {
    public TipDialog(Context context) {
        super(context);
    }

    public void setTip(String tip) {
    }
}
