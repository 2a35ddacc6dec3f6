package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK: the error AdView reports when no ad is served.
 */
public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
