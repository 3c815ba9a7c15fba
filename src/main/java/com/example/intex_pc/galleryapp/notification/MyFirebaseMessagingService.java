package com.example.intex_pc.galleryapp.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.intex_pc.galleryapp.MainActivity;
import com.example.intex_pc.galleryapp.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;

/**
 * Posts a system notification for each FCM message that carries a notification payload. Data-only
 * messages are only logged.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "onMessageReceived: " + remoteMessage + "  "
                + (remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null));

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // A missing image URL becomes the literal text "null" here; the catch around the image
            // load below covers a failed load.
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), String.valueOf(remoteMessage.getNotification().getImageUrl()));
            Log.e(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    /**
     * There are two scenarios when onNewToken is called:
     * 1) When a new token is generated on initial app startup
     * 2) Whenever an existing token is changed
     * Under #2, there are three scenarios when the existing token is changed:
     * A) App is restored to a new device
     * B) User uninstalls/reinstalls the app
     * C) User clears app data
     */
    @Override
    public void onNewToken(String token) {
        Log.e(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param date FCM message body received.
     */
    private void sendNotification(String title, String date, String image) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent fire only once. CLEAR_TOP brings an existing
        // MainActivity forward and closes the activities above it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // Must match the channel created below; on Android 8 and later, a notification is only
        // shown on a channel that exists.
        String channelId = "photoCollageEditor";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.icon)
                        .setContentTitle(title)
                        .setContentText(date)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every message. Creating a channel id that already exists leaves the user's
            // settings for it unchanged.
            NotificationChannel channel = new NotificationChannel(channelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Picasso's get() blocks while it downloads, so this must not run on the main thread. Any
        // failure only leaves out the large icon.
        try {
            Bitmap bitmap = Picasso.get()
                    .load(image)
                    .resize(250, 250)
                    .get();
            notificationBuilder.setLargeIcon(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Notification notification = notificationBuilder.build();
        // With the fixed id 0, each new message replaces the notification shown before instead of
        // adding another one.
        notificationManager.notify(0 /* ID of notification */, notification);
    }
}
