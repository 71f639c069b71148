/*
 * A Cocos2d-x activity that records itself in a static field. On create it hands itself to SdkUtil
 * and starts the SDK init. It forwards pause and resume to SdkUtil after the engine's own
 * handling. The static field lets the static expansion-file query reach a context, so that query
 * works only after onCreate has run.
 */
package org.cocos2dx.javascript.org.Engine.Util;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** The game screen: it hands itself to the SDK bridge and inits the SDK. */
public class AppActivity extends Cocos2dxActivity {
    private static AppActivity sInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the SdkUtil calls, so the static query already has an instance during the
        // init.
        sInstance = this;
        SdkUtil.initAppInstance(this);
        SdkUtil.initSDK(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkUtil.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkUtil.onResume();
    }

    /**
     * The expansion (.obb) files in the app's OBB folder, as a JSON array of {"name","path","size"};
     * empty without shared storage, where there is no OBB folder.
     */
    public static String getAPKExpansionFilesInfo() {
        JSONArray files = new JSONArray();
        File obbDir = sInstance.getObbDir();
        // getObbDir may return null, and listFiles returns null when the folder is missing or
        // unreadable; both cases give "[]".
        File[] list = obbDir == null ? null : obbDir.listFiles();
        if (list != null) {
            for (File file : list) {
                // Only names ending in .obb are listed; other files are skipped.
                if (file.getName().endsWith(".obb")) {
                    Map<String, Object> info = new HashMap<>();
                    info.put("name", file.getName());
                    info.put("path", file.getAbsolutePath());
                    // The length is in bytes and goes into the JSON as a number.
                    info.put("size", file.length());
                    files.put(new JSONObject(info));
                }
            }
        }
        return files.toString();
    }
}
