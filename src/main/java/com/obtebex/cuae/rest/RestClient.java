package com.obtebex.cuae.rest;

/**
 * Sends a Request and returns the server's Response.
 */
public interface RestClient
{
    Response execute(Request request);
}
