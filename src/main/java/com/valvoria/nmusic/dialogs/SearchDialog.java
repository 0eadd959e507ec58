/*
 * Search screen backed by MusicService. Each change to the input text cancels outstanding
 * requests, clears the adapter and the page map, and sends one search over all types tagged with a
 * fresh requestId; onContentLoaded applies only replies carrying the current id. Tapping a section
 * header asks for a further page of that one type under the same id. Picking a result, pressing
 * back, or tapping delete on an empty box closes the dialog through openObject, which hands the
 * result and query to the delegate. The query is captured in onStop, saved in instance state and
 * put back into the box in onStart.
 */
package com.valvoria.nmusic.dialogs;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicObjectContentDelegate;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.Analytics;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.MainActivity;
import com.valvoria.nmusic.ui.fragments.anchor.search.SearchAdapter;
import com.valvoria.ui.containers.scroll.LazyListView;
import com.valvoria.ui.widgets.InputBox;
import com.valvoria.ui.widgets.TextResultListener;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchDialog extends MusicDialog implements MusicObjectContentDelegate {

    /**
     * Out-parameter for getWindowVisibleDisplayFrame, reused on every layout pass.
     */
    final Rect windowRect;

    InputBox searchBox;
    View deleteButton;
    LazyListView resultsList;
    SearchAdapter adapter;
    private final MusicObject selectedObject;
    /**
     * Current search text, re-read from the box on each text change, delete tap and onStop; saved
     * and restored under the key search_query.
     */
    String query;
    /**
     * Incremented for each new query so that results from older or cancelled searches are ignored
     * in onContentLoaded.
     */
    int requestId;
    /**
     * Last page requested per type by a section tap; emptied on every text change so paging starts
     * over for the new query.
     */
    HashMap<MusicObject$MusicObjectType, Integer> pagesByType;

    private ProgressBar progressView;

    /**
     * Type names sent together for a fresh query; a section tap sends just one of these same
     * strings.
     */
    static final String[] searchTypeNames = new String[]{
            "artists", "albums", "playlists", "tracks",
            "channels", "genres", "videos"
    };

    /**
     * Starts with requestId 0 and no query; onCreateView fills in the query.
     */
    public SearchDialog() {
        windowRect = new Rect();
        requestId = 0;
        query = null;
        selectedObject = null;
    }

    /**
     * Only the SCREEN_NAME tag gets a value; every other tag yields null.
     */
    @Override
    protected final String getScreenName(Analytics.Tag tag) {
        switch (tag) {
            case SCREEN_NAME: return "Search";
            default: return (null);
        }
    }

    /**
     * Closes the dialog. The result is null when leaving by back or by delete on an empty box, and
     * the query travels as the single element of the extra array.
     */
    public final void openObject(MusicObject result, final String query) {
        searchBox.hideKeyboard();
        delegate.onDialogClose(this, result, new Object[]{query});
    }

    /**
     * Stale replies are dropped by id: typing a second letter raises requestId from 1 to 2, so a
     * late reply tagged 1 leaves the list untouched.
     */
    @Override
    public final void onContentLoaded(ArrayList<MusicObject> results, int requestId) {
        if (this.requestId == requestId) {
            adapter.updateResults(resultsList.getContext(), results);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final String getDialogName() {
        return (SearchDialog.class.getSimpleName());
    }

    /**
     * The progress bar shows while a request runs and is hidden again on success or on failure.
     */
    @Override
    public final void onStarted(int userId) {
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSucceeded(int userId) {
        progressView.setVisibility(View.GONE);
    }

    /**
     * Back leaves with a null result and the current query, and returns true so the event counts
     * as handled.
     */
    @Override
    public final boolean onBackAction() {
        openObject(null, query);
        return (true);
    }

    @Override
    public final void onFailed(int userId) {
        progressView.setVisibility(View.GONE);
    }

    /**
     * Paints the window background black and refreshes the status bar when the activity provides
     * one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set window draw properties
        getActivity().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.BLACK));

        if (((MainActivity) getActivity()).getStatusBar() != null)
            ((MainActivity) getActivity()).getStatusBar().update();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout resource is chosen by LayoutSelector and inflated with no parent.
        final View layout = inflater.inflate(
                LayoutSelector.getInstance().getLayout(53), null);

        pagesByType = new HashMap<MusicObject$MusicObjectType, Integer>();
        // The argument takes precedence; saved state is read only when the argument holds no query
        // and a saved bundle exists.
        query = getArguments().getString("search_query");
        query = (query == null && savedInstanceState != null ?
                savedInstanceState.getString("search_query") : query);

        searchBox = (InputBox)layout.findViewById(R.id.input_box_search);
        searchBox.setListener(new TextResultListener() {
            @Override
            public final void onSearchTextChanged(String text) {
                // Check if we are emptying the search text
                boolean cleared = text == null || text.length() == 0;

                // Cancel any pending searches
                MusicService.removeDelegate(SearchDialog.this);

                // Clear the adapter
                adapter.clear();
                adapter.notifyDataSetChanged();

                // Clear the pages map
                pagesByType.clear();
                // The query is read back from the box rather than taken from the text argument.
                query = searchBox.getCurrentText();

                // Set a search request if necessary
                if (!cleared) {
                    // requestId is bumped before sending, so replies to earlier requests fail the
                    // id check. If search returns false it is stepped back, e.g. 4 returns to 3,
                    // so it stays equal to the last request actually sent. Empty text sends
                    // nothing and leaves the id unchanged.
                    requestId++;
                    if (!MusicService.search(SearchDialog.this, query, searchTypeNames, 0, requestId))
                        requestId--;
                }

                // Mark the delete button selected while there is text
                deleteButton.setSelected(!cleared);
            }
        });

        searchBox.setRightButtonVisible(false);
        searchBox.setHintResId(R.string.lbl_input_search);

        // Set search box text colors
        TypedArray attributeArray = getActivity().obtainStyledAttributes(
                new int[]{
                        R.attr.search_box_text_color,
                        R.attr.search_box_focused_text_color
                });
        // Attribute index 1 is the focused color and index 0 the plain one, so the focused color
        // is passed first; the TypedArray is recycled once both are read.
        searchBox.setTextColors(
                getResources().getColor(
                        attributeArray.getResourceId(1, 0)), getResources().getColor(
                        attributeArray.getResourceId(0, 0)));
        attributeArray.recycle();

        deleteButton = layout.findViewById(R.id.frame_layout_delete);
        // With text present, delete clears the results and empties the box; with an empty box it
        // hides the keyboard and closes like back. In both cases query is re-read from the box
        // afterwards.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String existing = searchBox.getCurrentText();
                if (existing != null && existing.length() != 0) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    searchBox.setText("");
                } else {
                    searchBox.hideKeyboard();
                    onBackAction();
                }

                query = searchBox.getCurrentText();
            }
        });

        adapter = new SearchAdapter(getActivity(), new SearchAdapter.OnItemClickListener() {
            @Override
            public final void onObjectClick(MusicObject object) {
                searchBox.hideKeyboard();
                openObject(object, query);
            }

            @Override
            public final void onSectionClick(MusicObject$MusicObjectType type) {
                // Maps the section type to the single type name sent with the search; any type
                // outside these seven leaves param null.
                String param = null;
                switch (type) {
                    case ARTIST: param = "artists"; break;
                    case ALBUM: param = "albums"; break;
                    case PLAYLIST: param = "playlists"; break;
                    case TRACK: param = "tracks"; break;
                    case CHANNEL: param = "channels"; break;
                    case GENRE: param = "genres"; break;
                    case VIDEO: param = "videos"; break;
                }

                if (type != null) {
                    // The next page comes from how many items of this type are already loaded.
                    // count / 5 is integer division, so 12 items give 2 and then page 3, while 4
                    // items give 0 and then page 1.
                    int count = adapter.countOfType(type);
                    int page = (int) Math.ceil(count / 5) + 1;
                    // The page is clamped at zero. A tap that computes the page already recorded
                    // for this type sends nothing, so repeated taps while the count is unchanged
                    // never request the same page twice.
                    page = Math.max(page, 0);

                    // Invalidate the search if we've already searched this page
                    if (pagesByType.containsKey(type) && pagesByType.get(type) == page)
                        page = -1;

                    // Dispatch a search
                    if (page >= 0) {
                        // The new page is recorded before sending. If search returns false, the
                        // previous page is restored, or the entry is removed when there was none,
                        // so a later tap can retry.
                        Integer initialPage = pagesByType.get(type);
                        pagesByType.put(type, page);

                        // Section pages reuse the current requestId, so their replies pass the
                        // check in onContentLoaded until the text changes.
                        if (!MusicService.search(SearchDialog.this, query, new String[]{param}, page, requestId)) {
                            if (initialPage != null)
                                pagesByType.put(type, initialPage);
                            else
                                pagesByType.remove(type);
                        }
                    }
                }
            }
        });

        resultsList = (LazyListView)layout.findViewById(R.id.lazy_list_view_search_results);
        resultsList.setAdapter(adapter);
        resultsList.setVerticalFadingEdgeEnabled(false);
        resultsList.initialize();

        progressView = (ProgressBar)layout.findViewById(R.id.progress_view);

        // Keeps the results list clear of whatever hides the bottom of the window, such as the
        // soft keyboard. The bottom margin becomes the root height minus the visible frame height,
        // e.g. 1920 - (1200 - 0) = 720.
        searchBox.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener () {
                    @Override
                    public final void onGlobalLayout() {
                        resultsList.getWindowVisibleDisplayFrame(windowRect);
                        int offset = resultsList.getRootView().getHeight() -
                                (windowRect.bottom - windowRect.top);
                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams)resultsList.getLayoutParams();
                        // Params are set only when the margin changes, because setLayoutParams
                        // triggers another layout pass and therefore another call to this
                        // listener.
                        if (params.bottomMargin != offset) {
                            params.bottomMargin = offset;
                            resultsList.setLayoutParams(params);

                            // Keep the end of the list in view when it was showing
                            if (resultsList.getLastVisiblePosition() ==
                                    resultsList.getCount() - 1)
                                resultsList.post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        // Posted so it runs after the new params take effect; when
                                        // the last item was showing, the list scrolls by the whole
                                        // offset with zero duration to keep that item in view.
                                        resultsList.smoothScrollBy(offset, 0);
                                    }
                                });
                        }
                    }
                });

        return (layout);
    }

    @Override
    public void onDestroy() {
        // Cancel any pending searches
        MusicService.removeDelegate(this);

        // Also runs when the dialog is destroyed without passing through onPause, so the keyboard
        // is never left open.
        searchBox.hideKeyboard();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        searchBox.hideKeyboard();
        super.onPause();
    }

    /**
     * Stored under the same key that onCreateView falls back to.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("search_query", query);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Puts the query back into the box, then requests input focus once. The pre-draw listener
        // removes itself on its first call and posts the focus request to run after that draw;
        // returning true lets the draw proceed.
        searchBox.setText(query);
        searchBox.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public final boolean onPreDraw() {
                        searchBox.getViewTreeObserver().removeOnPreDrawListener(this);
                        searchBox.post(new Runnable() {
                            @Override
                            public final void run() {
                                searchBox.requestInputFocus(true);
                            }
                        });

                        return (true);
                    }
                });
    }

    @Override
    public void onStop() {
        // Cancel any pending searches
        MusicService.removeDelegate(this);

        searchBox.hideKeyboard();
        // Taken after pending requests are cancelled, so the text the user left in the box is what
        // onStart puts back and what gets saved.
        query = searchBox.getCurrentText();

        super.onStop();
    }
}
