/*
 * Drives the app's start flow end to end under Robolectric. A fresh LoginActivity shows its form,
 * a login with an empty password raises the missing-fields dialog and starts nothing, and a real
 * login starts MainActivity and stores a user id and session id in AppPreferences. The intent from
 * that login builds MainActivity, which must load its Highlights banners before the drawer's
 * logout entry is clicked and confirmed. Logout starts LoginActivity again, and the new form must
 * have no session and an empty username. The other tests check the two login links, and check that
 * a Facebook click that raises no dialog still leaves ordinary login working.
 */
package com.valvoria.nmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.Banner;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.nmusic.ui.fragments.anchor.HighlightsFragment;
import com.valvoria.nmusic.ui.widgets.drawer.DrawerMenuAdapter;
import com.valvoria.ui.containers.scroll.horizontal.list.ViewFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

/** The start job: launcher, login form, main screen with Highlights, logout from the drawer. */
public class StartJobTest extends AppTestBase
{
    @Test
    public void launchLogInOpenTheMainScreenAndLogOut() throws Exception
    {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("no stored session: the form shows", View.VISIBLE, login.findViewById(R.id.relative_layout_form).getVisibility());

        login.usernameInput.setText(USER);
        // A username with an empty password is the case that must trip the missing-fields check.
        login.passwordInput.setText("");
        login.loginButton.performClick();
        AlertDialog missing = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(R.string.lbl_error_login_missing_fields_title), shadowOf(missing).getTitle().toString());
        // The dialog is dismissed first, and the null next activity then shows that the rejected
        // attempt navigated nowhere.
        missing.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(shadowOf(login).getNextStartedActivity());

        logIn(login, USER, PASSWORD);
        // The started intent is kept so that MainActivity below is built from exactly what login
        // sent, extras included.
        Intent started = startedBy(login);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The user id must equal the literal "501", while the session id is only checked for being
        // non-empty.
        assertEquals("501", AppPreferences.shared.music.settings.getUserId());
        assertTrue(AppPreferences.shared.music.settings.getSessionId().length() > 0);

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_fragment_container) instanceof HighlightsFragment);
        // The banners appear only after looper work runs, so the test idles until the ViewFlow
        // exists and its adapter holds at least one banner; an immediate check would see a missing
        // or empty view.
        idleUntil(() -> main.findViewById(R.id.wide_banners_multiple_views) != null
                && ((ViewFlow) main.findViewById(R.id.wide_banners_multiple_views)).getAdapter().getCount() > 0);
        ViewFlow banners = (ViewFlow) main.findViewById(R.id.wide_banners_multiple_views);
        // Descriptions go into a set so the check ignores banner order.
        Set<String> shown = new HashSet<String>();
        for (int i = 0; i < banners.getAdapter().getCount(); i++)
            shown.add(((Banner) banners.getAdapter().getItem(i)).getDescription());
        assertEquals(new HashSet<String>(java.util.Arrays.asList("New from Mira Solen", "Start the day right")), shown);

        ListView drawer = (ListView) main.findViewById(R.id.drawer_menu_list_view);
        DrawerMenuAdapter entries = (DrawerMenuAdapter) drawer.getAdapter();
        // The logout entry is found by its string id rather than a fixed position; if no entry
        // matches, logout stays -1 and the click goes to an invalid position.
        int logout = -1;
        for (int i = 0; i < entries.getCount(); i++)
            if (entries.getEntry(i).getId() == R.string.lbl_drawer_item_logout)
                logout = i;
        drawer.performItemClick(null, logout, logout);
        // The logout confirmation must be accepted before any navigation happens.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent back = startedBy(main);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(main.isFinishing());

        final LoginActivity again = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        // Waiting for loginInProgress to clear lets any automatic login attempt finish before the
        // form is inspected.
        idleUntil(() -> !again.loginInProgress);
        assertEquals(View.VISIBLE, again.findViewById(R.id.relative_layout_form).getVisibility());
        // After logout the session id reads back as null, not as an empty string.
        assertNull(AppPreferences.shared.music.settings.getSessionId());
        assertEquals("", again.usernameInput.getCurrentText());
    }

    @Test
    public void eachLoginLinkOpensItsOwnPage() throws Exception
    {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each link must start a page whose "title" extra is its own label, so the clicks are
        // checked one after the other.
        login.findViewById(R.id.button_account).performClick();
        assertEquals(login.getString(R.string.lbl_create_account), startedBy(login).getStringExtra("title"));
        login.findViewById(R.id.textview_forgot_password).performClick();
        assertEquals(login.getString(R.string.lbl_recover_password), startedBy(login).getStringExtra("title"));
    }

    @Test
    public void facebookSignInCancelledLeavesTheFormUsable() throws Exception
    {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View facebook = login.findViewById(R.id.button_login_facebook);
        assertTrue("the Facebook button shows", facebook.isShown());
        facebook.performClick();
        // Idling the main looper delivers the sign-in result before the test checks that neither a
        // dialog nor any navigation followed.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a cancel is no error", ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A normal login afterwards must still reach MainActivity.
        logIn(login, USER, PASSWORD);
        assertEquals(MainActivity.class.getName(), startedBy(login).getComponent().getClassName());
    }
}
