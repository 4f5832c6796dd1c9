package com.torvelin.luncherioss.listener;

import com.torvelin.luncherioss.model.AppEntry;

import java.util.List;

/**
 * Told by AppLoader when the list of launcher apps changes.
 */
public interface CategoryListener {
    boolean onAppUpdated(List<AppEntry> activityInfoList);
}
