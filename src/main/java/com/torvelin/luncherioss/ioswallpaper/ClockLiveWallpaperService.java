/*
 * Live wallpaper that repaints its whole surface about 25 times a second while visible. It draws
 * either a solid color or a stored Base64 image, chosen by values in WallpaperPrefs. The engine
 * rereads those preferences on every frame, so settings saved by other screens show up without
 * restarting the wallpaper. Surface and visibility callbacks start and stop a redraw loop on one
 * handler: each drawFrame posts the next one, and hiding or destroying the surface removes the
 * pending post.
 */
package com.torvelin.luncherioss.ioswallpaper;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.core.content.res.ResourcesCompat;

import com.torvelin.luncherioss.R;

public class ClockLiveWallpaperService extends WallpaperService {
    WallpaperPrefs prefs;
    int fontId;

    /**
     * Created with the service, so posted frames run on the thread that creates the service, and
     * every engine of this service shares it.
     */
    private final Handler handler = new Handler();
    @Override
    public Engine onCreateEngine() {
        return new ClockEngine();
    }
    public class ClockEngine extends Engine {
        /**
         * Set by onVisibilityChanged and cleared when the surface is destroyed; drawFrame
         * schedules another frame only while it is true.
         */
        private boolean visible;

        final Matrix matrix = new Matrix();
        final DisplayMetrics mDisplay = new DisplayMetrics();
        final Camera mCamera = new Camera();
        final Paint paint = new Paint();

        private final Runnable drawRunnable = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };

        public ClockEngine() {

            prefs = new WallpaperPrefs(getApplicationContext());

            paint.setColor(getResources().getColor(R.color.white));
            paint.setAntiAlias(false);
            paint.setStrokeWidth(20);
            paint.setStrokeCap(Paint.Cap.ROUND);
            fontId = prefs.getFontId();
            // A stored font id of 0 means none was saved. In that case the fallback id is kept in
            // fontId, but the paint gets no typeface.
            if (fontId == 0){
                Log.d("typface", String.valueOf(fontId));
                fontId = R.font.archivo_black;
            }else {
                Log.d("typface", String.valueOf(fontId));
                Typeface typeface = ResourcesCompat.getFont(getApplicationContext(), fontId);
                paint.setTypeface(typeface);
            }
        }

        void drawFrame() {
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            try {
                // lockCanvas returns null when the surface is not ready, so drawing is skipped but
                // the reschedule below still runs.
                c = holder.lockCanvas();
                if (c != null) {
                    drawClock(c);
                }
            } finally {
                if (c != null) {
                    holder.unlockCanvasAndPost(c);
                }
            }
            // cancel any pending redraw and schedule the next one while visible
            handler.removeCallbacks(drawRunnable);
            if (visible) {
                // 1000 / 25 is 40 ms, about 25 frames a second.
                handler.postDelayed(drawRunnable, 1000 / 25); }
        }

        void drawClock(Canvas c) {

            prefs = new WallpaperPrefs(getApplicationContext());

            c.save();

            // Status 0 fills the canvas with the stored color. Statuses 1 and 2 both draw the
            // image under key "s1", since getImageData and getStoredImage read the same key.
            if(prefs.getStatus() == 0)
            {
                c.drawColor(prefs.getBackgroundColor());
            }
            else if(prefs.getStatus() == 1)
            {
                Bitmap bg = WallpaperPrefs.decodeBitmap(prefs.getImageData());
                // The image is forced to 1500 by 3000 pixels and drawn at the top-left with equal
                // source and destination rectangles, so nothing is rescaled again and any part
                // past the canvas edge is cut off.
                bg = Bitmap.createScaledBitmap(bg, 1500, 3000, false);
                c.drawBitmap(bg, new Rect(0, 0, 1500, 3000), new RectF(0, 0, 1500, 3000), paint);
            }
            if(prefs.getStatus() == 2)
            {
                Bitmap bg = WallpaperPrefs.decodeBitmap(prefs.getStoredImage());
                bg = Bitmap.createScaledBitmap(bg, 1500, 3000, false);
                c.drawBitmap(bg, new Rect(0, 0, 1500, 3000), new RectF(0, 0, 1500, 3000), paint);
            }

        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunnable);
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
            drawFrame();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            drawFrame();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            visible = false;
            handler.removeCallbacks(drawRunnable);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunnable);
            }
        }
    }
}
