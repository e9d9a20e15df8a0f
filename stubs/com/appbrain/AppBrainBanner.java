// Stand-in for the AppBrain SDK's banner view (com.appbrain:appbrain-sdk, not served). No ad
// service is reachable here, so the banner shows no ad and stays empty.
package com.appbrain;

import android.content.Context;
import android.widget.FrameLayout;

public class AppBrainBanner extends FrameLayout {
    public AppBrainBanner(Context context) {
        super(context);
    }
}
