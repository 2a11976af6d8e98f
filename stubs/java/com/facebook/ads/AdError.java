// Stand-in for the Facebook ads SDK, written for this project.
package com.facebook.ads;

/** Error passed to a listener when an ad fails: a numeric code and a message. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Error code. */
    public int a() {
        return code;
    }

    /** Error message. */
    public String b() {
        return message;
    }
}
