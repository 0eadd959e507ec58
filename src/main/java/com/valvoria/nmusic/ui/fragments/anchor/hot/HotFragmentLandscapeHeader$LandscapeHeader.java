/*
 * Landscape header view holder that shows one banner at a time. showBanner records the banner and
 * either binds it at once or starts a one-second fade-out on the title, subtitle, cover and video
 * overlay. A BannerAnimationListener then binds the banner and fades the views back in with
 * showAnimation. Binding sets the texts, wide cover image, play button and overlay, then hides the
 * edit, more-options and favourite buttons.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Banner;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.anchor.album_playlist_common.AlbumOrPlaylistDetailsHeader$Header;
import com.valvoria.ui.views.CachedImageView;

public class HotFragmentLandscapeHeader$LandscapeHeader extends AlbumOrPlaylistDetailsHeader$Header<MusicObject> {

    Animation showAnimation;
    final ImageView videoOverlay;
    private final Context context;
    private Animation hideAnimation;

    public HotFragmentLandscapeHeader$LandscapeHeader(Context context, View originView, HotFragmentLandscapeHeader$Delegate delegate) {
        // Offline mode is read once here and passed to the base holder.
        super(null, originView, delegate, OfflineMode.isOffline());
        this.context = context;
        ((ImageView) this.view.findViewById(R.id.permament_placeholder_view)).setVisibility(View.VISIBLE);
        videoOverlay = (ImageView) this.view.findViewById(R.id.video_overlay);
        // Texts start empty until the first banner is bound.
        title.setText("");
        subtitle.setText("");
        showAnimation = new AlphaAnimation(0.0f, 1.0f);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        showAnimation.setDuration(1000);
        hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setDuration(1000);
    }

    final void bindBanner(Banner banner) {

        title.setText(banner.getName());
        subtitle.setText(banner.getDescription());
        coverImage.loadImageWithResource(MusicService.getWideImageUrl((MusicObject) banner), 0, CachedImageView.SAMPLE_SIZES);

        switch (banner.getContentType()) {

            case ALBUM:
            case PLAYLIST:
            case TRACK:
                // Only album, playlist and track banners can be played; any other content type
                // disables the play button.
                playButton.setEnabled(true);
                break;
            default:
                playButton.setEnabled(false);
        }

        if (banner.isVideo()) {
            videoOverlay.setVisibility(View.VISIBLE);
        } else {
            videoOverlay.setVisibility(View.GONE);
        }

        // bind ignores its arguments and only hides the edit, more-options and favourite buttons.
        bind(context, musicObject);
    }

    @Override
    public final void bind(Context context, MusicObject musicObject) {

        editButton.setVisibility(View.GONE);
        moreOptionsButton.setVisibility(View.GONE);
        favouriteButton.setVisibility(View.GONE);
    }

    public final void showBanner(final Banner banner, boolean animate) {

        this.musicObject = banner;
        // Each call installs a new listener in place of the previous one, so when the fade-out
        // ends, the banner bound is the one from the latest call.
        hideAnimation.setAnimationListener(new BannerAnimationListener(this, banner));
        if (animate) {
            title.startAnimation(hideAnimation);
            subtitle.startAnimation(hideAnimation);
            coverImage.startAnimation(hideAnimation);
            if (videoOverlay.getVisibility() == View.VISIBLE) {
                videoOverlay.startAnimation(hideAnimation);
            }
        } else {
            bindBanner(banner);
        }
    }
}
