// Stand-in for AppLovin MAX's MaxAd, which no registry serves: the ad handed to listeners, which
// the stand-in ads never call.
package com.applovin.mediation;

public interface MaxAd {
}
