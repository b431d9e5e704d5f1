/*
 * Serves tab pages straight from a SparseArray keyed by position. Since the count is the array's
 * size, its keys must run 0 to size-1 for every position to find its fragment.
 */
package com.quarivik.warmweather.home;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The main screen's five tab pages. FragmentPagerAdapter tags each page
 * "android:switcher:&lt;pager id&gt;:&lt;position&gt;", the tags MainActivity looks pages up by after recreate().
 */
public final class MainPagerAdapter extends FragmentPagerAdapter {
    private final SparseArray<Fragment> fragments;

    /** The second manager is the same activity manager MainActivity passes twice; the pages live in the first. */
    public MainPagerAdapter(SparseArray<Fragment> fragments, FragmentManager fragmentManager,
            FragmentManager hostManager, int behavior) {
        super(fragmentManager, behavior);
        this.fragments = fragments;
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment with the page's tag is already in the
     * manager. After a restore, the existing fragment is reused and this array entry is not.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
