package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.DialogInterface;

import com.valvoria.nmusic.ButtonClickListener;

/**
 * The type Apply changes retry listener.
 */
final class ApplyChangesRetryListener implements ButtonClickListener
{
    private final ApplyChangesResultListener m_parent;
    
    /**
     * Instantiates a new Apply changes retry listener.
     *
     * @param parent the parent
     */
    ApplyChangesRetryListener(final ApplyChangesResultListener parent)
    {
        m_parent = parent;
    }
    
    /**
     * Which button was pressed is ignored; any click reopens the delayed dialog.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        // Reaches the fragment through two parent links, so the result listener's parent must stay
        // set for as long as the alert is shown.
        m_parent.m_parent.fragment.showDelayedDialog();
    }
}
