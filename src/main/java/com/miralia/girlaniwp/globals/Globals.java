/*
 * Static helpers that store and read four values in the single private SharedPreferences file
 * "appOpenCountingFile": an open counter, a rated flag, a popup flag and a week-date string. Each
 * call fetches the file again from the given Context, so no call depends on an earlier one.
 * Setters write with commit, which blocks until the write finishes. Getters fall back to their
 * defaults when a key has never been written.
 */
package com.miralia.girlaniwp.globals;

import android.content.Context;
import android.content.SharedPreferences;

public class Globals {

    /**
     * These static handles only hold the last fetched file; every method reassigns its handle
     * before using it, and all four point to the same file.
     */
    static SharedPreferences sharedPreferencesAppOpen;
    static SharedPreferences sharedPreferencesIsRate;
    static SharedPreferences sharedPreferencesPopupOpen;
    static SharedPreferences sharedpreferencesWeekDate;
    /**
     * App open count function
     */
    public static void setAppOpenCounting(final Context context, int appOpenCount) {
        // Reopening the file on every call means a setter works with any Context, even before any
        // getter has run.
        sharedPreferencesAppOpen = context.getSharedPreferences("appOpenCountingFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencesAppOpen.edit();
        editor.putInt("appOpenCounting", appOpenCount);
        // commit writes synchronously on the calling thread; its boolean result is ignored, so a
        // failed write goes unreported.
        editor.commit();
    }

    public static int getAppOpenCounting(Context context){
        sharedPreferencesAppOpen = context.getSharedPreferences("appOpenCountingFile", Context.MODE_PRIVATE);
        // Returns 0 until setAppOpenCounting has run once.
        return sharedPreferencesAppOpen.getInt("appOpenCounting", 0);
    }

    /**
     * isRate function
     * */
    public static void setRated(Context context, boolean isRated){
        sharedPreferencesIsRate = context.getSharedPreferences("appOpenCountingFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencesIsRate.edit();
        editor.putBoolean("isRate", isRated);
        editor.commit();
    }

    public static boolean isRated(Context context){
        sharedPreferencesIsRate = context.getSharedPreferences("appOpenCountingFile", Context.MODE_PRIVATE);
        // Returns false until setRated stores a value.
        return sharedPreferencesIsRate.getBoolean("isRate", false);
    }


    /**
     * Popup open function
     */
    public static void setPopupOpen(Context context, boolean isPopupOpen) {
        sharedPreferencesPopupOpen = context.getSharedPreferences("appOpenCountingFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencesPopupOpen.edit();
        editor.putBoolean("isPopupOpen", isPopupOpen);
        editor.commit();
    }

    public static boolean isPopupOpen(Context context){
        sharedPreferencesPopupOpen = context.getSharedPreferences("appOpenCountingFile", Context.MODE_PRIVATE);
        // Uses the same file as the counter, under its own key, and defaults to false.
        return sharedPreferencesPopupOpen.getBoolean("isPopupOpen", false);
    }


    /**
     * Week date function
     */
    public static void setWeekDate(Context context, String weekDate) {
        sharedpreferencesWeekDate = context.getSharedPreferences("appOpenCountingFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferencesWeekDate.edit();
        editor.putString("weekDate", weekDate);
        editor.commit();
    }

    public static String getWeekDate(Context context){
        sharedpreferencesWeekDate = context.getSharedPreferences("appOpenCountingFile", Context.MODE_PRIVATE);
        return sharedpreferencesWeekDate.getString("weekDate", "");
    }
}
