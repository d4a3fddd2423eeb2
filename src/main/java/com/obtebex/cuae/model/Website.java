/*
 * Holds the settings for one website entry: id, name, url, icon url, a display_on value, and three
 * flags for showing navigation, attempting to scale and opening in an external browser. It can be
 * built from JSON, from a Cursor row or from a Parcel, and written back to ContentValues or a
 * Parcel. The flags are booleans in memory and in JSON, 1/0 integers in the database and boxed
 * Boolean values in a Parcel, so each path converts them in its own way.
 */
package com.obtebex.cuae.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Website implements Parcelable, Resource
{
    /**
     * These constants name both JSON keys and database columns; id and name use string literals
     * instead.
     */
    public static final String KEY_URL = "url";

    public static final String KEY_ICON_URL = "icon_url";

    /**
     * The showNavigation field is stored and read under the key show_browser_toolbar.
     */
    public static final String KEY_SHOW_NAVIGATION = "show_browser_toolbar";

    public static final String KEY_DISPLAY_ON = "display_on";

    public static final String KEY_ATTEMPT_SCALE = "attempt_to_scale";

    public static final String KEY_EXTERNAL_BROWSER = "external_browser";

    private String name;

    private String url;

    private String iconUrl;

    private boolean showNavigation;

    private String displayOn;

    private boolean attemptScale;

    private Integer id;

    /**
     * Stays false unless a setter or constructor changes it; the JSON constructor also yields
     * false when external_browser is absent.
     */
    private boolean externalBrowser = false;

    public Website()
    {
        super();
    }

    /**
     * Every column named below must be in the query's projection, or getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    public Website(Cursor cursor)
    {
        this();

        setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        setUrl(cursor.getString(cursor.getColumnIndexOrThrow(KEY_URL)));
        setIconUrl(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ICON_URL)));
        // Stored as 1/0 by toContentValues()
        setShowNavigation(cursor.getInt(cursor
                .getColumnIndexOrThrow(KEY_SHOW_NAVIGATION)) == 1);
        setDisplayOn(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DISPLAY_ON)));
        // Any stored value other than exactly 1, such as 0 or 2, reads back as false.
        setAttemptScale(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ATTEMPT_SCALE)) == 1);
        setExternalBrowser(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_EXTERNAL_BROWSER)) == 1);
    }

    /**
     * Private, so parcels are read only through CREATOR; the read order must match writeToParcel:
     * id, name, url, icon url, show navigation, display on, attempt scale, external browser.
     */
    private Website(Parcel source)
    {
        // Read as a boxed Integer, so a null id written by writeToParcel comes back as null.
        setId((Integer) source.readValue(Integer.class.getClassLoader()));
        setName((String) source.readValue(String.class.getClassLoader()));
        setUrl((String) source.readValue(String.class.getClassLoader()));
        setIconUrl((String) source.readValue(String.class.getClassLoader()));
        // The Boolean from readValue is unboxed by the boolean setter; this works because
        // writeToParcel always writes an autoboxed, non-null boolean in this position.
        setShowNavigation((Boolean) source.readValue(Boolean.class.getClassLoader()));
        setDisplayOn((String) source.readValue(String.class.getClassLoader()));
        setAttemptScale((Boolean) source.readValue(Boolean.class.getClassLoader()));
        setExternalBrowser((Boolean) source.readValue(Boolean.class.getClassLoader()));
    }

    /**
     * id, name, url, icon_url, show_browser_toolbar and display_on are required and throw
     * JSONException when absent, while attempt_to_scale and external_browser use optBoolean and
     * fall back to false.
     */
    public Website(JSONObject json) throws JSONException
    {
        this();

        setId(json.getInt("id"));
        setName(json.getString("name"));
        setUrl(json.getString(KEY_URL));
        setIconUrl(json.getString(KEY_ICON_URL));
        setShowNavigation(json.getBoolean(KEY_SHOW_NAVIGATION));
        setDisplayOn(json.getString(KEY_DISPLAY_ON));
        setAttemptScale(json.optBoolean(KEY_ATTEMPT_SCALE));
        setExternalBrowser(json.optBoolean(KEY_EXTERNAL_BROWSER));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeValue is used for every field so that a null id or null strings are carried as
        // null; the three flags are autoboxed to Boolean.
        dest.writeValue(getId());
        dest.writeValue(getName());
        dest.writeValue(getUrl());
        dest.writeValue(getIconUrl());
        dest.writeValue(shouldShowNavigation());
        dest.writeValue(getDisplayOn());
        dest.writeValue(shouldAttemptScale());
        dest.writeValue(isExternalBrowser());
    }

    public static final Parcelable.Creator<Website> CREATOR = new Parcelable.Creator<Website>()
    {

        @Override
        public Website createFromParcel(Parcel source)
        {
            return new Website(source);
        }

        @Override
        public Website[] newArray(int size)
        {
            return new Website[size];
        }

    };

    /*
     * ----------------------------------------------------------------------
     * region Resource Implementation
     * ----------------------------------------------------------------------
     */

    @Override
    public ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();

        values.put("id", getId());
        values.put("name", getName());
        values.put(KEY_URL, getUrl());
        values.put(KEY_ICON_URL, getIconUrl());
        // Flags are written as 1 or 0 because the Cursor constructor turns each back into a
        // boolean by testing == 1.
        values.put(KEY_SHOW_NAVIGATION, shouldShowNavigation() ? 1 : 0);
        values.put(KEY_DISPLAY_ON, getDisplayOn());
        values.put(KEY_ATTEMPT_SCALE, shouldAttemptScale() ? 1 : 0);
        values.put(KEY_EXTERNAL_BROWSER, isExternalBrowser() ? 1 : 0);

        return values;
    }

    /*
     * ----------------------------------------------------------------------
     * endregion
     * ----------------------------------------------------------------------
     */

    /*
     * ----------------------------------------------------------------------
     * region Getters and setters
     * ----------------------------------------------------------------------
     */

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getIconUrl()
    {
        return iconUrl;
    }

    public void setIconUrl(String icon_url)
    {
        this.iconUrl = icon_url;
    }

    public boolean shouldShowNavigation()
    {
        return showNavigation;
    }

    public void setShowNavigation(boolean showNavigation)
    {
        this.showNavigation = showNavigation;
    }

    public String getDisplayOn()
    {
        return displayOn;
    }

    public void setDisplayOn(String displayOn)
    {
        this.displayOn = displayOn;
    }

    public boolean shouldAttemptScale()
    {
        return attemptScale;
    }

    public void setAttemptScale(boolean attemptScale)
    {
        this.attemptScale = attemptScale;
    }

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    /*
     * ----------------------------------------------------------------------
     * endregion
     * ----------------------------------------------------------------------
     */

    /**
     * Whether or not the website should open in an external Intent
     */
    public boolean isExternalBrowser()
    {
        return externalBrowser;
    }

    public void setExternalBrowser(boolean externalBrowser)
    {
        this.externalBrowser = externalBrowser;
    }

}
