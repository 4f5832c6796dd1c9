/*
 * Stores wallpaper settings in a private preferences file named "myRef": a status that picks what
 * to draw, a background color, a font id, and an image kept as a Base64 PNG string. Every setter
 * commits at once, so a live wallpaper reading the file on its next frame sees the new value.
 * Static helpers convert bitmaps to and from that string form.
 */
package com.torvelin.luncherioss.ioswallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class WallpaperPrefs {

    SharedPreferences preferences;

    public WallpaperPrefs(Context context) {
        preferences = context.getSharedPreferences("myRef", Context.MODE_PRIVATE);
    }

    public static String encodeBitmap(Bitmap bitmap)
    {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect and the stored string can be
        // large for photos.
        bitmap.compress(Bitmap.CompressFormat.PNG,100,byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        String encodetoString = Base64.encodeToString(bytes, Base64.DEFAULT);
        Log.d("Image Log:", encodetoString);
        return encodetoString;
    }

    public static Bitmap decodeBitmap(String image)
    {
        // decodeByteArray returns null when the bytes are not an image.
        byte[] decodedByte = Base64.decode(image, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * Reads the same "s1" key as getStoredImage, and setImageData and setStoredImage both write
     * it, so only one image is ever kept.
     */
    public String getImageData(){
        return preferences.getString("s1", null);
    }

    public void setStatus(int i){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("status", i);
        editor.commit();
    }

    public void setImageData(String imageData){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("s1", imageData);
        editor.commit();
    }

    public String getStoredImage(){
        return preferences.getString("s1", null);
    }

    public void setBackgroundColor(int color){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("b1", color);
        editor.commit();
    }

    public void setStoredImage(String imageString)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("s1", imageString);
        editor.commit();
    }
    public int getStatus(){
        // Defaults to 0, the solid-color case, when no status has been saved.
        return preferences.getInt("status", 0);
    }

    public void setFontId(int id){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("fonts", id);
        editor.commit();
    }

    public int getBackgroundColor(){
        // With no saved color this returns 0, which as an ARGB value is fully transparent.
        return preferences.getInt("b1", 0);
    }

    public int getFontId()
    {
        return preferences.getInt("fonts", 0);
    }
}
