/*
 * Context wrapper that prepares alarm notifications. On Android 8.0 and later it registers a
 * high-importance channel when constructed. It builds notifications that post to that channel, and
 * it fetches the system notification manager once and caches it.
 */
package com.torvelin.luncherioss.ioswallpaper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.torvelin.luncherioss.R;

public class NotificationHelper extends ContextWrapper {
    private NotificationManager notificationManager;

    public NotificationHelper(Context base)
    {
        super(base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
    }
    private void createNotificationChannel()
    {
        String channelId = "channelID";
        String channelName = "Channel Name";

        // The id must match the one used in createAlarmNotification so those notifications have a
        // channel on these versions; registering the same id again does not add a second channel.
        NotificationChannel alarmChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

        getNotificationManager().createNotificationChannel(alarmChannel);
    }
    public NotificationCompat.Builder createAlarmNotification()
    {
        NotificationCompat.Builder nb;
        String id = "channelID";


        nb = new NotificationCompat.Builder(getApplicationContext(), id);
        nb.setContentTitle("Alarm!");
        nb.setContentText("Your Alarm is start.");
        nb.setSmallIcon(R.drawable.ic_launcher);

        return nb;
    }
    public NotificationManager getNotificationManager()
    {
        // Also reached from the constructor through createNotificationChannel, so on newer
        // versions the first lookup happens during construction.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}
