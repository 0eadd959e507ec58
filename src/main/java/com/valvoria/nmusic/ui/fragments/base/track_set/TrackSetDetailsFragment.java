/*
 * Base fragment for a track-set details screen. It builds a music object, a header and a track
 * page, and defers showing the content until an optional summary object is loaded. When
 * getSummaryClass returns null, no summary is needed and nothing is deferred. Otherwise
 * restoreState requests the summary from MusicService, onEntryLoaded stores it, and onSucceeded
 * loads the deferred content. saveState and restoreState persist the summary under keys prefixed
 * with the concrete class's simple name.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.MusicService$Delegate;
import com.valvoria.common.services.music.SummaryObject;
import com.valvoria.common.services.music.UserDataAPI$OperationResult;
import com.valvoria.common.services.music.UserDataAPI$OperationResult$Target;
import com.valvoria.common.services.music.UserDataAPI$OperationResult$Type;
import com.valvoria.common.services.music.UserDataAPI$OperationResultListener;
import com.valvoria.common.services.music.SingleEntryDelegate;
import com.valvoria.nmusic.OfflineMode;
import com.valvoria.nmusic.ui.fragments.base.common.ReconstructableMusicFragment;

public abstract class TrackSetDetailsFragment<D extends MusicObject, H extends TrackSetDetailsHeaderViewHolder<D>> extends ReconstructableMusicFragment<D> implements MusicService$Delegate, UserDataAPI$OperationResultListener, SingleEntryDelegate<SummaryObject> {


    protected abstract D createMusicObject(Bundle bundle);
    protected abstract TrackSetDetailsHeader<D, H> createHeader(Context context, Bundle bundle);
    protected abstract TrackSetDetailsPageA<D, H> createPage(Context context);
    protected abstract Class<? extends SummaryObject> getSummaryClass();

    public D musicObject = null;
    public TrackSetDetailsHeader<D, H> header;
    public TrackSetDetailsPageA<D, H> page;
    public boolean offline = false;
    private SummaryObject summary = null;
    private boolean summaryLoaded;
    private Class<? extends SummaryObject> summaryClass;

    @Override
    public void onCreate(Bundle bundle) {
        // Both fields are set before super.onCreate, so shouldDeferContent sees the right value if
        // the base class consults it there.
        summaryClass = getSummaryClass();
        summaryLoaded = summaryClass == null;
        super.onCreate(bundle);
    }

    @Override
    protected final View createContent(Context context, Bundle bundle) {
        musicObject = createMusicObject(bundle);
        // A saved "offline" flag wins. With a null bundle or a missing key, the current
        // OfflineMode value is used.
        offline = (bundle != null) ? bundle.getBoolean("offline", OfflineMode.isOffline()) : OfflineMode.isOffline();
        header = createHeader(context, bundle);
        page = createPage(context);
        return page.view;
    }


    @Override
    public final void onEntryLoaded(SummaryObject obj) {
        summary = obj;
        summaryLoaded = true;
        // Pending arguments are preferred over the initial arguments. The keys match saveState and
        // restoreState, so a later restore from this bundle finds the summary loaded and skips a
        // new request.
        Bundle b = getPendingArguments() != null ? getPendingArguments() : getArguments();
        if (b != null) {
            b.putBoolean(this.getClass().getSimpleName() + ".mSummaryLoaded", summaryLoaded);
            if (summary != null) {
                b.putSerializable(this.getClass().getSimpleName() + ".mSummaryObject", summary);
            }
        }
    }

    public final SummaryObject getSummary() {
        return summary;
    }


    @Override
    public final void onResult(UserDataAPI$OperationResult result) {
        // Only successful results for this exact object type and id are handled; every other
        // result is ignored.
        if ((result != null) && (result.success) && (musicObject != null) && (result.musicObjectType == musicObject.getMusicObjectType()) && (result.itemId == Long.valueOf(musicObject.getId()))) {
            if ((result.target == UserDataAPI$OperationResult$Target.FAVOURITE) && (result.type == UserDataAPI$OperationResult$Type.ADD || result.type == UserDataAPI$OperationResult$Type.REMOVE)) {
                if (header != null) {
                    // The favourite flag is set from the result type (ADD gives true, REMOVE
                    // false) before the header rebinds. Without a header, the object is left
                    // unchanged.
                    musicObject.setFavourite(result.type == UserDataAPI$OperationResult$Type.ADD);
                    header.updateObject(getActivity(), musicObject);
                }
            } else if ((result.target == UserDataAPI$OperationResult$Target.FOLLOW) && (result.type == UserDataAPI$OperationResult$Type.FOLLOW || result.type == UserDataAPI$OperationResult$Type.UNFOLLOW)) {
                if (header != null) {
                    // Follow changes only rebind the header with the current object; the object
                    // itself is not modified here.
                    header.updateObject(getActivity(), musicObject);
                }
            }
        }
    }

    @Override
    protected final boolean shouldDeferContent() {
        // The content stays deferred until the summary has arrived, or from the start when no
        // summary class is needed.
        return !summaryLoaded;
    }


    @Override
    public void restoreState(Bundle bundle) {
        // The listener is re-added here to mirror its removal in saveState.
        MusicService.addOperationResultListener((UserDataAPI$OperationResultListener) this);
        // The current field value is the default, so a bundle without the key keeps the state set
        // in onCreate. A missing summary key makes summary null.
        summaryLoaded = bundle.getBoolean(this.getClass().getSimpleName() + ".mSummaryLoaded", summaryLoaded);
        summary = (SummaryObject) bundle.getSerializable(this.getClass().getSimpleName() + ".mSummaryObject");
        // While the summary is outstanding, the header and page are not restored; their content
        // waits for the deferred load.
        if (!summaryLoaded) {
            MusicService.requestSummary(summaryClass, this);
        } else {
            if (header != null) {
                header.restoreState(bundle);
            }
            if (page != null) {
                page.restoreState(bundle);
            }
        }
    }



    @Override
    public void release() {
        // Release unregisters from both MusicService listener lists, then frees the header images
        // and the page.
        MusicService.removeOperationResultListener((UserDataAPI$OperationResultListener) this);
        MusicService.removeDelegate(this);
        if (header != null) {
            header.releaseImages();
        }
        if (page != null) {
            page.release();
        }
    }

    @Override
    public final void onStarted(int type) {
        //Nothing here
    }

    @Override
    public final void onFailed(int type) {
        //Nothing here
    }

    @Override
    public final void onSucceeded(int type) {
        final FragmentActivity activity = this.getActivity();
        // A fragment detached from its activity skips the deferred load.
        if (activity != null) {
            LayoutInflater.from(activity);
            loadDeferredContent(activity);
        }
    }

    @Override
    public void saveState(Bundle bundle) {
        // The fragment stops receiving operation results and service callbacks once its state is
        // saved, until restoreState registers it again.
        MusicService.removeOperationResultListener((UserDataAPI$OperationResultListener) this);
        MusicService.removeDelegate((MusicService$Delegate) this);
        bundle.putBoolean(this.getClass().getSimpleName() + ".mSummaryLoaded", summaryLoaded);
        // A null summary writes no key, so the next restoreState reads it back as null.
        if (summary != null) {
            bundle.putSerializable(this.getClass().getSimpleName() + ".mSummaryObject", summary);
        }
        if (header != null) {
            header.saveState(bundle);
        }
        if (page != null) {
            page.saveState(bundle);
        }
    }
}
