/*
 * Platform TouchDelegate that widens the hit area of a seek row: touches inside the given bounds
 * are forwarded to delegateView.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.graphics.Rect;
import android.view.View;

/**
 * Sends touches inside the given bounds of the seek row to its seek bar.
 */
public class SettingsPageAdapter$SettingsSeekRowViewHolder$TouchDelegate extends android.view.TouchDelegate {
    /**
     * The seek row holder that this delegate was created for.
     */
    final SettingsPageAdapter$SettingsSeekRowViewHolder holder;

    public SettingsPageAdapter$SettingsSeekRowViewHolder$TouchDelegate(SettingsPageAdapter$SettingsSeekRowViewHolder holder, Rect bounds, View delegateView) {
        // The platform class expects the bounds in the coordinates of the view that owns the
        // delegate.
        super(bounds, delegateView);
        this.holder = holder;
    }
}
