/*
 * Subclasses in this package supply hasItemAt and getPageSize. This base builds an
 * AlbumsShelfAdapter from the shelf's key and dataSource, and supplies the album and see-all
 * labels. As the AlbumContentDelegate, it adds arriving albums to that adapter until the cap is
 * reached.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ListAdapter;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.AlbumContentDelegate;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.shelves.adapters.CoversShelfAdapter;
import com.valvoria.nmusic.ui.fragments.shelves.views.CoversShelf;
import com.valvoria.ui.views.placeholders.AbstractPlaceholderView;

import java.util.ArrayList;

/**
 * Base for album shelves: a two-row covers shelf whose adapter is capped at
 * MusicService.SHELF_MAX_ITEMS items.
 */
public abstract class AlbumsShelfAbstract extends CoversShelf implements
AlbumContentDelegate {

	public AlbumsShelfAbstract(String aTag,
			Context aContext,
			MusicObject$DataSource aDataSource,
			MusicObject$DataType aDataType,
			int aDefaultDataEntries,
			AlbumsShelfAbstract$Delegate aDelegate) {
		super(aTag, aContext, aDataSource, aDataType, aDefaultDataEntries, aDelegate);
	}

	@Override
	public String getTitle(Resources iResources) {
		return (iResources.getString(R.string.lbl_shelf_albums));
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.valvoria.common.services.music.AlbumContentDelegate#onContentLoaded
	 * (java.util.ArrayList, int)
	 */
	@Override
	public void onContentLoaded(ArrayList<Album> aNewlyAddedAlbums, int aMissingCount) {
		// Adds albums only until the shelf holds its maximum count.
		boolean iNeedNotify = false;
		for (Album iAlbum : aNewlyAddedAlbums) {
			// Checked before every add, so a batch that would overflow is cut short. For example,
			// if the cap were 10 and 8 albums were held, a batch of 5 would add 2 and drop the
			// other 3. The cast assumes listAdapter is the CoversShelfAdapter built by
			// createCoversAdapter.
			if (((CoversShelfAdapter<Album>) listAdapter).getCount() < MusicService.SHELF_MAX_ITEMS) {
				((CoversShelfAdapter<Album>) listAdapter).add(iAlbum);
				iNeedNotify = true;
			} else {
				break;
			}
		}
		// Notifies once per batch, and not at all when nothing was added, such as for an empty
		// batch or an already full shelf.
		if (iNeedNotify) {
			((CoversShelfAdapter<Album>) listAdapter).notifyDataSetChanged();
		}
	}

	@Override
	public ListAdapter createAdapter() {
		// Returns the adapter from createCoversAdapter, so subclasses that override that method
		// change the shelf's adapter too.
		return (createCoversAdapter());
	}

	@Override
	public AbstractPlaceholderView createPlaceholder(Context aContext) {
		return (null);
	}

	@Override
	public String getSeeAllText(Resources iResources) {
		return (iResources.getString(R.string.lbl_shelf_see_all));
	}

	@Override
	protected final int getRowCount() {
		return (2);
	}

	@Override
	public final MusicObject$MusicObjectType getMusicObjectType() {
		return (MusicObject$MusicObjectType.ALBUM);
	}

	public CoversShelfAdapter<Album> createCoversAdapter() {
		getContext();
		// The adapter is built from the shelf's key and dataSource fields alone.
		return (new AlbumsShelfAdapter(key, dataSource));
	}
}
