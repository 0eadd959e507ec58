/*
 * Clears FLAG_DIM_BEHIND from the dialog window both when the show animation starts and when it
 * ends, so the content behind the window is not dimmed. Repeat events are ignored.
 */
package com.valvoria.ui.action_sheet;

import android.view.WindowManager;
import android.view.animation.Animation;

final class SheetShowAnimationListener implements Animation.AnimationListener {

	final ActionSheet$ActionSheetDialog dialog;
	
	SheetShowAnimationListener(ActionSheet$ActionSheetDialog dialog) {
		this.dialog = dialog;
	}
	
    @Override
    public final void onAnimationEnd(Animation animation) {
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // The flags are changed on the params that getAttributes returned, and only setAttributes
        // applies them to the window. Clearing a bit that is already clear leaves the flags
        // unchanged.
        this.dialog.getWindow().setAttributes(params);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        
        this.dialog.getWindow().setAttributes(params);
    }

}
