/*
 * A location option parsed from CMS JSON with just the shared id and name.
 */
package com.obtebex.cuae.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationOption extends NamedResource
{
    public LocationOption(JSONObject json) throws JSONException
    {
        super(json);
    }
}
