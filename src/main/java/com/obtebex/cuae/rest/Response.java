package com.obtebex.cuae.rest;

import java.util.List;
import java.util.Map;

/**
 * An HTTP response. A failed call gives status -1 (or 408 on a time-out), no headers and an empty body.
 */
public class Response
{
    public final int status;
    public final Map<String, List<String>> headers;
    public final byte[] body;

    public Response(int status, Map<String, List<String>> headers, byte[] body)
    {
        this.status = status;
        this.headers = headers;
        this.body = body;
    }
}
