package com.obtebex.cuae.rest.method.plugin.remotedeposit;

import android.content.Context;
import android.net.Uri;

import com.obtebex.cuae.model.cachet.UserCredentials;
import com.obtebex.cuae.model.enums.Method;
import com.obtebex.cuae.model.remotedeposit.NotificationsSettings;
import com.obtebex.cuae.model.remotedeposit.NotificationsToken;
import com.obtebex.cuae.rest.Request;
import com.obtebex.cuae.rest.method.AbstractRestMethod;
import com.obtebex.cuae.util.SharedPreferencesUtil;

import java.net.URI;

import org.json.JSONObject;

/**
 * GETs {baseUrl}/rdc/notifications for the remote-deposit username and notifications token. Also the base
 * of DeleteNotificationsSettingsMethod, which sends the same query with DELETE.
 */
public class GetNotificationsSettingsMethod extends AbstractRestMethod<NotificationsSettings>
{
    public static final String TAG = GetNotificationsSettingsMethod.class.getSimpleName();

    private NotificationsToken token;
    private UserCredentials userCredentials;

    public GetNotificationsSettingsMethod(Context context, SharedPreferencesUtil prefs, NotificationsToken token,
            UserCredentials userCredentials)
    {
        super(context, prefs);
        this.token = token;
        this.userCredentials = userCredentials;
    }

    @Override
    protected URI getURI()
    {
        return URI.create(Uri.parse(getBaseUrl() + "/rdc/notifications").buildUpon()
                .appendQueryParameter("rdc_username", userCredentials.getUsername())
                .appendQueryParameter("token", token.getToken())
                .build().toString());
    }

    @Override
    protected String getLogTag()
    {
        return TAG;
    }

    @Override
    protected Request buildRequest()
    {
        return new Request(Method.GET, getURI(), null, null);
    }

    @Override
    protected NotificationsSettings parseResponseBody(String body) throws Exception
    {
        return new NotificationsSettings(new JSONObject(body));
    }
}
