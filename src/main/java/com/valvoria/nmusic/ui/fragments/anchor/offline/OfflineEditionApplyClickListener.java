/*
 * Dialog button handler that hands the work of applying the fragment's pending offline edits to
 * Dialogs.runWithProgress.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.DialogInterface;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.ButtonClickListener;
import com.valvoria.nmusic.Dialogs;

final class OfflineEditionApplyClickListener
  implements ButtonClickListener
{
  final OfflineEditionFragment fragment;
  
  OfflineEditionApplyClickListener(OfflineEditionFragment paramOfflineEditionFragment)
  {
    this.fragment = paramOfflineEditionFragment;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The call receives a failure title, a progress message, OfflineEditionApplyCondition as the
    // work and ApplyChangesResultListener for the outcome. Both helpers receive this listener, so
    // each can reach the fragment through it.
    Dialogs.runWithProgress(this.fragment.getActivity(), this.fragment.getString(R.string.lbl_offline_edit_notice_apply_changes_failure_title), this.fragment.getString(R.string.lbl_offline_edit_notice_applying_changes_msg), new OfflineEditionApplyCondition(this), new ApplyChangesResultListener(this));
  }
}
