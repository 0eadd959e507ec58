package com.valvoria.ui.containers.scroll;

import android.view.View;

/**
 * OnClickListener for the Grid ViewMode Displayer
 */
final class GridViewClickListener implements View.OnClickListener {

  private final PullToFilterListView listView;

  /**
   * Construct a new Click Listener associated with the given PullToFilterListView
   * @param listView the list view whose view mode and mode buttons are updated
   */
  GridViewClickListener(PullToFilterListView listView) {
    this.listView = listView;
  }

  @Override
  public final void onClick(View v) {
    // Does nothing when grid is already selected, so repeated taps never re-apply the same mode.
    if (!listView.gridButton.isSelected()) {
      listView.applyViewMode(PullToFilterListView.ViewMode.GRID);
      // Deselects list before selecting grid so exactly one mode button stays selected.
      listView.listButton.setSelected(false);
      listView.gridButton.setSelected(true);
    }
  }
}
