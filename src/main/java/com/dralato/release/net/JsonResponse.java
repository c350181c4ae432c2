/*
 * Subclasses implement the JSONObject overload and requestError; the String overload is already
 * final in effect through this parse step.
 */
package com.dralato.release.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the body as a JSON object. A body that isn't one goes to requestError.
 */
public abstract class JsonResponse implements IHttpResponse {

    @Override
    public void requestSuccess(String string) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(string);
        } catch (JSONException e) {
            requestError("not json: " + string);
            // This return keeps a malformed body away from the JSONObject overload; for example,
            // "<html>" produces "not json: <html>".
            return;
        }
        requestSuccess(jsonObject);
    }

    public abstract void requestSuccess(JSONObject jsonObject);
}
