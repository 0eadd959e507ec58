/*
 * Turns the JSON reply of a login request into a LoginData. The result is either a valid session,
 * with user id, session id, pass key, token, token timestamp and country code, or an invalid one
 * carrying a SessionObject.Error. fromJson picks the branch from the "success" flag. On failure it
 * gathers the error code, presentation, decoded url, token and one or more messages.
 */
package com.valvoria.common.services.music;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a collection of various data which account a "login" session and
 * is able to parse a JSON response to provide all of the
 * various elements from the response.<br>
 */
public class LoginData extends SessionObject {
	/**
	 * The user id of the user.
	 */
	public final String userId;
	/**
	 * The id of the session.
	 */
	public final String sessionId;
	/**
	 * The encryption pass key.
	 */
	public final String encryptionPassKey;
	/**
	 * The token of the session.
	 */
	public final String token;
	/**
	 * The timestamp of the token.
	 */
	public final int tokenTimestamp;
	/**
	 * The ISO country code of the user.
	 */
	public final String isoCountryCode;

	/**
	 * Initializes an invalid {@link LoginData} object.
	 */
	public LoginData(com.valvoria.common.services.music.SessionObject.Error error) {
		// The error form leaves every session field null and sets the timestamp to -1.
		super(error);
		userId = null;
		sessionId = null;
		encryptionPassKey = null;
		token = null;
		tokenTimestamp = -1;
		isoCountryCode = null;
	}

	public LoginData(
			final String userID,
			final String sessionID,
			final String passKey,
			final String token,
			final int timestamp,
			final String countryCode) {
		// This is the success form; fromJson uses it only when both a user id and a non-empty
		// session id are present.
		super(true);
		userId = userID;
		sessionId = sessionID;
		encryptionPassKey = passKey;
		this.token = token;
		tokenTimestamp = timestamp;
		isoCountryCode = countryCode;
	}

	/**
	 * Provides a way to parse a response JSON object and instantiate a new
	 * {@link LoginData} object to handle it.
	 * 
	 * @param json
	 *            The JSON source object whose data will be acquired in order to
	 *            instantiate the parsed {@link LoginData}.
	 * @return The new {@link LoginData}
	 */
	public static LoginData fromJson(final org.json.JSONObject json) {
		LoginData retVal = null;
		if (json.optBoolean("success", false)) {
			// Success state and data.
			final String userId = json.optString("user_id", null);
			// A missing value becomes "(null)", and replace turns it into an empty string. replace
			// also strips that text from inside a real value, so "ab(null)" becomes "ab".
			final String sessionId = json.optString("session_id", "(null)").replace("(null)", "");
			final String encryptionPassKey = json.optString("encryption_pass_key", "(null)").replace("(null)", "");
			final String token = json.optString("token", "(null)").replace("(null)", "");
			// A missing or non-numeric timestamp becomes 0.
			final int tokenTimestamp = json.optInt("token_timestamp");
			final String isoCountryCode = json.optString("iso_country_code", null);
			// A success reply without a user id, or with an empty session id, is turned into an
			// error object whose fields are all null.
			if (userId == null || sessionId == null || sessionId.length() == 0) {
				retVal = new LoginData(
						new SessionObject.Error(
								null,
								null,
								null,
								null,
								null,
								null
								));
			} else {
				retVal = new LoginData(
						userId,
						sessionId,
						encryptionPassKey,
						token,
						tokenTimestamp,
						isoCountryCode);
			}

		} else {
			// It was an error
			final String code = json.optString("error_code", null);
			final String presentation = json.optString("presentation", null);
			// The url falls back to an empty string, so the decode always runs. The one-argument
			// decode uses the platform default charset and turns + into spaces.
			String url = json.optString("url", "");
			if (url != null) {
				url = URLDecoder.decode(url);
			}
			final String token = json.optString("token", null);

			final String[] errorMessage;
			final JSONArray error_data_json = json.optJSONArray("error_message");
			// error_message may be an array or a single string. Array entries that getString
			// rejects become null, and a missing key gives a one-element array holding null.
			if (error_data_json != null) {
				errorMessage = new String[error_data_json.length()];
				for (int i = 0; i < error_data_json.length(); i++) {
					try {
						errorMessage[i] = error_data_json.getString(i);
					} catch (final JSONException e) {
						errorMessage[i] = null;
					}
				}
			} else {
				// error_message is singular string, not an array
				errorMessage = new String[] { json.optString("error_message", null) };
			}

			// Build the error object from the data extracted from the JSON object.
			retVal = new LoginData(
					new com.valvoria.common.services.music.SessionObject.Error(
							code,
							presentation,
							url,
							token,
							errorMessage));

		}
		return retVal;
	}
}
