/*
 * Handles the outcome of the cache clear: success refreshes SettingsPage, and failure does
 * nothing, so the page stays as it was.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.nmusic.ResultCallback;
import com.valvoria.nmusic.ui.fragments.anchor.settings.SettingsPage;

final class ClearCacheResultCallback implements ResultCallback {
  final SettingsClearCacheListener parent;

  ClearCacheResultCallback(SettingsClearCacheListener parent) {
    this.parent = parent;
  }

  @Override
  public void onResult(boolean success) {
    if (success) {
      SettingsPage.refresh();
    }
  }
}
