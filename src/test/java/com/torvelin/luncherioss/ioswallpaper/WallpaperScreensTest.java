/*
 * Drives the wallpaper screens through Robolectric and checks what each tap stores and starts. The
 * palette screen lists colour swatches, and its button opens the background screen. On that screen
 * the tabs and pager stay in step. A tap on a wallpaper or a colour saves it through
 * WallpaperPrefs with status 1 for an image or 0 for a colour, then opens the system live
 * wallpaper chooser. The preview screen saves its image under status 2.
 */
package com.torvelin.luncherioss.ioswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvelin.luncherioss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics give decoded and drawn bitmaps real pixels, so sameAs can compare them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperScreensTest {

    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // A RecyclerView makes no view holders until it is measured and laid out; this gives it a
        // 1080 by 1920 area so the positions used below exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The activity started last must be the system chooser, preset to this app's live wallpaper. */
    private static void assertChooserOpened(android.app.Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // This action, with the component extra, asks the system to show this app's clock
        // wallpaper so the user can set it.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(activity, ClockLiveWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    /** Previewing the URI shows it; setting it stores that image with status 2 and opens the chooser. */
    private static void assertPreviewSetsWithStatusTwo(Uri uri, Bitmap expected) {
        // The URI goes in as intent data, and setup runs the activity through create, start and
        // resume, after which the image must already be shown.
        imageView preview = Robolectric.buildActivity(imageView.class, new Intent().setData(uri)).setup().get();
        assertNotNull(((ImageView) preview.findViewById(R.id.imggalery)).getDrawable());
        // Calls the set handler directly, with no view.
        preview.setTowallpaper(null);

        WallpaperPrefs prefs = new WallpaperPrefs(preview);
        assertEquals(2, prefs.getStatus());
        // sameAs needs equal size, config and pixels, so the saved image must decode to exactly
        // the expected bitmap.
        assertTrue(expected.sameAs(WallpaperPrefs.decodeBitmap(prefs.getStoredImage())));
        assertChooserOpened(preview);
    }

    @Test
    public void paletteShowsFourteenSwatchesAndItsButtonOpensTheBackgroundScreen() {
        Clocksetting palette = Robolectric.setupActivity(Clocksetting.class);
        RecyclerView swatches = list(palette.getWindow().getDecorView(), R.id.recyclerView);
        assertEquals(14, swatches.getAdapter().getItemCount());
        swatches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clrLyout).performClick();
        assertEquals("i m ok", ShadowToast.getTextOfLatestToast());

        // The button is found as the list's sibling, at index 1 of their parent.
        View button = ((android.view.ViewGroup) swatches.getParent()).getChildAt(1);
        assertTrue(button instanceof Button);
        button.performClick();
        assertEquals(setBackground.class.getName(),
                shadowOf(palette).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        setBackground screen = Robolectric.setupActivity(setBackground.class);
        TabLayout tabs = screen.findViewById(R.id.tablayout1);
        ViewPager pager = screen.findViewById(R.id.vpager);
        tabs.getTabAt(1).select();
        // Selecting a tab moves the pager through work queued on the main looper, so that work is
        // run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(21, list(screen.getWindow().getDecorView(), R.id.recyclerView2).getAdapter().getItemCount());

        pager.setCurrentItem(0);
        // The other direction needs no idle: a pager change selects the matching tab at once.
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void aWallpaperTapStoresTheImageWithStatusOneAndOpensTheChooser() {
        setBackground screen = Robolectric.setupActivity(setBackground.class);
        RecyclerView wallpapers = list(screen.getWindow().getDecorView(), R.id.recyclerView3);
        assertEquals(64, wallpapers.getAdapter().getItemCount());
        View cell = wallpapers.findViewHolderForAdapterPosition(1).itemView;
        // Runs the work posted to the main looper, so the cell's image is in place before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) cell.findViewById(R.id.img)).getDrawable());
        cell.performClick();

        WallpaperPrefs prefs = new WallpaperPrefs(screen);
        assertEquals(1, prefs.getStatus());
        // The cell at position 1 shows os2, so that drawable is what must be saved.
        Bitmap expected = BitmapFactory.decodeResource(screen.getResources(), R.drawable.os2);
        assertTrue(expected.sameAs(WallpaperPrefs.decodeBitmap(prefs.getImageData())));
        assertChooserOpened(screen);
    }

    @Test
    public void aColourTapStoresTheColourWithStatusZeroAndOpensTheChooser() {
        setBackground screen = Robolectric.setupActivity(setBackground.class);
        ((TabLayout) screen.findViewById(R.id.tablayout1)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView colours = list(screen.getWindow().getDecorView(), R.id.recyclerView2);
        colours.findViewHolderForAdapterPosition(1).itemView.performClick();

        WallpaperPrefs prefs = new WallpaperPrefs(screen);
        assertEquals(0, prefs.getStatus());
        // Position 1 of the colour list is grey_900.
        assertEquals(screen.getColor(R.color.grey_900), prefs.getBackgroundColor());
        assertEquals("wallpaper selected", ShadowToast.getTextOfLatestToast());
        assertChooserOpened(screen);
    }

    @Test
    public void previewOfABundledDrawableSetsItWithStatusTwo() {
        // An android.resource URI that names the bundled drawable by its numeric id.
        Uri uri = Uri.parse("android.resource://com.torvelin.luncherioss/" + R.drawable.ios3);
        Bitmap expected = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.ios3);
        assertPreviewSetsWithStatusTwo(uri, expected);
    }

    @Test
    public void previewOfAnImageFileSetsThatImage() throws Exception {
        Bitmap image = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFF00AA55);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // PNG is lossless and ignores the quality value, so the file decodes to the same pixels as
        // the bitmap.
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertPreviewSetsWithStatusTwo(Uri.fromFile(file), image);
    }
}
