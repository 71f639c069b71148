/*
 * Receives Firebase Cloud Messaging callbacks for the app. A new registration token is passed to
 * AppsFlyer, GHUtil, FirebaseTokenSharedPreferences and ADJustUtil in turn. Each incoming message
 * is routed by its tag. A message tagged "backend" (case ignored) becomes a system notification
 * built here, which opens the app's launcher activity when tapped. Any other message is
 * rebroadcast unchanged to receivers inside this package. Notifications are built through a
 * channel-based path on Android 8.0 and above and a plain builder path below it.
 */
package com.gh.sdk.service;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.appsflyer.AppsFlyerLib;
import com.gh.sdk.sp.FirebaseTokenSharedPreferences;
import com.gh.sdk.util.ADJustUtil;
import com.gh.sdk.util.GHUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class HYFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Tag value that marks a message for display as a system notification instead of forwarding to
     * the game; it is compared case-insensitively.
     */
    public static final String PUSH_TAG = "backend";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // A null token is only logged, and none of the consumers below are called.
        if (token != null) {
            System.out.println("onTokenRefreshToken:" + token);
            // The consumers run one after another, so an exception thrown by an earlier call would
            // skip the later ones, including storing the token locally.
            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
            GHUtil.sendFirebaseIdToken(getApplicationContext(), token);
            FirebaseTokenSharedPreferences firebaseTokenSharedPreferences = new FirebaseTokenSharedPreferences(this.getApplicationContext());
            firebaseTokenSharedPreferences.setFirebaseToken(token);
            ADJustUtil.getInstance().setUninstallPushToken(getApplicationContext(), token);

        } else {
            System.out.println("FirebaseInstanceId is null");
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        System.out.println("-----onMessageReceived-----");
        // Both stay empty, and nothing happens at all, when the message carries neither a data
        // payload nor a notification payload.
        String title = "";
        String body = "";

        // The data payload is checked before the notification payload. A message carrying both
        // is handled once, through its data payload.
        if (remoteMessage.getData().size() > 0) {
            System.out.println("-----getData-----");
            // The data map is wrapped in a JSONObject so keys can be read with getString, which
            // throws when a key is missing.
            JSONObject dataJO = new JSONObject(remoteMessage.getData());
            try {
                // For example, data {tag: "Backend", title: "Hi", body: "Event"} matches because
                // case is ignored, so it is shown as a notification. Data with no "tag" key, or
                // any other tag, goes to sendGameMessage.
                boolean hasTagNotification = dataJO.has("tag") && dataJO.getString("tag").equalsIgnoreCase(PUSH_TAG);
                if (hasTagNotification) {
                    title = dataJO.getString("title");
                    body = dataJO.getString("body");
                    // service background notification show
                    sendNotification("" + title, "" + body);
                } else {
                    sendGameMessage(remoteMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (remoteMessage.getNotification() != null) {
            System.out.println("-----getNotification-----");
            // Same routing as the data branch, but it reads the tag, title and body from the
            // notification payload itself.
            boolean hasTagNotification = remoteMessage.getNotification().getTag() != null && remoteMessage.getNotification().getTag().equalsIgnoreCase(PUSH_TAG);
            if (hasTagNotification) {
                title = remoteMessage.getNotification().getTitle();
                body = remoteMessage.getNotification().getBody();
                // service background notification show
                sendNotification("" + title, "" + body);
            } else {
                sendGameMessage(remoteMessage);
            }
        }
    }

    /**
     * Forwards the whole message to broadcast receivers registered for this action. Setting the
     * package limits delivery to this app's own receivers. RemoteMessage is Parcelable, so it
     * travels as an extra under "remoteMessage".
     */
    public void sendGameMessage(RemoteMessage remoteMessage) {
        Intent intent = new Intent();
        intent.setAction("com.hy.firebase.message.action");
        intent.setPackage(getPackageName());
        intent.putExtra("remoteMessage", remoteMessage);
        sendBroadcast(intent);
    }

    /**
     * Resolves the launcher activity, the small icon and the app icon bitmap, and fills in a
     * missing title. It then hands everything to the version-specific builder method.
     */
    public void sendNotification(String title, String body) {
        Bitmap bitmap = null;
        int logoId = 0;

        // Queries this package's MAIN/LAUNCHER activities; only the first result from the resolver
        // becomes the tap target.
        Intent iLaunch = new Intent(Intent.ACTION_MAIN, null);
        iLaunch.addCategory(Intent.CATEGORY_LAUNCHER);
        iLaunch.setPackage(getPackageName());
        Intent intent;
        PendingIntent pendingIntent = null;

        List<ResolveInfo> ql = this.getPackageManager().queryIntentActivities(iLaunch, 0);
        Iterator<ResolveInfo> i = ql.iterator();
        ResolveInfo ri = i.next();
        if (ri != null) {
            String className = ri.activityInfo.name;
            intent = new Intent();
            intent.setClassName(getApplicationContext(), className);
            // SINGLE_TOP reuses the activity if it is already on top. NEW_TASK is required because
            // the start comes from a service context, not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ONE_SHOT lets this PendingIntent fire only once; request code 0 is the same for
            // every notification.
            pendingIntent = PendingIntent.getActivity(HYFirebaseMessagingService.this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        Resources appR = this.getResources();
        // Looks up the drawable named push_small_icon by name at run time; getIdentifier returns 0
        // when no such resource exists.
        logoId = appR.getIdentifier("push_small_icon", "drawable", this.getPackageName());

        try {
            PackageManager packageManager = this.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.getPackageName(), 0);
            Drawable appIcon = applicationInfo.loadIcon(packageManager);
            // If the app icon is not a BitmapDrawable, for example an adaptive icon, the cast
            // throws. The catch logs it and bitmap stays null.
            bitmap = ((BitmapDrawable) appIcon).getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null or empty title is replaced by the application's label, so the heading falls back
        // to the app name.
        if (title == null || title.equals("")) {
            title = getApplicationInfo().loadLabel(getApplicationContext().getPackageManager()).toString();
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // NotificationChannel exists only from API 26, so older devices take the channel-free
        // builder path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManagerHigher(title, body, logoId, bitmap, defaultSoundUri, pendingIntent);
        } else {
            notificationManagerLower(title, body, logoId, bitmap, defaultSoundUri, pendingIntent);
        }
    }

    /**
     * Channels do not exist before API 26, so sound, the large round icon and auto-cancel are set
     * on the notification itself. The package name passed as the channel id has no effect on these
     * versions.
     */
    public void notificationManagerLower(String title, String body, int logoId, Bitmap bitmap, Uri defaultSoundUri, PendingIntent pendingIntent) {
        System.out.println("-----notificationManagerLower----");
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getPackageName())
                .setContentTitle(title)
                .setSmallIcon(logoId)
                .setLargeIcon(GHUtil.toRoundBitmap(bitmap))
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri);
        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent);
        }
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Each post gets a random id, so a new notification normally does not replace an earlier
        // one; two equal random values would overwrite.
        notificationManager.notify(new Random().nextInt(), notificationBuilder.build());
    }

    /**
     * Registers a channel whose id is the package name, then posts the notification through that
     * channel.
     */
    public void notificationManagerHigher(String title, String body, int logoId, Bitmap bitmap, Uri defaultSoundUri, PendingIntent pendingIntent) {
        System.out.println("----notificationManagerHigher-----");
        String channelId = getPackageName();
        String channelName = "HY";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        NotificationChannel mChannel = new NotificationChannel(
                channelId, channelName, importance);
        mChannel.setDescription("HY NOTIFY");

        NotificationManager notificationManager = this.getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists does not fail; Android keeps the existing
        // importance, which the user may have changed, so calling this on every message is
        // allowed.
        notificationManager.createNotificationChannel(mChannel);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(logoId)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_MAX);
        // From API 26, the channel's importance decides how intrusive the notification is, rather
        // than setPriority.
        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent);
        }
        notificationManager.notify(new Random().nextInt(), notificationBuilder.build());
    }

    /**
     * Reports whether a running process named exactly packageName is in the foreground. An app's
     * main process is named after its package by default.
     */
    public boolean isTopActivity(String packageName) {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // An empty process list leaves nothing to inspect, so the result is false.
        if (appProcesses.size() == 0) {
            return false;
        } else {
            for (ActivityManager.RunningAppProcessInfo process : appProcesses) {
                System.out.println(" __process.processName:" + process.processName);
                // The condition is:
                // 1. The process must be the foreground process
                // 2. The packageName parameter must be equal to the process name
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }
    }
}
