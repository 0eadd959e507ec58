/*
 * Moves the popup window along the hide slide. When the slide ends, it dismisses the window one
 * second later through DelayedDismiss.
 */
package com.valvoria.nmusic.ui.widgets.overlay;

final class AutoDismissController implements AnimationCallback
{
	final AnimatedPopup popup;

	AutoDismissController(AnimatedPopup popup)
	{
		this.popup = popup;
	}

	@Override
	final public void onAnimationEnd()
	{
		popup.contentView.postDelayed ( new DelayedDismiss ( this ), 1000);
	}

	@Override
	final public void onPositionChanged(float x, float y)
	{
		try
		{
			// Any exception from updating the window is ignored.
			popup.popupWindow.update((int) x, (int) y, popup.popupWindow.getWidth(), popup.popupWindow.getHeight() );
		}
		catch (Exception e)
		{}
	}
}
