/*
 * Holds the color tab. onCreate builds a fixed list of 21 color resources once for each fragment
 * instance. onCreateView inflates the layout, starts a native ad load and attaches a ColorsAdapter
 * over that list in a three-column grid.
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

import ads.sdk.core.manager.AdManager;

import com.torvelin.luncherioss.R;
import com.torvelin.luncherioss.ioswallpaper.IntHolder;
import com.torvelin.luncherioss.ioswallpaper.adapters.ColorsAdapter;
import com.torvelin.luncherioss.ioswallpaper.setBackground;

import java.util.ArrayList;
import java.util.List;

public class ColorsFragment extends Fragment {

    RecyclerView recyclerView;
    View rootView;
    List<IntHolder> colors;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         // The list is built in onCreate rather than onCreateView, so it survives when the view is
         // destroyed and rebuilt, and it is reused without being filled twice.
         colors = new ArrayList<>();

        // The order of the adds is the grid order, filled row by row: 21 colors at three per row
        // make 7 full rows.
        colors.add(new IntHolder(R.color.primaryColor));
        colors.add(new IntHolder(R.color.grey_900));
        colors.add(new IntHolder(R.color.teal_900));
        colors.add(new IntHolder(R.color.brown_800));
        colors.add(new IntHolder(R.color.light_green_A700));
        colors.add(new IntHolder(R.color.red_100));
        colors.add(new IntHolder(R.color.styleColor));
        colors.add(new IntHolder(R.color.orange_A200));
        colors.add(new IntHolder(R.color.brown_300));
        colors.add(new IntHolder(R.color.yellow_A700));
        colors.add(new IntHolder(R.color.purple_900));
        colors.add(new IntHolder(R.color.purple_A400));
        colors.add(new IntHolder(R.color.blue_grey_400));
        colors.add(new IntHolder(R.color.purple_800));
        colors.add(new IntHolder(R.color.brown_900));
        colors.add(new IntHolder(R.color.cyan_700));
        colors.add(new IntHolder(R.color.red_A200));
        colors.add(new IntHolder(R.color.deep_orange_600));
        colors.add(new IntHolder(R.color.green_800));
        colors.add(new IntHolder(R.color.pink_A700));
        colors.add(new IntHolder(R.color.colorPrimary));

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fragment1_oslauncher, container, false);

        // Starts a native ad load each time the view is created, using the hosting activity, an ad
        // unit id from string resources and a medium ad layout.
        AdManager.getInstance().loadNativeAd(getActivity(), getResources().getString(R.string.native_ad1),R.layout.custom_native_admod_medium);

        recyclerView = rootView.findViewById(R.id.recyclerView2);

        // The cast requires the hosting context to be a setBackground instance, and any other host
        // throws ClassCastException here.
        ColorsAdapter adapter = new ColorsAdapter((setBackground) getContext(), colors);

        // The span count of 3 sets the number of swatches in each grid row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        return rootView;
    }
}
