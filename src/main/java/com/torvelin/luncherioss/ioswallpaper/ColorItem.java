/*
 * Wraps a single color resource id, unchanged, for the color list adapter.
 */
package com.torvelin.luncherioss.ioswallpaper;

public class ColorItem {
    int colorRes;

    public ColorItem(int colorRes){
        this.colorRes=colorRes;
    }
    public int getColorRes(){
        return  colorRes;
    }
}
