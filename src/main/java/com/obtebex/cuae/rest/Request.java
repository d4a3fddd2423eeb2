package com.obtebex.cuae.rest;

import com.obtebex.cuae.model.enums.Method;

import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * An HTTP request: method, URI, headers (may be null) and body (may be null).
 */
public class Request
{
    private Method method;
    private URI requestUri;
    private Map<String, List<String>> headers;
    private byte[] body;

    public Request(Method method, URI requestUri, Map<String, List<String>> headers, byte[] body)
    {
        this.method = method;
        this.requestUri = requestUri;
        this.headers = headers;
        this.body = body;
    }

    public Method getMethod()
    {
        return method;
    }

    public URI getRequestUri()
    {
        return requestUri;
    }

    public Map<String, List<String>> getHeaders()
    {
        return headers;
    }

    public byte[] getBody()
    {
        return body;
    }
}
