// Stand-in for Facebook Audience Network's InterstitialAd, which no registry serves: the code keeps
// a field of this type and destroys it; nothing is ever loaded.
package com.facebook.ads;

public class InterstitialAd {

    /**
     * Empty here; the Audience Network's releases the loaded ad.
     */
    public void destroy() {
    }
}
