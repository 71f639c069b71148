/*
 * Keeps the registered game callbacks and fans every SDK result out to them. Each result becomes
 * one JSON string. A registration that parses as a JSON object goes to Unity at once; any other
 * goes to Lua or JavaScript on the Cocos2d-x GL thread. The set is copy-on-write, so registering
 * during a fan-out is allowed, and the running loop does not see the new entry.
 */
package org.cocos2dx.javascript.Util;

import com.unity3d.player.UnityPlayer;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The game's result callbacks, each registered once: a JS function name, a Lua function id in
 * decimal, or a Unity JSON with listenClassName and listenFunctionName.
 */
public class GameEngineFactory {
    private static GameEngineFactory sInstance;
    /**
     * A set, so registering the same string twice still leads to one call.
     */
    private final Set<String> mFuncs = new CopyOnWriteArraySet<>();

    public static synchronized GameEngineFactory getInstance() {
        if (sInstance == null) {
            sInstance = new GameEngineFactory();
        }
        return sInstance;
    }

    public void registerFunc(String func) {
        mFuncs.add(func);
    }

    /** Sends {"cmd","code","info"} to every registered callback; script engines get it on the GL thread. */
    public void cmdResult(Cocos2dxActivity activity, String cmd, String code, String info) {
        // LinkedHashMap keeps the keys in the order cmd, code, info; a null info is written as
        // JSON null.
        final String result = new JSONObject(resultMap(cmd, code, info)).toString();
        for (final String func : mFuncs) {
            JSONObject unity = null;
            try {
                // A Lua id such as "12" is not a JSON object, so the parse throws and the entry
                // falls through to the script path.
                unity = new JSONObject(func);
            } catch (JSONException e) {
                // not a Unity registration
            }
            if (unity != null) {
                UnityPlayer.UnitySendMessage(unity.optString("listenClassName"),
                        unity.optString("listenFunctionName"), result);
                continue;
            }
            // Script engines are called on the GL thread, so the call is posted rather than made
            // here.
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // All digits means a Lua function id: "12" calls Lua function 12 with the
                    // result string.
                    if (func.matches("\\d+")) {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(Integer.parseInt(func), result);
                    } else {
                        // Otherwise the name is evaluated as a JS call, so onSdkResult becomes
                        // onSdkResult({...}), with the JSON as an object literal.
                        Cocos2dxJavascriptJavaBridge.evalString(func + "(" + result + ")");
                    }
                }
            });
        }
    }

    private static Map<String, String> resultMap(String cmd, String code, String info) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("cmd", cmd);
        map.put("code", code);
        map.put("info", info);
        return map;
    }
}
