/*
 * Draws one dot for each page of the ViewPager it is bound to, with the current page's dot darker.
 * It redraws whenever the pager reports a newly selected page. Binding registers the indicator as
 * that pager's page listener, so binding must come before any page changes it should show.
 */
package com.torvelin.luncherioss.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot a page of the bound pager, the current page's dark and the others light.
 */
public class PagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Dots are the one mode there is; the drawer asks for mode 0.
     */
    public void setMode(int mode) {
    }

    public void setViewPager(ViewPager viewPager) {
        // The indicator leaves its previous pager first, so after rebinding it stops getting
        // updates from that pager.
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int count = pager.getAdapter().getCount();
        // Sizes come from the view's height, and the dots are centred: a height of 30 gives radius
        // 5 and a step of 20, and 3 pages in a width of 200 put the dots at 80, 100 and 120.
        float radius = getHeight() / 6f;
        float step = radius * 4;
        float x = (getWidth() - step * (count - 1)) / 2;
        for (int page = 0; page < count; page++) {
            paint.setColor(page == pager.getCurrentItem() ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x + page * step, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
