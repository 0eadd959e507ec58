/*
 * Lists what a hosting activity must provide for fragments: nine of the thirteen methods take a
 * MusicObject. Four of them return a boolean whose meaning the interface leaves to the
 * implementer.
 */
package com.valvoria.nmusic.ui.fragments.base.common;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;

/**
 *  Receives the navigation and the actions that a fragment asks for on its music objects. Fragments obtain it from their parent activity through
 *  {@link MusicFragment$LifecycleListener#getDelegate()}.
 */
public interface MusicFragment$Delegate{
    public void openMusicObject(MusicObject$DataSource dataSource, MusicObject musicObject, boolean reloadItems);
    public void openSeeAll(MusicObject$MusicObjectType musicObjectType, MusicObject$DataSource dataSource, MusicObject$DataType dataType, MusicObject musicObject);
    public void setEnabledStates(int[] ids, boolean[] enabledStates);
    /**
     * Takes two objects in the same order as share: the context object first, then the selected
     * one.
     */
    public boolean showActionSheet(MusicObject contextObject, MusicObject selectedObject);
    public void play(MusicObject selectedObject);
    public void share(MusicObject contextObject, MusicObject selectedObject);
    public void setRepeat(boolean repeat);
    public void showMessage(String message);
    public boolean toggleFavourite(MusicObject musicObject);
    public void showInfo(MusicObject selectedObject);
    public boolean toggleFollow(MusicObject musicObject);
    public boolean openDetails(MusicObject musicObject);
    public void releaseCallbacks();
}//interface Delegate
