/*
 * Grid cell for one channel, showing its name and a follower count. The current user is included
 * in that count when they follow the channel. Whether the cell can be selected also depends on the
 * follow state. The owning ChannelsGridAdapter and its click listener are handed to the base
 * GridCell, which does the shared binding.
 */
package com.valvoria.nmusic.ui.fragments.anchor.channels;

import android.content.Context;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Channel;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$EAuxButtonType;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$GridViewSpec;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractGridAndListViewAdapter$OnCellItemClickListener;
import com.valvoria.nmusic.ui.fragments.base.common.lists.AbstractListViewGridAdapter;
import com.valvoria.ui.views.CachedImageView;

public class ChannelsGridAdapter$ChannelGridCell extends AbstractListViewGridAdapter.GridCell
{

    // -- CONSTRUCTOR
    public ChannelsGridAdapter$ChannelGridCell(Context context, AbstractGridAndListViewAdapter$GridViewSpec gridViewSpec, AbstractGridAndListViewAdapter$OnCellItemClickListener<Channel> onCellItemClickListener, ChannelsGridAdapter gridAdapter, AbstractGridAndListViewAdapter$EAuxButtonType auxButtonType, boolean expandable)
    {
        // The layout comes from LayoutSelector, and CachedImageView's sample sizes are passed on
        // for image loading.
        super(context, gridViewSpec, LayoutSelector.getInstance().getLayout(30), CachedImageView.SAMPLE_SIZES, onCellItemClickListener, gridAdapter, auxButtonType, expandable);
    }

    @Override
    protected final int getLayoutResId()
    {
        return R.attr.mg_selector_dbi_mobile_details_btn_follow_channel_icon;
    }

    @Override
    public final void bindItem(Context context, MusicObject musicObject, boolean animate, boolean checkable)
    {
        // -- INITIALIZATION
        Channel channel = (Channel)musicObject;

        // -- TITLE
        titleView.setText(channel.getName());

        // -- INITIALIZATION
        int followers = channel.getNumberOfFollowers();
        // Add currentUser if he is following the channel
        if(MusicService.isFollowed(channel))
            ++followers;

        // -- SUBTITLE (FOLLOWERS)
        if(followers > 0)
        {
            // The count already includes the user. For example, 0 followers plus the user followed
            // gives 1 and the singular label. 4 followers plus the user gives 5 and the plural
            // label filled with "5".
            String string = null;

            if(followers == 1)
                string = context.getResources().getString(R.string.lbl_number_of_followers_single);
            else
                string = context.getResources().getString(R.string.lbl_number_of_followers, String.valueOf(followers));

            subtitleView.setText(string);
        }
        else
        {
            // Reached only when the count is zero or less, for example 0 followers and the user
            // not following.
            subtitleView.setText(context.getString(R.string.lbl_no_followers));
        }
    }

    /**
     * A cell is selectable only while the user follows the channel; the cast assumes every bound
     * item is a Channel.
     */
    @Override
    protected final boolean canSelectItem(MusicObject musicObject) { return MusicService.isFollowed((Channel)musicObject); }

}
