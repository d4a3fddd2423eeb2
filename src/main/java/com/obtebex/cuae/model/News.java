/*
 * A news item parsed from CMS JSON with just the shared id and name.
 */
package com.obtebex.cuae.model;

import org.json.JSONException;
import org.json.JSONObject;

public class News extends NamedResource
{
    public News(JSONObject json) throws JSONException
    {
        super(json);
    }
}
