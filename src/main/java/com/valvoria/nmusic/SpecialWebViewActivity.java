/*
 * Web page activity that installs its own page client, listens to session results, and can open an
 * sms: link in the system messaging app. Both a session failure and a success make the web view
 * stop accepting clicks, while a started session and a returned session result are ignored.
 */
package com.valvoria.nmusic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valvoria.common.services.music.SessionResult;
import com.valvoria.common.services.music.SessionResultDelegate;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpecialWebViewActivity extends WebViewActivity implements SessionResultDelegate {
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);
        pageReady = true;
        // Set after super.setupContent so this client replaces the default one; JavaScript is
        // enabled again here even though the base setup already turns it on.
        webView.setWebViewClient(new SpecialWebClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public final void onSessionResult(SessionResult sessionResult, int i) {}

    @Override
    public final void onFailed(int i) {
        webView.setClickable(false);
    }

    /**
     * Parses "sms:<digits>" with an optional "?body=<text>"; the last match wins, and without a
     * match the number and body are null.
     */
    final void launchSmsIntent(String url) {
        String smsNumber = null;
        String smsBody = null;
        Pattern pattern = Pattern.compile("sms:(\\d*)(?:\\?body=(.*))?");
        Matcher matcher = pattern.matcher(url);

        while (matcher.find()) {
            smsNumber = matcher.group(1);
            smsBody = Uri.decode(matcher.group(2));
        }

        // Example: "sms:555?body=a%2Bb" opens "smsto:555" with body "a+b", because Uri.decode
        // turns %2B into a plus sign.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("smsto:" + Uri.encode(smsNumber)));
        intent.putExtra("sms_body", smsBody);
        startActivity(intent);
    }

    @Override
    public final void onStarted(int i) {

    }

    @Override
    public final void onSucceeded(int i) {
        webView.setClickable(false);
    }

    @Override
    public void finish() {
        // Adds nothing to the base finish.
        super.finish();
    }

}
