/*
 * A lazily created singleton holding the game's PlatformListener, which every result path reads,
 * and the id of the login plugin in use.
 */
package com.peltetra.framework.controller.impl;

import com.peltetra.framework.cmd.PlatformListener;

/** The platform's state: the game's result listener and the login plugin in use. */
public class RSDKPlatform {
    private static RSDKPlatform sInstance;
    private PlatformListener mListener;
    /**
     * "0" until setCurrentLoginPluginId is called; this class offers no getter for it.
     */
    private String mCurrentLoginPluginId = "0";

    public static synchronized RSDKPlatform getInstance() {
        if (sInstance == null) {
            sInstance = new RSDKPlatform();
        }
        return sInstance;
    }

    public PlatformListener getListener() {
        // Null until setListener is called.
        return mListener;
    }

    public void setListener(PlatformListener listener) {
        mListener = listener;
    }

    public void setCurrentLoginPluginId(String pluginId) {
        mCurrentLoginPluginId = pluginId;
    }
}
