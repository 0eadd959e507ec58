package com.valvoria.nmusic.ui.fragments.base.common.lists;

import com.valvoria.common.services.music.MusicObject;

import java.util.ArrayList;

/**
 * Muutuste rakendamise huvide esindaja
 *
 * @param <D> MusicObject'i klass, mida see delegaat käsitleb
 */
public interface AbstractGridAndListView$EditionAwareDelegate<D extends MusicObject> {

    /**
     * Returns the items that are allowed to be added, out of the given list.
     */
    ArrayList<D> filterAddable(ArrayList<D> items);

    /**
     * @param toRemove Eemaldatavad meediaelemendid
     */
    ArrayList<D> filterRemovable(ArrayList<D> toRemove);

    void onEditionFinished();

    /**
     * Toimetamise režiimi teavitamist
     */
    void onEditModeChanged(boolean isEditing);

    /**
     * Lets the delegate decide for each adapter whether it may be edited.
     */
    boolean isAdapterEditable(AbstractGridAndListViewAdapter<D> adapter);
}
