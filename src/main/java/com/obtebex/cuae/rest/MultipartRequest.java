package com.obtebex.cuae.rest;

import com.obtebex.cuae.model.enums.Method;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A request whose payload is written as multipart/form-data, one part per added field or file.
 */
public class MultipartRequest extends Request
{
    private final String boundary;
    private final List<String> names = new ArrayList<String>();
    private final List<String> contentTypes = new ArrayList<String>();
    private final List<byte[]> contents = new ArrayList<byte[]>();

    public MultipartRequest(Method method, URI requestUri)
    {
        this(method, requestUri, "----" + UUID.randomUUID().toString().replace("-", ""));
    }

    private MultipartRequest(Method method, URI requestUri, String boundary)
    {
        super(method, requestUri, contentTypeHeader(boundary), null);
        this.boundary = boundary;
    }

    private static Map<String, List<String>> contentTypeHeader(String boundary)
    {
        Map<String, List<String>> headers = new HashMap<String, List<String>>();
        headers.put("Content-Type", Collections.singletonList("multipart/form-data; boundary=" + boundary));
        return headers;
    }

    public void addPart(String name, String contentType, byte[] content)
    {
        names.add(name);
        contentTypes.add(contentType);
        contents.add(content);
    }

    public void writePayload(OutputStream out) throws IOException
    {
        for (int i = 0; i < names.size(); i++)
        {
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(names.get(i)).append("\"\r\n")
                    .append("Content-Type: ").append(contentTypes.get(i)).append("\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            out.write(contents.get(i));
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
