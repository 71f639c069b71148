/*
 * Bridges the HY SDK to the plugin framework as a lazily created singleton that is also the SDK's
 * listener. initSDK stores the adapter and the init callback before HYSDK.init, and userLogin
 * stores the login callback before HYSDK.login. The SDK answers later through onInit and onLogin,
 * which read those fields. onLogin and onLogout keep the user id and login type that the getters
 * and prefix methods derive from. onResult sends any other SDK answer to the game's platform
 * listener as JSON with code "0".
 */
package com.peltetra.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.hy.sdk.HYSDK;
import com.peltetra.framework.controller.impl.RSDKPlatform;

import org.json.JSONObject;

import java.util.Hashtable;
import java.util.Map;

/**
 * The Heyue plugin's side of the HY SDK: its init, the signed-in user, the app's ids from the
 * manifest's meta-data, and the SDK's other results, which go to the game as they come.
 */
public class HeyueWrapper implements HYSDK.Listener {
    private static final String PLUGIN_ID = "heyue";
    private static final String PLUGIN_VERSION = "1.0";
    private static HeyueWrapper sInstance;

    /**
     * Receives the logout result through UserWrapper.onActionResult.
     */
    private InterfaceUser mAdapter;
    private ILoginCallback mInitCallback;
    private ILoginCallback mLoginCallback;
    /**
     * An empty string means nobody is signed in; isLogined tests exactly that.
     */
    private String mUserId = "";
    /**
     * Also empty while signed out, so getUserIDPrefix then returns "".
     */
    private String mLoginType = "";

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized HeyueWrapper getInstance() {
        if (sInstance == null) {
            sInstance = new HeyueWrapper();
        }
        return sInstance;
    }

    public static String getPluginId() {
        return PLUGIN_ID;
    }

    public static String getPluginVersion() {
        return PLUGIN_VERSION;
    }

    public static String getSDKVersion() {
        return HYSDK.VERSION;
    }

    public static String getUserID() {
        return getInstance().mUserId;
    }

    /**
     * These static calls take the context from PluginWrapper, so PluginWrapper.init must have run
     * first.
     */
    public static void openUserCenter() {
        HYSDK.openUserCenter(PluginWrapper.getContext());
    }

    public static void showCustomService() {
        HYSDK.showCustomService(PluginWrapper.getContext());
    }

    public static void checkPurchase() {
        HYSDK.checkPurchase(PluginWrapper.getContext());
    }

    public static void checkServerStatus(String serverId) {
        HYSDK.checkServerStatus(PluginWrapper.getContext(), serverId);
    }

    /** False when the SDK refuses to init; else the callback hears the result. */
    public boolean initSDK(Context context, String pluginName, Hashtable<String, String> cpInfo,
                           InterfaceUser adapter, ILoginCallback callback) {
        // Only the key names are logged, not their values.
        Log.d(pluginName, "initSDK with " + cpInfo.keySet());
        mAdapter = adapter;
        mInitCallback = callback;
        // The three keys are the ones PlatformUtil.initSDK puts into the developer info; a missing
        // key passes null.
        return HYSDK.init(context, cpInfo.get("appKey"), cpInfo.get("appSecret"), cpInfo.get("privateKey"), this);
    }

    public void userLogin(ILoginCallback callback) {
        mLoginCallback = callback;
        // The result comes later through onLogin, not as the return of this call.
        HYSDK.login(PluginWrapper.getContext());
    }

    public boolean isLogined() {
        return !mUserId.isEmpty();
    }

    public String getLoginUserType() {
        return mLoginType;
    }

    public String getUserIDPrefix() {
        // A type of "guest" gives "guest_"; an empty type gives "", so no stray underscore
        // appears.
        return mLoginType.isEmpty() ? "" : mLoginType + "_";
    }

    public String getUserIDWithPrefix() {
        // For example, "guest_" followed by the id, or the bare id when no type is set.
        return getUserIDPrefix() + mUserId;
    }

    public String getBigAppId() {
        return getMetaData("bigAppId");
    }

    public String getSubAppId() {
        return getMetaData("subAppId");
    }

    /** Sends the map as JSON to the game, as the answer to cmd. */
    public void callBackToClient(String cmd, String code, Map<String, ?> params) {
        // The map becomes a JSON object string, for example {"products":[]}, and is sent under
        // cmd.
        RSDKPlatform.getInstance().getListener().callback(cmd, code, new JSONObject(params).toString());
    }

    @Override
    public void onInit(boolean success, String msg) {
        // The SDK's message passes through unchanged with the init success or fail code.
        if (success) {
            mInitCallback.onSuccessed(UserWrapper.ACTION_RET_INIT_SUCCESS, msg);
        } else {
            mInitCallback.onFailed(UserWrapper.ACTION_RET_INIT_FAIL, msg);
        }
    }

    @Override
    public void onLogin(String userId, String loginType) {
        // These are stored before the callback runs, so the callback can already read the user
        // through the getters.
        mUserId = userId;
        mLoginType = loginType;
        mLoginCallback.onSuccessed(UserWrapper.ACTION_RET_LOGIN_SUCCESS, userId);
    }

    @Override
    public void onLogout() {
        // Cleared before notifying, so anything that checks isLogined during the logout result
        // sees false.
        mUserId = "";
        mLoginType = "";
        UserWrapper.onActionResult(mAdapter, UserWrapper.ACTION_RET_LOGOUT_SUCCESS, "logout success");
    }

    @Override
    public void onResult(String method, Map<String, Object> result) {
        // The SDK's method name becomes the command, so the game receives, for example,
        // getPlatformChannel under that name.
        callBackToClient(method, "0", result);
    }

    private String getMetaData(String name) {
        Context context = PluginWrapper.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the manifest declares none; either that or a missing name
            // gives "".
            Object value = metaData == null ? null : metaData.get(name);
            // toString turns numeric meta-data, which Android stores as Integer, into text: 1001
            // gives "1001".
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package also gives "", so callers never handle null.
            return "";
        }
    }
}
