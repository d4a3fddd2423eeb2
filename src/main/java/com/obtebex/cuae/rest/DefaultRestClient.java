/*
 * Sends one Request through HttpURLConnection and turns the reply into a Response holding the
 * status, header fields and body bytes. execute installs the authenticator and timeouts, copies
 * the request headers, applies the method and writes any body, then reads the status code and
 * content before the finally block disconnects. A socket timeout or other IOException is caught
 * and yields an empty Response with status 408 or -1 instead of an exception. Subclasses can
 * replace the authenticator by overriding setAuthenticator.
 */
package com.obtebex.cuae.rest;

import android.util.Log;

import com.obtebex.cuae.model.enums.Method;
import com.obtebex.cuae.util.UrlConnectionUtil;

import org.apache.http.HttpStatus;

import java.io.IOException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.PasswordAuthentication;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

public class DefaultRestClient implements RestClient
{
    private static final String TAG = DefaultRestClient.class.getSimpleName();

    /**
     * Timeouts are in milliseconds: 20 s to connect and 40 s between reads.
     */
    private static final int CONNECT_TIMEOUT = 20 * 1000;
    private static final int READ_TIMEOUT = 40 * 1000;

    @Override
    public Response execute(Request request)
    {
        HttpURLConnection connection = null;

        // Stays -1 when an IOException other than a timeout happens before getResponseCode
        // returns, so the caller gets status -1 with an empty body.
        int statusCode = -1;
        Response response = null;

        try
        {
            // Installs a process-wide default Authenticator on every call, and subclasses override
            // setAuthenticator to supply a different one.
            setAuthenticator();
            URL url = request.getRequestUri().toURL();
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);

            // Asks for an uncompressed body, so the bytes read later are the raw entity.
            connection.setRequestProperty("Accept-Encoding", "identity");

            if (request.getHeaders() != null)
            {
                for (String headerField : request.getHeaders().keySet())
                {
                    // Each value is added separately, so a header name with two values is sent
                    // twice.
                    for (String headerValue : request.getHeaders().get(headerField))
                    {
                        connection.addRequestProperty(headerField, headerValue);
                    }
                }
            }

            byte[] requestBody;

            switch (request.getMethod())
            {
                // GET keeps the HttpURLConnection default method, while POST relies on
                // setDoOutput(true), which makes HttpURLConnection switch a GET to POST.
                case GET:
                    connection.setDoOutput(false);
                    break;

                case POST:
                    requestBody = request.getBody();
                    connection.setDoOutput(true);
                    // Multipart requests stream their own payload, and the array from getBody is
                    // not written.
                    if (request instanceof MultipartRequest)
                    {
                        ((MultipartRequest) request).writePayload(connection.getOutputStream());
                    }
                    else
                    {
                        connection.getOutputStream().write(requestBody);
                    }
                    break;

                case PUT:
                    // setRequestMethod must come before getOutputStream, because opening the
                    // output stream connects and the method can then no longer change.
                    connection.setRequestMethod(Method.PUT.toString());
                    requestBody = request.getBody();
                    connection.setDoOutput(true);
                    if (request instanceof MultipartRequest)
                    {
                        ((MultipartRequest) request).writePayload(connection.getOutputStream());
                    }
                    else
                    {
                        connection.getOutputStream().write(requestBody);
                    }
                    break;

                case DELETE:
                    connection.setRequestMethod(Method.DELETE.toString());
                    break;

                default:
                    throw new UnsupportedOperationException(request.getMethod().toString());
            }

            // Sends the request if it has not been sent yet and waits for the status line, bounded
            // by the read timeout.
            statusCode = connection.getResponseCode();
            byte[] content = UrlConnectionUtil.getConnectionContent(connection);

            // An absent body becomes an empty array, so the Response never carries null content.
            if (content == null)
            {
                content = new byte[0];
            }

            // Create the "response to return" object
            response = new Response(statusCode, connection.getHeaderFields(), content);
        }
        catch (SocketTimeoutException exception)
        {
            Log.d(TAG, "Connection time out.");
            statusCode = HttpStatus.SC_REQUEST_TIMEOUT;
        }
        catch (IOException exception)
        {
            Log.d(TAG, Log.getStackTraceString(exception));
        }
        finally
        {
            // Disconnecting does not lose the body, which has already been copied into a byte
            // array.
            if (connection != null)
            {
                connection.disconnect();
            }
        }

        // Failures are signalled through an empty Response carrying a status code such as
        // HttpStatus.SC_REQUEST_TIMEOUT.
        if (response == null)
        {
            response = new Response(statusCode, new HashMap<String, List<String>>(),
                    new byte[0]);
        }
        return response;
    }

    protected void setAuthenticator()
    {
        setDefaultAuthenticator();
    }

    private void setDefaultAuthenticator()
    {
        Authenticator.setDefault(new Authenticator()
        {
            @Override
            protected PasswordAuthentication getPasswordAuthentication()
            {
                return null;
            }
        });
    }

}
