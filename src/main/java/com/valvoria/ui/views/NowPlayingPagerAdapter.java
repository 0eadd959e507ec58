/*
 * Feeds a fragment pager with one cover fragment for each entry in the public tracks list, so the
 * page count follows that list's size. Each page is built from its track's wide image URL and the
 * shared listener. When a page is destroyed or clearFragments runs, releaseCover is called on each
 * cover fragment before it is dropped.
 */
package com.valvoria.ui.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.ui.fragments.anchor.now_playing.NowPlayingCoverFragment;
import com.valvoria.ui.containers.scroll.pager.FragmentListPagerAdapter;

import java.util.ArrayList;

final class NowPlayingPagerAdapter extends FragmentListPagerAdapter {
	
	public final ArrayList<Track> tracks;
	public final CachedImageView.Listener listener;
	
	private final FragmentManager fragmentManager;
	
	public NowPlayingPagerAdapter(FragmentManager fm, CachedImageView.Listener listener) {
		super(fm);
		this.tracks = new ArrayList<Track>();
		this.listener = listener;
		this.fragmentManager = fm;
	}

	@Override
	public final Fragment getItem(int position) {
    	
    	String imageUrl = null;
    	
    	try {
    		// getTrack returns null for an out-of-range position. Any exception from the cast or
    		// the URL lookup is swallowed and leaves imageUrl null, so a fragment is still
    		// created.
    		imageUrl = MusicService.getWideImageUrl((MusicObject)getTrack(position));
		} catch (Exception e) {
			// Ignored
		}
		return NowPlayingCoverFragment.newInstance(imageUrl, this.listener);
	}
	
	@Override
    public final void destroyItem(View container, int position, Object object) {

        try {
            final Fragment fragment = (Fragment) object;
            if (fragment != null) {
                if (fragment instanceof NowPlayingCoverFragment) {
                    ((NowPlayingCoverFragment) fragment).releaseCover();
                }
            }
            // releaseCover runs before the superclass detaches the fragment, and any failure in
            // this block is swallowed.
            super.destroyItem(container, position, object);
        } catch (Exception e) {
            // Ignored
        }
    }

	public final Track getTrack(int position) {

		// For example, with three tracks, position 3 or -1 returns null instead of throwing.
		return (position >= 0 && position < this.tracks.size()) ? this.tracks.get(position) : null;
	}

	public final void clearFragments() {

		for (Fragment f: this.fragments) {
			if (f != null && f instanceof NowPlayingCoverFragment) {
				((NowPlayingCoverFragment) f).releaseCover();
				// Each cover fragment is removed in its own transaction, and afterwards the list
				// is emptied whatever its entries' types.
				FragmentTransaction ft = this.fragmentManager.beginTransaction();
				ft.remove(f);
				ft.commit();
			}
		}
		this.fragments.clear();
	}
	
	@Override
	public final int getCount() {
		return this.tracks.size();
	}	
}
