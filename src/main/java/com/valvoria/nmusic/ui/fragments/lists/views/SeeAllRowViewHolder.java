package com.valvoria.nmusic.ui.fragments.lists.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.ui.TaggedViewHolder;

/**
 * Row with a "see all" button. One listener handles both the button and taps on the whole row.
 */
public class SeeAllRowViewHolder extends TaggedViewHolder<MusicObject> {

    /**
     * Instantiates a new {@link SeeAllRowViewHolder}.
     * @param context The {@link Context}.
     * @param onClickListener The listener for the button and the row.
     * @param buttonTitle The button text.
     */
    public SeeAllRowViewHolder(Context context, View.OnClickListener onClickListener, String buttonTitle) {
        // The base constructor inflates the layout, so the button lookup below can find it.
        super(context, null);

        /* Set the click listener and title text for the button */
        Button buttonSeeAll = (Button) view.findViewById(R.id.button_see_all);
        // The same listener goes on the button and the row, so either tap has the same effect.
        buttonSeeAll.setOnClickListener(onClickListener);
        buttonSeeAll.setText(buttonTitle);

        /* Set the click listener */
        view.setOnClickListener(onClickListener);
    }

    /**
     * Gets the view.
     * @return The main view.
     */
    public final View getView() {
        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final View createView(Context context, Object parent) {
        // The layout comes from LayoutSelector slot 73 and is inflated without a parent.
        View v = LayoutInflater.from(context).inflate(LayoutSelector.getInstance().getLayout(73), null);

        /* Obtain the list item height */
        TypedArray a = context.obtainStyledAttributes(new int[] { R.attr.list_view_item_height });
        // Falls back to 0 px if the theme does not define list_view_item_height.
        int height = a.getDimensionPixelSize(0, 0);

        /* The row fills the list width and takes the regular list item height. */
        v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

        /* Recycle the type array */
        a.recycle();

        /* Return the new view */
        return v;
    }

}
