/*
 * FragmentStatePagerAdapter that records every fragment it instantiates in fragments at its page
 * position and clears that slot when the page is destroyed. Subclasses can therefore reach the
 * live fragment of a page by index, and find null once the page is gone.
 */
package com.valvoria.ui.containers.scroll.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A FragmentStatePagerAdapter whose live pages are kept in fragments, by position (null where a
 * page is not instantiated).
 */
public abstract class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The list grows with nulls until position is a valid index; for example, position 3 on an
        // empty list adds 4 nulls before the set.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The ViewGroup overload is final and routes to the View overload, so a subclass that
        // overrides the View one sees both kinds of call.
        destroyItem((View) container, position, object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // A position past the end of the list was never recorded, so there is nothing to clear.
        if (position < fragments.size()) {
            fragments.set(position, null);
        }
        super.destroyItem((ViewGroup) container, position, object);
    }
}
