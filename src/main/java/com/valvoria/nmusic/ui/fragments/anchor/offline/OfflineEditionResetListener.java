/*
 * Callback that clears the fragment's reloadRequired flag.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.nmusic.ResultCallback;

final class OfflineEditionResetListener
  implements ResultCallback
{
  final OfflineEditionFragment fragment;
  
  OfflineEditionResetListener(OfflineEditionFragment paramOfflineEditionFragment)
  {
    this.fragment = paramOfflineEditionFragment;
  }
  
  @Override
  public final void onResult(boolean paramBoolean)
  {
    // The result value is ignored. Both true and false leave reloadRequired false.
    this.fragment.reloadRequired = false;
  }
}
