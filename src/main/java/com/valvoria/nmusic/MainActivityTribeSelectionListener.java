/*
 * Applies a tribe chosen in the main activity's spinner. It stores the tribe's settings, points
 * the music service at it, closes the drawer and reloads the current drawer entry under the
 * tribe's name.
 */
package com.valvoria.nmusic;

import android.view.View;
import android.widget.AdapterView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.nmusic.ui.widgets.drawer.DrawerMenuAdapter;
import com.valvoria.nmusic.ui.widgets.drawer.DrawerMenuListView;
import com.valvoria.nmusic.ui.widgets.drawer.DrawerMenuAdapter$AbstractMenuEntry;

final class MainActivityTribeSelectionListener
        implements
            AdapterView.OnItemSelectedListener {

    final MainActivity activity;

    MainActivityTribeSelectionListener(
            final MainActivity activity ) {

        this.activity = activity;
    }

    @ Override
    public final void onItemSelected(
            final AdapterView<?> parent,
            final View view,
            final int position,
            final long id ) {

        // A selection that arrives while initialLoad is set only calls clearInitialLoad and
        // changes no tribe settings.
        if( activity.initialLoad ) {

            MainActivity.clearInitialLoad( activity );
        }

        else {

            // switch to new tribe when selected
            AppPreferences.app.tribe.setTribeId( Integer.parseInt( activity.tribes.get( position ).getId() ) );
            // The tribe id is a string parsed with Integer.parseInt. A non-numeric id throws
            // NumberFormatException before any other setting is stored.
            AppPreferences.app.tribe.setInternational( activity.tribes.get( position ).isInternational() );
            AppPreferences.app.tribe.setMultiLanguage( activity.tribes.get( position ).isMultiLanguage() );

            // The genre count is narrowed to int. The single genre id is stored only when the
            // count is exactly 1, so with 3 genres the previously stored single id stays as it
            // was.
            final int genresCount = (int)activity.tribes.get( position ).getGenresCount();
            AppPreferences.app.tribe.setGenresCount( genresCount );
            if( genresCount == 1 ) {

                AppPreferences.app.tribe.setSingleId( (int)activity.tribes.get( position ).getSingleId() );
            }

            // The same string id is parsed again, this time as a long, for the service variant.
            MusicService.setVariant( Long.valueOf( activity.tribes.get( position ).getId() ).longValue(),
                    activity.tribes.get( position ).isMultiLanguage() );
            activity.drawerPane.close(true);

            final DrawerMenuListView menuList = (DrawerMenuListView)activity.drawerPane.findViewById( R.id.drawer_menu_list_view );
            final DrawerMenuAdapter$AbstractMenuEntry entry = activity.findCurrentDrawerEntry();
            // Reselecting the current entry reloads its content for the new tribe. With no current
            // entry, the drawer list keeps its old title and selection.
            if( entry != null ) {

                MainActivity.selectEntry( activity,
                        entry );
                menuList.setSectionTitle( activity.tribes.get( position )
                        .getName() );
                menuList.selectItem( entry.getId() );
                menuList.refresh();
            }
        }
    }

    @ Override
    public final void onNothingSelected(
            final AdapterView<?> parent ) {

        // nothing happens
    }
}
