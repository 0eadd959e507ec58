package com.valvoria.nmusic.ui.fragments.anchor.for_you;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touches that land inside the cover bounds as a cover click.
 */
final class ForYouTouchListener implements View.OnTouchListener
{
    final ForYouHeaderWidget widget;

    ForYouTouchListener(ForYouHeaderWidget widget)
    {
        this.widget = widget;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // Touches inside the cover area are forwarded as a click on the cover image
        if (widget.touchRect.contains((int)motionevent.getX(), (int)motionevent.getY()))
        {
            widget.coverImage.performClick();
        }
        // Returning false leaves the event unconsumed, so other touch handling on the view still
        // runs.
        return false;
    }
}
