package com.hy.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the HY account, store and customer-service SDK and its servers, which cannot be had
 * here. No service is reached: it signs in a local guest (an id made once and kept), has no
 * products, purchases or rewards, reports every server as open, and its screens only log that they
 * were asked. Results go to the listener given to init.
 */
public class HYSDK {

    public static final String VERSION = "stand-in";

    public interface Listener {
        void onInit(boolean success, String msg);

        void onLogin(String userId, String loginType);

        void onLogout();

        void onResult(String method, Map<String, Object> result);
    }

    private static Listener listener;

    /** Refuses (false) without a context or an app key; else the listener hears the init result. */
    public static boolean init(Context context, String appKey, String appSecret, String privateKey, Listener l) {
        if (context == null || TextUtils.isEmpty(appKey)) {
            return false;
        }
        listener = l;
        listener.onInit(true, "init success");
        return true;
    }

    public static void login(Context context) {
        SharedPreferences sp = context.getSharedPreferences("hy_sdk_guest", Context.MODE_PRIVATE);
        String guestId = sp.getString("guest_id", null);
        if (guestId == null) {
            guestId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            sp.edit().putString("guest_id", guestId).commit();
        }
        listener.onLogin(guestId, "guest");
    }

    public static void logout(Context context) {
        listener.onLogout();
    }

    public static void getInternationalProductList(Context context) {
        listener.onResult("getInternationalProductList", result("products", new ArrayList<>()));
    }

    public static void checkPurchase(Context context) {
        listener.onResult("checkPurchase", result("purchases", new ArrayList<>()));
    }

    public static void handlerReward(Context context) {
        listener.onResult("receiveGooglePlayPoint", result("rewards", new ArrayList<>()));
    }

    public static void checkServerStatus(Context context, String serverId) {
        Map<String, Object> state = result("server_id", serverId);
        state.put("open", true);
        listener.onResult("checkServerState", state);
    }

    public static void openUserCenter(Context context) {
        System.out.println("HYSDK: user center asked for");
    }

    public static void showCustomService(Context context) {
        System.out.println("HYSDK: customer service asked for");
    }

    public static void accountManagement(Context context) {
        System.out.println("HYSDK: account management asked for");
    }

    public static void uploadPushToken(Context context, String token) {
        System.out.println("HYSDK backend push token: " + token);
    }

    private static Map<String, Object> result(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
