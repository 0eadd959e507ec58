/*
 * Builds alert, HTML, confirm and single-button dialogs, and runs a BackgroundTask behind a modal
 * progress dialog. Every method catches OutOfMemoryError and any Exception, returning null for a
 * dialog or false for a run, so callers must check the result. The builder methods only create
 * dialogs; callers call show() themselves. The progress path builds a non-cancelable
 * ProgressDialog and hands it to ProgressTask together with the task and callback, which then
 * drive showing, hiding and reporting.
 */
package com.valvoria.nmusic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;

public final class Dialogs
{
    public static final AlertDialog createAlertDialog(final Context context, final String title,
                                                      final String message, final DialogButton positiveButton, final DialogButton negativeButton)
    {
        try
        {
            final AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(message);

            // Each button is optional, and a null DialogButton leaves that button off the dialog.
            if (positiveButton != null)
                b.setPositiveButton(positiveButton.title, positiveButton.listener);

            if (negativeButton != null)
                b.setNegativeButton(negativeButton.title, negativeButton.listener);

            return b.create();
        }
        catch (OutOfMemoryError | Exception e)
        {
            return null;
        }
    }

    public static final AlertDialog createSingleButtonDialog(final Context context, final String title, final String message, final String positiveButtonText, final DialogInterface.OnClickListener positiveClickListener)
    {
        try
        {
            return new AlertDialog.Builder(context).setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveButtonText, positiveClickListener)
                    .create();

        }
        catch (OutOfMemoryError | Exception e)
        {
            return null;
        }
    }

    public static final boolean runWithProgress(final Context context, final String title, final String message, final BackgroundTask task, final ResultCallback listener)
    {
        // A zero delay makes ProgressTask.onPreExecute show the dialog at once instead of posting
        // it.
        return runWithProgressDelayed(context, title, message, task, listener, 0);
    }

    public static final boolean runWithProgressDelayed(final Context context, final String title, final String message, final BackgroundTask task, final ResultCallback listener, final long delayMillis)
    {
        try
        {
            final ProgressDialog dialog;

            dialog = new ProgressDialog(context);

            dialog.setTitle(title);
            dialog.setMessage(message);
            // Back press and outside touch cannot close it, so the dialog stays until
            // ProgressTask.onPostExecute hides it when the task ends.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setIndeterminate(true);

            final ProgressTask progressTask = new ProgressTask(task, listener, dialog, delayMillis);

            // AsyncTask.execute returns the task itself, so this is true once the task has
            // started; anything thrown while starting lands in the catch and gives false.
            return progressTask.execute() == progressTask;

        }
        catch (OutOfMemoryError | Exception e)
        {
            return false;
        }
    }

    public static final AlertDialog createHtmlDialog(final Context context, final String title, final String htmlContents, final DialogButton positiveButton, final DialogButton negativeButton)
    {
        try
        {
            // Html.fromHtml turns the markup into styled text, so htmlContents appears formatted
            // rather than as raw tags.
            final AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(title).setMessage(Html.fromHtml(htmlContents));

            if (positiveButton != null)
                b.setPositiveButton(positiveButton.title, positiveButton.listener);

            if (negativeButton != null)
                b.setNegativeButton(negativeButton.title, negativeButton.listener);

            return b.create();
        }
        catch (OutOfMemoryError | Exception e)
        {
            return null;
        }
    }

    public static final AlertDialog createConfirmDialog(final Context context, final String title, final String message, final DialogButton positiveButton, final DialogButton negativeButton)
    {
        try
        {
            // Both buttons are required here: a null DialogButton makes the field read throw, and
            // the catch then returns null.
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveButton.title, positiveButton.listener)
                    .setNegativeButton(negativeButton.title, negativeButton.listener).create();

            // Blocks back-press and outside-touch dismissal, so the user must pick one of the two
            // buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            return dialog;
        }
        catch (OutOfMemoryError | Exception e)
        {
            return null;
        }
    }

}
