/*
 * Holds one launcher activity as AppLoader found it: its label, its icon, and its package and
 * activity class names, which ViewFactory joins into the launch intent. It also holds the category
 * title, which is an empty string when the device gives none. The constructor sets every field
 * once.
 */
package com.torvelin.luncherioss.model;

import android.graphics.drawable.Drawable;

/**
 * One launcher activity as AppLoader found it, with the category the device gives its app.
 */
public class AppEntry {
    public final String packageName;
    private final String label;
    private final String className;
    private final Drawable icon;
    private final String category;

    public AppEntry(String label, String packageName, String className, Drawable icon, String category) {
        this.label = label;
        this.packageName = packageName;
        this.className = className;
        this.icon = icon;
        this.category = category;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getCategory() {
        return category;
    }
}
