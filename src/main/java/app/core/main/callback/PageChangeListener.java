/*
 * Records in the fragment which page the view pager selects, whether the change comes from a swipe
 * or from a tab tap that sets the current item.
 */
package app.core.main.callback;

import android.support.v4.view.ViewPager;

import com.veldato.dejiang.fragment.CityWideFragment;

/**
 * Keeps the fragment's pageIndex at the channel page shown.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final CityWideFragment fragment;

    public PageChangeListener(CityWideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.pageIndex = position;
    }
}
