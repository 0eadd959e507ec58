package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.tabs.AbstractListAndGridTabFragment;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;
import com.valvoria.nmusic.util.CountFormatter;

/**
 * Fragment showing all playlists of a data source.
 */
public class SeeAllPlaylistsFragment extends AbstractListAndGridTabFragment<Playlist> implements AbstractGridAndListViewAdapter$OnCellItemClickListener {
	/**
	 * Tab titles for the HOT source, in order: all, top, new.
	 */
	static final int[] tabTitles = {R.string.lbl_tab_all, R.string.lbl_tab_top, R.string.lbl_tab_new};
	static final int[] singleTabTitles = {R.string.lbl_tab_all};

	/**
	 * Factory method to instantiate instances of this page with the provided data source.
	 *
	 * @param source - The data source for playlists.
	 * @return An instance of the See All Playlists page.
	 */
	public static final SeeAllPlaylistsFragment newInstance(MusicObject$DataSource source) {
		// The source is stored by enum name under "data_source". The source must not be null,
		// because name() is called on it.
		return (SeeAllPlaylistsFragment) new SeeAllPlaylistsFragment().withString("data_source", source.name());
	}

	/**
	 * Factory method to instantiate fragments for See All component.
	 *
	 * @param source - The data source for playlists.
	 * @param parentEntity entity for which seeAll is requested.
	 * @return A See All fragment instance.
	 */
	public static final SeeAllPlaylistsFragment newInstanceWithObject(MusicObject$DataSource source, MusicObject parentEntity) {
		SeeAllPlaylistsFragment fragment = newInstance(source);
		// The parent entity travels as the "data" argument alongside the source.
		return (SeeAllPlaylistsFragment) fragment.withSerializable("data", parentEntity);
	}

	/**
	 * The hot data source gets all, top and new tabs; any other source only the "all" tab.
	 */
	static int[] getTabTitles(MusicObject$DataSource source) {
		return source == MusicObject$DataSource.HOT ? tabTitles : singleTabTitles;
	}

	/**
	 * Constructs a new fragment instance to show all playlists.
	 */
	public SeeAllPlaylistsFragment() {
		// Rows use the more-options auxiliary button; this matches the MORE_OPTIONS case handled
		// in onAuxButtonClick.
		super(false, AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS, true);
	}

	@Override
	protected final TabsBasedFragment$TabHostEntryFactory<Playlist> createTabFactory() {
		return new SeeAllPlaylistsTabFactory(this);
	}

	@Override
	public final String getTitle(Resources res) {
		return res.getString(R.string.lbl_tab_playlists);
	}

	@Override
	public final String getSubtitle(Resources res) {
		// A See All page has no further see-all link.
		return null;
	}

	@Override
	protected final String getScreenName(Analytics.Tag tag) {
		switch (tag) {
			case SCREEN_NAME:
				if (dataSource != null) {
					// HOT without a type defaults to ALL, and this updates the field itself, not
					// just the returned name. Example: HOT with null gives formatName("HOT") +
					// "SeeAllPlaylists" + formatName("ALL").
					if (dataSource == MusicObject$DataSource.HOT && dataType == null) {
						dataType = MusicObject$DataType.ALL;
					}
					
					return (dataType != null) ?
							CountFormatter.format(dataSource.toString()) +
									"SeeAllPlaylists" +
									CountFormatter.format(dataType
											.toString()) :
							CountFormatter.format(dataSource.toString())
									+ "SeeAllPlaylists";
				}

		}

		// Other tags, and a null data source, produce no analytics name.
		return null;
	}

	@Override
	public final void onCellClick(MusicObject containableEntity) {
		Playlist playlist = (Playlist) containableEntity;
		delegate.openMusicObject(dataSource, playlist, readOnly);
	}

	@Override
	public final boolean onAuxButtonClick(MusicObject musicObject, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType) {
		Playlist playlist = (Playlist) musicObject;

		switch (auxButtonType) {
			case MORE_OPTIONS:
				// Returns the handler's result, so the caller knows whether the click was
				// consumed. Button types other than MORE_OPTIONS and FOLLOW return false.
				return delegate.showActionSheet(playlist,null);

			case FOLLOW:
				return delegate.toggleFavourite(playlist);

		}

		return false;
	}

}
