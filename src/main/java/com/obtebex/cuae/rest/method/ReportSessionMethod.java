package com.obtebex.cuae.rest.method;

import android.content.Context;

import com.obtebex.cuae.analytics.DeviceInfo;
import com.obtebex.cuae.model.VoidResource;
import com.obtebex.cuae.model.enums.Method;
import com.obtebex.cuae.rest.Request;
import com.obtebex.cuae.util.SharedPreferencesUtil;

import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs one session, with the device description, to {baseUrl}/sessions, wrapped as {"session": ...}.
 */
public class ReportSessionMethod extends AbstractRestMethod<VoidResource>
{
    public static final String TAG = ReportSessionMethod.class.getSimpleName();

    private DeviceInfo info;

    public ReportSessionMethod(Context context, SharedPreferencesUtil prefs, DeviceInfo info)
    {
        super(context, prefs);
        this.info = info;
    }

    @Override
    protected URI getURI()
    {
        return URI.create(getBaseUrl() + "/sessions");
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
        body.put("session", info.toJson());
        return new Request(Method.POST, getURI(), null, body.toString().getBytes());
    }

    @Override
    protected VoidResource parseResponseBody(String body)
    {
        return new VoidResource();
    }
}
