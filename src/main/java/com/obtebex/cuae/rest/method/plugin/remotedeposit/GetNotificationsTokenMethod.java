package com.obtebex.cuae.rest.method.plugin.remotedeposit;

import android.content.Context;

import com.obtebex.cuae.model.cachet.UserCredentials;
import com.obtebex.cuae.model.enums.Method;
import com.obtebex.cuae.model.remotedeposit.NotificationsToken;
import com.obtebex.cuae.rest.Request;
import com.obtebex.cuae.rest.method.AbstractRestMethod;
import com.obtebex.cuae.util.SharedPreferencesUtil;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs the remote-deposit credentials to {baseUrl}/rdc/notifications/token for a notifications token.
 */
public class GetNotificationsTokenMethod extends AbstractRestMethod<NotificationsToken>
{
    public static final String TAG = GetNotificationsTokenMethod.class.getSimpleName();

    private UserCredentials userCredentials;

    public GetNotificationsTokenMethod(Context context, SharedPreferencesUtil prefs, UserCredentials userCredentials)
    {
        super(context, prefs);
        this.userCredentials = userCredentials;
    }

    @Override
    protected URI getURI()
    {
        return URI.create(getBaseUrl() + "/rdc/notifications/token");
    }

    @Override
    protected String getLogTag()
    {
        return TAG;
    }

    @Override
    protected Request buildRequest() throws JSONException
    {
        JSONObject body = new JSONObject();
        body.put("rdc_username", userCredentials.getUsername());
        body.put("password", userCredentials.getPassword());
        return new Request(Method.POST, getURI(), null, body.toString().getBytes());
    }

    @Override
    protected NotificationsToken parseResponseBody(String body) throws Exception
    {
        return new NotificationsToken(new JSONObject(body));
    }
}
