package org.cocos2dx.javascript;

import android.app.Application;

/**
 * The app's Application: holds the KsAdSDK ids and sets up the ad, install-reporting and
 * analytics singletons before the splash screen starts.
 */
public class MyApplication extends Application {
    // Placeholders for the ids that the KsAdSDK console gives this app and its ad positions.
    public static final String ks_AppID = "YOUR_KS_APP_ID";
    public static final long ks_splashID = 10000001L;
    public static final long ks_rewardID = 10000002L;
    public static final long ks_feedID = 10000003L;

    @Override
    public void onCreate() {
        super.onCreate();
        // First, because MainActivity asks for a splash ad at once.
        ksAD.getInstance().initSDK(this);
        Turbo.getInstance().init(this);
        Turbo.getInstance().onAppActive();
        umengManager.getInstance().init(this);
    }
}
