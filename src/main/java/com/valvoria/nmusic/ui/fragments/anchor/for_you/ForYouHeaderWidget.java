/*
 * Drives the For You header: a title and subtitle panel beside three stacked cover images that
 * slide and fade to show the current, next and following tracks of a list, kept in step with the
 * play queue. setTracks fills the list, registers for play-queue status and selects a track
 * through showPending. onQueueChanged then either jumps straight to the pending track (showPending
 * then finishAnimation) or starts a forward slide (animateNext) or a reverse slide, whose
 * animation listener classes call back into showPending and finishAnimation. The package-visible
 * fields selectedIndex, shownId, animating, pendingAdvance and slideAnimation are shared with
 * those listener classes and decide which path runs. finishAnimation also drops tracks the music
 * service reports as disliked and tells the registered listener.
 */
package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.PlayQueueAPI;
import com.valvoria.common.services.music.PlayQueueAPI$StatusListener;
import com.valvoria.common.services.music.PlayQueueAPI$StatusListener$RepeatMode;
import com.valvoria.common.services.music.PlayQueueChangeListener;
import com.valvoria.common.services.music.Track;
import com.valvoria.common.views.animations.AnimationProxy;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.ui.ItemBase;
import com.valvoria.ui.views.CachedImageView;
import com.valvoria.ui.widgets.ImageView;
import com.valvoria.ui.widgets.TextView;

import java.util.ArrayList;

/**
 * A class to manage for you page's header widget.
 */
public class ForYouHeaderWidget extends ItemBase implements View.OnClickListener, PlayQueueAPI$StatusListener, PlayQueueChangeListener {

    // References to view objects in the layout file.
    public final View           rootView;
    private final TextView      titleView;
    private final TextView      subtitleView;
    final ImageView             thumbsUp;
    private final ImageView     thumbsDown;
    final ImageView             playerStatus;
    final CachedImageView       coverImage;
    final CachedImageView       floatingCover;
    final CachedImageView       helperCover;
    private final CachedImageView backgroundCover;

    /**
     * Width of the widget.
     */
    final int               width;
    /**
     * Side length of the square covers and the play button, derived from the row height in the
     * constructor.
     */
    final int               coverSize;
    final ArrayList<Track>  tracks;
    /**
     * Position in tracks of the track on display; -1 means no selection, which makes updateDisplay
     * blank the text and unload the covers.
     */
    int                     selectedIndex = -1;

    /**
     * Position of the queue's previous id in tracks, compared with selectedIndex to choose a
     * forward or a reverse slide.
     */
    private int             queueIndex = -1;
    /**
     * Id of the track whose details are shown, compared with the ids reported by the queue to
     * decide whether a change still needs to be displayed.
     */
    long                    shownId = 0;
    private long            shownTrackId = 0;
    private boolean         thumbsEnabled = false;
    /**
     * True while a forward or reverse transition runs. While it is set, updateDisplay leaves cover
     * alpha and offsets alone, and a queue change jumps straight to the pending track.
     */
    boolean                 animating = false;

    boolean                 rtl = false;

    /**
     * Set when onQueueChanged starts a slide; the reverse slide's end listener checks it to apply
     * the pending track before finishing.
     */
    boolean                 pendingAdvance = false;
    /**
     * Id stored by the last queue change that was not a reset; showPending looks it up in tracks
     * to choose the selection.
     */
    private long            pendingId = 0;
    private long            pendingTrackId = -1;
    /**
     * The running floating-cover slide. When it is null, not yet started or already ended,
     * advanceToNext may start a new transition; finishAnimation sets it back to null.
     */
    Animation               slideAnimation = null;

    /**
     * Delegate to be used for all delegator callbacks
     */
    private ForYouHeaderWidget$Listener listener = null;

    /**
     * Filled once by ForYouLayoutListener after the first layout.
     */
    final Rect              touchRect = new Rect();

    /**
     * Constructor
     *
     * @param context to be used to create the view
     * @param width the view is created with
     */
    public ForYouHeaderWidget(Context context, int width) {
        super();

        // Initialize a few things
        this.rtl = LayoutSelector.getInstance().isRtl();

        // Variable to help us set the height of the widget's layout
        int heightParam = (int) (width / 2.5);

        // Height of the view should be a multiple of 2
        if (0 != (heightParam % 2)) {
            // Rounds the height up to an even number. For example, a width of 1003 gives 401 (from
            // 401.2), which becomes 402; a width of 1080 gives 432, which stays as it is.
            heightParam++;
        }

        // Instantiate the view
        rootView = LayoutInflater
                .from(context)
                .inflate(LayoutSelector.getInstance().getLayout(27) , null);

        // A LayoutParams instance associated with this root view.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(width,heightParam);
        // AbsListView params let the root view serve directly as a list row with the given width
        // and even height.
        rootView.setLayoutParams(layoutParams);

        // Associate this instance as a tag to that root view
        rootView.setTag(this);

        // This global layout listener computes the touch area beside the cover
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ForYouLayoutListener(this));

        // Create a touch listener on the root layout
        rootView.setOnTouchListener(new ForYouTouchListener(this));

        // Fetch the dimension of the horizontal margin
        TypedArray attributesArray = context.obtainStyledAttributes(new int[] { R.attr.content_horizontal_margin });
        // Falls back to 0 when the theme does not define the attribute.
        int horizontalMargin = attributesArray.getDimensionPixelSize(0, 0);
        this.width = width;
        // The cover is the row height less four margins, rounded by findSampleSize. For example,
        // height 432 with margin 16 passes 368.
        this.coverSize = CachedImageView.findSampleSize(heightParam - (4 * horizontalMargin));
        // The TypedArray is recycled only after the margin has been read, because a recycled array
        // can no longer be queried.
        attributesArray.recycle();

        // This image will display whether or not the collection is playing
        playerStatus = (ImageView) rootView.findViewById(R.id.image_view_player_status);
        playerStatus.getLayoutParams().width = coverSize;
        playerStatus.getLayoutParams().height = coverSize;
        playerStatus.setOnClickListener(new ForYouPlayAllClickListener(this));
        // Hidden at first; setTracks and onPlaybackStatus decide when it shows.
        playerStatus.setVisibility(View.INVISIBLE);

        coverImage = (CachedImageView) rootView.findViewById(R.id.cached_image_view_cover);
        coverImage.getLayoutParams().width = coverSize;
        coverImage.getLayoutParams().height = coverSize;
        coverImage.setVisibility(View.VISIBLE);
        coverImage.setListener(new ForYouCoverImageListener(this));
        coverImage.setOnClickListener(new ForYouCloseClickListener(this));

        floatingCover = (CachedImageView) rootView.findViewById(R.id.cached_image_view_floating_cover);
        floatingCover.getLayoutParams().width = coverSize;
        floatingCover.getLayoutParams().height = coverSize;

        // Set the starting point of the floating cover
        if (rtl) {
            // The floating cover starts parked half off the trailing edge. With width 1080 and
            // coverSize 368 the offset is 896, or -896 in RTL; updateDisplay and finishAnimation
            // return it to this same offset.
            AnimationProxy.wrap(floatingCover).setTranslationX(-1 * (width - (coverSize / 2)));
        } else {
            AnimationProxy.wrap(floatingCover).setTranslationX((width - (coverSize / 2)));
        }

        floatingCover.setVisibility(View.INVISIBLE);
        floatingCover.setListener(new ForYouThumbImageListener(this));
        floatingCover.setOnClickListener(new ForYouPlayCurrentClickListener(this));

        helperCover = (CachedImageView) rootView.findViewById(R.id.cached_image_view_helper);
        helperCover.getLayoutParams().width = coverSize;
        helperCover.getLayoutParams().height = coverSize;

        // Set the starting point of the helper cover
        if (rtl) {
            AnimationProxy.wrap(helperCover).setTranslationX(-1 * (width - (coverSize / 2)));
        } else {
            AnimationProxy.wrap(helperCover).setTranslationX((width - (coverSize / 2)));
        }

        helperCover.setListener(new ForYouBannerImageListener(this));
        // The helper cover waits, transparent, at the same parked offset; animateNext fades it in.
        AnimationProxy.wrap(helperCover).setAlpha(0f);

        // This cover is blurred
        backgroundCover = (CachedImageView) rootView.findViewById(R.id.cached_image_view_background);
        backgroundCover.setVisibility(View.VISIBLE);
        backgroundCover.enableBlur();

        // This grouping view contains title and subtitle views
        ViewGroup contentLayout = (ViewGroup) rootView.findViewById(R.id.content_views_layout);
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        if (rtl) {
            // Reserves one margin plus half a cover on the trailing side so the title and subtitle
            // stay clear of the half-visible floating cover. In RTL the trailing side is the left.
            contentLayoutParams.setMargins(horizontalMargin + (coverSize / 2), contentLayoutParams.topMargin, contentLayoutParams.rightMargin,
                    contentLayoutParams.bottomMargin);
        } else{
            contentLayoutParams.setMargins(contentLayoutParams.leftMargin, contentLayoutParams.topMargin, horizontalMargin + (coverSize / 2),
                    contentLayoutParams.bottomMargin);
        }

        contentLayout.setLayoutParams(contentLayoutParams);

        // This label displays song's title. Initialize it to blank.
        titleView = (TextView) rootView.findViewById(R.id.text_view_title);
        titleView.setText(null);

        // This label displays song's album and artist info.
        subtitleView = (TextView) rootView.findViewById(R.id.text_view_subtitle);
        subtitleView.setText(null);

        // This button thumbs up the current song
        thumbsUp = (ImageView) rootView.findViewById(R.id.image_view_thumbs_up);
        thumbsUp.setOnClickListener(this);
        thumbsUp.setOnClickListener(new ForYouLikeClickListener(this));
        // Both thumbs start disabled until the player reports that thumbs are allowed and the play
        // button is hidden.
        thumbsUp.setEnabled(false);
        thumbsUp.setSelected(false);

        // This button thumbs down the current song
        thumbsDown = (ImageView) rootView.findViewById(R.id.image_view_thumbs_down);
        thumbsDown.setOnClickListener(this);
        thumbsDown.setOnClickListener(new ForYouDislikeClickListener(this));
        thumbsDown.setEnabled(false);
        thumbsDown.setSelected(false);

        // Create a dynamic array for tracks
        tracks = new ArrayList<>();
    }

    /**
     * Linear search that compares trackId with each track's id converted by Long.valueOf. It
     * returns the first match, so a duplicate id resolves to its earliest position; -1 means no
     * match.
     */
    private int indexOfTrack(long trackId) {
        int count = tracks.size();
        int i;
        for (i = 0; i < count; ++i) {
            Track t = tracks.get(i);
            if (trackId == Long.valueOf(t.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Moves on to the next track unless the slide animation is still running.
     *
     * @param force whether to animate right away instead of asking the player to advance first
     */
    final void advanceToNext(boolean force) {
        // Any exception from the music service or the list is swallowed, so a click never throws
        // out of here.
        try {
            // Acts only when no slide is in progress: there is none, it has not started, or it has
            // already ended.
            if ((null == slideAnimation) || (!slideAnimation.hasStarted()) || slideAnimation.hasEnded()) {
                int nextIndex = selectedIndex + 1;

                // If there was at least a next song in the queue, then please advance
                if (nextIndex < tracks.size()) {
                    // shownId moves to the next track before playback changes. A later queue
                    // change whose currentId equals it then takes the direct showPending path
                    // instead of starting a second slide.
                    shownId = Long.valueOf(tracks.get(nextIndex).getId());
                    // With force set, the slide starts at once. Otherwise it starts only if
                    // playNext succeeds or, failing that, if playing the next track directly from
                    // the FOR_YOU source succeeds.
                    if (force) {
                        animateNext();
                    } else if (MusicService.playNext()) {
                        animateNext();
                    } else if (MusicService.playTrack(null, MusicObject$DataSource.FOR_YOU, null, tracks.get(nextIndex))) {
                        animateNext();
                    }
                } else {
                    // At the end of the list the player is still asked to skip, but no slide is
                    // started.
                    MusicService.playNext();
                }
            }
        } catch (Exception e) {
            // Nothing can be done here....
        }
    }

    /**
     * Refreshes the text, the thumbs and the play button from the selected track. When
     * selectedIndex is out of range, it blanks everything and unloads the covers. It always parks
     * the helper cover at the trailing offset. With indexChange set and no transition running, it
     * also cancels the cover animations and resets cover alpha and the floating cover's offset.
     */
    private final void updateDisplay(boolean indexChange) {
        if ((0 <= selectedIndex) && (selectedIndex < tracks.size())) {
            Track t = tracks.get(selectedIndex);
            Artist artist = t.getMainArtist();
            Album album = t.getAlbum();
            String albumName = (album != null) ? album.getName() : null;
            String artistName = (artist != null) ? artist.getName() : null;

            titleView.setText(t.getName());
            if ((null != albumName) && (null != artistName)) {
                // Builds the subtitle from whatever exists: both names give "Album - Artist", one
                // name is shown alone, and neither leaves it empty.
                subtitleView.setText(String.format("%s - %s", albumName, artistName));
            } else if (null != albumName) {
                subtitleView.setText(albumName);
            } else if (null != artistName) {
                subtitleView.setText(artistName);
            } else {
                subtitleView.setText(null);
            }

            thumbsUp.setEnabled(this.thumbsEnabled);
            thumbsUp.postInvalidate();
            thumbsDown.setEnabled(this.thumbsEnabled);
            thumbsDown.postInvalidate();

            // The play button and the thumbs are exclusive: when thumbs are allowed, the play
            // button is hidden.
            playerStatus.setVisibility(this.thumbsEnabled ? View.INVISIBLE : View.VISIBLE);
        } else {
            floatingCover.setVisibility(View.INVISIBLE);
            titleView.setText(null);
            subtitleView.setText(null);

            thumbsUp.setEnabled(false);
            thumbsUp.setSelected(false);
            thumbsUp.postInvalidate();
            thumbsDown.setEnabled(false);
            thumbsDown.setSelected(false);
            thumbsDown.postInvalidate();

            coverImage.unload();
            backgroundCover.unload();
            floatingCover.unload();
        }

        int offset = rtl ? -1 * (width - (coverSize / 2)) : (width - (coverSize / 2));

        // View.setTranslationX exists only from API 11, so older platforms use AnimationProxy
        // instead.
        if (Build.VERSION.SDK_INT < 11) {
            AnimationProxy.wrap(helperCover).setTranslationX(offset);
        } else {
            helperCover.setTranslationX(offset);
        }

        if (indexChange && (!animating)) {
            // Cancel any animations on the panel
            try { coverImage.getAnimation().cancel(); } catch(Exception e) {} catch (Error error) {}
            try { floatingCover.getAnimation().cancel(); } catch(Exception e) {} catch (Error error) {}
            try { helperCover.getAnimation().cancel(); } catch(Exception e) {} catch (Error error) {}

            AnimationProxy.wrap(coverImage).setAlpha(1f);
            AnimationProxy.wrap(floatingCover).setTranslationX(offset);
        }
    }

    /**
     * Returns the liked flag only when the track at index has trackId. Otherwise it returns false,
     * including for index -1 or an index whose track has changed.
     */
    final boolean isLikedAt(int index, long trackId) {
        int count = tracks.size();
        for (int i = 0; i < count; ++i) {
            Track t = tracks.get(i);
            if (i == index) {
                if (Long.valueOf(t.getId()) == trackId) {
                    return t.isLiked();
                }
            }
        }
        return false;
    }

    /**
     * Applies the id stored by the last queue change: it selects that id's position, refreshes the
     * panel, records pendingTrackId as the shown track and clears pendingAdvance.
     */
    final void showPending() {
        int index = indexOfTrack(pendingId);
        shownId = pendingId;
        // An id that is not in tracks, such as 0 after setTracks, falls back to the first track.
        selectedIndex = (index >= 0) ? index : 0;

        updateDisplay(true);

        if (!animating) {
            thumbsUp.setSelected(isLikedAt(selectedIndex, shownId));
        }

        shownTrackId = pendingTrackId;
        pendingAdvance = false;

        // If this was a real track collection and the selected index is valid,
        // load these images.
        if ((tracks.size() > 0) && (selectedIndex >= 0) && ((null == slideAnimation) || (!slideAnimation.hasStarted()))) {
            coverImage.loadImageCached(MusicService.getWideImageUrl(tracks.get(selectedIndex)), CachedImageView.SAMPLE_SIZES);
            coverImage.invalidate();

            Track t = (selectedIndex + 1) < tracks.size() ? tracks.get(selectedIndex + 1) : null;
            floatingCover.loadImageCached(MusicService.getWideImageUrl(t), CachedImageView.SAMPLE_SIZES);
            floatingCover.invalidate();
        }
    }

    /**
     * Starts the forward transition, each part lasting 500 ms. The top cover fades out, the
     * floating cover with the next track slides from the trailing edge over the top cover, and the
     * helper cover with the track after it fades in. selectedIndex must be a valid index, because
     * tracks.get is called on it directly.
     */
    final void animateNext() {
        // Load the current track's artwork into the top most cover
        coverImage.loadImageCached(MusicService.getWideImageUrl(tracks.get(selectedIndex)), CachedImageView.SAMPLE_SIZES);
        coverImage.invalidate();

        // The second row of items on the panel should start moving
        Track t = (selectedIndex + 1) < tracks.size() ? tracks.get(selectedIndex + 1) : null;
        floatingCover.loadImageCached(MusicService.getWideImageUrl(t), CachedImageView.SAMPLE_SIZES);
        floatingCover.invalidate();

        t = (selectedIndex + 2) < tracks.size() ? tracks.get(selectedIndex + 2) : null;
        helperCover.loadImageCached(MusicService.getWideImageUrl(t), CachedImageView.SAMPLE_SIZES);
        helperCover.invalidate();

        if ((null != slideAnimation) && (slideAnimation.hasStarted())) {
            if (!slideAnimation.hasStarted()) {
                slideAnimation.cancel();
            }
        }

        // Start the slide animation of 500ms
        float x1=0, x2=0, y1=0, y2=0;
        if (rtl) {
            // In RTL the slide starts shifted left by the floating cover's left edge plus half a
            // cover, and ends at its laid-out position.
            x1 = (-1 * floatingCover.getLeft()) - (this.coverSize / 2);
            slideAnimation = new TranslateAnimation(x1, 0, y1, y2);
        } else {
            // In LTR the slide starts at the parked offset width - coverSize/2. It ends shifted
            // left by right - width - coverImage.left, which equals floatingCover.left -
            // coverImage.left, so the floating cover comes to rest exactly over the top cover.
            x1 = (float) width - (this.coverSize / 2);
            x2 = -1 * (floatingCover.getRight() - floatingCover.getWidth() - coverImage.getLeft());
            slideAnimation = new TranslateAnimation(x1, x2, y1, y2);
        }

        slideAnimation.setDuration(500);
        slideAnimation.setAnimationListener(new ForYouAnimationEndListener(this));

        // Start the fade-out animation of the cover
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setAnimationListener(new ForYouSelectionAnimationListener(this));

        // Note that the animation is on
        animating = true;

        // Start the animation of each of the three layers
        coverImage.startAnimation(fadeOutAnimation);
        floatingCover.startAnimation(slideAnimation);

        AlphaAnimation coverFadeIn = new AlphaAnimation(0f, 1f);
        coverFadeIn.setDuration(500);

        helperCover.startAnimation(coverFadeIn);

        // Show whether the current track is liked
        thumbsUp.setSelected(isLikedAt(selectedIndex, shownId));
    }

    final void finishAnimation() {
        // There is nothing to settle when the list is empty or nothing is selected.
        if (0 == tracks.size() || (-1 == selectedIndex)) {
            return;
        }

        coverImage.loadImageCached(MusicService.getWideImageUrl(tracks.get(selectedIndex)), CachedImageView.SAMPLE_SIZES);
        coverImage.invalidate();
        AnimationProxy.wrap(coverImage).setAlpha(1f);

        Track t = (selectedIndex + 1) < tracks.size() ? tracks.get(selectedIndex + 1) : null;
        floatingCover.loadImageCached(MusicService.getWideImageUrl(t), CachedImageView.SAMPLE_SIZES);
        floatingCover.invalidate();

        slideAnimation = null;

        floatingCover.setVisibility(View.INVISIBLE);
        int refOffset = rtl ? -1 * (width - (coverSize / 2)) : (width - (coverSize / 2));

        // Returns the floating cover to the parked offset used in the constructor.
        AnimationProxy.wrap(floatingCover).setTranslationX(refOffset);

        floatingCover.setVisibility(View.VISIBLE);

        // Note that the animation is over
        animating = false;

        // animating is already false here, so this call refreshes the text and thumbs without
        // resetting cover positions.
        updateDisplay(false);

        // Show whether the current track is liked
        thumbsUp.setSelected(isLikedAt(selectedIndex, shownId));

        // Scans only the previous and the current positions. With selectedIndex 3 it checks 2 and
        // 3; with selectedIndex 0 it checks only 0, since endIndex, exclusive, is selectedIndex +
        // 1.
        int startIndex = Math.max(selectedIndex - 1, 0);
        int endIndex = Math.min(selectedIndex + 1, tracks.size());
        boolean deletedTracks = false;
        for (int i = startIndex; i < endIndex; ++i) {
            Track track = tracks.get(i);
            if (MusicService.isDisliked(track, i)) {
                if (null != listener) {
                    listener.onTrackRemoved(track);
                }
                // Removing an item shifts the next item down, so the loop index and end step back.
                tracks.remove(i);
                --i;
                --endIndex;
                deletedTracks = true;
            }
        }

        if (deletedTracks) {
            // Keeps the selection on a remaining track. For example, selectedIndex 3 with one
            // removal in the window becomes 2.
            if (selectedIndex > 0) {
                selectedIndex--;
            }
            updateDisplay(false);
        }
    }

    /**
     * Unloads all four covers but keeps the text and the selection; artwork comes back through
     * showPending or a transition.
     */
    public final void releaseImages() {
        coverImage.unload();
        floatingCover.unload();
        helperCover.unload();
        backgroundCover.unload();
    }

    /**
     * Registers for play-queue status and redraws the panel for the current selection.
     */
    public final void register() {
        PlayQueueAPI.addStatusListener(this);
        updateDisplay(true);
    }

    @Override
    public final void onQueueChanged(long prevId, String prevTrackName, long prevTrackId, String nextId, long nextTrackId, String nextTrackName, long currentId) {
        // A change whose previous id and current id are both 0 selects the first track directly.
        if ((0 == prevId) && (0 == currentId)) {
            selectedIndex = 0;
            updateDisplay(true);
        } else {
            pendingId = prevId;
            pendingTrackId = currentId;
            queueIndex = indexOfTrack(prevId);
            // The jump path runs if a slide or transition is in progress, the change is already
            // shown, the previous id is 0, nothing is selected, the list is empty or nothing is
            // playing. Otherwise the positions decide: with selectedIndex 2, a queueIndex of 3
            // slides forward and a queueIndex of 1 slides back, while equal positions only store
            // the pending ids.
            if (((null != slideAnimation) && slideAnimation.hasStarted()) || animating ||
                    (0 == prevId) || (currentId == shownId) || (currentId == prevId) || (selectedIndex < 0) || (tracks.size() <= 0) ||
                    (!MusicService.isPlaying())) {
                showPending();
                finishAnimation();
            } else if (queueIndex > selectedIndex) {
                pendingAdvance = true;
                animateNext();
            } else if (queueIndex < selectedIndex) {
                pendingAdvance = true;
                Track t;

                // Over here, the bottom most cover is loaded with the artwork that will
                // replace the top most cover later on.
                t = (selectedIndex + 1 < tracks.size()) ? tracks.get(selectedIndex + 1) : null;
                helperCover.loadImageCached(MusicService.getWideImageUrl(t), CachedImageView.SAMPLE_SIZES);
                helperCover.invalidate();

                // The top most cover shows the previous track
                t = (selectedIndex - 1 >= 0) ? tracks.get(selectedIndex - 1) : null;
                coverImage.loadImageCached(MusicService.getWideImageUrl(t), CachedImageView.SAMPLE_SIZES);
                coverImage.invalidate();

                // The floating cover shows the current track
                floatingCover.loadImageCached(MusicService.getWideImageUrl(tracks.get(selectedIndex)), CachedImageView.SAMPLE_SIZES);
                floatingCover.invalidate();

                if ((null != slideAnimation) && (slideAnimation.hasStarted())) {
                    if (!slideAnimation.hasStarted()) {
                        slideAnimation.cancel();
                    }
                }

                // Start the slide animation of 500ms
                float x1=0, x2=0, y1=0, y2=0;
                if (rtl) {
                    // In RTL the reverse slide starts at the floating cover's laid-out position
                    // and moves off to the left.
                    x1 = 0;
                    x2 = (-1 * floatingCover.getLeft()) - (this.coverSize / 2);
                    slideAnimation = new TranslateAnimation(x1, x2, y1, y2);
                } else {
                    // In LTR the reverse slide mirrors the forward one: it starts over the top
                    // cover and ends at the parked offset width - coverSize/2.
                    x1 = (-1 * (floatingCover.getRight() - floatingCover.getWidth() - coverImage.getLeft()));
                    x2 = width - (this.coverSize / 2);
                    slideAnimation = new TranslateAnimation(x1, x2, y1, y2);
                }

                slideAnimation.setDuration(500);
                // At the end, this listener applies the pending track if pendingAdvance is set,
                // then calls finishAnimation.
                slideAnimation.setAnimationListener(new ForYouReverseAnimationListener(this));

                // Start the fade-out animation of the helper cover
                AlphaAnimation fadeOutAnimation = new AlphaAnimation(1f, 0f);
                fadeOutAnimation.setDuration(500);
                // When the helper cover's fade ends, this listener restores the top cover's alpha,
                // refreshes the like state and clears animating.
                fadeOutAnimation.setAnimationListener(new ForYouReverseFadeListener(this));

                // Note that the animation is on
                animating = true;

                // Start the animation of each of the three layers...
                floatingCover.startAnimation(slideAnimation);
                AnimationProxy.wrap(coverImage).setAlpha(1f);

                helperCover.startAnimation(fadeOutAnimation);

                AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1f);
                fadeInAnimation.setDuration(500);
                fadeInAnimation.setFillAfter(true);
                // The view's alpha is set to 0 so the fade-in starts from invisible; setFillAfter
                // keeps its final frame once it ends.
                AnimationProxy.wrap(coverImage).setAlpha(0f);
                coverImage.startAnimation(fadeInAnimation);

                // Show whether the current track is liked
                thumbsUp.setSelected(isLikedAt(selectedIndex, shownId));
            }
        }
    }

    public final void setListener(ForYouHeaderWidget$Listener listener) {
        this.listener = listener;
    }

    /**
     * Appends trackList to the tracks already held, so callers wanting a fresh list call reset or
     * clearTracks first; a null trackList leaves the list as it is. It then resets the selection
     * and shown ids, re-registers for status and ends with showPending.
     */
    public final void setTracks(ArrayList<Track> trackList, boolean canAdvance, boolean indexChange) {
        if (null != trackList) {
            tracks.addAll(trackList);
        }

        selectedIndex = -1;
        shownId = 0;
        shownTrackId = 0;

        PlayQueueAPI.removeStatusListener(this);
        PlayQueueAPI.addStatusListener(this);

        if (indexChange) {
            updateDisplay(true);
        }

        this.playerStatus.setVisibility(canAdvance ? View.VISIBLE : View.INVISIBLE);

        // Thumbs are enabled only when the player allows them and the play button is hidden, so
        // canAdvance true disables both thumbs.
        this.thumbsUp.setEnabled(this.thumbsEnabled && (this.playerStatus.getVisibility() != View.VISIBLE));
        this.thumbsUp.postInvalidate();
        this.thumbsDown.setEnabled(this.thumbsEnabled && (this.playerStatus.getVisibility() != View.VISIBLE));
        this.thumbsDown.postInvalidate();

        showPending();
    }

    @Override
    public final void onPlaybackStatus(boolean canSkip, boolean canPrevious, PlayQueueAPI$StatusListener$RepeatMode repeat, boolean thumbsEnabled) {
        this.thumbsEnabled = thumbsEnabled;

        if (!animating) {
            this.thumbsUp.setSelected(isLikedAt(selectedIndex, shownId));
        }

        // When thumbs are not allowed, the play button is forced visible, which also disables the
        // thumbs below. A later true value does not hide the play button again.
        if (!this.thumbsEnabled) {
            this.playerStatus.setVisibility(View.VISIBLE);
        }

        this.thumbsUp.setEnabled(this.thumbsEnabled && (this.playerStatus.getVisibility() != View.VISIBLE));
        this.thumbsUp.postInvalidate();
        this.thumbsDown.setEnabled(this.thumbsEnabled && (this.playerStatus.getVisibility() != View.VISIBLE));
        this.thumbsDown.postInvalidate();
    }

    @Override
    public final boolean onQueueItemChanged(long prevTrackId, long nextTrackId) {
        // Reports a change when either id differs from what is shown; it returns false only when
        // both match.
        return ((shownId != prevTrackId) || (shownTrackId != nextTrackId));
    }

    /**
     * Blanks the panel before unregistering, but keeps the track list.
     */
    public final void unregister() {
        selectedIndex = -1;
        updateDisplay(true);
        PlayQueueAPI.removeStatusListener(this);
    }

    /**
     * Unlike reset, this also stops listening to the play queue; reset keeps the registration and
     * clears shownId and shownTrackId.
     */
    public final void clearTracks() {
        PlayQueueAPI.removeStatusListener(this);
        selectedIndex = -1;
        tracks.clear();
        updateDisplay(true);
    }

    public final void reset() {
        selectedIndex = -1;
        shownId = 0;
        shownTrackId = 0;
        tracks.clear();
        updateDisplay(true);
    }

    public final void refresh() {
        updateDisplay(true);
    }

    @Override
    public void onClick(View v) {
        // Advances only when a next track exists. With 5 tracks, selectedIndex 0 to 3 slides
        // forward and 4 does not.
        if ((0 <= selectedIndex) && (selectedIndex < tracks.size() - 1)) {
            animateNext();
        }
    }
}
