/*
 * Four image URLs for a special, held in one array indexed like KEYS: phone portrait, phone
 * landscape, tablet portrait and tablet landscape. The same index order is used for JSON, for
 * database columns named with the image_ prefix and for the parcel. That is why the getters read
 * the fixed positions 0 to 3.
 */
package com.obtebex.cuae.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A special's image URLs for phone and tablet, portrait and landscape. Its columns share the special's row,
 * so their names differ from the special's own.
 */
public class ImageUrls implements Parcelable, Resource
{
    /**
     * Order matters, because each getter reads the array slot at the position of its key here.
     */
    private static final String[] KEYS = {"mobile_portrait", "mobile_landscape", "tablet_portrait", "tablet_landscape"};
    private static final String COLUMN_PREFIX = "image_";

    private final String[] urls = new String[KEYS.length];

    public ImageUrls(JSONObject json) throws JSONException
    {
        for (int i = 0; i < KEYS.length; i++)
        {
            // All four keys are required; a missing one throws JSONException.
            urls[i] = json.getString(KEYS[i]);
        }
    }

    public ImageUrls(Cursor c)
    {
        for (int i = 0; i < KEYS.length; i++)
        {
            // For example, the first URL comes from the column image_mobile_portrait. A missing
            // column throws IllegalArgumentException.
            urls[i] = c.getString(c.getColumnIndexOrThrow(COLUMN_PREFIX + KEYS[i]));
        }
    }

    private ImageUrls(Parcel source)
    {
        // Reads into the existing four-slot array, so the parcel must hold the four-entry array
        // that writeToParcel wrote.
        source.readStringArray(urls);
    }

    @Override
    public ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();
        for (int i = 0; i < KEYS.length; i++)
        {
            values.put(COLUMN_PREFIX + KEYS[i], urls[i]);
        }
        return values;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeStringArray(urls);
    }

    public static final Parcelable.Creator<ImageUrls> CREATOR = new Parcelable.Creator<ImageUrls>()
    {
        @Override
        public ImageUrls createFromParcel(Parcel source)
        {
            return new ImageUrls(source);
        }

        @Override
        public ImageUrls[] newArray(int size)
        {
            return new ImageUrls[size];
        }
    };

    public String getMobilePortraitUrl()
    {
        return urls[0];
    }

    public String getMobileLandscapeUrl()
    {
        return urls[1];
    }

    public String getTabletPortraitUrl()
    {
        return urls[2];
    }

    public String getTabletLandscapeUrl()
    {
        return urls[3];
    }
}
