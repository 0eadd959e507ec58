/*
 * Base header for a details screen. It keeps a fixed number of view holders, all bound to the same
 * music object. The constructor creates the holders through the subclass hooks createHolderView
 * and createHolder, then binds each one. updateObject and restoreState rebind them, and
 * releaseImages unloads their cover images.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.ui.ItemBase;

import java.util.ArrayList;

public abstract class TrackSetDetailsHeader<D extends MusicObject, C extends TrackSetDetailsHeaderViewHolder<D>> extends ItemBase {


    /**
     * Both hooks run from the base constructor, before subclass field initializers, so they must
     * not depend on subclass fields.
     */
    protected abstract C createHolder(View view);
    protected abstract View createHolderView(Context context);
    protected Context context;
    protected final TrackSetDetailsHeader$Delegate<D> delegate;
    protected int resId;
    protected final ArrayList<C> holders;
    protected D musicObject;
    protected boolean offline;
    protected final boolean enabled;

    public TrackSetDetailsHeader(Context context, D musicObject, short size, TrackSetDetailsHeader$Delegate<D> delegate, int resId, boolean offline) {
        // This constructor builds a header with enabled set to false.
        this(context, musicObject, size, delegate, resId, offline, false);
    }

    public TrackSetDetailsHeader(Context context, D musicObject, short size, TrackSetDetailsHeader$Delegate<D> delegate, int resId, boolean offline, boolean enabled) {
        this.context = context;
        this.musicObject = musicObject;
        // size is only the initial capacity. With size 0 there are no holders, and getFirstView
        // then throws IndexOutOfBoundsException.
        this.holders = new ArrayList<>(size);
        this.resId = resId;
        this.offline = offline;
        this.delegate = delegate;
        this.enabled = enabled;
        for (int i = 0; i < size; i++) {
            holders.add(createHolder(createHolderView(context)));
        }
        // Binding starts only after every holder exists, so the loop below sees the full set.
        for (C holder : holders) {
            holder.bind(context, musicObject);
        }
    }

    public void releaseImages() {
        for (C holder : holders) {
            if (holder.coverImage != null) {
                holder.coverImage.unload();
            }
        }
    }

    public final View getFirstView() {
        return holders.get(0).view;
    }

    public final void updateObject(Context context, D musicObject) {
        this.musicObject = musicObject;
        for (C holder : holders) {
            holder.bind(context, musicObject);
        }
    }

    public void restoreState(Bundle bundle) {
        try {
            // Only holders with a cover image are rebound, each using its image view's context.
            // The bundle is not read, and exceptions from binding are swallowed.
            for (C holder : holders) {
                if (holder.coverImage != null) {
                    holder.bind(holder.coverImage.getContext(), musicObject);
                }
            }
        } catch (Exception e) {
            //Ignore
        }
    }

    public void saveState(Bundle bundle) {

    }
}
