package com.valvoria.nmusic.ui.fragments.anchor.for_you;

/**
 * A click listener for the for you header.
 */
final class ForYouHeaderClickListener implements ForYouFragmentHeader$Header$OnClickListener {

    /**
     * This is the header that receives the click callbacks.
     */
    final ForYouFragmentHeader header;

    /**
     * Constructor
     *
     * @param header who will receive this callback
     */
    ForYouHeaderClickListener(ForYouFragmentHeader header) {
        this.header = header;
    }
}
