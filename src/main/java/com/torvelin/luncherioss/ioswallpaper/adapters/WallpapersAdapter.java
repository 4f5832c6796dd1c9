/*
 * Shows a grid of drawable wallpapers. On a tap it stores the chosen image through WallpaperPrefs
 * and opens the system live wallpaper chooser for ClockLiveWallpaperService. An interstitial ad is
 * requested once, when the adapter is built. A tap shows that ad first if it is ready, and
 * applyWallpaper runs after the ad closes or fails to show, or runs at once when no ad is ready.
 * applyWallpaper writes encoded bitmap data and status 1, the counterpart of the status 0 color
 * mode set by ColorsAdapter.
 */
package com.torvelin.luncherioss.ioswallpaper.adapters;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ads.sdk.core.manager.AdCallback;
import ads.sdk.core.manager.AdManager;
import ads.sdk.core.manager.model.AdError;
import ads.sdk.core.manager.model.InterstitialAdWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torvelin.luncherioss.R;
import com.torvelin.luncherioss.ioswallpaper.ClockLiveWallpaperService;
import com.torvelin.luncherioss.ioswallpaper.ValueHolder;
import com.torvelin.luncherioss.ioswallpaper.WallpaperPrefs;

import java.util.List;

public class WallpapersAdapter extends RecyclerView.Adapter<WallpapersAdapter.WallpaperHolder> {
    Context context;
    List<ValueHolder> items;
    WallpaperPrefs wallpaperSetter;
    /**
     * One ad wrapper is shared by all rows and is loaded only in the constructor.
     */
    InterstitialAdWrapper interstitialAd;

    public WallpapersAdapter(Context context, List<ValueHolder> items) {
        this.context = context;
        this.items = items;
        // Starting the request when the adapter is built gives the ad time to load before the
        // first tap.
        loadInterstitialAd();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public WallpapersAdapter.WallpaperHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wallpapersitems_oslauncher, parent, false);
        return new WallpapersAdapter.WallpaperHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final WallpapersAdapter.WallpaperHolder holder, final int position) {

        final ValueHolder item = items.get(position);

        // The drawable is decoded to a full-size Bitmap on each bind, and Glide then center-crops
        // it into the row's ImageView.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), item.getValue());
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .asDrawable()
                    .centerCrop();
            requestBuilder.load(bitmap)
                    .into(holder.image);



      // The field is replaced on every bind, so click handlers use the last instance created, and
      // all of them share the same context.
      wallpaperSetter = new WallpaperPrefs(context);

        holder.gridLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show the interstitial first when it is ready; the wallpaper is applied afterwards either way
                if (interstitialAd.isReady()) {
                    AdManager adManager = AdManager.getInstance();
                    adManager.showInterstitial(context, interstitialAd, new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // The item is looked up again by the position captured at bind time,
                            // which matches the tapped row as long as the list has not changed
                            // since.
                            applyWallpaper(items.get(position));
                        }

                        @Override
                        public void onAdFailedToShow(AdError error) {
                            super.onAdFailedToShow(error);
                            // The wallpaper is applied even when the ad cannot be shown, so a
                            // failed ad never blocks the user's choice.
                            applyWallpaper(items.get(position));
                            Log.i("home", "onAdFailedToShow:" + error.getMessage());
                        }
                    }, true);
                } else {
                    applyWallpaper(items.get(position));
                }
            }
        });

    }

    /**
     * Decodes the resource again at full size instead of reusing the thumbnail, and stores it
     * through WallpaperPrefs.encodeBitmap with status 1. Both writes happen before the chooser
     * opens, and starting it needs a context that can launch activities.
     */
    final void applyWallpaper(ValueHolder item) {
        Bitmap bitmap= BitmapFactory.decodeResource(context.getResources(),item.getValue());
        wallpaperSetter.setImageData(WallpaperPrefs.encodeBitmap(bitmap));
        wallpaperSetter.setStatus(1);

        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(context, ClockLiveWallpaperService.class));

        context.startActivity(intent);
    }

    private void loadInterstitialAd() {
        // The ad unit id is read from string resources.
        interstitialAd = AdManager.getInstance().loadInterstitial(context, context.getString(R.string.intersitialAdUnit1));
    }

    /**
     * Declared static, so the holder keeps no reference to its adapter.
     */
    public static class WallpaperHolder extends RecyclerView.ViewHolder {
        ImageView image;
        GridLayout gridLayout;
        public WallpaperHolder(View itemView) {

            super(itemView);
            gridLayout=itemView.findViewById(R.id.grid3);
            image = itemView.findViewById(R.id.img);

        }
    }
}
