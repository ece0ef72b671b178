// Stand-in for the Kwai install-reporting SDK: a reporting service is not rebuilt here. Nothing is
// sent; each report is written to the log under the tag "TurboAgent".
package com.kwai.monitor.log;

import android.util.Log;

public class TurboAgent {
    private static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) {
        Log.i(TAG, "init appId=" + config.appId + " appName=" + config.appName
                + " channel=" + config.appChannel + " debug=" + config.enableDebug);
    }

    public static void onAppActive() {
        Log.i(TAG, "onAppActive");
    }

    public static void onRegister() {
        Log.i(TAG, "onRegister");
    }

    public static void onPagePause() {
        Log.i(TAG, "onPagePause");
    }

    public static void onPageResume() {
        Log.i(TAG, "onPageResume");
    }

    public static void onWatchAppAd() {
        Log.i(TAG, "onWatchAppAd");
    }

    public static void onGameWatchRewardVideo() {
        Log.i(TAG, "onGameWatchRewardVideo");
    }
}
