/*
 * Blocking HTTP client for StringRequest: it builds a form body from the params, writes it, and
 * returns the response text or throws. It must run off the main thread, and NetTask calls it from
 * doInBackground.
 */
package com.dralato.release.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpEngine {

    /**
     * Only POST is declared; its name goes straight to setRequestMethod.
     */
    public enum Method {
        POST
    }

    /**
     * Sends the request's params form-encoded (the JDK's default type) and returns the body. A
     * transport failure or a status other than 2xx throws IOException.
     */
    public static String execute(StringRequest request) throws IOException {
        StringBuilder form = new StringBuilder();
        // Each key and value is UTF-8 URL-encoded and pairs are joined by "&" in the map's
        // iteration order, so {a=1, b=x y} gives a=1&b=x+y; a null value is sent as the text
        // "null".
        for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setRequestMethod(request.getMethod().name());
        // getOutputStream needs doOutput set first, and a body is always written, even an empty
        // one when there are no params.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        // Integer division keeps only 200 to 299, so a 301 or a 404 throws instead of returning a
        // body.
        if (code / 100 != 2) {
            throw new IOException("http " + code);
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
