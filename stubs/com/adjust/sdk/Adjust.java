package com.adjust.sdk;

import android.content.Context;

/** Stand-in for the Adjust attribution SDK (an ad service, not reached here): it logs the call. */
public class Adjust {

    /**
     * This only prints, whereas Adjust itself records the token.
     */
    public static void setPushToken(String token, Context context) {
        System.out.println("Adjust push token: " + token);
    }
}
