package com.valvoria.common.services.music.config;

import com.valvoria.common.services.music.media.info.MediaInfo;

/**
 * Building a catalog loads every part from storage, one after another. Each part takes the shared
 * buffer lock in its own constructor.
 */
public final class MusicCatalog {
	long handle = 0;
	public ArtistInfo artistInfo;
	public TrackInfo settings;
	public AlbumInfo albumInfo;
	public ExtraInfo extraInfo;
	public MediaInfo mediaInfo;


	public MusicCatalog() {
		String.format("Loading object %s\n", "com.valvoria.common.services.music.mib");
		this.artistInfo = new ArtistInfo();
		this.settings = new TrackInfo();
		this.albumInfo = new AlbumInfo();
		this.extraInfo = new ExtraInfo();
		this.mediaInfo = new MediaInfo();
	}
}
