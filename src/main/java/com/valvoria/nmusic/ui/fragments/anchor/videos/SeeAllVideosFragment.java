/*
 * Shows the video tracks of a data source, and optionally of one music object, as a single list or
 * grid tab, and routes cell and aux-button clicks to the fragment's delegate. The factory methods
 * store the data source as its enum name and the object as a serializable argument.
 * createTabFactory hands this fragment to SeeAllVideosTabFactory, which builds a
 * VideosGridAndListView with the fragment as its click listener, so both click callbacks below
 * arrive from that view's adapters.
 */
package com.valvoria.nmusic.ui.fragments.anchor.videos;

import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.tabs.AbstractListAndGridTabFragment;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

public class SeeAllVideosFragment extends AbstractListAndGridTabFragment<Track> implements AbstractGridAndListViewAdapter$OnCellItemClickListener
{
	public SeeAllVideosFragment() {
		// The aux button type given here is NONE, but VideosGridAndListView's adapters pick their
		// own aux button from the data source.
		super(false, AbstractGridAndListViewAdapter$EAuxButtonType.NONE, true);
	}

	public static final SeeAllVideosFragment createFragment(MusicObject$DataSource dataSource) {
		// Only the data source's enum name is stored; no data object is attached.
		return (SeeAllVideosFragment) new SeeAllVideosFragment()
			.withString("data_source", dataSource.name());
	}
	
	public static final SeeAllVideosFragment createFragmentForObject(MusicObject$DataSource dataSource, MusicObject object) {
		final SeeAllVideosFragment fragment = new SeeAllVideosFragment();
		fragment.withString("data_source", dataSource.name());
		fragment.withSerializable("data", object);
		return fragment;
	}

	@Override
	public final String getTitle(Resources res) {
		return res.getString(R.string.lbl_tab_videos);
	}

	@Override
	public final String getSubtitle(Resources res) {
		return null;
	}

	@Override
	protected final String getScreenName(Analytics.Tag tag) {
		// No screen name; SeeAllVideosTabFactory.prepareTab passes this null value on to
		// Analytics.trackScreen.
		return null;
	}

	@Override
	protected final TabsBasedFragment$TabHostEntryFactory<Track> createTabFactory() {
		return new SeeAllVideosTabFactory(this);
	}
	
	@Override
	public final void onCellClick(final MusicObject object) {
		// The adapters are typed to Track, so every clicked object is cast to Track.
		final Track video = (Track) object;
		delegate.openMusicObject(
			dataSource, 
			video, 
			readOnly);
	}
	
	@Override
	public final boolean onAuxButtonClick(final MusicObject object, final AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType) {
		final Track video = (Track) object;
		boolean handled = false;
		// The adapters of VideosGridAndListView give ARTIST sources SHARE and all others
		// MORE_OPTIONS. SHARE always reports handled, whatever share does. Any type not listed,
		// such as NONE, leaves handled false.
		switch (auxButtonType) {
			case MORE_OPTIONS:
				handled = delegate.showActionSheet(
					dataObject, 
					video);
				break;
				
			case SHARE:
				delegate.share(dataObject, video);
				handled = true;
				break;
				
			case FOLLOW:
				handled = delegate.toggleFavourite(video);
				break;
		}
		return handled;
	}
}
