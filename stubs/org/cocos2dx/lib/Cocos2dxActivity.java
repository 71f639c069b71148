package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's activity (the engine is a host program, not here). There is
 * no GL thread: runOnGLThread runs the task at once.
 */
public class Cocos2dxActivity extends Activity {

    /**
     * The task runs on the caller's thread before this returns, whereas cocos2d-x queues it to the
     * GL thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
