// Small replacement for the HTTP client library's string callback, written for this project.
package com.a.a.c;

/** Receives a request's body as a String, on the main thread. */
public abstract class d {

    /** Success: HTTP 2xx; response.b() is the body. */
    public abstract void c(com.a.a.i.d<String> response);

    /** Error: other status or IO failure; response.a() is the message. */
    public abstract void b(com.a.a.i.d<String> response);
}
