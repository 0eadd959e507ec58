/*
 * Follows activity.contentUrl through any redirects and stores the final URL in
 * activity.streamLabel, the field ManifestCallback later checks. execute returns false on both
 * success and failure.
 */
package com.valvoria.nmusic;

import java.net.HttpURLConnection;
import java.net.URL;

final class RedirectResolver implements BackgroundTask {

	final VideoPlayerActivity activity;
	
	RedirectResolver(VideoPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean execute()
	{
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) new URL(activity.contentUrl).openConnection();

			connection.setRequestProperty("connection", "close");

			// Follow redirects so the final URL can be read back

			connection.setInstanceFollowRedirects(true);
			connection.setUseCaches(false);

			// Reading the stream makes the request run, so getURL afterwards reports the address
			// reached after redirects.
			connection.getInputStream();
			activity.streamLabel = connection.getURL().toString();

			return false;
		}
		catch (Exception ex)
		{

		}
		finally
		{
			if (connection != null)
			{
				connection.disconnect();
			}
		}
		return false;
	}
}
