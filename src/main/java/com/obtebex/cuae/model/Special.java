/*
 * Models an item with a CMS id, a name, a link, a display duration in seconds, image links and an
 * image scaling mode. It moves between JSON, a database cursor, a content-values row and a Parcel.
 * The image links live in an ImageUrls object whose own columns are merged into the same row and
 * read back from the same cursor. getImageUrl and hasImageUrls choose which of four image links
 * apply by screen orientation and the is_tablet resource.
 */
package com.obtebex.cuae.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView.ScaleType;

import com.obtebex.cuae.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Special implements Parcelable, Resource {

	public static final String	KEY_ID				= "id";
	public static final String	KEY_NAME			= "name";
	public static final String	KEY_URL				= "url";
	public static final String	KEY_IMAGE_URLS		= "image_urls";
	public static final String	KEY_DISPLAY_SECONDS	= "display_seconds";
	public static final String	KEY_SCALING_MODE	= "scaling_mode";

	public static final String	SCALING_MODE_PRESERVE	= "preserve";
	public static final String	SCALING_MODE_STRETCH	= "stretch";

	private String		name;
	private String		url;
	private Integer		cmsId;
	/**
	 * Defaults to FIT_CENTER, which is kept when JSON gives no recognised scaling mode.
	 */
	private ScaleType	scaleType	= ScaleType.FIT_CENTER;
	private Integer		displayInSeconds;
	private ImageUrls	imageUrls;

	public Special() {
	}

	/**
	 * The scale type is stored as its enum ordinal and read back by indexing values(), so the
	 * ScaleType order must stay stable. For example, a stored 1 maps back to FIT_XY.
	 */
	public Special(Cursor c) {
		setCmsId(c.getInt(c.getColumnIndexOrThrow("cms_id")));
		setName(c.getString(c.getColumnIndexOrThrow("name")));
		setUrl(c.getString(c.getColumnIndexOrThrow("url")));
		setDisplayInSeconds(c.getInt(c.getColumnIndexOrThrow("display_seconds")));
		setImageUrls(new ImageUrls(c));
		setScaleType(ScaleType.values()[c.getInt(c.getColumnIndexOrThrow("scale_type"))]);
	}

	public Special(JSONObject json) throws JSONException {
		setCmsId(json.getInt(KEY_ID));
		setName(json.getString(KEY_NAME));
		setDisplayInSeconds(json.getInt(KEY_DISPLAY_SECONDS));
		setImageUrls(new ImageUrls(json.getJSONObject(KEY_IMAGE_URLS)));
		setUrl(json.getString(KEY_URL));

		// isNull is true both for an absent key and for an explicit null, so either case, and any
		// string other than preserve or stretch, keeps the FIT_CENTER default.
		if (!json.isNull(KEY_SCALING_MODE)) {
			String scaleMode = json.getString(KEY_SCALING_MODE);
			if (scaleMode.equals(SCALING_MODE_PRESERVE)) {
				setScaleType(ScaleType.FIT_CENTER);
			} else if (scaleMode.equals(SCALING_MODE_STRETCH)) {
				setScaleType(ScaleType.FIT_XY);
			}
		}
	}

	/**
	 * Reads values in exactly the order writeToParcel writes them; a mismatch would cast a value
	 * into the wrong field.
	 */
	private Special(Parcel in) {
		setCmsId((Integer) in.readValue(Integer.class.getClassLoader()));
		setName((String) in.readValue(String.class.getClassLoader()));
		setUrl((String) in.readValue(String.class.getClassLoader()));
		setImageUrls((ImageUrls) in.readValue(ImageUrls.class.getClassLoader()));
		setDisplayInSeconds((Integer) in.readValue(Integer.class.getClassLoader()));
		setScaleType((ScaleType) in.readValue(ScaleType.class.getClassLoader()));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(getCmsId());
		dest.writeValue(getName());
		dest.writeValue(getUrl());
		dest.writeValue(getImageUrls());
		dest.writeValue(getDisplayInSeconds());
		dest.writeValue(getScaleType());
	}

	@Override
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("cms_id", getCmsId());
		values.put("name", getName());
		values.put("url", getUrl());
		values.put("display_seconds", getDisplayInSeconds());
		// Both scaleType and imageUrls must be non-null here. The ImageUrls columns are merged
		// into this same row.
		values.put("scale_type", getScaleType().ordinal());
		values.putAll(getImageUrls().toContentValues());
		return values;
	}

	public ScaleType getScaleType() {
		return scaleType;
	}

	public void setScaleType(ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getDisplayInSeconds() {
		return displayInSeconds;
	}

	public void setDisplayInSeconds(Integer displayInSeconds) {
		this.displayInSeconds = displayInSeconds;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public ImageUrls getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(ImageUrls urls) {
		this.imageUrls = urls;
	}

	public Integer getCmsId() {
		return cmsId;
	}

	public void setCmsId(Integer cmsId) {
		this.cmsId = cmsId;
	}

	public static final Parcelable.Creator<Special> CREATOR = new Parcelable.Creator<Special>() {
		@Override
		public Special createFromParcel(Parcel parcel) {
			return new Special(parcel);
		}

		@Override
		public Special[] newArray(int size) {
			return new Special[size];
		}
	};

	public String getImageUrl(Context context) {
		// Any orientation other than portrait, including undefined, uses the landscape links. For
		// example, a phone held sideways gets the mobile landscape link.
		boolean isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
		String imageUrl = null;

		if (isPortrait) {
			if (isTablet) {
				imageUrl = getImageUrls().getTabletPortraitUrl();
			} else {
				imageUrl = getImageUrls().getMobilePortraitUrl();
			}
		} else {
			if (isTablet) {
				imageUrl = getImageUrls().getTabletLandscapeUrl();
			} else {
				imageUrl = getImageUrls().getMobileLandscapeUrl();
			}
		}

		return imageUrl;
	}

	public boolean hasImageUrls(Context context) {
		boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
		// Checks only the two links for the current device class and treats an empty link as
		// absent. A null link would throw NullPointerException on equals.
		return  isTablet
				? !getImageUrls().getTabletLandscapeUrl().equals("") && !getImageUrls().getTabletPortraitUrl().equals("")
						: !getImageUrls().getMobileLandscapeUrl().equals("") && !getImageUrls().getMobilePortraitUrl().equals("");
	}
}
