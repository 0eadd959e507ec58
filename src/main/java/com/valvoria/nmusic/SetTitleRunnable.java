/*
 * Defers one title change: run passes the stored title to setTitle on the activity held by the
 * given javascriptInterface, whenever the Runnable is executed.
 */
package com.valvoria.nmusic;

/*
 * Sets the title of the web view activity.
 */

final class SetTitleRunnable implements Runnable {

	final WebViewActivity$JavascriptInterface javascriptInterface;
	final String title;
	
	SetTitleRunnable(WebViewActivity$JavascriptInterface javascriptInterface, String title)
	{
		this.javascriptInterface = javascriptInterface;
		this.title = title;
	}
	
	@Override
	public final void run()
	{
		this.javascriptInterface.activity.setTitle(this.title);
	}
}
