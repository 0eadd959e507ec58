/*
 * Base for the holders that bind one music object to a row or cell. It keeps the click listener,
 * owning adapter, aux button type and flag passed at construction, and subclasses supply the
 * layout, look up the check box and decide which items can be selected. The check box must be
 * assigned before setOnCheckedChangedListener is called, or the listener is never attached.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.ui.widgets.CheckBox;

public abstract class AbstractGridAndListViewAdapter$ViewHolder<D extends MusicObject>
{
    protected CheckBox checkBox = null;
    /**
     * Stays -1 until a subclass binds the holder to a position.
     */
    protected int position = -1;
    /**
     * True only while a subclass sets the box from the selection state, so a check event raised
     * then can be told apart from a user tap.
     */
    protected boolean checked = false;
    protected AbstractGridAndListViewAdapter<D> adapter = null;
    protected AbstractGridAndListViewAdapter$OnCellItemClickListener<D> clickListener;
    protected AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType = AbstractGridAndListViewAdapter$EAuxButtonType.NONE;
    protected boolean auxEnabled = false;

    public AbstractGridAndListViewAdapter$ViewHolder(AbstractGridAndListViewAdapter$OnCellItemClickListener<D> paramOnCellItemClickListener, AbstractGridAndListViewAdapter<D> paramAbstractGridAndListViewAdapter, AbstractGridAndListViewAdapter$EAuxButtonType paramEAuxButtonType, boolean paramBoolean)
    {
        this.clickListener = paramOnCellItemClickListener;
        this.adapter = paramAbstractGridAndListViewAdapter;
        this.auxButtonType = paramEAuxButtonType;
        this.auxEnabled = paramBoolean;
    }

    protected abstract int getLayoutResId();

    /**
     * Does nothing when no check box was found, so the call must come after the subclass assigns
     * checkBox.
     */
    public final void setOnCheckedChangedListener(final AbstractGridAndListViewAdapter$OnCheckedChangedListener listener) {
        if (this.checkBox != null)
            this.checkBox.setCheckListener(new CheckedChangeListener(this, listener));
    }

    protected abstract boolean canSelectItem(D paramD);
}
