/*
 * A message parsed from CMS JSON, keeping its id and name and its appear_at value as an unparsed
 * string.
 */
package com.obtebex.cuae.model;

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
        // appear_at is required; a missing key throws JSONException.
        setAppearAt(json.getString(KEY_APPEAR_AT));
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
