// Stand-in for AppLovin MAX's MaxAdViewAdListener, which no registry serves: the banner callbacks
// the code implements; the stand-in banner never calls them.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {

    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
