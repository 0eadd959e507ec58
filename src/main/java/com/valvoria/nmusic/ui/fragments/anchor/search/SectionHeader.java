/*
 * Pairs a section's icon resource id with its label; the adapter caches one per result type.
 */
package com.valvoria.nmusic.ui.fragments.anchor.search;

final class SectionHeader {

    protected final String label;
    protected final int iconResId;

    public SectionHeader(final int iconId, final String label) {
        super();
        this.iconResId = iconId;
        this.label = label;
    }

}
