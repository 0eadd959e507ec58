/*
 * When the dismiss animation ends, the dialog is dismissed first and
 * ActionSheet$ActionSheetDialog.cleanUp runs on it afterwards. Animation start and repeat events
 * are ignored.
 */
package com.valvoria.ui.action_sheet;

import android.view.animation.Animation;

final class SheetDismissAnimationListener implements Animation.AnimationListener {

	final ActionSheet$ActionSheetDialog dialog;
	
	SheetDismissAnimationListener(ActionSheet$ActionSheetDialog dialog) {
		this.dialog = dialog;
	}
	
    @Override
    public final void onAnimationEnd(Animation animation) {
        this.dialog.dismiss();
        ActionSheet$ActionSheetDialog.cleanUp(this.dialog);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
	
}
