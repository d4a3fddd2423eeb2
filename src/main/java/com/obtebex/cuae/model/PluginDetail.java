/*
 * A plugin entry together with the device type it is shown on, moving between manifest JSON and
 * the plugins table of CreditUnionDbHelper. DisplayOn is stored by its id string and turned back
 * into a DisplayOn with DisplayOn.fromId.
 */
package com.obtebex.cuae.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.obtebex.cuae.model.enums.DisplayOn;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plugin of the manifest and the device type it is shown on. A row of the plugins table.
 */
public class PluginDetail extends NamedResource
{
    public static final String KEY_DISPLAY_ON = "display_on";

    private DisplayOn displayOn;

    public PluginDetail(JSONObject json) throws JSONException
    {
        super(json);
        setDisplayOn(DisplayOn.fromId(json.getString(KEY_DISPLAY_ON)));
    }

    public PluginDetail(Cursor cursor)
    {
        super(cursor);
        setDisplayOn(DisplayOn.fromId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DISPLAY_ON))));
    }

    @Override
    public ContentValues toContentValues()
    {
        ContentValues values = super.toContentValues();
        // Adds display_on to the id and name columns from super. A null displayOn throws
        // NullPointerException here.
        values.put(KEY_DISPLAY_ON, getDisplayOn().getId());
        return values;
    }

    public DisplayOn getDisplayOn()
    {
        return displayOn;
    }

    public void setDisplayOn(DisplayOn displayOn)
    {
        this.displayOn = displayOn;
    }
}
