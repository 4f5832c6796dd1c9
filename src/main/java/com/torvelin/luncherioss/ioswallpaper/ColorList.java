/*
 * Builds the palette shown on the clock settings screen as a list of fourteen color resource ids.
 */
package com.torvelin.luncherioss.ioswallpaper;

import com.torvelin.luncherioss.R;

import java.util.ArrayList;

public class ColorList {
    /**
     * Returns a new list on each call, so a caller can change its copy without affecting others.
     * The order added here is the order the adapter receives, with the primary color first.
     */
    public static ArrayList<ColorItem> getColors()
    {
        ArrayList<ColorItem> colorModels = new ArrayList<>();
        colorModels.add(new ColorItem(R.color.colorPrimary));
        colorModels.add(new ColorItem(R.color.design_default_color_error));
        colorModels.add(new ColorItem(R.color.teal_200));
        colorModels.add(new ColorItem(R.color.styleColor));
        colorModels.add(new ColorItem(R.color.primaryDarkColor));
        colorModels.add(new ColorItem(R.color.teal_100));
        colorModels.add(new ColorItem(R.color.amber_100));
        colorModels.add(new ColorItem(R.color.cyan_50));
        colorModels.add(new ColorItem(R.color.deep_orange_A100));
        colorModels.add(new ColorItem(R.color.amber_900));
        colorModels.add(new ColorItem(R.color.amber_A400));
        colorModels.add(new ColorItem(R.color.blue_200));
        colorModels.add(new ColorItem(R.color.green_600));
        colorModels.add(new ColorItem(R.color.orange_900));

        return colorModels;
    }
}
