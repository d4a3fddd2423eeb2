package com.obtebex.cuae.rest.method;

import android.content.Context;

import com.obtebex.cuae.model.UserData;
import com.obtebex.cuae.model.VoidResource;
import com.obtebex.cuae.model.enums.Method;
import com.obtebex.cuae.rest.Request;
import com.obtebex.cuae.util.SharedPreferencesUtil;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs the user's data, with the stored UAID, to {baseUrl}/user_data, wrapped as {"user_data": ...}.
 */
public class SubmitUserDataMethod extends AbstractRestMethod<VoidResource>
{
    public static final String TAG = SubmitUserDataMethod.class.getSimpleName();

    private UserData userData;

    public SubmitUserDataMethod(Context context, SharedPreferencesUtil prefs, UserData userData)
    {
        super(context, prefs);
        this.userData = userData;
    }

    @Override
    protected URI getURI()
    {
        return URI.create(getBaseUrl() + "/user_data");
    }

    @Override
    protected String getLogTag()
    {
        return TAG;
    }

    @Override
    protected Request buildRequest() throws JSONException
    {
        JSONObject data = new JSONObject();
        data.put("first_name", userData.getFirstName());
        data.put("last_name", userData.getLastName());
        data.put("email_address", userData.getEmailAddress());
        data.put("uaid", getPrefs().getUaid());

        JSONObject body = new JSONObject();
        body.put("user_data", data);
        return new Request(Method.POST, getURI(), null, body.toString().getBytes());
    }

    @Override
    protected VoidResource parseResponseBody(String body)
    {
        return new VoidResource();
    }
}
