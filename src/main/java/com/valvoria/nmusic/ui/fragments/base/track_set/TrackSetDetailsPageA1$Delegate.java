/*
 * Delegate type for PageA1 pages; it adds nothing to the base page delegate.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

public interface TrackSetDetailsPageA1$Delegate<D> extends TrackSetDetailsPageA$Delegate<D> {}
