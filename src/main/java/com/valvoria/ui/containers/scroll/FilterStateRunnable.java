package com.valvoria.ui.containers.scroll;

/**
 * Runnable posted once the header animation has ended
 */
final class FilterStateRunnable implements Runnable {

  private final HeightAnimationListener animationListener;

  FilterStateRunnable(HeightAnimationListener listener) {
    this.animationListener = listener;
  }

  @Override
  public final void run() {
    animationListener.listView.updateModeSwitcher();
  }

}
