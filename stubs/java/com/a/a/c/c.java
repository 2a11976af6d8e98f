// Small replacement for the HTTP client library's file callback, written for this project.
package com.a.a.c;

import java.io.File;

/** Receives a downloaded file, on the main thread. */
public abstract class c {

    /** Success: HTTP 2xx and the body written; response.b() is the file. */
    public abstract void c(com.a.a.i.d<File> response);

    /** Error: other status or IO failure; response.a() is the message. */
    public abstract void b(com.a.a.i.d<File> response);
}
