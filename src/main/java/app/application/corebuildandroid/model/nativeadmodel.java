/*
 * Pairs a Google Mobile Ads NativeAd with the string passed as _unit, kept in bannerused. The
 * constructor takes the unit first but stores the ad first; the order does not matter, since the
 * two setters write separate fields.
 */
package app.application.corebuildandroid.model;

import com.google.android.gms.ads.nativead.NativeAd;

public class nativeadmodel {

    public String bannerused="";
    public NativeAd nativead;

    public nativeadmodel(String _unit, NativeAd _nativead){
        setNativead(_nativead);
        setBannerused(_unit);
    }

    public String getBannerused() {
        return bannerused;
    }

    public NativeAd getNativead() {
        return nativead;
    }

    public void setBannerused(String bannerused) {
        this.bannerused = bannerused;
    }

    public void setNativead(NativeAd nativead) {
        this.nativead = nativead;
    }
}
