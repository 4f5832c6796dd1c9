/*
 * Supplies the two pages of a tab pager: position 0 builds a WallpapersFragment and position 1
 * builds a ColorsFragment, and getPageTitle gives each page its title.
 */
package com.torvelin.luncherioss.ioswallpaper.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvelin.luncherioss.ioswallpaper.fragments.ColorsFragment;
import com.torvelin.luncherioss.ioswallpaper.fragments.WallpapersFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {
    public TabsPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The fixed count of 2 keeps the requested positions at 0 and 1, so the null returns below
        // are reached only for positions past the count.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
        // that position yet, so each page is normally built once.
        if (position == 0) {
            return new WallpapersFragment();
        }
        else if (position == 1) {
            return new ColorsFragment();
        }
       return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Tab-2";
        } else if (position == 1) {
            return "Tab-1";
        }
        return null;
    }
}
