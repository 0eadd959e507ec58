package com.valvoria.nmusic.ui.fragments.anchor.offline;

import android.content.DialogInterface;

import com.valvoria.nmusic.ButtonClickListener;

/**
 * The type Refresh click listener.
 */
final class RefreshClickListener implements ButtonClickListener
{
    private final OfflineEditionFragment m_owner;
    
    /**
     * Instantiates a new Refresh click listener.
     *
     * @param owner the owner
     */
    RefreshClickListener(final OfflineEditionFragment owner)
    {
        m_owner = owner;
    }
    
    /**
     * The dialog and the button id are ignored; every click shows the owner's delayed dialog.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int button)
    {
        m_owner.showDelayedDialog();
    }
}
