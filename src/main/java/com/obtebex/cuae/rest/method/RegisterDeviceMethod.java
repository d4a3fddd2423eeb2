/*
 * Registers this device with the server by POSTing the device info as JSON to the base URL plus
 * "/devices". It fills the hooks of AbstractRestMethod. buildRequest serializes the DeviceInfo
 * given at construction, and parseResponseBody reads a DeviceResponse from the reply. buildResult
 * reworks a 201 Created result.
 */
package com.obtebex.cuae.rest.method;

import android.content.Context;

import com.obtebex.cuae.analytics.DeviceInfo;
import com.obtebex.cuae.model.DeviceResponse;
import com.obtebex.cuae.model.enums.Method;
import com.obtebex.cuae.rest.Request;
import com.obtebex.cuae.rest.Response;
import com.obtebex.cuae.util.SharedPreferencesUtil;

import org.apache.http.HttpStatus;

import java.io.IOException;
import java.net.URI;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterDeviceMethod extends AbstractRestMethod<DeviceResponse>
{
    @SuppressWarnings("unused")
    public static final String TAG = RegisterDeviceMethod.class.getSimpleName();

    private DeviceInfo info;

    public RegisterDeviceMethod(Context context, SharedPreferencesUtil prefs, DeviceInfo info)
    {
        super(context, prefs);
        setInfo(info);
    }

    @Override
    protected URI getURI()
    {
        return URI.create(getBaseUrl() + "/devices");
    }

    @Override
    protected String getLogTag()
    {
        return TAG;
    }

    @Override
    protected Request buildRequest() throws JSONException, IOException
    {
        // Headers are null, and DefaultRestClient skips its header loop in that case.
        return new Request(Method.POST, getURI(), null, getBody());
    }

    private byte[] getBody() throws JSONException
    {
        JSONObject body = new JSONObject();
        // The body wraps the device JSON under one key, as {"device": {...}}.
        body.put("device", getInfo().toJson());

        return body.toString().getBytes();
    }

    @Override
    protected RestMethodResult<DeviceResponse> buildResult(Response response)
    {
        RestMethodResult<DeviceResponse> methodResult = super.buildResult(response);

        // On 201 the result is rebuilt with the message "Device already registered". It keeps the
        // parsed resource or, when none was parsed, an empty DeviceResponse. Any other status
        // returns the base result unchanged.
        if (response.status == HttpStatus.SC_CREATED)
        {
            DeviceResponse deviceResponse = null;
            if (methodResult.getResource() != null)
            {
                deviceResponse = methodResult.getResource();

            }
            else
            {
                deviceResponse = new DeviceResponse();
            }

            methodResult = new RestMethodResult<DeviceResponse>(response.status,
                    "Device already registered", deviceResponse);
        }
        return methodResult;
    }

    @Override
    protected DeviceResponse parseResponseBody(String body) throws Exception
    {
        return new DeviceResponse(new JSONObject(body));
    }

    private DeviceInfo getInfo()
    {
        return info;
    }

    private void setInfo(DeviceInfo info)
    {
        this.info = info;
    }

}
