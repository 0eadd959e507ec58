/*
 * View holder for the album or playlist details header. It finds the title, subtitle, cover,
 * blurred background and action buttons in the given view, and wires each button to a listener
 * that calls the delegate with the object held here. Network-only actions are hidden when offline.
 * Binding swaps in a new music object, refreshes its favourite flag from MusicService, and loads
 * the cover, or unloads the images when the object is null.
 */
package com.valvoria.nmusic.ui.fragments.anchor.album_playlist_common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeader$FullDelegate;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeaderViewHolder;
import com.valvoria.ui.views.CachedImageView;
import com.valvoria.ui.widgets.HeaderButton;

public abstract class AlbumOrPlaylistDetailsHeader$Header<D extends MusicObject> extends
		TrackSetDetailsHeaderViewHolder<D>
{

	public final TextView title, subtitle;
	protected final HeaderButton playButton, favouriteButton, moreOptionsButton;
	public final HeaderButton editButton;
	/**
	 * Shared with the click listeners, which read it at tap time, so after a rebind they act on
	 * the new object. It may be null, and then the listeners pass null on.
	 */
	protected D musicObject = null;
	protected final CachedImageView backgroundImage;
	/**
	 * Fixed at construction. bind never re-reads it, so the button visibility set in the
	 * constructor stays.
	 */
	protected boolean offline;

	public AlbumOrPlaylistDetailsHeader$Header(final D musicObject, final View view,
			final TrackSetDetailsHeader$FullDelegate<D> delegate, final boolean offline)
	{
		super(view, R.attr.mobile_details_cover_placeholder);
		this.musicObject = musicObject;
		this.offline = offline;
		if (this.musicObject != null)
		{
			this.musicObject.setFavourite(MusicService.isFavourite(this.musicObject));
		}
		this.title = (TextView) view.findViewById(R.id.text_view_title);
		this.subtitle = (TextView) view.findViewById(R.id.text_view_subtitle);
		this.coverImage.setOnClickListener(new HeaderCoverClickListener(this, delegate));
		this.playButton = (HeaderButton) view.findViewById(R.id.header_button_play);
		playButton.setOnClickListener(new PlayClickListener(this, delegate));
		playButton.setVisibility(View.VISIBLE);
		this.favouriteButton = (HeaderButton) view.findViewById(R.id.header_button_favourite);
		favouriteButton.setOnClickListener(new FavouriteClickListener(this, delegate));
		// Favourite, share and more options are all both hidden and disabled offline, while play
		// stays visible either way.
		favouriteButton.setVisibility(offline ? View.GONE : View.VISIBLE);
		favouriteButton.setEnabled(!offline);
		final HeaderButton shareButton = (HeaderButton) view.findViewById(R.id.header_button_share);
		shareButton.setOnClickListener(new ShareClickListener(this, delegate));
		shareButton.setVisibility(offline ? View.GONE : View.VISIBLE);
		shareButton.setEnabled(!offline);
		this.moreOptionsButton = (HeaderButton) view.findViewById(R.id.header_button_more_options);
		moreOptionsButton.setOnClickListener(new MoreOptionsClickListener(this, delegate));
		moreOptionsButton.setVisibility(offline ? View.GONE : View.VISIBLE);
		moreOptionsButton.setEnabled(!offline);
		this.editButton = (HeaderButton) view.findViewById(R.id.header_button_edit);
		// Edit starts hidden whatever the offline flag; only its enabled state follows offline.
		editButton.setVisibility(View.GONE);
		editButton.setEnabled(!offline);
		((ImageView) view.findViewById(R.id.image_view_type)).setVisibility(View.GONE);
		((ImageView) view.findViewById(R.id.image_view_collaborative)).setVisibility(View.GONE);
		this.backgroundImage = (CachedImageView) view.findViewById(R.id.cached_image_view_header_top_background);
		backgroundImage.enableBlur();
	}

	@Override
	public void bind(final Context context, final D musicObject)
	{
		// Compares by reference, so rebinding the same instance skips the MusicService favourite
		// lookup and keeps the object's current flag.
		if (this.musicObject != musicObject)
		{
			this.musicObject = musicObject;
			if (this.musicObject != null)
			{
				this.musicObject.setFavourite(MusicService.isFavourite(this.musicObject));
			}
		}
		if (this.musicObject == null)
		{
			coverImage.unload();
			backgroundImage.unload();
			favouriteButton.setSelected(false);
		}
		else
		{
			coverImage.loadImageWithResource(MusicService.getWideImageUrl(this.musicObject), styleResId,
					CachedImageView.SAMPLE_SIZES);
			favouriteButton.setSelected(this.musicObject.isFavourite());
		}
	}

}
