/*
 * Wraps the message string of a security request reply, built directly or from the message key of
 * a JSON object.
 */
package com.obtebex.cuae.model;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityRequestResponse implements Resource {
	public static final String TAG = SecurityRequestResponse.class.getSimpleName();
	
	public static final String KEY_MESSAGE = "message";
	
	private String message;
	
	public SecurityRequestResponse() {
		
	}
	
	public SecurityRequestResponse(String message) {
		setMessage(message);
	}
	
	public SecurityRequestResponse(JSONObject json) throws JSONException {
		setMessage(json.getString(KEY_MESSAGE));
	}
	
	@Override
	public ContentValues toContentValues() {
		// Returns null rather than a row, so this reply has no stored form and must not be handed
		// on for insertion.
		return null;
	}
	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
