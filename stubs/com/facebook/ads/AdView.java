// Stand-in for Facebook Audience Network's AdView, which no registry serves: the code only keeps a
// field of this type; an empty view that never loads an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }
}
