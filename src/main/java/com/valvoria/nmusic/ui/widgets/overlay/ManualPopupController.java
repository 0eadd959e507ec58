/*
 * Moves the popup window along the show slide and does nothing when the slide ends, so the bar
 * stays until hide is called. Any exception from updating the window is ignored.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

final class ManualPopupController implements AnimationCallback
{
    final AnimatedPopup popup;

    ManualPopupController(AnimatedPopup popup)
    {
        this.popup = popup;
    }

    @Override
    final public void onAnimationEnd()
    {
    }

    @Override
    final public void onPositionChanged(float x, float y)
    {
        try
        {
            popup.popupWindow.update((int) x, (int) y, popup.popupWindow.getWidth(), popup.popupWindow.getHeight());
        }
        catch (Exception e)
        {}
    }

}
