package org.cocos2dx.javascript.org.Engine.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.cocos2dx.javascript.Printed;
import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    /**
     * JUnit builds a new test instance, and so a new Printed, for each test, so text() holds only
     * that test's output.
     */
    @Rule
    public Printed printed = new Printed();

    @Test
    public void openingTheScreenBringsTheInitResultToEveryRegisteredEngine() {
        // There is one listener per engine: JS by function name, Lua by handler id, and Unity by
        // method and then object name. The prints below show "SdkReceiver.OnSdkResult", so the
        // object name is the second argument.
        SdkUtil.registerListenFunc("onSdkResult");
        SdkUtil.registerListenFuncID(12);
        SdkUtil.registerUnityListenFuncID("OnSdkResult", "SdkReceiver");
        Robolectric.setupActivity(AppActivity.class);
        // This is the exact string, key order included (cmd, code, info), and code is the string
        // "0", not a number.
        String init = "{\"cmd\":\"sdkcmd_init\",\"code\":\"0\",\"info\":\"init success\"}";
        // JS gets a call expression that wraps the JSON, while Lua and Unity get the bare JSON.
        assertTrue(printed.text().contains("JS: onSdkResult(" + init + ")"));
        assertTrue(printed.text().contains("Lua 12: " + init));
        assertTrue(printed.text().contains("Unity SdkReceiver.OnSdkResult: " + init));
    }

    @Test
    public void withoutNetworkTheDialogShowsAndTheSdkIsNotInitialised() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the activity shows a dialog instead of initialising the SDK.
        shadowOf(cm).setActiveNetworkInfo(null);
        SdkUtil.registerListenFunc("onSdkResult");
        Robolectric.setupActivity(AppActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must still be showing, not merely have been created.
        assertTrue(dialog.isShowing());
        // No "sdkcmd_init" text at all means no engine received an init result.
        assertFalse(printed.text().contains("sdkcmd_init"));
    }

    @Test
    public void urlClipboardAndUseSdk() throws InterruptedException {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        SdkUtil.openURL("https://example.org/news");
        // Robolectric records the ACTION_VIEW intent from openURL instead of starting it, with the
        // URL as its data.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/news", view.getDataString());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        SdkUtil.copyToClipboard("invite-42");
        // The copy reaches the clipboard later, by way of the main looper, so this loop idles it
        // for up to 5 s until a clip appears.
        for (int i = 0; i < 500 && !clipboard.hasPrimaryClip(); i++) {
            Thread.sleep(10);
            shadowOf(activity.getMainLooper()).idle();
        }
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // An empty string must leave the earlier clip in place. The fixed wait and idle give an
        // empty copy the same chance to land before the check.
        SdkUtil.copyToClipboard("");
        Thread.sleep(300);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // getUseSdk reports the string "true", not a boolean.
        assertEquals("true", SdkUtil.getUseSdk());
    }

    @Test
    public void expansionFilesInfoNamesTheObbFiles() throws Exception {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        // With no expansion files the result is the empty JSON array "[]", not null or an empty
        // string.
        assertEquals("[]", SdkUtil.getAPKExpansionFilesInfo());
        // This sets up an external storage folder before the obb files are created.
        ShadowEnvironment.addExternalDir("shared");
        // The obb name follows main.<version>.<package>.obb, and notes.txt sits beside it as a
        // file that must not be listed.
        String obb = "main.1." + activity.getPackageName() + ".obb";
        assertTrue(new File(activity.getObbDir(), obb).createNewFile());
        assertTrue(new File(activity.getObbDir(), "notes.txt").createNewFile());
        JSONArray files = new JSONArray(SdkUtil.getAPKExpansionFilesInfo());
        // Of the two files, only the obb is listed, under its "name" field.
        assertEquals(1, files.length());
        assertEquals(obb, files.getJSONObject(0).getString("name"));
    }
}
