/*
 * Builds and rebinds the header view for a shelf row. The constructor inflates the layout, sizes
 * and pads it from theme attributes, and stores itself as the root view's tag so that recycled
 * views can be rebound through bind(). Enabled headers route clicks on the title and on the "see
 * all" text to one shared handler. Disabled headers switch the views off and grey out the "see
 * all" text.
 */
package com.valvoria.nmusic.ui.fragments.base.track_set;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;

public class TrackSetDetailsPageAAdapter$ShelfHeaderViewHolder
{
  /**
   * Replaced on every bind, so a recycled view reports clicks to the listener of the row it now
   * shows.
   */
  public TrackSetDetailsPageAAdapter$ShelfHeaderViewHolder$OnClickListener clickListener;
  public String seeAllText;
  public final TextView seeAllView;
  public final TextView titleView;
  public final View rootView;

  public TrackSetDetailsPageAAdapter$ShelfHeaderViewHolder(Context context, String title, TrackSetDetailsPageAAdapter$ShelfHeaderViewHolder$OnClickListener listener, String seeAllText, boolean enabled)
  {
    this.seeAllText = seeAllText;
    // Both attributes default to 0 pixels when the theme does not define them.
    TypedArray typedArray = context.obtainStyledAttributes(new int[] { R.attr.list_view_item_height, R.attr.content_horizontal_margin });
    int itemHeight = typedArray.getDimensionPixelSize(0, 0);
    int horizontalMargin = typedArray.getDimensionPixelSize(1, 0);
    // The TypedArray must be recycled once its values are read, because it is a shared resource.
    typedArray.recycle();
    this.rootView = LayoutInflater.from(context).inflate(LayoutSelector.getInstance().getLayout(61), null);
    // -1 is MATCH_PARENT, so the header spans the list width at the themed item height.
    this.rootView.setLayoutParams(new AbsListView.LayoutParams(-1, itemHeight));
    this.rootView.setClickable(false);
    int paddingTop = this.rootView.getPaddingTop();
    int paddingBottom = this.rootView.getPaddingBottom();
    // Only the horizontal padding is replaced by the themed margin. Top and bottom keep the
    // layout's values.
    this.rootView.setPadding(horizontalMargin, paddingTop, horizontalMargin, paddingBottom);
    this.titleView = ((TextView)this.rootView.findViewById(R.id.text_view_title));
    this.titleView.setText(title);
    this.titleView.setClickable(false);
    this.seeAllView = ((TextView)this.rootView.findViewById(R.id.text_view_see_all));
    this.seeAllView.setText(this.seeAllText);
    if (enabled)
    {
      // One handler built around this holder serves both text views.
      ShelfHeaderClickHandler clickHandler = new ShelfHeaderClickHandler(this);
      this.titleView.setOnClickListener(clickHandler);
      this.seeAllView.setOnClickListener(clickHandler);
    }
    else
    {
      this.titleView.setEnabled(false);
      this.seeAllView.setEnabled(false);
      // In the enabled case the constructor keeps the layout's default colour and sets none.
      this.seeAllView.setTextColor(context.getResources().getColor(R.color.light_text_color_default));
      this.rootView.setEnabled(false);
    }
    // Assigned after the views are set up. The handler holds the holder itself, not this value.
    this.clickListener = listener;
    // ShelfHeaderRow reads this tag to reuse the holder when the view is recycled.
    this.rootView.setTag(this);
  }

  public final View bind(Context context, String title, TrackSetDetailsPageAAdapter$ShelfHeaderViewHolder$OnClickListener listener, String seeAllText, boolean enabled)
  {
    this.titleView.setText(title);
    this.clickListener = listener;
    this.seeAllText = seeAllText;
    this.seeAllView.setText(seeAllText);
    if (enabled)
    {
      this.titleView.setEnabled(true);
      this.seeAllView.setEnabled(true);
      // Set explicitly because a recycled view may still carry the grey colour from a disabled
      // use.
      this.seeAllView.setTextColor(context.getResources().getColor(R.color.dark_text_color_default));
      this.rootView.setEnabled(true);
      // A new handler is attached on every enabled bind.
      ShelfHeaderClickHandler clickHandler = new ShelfHeaderClickHandler(this);
      this.titleView.setOnClickListener(clickHandler);
      this.seeAllView.setOnClickListener(clickHandler);
    }
    else
    {
      this.titleView.setEnabled(false);
      this.seeAllView.setEnabled(false);
      this.seeAllView.setTextColor(context.getResources().getColor(R.color.light_text_color_default));
      this.rootView.setEnabled(false);
    }
    return this.rootView;
  }
}
