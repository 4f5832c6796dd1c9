/*
 * Holds the wallpaper tab. onCreate builds a fixed list of 64 drawable resources once for each
 * fragment instance. onCreateView inflates the layout and shows that list through a
 * WallpapersAdapter in a three-column grid. A new adapter is built on every view creation, and its
 * constructor requests an interstitial ad, so an ad is requested again each time the view is
 * rebuilt.
 */
package com.torvelin.luncherioss.ioswallpaper.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvelin.luncherioss.R;
import com.torvelin.luncherioss.ioswallpaper.ValueHolder;
import com.torvelin.luncherioss.ioswallpaper.adapters.WallpapersAdapter;
import com.torvelin.luncherioss.ioswallpaper.setBackground;

import java.util.ArrayList;
import java.util.List;

public class WallpapersFragment extends Fragment {

    RecyclerView recyclerView;
    View rootView;
    List<ValueHolder> wallpapers;
    /**
     * Kept as a field, but it is replaced with a new instance on every onCreateView.
     */
    WallpapersAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is filled in onCreate, so when the pager destroys and recreates only the view,
        // the same list is reused and nothing is added twice.
        wallpapers = new ArrayList<>();

        // The order of the adds is the grid order, three per row. The first group is the 12 os
        // drawables at positions 0 to 11.
        wallpapers.add(new ValueHolder(R.drawable.os1));
        wallpapers.add(new ValueHolder(R.drawable.os2));
        wallpapers.add(new ValueHolder(R.drawable.os3));
        wallpapers.add(new ValueHolder(R.drawable.os4));
        wallpapers.add(new ValueHolder(R.drawable.os5));
        wallpapers.add(new ValueHolder(R.drawable.os6));
        wallpapers.add(new ValueHolder(R.drawable.os7));
        wallpapers.add(new ValueHolder(R.drawable.os8));
        wallpapers.add(new ValueHolder(R.drawable.os9));
        wallpapers.add(new ValueHolder(R.drawable.os10));
        wallpapers.add(new ValueHolder(R.drawable.os11));
        wallpapers.add(new ValueHolder(R.drawable.os12));

        // The 25 ios drawables come next, at positions 12 to 36.
        wallpapers.add(new ValueHolder(R.drawable.ios1));
        wallpapers.add(new ValueHolder(R.drawable.ios2));
        wallpapers.add(new ValueHolder(R.drawable.ios3));
        wallpapers.add(new ValueHolder(R.drawable.ios4));
        wallpapers.add(new ValueHolder(R.drawable.ios5));
        wallpapers.add(new ValueHolder(R.drawable.ios6));
        wallpapers.add(new ValueHolder(R.drawable.ios7));
        wallpapers.add(new ValueHolder(R.drawable.ios8));
        wallpapers.add(new ValueHolder(R.drawable.ios9));
        wallpapers.add(new ValueHolder(R.drawable.ios10));
        wallpapers.add(new ValueHolder(R.drawable.ios11));
        wallpapers.add(new ValueHolder(R.drawable.ios12));
        wallpapers.add(new ValueHolder(R.drawable.ios13));
        wallpapers.add(new ValueHolder(R.drawable.ios14));
        wallpapers.add(new ValueHolder(R.drawable.ios15));
        wallpapers.add(new ValueHolder(R.drawable.ios16));
        wallpapers.add(new ValueHolder(R.drawable.ios17));
        wallpapers.add(new ValueHolder(R.drawable.ios18));
        wallpapers.add(new ValueHolder(R.drawable.ios19));
        wallpapers.add(new ValueHolder(R.drawable.ios20));
        wallpapers.add(new ValueHolder(R.drawable.ios21));
        wallpapers.add(new ValueHolder(R.drawable.ios22));
        wallpapers.add(new ValueHolder(R.drawable.ios23));
        wallpapers.add(new ValueHolder(R.drawable.ios24));
        wallpapers.add(new ValueHolder(R.drawable.ios25));

        // The 16 w drawables come next, at positions 37 to 52.
        wallpapers.add(new ValueHolder(R.drawable.w1));
        wallpapers.add(new ValueHolder(R.drawable.w2));
        wallpapers.add(new ValueHolder(R.drawable.w3));
        wallpapers.add(new ValueHolder(R.drawable.w4));
        wallpapers.add(new ValueHolder(R.drawable.w5));
        wallpapers.add(new ValueHolder(R.drawable.w6));
        wallpapers.add(new ValueHolder(R.drawable.w7));
        wallpapers.add(new ValueHolder(R.drawable.w8));
        wallpapers.add(new ValueHolder(R.drawable.w9));
        wallpapers.add(new ValueHolder(R.drawable.w10));
        wallpapers.add(new ValueHolder(R.drawable.w11));
        wallpapers.add(new ValueHolder(R.drawable.w12));
        wallpapers.add(new ValueHolder(R.drawable.w13));
        wallpapers.add(new ValueHolder(R.drawable.w14));
        wallpapers.add(new ValueHolder(R.drawable.w15));
        wallpapers.add(new ValueHolder(R.drawable.w16));
        // From here the wallpaperN drawables fill positions 53 to 63, shown in the order added
        // rather than by their number.
        wallpapers.add(new ValueHolder(R.drawable.wallpaper2));
        wallpapers.add(new ValueHolder(R.drawable.wallpaper8));
        wallpapers.add(new ValueHolder(R.drawable.wallpaper9));
        wallpapers.add(new ValueHolder(R.drawable.wallpaper10));
        wallpapers.add(new ValueHolder(R.drawable.wallpaper11));
        wallpapers.add(new ValueHolder(R.drawable.wallpaper17));

        // wallpaper23 is added before wallpaper22 and is shown in that order. The 64 items make 21
        // full rows and a last row with one cell.
        wallpapers.add(new ValueHolder(R.drawable.wallpaper15));
        wallpapers.add(new ValueHolder(R.drawable.wallpaper16));
        wallpapers.add(new ValueHolder(R.drawable.wallpaper23));
        wallpapers.add(new ValueHolder(R.drawable.wallpaper22));
        wallpapers.add(new ValueHolder(R.drawable.wallpaper24));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tab's layout is inflated without attaching it to the container, as onCreateView
        // requires.
        rootView = inflater.inflate(R.layout.fragment_fragmenttwo, container, false);

       recyclerView = rootView.findViewById(R.id.recyclerView3);
        // The span count of 3 sets the number of thumbnails in each grid row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        // The cast requires the hosting context to be a setBackground instance, and any other host
        // throws ClassCastException. Building the adapter here also starts its interstitial load.
        adapter = new WallpapersAdapter((setBackground) getContext(), wallpapers);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

}
