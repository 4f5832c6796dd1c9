/*
 * Shows a grid of color swatches built from IntHolder color resource ids. On a tap it saves that
 * color through WallpaperPrefs and opens the system live wallpaper chooser, set to
 * ClockLiveWallpaperService. Next to the color it writes status 0, while WallpapersAdapter writes
 * status 1 together with image data, so the status value tells which kind of choice was stored
 * last.
 */
package com.torvelin.luncherioss.ioswallpaper.adapters;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvelin.luncherioss.R;
import com.torvelin.luncherioss.ioswallpaper.ClockLiveWallpaperService;
import com.torvelin.luncherioss.ioswallpaper.IntHolder;
import com.torvelin.luncherioss.ioswallpaper.WallpaperPrefs;

import java.util.List;

public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ColorHolder> {
    Context context;
    List<IntHolder> items;
    /**
     * Reassigned on every bind, so every row's click listener uses the most recently created
     * instance. All of these instances are built from the same context.
     */
    WallpaperPrefs wallpaperSetter;

    public ColorsAdapter(Context context, List<IntHolder> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ColorsAdapter.ColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.colorsrecyclerviewitems, parent, false);
        return new ColorsAdapter.ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorsAdapter.ColorHolder holder, int position) {
        IntHolder item = items.get(position);
        // getValue must be a color resource id. The same lookup runs again on click, so the stored
        // value is the resolved ARGB int, not the resource id.
        holder.colorCard.setBackgroundColor(context.getColor(item.getValue()));
        holder.colorCard.setRadius(200);

        // A new WallpaperPrefs is created for each bound row and replaces the previous one in the
        // shared field.
        wallpaperSetter = new WallpaperPrefs(context);

        holder.colorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Store the chosen color in color mode, then open the live wallpaper picker
                wallpaperSetter.setBackgroundColor(context.getColor(item.getValue()));
                // Color and status are written before the chooser opens, so both are stored before
                // the user sees the preview.
                wallpaperSetter.setStatus(0);

                // This action, with the component extra, opens the system preview for this one
                // wallpaper service, and the user still confirms it there.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(context, ClockLiveWallpaperService.class));
                // Precondition: context must be able to start an activity without
                // FLAG_ACTIVITY_NEW_TASK, which an Activity context can.
                context.startActivity(intent);
                Toast.makeText(context, "wallpaper selected", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public class ColorHolder extends RecyclerView.ViewHolder {

        CardView colorCard;
        GridLayout colorLayout;

        public ColorHolder(View itemView) {
            super(itemView);
            colorLayout=itemView.findViewById(R.id.fbgColorlayout);
            colorCard = itemView.findViewById(R.id.fbgColor);

        }
    }

}
