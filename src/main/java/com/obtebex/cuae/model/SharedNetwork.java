/*
 * Describes a social network entry with a server id, a name, a link and an icon link. It is loaded
 * from JSON or a cursor and written back as a content-values row. The cursor columns and
 * content-values keys reuse the JSON key names, so a stored row reads back through the Cursor
 * constructor. As a social adapter item, it exposes the name, link and icon link through the
 * overridden getters.
 */
package com.obtebex.cuae.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.obtebex.cuae.adapter.SocialAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedNetwork implements SocialAdapter.SocialItem, Resource {

	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_URL = "url";
	private static final String KEY_ICON_URL = "icon_url";

	/** This maps to the server side ids. */
	private int id;
	private String name;
	private String url;
	private String iconUrl;

	public SharedNetwork() {}

	public SharedNetwork(int id, String name, String url, String iconUrl) {
		setId(id);
		setName(name);
		setUrl(url);
		setIconUrl(iconUrl);
	}

	public SharedNetwork(JSONObject json) throws JSONException {
		setId(json.getInt(KEY_ID));
		setName(json.getString(KEY_NAME));
		setUrl(json.getString(KEY_URL));
		// The icon link is optional: optString yields an empty string when the key is absent,
		// whereas a missing id, name or url throws JSONException.
		setIconUrl(json.optString(KEY_ICON_URL));
	}

	public SharedNetwork(Cursor c) {
		setId(c.getInt(c.getColumnIndexOrThrow(KEY_ID)));
		setName(c.getString(c.getColumnIndexOrThrow(KEY_NAME)));
		setUrl(c.getString(c.getColumnIndexOrThrow(KEY_URL)));
		setIconUrl(c.getString(c.getColumnIndexOrThrow(KEY_ICON_URL)));
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put(KEY_ID, getId());
		values.put(KEY_NAME, getName());
		values.put(KEY_URL, getUrl());
		values.put(KEY_ICON_URL, getIconUrl());
		return values;
	}

	@Override
	public boolean equals(Object object) {
		boolean equal = false;
		if (super.equals(object)) {
			equal = true;
		} else if (!(object instanceof SharedNetwork)) {
			// null or another class, not equal
		} else if (!(getId() == ((SharedNetwork) object).getId())) {
			// ids differ, not equal
		} else {
			if (getName() == null && (((SharedNetwork) object).getName() != null)) {
				equal = false;
			} else if (getName() != null && !getName().equals(((SharedNetwork) object).getName())) {
				equal = false;
			} else if (getUrl() == null && ((SharedNetwork) object).getUrl() != null) {
				equal = false;
			} else if (getUrl() != null && !getUrl().equals(((SharedNetwork) object).getUrl())) {
				equal = false;
			} else if (getIconUrl() == null && ((SharedNetwork) object).getIconUrl() != null) {
				equal = false;
			} else if (getIconUrl() != null && !getIconUrl().equals(((SharedNetwork) object).getIconUrl())) {
				equal = false;
			} else {
				equal = true;
			}
		}
		return equal;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	@Override
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
