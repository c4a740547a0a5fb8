// Stand-in for play-services-ads' AdRequest, which no registry serves: an empty request, as no ad
// is ever loaded.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
