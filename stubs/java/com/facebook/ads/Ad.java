// Stand-in for the Facebook ads SDK, written for this project.
package com.facebook.ads;

/** Anything that can be loaded as an ad. */
public interface Ad {
    String getPlacementId();
}
