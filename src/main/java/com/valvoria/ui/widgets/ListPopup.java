/*
 * Shows an adapter's rows in a focusable popup window anchored to a view, sized to fit the rows in
 * the larger of the spaces above and below the anchor. Callers must set the anchor before show or
 * any touch, may set width and gravity, then call show. It closes through dismiss, a released Menu
 * key, or a touch outside both the anchor and the list. The state listener hears true from show
 * and false from the window's dismiss callback.
 */
package com.valvoria.ui.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class ListPopup {
    protected final PopupListView listView;
    final PopupWindow popupWindow;
    /**
     * Width mode: -1 matches the parent, -2 (the default) copies the anchor's width, and any other
     * value is a pixel width that already includes the background padding.
     */
    private int width;
    private int offsetX;
    private int offsetY;
    /**
     * Default gravity 81 is bottom plus horizontal centre.
     */
    private int gravity;
    View anchorView;
    /**
     * Scratch rectangle that the touch listener refills for each hit test.
     */
    final Rect hitRect;
    protected final PopupStateListener stateListener;

    public ListPopup(Context context, PopupStateListener stateListener) {
        width = -2;
        offsetX = 0;
        offsetY = 0;
        gravity = 81;
        hitRect = new Rect();
        listView = new PopupListView(context);
        listView.setOnKeyListener(new MenuKeyListener(this));
        popupWindow = new PopupWindow(context);
        // Mode 2 is INPUT_METHOD_NOT_NEEDED; show reads it back to choose the full display height
        // as its bottom limit.
        popupWindow.setInputMethodMode(2);
        // A background is always present, so show and setWidth subtract or add its padding.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new TouchOutsideListener(this));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        this.stateListener = stateListener;
    }

    /**
     * Sums list padding, each row's measured height and one divider between consecutive rows,
     * reusing the previous row as the convert view, and returns maxHeight once reached. Example:
     * padding 8, three rows of 40 and divider 2 give 8+40+42+42 = 132, or 100 when maxHeight is
     * 100.
     */
    private static int measureListHeight(ListView listView, int maxHeight) {
        final ListAdapter listAdapter;
        // No adapter means no rows, so only the padding counts.
        if ((listAdapter = listView.getAdapter()) == null) return listView.getListPaddingTop() + listView.getListPaddingBottom();
        final int n = listAdapter.getCount() - 1;
        int n3 = listView.getListPaddingTop() + listView.getListPaddingBottom();
        int n4;
        if (listView.getDividerHeight() > 0 && listView.getDivider() != null) n4 = listView.getDividerHeight();
        else n4 = 0;
        View view = null;
        for (int i = 0; i <= n; ++i) {
            final View view2 = view = listAdapter.getView(i, view, listView);
            if (listView.getCacheColorHint() != 0) view2.setDrawingCacheBackgroundColor(listView.getCacheColorHint());
            if (view2.getLayoutParams() == null) view2.setLayoutParams(new AbsListView.LayoutParams(-1, -2, 0));
            // Width follows the row's layout width within the list's horizontal padding; height is
            // exact for a positive layout height, otherwise unspecified so the row picks its own.
            view2.measure(ViewGroup.getChildMeasureSpec(0, listView.getPaddingLeft() + listView.getPaddingRight(), ((AbsListView.LayoutParams) view2.getLayoutParams()).width), (((AbsListView.LayoutParams) view2.getLayoutParams()).height > 0) ? View.MeasureSpec.makeMeasureSpec(((AbsListView.LayoutParams) view2.getLayoutParams()).height, 1073741824) : View.MeasureSpec.makeMeasureSpec(0, 0));
            n3 += view2.getMeasuredHeight();
            if (i > 0) n3 += n4;
            if (n3 >= maxHeight) return maxHeight;
        }
        return n3;
    }

    public final void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            // Clearing the item listener and content view lets go of the caller's listener and the
            // list until the next show.
            listView.setOnItemClickListener(null);
            if ((ListView) popupWindow.getContentView() != null) {
                popupWindow.setContentView(null);
            }
        }
    }

    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final void setAnchorView(View view) {
        anchorView = view;
    }

    /**
     * Does nothing while already showing, so a second call cannot replace the adapter or listener
     * of a visible popup.
     */
    public final void show(ListAdapter listAdapter, AdapterView.OnItemClickListener listener) {
        if (!popupWindow.isShowing()) {
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(listener);
            popupWindow.setContentView(listView);
            final PopupWindow popupWindow = this.popupWindow;
            final View anchorView = this.anchorView;
            int offsetY = this.offsetY;
            // With the mode set in the constructor this is true, so the full display height is the
            // bottom limit rather than the visible frame's bottom.
            boolean maxAvailableHeight = popupWindow.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED;
            final Rect rect = new Rect();
            anchorView.getWindowVisibleDisplayFrame(rect);
            final int[] array2 = new int[2];
            anchorView.getLocationOnScreen(array2);
            int height;
            if (maxAvailableHeight) {
                height = anchorView.getContext().getResources().getDisplayMetrics().heightPixels;
            } else {
                height = rect.bottom;
            }
            // Room is the larger of the space below the anchor and the space above it, each
            // shifted by the y offset; e.g. bottom 1920, anchor at y 1500 with height 100, frame
            // top 50 and offset 0 give max(320, 1450) = 1450.
            final int max = Math.max(height - (array2[1] + anchorView.getHeight()) - offsetY, array2[1] - rect.top + offsetY);
            Rect rect2 = new Rect();
            int n = max;
            if (popupWindow.getBackground() != null) {
                popupWindow.getBackground().getPadding(rect2);
                // Background padding is taken off so the whole window, not just the list, fits
                // that room.
                n = max - (rect2.top + rect2.bottom);
            }
            // offsetY now holds the measured list height, later used as the window height.
            offsetY = measureListHeight(listView, n);
            // n now holds the width layout mode: -1 matches the parent, while 0 keeps the width
            // set just here.
            if (width == -1) n = -1;
            else if (width == -2) {
                popupWindow.setWidth(anchorView.getWidth());
                n = 0;
            } else {
                popupWindow.setWidth(width);
                n = 0;
            }
            int n2;
            // For top gravity the popup is placed below the anchor view
            if ((gravity & 0x30) != 0x30) n2 = this.offsetY;
            else {
                final int[] array3 = new int[2];
                anchorView.getLocationOnScreen(array3);
                n2 = this.offsetY + (array3[1] + anchorView.getMeasuredHeight());
            }
            popupWindow.setHeight(offsetY);
            popupWindow.setWindowLayoutMode(n, 0);
            popupWindow.showAtLocation(anchorView, gravity, offsetX, n2);
            if (stateListener != null) stateListener.onShowStateChanged(true);
        }
    }

    /**
     * Stores the requested width plus the background's left and right padding, e.g. 300 with 10 px
     * on each side stores 320, so the list gets the requested width.
     */
    public final void setWidth(int width) {
        Drawable background;
        if ((background = popupWindow.getBackground()) != null) {
            final Rect rect = new Rect();
            background.getPadding(rect);
            this.width = rect.left + rect.right + width;
            return;
        }
        this.width = width;
    }

    public final boolean isShowing() {
        return popupWindow.isShowing();
    }
}
