/*
 * A custom screen parsed from CMS JSON, keeping only the shared id and name.
 */
package com.obtebex.cuae.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomScreen extends NamedResource
{
    public CustomScreen(JSONObject json) throws JSONException
    {
        super(json);
    }
}
