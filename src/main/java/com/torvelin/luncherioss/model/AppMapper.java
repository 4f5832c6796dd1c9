/*
 * Copies an AppEntry's five values into a new AppItem, with a null context.
 */
package com.torvelin.luncherioss.model;

public class AppMapper {
    public static AppItem toItem(AppEntry entry) {
        return new AppItem(entry.getLabel(), entry.getPackageName(), entry.getClassName(),
                entry.getIcon(), entry.getCategory(), null);
    }
}
