/*
 * Dismisses the controller's popup window directly. Any dismiss listener still attached then
 * reports onDismissed.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

final class DelayedDismiss implements Runnable
{
    final AutoDismissController controller;

    DelayedDismiss(AutoDismissController controller)
    {
        this.controller = controller;
    }

    @Override
    final public void run()
    {
        try
        {
            controller.popup.popupWindow.dismiss();
        }
        catch (Exception e)
        {}
    }
}
