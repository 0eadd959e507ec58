/*
 * Track row that can switch to an edit mode, showing a check box and drag handle in place of the
 * order label and more button. setEditMode toggles those views and stores the check listener.
 * setChecked raises suppressCallback only for the span of its own checkBox.setChecked call. The
 * constructor gives the check box a TrackRowCheckListener bound to this row.
 */
package com.valvoria.nmusic.ui.fragments.anchor.tracks;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import com.airtel.ng.android.music.R;
import com.valvoria.ui.widgets.CheckBox;

public abstract class EditableTrackListRow extends AbstractTrackListRow {
   protected final CheckBox checkBox;
   protected final View dragHandle;

   /**
    * True only while setChecked is updating the box.
    */
   boolean suppressCallback;
   OnCheckedChangedListener checkedListener;

   {
      suppressCallback = false;
      checkedListener = null;
   }

   /**
    * The argument order differs from the base: selectable comes before the click listener here.
    */
   public EditableTrackListRow(Context context, int layoutResId, int orderColorResId,
                               int primaryTextColorResId, int secondaryTextColorResId,
                               int dividerDrawableResId, int moreDrawableResId,
                               int containerDrawableResId, int trackDrawableResId,
                               boolean selectable, OnClickListener listClickListener) {
      super(context, layoutResId, orderColorResId, primaryTextColorResId, secondaryTextColorResId,
            dividerDrawableResId, moreDrawableResId, containerDrawableResId, trackDrawableResId,
            listClickListener, selectable);
      this.checkBox = (CheckBox) view.findViewById(R.id.list_view_check_box_view_id);
      if (checkBox != null) {
         checkBox.setCheckListener(new TrackRowCheckListener(this));
      }
      dragHandle = view.findViewById(R.id.list_view_drag_handle_view_id);
   }

   public EditableTrackListRow(Context context, int layoutResId, boolean selectable, OnClickListener listClickListener) {
      this(context, layoutResId, R.attr.primary_text_color, R.attr.primary_text_color,
            R.attr.secondary_text_color, R.attr.mg_selector_mobile_details_btn_bkg,
            R.attr.mg_selector_dbi_mobile_details_btn_more_icon, R.attr.li_mobile_details_current_track_icon,
            R.attr.li_mobile_details_current_track_play_icon, selectable, listClickListener);
   }

   final public void setEditMode(OnCheckedChangedListener listener, boolean editMode, int checkBoxBackgroundResId) {
      int editModeVisibility = editMode ? View.VISIBLE : View.GONE;
      int notEditModeVisibility = editMode ? View.GONE : View.VISIBLE;
      if (checkBox != null) {
         checkBox.setVisibility(editModeVisibility);
         checkBox.setBackgroundResource(checkBoxBackgroundResId);
      }
      if (dragHandle != null) {
         dragHandle.setVisibility(editModeVisibility);
         dragHandle.setBackgroundResource(checkBoxBackgroundResId);
      }
      if (orderView != null) {
         orderView.setVisibility(notEditModeVisibility);
      }
      if (moreButton != null) {
         // Leaving edit mode restores the visibility chosen at the first bind; entering edit mode
         // hides the button.
         if (notEditModeVisibility == View.VISIBLE) {
            moreButton.setVisibility(moreButtonVisibility);
         } else {
            moreButton.setVisibility(notEditModeVisibility);
         }
      }
      // Rows are disabled in edit mode and enabled otherwise. The setStatus call that follows may
      // disable the row again, for example for a MISSING track while offline.
      rowView.setEnabled(editModeVisibility != View.VISIBLE);
      if (editModeVisibility != View.VISIBLE) {
         setStatus(getStatus());
      }
      // Stored last and replaced on every call, including calls that leave edit mode.
      checkedListener = listener;
   }

   final public void applyDividerStyle() {
      TypedArray a = view.getContext().obtainStyledAttributes(new int[] {R.attr.mobile_now_playing_list_divider});
      // Requires the layout to contain view_divider.
      view.findViewById(R.id.view_divider).setBackgroundResource(a.getResourceId(0, 0));
      a.recycle();
   }

   final public void setChecked(boolean checked) {
      suppressCallback = true;
      if (checkBox != null) {
         checkBox.setChecked(checked);
      }
      suppressCallback = false;
   }
}
