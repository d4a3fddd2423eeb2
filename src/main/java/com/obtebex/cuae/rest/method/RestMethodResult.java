package com.obtebex.cuae.rest.method;

/**
 * The outcome of a REST method: HTTP status (-1 when no answer came), a message and the parsed resource.
 */
public class RestMethodResult<T>
{
    private int statusCode;
    private String message;
    private T resource;

    public RestMethodResult(int statusCode, String message, T resource)
    {
        this.statusCode = statusCode;
        this.message = message;
        this.resource = resource;
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    public String getMessage()
    {
        return message;
    }

    public T getResource()
    {
        return resource;
    }

    /**
     * True for a 2xx status.
     */
    public boolean success()
    {
        return statusCode >= 200 && statusCode < 300;
    }
}
