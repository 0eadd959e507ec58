/*
 * Callback that copies the boolean result it receives into the fragment's reloadRequired flag.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.nmusic.ResultCallback;

final class OfflineEditionFlagListener
  implements ResultCallback
{
  final OfflineEditionFragment fragment;
  
  OfflineEditionFlagListener(OfflineEditionFragment paramOfflineEditionFragment)
  {
    this.fragment = paramOfflineEditionFragment;
  }
  
  @Override
  public final void onResult(boolean paramBoolean)
  {
    // A true result marks the fragment for reload. A false result clears that mark.
    this.fragment.reloadRequired = paramBoolean;
  }
}
