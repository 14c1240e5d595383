/*
 * One process-wide store for the app's saved values, reached through getInstance. init opens the
 * preference file. The calls that take a Context open it themselves if init has not run, while
 * getProgress, setProgress and removeData rely on an earlier init. Every write uses apply, which
 * changes the in-memory values at once and writes them to disk later.
 */
package com.drasadex.anytag_hz.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings in one SharedPreferences file: the first-open flag, the last picture's
 * name, each picture's slider table (keys name_rowcolumn) and the tag passwords (key: the tag's
 * identifier as Arrays.toString).
 */
public class SetOrGetInfo {

    private static final String PREFS_NAME = "anytag_info";
    /**
     * Created when the class loads, so every caller shares the same preferences field.
     */
    private static final SetOrGetInfo INSTANCE = new SetOrGetInfo();

    private SharedPreferences preferences;

    private SetOrGetInfo() {
    }

    public static SetOrGetInfo getInstance() {
        return INSTANCE;
    }

    /** Called by BaseApplication, so that the calls without a Context find the file. */
    public void init(Context context) {
        // The application context is kept rather than the caller's, so holding the preferences
        // does not hold on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs(Context context) {
        if (preferences == null) {
            init(context);
        }
        return preferences;
    }

    /** True until setFirstOpen records that the app has been opened once. */
    public boolean getFirstOpen(Context context, String key) {
        // A key that was never written reads as true, so a fresh install counts as a first open.
        return prefs(context).getBoolean(key, true);
    }

    public void setFirstOpen(Context context, String key, boolean firstOpen) {
        prefs(context).edit().putBoolean(key, firstOpen).apply();
    }

    public String getLastPicName(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public void setLastPicName(Context context, String key, String name) {
        prefs(context).edit().putString(key, name).apply();
    }

    /**
     * One cell of a picture's slider table; 50, the slider's neutral value, when it was never saved
     * (ViewsFragment uses the cells as they are: a contrast of 0 would turn the previews grey).
     */
    public int getProgress(String key) {
        return preferences.getInt(key, 50);
    }

    public void setProgress(String key, int progress) {
        preferences.edit().putInt(key, progress).apply();
    }

    public String getPass(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public void setPass(Context context, String key, String pass) {
        prefs(context).edit().putString(key, pass).apply();
    }

    public void removeData(String key) {
        preferences.edit().remove(key).apply();
    }
}
