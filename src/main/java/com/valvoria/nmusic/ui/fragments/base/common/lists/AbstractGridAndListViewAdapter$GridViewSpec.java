package com.valvoria.nmusic.ui.fragments.base.common.lists;

/**
 * Chainable grid settings. Integer.MIN_VALUE marks numColumns and horizontalSpacing as unset;
 * getNumColumns then returns 1 and getSpacing 0. verticalSpacing defaults to -2 and is
 * returned unchanged.
 */
public class AbstractGridAndListViewAdapter$GridViewSpec
{
    protected int numColumns = Integer.MIN_VALUE;
    protected int minWidth = Integer.MIN_VALUE;
    protected int horizontalSpacing = Integer.MIN_VALUE;
    protected int verticalSpacing = -2;
    protected int leftPadding = 0;
    protected int rightPadding = 0;
    protected int topPadding = 0;
    protected int bottomPadding = 0;
    protected boolean fullWidth = false;
    protected int cellWidth = 0;
    protected int cellHeight = 0;
    protected int rowWidth = 0;
    protected int backgroundResId = 0;

    public final AbstractGridAndListViewAdapter$GridViewSpec setCellSize(int width, int height) {
        this.cellWidth = width;
        this.cellHeight = height;
        return this;
    }

    /**
     * The cell width given through setCellSize; 0 lets the grid share the row width between the
     * columns.
     */
    public final int getConfiguredWidth() {
        return this.cellWidth;
    }

    public final int getCellWidth() {
        return this.cellWidth;
    }

    public final int getCellHeight() {
        return this.cellHeight;
    }

    public final AbstractGridAndListViewAdapter$GridViewSpec setRowWidth(int width) {
        this.rowWidth = width;
        return this;
    }

    public final int getRowWidth() {
        return this.rowWidth;
    }

    public final AbstractGridAndListViewAdapter$GridViewSpec setBackgroundResId(int resId) {
        this.backgroundResId = resId;
        return this;
    }

    public final int getBackgroundResId() {
        return this.backgroundResId;
    }

    /**
     * The spec of a grid that fills the given width: as many columns as whole themed cells fit in
     * it, cells sized to share the width left after columns + 1 margins, and the height scaled
     * with the width.
     */
    public static AbstractGridAndListViewAdapter$GridViewSpec forWidth(int width, int themeCellWidth, int themeCellHeight,
            int horizontalMargin, int verticalMargin, int backgroundResId) {
        // Integer division; the width must hold at least one themed cell.
        int columns = width / themeCellWidth;
        // Example: width 1080, margin 20 and columns 3 give (1080 - 4 * 20) / 3 = 333 pixels per
        // cell.
        int cellWidth = (width - (columns + 1) * horizontalMargin) / columns;
        // Height keeps the theme cell aspect ratio, e.g. 333 * 200 / 180 = 370 when the themed
        // cell is 180 by 200.
        int cellHeight = (cellWidth * themeCellHeight) / themeCellWidth;
        return new AbstractGridAndListViewAdapter$GridViewSpec().setCellSize(cellWidth, cellHeight)
                .setSpacing(horizontalMargin, verticalMargin).setRowWidth(width).setBackgroundResId(backgroundResId)
                .setNumColumns(columns);
    }

    public final int getNumColumns() {
        return this.numColumns != Integer.MIN_VALUE ? this.numColumns : 1;
    }

    public final AbstractGridAndListViewAdapter$GridViewSpec setNumColumns(int paramInt) {
        this.numColumns = paramInt;
        return this;
    }

    public final AbstractGridAndListViewAdapter$GridViewSpec setSpacing(int paramInt1, int paramInt2) {
        this.horizontalSpacing = paramInt1;
        this.verticalSpacing = paramInt2;
        return this;
    }

    public final int getSpacing() {
        return this.horizontalSpacing != Integer.MIN_VALUE ? this.horizontalSpacing : 0;
    }

    public final AbstractGridAndListViewAdapter$GridViewSpec setTopPadding(int paramInt) {
        this.topPadding = paramInt;
        return this;
    }

    public final AbstractGridAndListViewAdapter$GridViewSpec setHorizontalPadding(int paramInt1, int paramInt2) {
        this.leftPadding = paramInt1;
        this.rightPadding = paramInt2;
        return this;
    }

    /**
     * Unlike getSpacing, this returns Integer.MIN_VALUE when spacing was never set.
     */
    public final int getRawHorizontalSpacing() {
        return this.horizontalSpacing;
    }

    public final AbstractGridAndListViewAdapter$GridViewSpec setBottomPadding(int paramInt) {
        this.bottomPadding = paramInt;
        return this;
    }

    public final int getVerticalSpacing() {
        return this.verticalSpacing;
    }

    public final int getLeftPadding() {
        return this.leftPadding;
    }

    public final int getRightPadding() {
        return this.rightPadding;
    }

    public final int getTopPadding() {
        return this.topPadding;
    }

    public final boolean isFullWidth() {
        return this.fullWidth;
    }

    public final int getBottomPadding() {
        return this.bottomPadding;
    }
}
