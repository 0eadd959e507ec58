package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Copyright;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.ui.TaggedViewHolder;

public class CopyrightRowViewHolder extends TaggedViewHolder<Copyright> {

  /** The title text view. */
  private final TextView titleView;

  /**
   * Instantiates a new {@link CopyrightRowViewHolder}.
   * @param context
   *          The {@link Context}.
   */
  public CopyrightRowViewHolder(Context context) {
    // The base constructor builds the view, so view is set before the lookup below runs.
    super(context, null);

    /* Store a reference to the title text view. */
    titleView = (TextView) view.findViewById(R.id.text_view_title);
  }

  /**
   * Binds the name of the {@link Copyright} object to the row layout.
   * @param context
   *          The {@link Context}.
   * @param data
   *          The {@link Copyright} object.
   */
  public final View bindCopyright(Context context, Copyright data) {
    if (data != null && data.getName() != null) {
      // The name is inserted into the lbl_copyright format string.
      titleView.setText( context.getString(R.string.lbl_copyright, data.getName()) );
    } else {
      titleView.setText(null);
    }

    return view;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final View createView(Context context, Object parent) {
    // The layout comes from LayoutSelector slot 35. The parent is ignored and the view is inflated
    // unattached.
    return LayoutInflater.from(context).inflate(LayoutSelector.getInstance().getLayout(35), null);
  }

}
