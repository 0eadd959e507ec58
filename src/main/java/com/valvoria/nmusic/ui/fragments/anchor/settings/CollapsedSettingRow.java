/*
 * A toggle row with its switch button hidden, so the row shows without the switch control.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import android.content.Context;
import android.view.View;

final class
CollapsedSettingRow
    extends ToggleRowView
{
    public
    CollapsedSettingRow(Context context)
    {
        super(context, false);
        this.switchButton.setVisibility(View.GONE);
    }
}
