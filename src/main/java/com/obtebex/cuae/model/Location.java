/*
 * A location parsed from CMS JSON with just the shared id and name.
 */
package com.obtebex.cuae.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Location extends NamedResource
{
    public Location(JSONObject json) throws JSONException
    {
        super(json);
    }
}
