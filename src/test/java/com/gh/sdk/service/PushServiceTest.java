/*
 * Robolectric tests of HYFirebaseMessagingService, run against a service created for each test. A
 * new token must be stored and passed on to each tracker. Messages tagged backend must become
 * notifications that open AppActivity, and every other message must be broadcast to the app.
 * Helpers build data payloads from key/value pairs and read posted notifications and sent
 * broadcasts back from Robolectric shadows. The Printed rule captures printed text, so forwarding
 * to the SDKs is checked through the lines they print.
 */
package com.gh.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.gh.sdk.sp.FirebaseTokenSharedPreferences;
import com.google.firebase.messaging.RemoteMessage;

import org.cocos2dx.javascript.Printed;
import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.org.Engine.Util.AppActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
    /**
     * Collects printed output for the text checks.
     */
    @Rule
    public Printed printed = new Printed();
    private HYFirebaseMessagingService service;
    private Context app;

    @Before
    public void startService() {
        // setupService runs the service's creation, so it is ready for calls.
        service = Robolectric.setupService(HYFirebaseMessagingService.class);
        app = RuntimeEnvironment.getApplication();
    }

    private static RemoteMessage data(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        // Arguments are read in pairs: ("tag","BackEnd","title","Event") gives tag→BackEnd and
        // title→Event. An odd count would index past the end.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A null notification makes a data-only message.
        return new RemoteMessage(data, null);
    }

    private List<Notification> posted() {
        // Every notification posted during the test, taken from the shadow of the system
        // NotificationManager.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private List<Intent> broadcasts() {
        // Broadcasts the application has sent, in the order sent.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void newTokenIsStoredAndHandedOn() {
        service.onNewToken("token-1");
        // Read through a fresh store to show the value was committed.
        assertEquals("token-1", new FirebaseTokenSharedPreferences(app).getFirebaseToken());
        String text = printed.text();
        // Each tracker prints the token it got, so all three lines must appear.
        assertTrue(text.contains("AppsFlyer uninstall token: token-1"));
        assertTrue(text.contains("HYSDK backend push token: token-1"));
        assertTrue(text.contains("Adjust push token: token-1"));
    }

    @Test
    public void backendMessagesBecomeNotificationsThatOpenTheGame() {
        // The tag "BackEnd" is in mixed case and still counts as backend, so tag matching ignores
        // case.
        service.onMessageReceived(data("tag", "BackEnd", "title", "Event", "body", "Starts now"));
        // The second message carries only a notification, tagged backend, with an empty title.
        service.onMessageReceived(new RemoteMessage(new HashMap<>(),
                new RemoteMessage.Notification("", "Gift waiting", "backend")));
        // Keyed by title, since the test does not assert posting order.
        Map<String, Notification> byTitle = new HashMap<>();
        for (Notification n : posted()) {
            byTitle.put(n.extras.getString(Notification.EXTRA_TITLE), n);
        }
        // Two distinct titles show that both messages were posted.
        assertEquals(2, byTitle.size());
        Notification event = byTitle.get("Event");
        assertEquals("Starts now", event.extras.getString(Notification.EXTRA_TEXT));
        // The small icon must be the app's push icon resource.
        assertEquals(R.drawable.push_small_icon, event.getSmallIcon().getResId());
        Intent tap = shadowOf(event.contentIntent).getSavedIntent();
        // Tapping the notification must open AppActivity.
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
        // an empty title shows the app's label
        assertEquals("Gift waiting", byTitle.get("Game").extras.getString(Notification.EXTRA_TEXT));
        // Backend messages are never also broadcast to the game.
        assertTrue(broadcasts().isEmpty());
    }

    @Test
    public void backendMessageWithoutBodyShowsAndSendsNothing() {
        // Without a body nothing is posted, and the backend tag still keeps the message from being
        // broadcast.
        service.onMessageReceived(data("tag", "backend", "title", "Event"));
        assertTrue(posted().isEmpty());
        assertTrue(broadcasts().isEmpty());
    }

    @Test
    public void otherMessagesGoToTheGame() {
        // No tag at all, and a notification with a tag other than backend, both go to the game.
        RemoteMessage untagged = data("title", "Raid", "body", "Boss is up");
        RemoteMessage otherTag = new RemoteMessage(new HashMap<>(), new RemoteMessage.Notification("Hi", "There", "game"));
        service.onMessageReceived(untagged);
        service.onMessageReceived(otherTag);
        List<Intent> sent = broadcasts();
        assertEquals(2, sent.size());
        // The fixed action and the app's own package address the broadcast to this app.
        assertEquals("com.hy.firebase.message.action", sent.get(0).getAction());
        assertEquals(app.getPackageName(), sent.get(0).getPackage());
        // assertSame shows that the very same message object goes into the intent, in arrival
        // order.
        assertSame(untagged, sent.get(0).getParcelableExtra("remoteMessage"));
        assertSame(otherTag, sent.get(1).getParcelableExtra("remoteMessage"));
        assertTrue(posted().isEmpty());
    }

    @Test
    public void messageWithBothPayloadsIsHandledOnce() {
        RemoteMessage backend = data("tag", "backend", "title", "Event", "body", "Starts now");
        // Data and notification both say backend, yet only one notification is posted.
        service.onMessageReceived(new RemoteMessage(backend.getData(), new RemoteMessage.Notification("Event", "Starts now", "backend")));
        assertEquals(1, posted().size());
        RemoteMessage game = data("title", "Raid", "body", "Boss is up");
        service.onMessageReceived(new RemoteMessage(game.getData(), new RemoteMessage.Notification("Raid", "Boss is up", "game")));
        // Likewise, a game message with both payloads gives exactly one broadcast.
        assertEquals(1, broadcasts().size());
    }

    @Test
    public void lowerPathPostsWithTheRoundLargeIcon() {
        // A non-square 64×48 icon; the test checks only that a large icon is present, not its
        // size.
        Bitmap icon = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        service.notificationManagerLower("Event", "Starts now", R.drawable.push_small_icon, icon, null, null);
        Notification posted = posted().get(0);
        assertEquals("Event", posted.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(posted.getLargeIcon());
    }

    @Test
    public void topActivityIsTheForegroundProcessOfExactlyThatName() {
        String pkg = app.getPackageName();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // A foreground process whose name is pkg plus a suffix does not count, and neither does
        // the exact name in the background.
        shadowOf(am).setProcesses(Arrays.asList(
                process(pkg + ":push", ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND),
                process(pkg, ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND)));
        assertEquals(false, service.isTopActivity(pkg));
        shadowOf(am).setProcesses(Arrays.asList(
                process(pkg, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)));
        // Only the exact name with foreground importance gives true.
        assertEquals(true, service.isTopActivity(pkg));
    }

    private static ActivityManager.RunningAppProcessInfo process(String name, int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = name;
        info.importance = importance;
        return info;
    }
}
