/*
 * Thin wrapper over one private SharedPreferences file. Each getter and setter reopens the file by
 * its fixed name through the stored Context. Setters save with apply, which writes to disk in the
 * background, though the new value is visible to the next read at once. The public constants are
 * key names for callers to pass as field.
 */
package com.nordedor.podcast.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    public static final String ITEM_PLAYING = "radio_playing";
    public static final String HOME_VIEW = "home_view";

    public static final String FAVORITES_PODCAST_LIST = "favorites_podcast_list";
    public static final String FAVORITES_RADIO_SONGS_LIST = "favorites_radio_list";
    public static final String NOTIFICATION_CANCELLED = "notification_cancelled";
    public static final String DEVICE_IP = "device_ip";

    private static final String MY_PREFS_NAME = "com.nordedor.workoutradio";
    private Context context;

    public Preferences(Context context) {
        this.context = context;
    }

    public void setString(String field, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(field, value);
        editor.apply();
    }

    public String getString(String field) {
        // A missing key returns null, so callers must handle a value that has never been set.
        return context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).getString(field, null);
    }

    public void setInt(String field, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(field, value);
        editor.apply();
    }

    public int getInt(String field) {
        // A missing key returns 1, not 0, so an unset value reads as 1.
        return context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).getInt(field, 1);
    }

    public void setBool(String field, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(field, value);
        editor.apply();
    }

    public boolean getBool(String field) {
        // A missing key returns false, so an unset flag such as NOTIFICATION_CANCELLED reads as
        // not set.
        return context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).getBoolean(field, false);
    }
}
