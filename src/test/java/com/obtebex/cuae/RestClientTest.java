package com.obtebex.cuae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obtebex.cuae.cms.CmsServer;
import com.obtebex.cuae.model.enums.Method;
import com.obtebex.cuae.rest.DefaultRestClient;
import com.obtebex.cuae.rest.MultipartRequest;
import com.obtebex.cuae.rest.Request;
import com.obtebex.cuae.rest.Response;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;

public class RestClientTest extends AppTest
{
    private final DefaultRestClient client = new DefaultRestClient();

    private Response call(Method method, String path, String body)
    {
        return client.execute(new Request(method, URI.create(app.getString(R.string.cms_base_url) + path), null,
                body == null ? null : body.getBytes(StandardCharsets.UTF_8)));
    }

    private static String text(Response response)
    {
        return new String(response.body, StandardCharsets.UTF_8);
    }

    @Test
    public void everyMethodReachesTheServerAndBringsBackStatusAndBody() throws Exception
    {
        Response get = call(Method.GET, "/manifest", null);
        assertEquals(200, get.status);
        assertEquals(7, new JSONObject(text(get)).getInt("version"));

        Response post = call(Method.POST, "/rdc/notifications/token", "{rdc_username: 'ann', password: 'pw'}");
        assertEquals(200, post.status);
        String token = new JSONObject(text(post)).getString("token");

        Response put = call(Method.PUT, "/rdc/notifications",
                "{rdc_username: 'ann', token: '" + token + "', push_token: 'apid-1'}");
        assertEquals(200, put.status);
        assertEquals("apid-1", cms.getPushToken("ann"));

        Response delete = call(Method.DELETE, "/rdc/notifications?rdc_username=ann&token=" + token, null);
        assertEquals(200, delete.status);
        assertNull(cms.getPushToken("ann"));

        // An error status comes back as the server gave it.
        Response refused = call(Method.POST, "/user_data", "{user_data: {first_name: ''}}");
        assertEquals(400, refused.status);
    }

    @Test
    public void multipartRequestSendsItsParts() throws Exception
    {
        AtomicReference<String> received = new AtomicReference<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/upload", exchange -> {
            received.set(exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try
        {
            MultipartRequest request = new MultipartRequest(Method.POST,
                    URI.create("http://localhost:" + server.getAddress().getPort() + "/upload"));
            request.addPart("memo", "text/plain", "Rent".getBytes(StandardCharsets.UTF_8));
            request.addPart("front", "image/png", new byte[] {1, 2, 3});

            assertEquals(204, client.execute(request).status);
            String boundary = received.get().split("boundary=")[1].split("\n")[0];
            String body = received.get().substring(received.get().indexOf('\n') + 1);
            assertTrue(body.startsWith("--" + boundary + "\r\nContent-Disposition: form-data; name=\"memo\"\r\n"
                    + "Content-Type: text/plain\r\n\r\nRent\r\n--" + boundary));
            assertTrue(body.contains("name=\"front\"\r\nContent-Type: image/png\r\n\r\n\u0001\u0002\u0003\r\n"));
            assertTrue(body.endsWith("--" + boundary + "--\r\n"));
        }
        finally
        {
            server.stop(0);
        }
    }

    @Test
    public void refusedConnectionGivesAnEmptyResponseWithMinusOne()
    {
        CmsServer.stop();
        Response response = call(Method.GET, "/manifest", null);
        assertEquals(-1, response.status);
        assertEquals(0, response.body.length);
        assertTrue(response.headers.isEmpty());
    }
}
