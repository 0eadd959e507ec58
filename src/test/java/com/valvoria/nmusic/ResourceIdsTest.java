/*
 * Checks by reflection that ResourceIds, a class of hand-written int[] arrays and int index
 * constants, agrees with the generated R class. An int field named array_attr must index the slot
 * of that array holding R.attr.attr, and every int field must be checked this way; every int[]
 * field must equal the R.styleable array of the same name.
 */
package com.valvoria.nmusic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.airtel.ng.android.music.R;

import java.lang.reflect.Field;

import org.junit.Test;

public class ResourceIdsTest {

    @Test
    public void hardCodedIdsEqualTheAttributeIdsOfTheirIndexNames() throws Exception {
        int indexes = 0;
        int checked = 0;
        for (Field field : ResourceIds.class.getFields()) {
            if (field.getType() == int.class) {
                // Counts all int fields, so an index whose name fits no array leaves checked short
                // and fails the final equality.
                indexes++;
            }
        }
        for (Field array : ResourceIds.class.getFields()) {
            if (array.getType() != int[].class) {
                continue;
            }
            final int[] ids = (int[]) array.get(null);
            final String prefix = array.getName() + "_";
            for (Field index : ResourceIds.class.getFields()) {
                if (index.getType() == int.class && index.getName().startsWith(prefix)) {
                    final String attr = index.getName().substring(prefix.length());
                    // For a field Foo_bar, the entry Foo[Foo_bar] must equal R.attr.bar; getField
                    // throws when no attribute bar exists.
                    assertEquals(index.getName(), R.attr.class.getField(attr).getInt(null), ids[index.getInt(null)]);
                    checked++;
                }
            }
        }
        assertEquals(indexes, checked);
    }

    @Test
    public void arraysEqualTheGeneratedStyleables() throws Exception {
        for (Field array : ResourceIds.class.getFields()) {
            if (array.getType() == int[].class) {
                // Compares element by element, so the hand-written arrays must also keep the
                // generated order of the attributes.
                assertArrayEquals(array.getName(), (int[]) R.styleable.class.getField(array.getName()).get(null), (int[]) array.get(null));
            }
        }
    }
}
