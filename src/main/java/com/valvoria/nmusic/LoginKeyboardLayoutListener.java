/*
 * Watches layout passes on the login screen to react to the soft keyboard. When the root view is
 * more than 100 pixels taller than the watched view, it hides both logos, shrinks the bottom
 * spacer to 10 pixels and removes the footer. When the gap closes, it restores them and takes the
 * spacer height from the theme. The top logo's visibility records which of the two states is
 * current.
 */
package com.valvoria.nmusic;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.airtel.ng.android.music.R;

final class LoginKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoginActivity activity;
    final View rootView;

    LoginKeyboardLayoutListener(final LoginActivity activity, final View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public final void onGlobalLayout() {
        // A large height difference means the soft keyboard is shown
        if (rootView.getRootView().getHeight() - rootView.getHeight() > 100) {
            // Acts only while the top logo exists and is VISIBLE (0), so later layout passes with
            // the keyboard still open change nothing.
            if ((this.activity.topLogoImage != null) && (this.activity.topLogoImage.getVisibility() == 0)) {
                // INVISIBLE (4) keeps the logos' space in the layout and also marks the collapsed
                // state that the else branch checks for.
                this.activity.topLogoImage.setVisibility(4);
                this.activity.bottomLogoImage.setVisibility(4);
                RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) this.activity.
                        bottomSpacingView.getLayoutParams();
                l.height = 10;
                this.activity.bottomSpacingView.setLayoutParams(l);
                // GONE (8) takes the footer out of the layout entirely; a null footer is skipped.
                if (this.activity.footerView != null)
                    this.activity.footerView.setVisibility(8);
            }
        } else if ((this.activity.topLogoImage != null) && (this.activity.topLogoImage.getVisibility() == 4)) {
            // The spacer height is read from login_content_vertical_margin; if the theme lacks it,
            // getDimensionPixelSize falls back to 0 pixels.
            TypedArray t = this.activity.obtainStyledAttributes(new int[] {R.attr.login_content_vertical_margin});
            this.activity.topLogoImage.setVisibility(0);
            this.activity.bottomLogoImage.setVisibility(0);
            RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) this.activity.
                    bottomSpacingView.getLayoutParams();
            l.height = t.getDimensionPixelSize(0, 0);
            this.activity.bottomSpacingView.setLayoutParams(l);
            if (this.activity.footerView != null)
                this.activity.footerView.setVisibility(0);
        }
    }
}
