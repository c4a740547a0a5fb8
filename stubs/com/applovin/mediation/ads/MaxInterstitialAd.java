// Stand-in for AppLovin MAX's MaxInterstitialAd, which no registry serves: it never loads, so
// isReady() is always false and the listener is never called.
package com.applovin.mediation.ads;

import android.content.Context;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fixed false here; the SDK's is true once an ad has loaded.
     */
    public boolean isReady() {
        return false;
    }
}
