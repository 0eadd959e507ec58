package com.valvoria.ui.containers.scroll;

import android.view.View;

/**
 * OnClickListener for the List ViewMode Displayer
 */
final class ListViewClickListener implements View.OnClickListener {

  private final PullToFilterListView listView;

  /**
   * Construct a new Click Listener associated with the given PullToFilterListView
   * @param listView the list view whose view mode and mode buttons are updated
   */
  ListViewClickListener(PullToFilterListView listView) {
    this.listView = listView;
  }

  @Override
  public final void onClick(View v) {
    // Does nothing when list is already selected, so repeated taps never re-apply the same mode.
    if (!listView.listButton.isSelected()) {
      listView.applyViewMode(PullToFilterListView.ViewMode.LIST);
      // Deselects grid before selecting list so exactly one mode button stays selected.
      listView.gridButton.setSelected(false);
      listView.listButton.setSelected(true);
    }
  }
}
