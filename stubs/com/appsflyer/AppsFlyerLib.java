package com.appsflyer;

import android.content.Context;

/** Stand-in for the AppsFlyer attribution SDK (an ad service, not reached here): it logs the call. */
public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * This only prints, whereas AppsFlyer registers the token.
     */
    public void updateServerUninstallToken(Context context, String token) {
        System.out.println("AppsFlyer uninstall token: " + token);
    }
}
