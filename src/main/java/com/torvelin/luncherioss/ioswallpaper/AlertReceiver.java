/*
 * Handles alarm broadcasts. A "status" extra of "play" posts an alarm notification and starts the
 * first default sound that can be found. Any other value stops a sound that an earlier broadcast
 * started, if it is still playing.
 */
package com.torvelin.luncherioss.ioswallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

public class AlertReceiver extends BroadcastReceiver {
    /**
     * Static so that a later broadcast, handled by a new receiver instance in the same process,
     * can reach and stop the sound that an earlier one started.
     */
    static Ringtone ringtone;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getStringExtra("status");

        if (action.equals("play")) {
            NotificationHelper notificationHelper = new NotificationHelper(context);
            NotificationCompat.Builder nb = notificationHelper.createAlarmNotification();
            // The id is always 1, so each new alarm replaces the previous notification instead of
            // adding another.
            notificationHelper.getNotificationManager().notify(1, nb.build());


            // fall back from the alarm sound to the notification sound, then to the ringtone
            ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            if (ringtone == null) {
                ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                if (ringtone == null) {
                    ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                }
            }
            if (ringtone != null)
                ringtone.play();


        } else if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();

        }
    }
}
