/*
 * Recommendations screen that adds nothing to ForYouFragment and inherits all of its behavior.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

public class RecommendationsFragment extends ForYouFragment {

}
