/*
 * Background work for clearing the cache. It drops the MusicService session, replaces the OrcasApi
 * session with an empty one, clears the application's session data and finally clears the music
 * cache.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.Application;
import com.valvoria.nmusic.BackgroundTask;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.OrcasApi;
import com.valvoria.nmusic.preferences.AppPreferences;

final class ClearCacheConfirmAction implements BackgroundTask {
  final SettingsClearCacheListener parent;

  ClearCacheConfirmAction(SettingsClearCacheListener parent) {
    this.parent = parent;
  }

  @Override
  public boolean execute() {
    MusicService.setSession((String) null, (String) null);
    // Only the offline state, the enabled flag and the session tag and scope from preferences
    // carry over into the new session; id 0, the nulls and -1 fill every other argument.
    boolean offline = OfflineMode.isOffline();
    Application.getInstance();
    OrcasApi.setSession(0L, null, null, offline,
      Application.isEnabledFlag(), null, -1,
      AppPreferences.shared.music.settings.getSessionTag(),
      AppPreferences.shared.music.settings.getSessionScope());
    Application.getInstance().clearSessionData();
    // Clearing the cache comes last, so its boolean becomes the result of execute.
    return MusicService.clearCache();
  }
}
