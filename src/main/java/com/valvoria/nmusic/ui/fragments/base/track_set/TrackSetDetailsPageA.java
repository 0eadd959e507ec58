/*
 * Base track list page for a details screen. It builds its adapter from the music object and loads
 * tracks through loadTracks, passing itself as the TrackContentDelegate. Each delivered batch is
 * appended to the adapter. A completed flag, saved under the key prefix, records whether a load
 * has succeeded. restoreState starts a new load only while that flag is false, and the progress
 * view follows each load's start, failure and success.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Track;
import com.valvoria.common.services.music.TrackContentDelegate;
import com.valvoria.ui.ViewItem;

import java.util.ArrayList;

public abstract class TrackSetDetailsPageA<D extends MusicObject, H extends TrackSetDetailsHeaderViewHolder<D>> extends ViewItem implements TrackContentDelegate {


    protected abstract boolean loadTracks(D object, TrackContentDelegate delegate);
    protected abstract TrackSetDetailsPageAAdapter createAdapter(Context context, D object);


    protected final String keyPrefix;
    public final TrackSetDetailsPageAAdapter adapter;
    protected final View headerView;
    protected final View progressView;
    protected boolean completed = false;
    public final TrackSetDetailsPageA$Delegate<D> delegate;
    public boolean flag;
    public D musicObject = null;

    public TrackSetDetailsPageA(Context context, String key, D musicObject, TrackSetDetailsPageA$Delegate<D> delegate, View headerView, boolean flag) {
        super(context);
        this.musicObject = musicObject;
        this.headerView = headerView;
        this.flag = flag;
        this.keyPrefix = key;
        this.delegate = delegate;
        // createAdapter runs from this constructor, before subclass field initializers, so it must
        // rely only on its arguments.
        this.adapter = createAdapter(context, this.musicObject);
        if (this.headerView == null) {
            this.adapter.removeItemsOfType(1000);
        }
        // view is set by the ViewItem constructor. The progress view may be absent, which is why
        // each callback checks it for null.
        this.progressView = view.findViewById(R.id.progress_view);
    }

    public void restoreState(Bundle bundle) {
        adapter.restoreState(bundle);
        // A missing key counts as not completed, so a first restore always considers loading.
        completed = bundle.getBoolean(keyPrefix + ".mCompleted", false);
        // A load starts only when not yet completed and the object either reports itself complete
        // or is null. For example, a non-null object whose isComplete is false triggers no load.
        if ((!completed) && (musicObject != null) && (musicObject.isComplete())) {
            adapter.prepareLoading();
            loadTracks(musicObject, this);
        } else if ((!completed) && (musicObject == null)) {
            adapter.prepareLoading();
            loadTracks(musicObject, this);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onContentLoaded(ArrayList<Track> tracks, int errorType) {
        // Each callback appends, so several batches accumulate rather than replace each other.
        adapter.addTracks(tracks);
        adapter.notifyDataSetChanged();
    }

    public void release() {
        MusicService.removeDelegate(this);
        if (adapter != null) {
            adapter.reset();
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public void onStarted(int type) {
        // completed only turns true on onSucceeded, so a failed or interrupted load is retried
        // on the next restoreState.
        completed = false;
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailed(int type) {
        completed = false;
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSucceeded(int type) {
        completed = true;
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    public void saveState(Bundle bundle) {
        if (adapter != null) {
            adapter.saveState(bundle);
        }
        bundle.putBoolean(keyPrefix + ".mCompleted", completed);
        // The page stops receiving service callbacks after its state is written; restoreState
        // restarts a load if completed was still false.
        MusicService.removeDelegate(this);
    }
}
