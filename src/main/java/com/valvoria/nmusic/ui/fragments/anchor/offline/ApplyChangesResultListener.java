/*
 * Handles the outcome of applying offline edits. On success it goes straight to the fragment's
 * delayed dialog. On failure it first shows an alert, and that alert's OK button leads to the same
 * delayed dialog through ApplyChangesRetryListener.
 */
package com.valvoria.nmusic.ui.fragments.anchor.offline;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.Dialogs;
import com.valvoria.nmusic.DialogButton;
import com.valvoria.nmusic.ResultCallback;

/**
 * The type Apply changes result listener.
 */
final class ApplyChangesResultListener implements ResultCallback
{
    /**
     * Left package-visible so ApplyChangesRetryListener can reach the fragment through it.
     */
    final OfflineEditionApplyClickListener m_parent;
    
    /**
     * Instantiates a new Apply changes result listener.
     *
     * @param parent the parent
     */
    ApplyChangesResultListener(final OfflineEditionApplyClickListener parent)
    {
        m_parent = parent;
    }
    
    @Override
    public final void onResult(final boolean result)
    {
        if (result)
        {
            m_parent.fragment.showDelayedDialog();
        }
        else
        {
            // Both paths end at showDelayedDialog; the failure path only puts this notice in front
            // of it.
            Dialogs.createAlertDialog(
                    m_parent.fragment.getActivity(), m_parent.fragment.getString(R.string.lbl_offline_edit_notice_apply_changes_failure_title),
                    m_parent.fragment.getString(R.string.lbl_offline_edit_notice_apply_changes_failure_msg),
                    new DialogButton(m_parent.fragment.getString(R.string.lbl_btn_ok), new ApplyChangesRetryListener(this)), null)
                    .show();
        }
    }
}
