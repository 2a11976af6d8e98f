// Small replacement for the HTTP client library's file callback, written for this project.
package com.http.client.callback;

import com.http.client.model.Response;

import java.io.File;

/** Receives a downloaded file, on the main thread. */
public abstract class FileCallback {

    /** Success: HTTP 2xx and the body written; response.body() is the file. */
    public abstract void onSuccess(Response<File> response);

    /** Error: other status or IO failure; response.message() is the message. */
    public abstract void onError(Response<File> response);
}
