/*
 * A media center category parsed from CMS JSON with only the shared id and name.
 */
package com.obtebex.cuae.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaCenterCategory extends NamedResource
{
    public MediaCenterCategory(JSONObject json) throws JSONException
    {
        super(json);
    }
}
