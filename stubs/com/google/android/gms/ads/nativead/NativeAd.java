// Stand-in for com.google.android.gms.ads.nativead.NativeAd of play-services-ads 20+ (not in the
// served 19.0.1): a loaded native ad. With no ad service here none is ever loaded.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();
}
