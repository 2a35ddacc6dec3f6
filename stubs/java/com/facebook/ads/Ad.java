package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (not served here; ads are not rebuilt): an ad
 * that AdListener callbacks refer to.
 */
public interface Ad {
}
