package com.valvoria.ui.containers.scroll;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * AnimationListener for PullToFilterListView 
 * Shrinks the list while the header animates and restores its height afterwards
 */
final class HeightAnimationListener implements Animation.AnimationListener {

  private final int heightOffset;
  private PullToFilterListView.State previousState;
  private int savedHeight;
  final PullToFilterListView listView;

  /**
   * Default constructor. Sets the offset subtracted from the list's height while the
   * view is animated
   * 
   * @param offset The amount subtracted from the list's height during the animation
   */
  public HeightAnimationListener(PullToFilterListView listView, int offset) {
    this.listView = listView;
    this.heightOffset = offset;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    // When filtering started, the header stays fully shown at offset 0; otherwise it is pushed up
    // by its height plus its current top.
    listView.setHeaderOffset(previousState
        == PullToFilterListView.State.FILTERING ? 0 : -PullToFilterListView.headerHeight
            - listView.headerView.getTop());

    listView.setSelection(0);

    ViewGroup.LayoutParams params = listView.getLayoutParams();
    // Restores the height saved at animation start, undoing the shrink by heightOffset.
    params.height = savedHeight;
    listView.setLayoutParams(params);

    if (listView.scrollBarEnabled) {
      listView.setVerticalScrollBarEnabled(true);
    }

    // With an animation pending, the header is removed and the mode switcher is updated 100 ms
    // later instead of changing state.
    if (listView.animationPending) {
      listView.removeHeader();
      listView.postDelayed(new FilterStateRunnable(this), 100);
    }
    else if (previousState != PullToFilterListView.State.FILTERING) {
      listView.setState(PullToFilterListView.State.PULL_TO_FILTER);
    }
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationStart(Animation animation) {
    // State and height are captured here because onAnimationEnd relies on them to restore the
    // list.
    previousState = listView.state;
    ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
    savedHeight = layoutParams.height;

    // Example: a 800 px list with an offset of 120 is laid out at 680 px while animating.
    layoutParams.height = listView.getHeight() - heightOffset;
    listView.setLayoutParams(layoutParams);

    if (listView.scrollBarEnabled) {
      listView.setVerticalScrollBarEnabled(false);
    }

  }
}
