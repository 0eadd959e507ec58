package com.valvoria.nmusic;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the drawn progress towards the view's progress angle
 * step by step, redrawing the view on each step.
 */

final class RoundProgressHandler extends Handler {

	final RoundProgressView view;
	
	/**
	 * The angle currently drawn. It starts at 0, so the first animation always begins from zero.
	 */
	private int progress = 0;
	
	RoundProgressHandler(RoundProgressView view)
	{
		super();
		this.view = view;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		// Re-render view
		
		view.invalidate();
				
		// Close gap towards progress angle in steps of 4
		
		if (progress > view.progressAngle)
		{
			// Never goes below the target. It snaps to the target when the last step would
			// overshoot.
			progress -= 4;
			if (progress < view.progressAngle)
			{
				progress = view.progressAngle;
			}
		}
		else
		{
			// For example, moving from 0 to 10 draws 4, 8 and then 10.
			progress += 4;
			if (progress > view.progressAngle)
			{
				progress = view.progressAngle;
			}
		}
		
		// If progress hasn't reached the desired angle yet, repeat
		
		if (progress != view.progressAngle)
		{
			// Posts the next step at once, so the view animates one message per step until the two
			// angles match.
			view.updateHandler.sendEmptyMessage(0);
		}
	}
}
