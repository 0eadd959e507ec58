/*
 * Builds and binds the views for list-mode rows as a single list item type, creating a row through
 * the adapter's row factory on first use and reusing the row tagged on a recycled view. Rows
 * alternate between even and odd backgrounds by item index, and the adapter's viewType offset is
 * subtracted from each list position before the item is looked up.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.APIDependency;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions;
import com.valvoria.ui.ListItem;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ItemStateListDrawable$Parity;
import com.valvoria.nmusic.ui.fragments.lists.views.StateListDrawableDefinitions$ListRowBackgroundDrawable;

final class ListRowViewFactory implements ListItem {

    final AbstractListViewAdapter adapter;

    final AbstractGridAndListViewAdapter$OnCheckedChangedListener checkedListener;

    final AbstractListViewAdapter$ListRow$OnShowMoreOptionsClickListener showMoreListener;

    StateListDrawableDefinitions$ListRowBackgroundDrawable evenBackground;

    StateListDrawableDefinitions$ListRowBackgroundDrawable oddBackground;

    ListRowViewFactory(final AbstractListViewAdapter adapter, final AbstractGridAndListViewAdapter$OnCheckedChangedListener checkedListener,
            final AbstractListViewAdapter$ListRow$OnShowMoreOptionsClickListener showMoreListener) {
        this.adapter = adapter;
        this.checkedListener = checkedListener;
        this.showMoreListener = showMoreListener;
        evenBackground = null;
        oddBackground = null;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public View getView(final Context context, final int position, View view, final ViewGroup parent) {
        // Both backgrounds need a Context, so they are built on the first getView call; they are
        // always assigned together, so checking one is enough.
        if(null == evenBackground) { // Initialize
            evenBackground = new StateListDrawableDefinitions$ListRowBackgroundDrawable(context, StateListDrawableDefinitions$ItemStateListDrawable$Parity.EVEN);
            oddBackground = new StateListDrawableDefinitions$ListRowBackgroundDrawable(context, StateListDrawableDefinitions$ItemStateListDrawable$Parity.ODD);
        }
        final AbstractListViewAdapter$ListRow row;
        if (null == view) {
            // A new row gets its divider style and listeners once; a recycled view keeps them and
            // its row is reached through the view's tag.
            row = adapter.rowFactory.createRow(context);
            row.setDividerStyle(adapter.dividerResId, adapter.dividerHeight);
            view = row.rootView;
            row.setOnCheckedChangedListener(checkedListener);
            row.setOnShowMoreOptionsClickListener(showMoreListener);
        } else row = (AbstractListViewAdapter$ListRow) view.getTag();
        // List positions count the adapter's leading views first: with viewType 1, list position 3
        // maps to item 2.
        final int itemPosition = position - adapter.viewType;
        final MusicObject item = adapter.getItem(itemPosition);
        // Selectable items get only the background's normal resource, others get the whole
        // state-list drawable. Odd item indices use evenBackground and even indices oddBackground,
        // so item 0 gets oddBackground.
        if(adapter.canSelectItem(item)) {
            if (itemPosition % 2 != 0) {
                row.rowGroupView.setBackgroundResource(evenBackground.resources.normalResId);
            } else {
                row.rowGroupView.setBackgroundResource(oddBackground.resources.normalResId);
            }
        } else if (itemPosition % 2 != 0) {
            APIDependency.setBackground(row.rowGroupView, evenBackground);
        } else {
            APIDependency.setBackground(row.rowGroupView, oddBackground);
        }
        row.setDividerVisible(itemPosition < adapter.getCount() - adapter.viewType);
        return row.bindView(context, itemPosition, item, adapter.getItemImageUrl(item), adapter);
    }
}
