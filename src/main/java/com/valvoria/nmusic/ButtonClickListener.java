/*
 * Click handler type that DialogButton stores; it adds nothing to the platform listener.
 */
package com.valvoria.nmusic;

import android.content.DialogInterface;

public interface ButtonClickListener extends DialogInterface.OnClickListener
{
}
