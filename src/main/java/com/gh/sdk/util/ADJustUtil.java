/*
 * A single instance, created eagerly, passes a push token and the caller's context straight on to
 * the Adjust SDK.
 */
package com.gh.sdk.util;

import android.content.Context;

import com.adjust.sdk.Adjust;

/** The SDK's way to Adjust. */
public class ADJustUtil {
    private static final ADJustUtil INSTANCE = new ADJustUtil();

    public static ADJustUtil getInstance() {
        return INSTANCE;
    }

    /** Adjust tracks uninstalls through the push token. */
    public void setUninstallPushToken(Context context, String token) {
        Adjust.setPushToken(token, context);
    }
}
