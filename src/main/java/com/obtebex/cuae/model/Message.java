package com.obtebex.cuae.model;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message to the user, shown from its appear_at date (ISO-8601) on.
 */
public class Message extends NamedResource
{
    public static final String KEY_APPEAR_AT = "appear_at";

    private String appearAt;

    public Message(JSONObject json) throws JSONException
    {
        super(json);
        setAppearAt(json.getString(KEY_APPEAR_AT));
    }

    @Override
    public ContentValues toContentValues()
    {
        ContentValues values = super.toContentValues();
        values.put(KEY_APPEAR_AT, getAppearAt());
        return values;
    }

    public String getAppearAt()
    {
        return appearAt;
    }

    public void setAppearAt(String appearAt)
    {
        this.appearAt = appearAt;
    }
}
