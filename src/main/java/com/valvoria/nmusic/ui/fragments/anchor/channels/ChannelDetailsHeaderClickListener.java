/*
 * Click handler that passes the header's musicObject to the delegate's secondary action. The
 * object is read at click time, so it reflects the header's current binding rather than the one at
 * construction.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.view.View;

final class ChannelDetailsHeaderClickListener implements View.OnClickListener
{
    final ChannelDetailsHeader$Header header;
    final ChannelDetailsHeader$Delegate delegate;

    ChannelDetailsHeaderClickListener(ChannelDetailsHeader$Header header, ChannelDetailsHeader$Delegate delegate)
    {
        this.header = header;
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view)
    {
        delegate.onItemSecondaryAction(header.musicObject);
    }

}
