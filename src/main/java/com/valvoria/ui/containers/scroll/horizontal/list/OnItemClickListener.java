/*
 * LazyHorizontalScrollView passes itself as parent, and firstIndex plus the child index as
 * position.
 */
package com.valvoria.ui.containers.scroll.horizontal.list;

/**
 * Told the adapter position of a tapped item.
 */
public interface OnItemClickListener {

    void onItemClick(AdapterView<?> parent, int position);
}
