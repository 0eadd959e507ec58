/*
 * Runs a batch of HTTP GET or POST requests in the background, one after another, and hands each
 * parsed response to a JsonRequestHandler. runInBackground passes the request parameters to
 * executeRequests. That method sends each one through executeGet or executePost, which turn the
 * reply into a RequestParams holding the URL, the status code and, when the body parses, a
 * JSONObject. The RequestParams goes to listener.execute, and whatever execute returns is
 * published as progress. onProgressUpdate passes each published object to listener.handleResult.
 * Both request methods build a new DefaultHttpClient for each call and route it through the
 * application's proxy settings when a host and a port are set.
 */
package com.valvoria.common.services.music;

import com.valvoria.common.base.async.BaseAsyncTask;
import com.valvoria.common.base.tasks.TaskExecutor;
import com.valvoria.nmusic.Application;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BrowserCompatSpec;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asynchronous, multi request HTTP task for handling tasks of type
 * {@link HttpJSONTask} on a separate thread.
 */
public final class HttpJSONTask extends BaseAsyncTask<Object, Object, Object> {
	/**
	 * A generic container for all the information needed to perform an Http
	 * request.
	 */
	public static abstract class Params {
		/**
		 * Represents the request type.
		 */
		public enum Type {
			GET, POST;
		}

		/**
		 * Callback notified after this request has been handled.
		 */
		protected StartCallback listener = null;
		/**
		 * Holds the cookies sent with the request.
		 */
		protected final List<Cookie> cookies;
		/**
		 * Holds information about the type of the request.
		 */
		protected final Type type;
		/**
		 * Holds information about the URL to perform the request.
		 */
		protected final URL url;

		/**
		 * Initializes a {@link Params} object with the given type and URL.
		 * 
		 * @param type
		 *            The type of request ({@link Type}).
		 * @param url
		 *            The destination URL to invoke.
		 */
		public Params(final Type type, final URL url) {
			this.type = type;
			this.url = url;
			this.cookies = null;
		}

		/**
		 * Tells whether this request will contain cookies.
		 * 
		 * @return true if it contains cookies; otherwise false.
		 */
		public final boolean hasCookies() {
			return this.cookies != null && this.cookies.size() > 0;
		}

		/**
		 * A helper method which sets the {@link StartCallback} for this request
		 * and returns the object.
		 * 
		 * @param listener
		 *            The new {@link StartCallback}
		 * @return The current object with the new {@link StartCallback} set.
		 */
		public final Params withListener(final StartCallback listener) {
			// Returns this, so the listener can be set in the same expression that builds the
			// request. executeRequests calls the listener's onStart after the request has been
			// handled.
			this.listener = listener;
			return this;
		}
	}

	/**
	 * A special type of {@link HttpException} which holds additional
	 * information about the response code of the task.
	 */
	public static class TaskHttpException extends HttpException {
		/**
		 * Versioning.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * Holds information about the response code of the task.
		 */
		public final int mResponseCode;

		/**
		 * Initialize a new {@link TaskHttpException} object with the specified
		 * response code.
		 * 
		 * @param code
		 *            The response code of the task
		 */
		public TaskHttpException(final int code) {
			mResponseCode = code;
		}
	}

	/**
	 * The listener interface which is going to be used as a callback mechanism
	 * for the result of a task.
	 */
	private final JsonRequestHandler listener;

	/**
	 * Initializes a new {@link HttpJSONTask} object with the given (user
	 * defined) {@link JsonRequestHandler} callback and id.
	 * 
	 * @param jsonListener
	 *            The handler taking care of managing the response.
	 * @param id
	 *            The hash id of the calling object.
	 */
	public HttpJSONTask(final TaskExecutor taskListener, final JsonRequestHandler jsonListener, final int id) {
		// The same handler both converts each response, through execute, and receives the
		// published results, through handleResult.
		super(taskListener, id);
		listener = jsonListener;
	}

	/**
	 * An internal helper task to perform HTTP GET requests.
	 * 
	 * @param params
	 *            The parameters of the request.
	 * @return The result {@link RequestParams} of the operation.
	 * @throws IOException
	 *             If the request fails.
	 */
	private static RequestParams executeGet(final GetParams params) throws IOException {
		RequestParams retVal = null;
		final HttpGet request = new HttpGet(params.url.toString());
		request.setHeader("Content-Type", "application/json");
		request.setHeader("Content-Encoding", "UTF-8");
		// When cookies are present, the browser-compatible spec formats them into Cookie headers,
		// and each formatted header is added to the request.
		if (params.hasCookies()) {
			final BrowserCompatSpec compatSpec = new BrowserCompatSpec();
			final List<Cookie> cookies = params.cookies;
			for (final Header hdr : compatSpec.formatCookies(cookies)) {
				request.addHeader(hdr);
			}
		}
		final DefaultHttpClient client = new DefaultHttpClient();
		// Proxy configuration
		final HashMap<String, String> params1 = Application.getInstance()
				.getProxySettings();
		// The proxy map is read on every request, so a change applies to the next request. A port
		// that is not a number makes Integer.valueOf throw NumberFormatException, which leaves
		// this method and is swallowed by executeRequests, so that request is skipped.
		final String proxyHost = params1.get("host");
		final int proxyPort = params1.get("port") != null ? Integer
				.valueOf(params1.get("port")) : -1;
		// A proxy is used only with a non-empty host and a port of zero or more; otherwise the
		// client connects directly.
		if (proxyHost != null && proxyHost.length() > 0 && proxyPort >= 0) {
			final HttpHost proxyTemp = new HttpHost(proxyHost, proxyPort);
			client.getParams().setParameter(
					ConnRoutePNames.DEFAULT_PROXY, proxyTemp);
		}
		final HttpResponse response = client.execute(request);
		final int code = response.getStatusLine().getStatusCode();
		// HttpClient reports -1 for an unknown length, so only an explicit zero length skips
		// reading the body.
		if (response.getEntity().getContentLength() != 0) {
			try {
				// The raw text is kept next to the parsed JSON. If the text is not a JSON object,
				// the result still carries the URL and status code but no JSON.
				final String content = readStream(response.getEntity().getContent());
				retVal = new RequestParams(params.url, code,
						content, new JSONObject(content));
			} catch (final JSONException e) {
				retVal = new RequestParams(params.url, code, null);
			} catch (final IOException e) {
				retVal = new RequestParams(params.url, code, null);
			}
		} else {
			retVal = new RequestParams(params.url, code, null);
		}
		return retVal;
	}

	/**
	 * An internal helper task to perform HTTP POST requests.
	 * 
	 * @param params
	 *            The parameters of the request.
	 * @return The result {@link RequestParams} of the operation.
	 * @throws IOException
	 *             If the request fails.
	 */
	private static RequestParams executePost(final PostParams params) throws IOException {
		RequestParams retVal = null;
		final HttpPost request = new HttpPost(params.url.toString());
		request.setHeader("Content-Type", "application/json");
		request.setHeader("Content-Encoding", "UTF-8");
		if (params.hasCookies()) {
			final BrowserCompatSpec compatSpec = new BrowserCompatSpec();
			final List<Cookie> cookies = params.cookies;
			for (final Header hdr : compatSpec.formatCookies(cookies)) {
				request.addHeader(hdr);
			}
		}
		if (params.body != null) {
			// The body object is sent as its toString text, encoded as UTF-8.
			final StringEntity body = new StringEntity(params.body.toString(), "UTF-8");
			body.setContentType("application/json");
			body.setContentEncoding("UTF-8");
			request.setEntity(body);
		}
		final DefaultHttpClient client = new DefaultHttpClient();
		// Proxy configuration
		final HashMap<String, String> params1 = Application.getInstance()
				.getProxySettings();
		final String proxyHost = params1.get("host");
		final int proxyPort = params1.get("port") != null ? Integer
				.valueOf(params1.get("port")) : -1;
		if (proxyHost != null && proxyHost.length() > 0 && proxyPort >= 0) {
			final HttpHost proxyTemp = new HttpHost(proxyHost, proxyPort);
			client.getParams().setParameter(
					ConnRoutePNames.DEFAULT_PROXY, proxyTemp);
		}
		final HttpResponse response = client.execute(request);
		final StringBuilder buffer = new StringBuilder();
		final int code = response.getStatusLine().getStatusCode();
		if (response.getEntity().getContentLength() != 0) {
			try {
				// Unlike GET, the POST result keeps only the parsed JSON, not the raw text, and
				// any exception while reading or parsing yields a result without JSON.
				buffer.append(readStream(response.getEntity().getContent()));
				retVal = new RequestParams(params.url, code, new JSONObject(
						buffer.toString()));
			} catch (final JSONException e) {
				retVal = new RequestParams(params.url, code, null);
			} catch (final Exception e) {
				retVal = new RequestParams(params.url, code, null);
			}
		} else {
			retVal = new RequestParams(params.url, code, null);
		}
		return retVal;
	}

	/**
	 * Reads a given {@link InputStream} and returns the internal content as a
	 * {@link String}.
	 * 
	 * @param stream
	 *            The stream which contains the data needed to be returned.
	 * @return The data contained in the stream as a {@link String}; null if reading failed.
	 * @throws IOException
	 *             If an I/O error occurs.
	 */
	private static String readStream(final InputStream stream) throws IOException {
		String retVal = null;
		final StringBuilder buffer = new StringBuilder();
		final BufferedReader reader = new BufferedReader(
				new InputStreamReader(
						new BufferedInputStream(stream)));
		try {
			String rline;
			// readLine drops line terminators and the lines are appended with no separator, so the
			// body comes back as a single line.
			while ((rline = reader.readLine()) != null) {
				buffer.append(rline);
			}
			retVal = new String(buffer.toString());
		} catch (final IOException e) {
			// Reading failed; null is returned.
		} finally {
			// The stream is closed in every case; an IOException thrown while closing still
			// propagates to the caller.
			stream.close();
		}
		return retVal;
	}

	/**
	 * Takes a varying number of multiple {@link Params} as arguments and performs a request equal to their count.
	 * 
	 * @param params
	 *            A varying number of request parameters.
	 * @return Always null; the results are delivered through the listener's handleResult method.
	 */
	private String executeRequests(final Params... params) {
		RequestParams res = null;
		for (final Params rqst : params) {
			// Cancellation is checked before each request and again after it, so a cancelled task
			// neither starts another request nor calls that request's onStart.
			if (isCancelled()) {
				break;
			}
			try {
				if (rqst.type == Params.Type.POST) {
					final String logSpeciality = String.format(
							"%s[#%4d] - POST -'%s'",
							getClass().getSimpleName(),
							getTaskId(),
							rqst.url.toString());
					// The cast assumes a POST request is a PostParams; a mismatch throws
					// ClassCastException, which the catch below swallows.
					res = executePost((PostParams) rqst);
					// Delegate the response to the callback.
					publishProgress(listener.execute(res));
				} else if (rqst.type == Params.Type.GET) {
					final String logSpeciality = String.format(
							"%s[#%4d] - GET -'%s'", getClass().getSimpleName(),
							getTaskId(),
							rqst.url.toString());
					res = executeGet((GetParams) rqst);
					// Delegate the response to the callback.
					publishProgress(listener.execute(res));
				} else {
					// An unknown type throws here and is swallowed below like any other failure,
					// so the loop moves on to the next request.
					throw new IllegalArgumentException(String.format("Unknown request type '%s'",
							rqst.type.name()));
				}
			} catch (final Error err) {
				// Errors are swallowed so the remaining requests still run.
			} catch (final Exception exc) {
				// Failed requests are skipped.
			}
			if (isCancelled()) {
				break;
			}
			// Notify the request's callback.
			if (rqst.listener != null) {
				// onStart runs after the request has been handled, including when it failed and
				// nothing was published.
				rqst.listener.onStart();
			}
		}
		// Results travel only through published progress, so the background result is always null.
		return null;
	}

	/**
	 * The Object[] must have been created as a Params[] or an array of a Params subtype. An array
	 * created as Object[] makes this cast throw ClassCastException even if every element is a
	 * Params.
	 */
	@Override
	protected final Object runInBackground(final Object[] params) {
		// Execute all the requests.
		return executeRequests((Params[]) params);
	}

	/**
	 * Each object is what listener.execute returned for one request, and handleResult receives the
	 * objects in the order they were published.
	 */
	@Override
	protected final void onProgressUpdate(final Object... parsedResponseObj) {
		// Handle the parsed response object.
		for (final Object object : parsedResponseObj) {
			listener.handleResult(object);
		}
	}
}
