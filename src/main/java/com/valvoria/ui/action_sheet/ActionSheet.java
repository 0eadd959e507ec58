/*
 * Public wrapper that builds the sheet dialog and forwards calls to it. Both constructors request
 * a window with no title and give the dialog the title plus a reference back to this object. The
 * short form uses a single info pane layout and puts the music object in the second slot.
 * setCallback wraps the listener and shows the dialog, and dismiss takes the animated back-press
 * path.
 */
package com.valvoria.ui.action_sheet;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.ui.ScalableRelativeLayout;

public final class ActionSheet {
    private final ActionSheet$ActionSheetDialog dialog;

    public ActionSheet(final Activity _activity_, final Context context,
                       final ScalableRelativeLayout _des_layout_, final MusicObject music,
                       final MusicObject otherMusic, final String _title_,
                       final ActionSheetExtendedItem[] _items_,
                       final int... _panes_)
    {
        dialog = new ActionSheet$ActionSheetDialog(_activity_, context, _des_layout_, music, otherMusic, _items_, _panes_);
        // Must come before the dialog's content is set, as requestWindowFeature requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.title = _title_;
        dialog.sheet = this;
    }

    public ActionSheet(final Activity _activity_, final Context context,
                       final ScalableRelativeLayout _des_layout_, final MusicObject music,
                       final String _title_)
    {
        // Passes null for the first music object and for the items, so only the info pane is
        // offered.
        dialog = new ActionSheet$ActionSheetDialog(_activity_, context, _des_layout_, null, music, null, R.layout.action_sheet_pane_info);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.title = _title_;
        dialog.sheet = this;
    }

    public final Context getContext() {
        return dialog.getContext();
    }

    public final void setCallback(final ActionSheetPaneListener callback) {
        // Shows the dialog as a side effect of setting the callback.
        dialog.setCallback(new ActionSheetCallback(this, callback));
    }

    public final boolean showPane(final int pane) {
        return dialog.showPane(pane);
    }

    /**
     * Closes the sheet as a back press does, with the slide-down animation.
     */
    public final void dismiss() {
        dialog.onBackPressed();
    }

    public final Activity getActivity() {
        return dialog.getActivity();
    }
}// EOF ActionSheet.java
