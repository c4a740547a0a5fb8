// Stand-in for play-services-ads' AdSize, which no registry serves: the one banner size the code
// names.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
