package com.google.android.ump;

/** Stand-in for the consent SDK's request parameters (see UserMessagingPlatform). */
public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
