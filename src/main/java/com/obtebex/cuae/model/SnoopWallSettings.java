/*
 * Holds five on/off detection and cleanup switches. They are read from JSON booleans or from a
 * database row that stores each switch as an integer, and are written back as 1 or 0 columns.
 */
package com.obtebex.cuae.model;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

public class SnoopWallSettings implements Resource {

	/**
	 * These Boolean fields stay null until set. toContentValues unboxes all five, so each must be
	 * set first or it throws NullPointerException.
	 */
	private Boolean rootEnabled;
	private Boolean accessibilityEnabled;
	private Boolean keyboardEnabled;
	private Boolean adbEnabled;
	private Boolean killBackgroundEnabled;

	public SnoopWallSettings() {}

	/**
	 * JSON key names differ from the database column names. All five keys are required and must
	 * hold booleans, otherwise JSONException is thrown.
	 */
	public SnoopWallSettings(JSONObject json) throws JSONException {
		setRootEnabled(json.getBoolean("detect_rooted"));
		setAccessibilityEnabled(json.getBoolean("detect_accessibility_services"));
		setKillBackgroundEnabled(json.getBoolean("kill_background_processes"));
		setAdbEnabled(json.getBoolean("detect_adb_connection"));
		setKeyboardEnabled(json.getBoolean("detect_alternate_keyboards"));
	}

	/**
	 * Only a stored value of exactly 1 reads as true, so 0 and 2 both give false.
	 */
	public SnoopWallSettings(Cursor c) {
		setRootEnabled(c.getInt(c.getColumnIndexOrThrow("root")) == 1);
		setAccessibilityEnabled(c.getInt(c.getColumnIndexOrThrow("accessibility")) == 1);
		setKeyboardEnabled(c.getInt(c.getColumnIndexOrThrow("keyboard")) == 1);
		setAdbEnabled(c.getInt(c.getColumnIndexOrThrow("adb")) == 1);
		setKillBackgroundEnabled(c.getInt(c.getColumnIndexOrThrow("kill_background")) == 1);
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("root", getRootEnabled() ? 1 : 0);
		values.put("accessibility", getAccessibilityEnabled() ? 1 : 0);
		values.put("adb", getAdbEnabled() ? 1 : 0);
		values.put("keyboard", getKeyboardEnabled() ? 1 : 0);
		values.put("kill_background", getKillBackgroundEnabled() ? 1 : 0);
		return values;
	}

	public Boolean getRootEnabled() {
		return rootEnabled;
	}

	public void setRootEnabled(Boolean enabled) {
		this.rootEnabled = enabled;
	}

	public Boolean getAccessibilityEnabled() {
		return accessibilityEnabled;
	}

	public void setAccessibilityEnabled(Boolean enabled) {
		this.accessibilityEnabled = enabled;
	}

	public Boolean getKillBackgroundEnabled() {
		return killBackgroundEnabled;
	}

	public void setKillBackgroundEnabled(Boolean enabled) {
		this.killBackgroundEnabled = enabled;
	}

	public Boolean getAdbEnabled() {
		return adbEnabled;
	}

	public void setAdbEnabled(Boolean adbEnabled) {
		this.adbEnabled = adbEnabled;
	}

	public Boolean getKeyboardEnabled() {
		return keyboardEnabled;
	}

	public void setKeyboardEnabled(Boolean keyboardEnabled) {
		this.keyboardEnabled = keyboardEnabled;
	}

}
