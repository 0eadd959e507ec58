/*
 * Drives the compact player bar: it inflates the bar into a view stub, wires the previous,
 * play/pause, next, for-you and now-playing buttons plus a cover image and progress bar, and
 * mirrors playback events from the music service. The click listeners in this package keep a
 * reference to this object and read or write its package-private fields, mainly playing,
 * nowPlaying, play4uSelected and the button views. Status, queue and progress callbacks update
 * icons, enabled states and the cover. updateNowPlaying decides whether the now-playing button or
 * the cover fills their shared slot. Most views are null-checked, so the layout may leave out
 * those buttons and the cover.
 */
package com.valvoria.nmusic.ui.widgets.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.PlayQueueAPI$StatusListener$RepeatMode;
import com.valvoria.common.services.music.PlayQueueFullListener;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.OrcasApi;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.ui.BoundView;
import com.valvoria.ui.views.CachedImageView;
import com.valvoria.ui.widgets.NinePatchButton;
import com.valvoria.ui.widgets.ScrubBar;

public final class MediaPlayerControls extends BoundView<MusicObject> implements PlayQueueFullListener {
	/**
	 * playing mirrors the last known playback state, and nowPlaying says whether the now-playing
	 * view is active; PlayToggleClickListener and NowPlayingClickListener change them directly.
	 */
	boolean playing, nowPlaying;
	/**
	 * Read from MusicService.isPlayingForYou() on status changes, and set true by
	 * Play4UClickListener when it starts for-you playback.
	 */
	boolean play4uSelected;
	private boolean shuffle;
    private PlayQueueAPI$StatusListener$RepeatMode repeatMode;

	private final ViewGroup container;

	private final View.OnClickListener playToggleListener;
	/**
	 * Asked by the click listeners before starting for-you playback or switching now playing on or
	 * off.
	 */
	final PlayerCallbacks callbacks;

	private final NinePatchButton previousButton;
	final NinePatchButton playButton;
	private final NinePatchButton nextButton;
	final NinePatchButton play4uButton;

	private final NinePatchButton nowPlayingButton;

	private final ScrubBar progressBar;

	/**
	 * Drawable ids resolved from theme attributes in the constructor; each is 0 when the theme
	 * does not define the attribute.
	 */
	private final int previousIconRes;
	final int playIconRes;
	final int pauseIconRes;
	private final int nextIconRes;
	private final int play4uIconRes;
	private final int nowPlayingIconRes;
	private final int arrowIconRes;
    /**
     * Set true in the constructor and never changed, so the now-playing button starts visible.
     */
    private final boolean enabled;

	/**
	 * Package-private so CoverImageListener can invalidate it and its parent after an image loads
	 * or resets.
	 */
	final CachedImageView coverImageView;
	private final int placeholderRes;

	/**
	 * Ids recorded by the last onQueueChanged and compared in onQueueItemChanged; both start at 0.
	 */
	private long currentTrackId;
	private long currentQueueId;

	public MediaPlayerControls(Context context, View containerView, ViewStub[] viewStubArray, PlayerCallbacks callbacks, boolean nowPlaying, boolean isProgressBarVisible) {
		super(context, containerView, viewStubArray, new Boolean[] { isProgressBarVisible });

		// The indices read below follow the order of this attribute array, so adding or reordering
		// an attribute means shifting every getResourceId index.
		TypedArray playerButtonIcons = context.obtainStyledAttributes(new int[] { R.attr.mg_selector_mpbic_mobile_player_previous_icon, R.attr.mg_selector_mpbic_mobile_player_play_icon, R.attr.mg_selector_mpbic_mobile_player_pause_icon, R.attr.mg_selector_mpbic_mobile_player_next_icon, R.attr.mg_selector_mpbic_mobile_player_play4u_icon, R.attr.mg_selector_mpbic_mobile_player_now_playing_icon, R.attr.mg_selector_mpbic_mobile_player_arrow_icon, R.attr.mpcp_mobile_cover_placeholder_player });
		this.previousIconRes = playerButtonIcons.getResourceId(0, 0);
		this.playIconRes = playerButtonIcons.getResourceId(1, 0);
		this.pauseIconRes = playerButtonIcons.getResourceId(2, 0);
		this.nextIconRes = playerButtonIcons.getResourceId(3, 0);
		this.play4uIconRes = playerButtonIcons.getResourceId(4, 0);
		this.nowPlayingIconRes = playerButtonIcons.getResourceId(5, 0);
		this.arrowIconRes = playerButtonIcons.getResourceId(6, 0);
		this.placeholderRes = playerButtonIcons.getResourceId(7, 0);
		// TypedArray instances must be recycled after use, so every value is read before this
		// call.
		playerButtonIcons.recycle();

		this.container = (ViewGroup) containerView;

		this.playToggleListener = new PlayToggleClickListener(this);

		this.callbacks = callbacks;
        this.enabled = true;
        this.playing = false;
        this.nowPlaying = nowPlaying;
	    this.shuffle = false;
        // Playback starts out assumed stopped, with shuffle and repeat off, until onPlaybackStatus
        // supplies the service's values.
        this.repeatMode =  PlayQueueAPI$StatusListener$RepeatMode.OFF;

		play4uButton = (NinePatchButton)view.findViewById(R.id.image_button_play_4u);
		if(play4uButton != null) {
			play4uButton.setImageResource(play4uIconRes);
			// The initial selection follows whether playback currently comes from recommendations.
			play4uButton.setSelected(OrcasApi.isPlayingFromRecommendations());
			play4uButton.setOnClickListener(new Play4UClickListener(this));
		}

		previousButton = (NinePatchButton)view.findViewById(R.id.image_button_play_previous);
		if(previousButton != null) {
			previousButton.setImageResource(previousIconRes);
			previousButton.setOnClickListener(new PreviousClickListener(this));
			// Previous, play and next start disabled; onPlaybackStatus enables them once something
			// plays or the queue has items.
			previousButton.setEnabled(false);
		}

		playButton = (NinePatchButton)view.findViewById(R.id.image_button_play);
		if(playButton != null) {
			// playing was set false just above, so the play icon is chosen here.
			if(playing) {
				playButton.setImageResource(pauseIconRes);
			} else {
				playButton.setImageResource(playIconRes);
			}

			playButton.setOnClickListener(playToggleListener);
			playButton.setEnabled(false);
		}

		nextButton = (NinePatchButton)view.findViewById(R.id.image_button_play_next);
		if(nextButton != null) {
			nextButton.setImageResource(nextIconRes);
			nextButton.setOnClickListener(new NextClickListener(this));
			nextButton.setEnabled(false);
		}

		nowPlayingButton = (NinePatchButton)view.findViewById(R.id.image_button_now_playing);
		if(nowPlayingButton != null) {
			nowPlayingButton.setImageResource(nowPlayingIconRes);
			// nowPlayingClickListener builds a new listener on each call, so the button and the
			// cover's parent get separate instances that toggle the same fields on this object.
			nowPlayingButton.setOnClickListener(nowPlayingClickListener());
			nowPlayingButton.setSelected(this.nowPlaying);
            nowPlayingButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
            // Clickable only while the music service is active, until updateNowPlaying recomputes
            // this.
            nowPlayingButton.setEnabled(MusicService.isActive());
		}

		coverImageView = (CachedImageView)view.findViewById(R.id.cached_image_view_cover);
		// The cover's parent, not the image, takes the now-playing click and starts hidden;
		// updateNowPlaying shows it once the service is active and now playing is off.
		if(coverImageView != null) {
			((ViewGroup)coverImageView.getParent()).setOnClickListener(nowPlayingClickListener());
			((ViewGroup)coverImageView.getParent()).setVisibility(View.GONE);
            coverImageView.setListener(new CoverImageListener(this));
		}

		// getControlsHeight reads this bar's visibility to decide whether to add the progress-bar
		// height.
		progressBar = (ScrubBar)view.findViewById(R.id.scrub_bar_progress_bar);
	}

	private final View.OnClickListener nowPlayingClickListener() {
		return new NowPlayingClickListener(this);
	}

	/**
	 * Sums the themed bar height and, only while the progress bar is visible, the themed
	 * progress-bar height: 56 px plus 4 px gives 60, or 56 with the bar hidden. An attribute
	 * missing from the theme counts as 0.
	 */
	public final int getControlsHeight() {
		TypedArray heights = container.getContext().obtainStyledAttributes(new int[] { R.attr.media_player_controls_widget_height, R.attr.media_player_controls_widget_progress_bar_height });
		int height = heights.getDimensionPixelSize(0, 0);
		height += (progressBar.getVisibility() == View.VISIBLE ? heights.getDimensionPixelSize(1, 0) : 0);
		heights.recycle();

		return height;
	}

	/**
	 * Inflates the layout chosen by LayoutSelector into the first stub, but returns the container
	 * rather than the inflated view. args is read as a Boolean array whose first element sets
	 * progress-bar visibility, matching what the constructor passes to the superclass.
	 */
	@Override
	protected final View createView(Context context, View containerView, ViewStub[] viewStubArray, Object[] args) {
		Boolean[] params = (Boolean[])args;
		final int layoutRes = LayoutSelector.getInstance().getLayout(3);
		// A layout id of 0 skips inflation, height and progress-bar setup, and the container is
		// returned unchanged.
		if(layoutRes != 0) {
			View view = null;
			if(viewStubArray[0] != null) {
				viewStubArray[0].setLayoutResource(layoutRes);
				view = viewStubArray[0].inflate();
				// Mode 0 is MeasureSpec.UNSPECIFIED, so the view is measured at its natural size
				// before its height is overridden below.
				view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
			}
			// Searched in the whole container, not just the inflated view.
			ScrubBar progressBar = (ScrubBar)containerView.findViewById(R.id.scrub_bar_progress_bar);
			progressBar.setVisibility(params[0] ? View.VISIBLE : View.GONE);
			TypedArray a = context.obtainStyledAttributes(new int[ ] { R.attr.media_player_controls_widget_height, R.attr.media_player_controls_widget_progress_bar_height });
			if(view != null) {
				// Same formula as getControlsHeight; if the stub was null, no height is set.
				view.getLayoutParams().height = a.getDimensionPixelSize(0, 0) + (progressBar.getVisibility() == View.VISIBLE ? a.getDimensionPixelSize(1, 0) : 0);
			}
			a.recycle();
		}

		return containerView;
	}

	/**
	 * Gives every button present, and the cover's parent, the same background.
	 */
	public final void setButtonsBackground(int res) {
		if(play4uButton != null) {
			play4uButton.setBackgroundResource(res);
		}

		if(previousButton != null) {
			previousButton.setBackgroundResource(res);
		}

		if(playButton != null) {
			playButton.setBackgroundResource(res);
		}
		
		if(nextButton != null) {
			nextButton.setBackgroundResource(res);
		}
		
		if(nowPlayingButton != null) {
			nowPlayingButton.setBackgroundResource(res);
		}

		if(coverImageView != null) {
			((ViewGroup)coverImageView.getParent()).setBackgroundResource(res);
		}
	}

	/**
	 * GONE also frees the bar's layout space.
	 */
	public final void setControlsVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

    @Override
    public final void onProgressChanged(int percent, int total, int currentSecond, int totalSeconds) {
        // percent becomes the secondary progress and total the primary progress, both passed
        // through unscaled.
        progressBar.setSecondaryProgress(percent);
        progressBar.setProgress(total);
    }

    @Override
    public final void onShuffleChanged(boolean on) {
        // Stored, then the now-playing slot is refreshed.
        this.shuffle = on;
        updateNowPlaying();
    }

    /**
     * Shows the now-playing state: the now-playing button (an arrow while now playing is shown),
     * or else the cover of the current track.
     */
    final void updateNowPlaying() {
        // The button branch runs when the service is inactive or now playing is on. For example,
        // an inactive service with now playing off leaves the button visible but disabled, since
        // neither part of the setEnabled condition holds.
        if(!MusicService.isActive() || nowPlaying) {
            if(nowPlayingButton != null) {
                nowPlayingButton.setVisibility(View.VISIBLE);
                nowPlayingButton.setEnabled(MusicService.isActive() || nowPlaying);

                // While now playing is shown, the button takes the arrow icon.
                if(nowPlaying) {
                    nowPlayingButton.setImageResource(arrowIconRes);
                }
                else {
                    nowPlayingButton.setImageResource(nowPlayingIconRes);
                }
            }

            if(coverImageView != null) {
                ((ViewGroup) coverImageView.getParent()).setVisibility(View.GONE);
                coverImageView.setEnabled(false);
            }
        }
        else {
            // Each side changes only when its state actually differs, so repeated status events
            // don't keep re-invalidating the cover.
            if(coverImageView != null && ((ViewGroup)coverImageView.getParent()).getVisibility() != View.VISIBLE) {
                ((ViewGroup)coverImageView.getParent()).setVisibility(View.VISIBLE);
                ((ViewGroup)coverImageView.getParent()).postInvalidate();
                coverImageView.setEnabled(true);
                coverImageView.postInvalidate();
            }

            if(nowPlayingButton != null && nowPlayingButton.getVisibility() != View.GONE) {
                nowPlayingButton.setVisibility(View.GONE);
                nowPlayingButton.setEnabled(true);
            }
        }
    }

    @Override
    public final void onPlaybackStatus(boolean on, boolean shuffle, PlayQueueAPI$StatusListener$RepeatMode repeatMode, boolean no4u) {
        // The icon is refreshed only when playback or the for-you flag differs from the reported
        // values; play4uSelected is then taken from MusicService.isPlayingForYou(), not from no4u.
        if(playing != on || play4uSelected != no4u) {
            play4uSelected = MusicService.isPlayingForYou();
            playing = on;

            if(playButton != null) {
                if(playing) {
                    playButton.setImageResource(pauseIconRes);
                    playButton.invalidate();
                } else {
                    playButton.setImageResource(playIconRes);
                    playButton.invalidate();
                }
            }
        }
        // Shuffle and repeat are stored on every call, even when the icon branch was skipped. The
        // three transport buttons are then enabled while playing or while the queue holds an item,
        // so paused with an empty queue disables all three.
        this.shuffle = shuffle;
        this.repeatMode = repeatMode;
        // These buttons are optional in the layout, as in the constructor.
        if(previousButton != null) { previousButton.setEnabled(playing || MusicService.getQueueSize() > 0); }
        if(playButton != null) { playButton.setEnabled(playing || MusicService.getQueueSize() > 0); }
        if(nextButton != null) { nextButton.setEnabled(playing || MusicService.getQueueSize() > 0); }

        // Runs after the state update so the slot matches the new status.
        updateNowPlaying();
	}

    @Override
    public final void onQueueChanged(long currentTrackDataId, String currentTrackName, long currentAlbumId, String currentAlbumName, long nextTrackDataId, String nextTrackName, long queueId) {
		// Without a cover view the image work is skipped, but the ids and the next button below
		// still update.
		if(coverImageView != null) {
            try {
                // A data id of 0 means there is no current track, so the cover is cleared instead
                // of loaded.
                if(currentTrackDataId != 0) {
                    // A minimal Track with its Album is built only to ask MusicService for the
                    // wide cover URL.
                    Track track = new Track(Long.toString(currentTrackDataId), currentTrackName, 0);
                    track.setAlbum(new Album(Long.toString(currentAlbumId), currentAlbumName, null, 0));
                    String url = MusicService.getWideImageUrl(track);
                    coverImageView.loadImageCached(url, CachedImageView.SAMPLE_SIZES);
                }
                else {
                    coverImageView.unload();
                }
            }
            catch(OutOfMemoryError e) {
                // If loading the cover runs out of memory, the image is unloaded and the error
                // goes no further.
                coverImageView.unload();
            }

            coverImageView.postInvalidate();
            ((ViewGroup)coverImageView.getParent()).postInvalidate();
		}

        currentTrackId = currentTrackDataId;
        currentQueueId = queueId;
        if(nextButton != null) {
            // Next is disabled on the last entry: with a queue of 5, index 4 gives 5 >= 5 and
            // disables it, while index 3 enables it.
            if(MusicService.getQueueIndex() + 1 >= MusicService.getQueueSize()) {
                nextButton.setEnabled(false);
            }
            else {
                nextButton.setEnabled(true);
            }
        }
	}

    @Override
    public final boolean onQueueItemChanged(long id, long queueId) {
        // True when either the item id or the queue id differs from what the last onQueueChanged
        // recorded; before any queue change, both are compared against 0.
        return id != currentTrackId || queueId != currentQueueId;
    }
}
