/*
 * Writes verbose log lines under one fixed tag while the static flag is set.
 */
package com.dorvebex;

import android.util.Log;

public class DebugLog {
    public static boolean enabled = true;

    public static void log(String content) {
        if (enabled) {
            Log.v("Unity_", content);
        }
    }
}
