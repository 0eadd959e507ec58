/*
 * A shelf of one album's other releases. It has no data source and takes the album's
 * other-releases count as its default entry count. It requests each page from MusicService for
 * that album with the OTHER_RELEASES type.
 */
package com.valvoria.nmusic.ui.fragments.anchor.albums;

import android.content.Context;
import android.content.res.Resources;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicService;

public class AlbumsShelfOtherReleases extends AlbumsShelfAbstract {

	private final Album album;

	public AlbumsShelfOtherReleases(Context aContext,
			Album aAlbum,
			AlbumsShelfAbstract$Delegate aDelegate) {
		super(AlbumsShelfOtherReleases.class.getSimpleName(),
				aContext,
				null,
				MusicObject$DataType.OTHER_RELEASES,
				aAlbum.getOtherReleasesCount(),
				aDelegate);
		// hasItemAt reads this album for every request.
		album = aAlbum;
	}

	@Override
	protected final boolean hasItemAt(int aOffset) {
		return (MusicService.requestAlbumReleases(this,
				album,
				MusicObject$DataType.OTHER_RELEASES,
				aOffset));
	}

	@Override
	public final int getPageSize() {
		// Fixed at 1021, unlike AlbumsShelf's 1002.
		return (1021);
	}

	@Override
	public final String getTitle(Resources iResources) {
		return (iResources.getString(R.string.lbl_shelf_other_releases));
	}
}
