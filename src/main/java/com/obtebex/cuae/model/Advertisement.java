/*
 * An advertisement holding just an id and a name, built either from CMS JSON or from a database
 * row.
 */
package com.obtebex.cuae.model;

import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

public class Advertisement extends NamedResource
{
    public Advertisement(JSONObject json) throws JSONException
    {
        super(json);
    }

    public Advertisement(Cursor cursor)
    {
        super(cursor);
    }
}
