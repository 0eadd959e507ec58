/*
 * Clickable text span that opens a new mail to one fixed address, started from the given fragment.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link on the contact address of the about page; a tap opens a new mail to that address.
 */
final class ContactEmailSpan extends ClickableSpan {
    final Fragment fragment;
    final String email;

    ContactEmailSpan(Fragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public final void onClick(View widget) {
        // ACTION_SENDTO with a mailto Uri leaves the choice to apps that handle mail. If none
        // does, startActivity throws ActivityNotFoundException, which is not caught here.
        fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)));
    }
}
