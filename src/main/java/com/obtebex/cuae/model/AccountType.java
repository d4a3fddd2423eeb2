/*
 * An account type read from CMS JSON; only the shared id and name are kept.
 */
package com.obtebex.cuae.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountType extends NamedResource
{
    public AccountType(JSONObject json) throws JSONException
    {
        super(json);
    }
}
