/*
 * List-only form of the grid-and-list adapter: it passes no grid spec and reads the divider
 * drawable and divider height from the theme once. The subclass's row factory is obtained during
 * construction. createRows fills the sectioned adapter with row items that share one
 * checked-change listener and one more-options listener, and removals drop as many empty rows as
 * items were removed.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.content.Context;
import android.content.res.TypedArray;

import com.airtel.ng.android.music.R;
import com.valvoria.common.external.ui.widgets.list.editable.EditStateEventsListener;
import com.valvoria.common.external.ui.widgets.list.editable.EditableListAdapter;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.ui.ListItem;

import java.util.ArrayList;

public abstract class AbstractListViewAdapter<D extends MusicObject> extends AbstractGridAndListViewAdapter<D> implements EditableListAdapter, EditStateEventsListener
{
    protected final int dividerResId;
    protected final int dividerHeight;
    protected final boolean coverOverlayEnabled;
    protected final AbstractListViewAdapter$ListRowViewHolder$ViewFactory<D> rowFactory;

    public AbstractListViewAdapter(Context paramContext, String paramString, MusicObject$DataSource paramDataSource, MusicObject$DataType paramDataType, AbstractGridAndListViewAdapter$OnCellItemClickListener<D> paramOnCellItemClickListener, boolean paramBoolean, AbstractGridAndListViewAdapter$EAuxButtonType paramEAuxButtonType, boolean paramBool)
    {
        // Delegates with multi-selection turned off; the first flag becomes coverOverlayEnabled.
        this(paramContext, paramString, paramDataSource, paramDataType, paramOnCellItemClickListener, paramBoolean, paramEAuxButtonType, false, paramBool);
    }

    public AbstractListViewAdapter(Context paramContext, String paramString, MusicObject$DataSource paramDataSource, MusicObject$DataType paramDataType, AbstractGridAndListViewAdapter$OnCellItemClickListener<D> paramOnCellItemClickListener, boolean paramBoolean1, AbstractGridAndListViewAdapter$EAuxButtonType paramEAuxButtonType, boolean paramBoolean2, boolean paramBool)
    {
        // The grid spec is null, so gridViewSpec is null for every list adapter.
        super(paramContext, paramString, paramDataSource, paramDataType, null, paramOnCellItemClickListener, paramBoolean2, paramEAuxButtonType, paramBool);

        // Both values fall back to 0 when the theme does not define them.
        TypedArray localTypedArray = paramContext.obtainStyledAttributes(new int[] { R.attr.mobile_list_divider, R.attr.list_view_row_divider_height });

        this.dividerResId = localTypedArray.getResourceId(0, 0);
        this.dividerHeight = localTypedArray.getDimensionPixelSize(1, 0);

        localTypedArray.recycle();

        this.coverOverlayEnabled = paramBoolean1;
        // Runs before subclass field initializers, so the factory must not depend on the
        // subclass's own fields.
        this.rowFactory = createRowFactory();
    }

    protected abstract AbstractListViewAdapter$ListRowViewHolder$ViewFactory<D> createRowFactory();

    @Override
    protected final ArrayList<ListItem> createRows(int paramInt)
    {
        ListCheckedChangedListener localCheckedChangedListener = new ListCheckedChangedListener(this);
        ListShowMoreOptionsListener localMoreOptionsListener = new ListShowMoreOptionsListener(this);
        ArrayList localArrayList = new ArrayList(paramInt);
        for (int i = 0; i < paramInt; i++) {
            localArrayList.add(new ListRowViewFactory(this, localCheckedChangedListener, localMoreOptionsListener));
        }
        return localArrayList;
    }

    @Override
    protected final boolean notifyItemsRemoved(ArrayList<D> pRemovedItems) {

        return super.removeEmptyItems(pRemovedItems.size());
    }
}
