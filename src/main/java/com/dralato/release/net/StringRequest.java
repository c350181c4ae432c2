/*
 * Subclasses supply the URL, method and params that HttpEngine reads. The response must be set
 * before NetTask runs the request, because onPostExecute calls it directly.
 */
package com.dralato.release.net;

import java.util.Map;

/**
 * A request whose answer is text, handed to its response by NetTask.
 */
public abstract class StringRequest {
    private IHttpResponse mResponse;

    public abstract String getUrl();

    public abstract HttpEngine.Method getMethod();

    public abstract Map<String, String> getParams();

    public IHttpResponse getResponse() {
        return mResponse;
    }

    public void setResponse(IHttpResponse response) {
        mResponse = response;
    }
}
