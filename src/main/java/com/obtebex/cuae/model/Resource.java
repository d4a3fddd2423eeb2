/*
 * Contract for models that convert themselves into a ContentValues row for storage.
 */
package com.obtebex.cuae.model;

import android.content.ContentValues;

public interface Resource {
	public static final String KEY_ID = "id";
	public static final String KEY_NAME = "name";

	public ContentValues toContentValues();
}
