// Stand-in for the in-house client module's (com.http.yyb.remote) request callback.
package com.http.yyb.remote;

/**
 * The answer to one request: onSuccess with the body, or a failure (no answer, an HTTP error or
 * the server's refusal) with its code and message. A failure reaches onError, which hands it on
 * to onFailure, so callers override whichever of the two they use.
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T data);

    public void onError(int code, String msg) {
        onFailure(code, msg);
    }

    public void onFailure(int code, String msg) {
    }
}
