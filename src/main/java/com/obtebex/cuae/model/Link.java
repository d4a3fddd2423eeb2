/*
 * A link parsed from CMS JSON with just the shared id and name.
 */
package com.obtebex.cuae.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Link extends NamedResource
{
    public Link(JSONObject json) throws JSONException
    {
        super(json);
    }
}
