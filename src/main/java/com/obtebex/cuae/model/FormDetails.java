/*
 * Form details parsed from CMS JSON, keeping only the shared id and name.
 */
package com.obtebex.cuae.model;

import org.json.JSONException;
import org.json.JSONObject;

public class FormDetails extends NamedResource
{
    public FormDetails(JSONObject json) throws JSONException
    {
        super(json);
    }
}
