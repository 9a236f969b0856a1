/*
 * Reports the screen width in pixels from the given context's display metrics.
 */
package com.example.util;

import android.content.Context;

public class JsonUtils {
    private Context context;

    public JsonUtils(Context context) {
        this.context = context;
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
