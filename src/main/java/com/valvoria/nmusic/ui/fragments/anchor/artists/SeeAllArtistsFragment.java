/*
 * Tab fragment with a single tab, listing artists for a data source, a data type with an object,
 * or a genre. The factory methods put these into its arguments. Clicking a cell opens the artist
 * through the delegate, and the aux buttons show an action sheet or toggle following.
 * getScreenName builds the analytics screen name from the same data source, data type and object.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artists;

import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.util.CountFormatter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.tabs.AbstractListAndGridTabFragment;
import com.valvoria.nmusic.ui.fragments.base.tabs.TabsBasedFragment$TabHostEntryFactory;

public class SeeAllArtistsFragment extends AbstractListAndGridTabFragment<Artist> implements AbstractGridAndListViewAdapter$OnCellItemClickListener {
	static final int[] tabNames	= { R.string.lbl_tab_all };

	public SeeAllArtistsFragment() {
		// Starts with the MORE_OPTIONS aux button.
		super(false, AbstractGridAndListViewAdapter$EAuxButtonType.MORE_OPTIONS, false);
	}

	public static final SeeAllArtistsFragment newInstance(MusicObject$DataSource dataSource) {
		return (SeeAllArtistsFragment) (new SeeAllArtistsFragment()).withString("data_source", dataSource.name());
	}

	/**
	 * Stores the type's name under data_type and the object as a serializable under data.
	 */
	public static final SeeAllArtistsFragment newInstance(MusicObject$DataType dataType, MusicObject dataObject) {
		return (SeeAllArtistsFragment) ((SeeAllArtistsFragment) (new SeeAllArtistsFragment()).withString("data_type", dataType.name())).withSerializable("data", dataObject);
	}

	@Override
	public final String getTitle(Resources res) {
		return res.getString(R.string.lbl_tab_artists);
	}


	@Override
	protected final String getScreenName(Analytics.Tag tag) {
		String val	= null;

		// Any tag other than SCREEN_NAME yields null.
		switch (tag) {
		case SCREEN_NAME		:
			// SIMILAR wins over any data source, so a SIMILAR view gives ArtistSeeAllRelated.
			// Otherwise a data source gives its formatted name plus SeeAllArtists, followed by the
			// formatted type when one is set. With no source, only a genre object yields a name,
			// and dataObject must then be non-null.
			if (dataType == MusicObject$DataType.SIMILAR) {
				val	= "ArtistSeeAllRelated";
			}
			else {
				if (dataSource != null) {
					val = dataType != null ? CountFormatter.format(dataSource.toString()) + "SeeAllArtists" + CountFormatter.format(dataType.toString()) : CountFormatter.format(dataSource.toString()) + "SeeAllArtists";
				}
				else {
					switch (dataObject.getMusicObjectType()) {
					case GENRE		: val = "GenreSeeAllArtists"; break;
					default			: break;
					}
				}
			}
			break;
		default					: break;
		}

		return val;
	}

	@Override
	public final void onCellClick(MusicObject item) {
		delegate.openMusicObject(dataSource, (Artist) item, readOnly);
	}

	@Override
	protected final TabsBasedFragment$TabHostEntryFactory<Artist> createTabFactory() {
		return new SeeAllArtistsTabHostEntryFactory(this);
	}


	@Override
	public final boolean onAuxButtonClick(MusicObject item, AbstractGridAndListViewAdapter$EAuxButtonType extraButton) {
		boolean val = false;

		// Any other button type returns false.
		switch (extraButton) {
		case MORE_OPTIONS		: val = delegate.showActionSheet((Artist) item, null); break;
		case FOLLOW				: val = delegate.toggleFollow((Artist) item); break;
		default					: break;
		}

		return val;
	}

	@Override
	public final String getSubtitle(Resources res) {
		return null;
	}
}
