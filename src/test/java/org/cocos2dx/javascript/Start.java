/*
 * A single Robolectric test that drives the host from start to end and prints everything rather
 * than asserting anything. Engine commands run first, then the push part, and a short wait between
 * steps lets results posted to the main looper print before the next step starts.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gh.sdk.service.HYFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.cocos2dx.javascript.org.Engine.Util.AppActivity;
import org.cocos2dx.javascript.org.Engine.Util.SdkUtil;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The start (README): plays the host around the game under Robolectric. It opens AppActivity, plays
 * the engine (a JS callback, then the commands of -Dcmds, "cmd info;cmd info", default sign-in) and
 * the push host (the token of -Dtoken, the data message of -Dpush as JSON). Results print through
 * the stand-ins; what the device would show or deliver is printed at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        // The listener is registered before setupActivity so that the init result sent during
        // startup has a JS function to reach.
        SdkUtil.registerListenFunc("onSdkResult");
        Robolectric.setupActivity(AppActivity.class);
        // The -Dcmds value is split on ';', so "cmd info;cmd info" gives two commands and the
        // default gives one, sdkcmd_login.
        for (String command : System.getProperty("cmds", "sdkcmd_login").split(";")) {
            // The limit of 2 keeps spaces inside the info: "sdkcmd_x a b" gives the cmd "sdkcmd_x"
            // and the info "a b". A bare command has length 1 and gets an empty info.
            String[] cmd = command.trim().split(" ", 2);
            System.out.println("> " + command.trim());
            SdkUtil.visitCmd(cmd[0], cmd.length > 1 ? cmd[1] : "");
            idle(100);
        }
        // A final second of idling lets late results posted to the main looper print before the
        // push part begins.
        idle(1000);

        HYFirebaseMessagingService push = Robolectric.setupService(HYFirebaseMessagingService.class);
        push.onNewToken(System.getProperty("token", "example-token"));
        // The default is a data message with tag, title and body keys, and -Dpush must be a flat
        // JSON object.
        JSONObject json = new JSONObject(System.getProperty("push",
                "{\"tag\":\"backend\",\"title\":\"Event\",\"body\":\"The event starts now\"}"));
        Map<String, String> data = new HashMap<>();
        // The JSON object is flattened into the string map that a data message carries.
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            data.put(key, json.getString(key));
        }
        // The notification payload is null, so this is a data-only message and the service alone
        // decides what to show.
        push.onMessageReceived(new RemoteMessage(data, null));

        Context app = RuntimeEnvironment.getApplication();
        // The shadow NotificationManager keeps every notification the app posted, and each one
        // prints as title / text.
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("Notification: " + n.extras.getString(Notification.EXTRA_TITLE) + " / "
                    + n.extras.getString(Notification.EXTRA_TEXT));
        }
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // For a broadcast without a remoteMessage extra, getParcelableExtra gives null and the
            // line prints "null".
            System.out.println("Broadcast: " + broadcast.getAction() + " " + broadcast.getParcelableExtra("remoteMessage"));
        }
    }

    /** Lets results that other threads post to the main thread arrive. */
    private static void idle(int millis) throws InterruptedException {
        // This idles about every 50 ms across the given time. For example, idle(100) idles at 0
        // and 50 ms, sleeps 100 ms in all and then idles a third time.
        for (int waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
