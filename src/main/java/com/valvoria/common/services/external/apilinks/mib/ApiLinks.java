/*
 * Loads twelve stored values into fields on construction, holding the lock on the shared
 * Persistency buffer, and exposes them through getters. Application hands the four server URLs to
 * the player engine and the remaining values to CatalogAPI.
 */
package com.valvoria.common.services.external.apilinks.mib;

import com.valvoria.nmusic.settings.Persistency;

/**
 * Server addresses handed to the player and catalog engines, loaded from ids 110 to 121 when
 * built.
 */
public final class ApiLinks {
	long handle = 0L;
	/**
	 * Always four entries; Application passes them as urls[0] to urls[3].
	 */
	private final String[] serverUrls = new String[4];
	private String homeUrl;
	private int port;
	private String bannerUrl;
	private String catalogUrl;
	private String myMusicUrl;
	private String streamingUrl;
	private String streamKey;
	private int threads;

	public ApiLinks() {
		try {
			synchronized (Persistency.buffer) {
				int[] o = Persistency.intBuffer.array();
				byte[] b = Persistency.buffer.array();
				// Ids are written in order. After the load, o[i] is the start of value i in b and
				// o[i+1] its end, so o[12] closes the twelfth value.
				for (int i = 0; i < 12; i++) {
					o[i] = 110 + i;
				}
				// Decodes only when all 12 values come back. Otherwise every field keeps its
				// default: null strings, null server URL entries, and 0 for port and threads.
				if (Persistency.loadAttributes(true, handle, 12, true) == 12) {
					for (int i = 0; i < 4; i++) {
						serverUrls[i] = new String(b, o[i], o[i + 1] - o[i], "UTF-8");
					}
					homeUrl = new String(b, o[4], o[5] - o[4], "UTF-8");
					// Port and thread count are stored as text. A non-numeric value throws
					// NumberFormatException, which is caught below, so every field decoded after
					// it stays at its default.
					port = Integer.parseInt(new String(b, o[5], o[6] - o[5], "UTF-8"));
					bannerUrl = new String(b, o[6], o[7] - o[6], "UTF-8");
					catalogUrl = new String(b, o[7], o[8] - o[7], "UTF-8");
					myMusicUrl = new String(b, o[8], o[9] - o[8], "UTF-8");
					streamingUrl = new String(b, o[9], o[10] - o[9], "UTF-8");
					streamKey = new String(b, o[10], o[11] - o[10], "UTF-8");
					threads = Integer.parseInt(new String(b, o[11], o[12] - o[11], "UTF-8"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Primary, secondary, tertiary and fallback player server URLs. */
	public final String[] getServerUrls() {
		// Returns the internal array itself, so a caller writing into it changes what later
		// callers see.
		return serverUrls;
	}

	public final String getHomeUrl() {
		return homeUrl;
	}

	public final int getPort() {
		return port;
	}

	public final String getBannerUrl() {
		return bannerUrl;
	}

	public final String getCatalogUrl() {
		return catalogUrl;
	}

	public final String getMyMusicUrl() {
		return myMusicUrl;
	}

	public final String getStreamingUrl() {
		return streamingUrl;
	}

	public final String getStreamKey() {
		return streamKey;
	}

	public final int getThreads() {
		return threads;
	}
}
