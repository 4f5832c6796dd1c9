/*
 * Holds preference key names as shared static strings for other code to look up.
 */
package com.torvelin.luncherioss.ioswallpaper;

public class AppPrefKeys {
    public static String firstLaunchKey = "isfirstlaunch";
    public static String assistiveTouchKey = "isassistivetouchEnable";
    public static String appKey = "iosluncherr";
}
