/*
 * Reads and writes booleans in the app's default shared preferences, a different file from the one
 * WallpaperPrefs uses.
 */
package com.torvelin.luncherioss.ioswallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DefaultPrefs {

    SharedPreferences preferences;

    public DefaultPrefs(Context context)
    {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
    public void putBoolean(String key, Boolean value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        // commit writes synchronously, so the value is saved when this returns; the Boolean is
        // unboxed, so null fails.
        editor.putBoolean(key, value).commit();
    }
    public boolean getBoolean(String key, Boolean value)
    {
        return preferences.getBoolean(key, value);
    }
}
