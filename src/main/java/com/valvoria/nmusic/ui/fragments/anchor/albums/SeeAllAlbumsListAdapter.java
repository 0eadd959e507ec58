/*
 * A list adapter for see-all album screens. Rows come from SeeAllAlbumsListViewFactory, each
 * item's image comes from MusicService's wide image URL for the album, and no item can be
 * selected. The constructor forwards all arguments in order, inserting the class's simple name as
 * the tag.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewAdapter$ListRowViewHolder$ViewFactory;

public class SeeAllAlbumsListAdapter extends AbstractListViewAdapter {

	@Override
	protected AbstractListViewAdapter$ListRowViewHolder$ViewFactory<Album> createRowFactory() {
		return (new SeeAllAlbumsListViewFactory(this));
	}

	@Override
	protected final String getItemImageUrl(MusicObject aMusicObject) {
		// The cast requires every item to be an Album.
		return (MusicService.getWideImageUrl((Album) aMusicObject));
	}

	@Override
	protected final boolean canSelectItem(MusicObject aMusicObject) {
		return (false);
	}

	/**
	 * AlbumsGridAndListView fills the last two flags with its selectable and auxEnabled values, in
	 * that order.
	 */
	public SeeAllAlbumsListAdapter(Context aContext,
			MusicObject$DataSource aDataSource,
			MusicObject$DataType aDataType,
			AbstractGridAndListViewAdapter$OnCellItemClickListener<Album> aCellClickListener,
			boolean aIsReadOnly,
			AbstractGridAndListViewAdapter$EAuxButtonType aAuxButtonType,
			boolean aDisplayFavoritesDecor,
			boolean aSetFilterPart) {
		super(aContext,
				SeeAllAlbumsListAdapter.class.getSimpleName(),
				aDataSource,
				aDataType,
				aCellClickListener,
				aIsReadOnly,
				aAuxButtonType,
				aDisplayFavoritesDecor,
				aSetFilterPart);
	}
}
