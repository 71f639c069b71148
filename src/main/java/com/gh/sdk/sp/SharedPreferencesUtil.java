/*
 * Keeps a few first-run and feature flags, plus one stored key, in a private SharedPreferences
 * file named gh_sp_file. Each setter commits immediately through one shared editor.
 */
package com.gh.sdk.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editor;

    private String FILE_NAME = "gh_sp_file";
    /**
     * The two flag keys are private, while the other three keys are public static so other code
     * can use the same key strings.
     */
    private String HAS_FIREBASE = "hasFirebase";
    private String HAS_BUGLY = "hasBugly";
    public static String OPEN_FIRST = "openFirst";
    public static String ADJUST_KEY = "adjust_key";
    public static String GD_FIRST_OPEN = "gd_first_open";


    public SharedPreferencesUtil(Context context) {
        mSharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    public boolean isHasFirebase() {
        return mSharedPreferences.getBoolean(HAS_FIREBASE, false);
    }

    public void setHasFirebase(boolean hasFirebase) {
        editor.putBoolean(HAS_FIREBASE, hasFirebase);
        editor.commit();
    }

    public boolean isHasBugly() {
        return mSharedPreferences.getBoolean(HAS_BUGLY, false);
    }

    public void setHasBugly(boolean hasBugly) {
        editor.putBoolean(HAS_BUGLY, hasBugly);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install reads as a first open until setOpenFirst(false) is
     * stored.
     */
    public boolean isOpenFirst() {
        return mSharedPreferences.getBoolean(OPEN_FIRST, true);
    }

    public void setOpenFirst(boolean openFirst) {
        editor.putBoolean(OPEN_FIRST, openFirst);
        editor.commit();
    }

    public String getAdjustKey() {
        // Null until a key has been stored.
        return mSharedPreferences.getString(ADJUST_KEY, null);
    }

    public void setAdjustKey(String key){
        editor.putString(ADJUST_KEY, key);
        editor.commit();
    }

    /**
     * Unlike isOpenFirst, this first-open flag defaults to false.
     */
    public boolean getGdFirstOpen() {
        return mSharedPreferences.getBoolean(GD_FIRST_OPEN, false);
    }

    public void setGdFirstOpen(boolean gd_first_open) {
        editor.putBoolean(GD_FIRST_OPEN, gd_first_open);
        editor.commit();
    }

}
