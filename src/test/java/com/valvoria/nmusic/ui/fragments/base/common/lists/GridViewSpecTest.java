/*
 * Checks the grid geometry that AbstractGridAndListViewAdapter$GridViewSpec.forWidth derives from
 * a display width, a 320 by 400 cell, a margin of 20, a further value of 10 and a background
 * resource id.
 */
package com.valvoria.nmusic.ui.fragments.base.common.lists;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GridViewSpecTest {

    @Test
    public void columnsAndCellsFollowTheDisplayWidth() {
        AbstractGridAndListViewAdapter$GridViewSpec spec = AbstractGridAndListViewAdapter$GridViewSpec.forWidth(1080, 320, 400, 20, 10, 7);
        assertEquals(3, spec.getNumColumns());
        // (1080 - 4 margins of 20) / 3 columns, height kept at the themed 320:400 ratio.
        assertEquals(333, spec.getCellWidth());
        // 333 * 400 / 320 = 416.25, which is asserted as 416.
        assertEquals(416, spec.getCellHeight());
        // The row spans the whole display width, and the spacing is the margin of 20, not the 10
        // that follows it.
        assertEquals(1080, spec.getRowWidth());
        assertEquals(20, spec.getSpacing());
        assertEquals(7, spec.getBackgroundResId());
    }

    @Test
    public void narrowerDisplayHoldsFewerColumns() {
        // With the same cells and margins, 720 fits 2 columns and 480 only 1.
        assertEquals(2, AbstractGridAndListViewAdapter$GridViewSpec.forWidth(720, 320, 400, 20, 10, 0).getNumColumns());
        assertEquals(1, AbstractGridAndListViewAdapter$GridViewSpec.forWidth(480, 320, 400, 20, 10, 0).getNumColumns());
    }
}
