// Stand-in for com.google.android.gms.ads.AdView (banner view) of play-services-ads 20+; replaces
// the served 19.0.1 class, whose superclass BaseAdView is replaced here too.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
