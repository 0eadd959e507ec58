/*
 * An id callback that also says whether it matches a query string.
 */
package com.valvoria.common.services.music;

public interface CatalogEntryListener extends IdCallback {
    public boolean matchesQuery(String query);
}
