package com.eltero.myUtils;

import android.content.Context;

public class DataCleanManager {
    public static void clearAllCache(Context context) {
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        return "";
    }
}
