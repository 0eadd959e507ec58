/*
 * Dialog button listener for the clear cache confirmation. It loads the title and message of the
 * progress dialog from resources, then hands both the background work and the result handling to
 * Dialogs.runWithProgress.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.DialogInterface;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ButtonClickListener;
import com.valvoria.nmusic.Dialogs;

final class SettingsClearCacheListener implements ButtonClickListener {
  final SettingsFragment settingsFragment;

  SettingsClearCacheListener(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  /**
   * which is never checked, so any button wired to this listener starts the clear; getActivity()
   * is called twice and must return non-null both times, or the calls throw NullPointerException.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Runs the clear behind a progress dialog; the work runs in ClearCacheConfirmAction and the
    // outcome goes to ClearCacheResultCallback.
    Dialogs.runWithProgress(settingsFragment.getActivity(),
      settingsFragment.getActivity().getResources().getString(R.string.lbl_disclaimer_clear_cache_confirmation_title),
      settingsFragment.getActivity().getResources().getString(R.string.lbl_disclaimer_clear_cache_progress),
      new ClearCacheConfirmAction(this),
      new ClearCacheResultCallback(this));
  }
}
