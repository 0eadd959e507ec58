/*
 * Routes adapter notifications to a LazyHorizontalScrollView. While the owner is in a layout pass,
 * the notice is handed to deferChanged or deferInvalidated and nothing else runs. Otherwise the
 * owner's changeCount is derived from the adapter, its views are refreshed, and a redraw and
 * layout are requested. An invalidation also calls reset first.
 */
package com.valvoria.ui.containers.scroll;

final class AdapterChangeObserver extends BaseDataSetObserver {
    final LazyHorizontalScrollView owner;
    AdapterChangeObserver(LazyHorizontalScrollView owner) {
        this.owner = owner;
    }
    @Override
    public final void onChanged() {
        if (owner.inLayout) {
            owner.deferChanged();
            return;
        }

        int trackedCount = owner.adapter.getTrackedCount();
        // With fewer items than tracked, changeCount takes the whole tracked count; otherwise it
        // is 1 only when changes are allowed and trackedCount is positive. Count 3, tracked 5
        // gives 5; count 8, tracked 5, allowed gives 1.
        if (owner.adapter.getCount() < trackedCount) {
            owner.changeCount = trackedCount;
        } else {
            owner.changeCount = (owner.adapter.isChangeAllowed() ? (trackedCount > 0 ? 1 : 0) : 0);
        }

        owner.updateViews();

        owner.invalidate();
        owner.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        if (owner.inLayout) {
            owner.deferInvalidated();
            return;
        }
        int trackedCount = owner.adapter.getTrackedCount();
        if (owner.adapter.getCount() < trackedCount) {
            owner.changeCount = trackedCount;

        } else {
            owner.changeCount = (owner.adapter.isChangeAllowed() ? (trackedCount > 0 ? 1 : 0) : 0);
        }
        owner.reset();

        owner.invalidate();
        owner.updateViews();
        owner.requestLayout();
    }
}
