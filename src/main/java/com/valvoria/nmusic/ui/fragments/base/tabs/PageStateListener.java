/*
 * Refreshes the state of a newly selected pager page. When the page is a MusicFragment whose view
 * exists and which is reloadable, its saveState and restoreState run back to back through one
 * scratch bundle.
 */
package com.valvoria.nmusic.ui.fragments.base.tabs;

import android.os.Bundle;

import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment;
import com.valvoria.ui.containers.scroll.pager.OnPageSelectedListener;

final class PageStateListener implements OnPageSelectedListener {

    final ViewPagerFragment fragment;

    PageStateListener(ViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int index) {
        Bundle bundle = new Bundle();
        // Any exception from the lookup, the cast or the state calls is swallowed, so a page that
        // is not a MusicFragment is simply left alone.
        try {
            MusicFragment f = (MusicFragment) fragment.pagerAdapter.fragments.get(index);
            if ((f.isViewCreated()) && (f.isReloadable())) {
                f.saveState(bundle);
                // The bundle is cleared between the two calls, so restoreState reads none of the
                // keys saveState just wrote.
                bundle.clear();
                f.restoreState(bundle);
                bundle.clear();
            }
        } catch (Exception e) {
            //Ignore
        }
    };

}
