package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.nmusic.MainActivity;
import com.valvoria.nmusic.ResultCallback;

/**
 * Handles the result of a toggle: a failed result marks the fragment for reload, then the screen
 * before it is shown again.
 */
final class OfflineEditionToggleListener
  implements ResultCallback
{
  final OfflineEditionFragment fragment;
  
  OfflineEditionToggleListener(OfflineEditionFragment paramOfflineEditionFragment)
  {
    this.fragment = paramOfflineEditionFragment;
  }
  
  @Override
  public final void onResult(boolean paramBoolean)
  {
    // Reload is needed exactly when the result is false.
    this.fragment.reloadRequired = !paramBoolean;
    // The activity may be gone by the time the callback runs, so both it and its model are checked
    // before switching tabs.
    if ((this.fragment.getActivity() != null) && (((MainActivity)this.fragment.getActivity()).getActivityModel() != null)) {
      ((MainActivity)this.fragment.getActivity()).getActivityModel().popBackStack(true);
    }
  }
}
