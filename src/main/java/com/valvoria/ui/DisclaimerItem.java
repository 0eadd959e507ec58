/*
 * List row that shows one fixed disclaimer string. getView inflates the layout picked by
 * LayoutSelector only when there is no convertView, sets the text and sizes the text view to the
 * parent's width. A recycled view is returned unchanged, so it keeps the text and width from its
 * first binding.
 */
package com.valvoria.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airtel.ng.android.music.R;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.ui.widgets.TextView;

public final class DisclaimerItem extends AbstractListItem {

    public final String text;

    public DisclaimerItem(final int viewType, final int order, final String text) {
        super(viewType, order);
        this.text = text;
    }

    @Override
    public final View getView(final Context context, final int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(LayoutSelector.getInstance().getLayout(36), null);
            final TextView disclaimerTextView = (TextView)convertView.findViewById(R.id.text_view_disclaimer);
            disclaimerTextView.setText(text);
            final ViewGroup.LayoutParams layoutParams = disclaimerTextView.getLayoutParams();
            // Uses the parent's width at creation time; a parent that has not been laid out yet
            // reports 0.
            layoutParams.width = parent.getWidth();
            disclaimerTextView.setLayoutParams(layoutParams);
        }
        return convertView;
    }
}
