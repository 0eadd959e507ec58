/*
 * Track page variant with an editable, filterable list, a header frame, and a delete button shown
 * only in edit mode. The constructor wires the list to the adapter and to the click, filter and
 * delete listeners. restoreState registers the page as a play-queue status listener, and saveState
 * and release unregister it. Any change in shuffle, loop, repeat or fade settings redraws the
 * rows.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.common.external.ui.widgets.list.editable.EditableListAdapter;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.PlayQueueAPI;
import com.valvoria.common.services.music.PlayQueueAPI$StatusListener;
import com.valvoria.common.services.music.PlayQueueAPI$StatusListener$RepeatMode;
import com.valvoria.nmusic.APIDependency;
import com.valvoria.ui.containers.scroll.EditableLazyListView;
import com.valvoria.ui.widgets.ActionSheetButton;
import com.valvoria.ui.widgets.EditText;

public abstract class TrackSetDetailsPageA1<D extends MusicObject, H extends TrackSetDetailsHeaderViewHolder<D>> extends TrackSetDetailsPageA<D, H> implements PlayQueueAPI$StatusListener {

    protected abstract int getLayoutType(D object);
    protected abstract Drawable createDivider(Context context);
    protected abstract Drawable createSelector(Context context);

    protected final EditableLazyListView tracksList;
    protected final EditText filterField;
    final ActionSheetButton deleteButton;

    private boolean shuffleEnabled, loopEnabled, fadeEnabled;
    private PlayQueueAPI$StatusListener$RepeatMode repeatMode;

    public TrackSetDetailsPageA1(Context context, String key, D musicObject, View headerView, TrackSetDetailsPageA1$Delegate<D> delegate, boolean flag) {
        super(context, key, musicObject, delegate, headerView, flag);
        ((ViewStub) view.findViewById(R.id.stub_one_delete_button)).inflate();
        tracksList = (EditableLazyListView) view.findViewById(R.id.tracks_list);
        // Row dividers and the selector are neutralised; the list's look comes from the background
        // set below.
        tracksList.setDividerHeight(0);
        tracksList.setDivider(null);
        tracksList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        tracksList.setDrawSelectorOnTop(true);
        tracksList.setEditableAdapter((EditableListAdapter) adapter);
        tracksList.setOnItemClickListener(new TrackSetDetailsPageItemClickListener(this));
        // The search field is attached before setAdapter.
        filterField = tracksList.addSearchField(new TrackSetDetailsPageFilterWatcher(this, context));
        tracksList.setAdapter(adapter);
        // odd layout types use the first background, even ones the second
        if( (getLayoutType(musicObject) % 2) != 0) {
            APIDependency.setBackground(tracksList, createDivider(context));
        }
        else {
            APIDependency.setBackground(tracksList, createSelector(context));
        }
        // Without a header view, the header frame is hidden instead of left empty.
        if (headerView != null) {
            ((FrameLayout) view.findViewById(R.id.frame_layout_header)).addView(headerView);
        }
        else {
            ((FrameLayout) view.findViewById(R.id.frame_layout_header)).setVisibility(View.GONE);
        }
        // This lookup depends on the delete-button stub inflated at the start of the constructor;
        // before inflation the button is not in the hierarchy.
        deleteButton = (ActionSheetButton) view.findViewById(R.id.action_sheet_button_delete);
        deleteButton.setText(R.string.lbl_btn_delete);
        // Text colours for the enabled and disabled states come from theme attributes.
        deleteButton.applyStateColors(R.attr.action_sheet_delete_button_text_color, R.attr.action_sheet_delete_button_text_disabled_color);
        deleteButton.setOnClickListener(new TrackSetDetailsPageEditionClickListener(this));
        // Only edition-aware delegates get an edit-state listener on the adapter; other delegates
        // leave the delete button without one.
        if (this.delegate instanceof TrackSetDetailsPageA1$EditionAwareDelegate) {
            ((TrackSetDetailsPageA1Adapter) adapter).setEditStateListener(new DeleteButtonEditListener(this, context));
        }
    }

    protected String getEmptyText(Context context) {
        return context.getString(R.string.lbl_filter_no_results);
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        // The base restore, which may start a track load, runs before the page starts listening to
        // play-queue status.
        PlayQueueAPI.addStatusListener(this);
    }

    @Override
    public final void onPlaybackStatus(boolean shuffle, boolean loop, PlayQueueAPI$StatusListener$RepeatMode mode, boolean fadePlayBack) {
        if (adapter != null) {
            // The list is redrawn only when a setting differs from the last one seen. The fields
            // start as false and null, so a first report with, for example, shuffle on triggers a
            // redraw, while one with all flags false and a null mode does not.
            if ((shuffleEnabled != shuffle) || (loopEnabled != loop) || (repeatMode != mode) || (fadeEnabled != fadePlayBack)) {
                adapter.notifyDataSetChanged();
            }
        }
        shuffleEnabled = shuffle;
        loopEnabled = loop;
        repeatMode = mode;
        fadeEnabled = fadePlayBack;
    }

    public final boolean isEditMode() {
        return tracksList.isEditing();
    }

    /**
     * Edit mode is changed first on the list, and the result counts as success only if the list
     * actually reached the requested state. On failure, the adapter, footer spacer and delete
     * button stay as they were.
     */
    public boolean setEditMode(boolean editMode, boolean recover) {
        tracksList.setEditing(editMode);
        boolean success = tracksList.isEditing() == editMode;
        if (success) {
            if (editMode) {
                adapter.setOwner(this, true);
                adapter.removeFooterSpacer(this);
                ((View) deleteButton.getParent().getParent()).setVisibility(View.VISIBLE);
                tracksList.setFilterVisible(false);
            } else {
                adapter.setOwner(this, false);
                adapter.addFooterSpacer(this);
                ((View) deleteButton.getParent().getParent()).setVisibility(View.GONE);
            }
            tracksList.updateEditState(editMode);
        }
        if (recover) {
            // With recover set, the filter text is cleared whether or not the mode change
            // succeeded.
            tracksList.setFilterText(null);
        }
        return success;
    }

    @Override
    public void release() {
        super.release();
        // Release and saveState both unregister the listener and hide the keyboard, so either one
        // stops playback-status updates.
        PlayQueueAPI.removeStatusListener(this);
        if (filterField != null) {
            filterField.hideKeyboard();
        }
    }

    @Override
    public void saveState(Bundle bundle) {
        super.saveState(bundle);
        PlayQueueAPI.removeStatusListener(this);
        if (filterField != null) {
            filterField.hideKeyboard();
        }
    }

    protected final Context getListContext() {
        return tracksList.getContext();
    }

    @Override
    public final View createView(Context context) {
        // The layout is inflated with no parent, so its root layout params are not applied until
        // the view is added to a container.
        return LayoutInflater.from(context).inflate(R.layout.track_set_details_side_a1, null);
    }
}
