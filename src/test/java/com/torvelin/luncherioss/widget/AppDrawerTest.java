/*
 * Tests the app drawer on the home screen against packages installed into Robolectric's package
 * manager. Each test starts with the launcher apps loaded by AppLoader. It then checks that the
 * drawer pages them column first, keeps a last page of category tiles, and rebuilds its pages on
 * rotation or on a package broadcast. It also checks that apps launch from the tiles and from the
 * category dialog.
 */
package com.torvelin.luncherioss.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvelin.luncherioss.HomeActivity;
import com.torvelin.luncherioss.R;
import com.torvelin.luncherioss.manager.AppLoader;
import com.torvelin.luncherioss.model.AppEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDrawerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<HomeActivity> controller;
    private AppDrawerPageOsLauncher drawer;

    /**
     * Registers a package with the given category, labelled by its own name, and adds a .Main
     * activity with a MAIN and LAUNCHER filter so that AppLoader's launcher query returns it.
     */
    private void install(String packageName, int category) {
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.category = category;
        info.applicationInfo.nonLocalizedLabel = packageName;
        packageManager.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, launcher);
    }

    /** 5 productivity apps, 15 games and the app's own entry: 21 apps, 20 to a portrait page. */
    @Before
    public void startHomeWithApps() throws Exception {
        for (int i = 0; i < 5; i++) {
            install("org.work.p" + i, ApplicationInfo.CATEGORY_PRODUCTIVITY);
        }
        for (int i = 0; i < 15; i++) {
            install("org.play.g" + (char) ('a' + i), ApplicationInfo.CATEGORY_GAME);
        }
        // AppLoader is one static instance whose list outlives each test, so a reload is needed to
        // see the packages just installed; the call also sets up the loader's package receiver on
        // this application context.
        AppLoader.getAppLoader().getAllApps(context, true);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        drawer = controller.get().findViewById(R.id.drawer);
    }

    private CellContainer cells(int page) {
        return drawer.pageViews.get(page).findViewById(R.id.group);
    }

    /** Each cell's app is the one at its column-first index on that page of 20 cells. */
    private void assertColumnFirst(int page, int rows) {
        List<AppEntry> apps = AppLoader.getAppLoader().getAllApps(context, false);
        CellContainer grid = cells(page);
        for (int i = 0; i < grid.getChildCount(); i++) {
            CellContainer.LayoutParams cell = (CellContainer.LayoutParams) grid.getChildAt(i).getLayoutParams();
            // Every page holds 20 cells in both grids, 5 rows by 4 or 4 rows by 5. In portrait,
            // with 5 rows, column 1 row 2 of page 0 is app 7; in landscape, with 4 rows, the same
            // cell is app 6.
            int index = page * 20 + cell.column * rows + cell.row;
            assertEquals(apps.get(index).getLabel(), ((TextView) grid.getChildAt(i)).getText().toString());
        }
    }

    /** The tile of the n-th category (Productivity, then the others) on the last page. */
    private ViewGroup tile(int n) {
        ViewGroup categories = drawer.pageViews.get(drawer.pageViews.size() - 1).findViewById(R.id.layouid);
        // Each child of the category layout wraps its tile as its first child.
        return (ViewGroup) ((ViewGroup) categories.getChildAt(n)).getChildAt(0);
    }

    @Test
    public void homeShowsTheAppsColumnFirstOverPagesWithTheCategoriesLast() {
        // 21 apps at 20 a page need two app pages, plus the category page.
        assertEquals(3, drawer.getAdapter().getCount());
        assertEquals(20, cells(0).getChildCount());
        assertEquals(1, cells(1).getChildCount());
        assertColumnFirst(0, 5);
        // The last page hides its app grid and is expected to show two category tiles instead.
        assertEquals(View.GONE, cells(2).getVisibility());
        assertEquals(2, ((ViewGroup) drawer.pageViews.get(2).findViewById(R.id.layouid)).getChildCount());
    }

    @Test
    public void rotationRebuildsThePagesForTheLandscapeGrid() {
        Object portraitAdapter = drawer.getAdapter();
        // Switching to landscape qualifiers and passing the new configuration makes the drawer
        // build a new adapter with 4 rows per column.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(new Configuration(context.getResources().getConfiguration()));
        assertNotSame(portraitAdapter, drawer.getAdapter());
        assertColumnFirst(0, 4);
    }

    @Test
    public void aBigIconOnACategoryTileLaunchesItsApp() {
        // Child 0 of the first tile is a big icon for the first productivity app.
        tile(0).getChildAt(0).performClick();
        Intent launched = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("org.work.p0", launched.getComponent().getPackageName());
    }

    @Test
    public void aSmallIconOfACategoryOfFiveOpensItsAppsAndATapThereLaunchesOne() {
        // Child 3 of the tile holds the small icons; five apps give two of them.
        ViewGroup smallIcons = (ViewGroup) tile(0).getChildAt(3);
        assertEquals(2, smallIcons.getChildCount());
        smallIcons.getChildAt(0).performClick();
        RecyclerView apps = ShadowDialog.getLatestDialog().findViewById(R.id.rv_app);
        assertEquals(5, apps.getAdapter().getItemCount());

        // The dialog's list has no holders until it is measured and laid out.
        apps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // After layout, child 0 of the fifth holder is the TextView that ViewFactory built, so
        // clicking it launches the .Main activity of org.work.p4.
        apps.layout(0, 0, 1080, 1920);
        ((ViewGroup) apps.findViewHolderForAdapterPosition(4).itemView).getChildAt(0).performClick();
        Intent launched = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(new ComponentName("org.work.p4", "org.work.p4.Main"), launched.getComponent());
    }

    @Test
    public void aCategoryOfFourShowsItsFourthAppAsASmallIconThatOpensItsApps() {
        for (int i = 0; i < 4; i++) {
            install("org.chat.c" + i, ApplicationInfo.CATEGORY_SOCIAL);
        }
        // One broadcast is enough for all four installs, since the loader reloads every launcher
        // app; its data uses the package scheme that the receiver's filter asks for.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.chat.c3")));
        // Idling delivers the broadcast, so the drawer is rebuilt before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup smallIcons = (ViewGroup) tile(0).getChildAt(3);
        // With four apps the tile keeps one small icon, for its fourth app.
        assertEquals(1, smallIcons.getChildCount());
        smallIcons.getChildAt(0).performClick();
        RecyclerView apps = ShadowDialog.getLatestDialog().findViewById(R.id.rv_app);
        assertEquals(4, apps.getAdapter().getItemCount());
    }

    @Test
    public void anInstalledAppRebuildsThePages() {
        Object before = drawer.getAdapter();
        install("org.work.p5", ApplicationInfo.CATEGORY_PRODUCTIVITY);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.work.p5")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, drawer.getAdapter());
        // A 22nd app puts two cells on page 1, holding apps 20 and 21 in column 0.
        assertEquals(2, cells(1).getChildCount());
        assertColumnFirst(1, 5);
    }
}
