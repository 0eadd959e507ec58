/*
 * Starts the replacement music server once per JVM and gives the job tests helpers that drive
 * Robolectric's paused main looper until a condition holds. The server start is guarded by a
 * system property, so later test classes in the same process reuse the first server instead of
 * binding the port again. openMain chains the other helpers in order: it builds LoginActivity,
 * logIn submits the form and idles until loginInProgress clears, and startedBy catches the intent
 * whose extras build MainActivity. Every waiting helper goes through idleUntil, so a condition
 * that never comes true ends in an assertion failure rather than a hang.
 */
package com.valvoria.nmusic;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valvoria.stubs.server.MusicServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.BindException;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Base of the job tests: the program starts as on a device (Application, then the launcher), with the
 * server replacement answering on the port that the settings in src/main/assets name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
    /**
     * The account the server replacement accepts; MusicServicesTest expects a login with it to
     * succeed as user 501.
     */
    static final String USER = "ada@example.com", PASSWORD = "sunrise42";
    static final int SETTINGS_PORT = 8089;

    /** Runs before Robolectric creates the Application of the first test. */
    @BeforeClass
    public static void startServer() throws Exception
    {
        // Locking on System.class serialises test classes that start their setup on different
        // threads of one JVM, so only one of them tries to bind while the others then see the
        // property already set.
        synchronized (System.class)
        {
            // The system property is the process-wide flag: once it is set, later classes skip the
            // loop entirely and talk to the server already listening.
            for (int tries = 0; System.getProperty("nmusic.test.server") == null; tries++)
            {
                try
                {
                    new MusicServer(SETTINGS_PORT);
                    // Set only after the constructor returns, so a failed bind leaves the property
                    // null and the loop tries again.
                    System.setProperty("nmusic.test.server", String.valueOf(SETTINGS_PORT));
                }
                catch (BindException e)
                {
                    // Another test run on this machine holds the port; wait for it to end.
                    if (tries == 300)
                        throw e;
                    // With a one-second pause between tries, the wait gives up after 300 pauses,
                    // about five minutes, by rethrowing the last BindException.
                    Thread.sleep(1000);
                }
            }
        }
    }

    /**
     * Runs the main looper, where the answers of the worker threads arrive, one task a turn until done holds
     * (2000 turns, at least 10 s). A task's turn moves the looper's clock to its time, so delayed messages
     * (polls, frames) run too; with nothing queued the clock moves on 50 ms. One task a turn keeps each turn
     * short even while the screens keep laying themselves out.
     */
    static void idleUntil(Callable<Boolean> done) throws Exception
    {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The real sleep after each turn gives the worker threads time to post their answers to
        // the looper before done is asked again.
        for (int turn = 0; turn < 2000; turn++, Thread.sleep(5))
        {
            if (done.call())
                return;
            // A zero next-task time is how the shadow reports an empty queue, and then only the
            // clock moves on.
            if (looper.getNextScheduledTaskTime().isZero())
                ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            else
                looper.runOneTask();
        }
        // Reached only when done stayed false for all 2000 turns; waitFor catches this
        // AssertionError to report what the page showed instead.
        fail("timed out");
    }

    /** Types the credentials into the login form, presses the login button and waits for the answer. */
    static void logIn(final LoginActivity login, String user, String password) throws Exception
    {
        login.usernameInput.setText(user);
        login.passwordInput.setText(password);
        login.loginButton.performClick();
        // The form's flag is read on the test thread after every looper turn, so the answer's
        // handler must have cleared it before logIn returns.
        idleUntil(() -> !login.loginInProgress);
    }

    /** Waits for the activity to start another one and returns that intent. */
    static Intent startedBy(final Activity activity) throws Exception
    {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Peeking waits without consuming the intent; the get then removes it, so a later call on
        // the same activity sees only newer starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the launcher with no stored session, logs in as USER and brings up the MainActivity it opens. */
    static MainActivity openMain() throws Exception
    {
        // setup takes the activity through create, start and resume, so the form's views exist
        // before logIn fills them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, USER, PASSWORD);
        // The intent the login started, with its extras, builds MainActivity as the launch on a
        // device would.
        return Robolectric.buildActivity(MainActivity.class, startedBy(login)).setup().get();
    }
}
