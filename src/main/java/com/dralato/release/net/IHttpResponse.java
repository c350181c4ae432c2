/*
 * Receives a request's outcome on the main thread from NetTask, either the body text or the error
 * text.
 */
package com.dralato.release.net;

public interface IHttpResponse {
    void requestSuccess(String string);

    void requestError(String string);
}
