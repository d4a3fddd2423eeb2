package com.obtebex.cuae.rest.method;

import android.content.Context;
import android.util.Log;

import com.obtebex.cuae.R;
import com.obtebex.cuae.rest.DefaultRestClient;
import com.obtebex.cuae.rest.Request;
import com.obtebex.cuae.rest.Response;
import com.obtebex.cuae.util.SharedPreferencesUtil;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

/**
 * One call to the CMS: builds the request, sends it through DefaultRestClient and turns the response into a
 * RestMethodResult.
 */
public abstract class AbstractRestMethod<T>
{
    private Context context;
    private SharedPreferencesUtil prefs;

    protected AbstractRestMethod(Context context, SharedPreferencesUtil prefs)
    {
        this.context = context;
        this.prefs = prefs;
    }

    protected abstract URI getURI();

    protected abstract String getLogTag();

    protected abstract Request buildRequest() throws JSONException, IOException;

    protected abstract T parseResponseBody(String body) throws Exception;

    /**
     * The CMS base URL, from the cms_base_url string resource.
     */
    protected String getBaseUrl()
    {
        return getContext().getString(R.string.cms_base_url);
    }

    public RestMethodResult<T> execute()
    {
        Request request;
        try
        {
            request = buildRequest();
        }
        catch (JSONException | IOException e)
        {
            Log.e(getLogTag(), "Could not build the request", e);
            return new RestMethodResult<T>(-1, e.getMessage(), null);
        }

        Response response = new DefaultRestClient().execute(request);
        Log.d(getLogTag(), request.getMethod() + " " + request.getRequestUri() + " -> " + response.status);
        return buildResult(response);
    }

    /**
     * A 2xx response with a body is parsed into the resource; any other response keeps a null resource.
     */
    protected RestMethodResult<T> buildResult(Response response)
    {
        T resource = null;
        String message = null;
        String body = new String(response.body, StandardCharsets.UTF_8);

        if (response.status >= 200 && response.status < 300)
        {
            if (body.length() > 0)
            {
                try
                {
                    resource = parseResponseBody(body);
                }
                catch (Exception e)
                {
                    Log.e(getLogTag(), "Could not parse the response", e);
                    message = e.getMessage();
                }
            }
        }
        else
        {
            message = body;
        }

        return new RestMethodResult<T>(response.status, message, resource);
    }

    protected Context getContext()
    {
        return context;
    }

    protected SharedPreferencesUtil getPrefs()
    {
        return prefs;
    }
}
