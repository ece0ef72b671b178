// Stand-in for the KsAdSDK ad SDK: an ad service is not rebuilt here. Its load manager serves only
// the ads that a test hands it.
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;

public class KsAdSDK {
    private static final KsLoadManager loadManager = new KsLoadManager();
    static boolean initialized;

    public static void init(Context context, SdkConfig config) {
        initialized = true;
        Log.i("KsAdSDK", "init appId=" + config.appId + " appName=" + config.appName
                + " showNotification=" + config.showNotification + " debug=" + config.debug);
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
