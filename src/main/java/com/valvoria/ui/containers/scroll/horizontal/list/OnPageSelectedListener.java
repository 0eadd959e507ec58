/*
 * ViewFlow calls it on setSelection and on every snap, even a snap back to the same page.
 */
package com.valvoria.ui.containers.scroll.horizontal.list;

/**
 * Told the index of the page that became current.
 */
public interface OnPageSelectedListener {

    void onPageSelected(int position);
}
