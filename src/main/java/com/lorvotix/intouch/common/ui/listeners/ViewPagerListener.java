package com.lorvotix.intouch.common.ui.listeners;

import android.support.v4.view.ViewPager;

/**
 * Page change listener with empty callbacks, for listeners that want only some of them.
 */
public abstract class ViewPagerListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
