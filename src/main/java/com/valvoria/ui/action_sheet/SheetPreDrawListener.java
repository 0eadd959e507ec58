/*
 * Starts the sheet's entrance just before it draws. When a slide-up animation is set, it runs on
 * the current pane, the zoom animation zooms out, and onPreDrawComplete is notified.
 */
package com.valvoria.ui.action_sheet;

import android.view.ViewTreeObserver;

final class SheetPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final ActionSheet$ActionSheetDialog dialog;
	
	SheetPreDrawListener(ActionSheet$ActionSheetDialog dialog) {
		this.dialog = dialog;
	}
	
    @Override
    public final boolean onPreDraw() {
        if (this.dialog.slideUpAnimation != null) {
            this.dialog.currentPane.startAnimation(this.dialog.slideUpAnimation);
            this.dialog.zoomAnimation.zoomOut();
            ActionSheet$ActionSheetDialog.onPreDrawComplete(this.dialog);
        }
        // Returning true lets the draw go ahead, with or without the animations.
        return true;
    }

}
