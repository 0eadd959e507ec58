/*
 * Selection callback for the dialog. onDone acts as a back press. onItemSelected shows the pane
 * whose paneIds entry equals the given id.
 */
package com.valvoria.ui.action_sheet;

final class ItemSelectListener implements ItemSelectCallback {

	final ActionSheet$ActionSheetDialog dialog;
	
	ItemSelectListener(ActionSheet$ActionSheetDialog dialog) {
		this.dialog = dialog;
	}
	
    @Override
    public final void onDone() {
        this.dialog.onBackPressed();
    }

    @Override
    public final void onItemSelected(int id) {
        // The loop is bounded by panes but reads paneIds, so paneIds must hold at least
        // panes.length entries. The first match wins, and an unmatched id shows nothing.
        for (int i = 0; i < this.dialog.panes.length; i++) {
            int paneId = this.dialog.paneIds[i];
            
            if (paneId == id) {
                this.dialog.showPaneAt(i);
                break;
            }
        }
    }
	
}
