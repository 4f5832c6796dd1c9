/*
 * Shows the image whose URI arrives as the intent data. When setTowallpaper runs, it saves that
 * image for the live wallpaper and opens the system live wallpaper picker with this app's clock
 * wallpaper preselected.
 */
package com.torvelin.luncherioss.ioswallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvelin.luncherioss.R;

import java.io.IOException;
import java.io.InputStream;

public class imageView extends AppCompatActivity {

    ImageView previewImage;
    Uri imageUri;
    WallpaperPrefs prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_oslauncher);
        previewImage=findViewById(R.id.imggalery);
        imageUri =getIntent().getData();
        previewImage.setImageURI(imageUri);
    }
    public void setTowallpaper(View view) {
        prefs = new WallpaperPrefs(this);
        // The previewed image is read through the content resolver, which opens a bundled
        // drawable's android.resource URI as well as content and file URIs.
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(imageUri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure nothing is stored, and the status and image stay as they were.
            return;
        }
        prefs.setStoredImage(WallpaperPrefs.encodeBitmap(bitmap));
        // Saved after the image, so any frame that reads status 2 finds the new image already
        // stored.
        prefs.setStatus(2);
        Intent i = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // Names ClockLiveWallpaperService, so the picker opens its preview directly instead of the
        // full wallpaper list.
        i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, ClockLiveWallpaperService.class));
        startActivity(i);
    }
}
