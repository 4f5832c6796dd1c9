/*
 * Tests the clock live wallpaper's engine and the alarm receiver under Robolectric. The engine
 * tests save settings through WallpaperPrefs, then check the painted background, the loaded
 * typeface and the repaint scheduled on the main looper. The alarm tests register a playable
 * default sound, send AlertReceiver a status extra, and check the posted notification and the
 * shared ringtone.
 */
package com.torvelin.luncherioss.ioswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.torvelin.luncherioss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * Native graphics make drawing onto a Bitmap produce real pixels, which paintedPixel reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperAndAlarmTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call starts a new service and engine, so any settings saved before the call are in
     * place when the engine is created.
     */
    private ClockLiveWallpaperService.ClockEngine engine() {
        return (ClockLiveWallpaperService.ClockEngine)
                Robolectric.setupService(ClockLiveWallpaperService.class).onCreateEngine();
    }

    /**
     * Draws one frame onto a 40 by 40 bitmap and returns its centre pixel, where the saved colour
     * or image is expected to show.
     */
    private int paintedPixel(ClockLiveWallpaperService.ClockEngine engine) {
        Bitmap surface = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        engine.drawClock(new Canvas(surface));
        return surface.getPixel(20, 20);
    }

    @Test
    public void engineChosenByStatusPaintsTheSavedColourOrImage() {
        WallpaperPrefs prefs = new WallpaperPrefs(context);
        prefs.setBackgroundColor(Color.BLUE);
        prefs.setStatus(0);
        // The same engine serves all three states, so the test expects the status and images to be
        // read at draw time.
        ClockLiveWallpaperService.ClockEngine engine = engine();
        assertEquals(Color.BLUE, paintedPixel(engine));

        Bitmap image = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        prefs.setImageData(WallpaperPrefs.encodeBitmap(image));
        prefs.setStatus(1);
        assertEquals(Color.RED, paintedPixel(engine));

        // status 2 (the preview screen's image) reads the same key
        image.eraseColor(Color.GREEN);
        prefs.setStoredImage(WallpaperPrefs.encodeBitmap(image));
        prefs.setStatus(2);
        assertEquals(Color.GREEN, paintedPixel(engine));
    }

    @Test
    public void engineLoadsASavedFontOnlyWhenOneIsSaved() {
        // A new engine made with no saved font leaves the paint's typeface null; one made after a
        // font is saved has the font loaded.
        assertNull(engine().paint.getTypeface());
        new WallpaperPrefs(context).setFontId(R.font.archivo_black);
        assertNotNull(engine().paint.getTypeface());
    }

    @Test
    public void engineRepaintsWhileVisibleAndStopsWhenHiddenOrDestroyed() {
        ClockLiveWallpaperService.ClockEngine engine = engine();
        engine.onVisibilityChanged(true);
        // Becoming visible posts the next repaint 40 ms after the current uptime.
        assertEquals(Duration.ofMillis(40), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().minus(
                Duration.ofMillis(android.os.SystemClock.uptimeMillis())));
        engine.onVisibilityChanged(false);
        // A zero time means the main looper has nothing scheduled, so hiding the engine removed
        // the pending repaint.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        engine.onVisibilityChanged(true);
        engine.onDestroy();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** Lets the host's media player open the default sound of that kind, with the ring volume up. */
    private void hostHasSound(Uri defaultUri) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Lets the shadow media player open that URI as a 1000 ms sound that is ready without
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, defaultUri), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void alarmBroadcastPostsTheNotificationAndPlaysThenAnotherStatusStops() {
        hostHasSound(Settings.System.DEFAULT_ALARM_ALERT_URI);
        // A status of play posts notification 1 on a channel the receiver creates and starts the
        // default alarm sound.
        new AlertReceiver().onReceive(context, new Intent().putExtra("status", "play"));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Alarm!", shadowOf(notification).getContentTitle());
        assertEquals("channelID", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("channelID"));
        assertEquals(Settings.System.DEFAULT_ALARM_ALERT_URI, AlertReceiver.ringtone.getUri());
        assertTrue(AlertReceiver.ringtone.isPlaying());

        // ringtone is static, so this second receiver instance reaches the sound the first one
        // started.
        new AlertReceiver().onReceive(context, new Intent().putExtra("status", "stop"));
        assertFalse(AlertReceiver.ringtone.isPlaying());
    }

    @Test
    public void alarmWithoutAnAlarmSoundFallsBackToTheNotificationSound() {
        // Only the notification sound can be opened here, so the receiver must end up with that
        // URI instead of the alarm one.
        hostHasSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        new AlertReceiver().onReceive(context, new Intent().putExtra("status", "play"));
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, AlertReceiver.ringtone.getUri());
        assertTrue(AlertReceiver.ringtone.isPlaying());
    }
}
