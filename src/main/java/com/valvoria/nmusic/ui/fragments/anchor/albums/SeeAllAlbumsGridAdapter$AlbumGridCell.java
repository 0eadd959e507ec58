/*
 * A grid cell that shows an album's name above its main artist's name. bindItem casts the item and
 * hands it to bindAlbum, which subclasses can override. The layout comes from LayoutSelector entry
 * 30 and the image sample sizes from CachedImageView. The cell keeps a reference to the grid
 * adapter that created it.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;

import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.ui.views.CachedImageView;

public class SeeAllAlbumsGridAdapter$AlbumGridCell extends
		AbstractListViewGridAdapter.GridCell {

	/**
	 * aAdapter and aCaller arrive separately: only aAdapter is stored in gridAdapter, while
	 * aCaller goes to the base constructor.
	 */
	public SeeAllAlbumsGridAdapter$AlbumGridCell(SeeAllAlbumsGridAdapter aAdapter,
			Context aContext,
			AbstractGridAndListViewAdapter$GridViewSpec aGridViewSpec,
			AbstractGridAndListViewAdapter$OnCellItemClickListener aOnItemClickListener,
			SeeAllAlbumsGridAdapter aCaller,
			AbstractGridAndListViewAdapter$EAuxButtonType aAuxButtonType,
			boolean aDisplayFavoritesDecor) {
		super(aContext, aGridViewSpec, LayoutSelector
				.getInstance()
				.getLayout(30),
				CachedImageView.SAMPLE_SIZES,
				aOnItemClickListener,
				aCaller,
				aAuxButtonType,
				aDisplayFavoritesDecor);
		gridAdapter = aAdapter;
	}

	@Override
	protected void bindItem(Context aContext,
			MusicObject aMusicObject,
			boolean aUnused, boolean aFavorited) {
		// The cast requires an Album; both flags are passed through, though bindAlbum sets only
		// the two text views.
		bindAlbum(aContext, (Album) aMusicObject, aUnused, aFavorited);
	}

	protected void bindAlbum(Context aContext,
			Album aAlgum,
			boolean aUnused, boolean aFavorited) {
		titleView.setText(aAlgum.getName());
		Artist iMainArtist = aAlgum.getMainArtist();
		if (iMainArtist != null) {
			subtitleView.setText(iMainArtist.getName());
		} else {
			// Clears the subtitle when there is no main artist, so no earlier text remains if the
			// cell is bound again.
			subtitleView.setText(null);
		}
	}

	@Override
	protected final int getLayoutResId() {
		// Returns 0; the layout actually used is the one passed to the base constructor from
		// LayoutSelector.
		return (0);
	}

	@Override
	protected final boolean canSelectItem(MusicObject aMusicObject) {
		// Album grid cells never allow selection.
		return (false);
	}

	final SeeAllAlbumsGridAdapter gridAdapter;
}
