// Small replacement for the HTTP client library's string callback, written for this project.
package com.http.client.callback;

import com.http.client.model.Response;

/** Receives a request's body as a String, on the main thread. */
public abstract class StringCallback {

    /** Success: HTTP 2xx; response.body() is the body. */
    public abstract void onSuccess(Response<String> response);

    /** Error: other status or IO failure; response.message() is the message. */
    public abstract void onError(Response<String> response);
}
