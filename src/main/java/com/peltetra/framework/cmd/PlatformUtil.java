/*
 * The game's entry point. initSDK must run first, because it sets the listener, the developer
 * info, the plugin context and the UserHeyue instance that visitCmd uses. visitCmd then sends a
 * command name to that plugin, to HeyueWrapper for the app ids, or to the activity for exit.
 * Custom function names are resolved by reflection on the plugin's public methods.
 */
package com.peltetra.framework.cmd;

import android.app.Activity;
import android.util.Log;

import com.peltetra.framework.HeyueWrapper;
import com.peltetra.framework.PluginWrapper;
import com.peltetra.framework.UserHeyue;
import com.peltetra.framework.Wrapper;
import com.peltetra.framework.controller.impl.RSDKPlatform;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Hashtable;

/** The game's way into the plugins: init once, then commands by their names in Constants. */
public class PlatformUtil {
    private static final String TAG = "PlatformUtil";
    /**
     * Kept so the exit command can finish this activity.
     */
    private static Activity sActivity;
    /**
     * Null until initSDK runs; every user command depends on it.
     */
    private static UserHeyue sUser;

    /** Keeps the listener and the developer info, then creates the user plugin, which inits its SDK. */
    public static void initSDK(Activity activity, String appKey, String appSecret, String privateKey,
                               PlatformListener listener) {
        sActivity = activity;
        // Set before the plugin is created, since creating the plugin starts the SDK init, whose
        // result goes to this listener.
        RSDKPlatform.getInstance().setListener(listener);
        Hashtable<String, String> developerInfo = new Hashtable<>();
        developerInfo.put("appKey", appKey);
        developerInfo.put("appSecret", appSecret);
        developerInfo.put("privateKey", privateKey);
        Wrapper.setDeveloperInfo(developerInfo);
        // Done before the plugin is created, so getContext already has a value once the plugin
        // runs.
        PluginWrapper.init(activity);
        sUser = new UserHeyue(activity);
    }

    /**
     * Runs cmd and returns its answer, "" when it has none. A custom function is named by info;
     * a string custom function by info's JSON, {"function": name, "param": its String argument}.
     */
    public static String visitCmd(String cmd, String info) throws JSONException {
        switch (cmd) {
            case Constants.SDK_CMD_LOGIN:
                sUser.login();
                break;
            case Constants.SDK_CMD_LOGOUT:
                sUser.logout();
                break;
            case Constants.SDK_CMD_ACCOUNTSWITCH:
                sUser.accountSwitch();
                break;
            case Constants.SDK_CMD_GET_BASE_APP_ID:
                return HeyueWrapper.getInstance().getBigAppId();
            case Constants.SDK_CMD_GET_SUB_APP_ID:
                return HeyueWrapper.getInstance().getSubAppId();
            case Constants.SDK_CMD_EXITGAME:
                sActivity.finish();
                break;
            case Constants.SDK_CMD_CALL_CUSTOM_FUNC:
                // Only names the plugin reports as supported are invoked; any other name returns
                // "".
                if (sUser.isSupportFunction(info)) {
                    // An empty type array looks up a public method that takes no arguments.
                    return callUserFunction(info, new Class<?>[0]);
                }
                break;
            case Constants.SDK_CMD_CALL_STRING_CUSTOM_FUNC:
                // Malformed JSON or a missing "function" or "param" key throws JSONException out
                // of visitCmd.
                JSONObject call = new JSONObject(info);
                return callUserFunction(call.getString("function"), new Class<?>[]{String.class},
                        call.getString("param"));
            default:
                break;
        }
        return "";
    }

    private static String callUserFunction(String name, Class<?>[] types, Object... args) {
        try {
            // getMethod finds only public methods, inherited ones included, whose parameter types
            // match exactly.
            Object result = sUser.getClass().getMethod(name, types).invoke(sUser, args);
            // A void method yields null and so ""; a boolean becomes "true" or "false".
            return result == null ? "" : result.toString();
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot call " + name, e);
            return "";
        }
    }
}
