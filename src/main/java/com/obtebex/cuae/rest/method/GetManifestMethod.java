package com.obtebex.cuae.rest.method;

import android.content.Context;

import com.obtebex.cuae.model.Manifest;
import com.obtebex.cuae.model.enums.Method;
import com.obtebex.cuae.rest.Request;
import com.obtebex.cuae.util.DeviceUtil;
import com.obtebex.cuae.util.SharedPreferencesUtil;

import java.net.URI;

import org.json.JSONObject;

/**
 * GETs {baseUrl}/manifest; the plugins kept are those for this device type.
 */
public class GetManifestMethod extends AbstractRestMethod<Manifest>
{
    public static final String TAG = GetManifestMethod.class.getSimpleName();

    public GetManifestMethod(Context context, SharedPreferencesUtil prefs)
    {
        super(context, prefs);
    }

    @Override
    protected URI getURI()
    {
        return URI.create(getBaseUrl() + "/manifest");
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
    protected Manifest parseResponseBody(String body) throws Exception
    {
        return new Manifest(new JSONObject(body), DeviceUtil.isTablet(getContext().getResources()));
    }
}
