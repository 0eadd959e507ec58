/*
 * Finishes the animated banner switch. Once the fade-out ends, it binds the new banner to the
 * landscape header and fades the title, subtitle and cover back in.
 */
package com.valvoria.nmusic.ui.fragments.anchor.hot;

import android.view.View;
import android.view.animation.Animation;

import com.valvoria.common.services.music.Banner;

final class BannerAnimationListener implements Animation.AnimationListener {

    final HotFragmentLandscapeHeader$LandscapeHeader header;
    final Banner banner;

    BannerAnimationListener(HotFragmentLandscapeHeader$LandscapeHeader header, Banner banner) {

        this.header = header;
        this.banner = banner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        header.bindBanner(banner);
        header.title.startAnimation(header.showAnimation);
        header.subtitle.startAnimation(header.showAnimation);
        header.coverImage.startAnimation(header.showAnimation);
        // This check runs after bindBanner, so it follows the new banner's video flag: the overlay
        // fades in only when the incoming banner is a video.
        if (header.videoOverlay.getVisibility() == View.VISIBLE) {
            header.videoOverlay.startAnimation(header.showAnimation);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
