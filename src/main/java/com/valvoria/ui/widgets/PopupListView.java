/*
 * List used as popup content, with cache hint, dividers, visible selector, scroll bars and
 * overscroll all turned off, so rows draw plainly and ListPopup's height measure adds no divider
 * height.
 */
package com.valvoria.ui.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.valvoria.nmusic.APIDependency;

public final class PopupListView extends ListView {
    public PopupListView(Context context) {
        super(context);
        setCacheColorHint(0);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(0));
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        APIDependency.setOverscrollMode(this, APIDependency.OverscrollMode.NEVER);
    }
}
