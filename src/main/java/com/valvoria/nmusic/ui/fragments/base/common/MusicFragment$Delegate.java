package com.valvoria.nmusic.ui.fragments.base.common;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

/**
 *  Receives the changes that a fragment makes to its music objects. Fragments obtain it from their parent activity through
 *  {@link MusicFragment$LifecycleListener#getDelegate()}.
 */
public interface MusicFragment$Delegate{
    /**
     * A fragment copies this into its public delegate field when it attaches. The field is only
     * refreshed on the next attach.
     */
    public boolean canSwap(MusicObject leftItem, MusicObject rightItem);
    public boolean isItemEnabled(MusicObject item);
    public boolean isItemRemovable(MusicObject item);
    public void onItemClicked(MusicObject item);
    public void onItemMoved(MusicObject from, MusicObject to);
    public void onItemRemoved(MusicObject item);
    public void onItemLoaded(MusicObject$DataSource source, MusicObject item, boolean commit);
    public void onItemUpdated(MusicObject$MusicObjectType type, MusicObject$DataSource source, MusicObject$DataType dataType, MusicObject item);
    public void onSelectionChanged(int[] selectionId, boolean[] selectionValue);
    public void onLoadingChanged(boolean value);
    public void onTitleChanged(String text);
    public void onRefresh();
}//interface Delegate
