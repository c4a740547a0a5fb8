// Stand-in for play-services-ads' AdListener, which no registry serves: the callbacks the code
// overrides, all empty; the stand-in ads never call them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
