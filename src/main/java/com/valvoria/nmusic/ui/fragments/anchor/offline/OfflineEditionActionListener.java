/*
 * Handles the home button on the offline edition screen by choosing which dialog the fragment
 * shows.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.valvoria.ui.menu.internal.ActionListener;

final class OfflineEditionActionListener
  implements ActionListener
{
  final OfflineEditionFragment fragment;
  
  OfflineEditionActionListener(OfflineEditionFragment paramOfflineEditionFragment)
  {
    this.fragment = paramOfflineEditionFragment;
  }
  
  @Override
  public final void onHomeClicked()
  {
    // If there are pending changes, the apply-changes dialog is shown. Otherwise the fragment's
    // delayed dialog is shown.
    if (this.fragment.hasPendingChanges()) {
      this.fragment.showApplyChangesDialog();
    } else {
      this.fragment.showDelayedDialog();
    }
  }
}
