// Stand-in for com.google.android.gms.ads.nativead.MediaView of play-services-ads 20+ (not in the
// served 19.0.1): the frame a native ad's media is shown in; empty here, as no ad loads.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
