/*
 * Feeds a RecyclerView with a list of apps, one row each. Every holder is an empty full-width
 * FrameLayout. Binding clears it and puts in the view ViewFactory builds for the app at that
 * position, with the DRAWER layout type, so a tap on the row launches that app.
 */
package com.torvelin.luncherioss.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvelin.luncherioss.model.AppItem;
import com.torvelin.luncherioss.util.LayoutType;
import com.torvelin.luncherioss.viewutil.ViewFactory;

import java.util.List;

/**
 * The apps of the category dialog, each shown by ViewFactory.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppHolder> {
    Context context;
    List<AppItem> apps;

    public AppAdapter(Context context, List<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is a bare container, so a recycled holder can take any app's view.
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AppHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        // A recycled cell still holds the view of the app it showed before; without clearing it,
        // the new view would be added beside the old one.
        holder.cell.removeAllViews();
        holder.cell.addView(ViewFactory.getItemView(context, holder.cell, LayoutType.DRAWER, apps.get(position)));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        FrameLayout cell;

        public AppHolder(FrameLayout cell) {
            super(cell);
            this.cell = cell;
        }
    }
}
