// Stand-in for AppLovin MAX's MaxAdView, which no registry serves: an empty banner view that never
// loads an ad and never calls its listener.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View {

    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }
}
