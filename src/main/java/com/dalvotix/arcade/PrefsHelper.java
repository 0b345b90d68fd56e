/*
 * Reads share-related values from the default shared preferences, caching the preferences object
 * in a static field on first use.
 */
package com.dalvotix.arcade;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsHelper {

    private static SharedPreferences prefs;

    public static int getShareCount(Context context) {
        // Reading the count also writes firstFinish as false and commits synchronously, on every
        // call.
        markFirstFinished(context);
        return prefs.getInt("share", 0);
    }

    public static void markFirstFinished(Context context) {
        initPrefs(context);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("firstFinish", false);
        ed.commit();
    }

    private static void initPrefs(Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }
}
