package com.torvelin.luncherioss.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.torvelin.luncherioss.listener.CategoryListener;
import com.torvelin.luncherioss.model.AppEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the launcher apps of the device and tells its listeners when a package is added, removed
 * or changed.
 */
public class AppLoader {
    private static final AppLoader appLoader = new AppLoader();
    private static final AppSettings appSettings = new AppSettings();

    private final List<CategoryListener> updateListeners = new ArrayList<>();
    private List<AppEntry> apps;
    private Context listeningContext;

    public static AppLoader getAppLoader() {
        return appLoader;
    }

    public static AppSettings getAppSettings() {
        return appSettings;
    }

    /**
     * The list already loaded, or a fresh query of the package manager when reload is true or
     * nothing was loaded yet.
     */
    public List<AppEntry> getAllApps(Context context, boolean reload) {
        if (reload || apps == null) {
            apps = loadApps(context);
        }
        listenForPackageChanges(context.getApplicationContext());
        return apps;
    }

    public void addUpdateListener(CategoryListener listener) {
        updateListeners.add(listener);
    }

    public void removeUpdateListener(CategoryListener listener) {
        updateListeners.remove(listener);
    }

    private List<AppEntry> loadApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppEntry> loaded = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            // The category the device gives the app; one with none lands in the drawer's others.
            CharSequence category = ApplicationInfo.getCategoryTitle(context, info.activityInfo.applicationInfo.category);
            loaded.add(new AppEntry(info.loadLabel(packageManager).toString(), info.activityInfo.packageName,
                    info.activityInfo.name, info.loadIcon(packageManager), category == null ? "" : category.toString()));
        }
        return loaded;
    }

    private void listenForPackageChanges(Context applicationContext) {
        if (applicationContext == listeningContext) {
            return;
        }
        listeningContext = applicationContext;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        applicationContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                List<AppEntry> updated = getAllApps(context, true);
                for (CategoryListener listener : new ArrayList<>(updateListeners)) {
                    listener.onAppUpdated(updated);
                }
            }
        }, filter);
    }

    /**
     * The drawer's settings. Nothing writes them, so they keep these values: landscape shows 4
     * rows of 5 apps, portrait 5 rows of 4.
     */
    public static class AppSettings {
        public boolean isDrawerShowIndicator() {
            return true;
        }

        public int getDrawerRowCount() {
            return 4;
        }

        public int getDrawerColumnCount() {
            return 5;
        }

        public boolean isDrawerShowCardView() {
            return true;
        }

        public int getDrawerCardColor() {
            return 0x33FFFFFF;
        }
    }
}
