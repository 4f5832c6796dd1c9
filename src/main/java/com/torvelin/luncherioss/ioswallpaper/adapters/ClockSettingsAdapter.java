/*
 * Shows a list of ColorItem entries as rounded, tinted cards in a RecyclerView, and each card's
 * layout shows a short toast when tapped. The adapter keeps the list reference it was given, so
 * its count and its contents follow that list. It stores no selection.
 */
package com.torvelin.luncherioss.ioswallpaper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvelin.luncherioss.R;
import com.torvelin.luncherioss.ioswallpaper.ColorItem;
import com.torvelin.luncherioss.ioswallpaper.Clocksetting;

import java.util.ArrayList;
import java.util.List;

public class ClockSettingsAdapter extends RecyclerView.Adapter<ClockSettingsAdapter.ClockSettingHolder> {

    Context context;
    List<ColorItem> items;

    /**
     * The Clocksetting instance serves as the Context for inflation and color lookup.
     */
    public ClockSettingsAdapter(Clocksetting clocksetting, ArrayList<ColorItem> items) {
        this.context = clocksetting;
        this.items = items;
    }

    @NonNull
    @Override
    public ClockSettingsAdapter.ClockSettingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_items_oslauncher, parent, false);
        return new ClockSettingsAdapter.ClockSettingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClockSettingsAdapter.ClockSettingHolder holder, int position) {

        // The position comes from RecyclerView and must be below getItemCount, otherwise the list
        // throws IndexOutOfBoundsException.
        final ColorItem item = items.get(position);

        // getColorRes must return a color resource id; getColor turns it into an ARGB int and
        // throws Resources.NotFoundException for an unknown id.
        holder.itemCard.setBackgroundColor(context.getColor(item.getColorRes()));
        // The radius is in pixels, not dp, so how round the card looks depends on the card's size
        // and the screen density.
        holder.itemCard.setRadius(200);


        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(context, "i m ok", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ClockSettingHolder extends RecyclerView.ViewHolder {


        CardView itemCard;
        LinearLayout itemLayout;

        /**
         * Looks up the card and layout once for each inflated row, so binding can reuse them
         * without calling findViewById again.
         */
        public ClockSettingHolder(View itemView) {
            super(itemView);

            itemLayout=itemView.findViewById(R.id.clrLyout);
            itemCard = itemView.findViewById(R.id.radioButton1);
        }
    }
}
