/*
 * ViewPagerV4 forwards the support pager's page selections to this.
 */
package com.valvoria.ui.containers.scroll.pager;

/**
 * Told the index of the page that became current.
 */
public interface OnPageSelectedListener {

    void onPageSelected(int position);
}
