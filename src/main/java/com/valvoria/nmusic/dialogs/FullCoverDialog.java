/*
 * Shows one music object's wide cover image filling the dialog, with its name as the title and a
 * subtitle chosen by object type. The object arrives as the serializable "music_object" argument
 * and is read in onCreateView, which must run before onStart loads the image into the cached image
 * view. Closing goes through closeCover, whether it comes from the back key, a back action or the
 * close button's listener. closeCover tells the delegate set by the base class and unloads the
 * image, and onDestroy unloads it again.
 */
package com.valvoria.nmusic.dialogs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.Creator;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.nmusic.Analytics;
import com.valvoria.ui.views.CachedImageView;
import com.valvoria.ui.widgets.TextView;

public class FullCoverDialog extends MusicDialog
{
	private	CachedImageView	coverView;

	private	MusicObject	musicObject	= null;

	@Override
	protected final String getScreenName(Analytics.Tag tag) {
		String name = null;
		switch (tag) {
			case SCREEN_NAME:
				name = "FullCover";
				break;
		}
		return name;
	}

	@Override
	public final boolean handleKey(int keyCode) {
		boolean retVal = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeCover();
			retVal = true;
		}
		return retVal;
	}

	@Override
	public final String getDialogName() {
		return FullCoverDialog.class.getSimpleName();
	}

	@Override
	public final boolean onBackAction() {
		closeCover();
		return true;
	}

	/**
	 * Relies on onCreateView having set coverView and on onAttach having set the delegate. It
	 * passes no object or arguments back to the delegate.
	 */
	public final void closeCover() {
		delegate.onDialogClose(this, null, null);
		coverView.unload();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.full_cover_widget, null);
		// The fragment must be created with arguments holding this key. Without arguments,
		// getArguments returns null and view creation fails here.
		musicObject = (MusicObject) getArguments().getSerializable("music_object");

		// Widgets
		coverView = (CachedImageView) view.findViewById(R.id.full_cover_widget_cached_image_view);
		coverView.setListener(new CoverImageListener(this, view));

		((ImageView) view.findViewById(R.id.full_cover_close_image_view)).setOnClickListener(new CoverCloseClickListener(this));

		MusicObject$MusicObjectType objectType = musicObject.getMusicObjectType();
		((TextView) view.findViewById(R.id.full_cover_title_text_view)).setText(musicObject.getName());
		TextView subtitle = (TextView) view.findViewById(R.id.full_cover_subtitle_text_view);
		// An album's subtitle is its main artist's name, or blank when it has none. A playlist
		// shows its creator's name, or falls back to its own name, so a creatorless playlist named
		// Mix shows Mix as both title and subtitle. Every other type leaves the subtitle blank.
		if (objectType == MusicObject$MusicObjectType.ALBUM) {
			Artist artist = ((Album) musicObject).getMainArtist();
			if (artist != null) {
				subtitle.setText(artist.getName());
			} else {
				subtitle.setText(null);
			}
		} else if (objectType == MusicObject$MusicObjectType.PLAYLIST) {
			Creator creator = ((Playlist) musicObject).getCreator();
			if (creator != null) {
				subtitle.setText(creator.getName());
			} else {
				subtitle.setText(musicObject.getName());
			}
		} else {
			subtitle.setText(null);
		}

		view.setOnClickListener(new CoverNoOpClickListener(this));
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		coverView.unload();
	}

	@Override
	public void onStart() {
		super.onStart();
		coverView.loadImageCached(com.valvoria.common.services.music.MusicService.getWideImageUrl(musicObject), CachedImageView.SAMPLE_SIZES);
	}

}
