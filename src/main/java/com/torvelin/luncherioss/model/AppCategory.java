package com.torvelin.luncherioss.model;

import android.content.Context;

import java.util.List;

/**
 * The apps of one category, under the name its tile shows.
 */
public class AppCategory {
    public final String name;
    private final List<AppItem> apps;

    public AppCategory(List<AppItem> apps, String name, Context context) {
        this.apps = apps;
        this.name = name;
    }

    public List<AppItem> getApps() {
        return apps;
    }
}
