package com.weltatia.ftadvancedlite;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which cannot be had here: it writes each tracked profile
 * to the log, under the plug-in's tag.
 */
public class Analytics {
    private static Analytics instance;

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void track(String profile) {
        Log.i("Advanced LT FIAT", "Analytics: " + profile);
    }
}
