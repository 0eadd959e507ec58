/*
 * Carries out requests from the content screens on the main activity: showing the header, the full
 * cover or a video, sharing by email or SMS, building action sheets, showing social popups,
 * refreshing menu item states, opening links and ending the session. Several methods wrap their
 * work in try blocks that catch OutOfMemoryError, some also any Exception, and report the outcome
 * as a boolean. The activity's navigator is the target for cover display, video playback, menu
 * options and action sheet callbacks.
 */
package com.valvoria.nmusic;

import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.common.services.music.Track;
import com.valvoria.nmusic.helpers.SocialHelper;
import com.valvoria.nmusic.helpers.SocialHelper.Network;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.widgets.overlay.PopupMessage;
import com.valvoria.nmusic.ui.widgets.overlay.PopupQueue;
import com.valvoria.ui.ScalableRelativeLayout;
import com.valvoria.ui.menu.internal.ActionBarController;
import com.valvoria.ui.action_sheet.ActionSheet;
import com.valvoria.ui.action_sheet.ActionSheetExtendedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks through which the content screens drive the main activity.
 */
final class MainActivityMenuCallbacks
        implements
            MusicPlayback {

    final MainActivity activity;

    MainActivityMenuCallbacks(
            final MainActivity activity ) {

        this.activity = activity;
    }

    @ Override
    public final void stop() {

        // Stopping playback only brings the header back on the main activity.
        MainActivity.showHeader( activity );
    }

    @ Override
    public final void play(
            final MusicObject object ) {

        // An OutOfMemoryError while showing the full cover is caught, so the screen stays as it
        // was.
        try {

            activity.navigator.showFullCover( object );
        }

        catch( final OutOfMemoryError e ) {
        }
    }

    @ Override
    public final void playVideo(
            final Track track ) {

        // Null tracks and tracks that are not videos are ignored. Only the track id is passed to
        // the navigator.
        if( track != null
                && track.isVideo() ) {

            activity.navigator.playVideo( track.getId() );
        }
    }

    @ Override
    public final boolean shareByEmail(
            final MusicObject object,
            final MusicObject tribe ) {

        boolean sent = false;

        // Any failure to build or start the email intent, including having no app to handle it, is
        // caught here.
        try {

            activity.startActivity( SocialHelper.getInstance().createEmailShareIntent( activity.getResources(),
                    object,
                    tribe ) );
        }

        catch( OutOfMemoryError
                | Exception e ) {
        }

        return sent;
    }

    @ Override
    public final void onNetworkSession(
            final Network network,
            final boolean isAuthenticated ) {

        // Social results are shown only while the activity is in the foreground. Nothing is queued
        // when there is no message for the network.
        if( ! activity.inBackground ) {

            final TextFlag s = NotificationMessages.createSocialNotification( activity,
                    network,
                    isAuthenticated );
            if( s != null ) {

                PopupQueue.find( activity )
                        .enqueue( new PopupMessage( activity.iconResIds[1],
                                s.text ) );
            }
        }
    }

    @ Override
    public final void showMessage(
            final String text ) {

        // The text becomes the activity title rather than a popup.
        activity.setTitle( text );
    }

    @ Override
    public final void setRepeat(
            final boolean repeat ) {

        MainActivity.enableMediaControls( activity,
                repeat );
    }

    @ Override
    public final void setEnabledStates(
            final int[] ids,
            final boolean[] states ) {

        final ActionBarController menu = activity.getMenuDelegate();
        // If either array is null, states come from the current screen's menu options. Otherwise
        // ids and states are paired by index, so states must be at least as long as ids. The menu
        // lists are rebuilt in both cases.
        if( ids == null
                || states == null ) {

            final MusicFragment$FragmentMenuOption[] handlers = activity.navigator.getMenuOptions();
            if( handlers != null ) {

                for( final MusicFragment$FragmentMenuOption h : handlers ) {

                    menu.setItemEnabled( h.menuId,
                            h.isEnabled() );
                }
            }
        }

        else {

            for( int i = 0; i < ids.length; i++ ) {

                menu.setItemEnabled( ids[i],
                        states[i] );
            }
        }

        menu.rebuildLists();
    }

    @ Override
    public final boolean isAllowed(
            final MusicObject object,
            final int name ) {

        boolean allowed = false;

        try {

            // The name argument is a string resource id used as the sheet's title. The result is
            // true once the sheet has been built without error.
            final ActionSheet sheet = new ActionSheet( activity,
                    activity,
                    (ScalableRelativeLayout)activity.findViewById( R.id.root_layout ),
                    object,
                    activity.getResources()
                            .getString( name ) );
            sheet.setCallback( activity.navigator );
            allowed = true;
        }

        catch( OutOfMemoryError
                | Exception e ) {
        }

        return allowed;
    }

    @ Override
    public final boolean shareBySms(
            final MusicObject object,
            final MusicObject tribe ) {

        boolean sent = false;

        try {

            // sent becomes true only if the SMS intent starts without throwing.
            activity.startActivity( SocialHelper.getInstance().createSmsShareIntent( activity.getResources(),
                    object,
                    tribe ) );
            sent = true;
        }

        catch( OutOfMemoryError
                | Exception e ) {
        }

        return sent;
    }

    @ Override
    public final boolean handleActionSheet(
            final MusicObject object,
            final MusicObject parent,
            final String rating,
            final ActionSheetExtendedItem[] items ) {

        boolean showed = false;

        try {

            final List<Integer> extendedOptions = new ArrayList<Integer>();

            // choose only wanted sub-lists
            extendedOptions.add( R.layout.action_sheet_pane_default );
            // The default pane always comes first. Add-to-playlist adds two panes and share adds
            // one, in item order. For example, items add to playlist then share give the layouts
            // default, add_to_playlist, new_playlist, share. A null items array throws, and the
            // method returns false.
            for( final ActionSheetExtendedItem item : items ) {

                if( item.titleId == R.string.lbl_action_sheet_add_to_playlist ) {

                    extendedOptions.add( R.layout.action_sheet_pane_add_to_playlist );
                    extendedOptions.add( R.layout.action_sheet_pane_new_playlist );

                    final TypedArray attributes = activity.obtainStyledAttributes( new int[] {
                            R.attr.mg_selector_asic_mobile_action_sheet_more_btn,
                            R.attr.mg_selector_asic_mobile_action_sheet_more_btn_rtl
                    } );
                    // Index 1 of the attribute array is the right-to-left more button and index 0
                    // the left-to-right one. An unset attribute yields 0.
                    if( LayoutSelector.getInstance()
                            .isRtl() ) {

                        item.setMoreButtonId( attributes.getResourceId( 1,
                                0 ) );
                    }

                    else {

                        item.setMoreButtonId( attributes.getResourceId( 0,
                                0 ) );
                    }

                    // The TypedArray must be recycled after reading so its storage goes back to
                    // the system.
                    attributes.recycle();
                }

                else if( item.titleId == R.string.lbl_action_sheet_share ) {

                    extendedOptions.add( R.layout.action_sheet_pane_share );

                    final TypedArray attributes = activity.obtainStyledAttributes( new int[] {
                            R.attr.mg_selector_asic_mobile_action_sheet_more_btn,
                            R.attr.mg_selector_asic_mobile_action_sheet_more_btn_rtl
                    } );
                    if( LayoutSelector.getInstance()
                            .isRtl() ) {

                        item.setMoreButtonId( attributes.getResourceId( 1,
                                0 ) );
                    }

                    else {

                        item.setMoreButtonId( attributes.getResourceId( 0,
                                0 ) );
                    }

                    attributes.recycle();
                }
            }

            // The List of Integer is unboxed into the int array that the ActionSheet constructor
            // takes.
            final int[] options = new int[extendedOptions.size()];
            for( int i = 0; i < extendedOptions.size(); i ++ ) {

                options[i] = extendedOptions.get( i );
            }

            final ActionSheet sheet = new ActionSheet( activity,
                    activity,
                    (ScalableRelativeLayout)activity.findViewById( R.id.root_layout ),
                    object,
                    parent,
                    rating,
                    items,
                    options );
            sheet.setCallback( activity.navigator );
            showed = true;
        }

        catch( OutOfMemoryError
                | Exception e ) {
        }

        return showed;
    }

    /**
     * Ends the session like the logout button, but adds the fake extra and leaves the stored
     * credentials untouched. An OutOfMemoryError skips the remaining steps.
     */
    @ Override
    public final void release() {

        try {

            OrcasApi.stopPlayback();
            Application.getInstance().stopPlayback();
            activity.startActivitySafely( Application.createAppIntent( LoginActivity.class )
                            .setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP
                                               | Intent.FLAG_ACTIVITY_NO_ANIMATION )
                            .putExtra( "logout",
                                    true )
                            .putExtra( "fake",
                                    true ) );
            activity.finish();
        }

        catch( final OutOfMemoryError e ) {
        }
    }

    @ Override
    public final void openUrl(
            final String url ) {

        // Uri.parse accepts any string. This launch has no try block, so a URL that no app can
        // open throws ActivityNotFoundException to the caller.
        final Intent web = new Intent( Intent.ACTION_VIEW,
                Uri.parse( url ) );
        activity.startActivity( web );
    }
}
