/*
 * Dialog button listener whose onClick ignores both the dialog and the button index, and changes
 * no state.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.DialogInterface;

import com.valvoria.nmusic.ButtonClickListener;

final class SettingsCancelListener implements ButtonClickListener {
  final SettingsFragment settingsFragment;

  SettingsCancelListener(SettingsFragment settingsFragment) {
    this.settingsFragment = settingsFragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
