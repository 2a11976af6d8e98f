// Small replacement for the HTTP client library's response class, written for this project.
package com.http.client.model;

/** Outcome handed to a callback: the body on success, the error message on failure. */
public class Response<T> {

    private final T body;
    private final String message;

    public Response(T body, String message) {
        this.body = body;
        this.message = message;
    }

    /** The body (null on error). */
    public T body() {
        return body;
    }

    /** The error message (null on success). */
    public String message() {
        return message;
    }
}
