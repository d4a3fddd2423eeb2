/*
 * Sends a PUT to the base URL plus "/rdc/notifications" that links a push id to a remote-deposit
 * user. The JSON body pairs the username from the UserCredentials, the token from the
 * NotificationsToken and the push id given at construction. The reply body is not parsed, so the
 * result carries no NotificationsSettings.
 */
package com.obtebex.cuae.rest.method.plugin.remotedeposit;

import android.content.Context;

import com.obtebex.cuae.model.cachet.UserCredentials;
import com.obtebex.cuae.model.enums.Method;
import com.obtebex.cuae.model.remotedeposit.NotificationsSettings;
import com.obtebex.cuae.model.remotedeposit.NotificationsToken;
import com.obtebex.cuae.rest.Request;
import com.obtebex.cuae.rest.method.AbstractRestMethod;
import com.obtebex.cuae.util.SharedPreferencesUtil;

import java.io.IOException;
import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

public class PutNotificationsSettingsMethod extends AbstractRestMethod<NotificationsSettings>
{
    @SuppressWarnings("unused")
    public static final String TAG = PutNotificationsSettingsMethod.class.getSimpleName();

    private static final String DEVICE_SETTINGS_METHOD = "/rdc/notifications";

    private static final String KEY_USERNAME = "rdc_username";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_DEVICE_ID = "push_token";

    private URI uri;
    private NotificationsToken token;
    private UserCredentials userCredentials;
    private String apid;

    public PutNotificationsSettingsMethod(Context context, SharedPreferencesUtil prefs, NotificationsToken token,
            UserCredentials userCredentials, String apid)
    {
        super(context, prefs);

        this.token = token;
        this.userCredentials = userCredentials;
        this.apid = apid;
    }

    @Override
    protected URI getURI()
    {
        // The URI is built once per instance and then reused, so a base URL change after the first
        // call does not affect this method.
        if (uri == null)
        {
            uri = URI.create(getBaseUrl() + DEVICE_SETTINGS_METHOD);
        }

        return uri;
    }

    @Override
    protected String getLogTag()
    {
        return TAG;
    }

    @Override
    protected Request buildRequest() throws JSONException, IOException
    {
        return new Request(Method.PUT, getURI(), null, buildBody());
    }

    @Override
    protected NotificationsSettings parseResponseBody(String body) throws Exception
    {
        // Returns null whatever the reply contains.
        return null;
    }

    private byte[] buildBody() throws JSONException
    {
        JSONObject body = new JSONObject();
        body.put(KEY_USERNAME, userCredentials.getUsername());
        body.put(KEY_TOKEN, token.getToken());
        // org.json's put removes a key whose value is null, so a null apid leaves "push_token" out
        // of the body.
        body.put(KEY_DEVICE_ID, apid);

        return body.toString().getBytes();
    }
}
