/*
 * Background settings screen with tabs over a ViewPager. It requests a native ad, sizes the pager
 * adapter from the number of tabs in the layout, and keeps the selected tab and the current page
 * in step in both directions.
 */
package com.torvelin.luncherioss.ioswallpaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.torvelin.luncherioss.R;
import com.torvelin.luncherioss.ioswallpaper.adapters.TabsPagerAdapter;

import ads.sdk.core.manager.AdManager;

public class setBackground extends AppCompatActivity {

    TabLayout tabLayout;
    TabItem bgColorTab, wallpaperTab;
    ViewPager viewPager;
    TabsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_background_oslauncher);

        // The ad is requested with an ad unit id from string resources and the medium native ad
        // layout before any views are looked up.
        AdManager.getInstance().loadNativeAd(this, getResources().getString(R.string.native_ad1), R.layout.custom_native_admod_medium);
        tabLayout = findViewById(R.id.tablayout1);
        bgColorTab = findViewById(R.id.bgColor);
        wallpaperTab = findViewById(R.id.bgwallpaper);
        viewPager = findViewById(R.id.vpager);

        // The tab count is read after the layout is inflated, so the adapter is told how many tabs
        // the layout declares.
        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // Moves the pager to tab.getPosition() and refreshes the adapter when that value is 0, 1 or 2.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if(tab.getPosition()==0  || tab.getPosition()==1 || tab.getPosition()==2){
                    pagerAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {


            }
        });
        // Swipes update the selected tab through this listener, while tab taps move the pager
        // through the listener above; together they keep both in sync.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
