/*
 * Builds a sectioned search result list for an Android ListView. updateResults merges a batch of
 * results, drops search tags after noting for each type whether more results exist, and sorts
 * everything. It then lays out, for each display type, a header row, that type's items and an
 * optional "more" row. Three maps, from row position to header type, to item index or to "more"
 * type, drive getCount, getItemViewType and getView. Results build up across calls until clear()
 * resets every map, and taps reach the outside listener through MoreSectionClickListener and
 * MusicObjectClickListener.
 */
package com.valvoria.nmusic.ui.fragments.anchor.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Album;
import com.valvoria.common.services.music.Artist;
import com.valvoria.common.services.music.Creator;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$MusicObjectType;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.Playlist;
import com.valvoria.common.services.music.SearchTag;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.ui.views.CachedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Lint's sparse-array hint is suppressed because the row maps are Integer-keyed HashMaps.
 */
@SuppressLint("UseSparseArrays")
public class SearchAdapter extends BaseAdapter {

    /**
     * All results received so far, kept sorted; package access lets MusicObjectClickListener map a
     * row's index back to its object.
     */
    final ArrayList<MusicObject> items = new ArrayList<MusicObject>();

    /**
     * List row position to index in items, for result rows only.
     */
    private final HashMap<Integer, Integer> objectIndexByRow = new HashMap<Integer, Integer>();
    /**
     * Per display type, whether more results exist; a type has no entry until a tag with a true
     * value arrives, after which later false tags are stored too.
     */
    private final HashMap<MusicObject$MusicObjectType, Boolean> moreSectionEnabled = new HashMap<MusicObject$MusicObjectType, Boolean>();

    /**
     * List row position to section type, for "more" rows only.
     */
    private final HashMap<Integer, MusicObject$MusicObjectType> moreRowTypes = new HashMap<Integer, MusicObject$MusicObjectType>();
    private final Comparator<MusicObject> sortComparator;
    /**
     * Header icon and label per type, built once and kept across updateResults calls until
     * clear().
     */
    private final HashMap<MusicObject$MusicObjectType, SectionHeader> sectionHeaders;
    /**
     * List row position to section type, for header rows only.
     */
    private final HashMap<Integer, MusicObject$MusicObjectType> sectionRowTypes = new HashMap<Integer, MusicObject$MusicObjectType>();
    private final MoreSectionRow.OnItemClickListener moreSectionListener;

    private final MusicObjectSearchRow.OnItemClickListener musicObjectListener;
    /**
     * Theme heights in pixels: a result row's title uses firstLineHeight when a subtitle is shown
     * and itemHeight when it is not.
     */
    private final int itemHeight;
    private final int firstLineHeight;

    public SearchAdapter(final Context context, final OnItemClickListener listener) {
        super();

        this.sectionHeaders = new HashMap<MusicObject$MusicObjectType, SectionHeader>();
        this.sortComparator = new SearchOrderComparator(this);

        // The dimensions are read by their index in this array, so 0 is the item height and 1 the
        // first-line height; a missing attribute gives 0.
        final TypedArray theme = context.obtainStyledAttributes(new int[]{
                R.attr.list_view_item_height,
                R.attr.list_view_first_line_height
        });

        this.itemHeight = theme.getDimensionPixelSize(0, 0);
        this.firstLineHeight = theme.getDimensionPixelSize(1, 0);

        // A TypedArray must be recycled once read and may not be used afterwards.
        theme.recycle();
        // Both inner listeners wrap the same outside listener: one for "more" rows, one for result
        // rows.
        this.moreSectionListener = new MoreSectionClickListener(this, listener);
        this.musicObjectListener = new MusicObjectClickListener(this, listener);
    }

    /**
     * Tracks flagged as video are shown under VIDEO, so a batch of tracks can split into two
     * sections; every other object keeps its own type.
     */
    private static MusicObject$MusicObjectType getDisplayType(final MusicObject object) {
        return (object.getMusicObjectType() == MusicObject$MusicObjectType.TRACK)
                 && ((Track)object).isVideo()
                    ? MusicObject$MusicObjectType.VIDEO
                    : object.getMusicObjectType();
    }

    /**
     * The flag is stored only when the type has none yet, so a value already recorded from a tag
     * is kept.
     */
    private final void addMoreRow(final MusicObject$MusicObjectType type, final int rowIndex, final boolean available) {
        if(!this.moreSectionEnabled.containsKey(type))
            this.moreSectionEnabled.put(type, available);
        this.moreRowTypes.put(rowIndex, type);
    }

    /**
     * Counts by display type, so VIDEO counts video tracks and TRACK leaves them out.
     */
    public final int countOfType(final MusicObject$MusicObjectType type) {
        int numberOfX = 0;
        for(final MusicObject t : this.items)
            numberOfX += (getDisplayType(t) == type)
                            ? 1
                            : 0;
        return numberOfX;
    }

    /**
     * Resets the results and every map, including cached headers and "more" flags, so the next
     * updateResults starts fresh.
     */
    public final void clear() {
        this.items.clear();
        this.objectIndexByRow.clear();
        this.sectionHeaders.clear();
        this.sectionRowTypes.clear();
        this.moreSectionEnabled.clear();
        this.moreRowTypes.clear();
    }

    /**
     * newItems is changed in place: its search tags are removed before the rest is appended.
     */
    public final void updateResults(final Context context, final ArrayList<MusicObject> newItems) {

        // Search tags are not shown; they only tell whether a section has more results.
        for(int i = 0; i < newItems.size(); ) {
            if(newItems.get(i).getMusicObjectType() == MusicObject$MusicObjectType.SEARCH_TAG) {
                // remove shifts later elements down, so i is not advanced after a removal.
                final SearchTag moreSection = (SearchTag)newItems.remove(i);
                // A false tag for a type never reported true is ignored, so that section gets no
                // "more" row; otherwise the latest value wins.
                if(!moreSection.getValue() && (this.moreSectionEnabled.get(moreSection.getTagId()) == null))
                    continue;
                else
                    this.moreSectionEnabled.put(moreSection.getTagId(), moreSection.getValue());
            } else
                i++;
        }

        // New results join any earlier ones and the whole list is re-sorted, so every row is laid
        // out again below.
        this.items.addAll(newItems);
        Collections.sort(this.items, this.sortComparator);

        int currentRowNumber = 0;
        MusicObject$MusicObjectType currentType = null;

        // Only the row maps are rebuilt each call; sectionHeaders and moreSectionEnabled keep
        // their entries.
        this.sectionRowTypes.clear();
        this.moreRowTypes.clear();
        this.objectIndexByRow.clear();

        // Each type gets a header row, then its items, then a "more" row if a tag was received for it.
        for(int i = 0, is = this.items.size(); i < is; i++) {
            final MusicObject$MusicObjectType t = getDisplayType(this.items.get(i));

            // Example: sorted items album, album, track, with an ALBUM tag of true, give row 0 the
            // ALBUM header, rows 1 and 2 the albums (indices 0 and 1), row 3 the ALBUM "more" row,
            // row 4 the TRACK header and row 5 the track (index 2); TRACK has no tag, so no "more"
            // row follows, and getCount returns 2 + 3 + 1 = 6.
            if(t != currentType) {
                // On a type change the previous section is closed first, so its "more" row takes
                // the next row number, ahead of the new header.
                if((currentType != null)
                    && ((this.moreSectionEnabled.get(currentType) != null))) {
                    addMoreRow(
                            currentType,
                            currentRowNumber++,
                            this.moreSectionEnabled.get(currentType)
                    );
                }

                currentType = t;

                // Each type in this switch gets its header built from a theme icon attribute and a
                // string resource; types outside the switch get no header entry.
                if(!this.sectionHeaders.containsKey(currentType))
                    switch (currentType) {
                        case ALBUM:
                            final TypedArray albumTheme = context.obtainStyledAttributes(new int[]{R.attr.sri_mobile_search_albums_icon});
                            this.sectionHeaders.put(MusicObject$MusicObjectType.ALBUM, new SectionHeader(albumTheme.getResourceId(0, 0), context.getString(R.string.lbl_search_section_albums)));
                            albumTheme.recycle();
                            this.sectionRowTypes.put(currentRowNumber, currentType);
                            break;
                        case ARTIST:
                            final TypedArray artistTheme = context.obtainStyledAttributes(new int[]{R.attr.sri_mobile_search_artists_icon});
                            this.sectionHeaders.put(MusicObject$MusicObjectType.ARTIST, new SectionHeader(artistTheme.getResourceId(0, 0), context.getString(R.string.lbl_search_section_artists)));
                            artistTheme.recycle();
                            this.sectionRowTypes.put(currentRowNumber, currentType);
                            break;
                        case CHANNEL:
                            final TypedArray channelTheme = context.obtainStyledAttributes(new int[]{R.attr.sri_mobile_search_channels_icon});
                            this.sectionHeaders.put(MusicObject$MusicObjectType.CHANNEL, new SectionHeader(channelTheme.getResourceId(0, 0), context.getString(R.string.lbl_search_section_channels)));
                            channelTheme.recycle();
                            this.sectionRowTypes.put(currentRowNumber, currentType);
                            break;
                        case GENRE:
                            final TypedArray genreTheme = context.obtainStyledAttributes(new int[]{R.attr.sri_mobile_search_genres_icon});
                            this.sectionHeaders.put(MusicObject$MusicObjectType.GENRE, new SectionHeader(genreTheme.getResourceId(0, 0), context.getString(R.string.lbl_search_section_genres)));
                            genreTheme.recycle();
                            this.sectionRowTypes.put(currentRowNumber, currentType);
                            break;
                        case PLAYLIST:
                            final TypedArray playlistTheme = context.obtainStyledAttributes(new int[]{R.attr.sri_mobile_search_playlists_icon});
                            this.sectionHeaders.put(MusicObject$MusicObjectType.PLAYLIST, new SectionHeader(playlistTheme.getResourceId(0, 0), context.getString(R.string.lbl_search_section_playlists)));
                            playlistTheme.recycle();
                            this.sectionRowTypes.put(currentRowNumber, currentType);
                            break;
                        case TRACK:
                            final TypedArray trackTheme = context.obtainStyledAttributes(new int[]{R.attr.sri_mobile_search_tracks_icon});
                            this.sectionHeaders.put(MusicObject$MusicObjectType.TRACK, new SectionHeader(trackTheme.getResourceId(0, 0), context.getString(R.string.lbl_search_section_tracks)));
                            trackTheme.recycle();
                            this.sectionRowTypes.put(currentRowNumber, currentType);
                            break;
                        case VIDEO:
                            final TypedArray videoTheme = context.obtainStyledAttributes(new int[]{R.attr.sri_mobile_search_title_video_icon});
                            this.sectionHeaders.put(MusicObject$MusicObjectType.VIDEO, new SectionHeader(videoTheme.getResourceId(0, 0), context.getString(R.string.lbl_search_section_videos)));
                            videoTheme.recycle();
                            this.sectionRowTypes.put(currentRowNumber, currentType);
                            break;
                }
                else {
                    // A header cached by an earlier call only needs its row recorded.
                    this.sectionRowTypes.put(currentRowNumber, currentType);
                }

                // The header takes one row whether it was just built or cached.
                currentRowNumber++;
            }

            // Each item takes the next row and maps to its index in the sorted items.
            this.objectIndexByRow.put(currentRowNumber, i);
            currentRowNumber++;
        }
        
        // The last section has no type change after it, so its "more" row is added here after the
        // last item; the counter is not advanced because no row follows.
        if((currentType != null) && (currentRowNumber > 0)
            && ((this.moreSectionEnabled.get(currentType) != null))) {
            addMoreRow(
                    currentType,
                    currentRowNumber,
                    this.moreSectionEnabled.get(currentType));
        }
    }

    @Override
    public int getCount() {
        // The three maps hold distinct row numbers, so the count is the sum of their sizes.
        return this.sectionRowTypes.size()
                + this.objectIndexByRow.size()
                + this.moreRowTypes.size();
    }

    @Override
    public Object getItem(final int i) {
        // No item object is exposed, and getItemId returns -1; result and "more" taps go through
        // listeners set on each row's view.
        return null;
    }

    @Override
    public long getItemId(final int i) {
        return -1;
    }

    @Override
    public int getItemViewType(final int position) {
        // Header rows are 2 and "more" rows 1, and any other position is taken as a result row, 0;
        // these values must stay below getViewTypeCount.
        return (this.sectionRowTypes.get(position) != null
                    ? 2
                    : (this.moreRowTypes.get(position) != null
                        ? 1
                        : 0));
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        if(this.getItemViewType(position) == 0) {
            MusicObjectSearchRow row;
            if(convertView == null) {
                row = new MusicObjectSearchRow(parent.getContext(), this.musicObjectListener);
            } else {
                // SearchRow tagged its view with its holder, and the list only hands back a view
                // of the same view type, so the cast matches.
                row = (MusicObjectSearchRow) convertView.getTag();
            }

            final MusicObject mo = this.items.get(this.objectIndexByRow.get(position));

            row.titleView.setText(mo.getName());

            String subtitle = null;

            // The switch uses the object's own type, not its display type: albums show the main
            // artist, tracks and videos their album, and playlists their creator, with an empty
            // string when that is missing.
            switch (mo.getMusicObjectType()) {
                case ALBUM:
                    final Artist albumArtist = ((Album) mo).getMainArtist();
                    subtitle = (albumArtist != null)
                                ? albumArtist.getName()
                                : "";
                    break;
                case TRACK:
                case VIDEO:
                    final Album trackAlbum = ((Track) mo).getAlbum();
                    subtitle = (trackAlbum != null)
                                ? trackAlbum.getName()
                                : "";
                    break;
                case PLAYLIST:
                    final Creator playlistCreator = ((Playlist) mo).getCreator();
                    subtitle = (playlistCreator != null)
                                ? playlistCreator.getName()
                                : "";
                    break;
            }

            // A null subtitle, as for ARTIST or GENRE, hides the second line and gives the title
            // the full item height; an empty string keeps the two-line layout.
            if (subtitle != null) {
                row.subtitleView.setText(subtitle);
                row.subtitleView.setVisibility(View.VISIBLE);
                row.titleView.getLayoutParams().height = firstLineHeight;
            } else {
                row.subtitleView.setVisibility(View.GONE);
                row.titleView.getLayoutParams().height = itemHeight;
            }

            row.auxiliaryView.setVisibility(View.GONE);
            row.coverView.loadImage(MusicService.getWideImageUrl(mo), CachedImageView.SAMPLE_SIZES);
            // The row keeps the item index, not the list position, so a tap can fetch the object
            // straight from items.
            row.position = this.objectIndexByRow.get(position);

            return row.view;
        } else if(this.getItemViewType(position) == 1) {
            final MusicObject$MusicObjectType moreRowType = this.moreRowTypes.get(position);
            // Unboxing needs a flag for this type; addMoreRow is only called for types that
            // already have one.
            final boolean moreRowEnabled = this.moreSectionEnabled.get(moreRowType);
            MoreSectionRow row;

            if(convertView == null) {
                row = new MoreSectionRow(parent.getContext(), moreRowType, this.moreSectionListener);
            } else {
                row = (MoreSectionRow)convertView.getTag();
                // The reused holder's type is updated so that its tap reports this row's section.
                row.type = moreRowType;
            }

            // With no more results the row is disabled and its icon hidden.
            row.view.setEnabled(moreRowEnabled);
            row.iconView.setVisibility(moreRowEnabled
                                            ? View.VISIBLE
                                            : View.GONE);

            return row.view;
        } else {
            SectionHeaderRow row;

            if(convertView == null) {
                row = new SectionHeaderRow(parent.getContext());
            } else {
                row = (SectionHeaderRow)convertView.getTag();
            }

            final SectionHeader header = this.sectionHeaders.get(this.sectionRowTypes.get(position));

            row.iconView.setImageResource(header.iconResId);
            row.titleView.setText(header.label);
            // The top divider separates a header from the section above it, so the first row has
            // none.
            row.dividerView.setVisibility((position > 0)
                                            ? View.VISIBLE
                                            : View.GONE);

            return row.view;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the three values getItemViewType returns, or a reused view could be of the
        // wrong kind.
        return 3;
    }

    /**
     * Outside listener: onSectionClick receives a "more" row's type, and onObjectClick receives a
     * tapped result.
     */
    public interface OnItemClickListener {
        void onSectionClick(MusicObject$MusicObjectType type);
        void onObjectClick(MusicObject result);
    }

    /**
     * Holder for a "more" row; when tapped it reports its type through
     * MoreSectionRowClickListener.
     */
    static final class MoreSectionRow extends SearchRow {

        public interface OnItemClickListener {
            void onSectionClick(MusicObject$MusicObjectType moreType);
        }

        final ImageView iconView = (ImageView)this.view.findViewById(R.id.image_view_icon);

        final OnItemClickListener listener;
        /**
         * Not final, because getView rebinds it when the holder is reused.
         */
        MusicObject$MusicObjectType type;

        public MoreSectionRow(final Context context, final MusicObject$MusicObjectType type, final OnItemClickListener listener) {
            super(context, R.layout.search_row_more_view);
            this.view.setOnClickListener(new MoreSectionRowClickListener(this));
            this.listener = listener;
            this.type = type;

            // The "more" icon comes from a theme attribute, or resource 0 if it is unset.
            final TypedArray theme = context.obtainStyledAttributes(new int[]{R.attr.mg_selector_sri_mobile_search_more_icon});
            this.iconView.setImageResource(theme.getResourceId(0, 0));
            theme.recycle();
        }

    }

    /**
     * Holder for a result row; when tapped it reports its item index through
     * MusicObjectRowClickListener.
     */
    static final class MusicObjectSearchRow extends SearchRow {

        public interface OnItemClickListener {
            void onPositionClick(int position);
        }

        final TextView subtitleView = (TextView)this.view.findViewById(R.id.text_view_subtitle);
        final CachedImageView coverView = (CachedImageView)this.view.findViewById(R.id.cached_image_view_cover);
        final ImageView auxiliaryView = (ImageView)this.view.findViewById(R.id.image_view_auxiliary_image);

        /**
         * Index into the adapter's items, set by getView; it stays -1 until bound, and
         * MusicObjectClickListener's bounds check ignores -1.
         */
        int position = -1;

        public MusicObjectSearchRow(final Context context, final OnItemClickListener rowListener) {
            super(context, LayoutSelector.getInstance().getLayout(7));
            this.view.setOnClickListener(new MusicObjectRowClickListener(this, rowListener));
        }

    }
}
