// Stand-in for the ads SDK's PublisherAdRequest: an empty request, as no ad service is reached.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    /**
     * Only build() here; the SDK's Builder also adds targeting.
     */
    public static final class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
