/*
 * Feeds MyFirebaseMessagingService a RemoteMessage built from a bundle of notification keys and
 * reads back what was posted through the NotificationManager shadow. The notification at index 0
 * must carry the message's title and body, and its content intent must open MainActivity.
 */
package com.example.intex_pc.galleryapp.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.example.intex_pc.galleryapp.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aMessageWithANotificationPostsOneThatOpensTheHomeScreen() {
        // The keys FCM delivers a notification message with; no image, so the URL is "null".
        Bundle bundle = new Bundle();
        // Marks the bundle as a notification message, alongside the title and body keys below.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "New frames");
        bundle.putString("gcm.n.body", "Ten new lens frames");
        // The service is created through Robolectric, so its context is the test application; it
        // is then called directly with the message.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(bundle));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is the first notification posted during this test.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("New frames", shadowOf(notification).getContentTitle());
        assertEquals("Ten new lens frames", shadowOf(notification).getContentText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
