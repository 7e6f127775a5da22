/*
 * Creates two app-wide helpers when the process starts and keeps them in static fields. One wraps
 * the private "eltero" SharedPreferences store, which holds a collection saved as a JSON string
 * and two on/off switches. The other scales the fixed pixel sizes of a view tree by the ratio of
 * the real screen width to a 360dp design width. Both fields stay null until onCreate runs, so
 * other code must read them only after the Application object exists.
 */
package com.eltero;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MainApplication extends Application {
    /**
     * Set once in onCreate. ShockActivity reads the shake and voice switches from it on every
     * sensor event.
     */
    public static Preferences Preferences;
    public static ScaleScreenHelper ScaleScreenHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // MODE_PRIVATE keeps the store readable only by this app. Every Preferences method reads
        // or writes this one store.
        Preferences = new Preferences(getSharedPreferences("eltero", MODE_PRIVATE));
        ScaleScreenHelper = new ScaleScreenHelper(this, 360);
    }

    public static class Preferences {
        private final SharedPreferences sp;

        Preferences(SharedPreferences sp) {
            this.sp = sp;
        }

        public void saveCollection(String json) {
            // apply() writes in the background and returns at once. A read straight afterwards
            // still sees the new value, because the in-memory copy is updated first.
            sp.edit().putString("collection", json).apply();
        }

        public String readCollection() {
            // The default "[]" means a caller always gets a JSON array to parse, even before
            // anything has been saved.
            return sp.getString("collection", "[]");
        }

        public void saveIsYaoyiyao(boolean on) {
            sp.edit().putBoolean("yaoyiyao", on).apply();
        }

        public boolean readIsYaoyiyao() {
            return sp.getBoolean("yaoyiyao", false);
        }

        public void saveIsVoice(boolean on) {
            sp.edit().putBoolean("voice", on).apply();
        }

        public boolean readIsVoice() {
            return sp.getBoolean("voice", false);
        }
    }

    /** Scales the fixed sizes of a layout drawn for a screen designWidthDp wide to the real screen. */
    public static class ScaleScreenHelper {
        /**
         * The ratio of the real width to the design width, both in dp. It is fixed at
         * construction, so a later change in screen width is not picked up.
         */
        private final float scale;

        ScaleScreenHelper(Context context, int designWidthDp) {
            // The cast to float avoids integer division. With a 411dp-wide screen, 411 / 360f ≈
            // 1.1417, while 411 / 360 would give 1 and scale nothing.
            scale = context.getResources().getConfiguration().screenWidthDp / (float) designWidthDp;
        }

        public View loadView(ViewGroup root) {
            // Sizes are multiplied in place. Passing the same tree twice scales it twice, so 100px
            // becomes about 114 and then about 130.
            scale(root);
            return root;
        }

        private void scale(View view) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                // Only positive sizes are scaled. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
                // negative and stay as they are. For example, a width of 100 at scale 1.1417
                // rounds to 114.
                if (params.width > 0) params.width = Math.round(params.width * scale);
                if (params.height > 0) params.height = Math.round(params.height * scale);
            }
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // getTextSize() returns pixels, so the new size is set in COMPLEX_UNIT_PX. That
                // way the scale factor is applied only once.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // Recurses depth-first, so every descendant under root is scaled, not just the
                // direct children.
                for (int i = 0; i < group.getChildCount(); i++) scale(group.getChildAt(i));
            }
        }
    }
}
