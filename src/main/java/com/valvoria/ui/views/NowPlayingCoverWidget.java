package com.valvoria.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.common.view.gestures.GesturesDetectorFactory;
import com.valvoria.nmusic.LayoutSelector;

import java.util.ArrayList;

/**
 *	A widget that represents a now playing item.
 */
public class NowPlayingCoverWidget extends FrameLayout {
	
	/**
	 * Stays null until bindFragment runs, so selectTrack, setTracks, resetPlaylist and resetQueue
	 * must not be called before it.
	 */
	NowPlayingPagerAdapter trackAdapter = null;
	/**
	 * Read by NowPlayingPageListener so that selecting the page of the track already playing does
	 * not start it again.
	 */
	long currentTrackId = 0;
	private final RelativeLayout pagerContainer;
	final CoverViewPager viewPager;
	private final View overlayContainer;
	private final View overlayView;
	private final TextView titleView;
	private final TextView subtitleView;
	
	private int verticalOffset = 0;
	
	/**
	 * Reused by NowPlayingFlingListener to avoid allocating a Rect on every fling.
	 */
	final Rect hitRect;
	
	public NowPlayingCoverWidget(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public NowPlayingCoverWidget(final Context context, final AttributeSet attrs, final int defStyles) {
		super(context, attrs, 0);
		pagerContainer = new RelativeLayout(context);
		pagerContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		
		// Add view pager
		viewPager = new CoverViewPager(context);

		final RelativeLayout.LayoutParams viewPagerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		viewPagerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		viewPager.setLayoutParams(viewPagerParams);
		viewPager.setId(R.id.now_playing_cover_widget_view_pager);
		
		currentTrackId = MusicService.getCurrentTrackId();
		
		viewPager.setOnPageSelectedListener(new NowPlayingPageListener(this));
		pagerContainer.addView(viewPager);

		// Add overlay text view
		overlayContainer = LayoutInflater.from(context).inflate(LayoutSelector.getInstance().getLayout(44), null);
		
		final RelativeLayout.LayoutParams overlayContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		overlayContainerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		overlayContainer.setLayoutParams(overlayContainerParams);
		
		overlayView = overlayContainer.findViewById(R.id.now_playing_over_overlay);
		
		overlayView.setOnClickListener(new NowPlayingClickListener(this));
		
		titleView = (TextView) overlayView.findViewById(R.id.text_view_title);
		subtitleView = (TextView) overlayView.findViewById(R.id.text_view_subtitle);
		
		pagerContainer.addView(overlayContainer);

		// Add primary now playing renderer to this view
		addView(pagerContainer);
		
		// Variables
		hitRect = new Rect();
		
		setWillNotDraw(false);
		setDrawingCacheEnabled(false);
	}

	/**
	 * Selects the given track on the adapter.
	 *
	 * @param id The track id to select in the adapter.
	 */
	private void selectTrack(final long id) {
		// Stored before the search so that the page selected by setCurrentItem matches the current
		// id and does not trigger playTrack again. If no track has this id, the pager stays where
		// it is.
		currentTrackId = id;
		for (int i = 0; i < trackAdapter.tracks.size(); i++) {
			if (Long.valueOf(trackAdapter.tracks.get(i).getId()).longValue() == id) {
				if (viewPager.getCurrentItem() != i) {
					viewPager.setCurrentItem(i, false);
				}
				break;
			}
		}
	}

	/**
	 * Resets the playlist we have in the pager adapter.
	 */
	public final void resetPlaylist() {
		// Failures while clearing fragments are swallowed so the track list is still cleared and
		// the adapter notified.
		try {
			trackAdapter.clearFragments();
		} catch (final Error e) {
		} catch (final Exception e) {
		}
		
		trackAdapter.tracks.clear();
		trackAdapter.notifyDataSetChanged();
	}

	/**
	 * Used to adjust the vertical offset of this view when fitting system windows.
	 */
	public final void setVerticalOffset(final int verticalOffset) {
		this.verticalOffset = verticalOffset;
	}

	/**
	 * Updates the now playing overlay with the new information. This method also
	 * selects a new track so we can view its art.
	 * 
	 * @param trackId The track id.
	 * @param albumName The album name.
	 * @param artistName The artist name.
	 * @param trackName The track name.
	 */
	public final void updateNowPlaying(final long trackId, final String trackName, final String artistName, final String albumName) {
		selectTrack(trackId);
		titleView.setText(trackName);

		// Subtitle is "artist - album" when both are known, otherwise whichever one is non-null,
		// otherwise empty.
		if (artistName != null && albumName != null) {
			subtitleView.setText(String.format("%s - %s", artistName, albumName)); //$NON-NLS-1$
		} else if (artistName != null) {
			subtitleView.setText(artistName);
		} else if (albumName != null) {
			subtitleView.setText(albumName);
		} else {
			subtitleView.setText(null);
		}
	}

	/**
	 * Adapts a view pager listener to attach to the given support manager and user interface list
	 * view.
	 * 
	 * @param supportManager The support manager we'll use to attach our view pager adapter
	 * 		to itself.
	 * @param userInterfacelistView The user interface list view we plan on attaching this view
	 * 		to: we need to make sure fling events kick over to it, etc.
	 */
	public final void bindFragment(final android.support.v4.app.FragmentManager supportManager, final ListView userInterfacelistView) {
		// Must run before any track method, since it creates the adapter they all use.
		trackAdapter = new NowPlayingPagerAdapter(supportManager, new NowPlayingImageListener(this));
		viewPager.setAdapter(trackAdapter);

		// Add gesture listener
		GesturesDetectorFactory.attachFlingDetector(userInterfacelistView, new NowPlayingFlingListener(this));
		// Touches on the pager are forwarded to the list view so vertical scrolling still works
		// over the cover.
		viewPager.setTouchInterceptor(new NowPlayingTouchListener(this, userInterfacelistView));
	}

	/**
	 * 	Sets the tracks we represent in the horizontal scroller.
	 *
	 * @param tracks The new tracks that will be added to the scroller.
	 * @param id The track id to select in the adapter.
	 */
	public final void setTracks(final ArrayList<Track> tracks, final long id) {
		trackAdapter.tracks.clear();

		if (tracks != null && tracks.size() > 0) {
			trackAdapter.tracks.addAll(tracks);
		}
		
		// The adapter is notified before selecting, so that the index found by selectTrack exists
		// in the pager.
		trackAdapter.notifyDataSetChanged();
		selectTrack(id);

		// The overlay is hidden, not removed, when there are no tracks, so the square area keeps
		// its size.
		overlayContainer.setVisibility(trackAdapter.tracks.size() == 0 ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * Resets the queued up queue that we currently show in the adapter.
	 */
	public final void resetQueue() {
		try {
			trackAdapter.clearFragments();
		} catch (final Error e) {
		} catch (final Exception e) {
		}

		trackAdapter.tracks.clear();
		
		trackAdapter.notifyDataSetChanged();
	}

	@Override
	protected void dispatchDraw(final Canvas canvas) {
		// The offset only moves what is drawn; it does not move the hit areas of the children.
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.translate(0, verticalOffset);
		
		super.dispatchDraw(canvas);
		
		canvas.restore();
	}

	/**
	 * The view is forced square with side equal to the offered width; the height spec is ignored.
	 * For example, a width of 720 gives 720 by 720.
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Always make a square view
		final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		measureChild(pagerContainer, MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY));
		setMeasuredDimension(measuredWidth, measuredWidth);
	}

}
