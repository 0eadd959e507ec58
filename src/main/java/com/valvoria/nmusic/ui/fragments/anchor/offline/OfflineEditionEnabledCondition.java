/*
 * Task whose result is the boolean returned by MusicService.setOnTheGoEditionEnabled(false).
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.BackgroundTask;

final class OfflineEditionEnabledCondition
  implements BackgroundTask
{
  final OfflineEditionFragment fragment;
  
  OfflineEditionEnabledCondition(OfflineEditionFragment paramOfflineEditionFragment)
  {
    this.fragment = paramOfflineEditionFragment;
  }
  
  @Override
  public final boolean execute()
  {
    // The service's boolean is passed straight through as the task result.
    return MusicService.setOnTheGoEditionEnabled(false);
  }
}
