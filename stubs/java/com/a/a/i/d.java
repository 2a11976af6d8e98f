// Small replacement for the HTTP client library's response class, written for this project.
package com.a.a.i;

/** Outcome handed to a callback: the body on success, the error message on failure. */
public class d<T> {

    private final T body;
    private final String message;

    public d(T body, String message) {
        this.body = body;
        this.message = message;
    }

    /** The body (null on error). */
    public T b() {
        return body;
    }

    /** The error message (null on success). */
    public String a() {
        return message;
    }
}
