/*
 * Popup list for overflow menu options. Its divider and width come from the theme, and it passes
 * item selection on to its listener.
 */
package com.valvoria.nmusic.ui.widgets.menu;

import android.content.Context;
import android.content.res.TypedArray;

import com.airtel.ng.android.music.R;
import com.valvoria.ui.widgets.ListPopup;

public final class OverflowMenu extends ListPopup {

    public OverflowMenu(final Context context, final OverflowMenuListener listener) {
        super(context, listener);
        
          // Negotiate style attributes...
          final TypedArray style = context.obtainStyledAttributes(new int[]{
              R.attr.mobile_overflow_list_item_divider,
              R.attr.overflow_menu_width_percentage
          });
          listView.setDivider(context.getResources().getDrawable(style.getResourceId(0, 0)));
          // Width is a share of the screen width, 0.80 when the theme sets none: a 1080-pixel
          // screen gives 864 pixels, and the cast truncates any fraction.
          setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * style.getFloat(1, 0.80f)));
          style.recycle();
    }

    public final void notifyItemSelected(int id, String title) {
        if (stateListener != null) {
            ((OverflowMenuListener) stateListener).onItemSelected(id, title);
        }
    }
}
