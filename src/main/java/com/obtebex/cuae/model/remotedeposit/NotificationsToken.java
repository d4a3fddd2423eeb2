package com.obtebex.cuae.model.remotedeposit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The token the CMS hands out for the remote-deposit notification calls.
 */
public class NotificationsToken
{
    private static final String KEY_TOKEN = "token";

    private String token;

    public NotificationsToken(String token)
    {
        this.token = token;
    }

    public NotificationsToken(JSONObject json) throws JSONException
    {
        this(json.getString(KEY_TOKEN));
    }

    public String getToken()
    {
        return token;
    }
}
