/*
 * Robolectric tests that drive the whole plugin stack from the game side. SdkUtil and PlatformUtil
 * commands go through UserHeyue and HeyueWrapper to the HY SDK, and the results come back to the
 * JavaScript callback registered as onSdkResult. Each test opens AppActivity, whose onCreate
 * starts the SDK init. The tests check the printed JS calls, the values that reflective custom
 * functions return, and side effects such as the clipboard and the finishing activity. Tasks on
 * the main looper are run with idle before results are read.
 */
package com.peltetra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.peltetra.framework.cmd.Constants;
import com.peltetra.framework.cmd.PlatformUtil;

import org.cocos2dx.javascript.Printed;
import org.cocos2dx.javascript.org.Engine.Util.AppActivity;
import org.cocos2dx.javascript.org.Engine.Util.SdkUtil;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeyuePluginTest {
    @Rule
    public Printed printed = new Printed();
    private AppActivity activity;

    @Before
    public void openGame() {
        // Registered before the activity starts, so the callback is in place when onCreate starts
        // the init.
        SdkUtil.registerListenFunc("onSdkResult");
        activity = Robolectric.setupActivity(AppActivity.class);
    }

    private static String result(String cmd, String code, String info) {
        // Builds the exact printed line: ("sdkcmd_logout","7","logout success") gives JS:
        // onSdkResult({"cmd":"sdkcmd_logout","code":"7","info":"logout success"}). It holds only
        // when info needs no escaping.
        return "JS: onSdkResult({\"cmd\":\"" + cmd + "\",\"code\":\"" + code + "\",\"info\":\"" + info + "\"})";
    }

    private static String call(String function) throws Exception {
        // A plugin function with no arguments, named directly.
        return PlatformUtil.visitCmd(Constants.SDK_CMD_CALL_CUSTOM_FUNC, function);
    }

    private static String call(String function, String param) throws Exception {
        // A function taking one String, with name and argument wrapped in JSON; the argument is
        // inserted without escaping.
        return PlatformUtil.visitCmd(Constants.SDK_CMD_CALL_STRING_CUSTOM_FUNC,
                "{\"function\":\"" + function + "\",\"param\":\"" + param + "\"}");
    }

    private static void idle() {
        // Runs every task queued on the main looper, including those posted through PluginWrapper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anInitTheSdkRefusesReportsCodeOne() {
        List<String> results = new ArrayList<>();
        // Empty keys make the SDK refuse to init. This listener replaces the game's, so results
        // are captured as text.
        PlatformUtil.initSDK(activity, "", "", "", (cmd, code, info) -> results.add(cmd + " " + code + " " + info));
        idle();
        // Code 1 is ACTION_RET_INIT_FAIL, reported under the init command with the SDK's message.
        assertEquals(List.of("sdkcmd_init 1 initSDK false"), results);
    }

    @Test
    public void signInKeepsTheUser() throws Exception {
        SdkUtil.visitCmd(Constants.SDK_CMD_LOGIN, "");
        idle();
        // The id is read back through the plugin's own getter, called by reflection.
        String userId = call("getUserID");
        assertFalse(userId.isEmpty());
        // Code 2 is ACTION_RET_LOGIN_SUCCESS, and its info is the user id.
        assertTrue(printed.text().contains(result("sdkcmd_login", "2", userId)));
        assertEquals("true", call("isLogined"));
        // The sign-in type is guest, so the prefix is guest_ and the prefixed id is guest_
        // followed by the id.
        assertEquals("guest", call("getLoginUserType"));
        assertEquals("guest_", call("getUserIDPrefix"));
        assertEquals("guest_" + userId, call("getUserIDWithPrefix"));
    }

    @Test
    public void accountSwitchSignsInAgainAndLogoutSignsOut() throws Exception {
        SdkUtil.visitCmd(Constants.SDK_CMD_LOGIN, "");
        idle();
        String userId = call("getUserID");
        SdkUtil.visitCmd(Constants.SDK_CMD_ACCOUNTSWITCH, "");
        idle();
        String text = printed.text();
        // The switch result has no message, so info is JSON null; code 15 is
        // ACTION_RET_ACCOUNTSWITCH.
        assertTrue(text.contains("JS: onSdkResult({\"cmd\":\"sdkcmd_accountswitch\",\"code\":\"15\",\"info\":null})"));
        // await waits for the new sign-in result, looking only past the text already captured.
        assertTrue(printed.await(result("sdkcmd_login", "2", userId), text.length()));

        SdkUtil.visitCmd(Constants.SDK_CMD_LOGOUT, "");
        idle();
        // Logout reports code 7 with the fixed message that HeyueWrapper.onLogout sends.
        assertTrue(printed.text().contains(result("sdkcmd_logout", "7", "logout success")));
        assertEquals("false", call("isLogined"));
        // Sign-out clears the id to the empty string.
        assertEquals("", call("getUserID"));
    }

    @Test
    public void pluginFunctionsRunByName() throws Exception {
        // These calls answer by result or by side effect; idle lets them all finish before the
        // checks.
        call("getPlatformChannel");
        call("getInternationalProductList");
        call("checkPurchase", "{}");
        call("receiveGooglePlayPoint");
        call("checkServerState", "7");
        call("copyInviteCodeToClipboard", "ABC123");
        call("openUserCenter");
        call("serviceCenter", "{}");
        call("openAccountManagement");
        idle();
        String text = printed.text();
        // The info is itself JSON, so its quotes are escaped inside the outer JSON string.
        assertTrue(text.contains(result("getPlatformChannel", "0",
                "{\\\"bigAppId\\\":\\\"1001\\\",\\\"subAppId\\\":\\\"subappid\\\"}")));
        assertTrue(text.contains(result("getInternationalProductList", "0", "{\\\"products\\\":[]}")));
        assertTrue(text.contains(result("checkPurchase", "0", "{\\\"purchases\\\":[]}")));
        assertTrue(text.contains(result("receiveGooglePlayPoint", "0", "{\\\"rewards\\\":[]}")));
        // The checkServerState result is checked in pieces: the command and code, the server id
        // passed in, and the open flag.
        assertTrue(text.contains("\"cmd\":\"checkServerState\",\"code\":\"0\""));
        assertTrue(text.contains("\\\"server_id\\\":\\\"7\\\""));
        assertTrue(text.contains("\\\"open\\\":true"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The invite code must end up on the system clipboard.
        assertEquals("ABC123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(text.contains("HYSDK: user center asked for"));
        assertTrue(text.contains("HYSDK: customer service asked for"));
        assertTrue(text.contains("HYSDK: account management asked for"));

        call("accountServers");
        // accountServers ends in a logout result.
        assertTrue(printed.text().contains(result("sdkcmd_logout", "7", "logout success")));

        // a name the plugin lacks, or a String function asked for without its argument, calls nothing
        assertEquals("false", call("isSupportFunction", "noSuchFunction"));
        // The output length before the calls that should do nothing; an unchanged length
        // afterwards shows nothing ran.
        int before = printed.text().length();
        assertEquals("", call("noSuchFunction"));
        // checkServerState takes a String, so the lookup for a no-argument method finds nothing.
        assertEquals("", call("checkServerState"));
        idle();
        assertEquals(before, printed.text().length());
    }

    @Test
    public void appIdsAndExit() {
        assertEquals("1001", SdkUtil.getBaseAppId());
        assertEquals("000", SdkUtil.getSubAppId());
        // Exit asks the activity to finish, which isFinishing then reports.
        SdkUtil.exitGame();
        assertTrue(activity.isFinishing());
    }
}
