/*
 * A media item parsed from CMS JSON with only the shared id and name.
 */
package com.obtebex.cuae.model;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaItem extends NamedResource
{
    public MediaItem(JSONObject json) throws JSONException
    {
        super(json);
    }
}
