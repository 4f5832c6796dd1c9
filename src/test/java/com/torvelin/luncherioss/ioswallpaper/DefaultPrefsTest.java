/*
 * Checks that the first-launch flag outlives the DefaultPrefs instance that writes it. A fresh
 * instance reads the default true, a second instance writes false, and a third new instance must
 * read false.
 */
package com.torvelin.luncherioss.ioswallpaper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultPrefsTest {
    @Test
    public void aFlagIsKeptAndReadBackByANewInstance() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new DefaultPrefs(context).getBoolean(AppPrefKeys.firstLaunchKey, true));
        new DefaultPrefs(context).putBoolean(AppPrefKeys.firstLaunchKey, false);
        assertFalse(new DefaultPrefs(context).getBoolean(AppPrefKeys.firstLaunchKey, true));
    }
}
