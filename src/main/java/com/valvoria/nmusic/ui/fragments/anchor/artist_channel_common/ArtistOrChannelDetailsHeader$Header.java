/*
 * Binds an artist or channel header view. The constructor finds the title, subtitle, cover and
 * action buttons, reads text sizes and a placeholder from theme attributes, and wires each button
 * to a listener that forwards to the delegate. bind then fills the views from the bound object,
 * including a styled follower count, or clears them all when the object is null. Subclasses supply
 * the follower count and the followed and favourite checks. musicObject is public because the
 * click listeners read it at click time, so each action goes to whatever object was bound last.
 */
package com.valvoria.nmusic.ui.fragments.anchor.artist_channel_common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.ui.fragments.base.track_set.TrackSetDetailsHeaderViewHolder;
import com.valvoria.ui.views.CachedImageView;
import com.valvoria.ui.widgets.HeaderButton;

public abstract class ArtistOrChannelDetailsHeader$Header<D extends MusicObject>
extends TrackSetDetailsHeaderViewHolder<D> {

    protected final TextView titleView;

    protected final TextView subtitleView;

    protected final HeaderButton infoButton;

    protected final HeaderButton followButton;

    protected final HeaderButton shareButton;

    protected final HeaderButton favouritesButton;

    protected final CachedImageView coverImage2;

    /**
     * Pixel sizes taken from the theme's normal and small text size attributes; each is 0 if the
     * theme does not define it.
     */
    protected final int normalTextSize, smallTextSize;

    public D musicObject = null;

    /**
     * Applied in bind as the cover's minimum width; 0 leaves the width untouched.
     */
    protected final int minimumCoverWidth;

    /**
     * Resource id from the theme's banner placeholder background attribute, or 0 if absent;
     * subclasses pass it when loading the cover image.
     */
    protected final int placeholderResId;

    /**
     * Chooses in bind between the long follower text, which has its own no-follower and
     * single-follower wording, and the short text, which always shows a count clamped at zero.
     */
    protected boolean useLongFollowerText;

    public ArtistOrChannelDetailsHeader$Header(D musicObject,
                                               View root,
                                               ArtistOrChannelDetailsHeader$Delegate<D> delegate,
                                               int minimumCoverWidth,
                                               boolean useLongFollowerText) {
        super(root, R.attr.mobile_details_cover_placeholder);
        this.musicObject = musicObject;
        this.minimumCoverWidth = minimumCoverWidth;
        this.useLongFollowerText = useLongFollowerText;

        // When the overlay container holds a title view, the name goes there and the subtitle
        // comes from the buttons layout. Otherwise titleView stays null and the top-level
        // text_view_title shows the follower subtitle.
        ViewGroup container = (ViewGroup) view.findViewById(R.id.relative_layout_overlay);
        titleView = container != null ? (TextView) container.findViewById(R.id.text_view_title) : null;
        if (titleView != null) {
            subtitleView = (TextView) ((ViewGroup) view.findViewById(R.id.buttons_layout)).findViewById(R.id.text_view_title);
        }
        else {
            subtitleView = (TextView) view.findViewById(R.id.text_view_title);
        }
        // The indices read below follow this array's order: 0 is the placeholder, 1 the normal
        // size and 2 the small size. recycle must come after the last read.
        TypedArray ta = root.getContext().obtainStyledAttributes(
                new int[] {R.attr.mobile_banner_placeholder_bkg, R.attr.normal_text_size, R.attr.small_text_size});
        normalTextSize = ta.getDimensionPixelSize(1, 0);
        smallTextSize = ta.getDimensionPixelSize(2, 0);
        placeholderResId = ta.getResourceId(0, 0);
        ta.recycle();

        // coverImage comes from the base holder and may be absent from a layout, hence the check.
        // Tapping the cover asks the delegate to play the bound object.
        if (coverImage != null) {
            coverImage.setOnClickListener(new CoverClickListener(this, delegate));
        }
        // The layout must contain all four action buttons and the live radio button, since each
        // one is used right after its lookup.
        followButton = (HeaderButton) view.findViewById(R.id.header_button_follow);
        followButton.setVisibility(View.VISIBLE);
        // The follow and favourites listeners also receive the constructor's object, which they
        // use to re-read the button state after a toggle.
        followButton.setOnClickListener(new FollowClickListener(this, delegate, musicObject));
        infoButton = (HeaderButton) view.findViewById(R.id.header_button_info);
        infoButton.setVisibility(View.VISIBLE);
        infoButton.setOnClickListener(new InfoClickListener(this, delegate));
        shareButton = (HeaderButton) view.findViewById(R.id.header_button_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new ShareClickListener(this, delegate));
        favouritesButton = (HeaderButton) view.findViewById(R.id.header_button_add_to_favourites);
        favouritesButton.setVisibility(View.VISIBLE);
        favouritesButton.setOnClickListener(new FavouritesClickListener(this, delegate, musicObject));

        ((HeaderButton) view.findViewById(R.id.header_button_live_radio)).setVisibility(View.GONE);

        // Backdrop image present only in some layouts; it is blurred once here and unloaded when
        // bind gets null.
        coverImage2 = (CachedImageView) view.findViewById(R.id.cached_image_view_header_top_background);
        if (coverImage2 != null) {
            coverImage2.enableBlur();
        }
    }

    public abstract int getFollowerCount();

    public abstract boolean isFollowed(D item);

    public abstract boolean isInFavourites(D item);

    @Override
    public void bind(Context context, D musicObject) {
        this.musicObject = musicObject;

        if (musicObject != null) {
            if (titleView != null) {
                titleView.setText(musicObject.getName());
            }

            if (subtitleView != null) {
                // Supplied by the subclass, which may adjust the raw count before it is formatted.
                int followerCount = getFollowerCount();
                Spannable s;
                if (useLongFollowerText) {
                    if (followerCount > 0) {
                        final String text1;
                        final String text2;
                        // Exactly one follower uses the single-follower label, which is not
                        // formatted with the count; the bold and normal-size spans still cover its
                        // first character.
                        if (followerCount == 1) {
                            text1 = String.format("%d", followerCount);
                            text2 = context.getResources().getString(R.string.lbl_number_of_followers_single);
                        }
                        else {
                            // %3d pads to at least three characters, so 42 becomes " 42" and the
                            // bold and normal-size spans cover the first three characters, with
                            // the small size running to the end. The spans sit on the count only
                            // if the resource string begins with it.
                            text1 = String.format("%3d", followerCount);
                            text2 = context.getResources().getString(R.string.lbl_number_of_followers, text1);
                        }
                        s = new SpannableString(text2);
                        s.setSpan(new StyleSpan(Typeface.BOLD), 0, text1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        s.setSpan(new AbsoluteSizeSpan(normalTextSize), 0, text1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        s.setSpan(new AbsoluteSizeSpan(smallTextSize), text1.length(), text2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    else {
                        // In long mode a count of zero or below shows the no-followers text, sized
                        // normal throughout.
                        final String text = context.getResources().getString(R.string.lbl_no_followers);
                        s = new SpannableString(text);
                        s.setSpan(new AbsoluteSizeSpan(normalTextSize), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
                else {
                    // Short mode clamps negatives to 0, so -3 shows as "  0". Only the count gets
                    // spans; the rest of the string keeps the view's own size.
                    String text1 = String.format("%3d", followerCount >= 0 ? followerCount : 0);
                    String text2 = context.getResources().getString(R.string.lbl_number_of_followers_short, text1);
                    s = new SpannableString(text2);
                    s.setSpan(new StyleSpan(Typeface.BOLD), 0, text1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    s.setSpan(new AbsoluteSizeSpan(normalTextSize), 0, text1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                subtitleView.setText(s);
            }

            // Button state is refreshed only for buttons that are not GONE, so a layout or
            // subclass that hides a button also skips its lookup.
            if (followButton != null && followButton.getVisibility() != View.GONE) {
                followButton.setSelected(isFollowed(musicObject));
            }
            if (favouritesButton != null && favouritesButton.getVisibility() != View.GONE) {
                favouritesButton.setSelected(isInFavourites(musicObject));
            }

            if (infoButton != null) {
                // An artist's info button is enabled only when it has a biography; any other
                // object type always enables it.
                if (musicObject instanceof Artist) {
                    infoButton.setEnabled(((Artist) musicObject).hasBiography());
                }
                else {
                    infoButton.setEnabled(true);
                }
            }
        }
        else {
            // A null object clears the text, unloads both images, deselects both toggles and
            // disables info, so a reused header shows nothing from its previous object.
            if (titleView != null) {
                titleView.setText(null);
            }
            if (subtitleView != null) {
                subtitleView.setText(null);
            }
            if (coverImage != null) {
                coverImage.unload();
            }
            if (coverImage2 != null) {
                coverImage2.unload();
            }
            if (followButton != null) {
                followButton.setSelected(false);
            }
            if (favouritesButton != null) {
                favouritesButton.setSelected(false);
            }
            if (infoButton != null) {
                infoButton.setEnabled(false);
            }
        }

        // Runs for both the bound and the null case.
        if (coverImage != null && minimumCoverWidth != 0) {
            coverImage.setMinimumWidth(minimumCoverWidth);
        }
        if (coverImage2 != null) {

        }
    }
}
