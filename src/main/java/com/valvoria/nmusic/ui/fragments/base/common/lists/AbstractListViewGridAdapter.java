package com.valvoria.nmusic.ui.fragments.base.common.lists;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicObject$DataSource;
import com.valvoria.common.services.music.MusicObject$DataType;
import com.valvoria.ui.ListItem;
import com.valvoria.ui.views.CachedImageView;
import com.valvoria.ui.widgets.CheckBox;
import com.valvoria.ui.widgets.CoverOverlayView;
import com.valvoria.ui.widgets.NinePatchButton;

import java.util.ArrayList;

/**
 * An abstract {@link AbstractGridAndListViewAdapter} implementation to support both grid & list view modes.
 * 
 * @param <D>
 *            A derivative of {@link MusicObject}
 */
public abstract class AbstractListViewGridAdapter<D extends MusicObject> extends AbstractGridAndListViewAdapter<D> {

    /**
     * Created once in the constructor by createViewFactory(); the row holders use it to build cells and
     * to resolve a cell's position back to an item.
     */
    final GridRowViewHolder.ViewFactory<D> viewFactory;

    /**
     * Read once when the adapter is built; later changes to the grid configuration do not reach an
     * existing adapter.
     */
    final int columns = gridViewSpec.getNumColumns();

    /**
     * The flag denoting the ability to select an item
     */
    protected final boolean selectable;

    /**
     * Initializes an instance of {@link AbstractListViewGridAdapter}.
     * 
     * @param context
     *            An instance of {@link Context}
     * @param application
     *            The application name
     * @param dataSource
     *            The data source
     * @param dataType
     *            The type of data
     * @param gridViewSpec
     *            The grid view specification defaults
     * @param clickListener
     *            The listener for cell interaction
     * @param selectable
     *            The flag denoting the ability to select an item
     * @param expandable
     *            The flag denoting the ability to expand an item
     * @param auxButtonType
     *            The auxiliary button type
     * @param auxButtonEnabled
     *            The flag denoting if the auxiliary button is to be rendered
     */
    public AbstractListViewGridAdapter(final Context context, final String application, final MusicObject$DataSource dataSource, final MusicObject$DataType dataType, final AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, final AbstractGridAndListViewAdapter$OnCellItemClickListener<D> clickListener, final boolean selectable, final boolean expandable, final AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, final boolean auxButtonEnabled) {
        super(context, application, dataSource, dataType, gridViewSpec, clickListener, expandable, auxButtonType, auxButtonEnabled);
        this.selectable = selectable;
        // Runs after selectable is assigned, so a subclass's createViewFactory() can already read it. It
        // runs inside the superclass constructor chain's aftermath, so subclass fields with
        // initialisers are set by then too.
        viewFactory = createViewFactory();
    }

    /**
     * Gets an instance of {@link GridRowViewHolder.ViewFactory}.
     * 
     * @return An instance of {@link GridRowViewHolder.ViewFactory}
     */
    protected abstract GridRowViewHolder.ViewFactory<D> createViewFactory();

    @Override
    protected final ArrayList<ListItem> createRows(int itemCount) {
        // Rows needed to hold every filtered item, rounding up for a partly filled last row: 7
        // items over 3 columns gives ceil(7/3) = 3 rows.
        final int rows = (int) Math.ceil((double) getFilteredCount() / (double) columns);
        // Counts the list items of view type 0 already held by the adapter, which are compared
        // with the rows needed.
        final int itemViewCount = countItemsOfType(0);
        if(itemViewCount > rows) removeEmptyItems(itemViewCount - rows);
        // Only the shortfall between needed rows and existing type-0 items is created; when enough
        // exist, emptyRows is zero or negative and the loop adds nothing.
        final int emptyRows = rows - countItemsOfType(0);
        // The capacity is only a sizing hint; the list holds emptyRows entries, not itemCount.
        final ArrayList<ListItem> gridRows = new ArrayList<ListItem>(itemCount);
        for(int row = 0; row < emptyRows; row++) {
            gridRows.add(new GridRowItem(this, rows - emptyRows + row));
        }
        return gridRows;
    }

    @Override
    protected final boolean notifyItemsRemoved(ArrayList<D> items) {
        // Rows no longer needed by the remaining items are released: 7 items on 3 rows of a
        // 3-column grid, less 4, keep ceil(3/3) = 1 row.
        return super.removeEmptyItems(countItemsOfType(0) - (int) Math.ceil((double) getFilteredCount() / (double) columns));
    }

    /**
     * <p>
     * Class definition for holding a single grid cell
     * </p>
     * 
     * @param <D>
     *            A derivative of {@link MusicObject}
     */
    public static abstract class GridCell<D extends MusicObject> extends AbstractGridAndListViewAdapter$ViewHolder<D> {

        /**
         * The view for the cover image
         */
        protected final CachedImageView coverImage;

        /**
         * The view for the title
         */
        protected final TextView titleView;

        /**
         * The view for the subtitle
         */
        protected final TextView subtitleView;

        /**
         * The array denoting the cover dimensions
         */
        protected final int[][] sizes;

        /**
         * The root view of the grid cell
         */
        public final View rootView;

        /**
         * The switcher for checkbox & status views
         */
        protected final ViewSwitcher actionSwitcher;

        /**
         * The instance for follow button.
         */
        protected NinePatchButton followButton = null;

        /**
         * The cover overlay view.
         */
        protected CoverOverlayView coverOverlay = null;

        /**
         * Assigned from the columnIndex argument in bindView.
         */
        private int position2;
        /**
         * Assigned from the columnWidth argument in bindView.
         */
        private int columnIndex;

        /**
         * Initializes an instance of {@link GridCell}.
         * 
         * @param context
         *            An instance of {@link Context}
         * @param gridViewSpec
         *            The grid view specification defaults
         * @param layoutResId
         *            The resource id for the layout
         * @param sizes
         *            The array of cover image sizes
         * @param clickListener
         *            The listener for cell interaction
         * @param adapter
         *            An instance of {@link AbstractListViewGridAdapter}
         * @param auxButtonType
         *            The auxiliary button type
         * @param auxButtonEnabled
         *            The flag denoting if the auxiliary button is to be rendered
         */
        public GridCell(final Context context, final AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, final int layoutResId, final int[][] sizes, final AbstractGridAndListViewAdapter$OnCellItemClickListener<D> clickListener, final AbstractListViewGridAdapter<D> adapter, final AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, final boolean auxButtonEnabled) {
            super(clickListener, adapter, auxButtonType, auxButtonEnabled);
            // Inflated without a parent, so layout params from the XML root are not applied; the
            // row holder sets its own params later.
            rootView = LayoutInflater.from(context).inflate(layoutResId, null);
            // The tag lets click listeners get from the clicked view back to this cell and its
            // item position.
            rootView.setTag(this);
            coverImage = (CachedImageView) rootView.findViewById(R.id.cached_image_view_cover);
            titleView = (TextView) rootView.findViewById(R.id.text_view_title);
            subtitleView = (TextView) rootView.findViewById(R.id.text_view_subtitle);
            this.sizes = sizes;
            // Minimum sizes come from the grid spec, so cells keep a uniform footprint even when
            // content is smaller.
            rootView.setMinimumWidth(gridViewSpec.getCellWidth());
            rootView.setMinimumHeight(gridViewSpec.getCellHeight());
            actionSwitcher = (ViewSwitcher) rootView.findViewById(R.id.view_switcher);

            followButton = (NinePatchButton) rootView.findViewById(R.id.nine_patch_button_follow);
            if(null != followButton) followButton.setDuplicateParentStateEnabled(false);

            int resId = getLayoutResId();
            // The image, click listener and switcher visibility are only touched when an auxiliary
            // button type is set; with NONE the switcher is left as inflated.
            if(null != followButton && AbstractGridAndListViewAdapter$EAuxButtonType.NONE != this.auxButtonType) {
                if(0 != resId && AbstractGridAndListViewAdapter$EAuxButtonType.NONE != this.auxButtonType) {
                    // resId is a theme attribute, resolved against the context's theme to get the
                    // actual drawable resource; a missing attribute yields resource id 0.
                    final TypedArray typedArray = context.obtainStyledAttributes(new int[] {
                        resId
                    });
                    followButton.setImageResource(typedArray.getResourceId(0, 0));
                    // The TypedArray must be recycled once read, since it is pooled.
                    typedArray.recycle();
                    followButton.setOnClickListener(new GridCellFollowClickListener(this, adapter, auxButtonType));
                } else {
                    actionSwitcher.setVisibility(View.GONE);
                }
            }
            // Inflate check box, if it can support multiple selection
            if(adapter.isMultiSelectable()) {
                // The ViewStub is inflated only for multi-select adapters; otherwise checkBox
                // stays unset and bindView skips it.
                checkBox = (CheckBox) ((ViewStub) rootView.findViewById(R.id.viewstub_grid_view_check_box_id)).inflate();
            }

            coverOverlay = (CoverOverlayView) rootView.findViewById(R.id.cover_overlay_view);
            if(null != coverOverlay) {
                // The overlay shows only when the auxiliary button is enabled; bindView repeats
                // this check for each bind.
                if(this.auxEnabled) {
                    coverOverlay.setCoverType(CoverOverlayView.E_COVER_TYPE.COVER_TYPE_GRID);
                    coverOverlay.setVisibility(View.VISIBLE);
                } else {
                    coverOverlay.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Always true, so bindRow hides empty cells with INVISIBLE, keeping their space, rather
         * than GONE.
         */
        public static boolean isCellSupported() {
            return true;
        }

        /**
         * Binds the given item to the view.
         * 
         * @param context
         *            An instance of {@link Context}
         * @param row
         *            The row index in the grid view
         * @param rowCount
         *            The total number of rows in grid view
         * @param columnIndex
         *            The column index in the grid row
         * @param columnCount
         *            The total number of columns in a grid row
         * @param columnWidth
         *            The index compared with the last column
         * @param position
         *            The position of an {@link D} in its parent, i.e. {@link GridRowViewHolder}
         * @param item
         *            An instance of {@link D}
         * @param itemImageUrl
         *            The cover image URL for the {@link D}
         * @param checkDisabled
         *            The flag to disable {@link CheckBox} view
         * @param adapter
         *            An instance of {@link AbstractListViewGridAdapter}
         */
        public View bindView(final Context context, final int row, final int rowCount, final int columnIndex, final int columnCount, final int columnWidth, final int position, final D item, final String itemImageUrl, final boolean checkDisabled, final AbstractListViewGridAdapter<D> adapter) {
            final boolean inEditMode = adapter.isEditMode();
            // The stored values are shifted by one argument: position2 takes columnIndex and
            // columnIndex takes columnWidth.
            this.position2 = columnIndex;
            this.columnIndex = columnWidth;
            // position is what getItemPosition() returns and what click and check listeners use to
            // look up the item.
            this.position = position;
            if(null != coverImage) coverImage.loadImage(itemImageUrl, sizes); // Initiate cover download
            if(null != coverOverlay) {
                if(super.auxEnabled) {
                    coverOverlay.updateStatus(item);
                } else {
                    coverOverlay.setStatus(CoverOverlayView.Status.DISABLED); // Hide the overlay
                }
            }
            // The end flags compare columnIndex with rowCount - 1 and columnWidth with columnCount
            // - 1; bindRow passes its arguments in a different order, so these depend on that
            // call's ordering.
            bindItem(context, item, columnIndex == rowCount - 1, columnWidth == columnCount - 1);
            if(null != checkBox) {
                // checked is raised while the box is set programmatically so CheckedChangeListener
                // ignores the resulting callback and selection is not changed by rebinding.
                checked = true;
                checkBox.setChecked(adapter.isSelected(item));
                checked = false;
            }

            // Set the state of the follow button (enable/disable, selected/unselected)
            if(!inEditMode) {
                // A zero layout resource means there is no follow button style, so the switcher is
                // hidden outside edit mode.
                if(0 == getLayoutResId()) {
                    actionSwitcher.setVisibility(View.GONE);
                } else {
                    if(null != followButton) {
                        followButton.setEnabled(!checkDisabled);
                        followButton.setSelected(canSelectItem(item));
                    }
                    actionSwitcher.setDisplayedChild(0);
                }
            } else {
                actionSwitcher.setVisibility(View.VISIBLE);
                actionSwitcher.setDisplayedChild(1);
            }
            return rootView;
        }

        /**
         * Sets the visibility for the cell.
         * 
         * @param visibility
         *            The visibility constraint
         */
        public final void setCellVisibility(final int visibility) {
            rootView.setVisibility(visibility);
        }

        /**
         * Binds the grid item to the view that will represent it.
         * 
         * @param context
         *            An instance of {@link Context}
         * @param item
         *            An instance of {@link D}
         * @param rowEnd
         *            The flag to denote the row end
         * @param cellEnd
         *            The flag to denote the cell end
         */
        protected abstract void bindItem(final Context context, final D item, final boolean rowEnd, final boolean cellEnd);

        /**
         * Gets the position of underlying {@link D} in grid view.
         * 
         * @return The position of underlying {@link D} in grid view
         */
        public final int getItemPosition() {
            return super.position;
        }
    }

    /**
     * <p>
     * Class definition for holding a set of {@link GridCell} in a grid table row.
     * </p>
     * 
     * @param <D>
     *            A derivative of {@link MusicObject}
     */
    public static class GridRowViewHolder<D extends MusicObject> extends AbstractGridAndListViewAdapter$ViewHolder<D> {

        /**
         * Factory for the cells of a grid row and the items they show.
         * 
         * @param <D>
         *            A derivative of {@link MusicObject}
         */
        public interface ViewFactory<D extends MusicObject> {

            GridCell<D> createCell(Context context);

            /**
             * Returns an array of the given length; the row holder fills every slot with
             * createCell.
             */
            GridCell<D>[] createCells(int gridColumnCount);

            /**
             * Maps a cell's stored item position back to the item it shows, for click handling.
             */
            MusicObject getItem(int position);
        }

        /**
         * The underlying cells for grid item in row
         */
        private final GridCell<D>[] cells;

        /**
         * The count of the cells in row
         */
        protected final int cellCount;

        /**
         * The holding layout for the row
         */
        final LinearLayout rowLayout;

        /**
         * The instance for {@link AbstractListViewGridAdapter}
         */
        private final AbstractListViewGridAdapter<D> adapter;

        /**
         * The flag to stretch the spacing
         */
        private final boolean stretch;

        /**
         * Initializes an instance of {@link GridRowViewHolder}.
         * 
         * @param context
         *            An instance of {@link Context}
         * @param gridViewSpec
         *            The grid view specification defaults
         * @param factory
         *            The factory instance to initialize {@link GridCell}
         * @param clickListener
         *            The listener for cell interaction
         * @param adapter
         *            An instance of {@link AbstractListViewGridAdapter}
         * @param auxButtonType
         *            The auxiliary button type
         * @param auxButtonEnabled
         *            The flag denoting if the auxiliary button is to be rendered
         */
        public GridRowViewHolder(final Context context, final AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, final ViewFactory<D> factory, final AbstractGridAndListViewAdapter$OnCellItemClickListener<D> clickListener, final AbstractListViewGridAdapter<D> adapter, final AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, final boolean auxButtonEnabled) {
            super(clickListener, adapter, auxButtonType, auxButtonEnabled);
            // The local cellCount, taken from getColumnCount, drives the layout; the field of the
            // same name is set from getCellCount at the end.
            final int cellCount = gridViewSpec.getNumColumns();
            this.adapter = adapter;
            rowLayout = new LinearLayout(context);
            final TypedArray typedArray = context.obtainStyledAttributes(new int[] {
                R.attr.grid_cell_height
            });
            // -2 is WRAP_CONTENT for the width; the height comes from the theme's
            // grid_cell_height, or 0 if it is not defined.
            rowLayout.setLayoutParams(new AbsListView.LayoutParams(-2, typedArray.getDimensionPixelSize(0, 0)));
            typedArray.recycle();
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setTag(this);
            // Gap placed to the right of the cells
            final int spacingOffset;
            // With no configured width, cell width becomes an equal share of the row: a 1080 px
            // row over 3 columns gives 360 px cells.
            if(gridViewSpec.getConfiguredWidth() == 0) gridViewSpec.setCellSize(gridViewSpec.getRowWidth() / cellCount, gridViewSpec.getCellHeight());
            // Two columns or fewer keep all leftover width as one gap; more columns split it after
            // removing edge and inner spacing.
            if(cellCount == 2) {
                spacingOffset = Math.max(gridViewSpec.getRowWidth() - gridViewSpec.getCellWidth() * cellCount - gridViewSpec.getSpacing() * 2, 0);
            } else if(cellCount > 2) {
                // Example: row 1080, cells 3×320, spacing 20 gives (1080 − 960 − 80) / 3 = 13 px
                // per gap. Never negative thanks to max(…, 0).
                spacingOffset = Math.max(gridViewSpec.getRowWidth() - gridViewSpec.getCellWidth() * cellCount - (cellCount + 1) * gridViewSpec.getSpacing(), 0) / cellCount;
            } else {
                spacingOffset = Math.max(gridViewSpec.getRowWidth() - gridViewSpec.getCellWidth() * cellCount - gridViewSpec.getSpacing() * 2, 0);
            }
            // Spacing is applied on both row edges as padding; gaps between cells come from the
            // right margins.
            rowLayout.setPadding(gridViewSpec.getSpacing(), 0, gridViewSpec.getSpacing(), 0);
            cells = factory.createCells(cellCount);
            final AbstractGridAndListViewAdapter$OnCheckedChangedListener checkedListener = new GridRowCheckedChangedListener(this, adapter);
            final View.OnClickListener cellClickListener = new GridCellClickListener(this, factory);
            // The params object is shared by all cells, so a margin set on it applies to every
            // cell using it.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params.gravity = Gravity.CENTER;

            for(int cell = 0; cell < cellCount; cell++) {
                cells[cell] = factory.createCell(context);
                // Only cells before the last set the margin, but the shared object still carries
                // it when the last cell is added.
                if(cell < cellCount - 1) params.rightMargin = spacingOffset;
                cells[cell].rootView.setLayoutParams(params);
                cells[cell].rootView.setOnClickListener(cellClickListener);
                cells[cell].setOnCheckedChangedListener(checkedListener);
                rowLayout.addView(cells[cell].rootView);
            }
            this.cellCount = gridViewSpec.getNumColumns();
            this.stretch = gridViewSpec.isFullWidth();
        }

        @Override
        protected final int getLayoutResId() {
            return 0;
        }

        @Override
        protected final boolean canSelectItem(D currentSelectedItem) {
            return false;
        }

        /**
         * Binds the underlying cells.
         * 
         * @param context
         *            An instance of {@link Context}
         * @param row
         *            The row index in the grid view
         * @param rowCount
         *            The total number of rows in grid view
         * @param columnIndex
         *            The column index in the grid row
         * @param columnCount
         *            The total number of columns in a grid row
         * @param cell
         *            The cell index in the row
         * @param position
         *            The position of an {@link D} in its parent, i.e. {@link GridRowViewHolder}
         * @param item
         *            An instance of {@link D}
         * @param itemImageUrl
         *            The cover image URL for the {@link D}
         * @param checkDisabled
         *            The flag to disable {@link CheckBox} view
         */
        public final View bindRow(final Context context, final int row, final int rowCount, final int columnIndex, final int columnCount, final int cell, final int position, final D item, final String itemImageUrl, final boolean checkDisabled) {
            try {
                if(null == item) {
                    // A null item leaves a hole at the end of a partially filled row; INVISIBLE
                    // keeps the cells of that row aligned.
                    cells[cell].setCellVisibility(GridCell.isCellSupported() ? View.INVISIBLE : View.GONE);
                } else {
                    cells[cell].setCellVisibility(View.VISIBLE);
                    // Arguments reach bindView in this order: rowCount in the rowCount slot gets
                    // columnCount, columnIndex gets cell, columnCount gets rowCount, and
                    // columnWidth gets columnIndex.
                    cells[cell].bindView(context, row, columnCount, cell, rowCount, columnIndex, position, item, itemImageUrl, checkDisabled, adapter);
                }
            } catch (final ArrayIndexOutOfBoundsException outOfBounds) { ; // Do nothing
            }
            return rowLayout;
        }
    }
}
