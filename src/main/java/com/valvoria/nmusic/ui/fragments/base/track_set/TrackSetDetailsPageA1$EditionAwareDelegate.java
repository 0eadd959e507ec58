/*
 * Delegate that can move items and react to selection changes; its presence gives the delete
 * button an edit-state listener.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import java.util.ArrayList;

public interface TrackSetDetailsPageA1$EditionAwareDelegate<D> extends TrackSetDetailsPageA1$Delegate<D> {
        boolean moveItem(D object, int from, int to);
        boolean onSelectionChanged(D object, ArrayList<Integer> tracks, int action);
}
