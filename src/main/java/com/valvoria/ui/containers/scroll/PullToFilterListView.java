/*
 * A ListView with a header holding a filter text field, revealed by pulling down at the top of the
 * list, plus an optional grid/list switch. The header is hidden with a negative top margin.
 * onTouchEvent moves that margin during a drag and moves the state between PULL_TO_FILTER and
 * RELEASE_TO_FILTER; releasing in RELEASE_TO_FILTER enters FILTERING. Item click listeners are
 * wrapped so callers get positions without the headers. Separately, list and grid adapters are
 * held, and applyViewMode swaps the shown one, carries the selection over and saves the mode per
 * object type.
 */
package com.valvoria.ui.containers.scroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter;
import com.valvoria.ui.widgets.EditText;

import java.util.ArrayList;

public class PullToFilterListView<D extends MusicObject> extends ListView {
    /**
     * Pixels a move must travel from the down point before it may shift the header.
     */
    private final int touchSlop = 5;
    /**
     * Constant true, so the release branch in onTouchEvent always runs once its other conditions
     * hold.
     */
    private final boolean pullEnabled = true;
    /**
     * Whether the vertical scroll bar was on at construction.
     */
    final boolean scrollBarEnabled;
    private final View deleteFrame;
    /**
     * Set through setPullDisabled; blocks both header dragging and release handling.
     */
    private boolean pullDisabled = false;
    /**
     * Y of the last down event, used only for the touch slop test.
     */
    private float startTouchY;
    /**
     * Y of the last processed move. It is -1 when the down came while the list was scrolled past
     * its first row, which disables the pull for that gesture.
     */
    private float lastTouchY;
    State state;
    /**
     * Current top margin of the pull header in pixels: 0 shows it fully, minus its height hides
     * it.
     */
    private int headerOffset;
    /**
     * Static, so one measured height is shared by every instance; LayoutReadyListener sets it.
     */
    static int headerHeight;
    /**
     * Cleared by the item click forwarders; the next onScrollChanged then hides the header once
     * and sets it again.
     */
    boolean scrollHandled;
    final ViewGroup headerView;
    final ViewGroup pullHeader;
    final EditText filterEditText;

    private boolean touchLocked;
    /**
     * Set when settleHeader wanted to animate while another animation was still running.
     */
    boolean animationPending;

    private LinearLayout modeSwitcher = null;
    Button gridButton = null;
    Button listButton = null;

    private ViewMode viewMode = ViewMode.LIST;
    private AbstractGridAndListViewAdapter<D> listAdapter = null;
    private AbstractGridAndListViewAdapter<D> gridAdapter = null;
    /**
     * Rebuilt by updateModeSwitcher, with the list adapter first and then the grid adapter.
     */
    private ArrayList<AbstractGridAndListViewAdapter<D>> adapters = null;
    /**
     * Picks which preference applyViewMode writes. ERROR matches no case, so nothing is saved
     * until setMusicObjectType is called.
     */
    private MusicObject$MusicObjectType objectType = MusicObject$MusicObjectType.ERROR;

    enum State {PULL_TO_FILTER, RELEASE_TO_FILTER, FILTERING}

    public enum ViewMode {
        LIST,
        GRID
    }

    /**
     * Java Constructors
     *
     * @param context Context
     */
    public PullToFilterListView(Context context) {
        this(context, null);
    }

    public PullToFilterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToFilterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.adapters = new ArrayList<AbstractGridAndListViewAdapter<D>>();
        // The superclass setters are used because this class overrides both to store the caller's
        // listener. The forwarders stay the real listeners and call the stored ones.
        super.setOnItemClickListener(new ItemClickForwarder(this));
        super.setOnItemLongClickListener(new ItemLongClickForwarder(this));
        setVerticalFadingEdgeEnabled(false);

        // Inflate the layout.
        this.headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                LayoutSelector.getInstance().getLayout(37), null);
        this.pullHeader = (RelativeLayout) headerView.findViewById(R.id.ptr_id_header);
        // Hides the header once it has been measured.
        this.pullHeader.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
        addHeaderView(headerView);

        // Setup the scroll header.
        setState(State.PULL_TO_FILTER);
        // Read after the header is added.
        scrollBarEnabled = isVerticalScrollBarEnabled();

        // Setup the Edit Text
        this.filterEditText = (EditText) pullHeader.findViewById(R.id.edit_text_filter);
        // Stays disabled until addSearchField gets a watcher. While disabled, onTouchEvent skips
        // all pull handling.
        this.filterEditText.setEnabled(false);

        // Setup the delete button
        this.deleteFrame = pullHeader.findViewById(R.id.frame_layout_delete);
        this.deleteFrame.setOnClickListener(new FilterClearClickListener(this));

        TypedArray arr = getContext().obtainStyledAttributes(new int[]{
                R.attr.mg_selector_ibbic_mobile_login_input_delete_icon
        });
        arr.recycle();
    }

    /**
     * The switcher is shown only when both adapters are set. It is inflated from its stub the
     * first time and then kept in modeSwitcher, since a ViewStub can be inflated only once.
     */
    void updateModeSwitcher() {
        adapters.clear();

        if (this.listAdapter != null)
            adapters.add(this.listAdapter);

        if (this.gridAdapter != null)
            adapters.add(this.gridAdapter);

        if (this.listAdapter != null && this.gridAdapter != null) {

            if (this.modeSwitcher == null) {
                this.modeSwitcher = (LinearLayout)((ViewStub) headerView.findViewById(R.id.stub_grid_list_changer)).inflate();
                this.gridButton = (Button) modeSwitcher.findViewById(R.id.select_button_grid);
                this.listButton = (Button) modeSwitcher.findViewById(R.id.select_button_list);
                this.gridButton.setOnClickListener(new GridViewClickListener(this));
                this.listButton.setOnClickListener(new ListViewClickListener(this));
            }

        } else if (this.modeSwitcher != null) {
            // Taken out of the header when either adapter is missing; the field itself keeps the
            // view.
            headerView.removeView(modeSwitcher);

        }
    }

    /**
     * Moves the pull header, and the switcher when present, by setting their top margin. With a
     * 120 px header, -120 hides it above the list top and 0 shows it.
     */
    void setHeaderOffset(int offset) {
        this.headerOffset = offset;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pullHeader.getLayoutParams();
        params.setMargins(params.leftMargin, offset, params.rightMargin, params.bottomMargin);
        pullHeader.setLayoutParams(params);

        if (this.modeSwitcher != null) {
            params = (ViewGroup.MarginLayoutParams) modeSwitcher.getLayoutParams();
            params.setMargins(params.leftMargin, offset, params.rightMargin, params.bottomMargin);
            modeSwitcher.setLayoutParams(params);
        }
    }

    void setState(State state) {
        this.state = state;
        switch (state) {
            case FILTERING: {
                if (filterCallback != null) {
                    ScrollCallback2 callback = filterCallback;
                }
            }
        }
    }

    /**
     * Pull header Settle.
     *
     * @param animate Animate yes/no
     * @param turning True if turning yes/no
     */
    private final void settleHeader(boolean animate, boolean turning) {
        // When the list is scrolled away from its first row, or turning is true, the header snaps
        // hidden and the state returns to PULL_TO_FILTER. With the first row visible and animate
        // false, the call changes nothing.
        if (getFirstVisiblePosition() > 0 || turning) {
            setHeaderOffset(-pullHeader.getHeight());
            setState(State.PULL_TO_FILTER);

        } else {
            if (animate) {
                // If an animation is still running, the request is only flagged in
                // animationPending.
                if (getAnimation() != null && !getAnimation().hasEnded())
                    animationPending = true;
                else {
                    // When filtering, the offset is the pull header height minus the header view
                    // height; otherwise it is minus the header view's height and top. Either way
                    // the list's top is added. A 180 px header at top 0 in a list at top 0 gives
                    // -180.
                    int toOffset = ((state == State.FILTERING)
                            ? pullHeader.getHeight() - headerView.getHeight()
                            : -headerView.getHeight() - headerView.getTop()) + getTop();
                    final TranslateAnimation ta = new TranslateAnimation(
                            Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                            Animation.ABSOLUTE, 0, Animation.ABSOLUTE, toOffset);
                    // 700 ms with an overshoot of 1.4. Fill-after is off, so the translation is
                    // dropped when the animation ends, and HeightAnimationListener receives the
                    // offset.
                    ta.setDuration(700);
                    ta.setFillEnabled(true);
                    ta.setFillAfter(false);
                    ta.setFillBefore(true);
                    ta.setInterpolator(new OvershootInterpolator(1.4f));
                    ta.setAnimationListener(new HeightAnimationListener(this, toOffset));
                    startAnimation(ta);
                }
            }
        }
    }

    /**
     * An unset adapter for the requested mode leaves the mode, the preferences and the shown
     * adapter unchanged.
     */
    void applyViewMode(ViewMode mode) {
        AbstractGridAndListViewAdapter<D> old = getCurrentAdapter(), aGv = null;
        switch (mode) {
            case LIST: {
                aGv = this.listAdapter;
                break;
            }

            case GRID: {
                aGv = this.gridAdapter;
                break;
            }
        }

        if (aGv != null) {
            this.viewMode = mode;
            switch (objectType) {
                case ALBUM: {
                    // The mode is saved as its enum name, LIST or GRID. Object types not listed
                    // here save nothing.
                    AppPreferences.app.player.trackRecord.setAlbumViewMode(String.valueOf(mode));
                    break;
                }

                case PLAYLIST: {
                    AppPreferences.app.player.trackRecord.setPlaylistViewMode(String.valueOf(mode));
                    break;
                }

                case ARTIST: {
                    AppPreferences.app.player.trackRecord.setArtistViewMode(String.valueOf(mode));
                    break;

                }

                case GENRE: {
                    AppPreferences.app.player.trackRecord.setGenreViewMode(String.valueOf(mode));
                    break;
                }

                case CHANNEL: {
                    AppPreferences.app.player.trackRecord.setChannelViewMode(String.valueOf(mode));
                    break;
                }

                case VIDEO: {
                    AppPreferences.app.player.trackRecord.setVideoViewMode(String.valueOf(mode));
                    break;
                }
            }

            // Selection is copied from the adapter shown before the switch.
            if (old != null && old.getSelectedItems() != null)
                aGv.selectItems(old.getSelectedItems());

            // The adapter is set first and then told to refresh.
            setAdapter(aGv);
            aGv.notifyDataSetChanged();

            requestLayout();
        }
    }

    /**
     * A null watcher disables the field, which also turns off pull handling in onTouchEvent. The
     * field is returned either way.
     */
    public final EditText addSearchField(TextWatcher toAdd) {
        if (filterEditText != null) {
            if (toAdd != null)
                filterEditText.addTextChangedListener(toAdd);
            filterEditText.setEnabled(toAdd != null);
        }

        return filterEditText;
    }

    public final void setMusicObjectType(MusicObject$MusicObjectType type) {
        this.objectType = type;
    }

    public final void setListAdapter(AbstractGridAndListViewAdapter<D> adapter) {
        this.listAdapter = adapter;
        this.updateModeSwitcher();
    }

    /**
     * When the switcher buttons exist, a click is performed on the matching one and its listener
     * does the switch. Without them, the mode is applied directly.
     */
    public final void setViewMode(ViewMode mode) {
        boolean present = (gridButton != null && listButton != null);
        switch (mode) {
            case LIST: {
                if (present)
                    listButton.performClick();
                else
                    applyViewMode(mode);

                break;
            }

            case GRID: {
                if (present)
                    gridButton.performClick();
                else
                    applyViewMode(mode);
                break;
            }
        }
    }

    public final void setGridAdapter(AbstractGridAndListViewAdapter<D> adapter) {
        this.gridAdapter = adapter;
        this.updateModeSwitcher();
    }

    /**
     * Showing assigns FILTERING directly, without setState, zeroes the offset and scrolls to the
     * top. Hiding snaps the header away through settleHeader and resets the state.
     */
    public final void setFilterVisible(boolean yesNo) {
        if (yesNo) {
            state = State.FILTERING;
            setHeaderOffset(0);
            scrollTo(0, 0);
        } else
            settleHeader(false, true);
    }

    public final void setPullDisabled(boolean disabled) {
        pullDisabled = disabled;
    }

    public final void removeHeader() {
        removeHeaderView(headerView);
    }

    public final boolean isFilterShown() {
        return state == State.FILTERING;
    }

    public final AbstractGridAndListViewAdapter<D> getListAdapter() {
        return this.listAdapter;
    }

    /**
     * After a header is added, ListView wraps the caller's adapter in a HeaderViewListAdapter;
     * this returns the wrapped adapter.
     */
    @Override
    public ListAdapter getAdapter() {
        ListAdapter adapter = super.getAdapter();
        return adapter != null && adapter instanceof HeaderViewListAdapter ?
                ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * In PULL_TO_FILTER and FILTERING the position is shifted back by the header count. In
     * RELEASE_TO_FILTER it is passed through unchanged.
     */
    @Override
    public Object getItemAtPosition(int position) {
        return state == State.PULL_TO_FILTER || state == State.FILTERING ?
                super.getItemAtPosition(position - getHeaderViewsCount()) :
                super.getItemAtPosition(position);
    }

    /**
     * Applies the same header shift as getItemAtPosition.
     */
    @Override
    public long getItemIdAtPosition(int position) {
        return state == State.PULL_TO_FILTER || state == State.FILTERING ?
                super.getItemIdAtPosition(position - getHeaderViewsCount()) :
                super.getItemIdAtPosition(position);
    }

    @Override
    public CharSequence getTextFilter() {
        return (filterEditText != null ? filterEditText.getText() : null);
    }

    public final AbstractGridAndListViewAdapter<D> getGridAdapter() {
        return this.gridAdapter;
    }

    public final ArrayList<AbstractGridAndListViewAdapter<D>> getAdapters() {
        return this.adapters;
    }

    public final ViewMode getViewMode() {
        return this.viewMode;
    }

    public final AbstractGridAndListViewAdapter<D> getCurrentAdapter() {
        AbstractGridAndListViewAdapter<D> aGv = null;

        switch (this.viewMode) {
            case LIST: {
                aGv = this.listAdapter;
                break;
            }

            case GRID: {
                aGv = this.gridAdapter;
                break;
            }
        }

        return aGv;
    }

    /**
     * The down point is recorded here too, so it is known even when a child takes the down event
     * and onTouchEvent never sees it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getFirstVisiblePosition() == 0)
                    lastTouchY = event.getY();
                else
                    lastTouchY = -1;

                startTouchY = event.getY();
                break;
        }


        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int ol, int ot) {
        super.onScrollChanged(l, t, ol, ot);
        // Runs once after each item click: the header is hidden again unless filtering, or unless
        // its height is not yet known.
        if (!scrollHandled) {
            if (headerHeight > 0 && state != State.FILTERING)
                setHeaderOffset(-headerHeight);

            scrollHandled = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;

        // If we have no pull header, filter bar or filtering is set to false then we just delegate the event
        // to the parent class.
        if (headerView == null || filterEditText == null || !filterEditText.isEnabled()) {
            // Any exception from the superclass is swallowed, and the event is then reported as
            // not consumed.
            try {
                consumed = super.onTouchEvent(event);

            } catch (Exception e) {
            }

        } else {
            // While locked, block the events in filtering mode or until the header animation ends.
            if (touchLocked && (state == State.FILTERING || (getAnimation() != null && !getAnimation().hasEnded()))) {
                // Consumed here without reaching the superclass.
                consumed = true;

            } else {
                switch (event.getAction()) {
                    // User has touched the screen.
                    case MotionEvent.ACTION_DOWN:

                        // Store the last Y position.
                        if (getFirstVisiblePosition() == 0)
                            lastTouchY = event.getY();
                        else
                            lastTouchY = -1;

                        startTouchY = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:

                        // Handled only when pulling is allowed, the gesture began with the first
                        // row visible, and the state is RELEASE_TO_FILTER or the first row is
                        // visible. RELEASE_TO_FILTER becomes FILTERING with the header left where
                        // the drag put it.
                        if (!pullDisabled && lastTouchY != -1 && (state == State.RELEASE_TO_FILTER
                                || getFirstVisiblePosition() == 0)) {
                            if (pullEnabled)
                                switch (state) {
                                    case RELEASE_TO_FILTER:
                                        setState(State.FILTERING);
                                        break;

                                    case PULL_TO_FILTER:
                                        settleHeader(false, false);
                                        setState(State.PULL_TO_FILTER);
                                        break;
                                }
                        }

                        break;

                    case MotionEvent.ACTION_MOVE:

                        // A 120 px header at offset -120, last Y 200 and new Y 285 gives dY 85. A
                        // downward move is damped by 1.7 to 50, and round(50 - 120) gives -70. The
                        // result is clamped to the range -120 to 0. Reaching 0 switches to
                        // RELEASE_TO_FILTER, and pulling back below 0 returns to PULL_TO_FILTER.
                        // Upward moves are not damped.
                        if (!pullDisabled
                                && lastTouchY != -1
                                && getFirstVisiblePosition() == 0
                                && Math.abs(startTouchY - event.getY()) > touchSlop) {
                            float tY = event.getY();
                            float dY = tY - lastTouchY;
                            float yAdj = (dY > 0) ? dY / 1.7f : dY;

                            // Updated even when the offset ends up unchanged, so each move adds
                            // only its own delta.
                            lastTouchY = tY;
                            int newOffs = Math.max(Math.round(yAdj + headerOffset), -pullHeader.getHeight());

                            newOffs = (newOffs > 0) ? 0 : newOffs;
                            if (newOffs != headerOffset && state != State.FILTERING) {
                                setHeaderOffset(newOffs);

                                if (state == State.PULL_TO_FILTER && headerOffset >= 0)
                                    setState(State.RELEASE_TO_FILTER);

                                else if (state == State.RELEASE_TO_FILTER && headerOffset < 0)
                                    setState(State.PULL_TO_FILTER);
                            }
                        }
                        break;
                }

                // The superclass still receives every handled event, so the list keeps scrolling
                // while the header is dragged.
                consumed = super.onTouchEvent(event);
            }
        }
        return consumed;
    }

    /**
     * Sets the text filter of the list.
     *
     * @param filterText The new filter text or null if there isn't one
     */
    @Override
    public void setFilterText(String filterText) {
        // Text goes into the header's field rather than the ListView's built-in filter.
        if (filterEditText != null)
            filterEditText.setText(filterText);
    }

    /**
     * The caller's listener, invoked only through ItemClickForwarder.
     */
    AdapterView.OnItemClickListener itemClickListener;
    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }
    /**
     * The caller's long click listener, invoked only through ItemLongClickForwarder.
     */
    AdapterView.OnItemLongClickListener itemLongClickListener;
    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }
    private ScrollCallback2 filterCallback;
}
