// Stand-in for the Facebook ads SDK, written for this project.
package com.facebook.ads;

/** Error passed to a listener when an ad fails: a numeric code and a message. */
public abstract class AdError {

    /** Error code. */
    public abstract int getErrorCode();

    /** Error message. */
    public abstract String getErrorMessage();
}
