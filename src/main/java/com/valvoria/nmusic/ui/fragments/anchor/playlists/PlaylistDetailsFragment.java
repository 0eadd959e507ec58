/*
 * A detail screen for one playlist, built through newInstance, which stores the playlist and the
 * reload and offline flags as fragment arguments. It supplies a PlaylistDetailsHeader and a
 * PlaylistDetailsPage to the track-set base class and wires each to a delegate that wraps this
 * fragment. Both factory methods fall back to the argument playlist when musicObject is not yet
 * set. The page takes the header's first view, so the base must create the header before the page.
 */
package com.valvoria.nmusic.ui.fragments.anchor.playlists;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.SummaryObject;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsFragment;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsPageA;

/**
 * Fragment for playlist details
 */
public class PlaylistDetailsFragment extends TrackSetDetailsFragment {
	PlaylistDetailsPage	detailsPage	= null;

	public static final PlaylistDetailsFragment newInstance(Playlist playlist, boolean reloading, boolean offline) {
		PlaylistDetailsFragment fragment = new PlaylistDetailsFragment();
		// The key is the simple class name; createMusicObject, createHeader and createPage all
		// read the playlist back under this same key.
		fragment.withSerializable(Playlist.class.getSimpleName(), playlist);
		fragment.withBoolean("reload", reloading);
		fragment.withBoolean("offline", offline);
		return fragment;
	}

	@Override
	public final MusicFragment$FragmentMenuOption[] getMenuOptions() {
		// There are no menu options, no subtitle and no summary class for this screen; each
		// returns null.
		return null;
	}

	@Override
	public final String getSubtitle(Resources resources) {
		return null;
	}

	@Override
	protected final String getScreenName(Analytics.Tag tag) {
		String name = null;
		// Only SCREEN_NAME yields a name ("PlaylistDetails"); every other tag yields null.
		switch (tag) {
		case SCREEN_NAME:
			name = "PlaylistDetails";
			break;
		default:
			break;
		}
		return name;
	}

	@Override
	protected final MusicObject createMusicObject(Bundle args) {
		return (Playlist)args.getSerializable(Playlist.class.getSimpleName());
	}

	@Override
	protected final Class< ? extends SummaryObject> getSummaryClass() {
		return null;
	}

	@Override
	public final String getTitle(Resources resources) {
		// Falls back to an empty title until a playlist is available.
		return this.musicObject != null ? ((Playlist)this.musicObject).getName() : "";
	}

	@Override
	protected final TrackSetDetailsHeader<Playlist, PlaylistDetailsHeader$Header> createHeader(Context context, Bundle savedInstanceState) {
		TypedArray styledAttributes = context.obtainStyledAttributes(new int[] { R.attr.details_cover_placeholder_width });
		// The placeholder width is 0 when the theme does not define the attribute.
		int widthPlaceHolder = styledAttributes.getDimensionPixelSize(0, 0);
		styledAttributes.recycle();
		// Covers the case where createMusicObject has not populated musicObject yet.
		if (this.musicObject == null) {
			this.musicObject = (Playlist)this.getArguments().get(Playlist.class.getSimpleName());
		}
		return new PlaylistDetailsHeader(context, (Playlist)this.musicObject, new PlaylistDetailsHeaderDelegate(this),
			widthPlaceHolder, this.offline);
	}

	@Override
	protected final TrackSetDetailsPageA<Playlist, PlaylistDetailsHeader$Header> createPage(Context context) {
		if (this.musicObject == null) {
			this.musicObject = (Playlist)this.getArguments().get(Playlist.class.getSimpleName());
		}
		// this.header must already exist here, because the page embeds the header's first view.
		this.detailsPage = new PlaylistDetailsPage(context, (Playlist)this.musicObject, this.header.getFirstView(),
			new PlaylistDetailsPageDelegate(this), this.offline);
		return this.detailsPage;
	}
}
