package com.torvelin.luncherioss.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * An app as the drawer shows it: in a category, on a page cell or in the category dialog.
 */
public class AppItem extends AppEntry {
    public AppItem(String label, String packageName, String className, Drawable icon, String category, Context context) {
        super(label, packageName, className, icon, category);
    }
}
