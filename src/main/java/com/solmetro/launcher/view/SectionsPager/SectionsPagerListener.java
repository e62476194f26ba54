package com.solmetro.launcher.view.SectionsPager;

import android.support.v4.view.ViewPager;

/**
 * Listener for page changes of a {@link ViewPager} that can be bound to the pager it listens to.
 */
public interface SectionsPagerListener extends ViewPager.OnPageChangeListener {

    /**
     * Binds the listener to a pager.
     * 
     * @param pager
     *            The ViewPager, which user is working with.
     */
    void setViewPager(ViewPager pager);
}
