package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Part of the stand-in for the com.bigkoo.convenientbanner library (see ConvenientBanner). */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
