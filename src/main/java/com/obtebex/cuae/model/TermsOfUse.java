/*
 * Holds the terms-of-use body text, read from the term key of JSON or the body column of a cursor,
 * and written back as a single body column.
 */
package com.obtebex.cuae.model;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

public class TermsOfUse implements Resource {

	private static final String KEY_TERM = "term";

	private String body;

	public TermsOfUse() {}

	public TermsOfUse(JSONObject json) throws JSONException {
		setBody(json.getString(KEY_TERM));
	}

	/**
	 * Assigns the field directly, which matches setBody because that setter only stores the value.
	 */
	public TermsOfUse(String body) {
		this.body = body;
	}

	public TermsOfUse(Cursor c) {
		setBody(c.getString(c.getColumnIndexOrThrow("body")));
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("body", getBody());
		return values;
	}

}
