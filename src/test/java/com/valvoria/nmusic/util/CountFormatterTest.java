/*
 * Pins CountFormatter.shouldFilterOut, which returns true when a name should be hidden by a filter
 * query: the match ignores case, a null name is hidden by a real query, and a blank or null query
 * hides nothing.
 */
package com.valvoria.nmusic.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CountFormatterTest {

    @Test
    public void nameContainingTheQueryIsShown() {
        // "MOON" matches "Blue Moon", so case is ignored.
        assertFalse(CountFormatter.shouldFilterOut("Blue Moon", "MOON"));
    }

    @Test
    public void nameWithoutTheQueryIsHidden() {
        assertTrue(CountFormatter.shouldFilterOut("Blue Moon", "sun"));
        assertTrue(CountFormatter.shouldFilterOut(null, "sun"));
    }

    @Test
    public void emptyQueryShowsEverything() {
        // A query of only a space counts as empty.
        assertFalse(CountFormatter.shouldFilterOut("Blue Moon", " "));
        assertFalse(CountFormatter.shouldFilterOut(null, null));
    }
}
