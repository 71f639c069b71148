/*
 * A static holder of the context that every plugin call uses, plus a handler on the main looper.
 * getContext returns null until init has run.
 */
package com.peltetra.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The context the plugins work in, and their way onto the main thread. */
public class PluginWrapper {
    private static Context sContext;
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void runOnMainThread(Runnable runnable) {
        // post always queues the runnable, even when the caller is already on the main thread.
        sMainHandler.post(runnable);
    }
}
