/*
 * Stores the latest push token in a private SharedPreferences file and reads it back. The
 * constructor opens the file and one editor, and every set reuses that editor. Each set commits at
 * once, so a fresh instance reads the new value straight away.
 */
package com.gh.sdk.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the latest push token in its own file, "gh_firebase_token_sp", in the pattern of
 * SharedPreferencesUtil.
 */
public class FirebaseTokenSharedPreferences {
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor editor;

    private String FILE_NAME = "gh_firebase_token_sp";
    public static String FIREBASE_TOKEN = "firebase_token";

    public FirebaseTokenSharedPreferences(Context context) {
        mSharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    public String getFirebaseToken() {
        // Returns null until a token has been set.
        return mSharedPreferences.getString(FIREBASE_TOKEN, null);
    }

    public void setFirebaseToken(String token) {
        editor.putString(FIREBASE_TOKEN, token);
        // commit writes before it returns, so another instance created right after already sees
        // the token.
        editor.commit();
    }
}
