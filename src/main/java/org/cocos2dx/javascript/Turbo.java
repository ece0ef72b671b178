/*
 * Singleton wrapper around TurboAgent: init builds the agent config from a Context, initializes
 * the agent and reports registration. The other methods forward app, page and ad events one to
 * one. init must run before onRegister, since that reads preferences through the stored context.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

public class Turbo {
    private static Context appContext;
    private static String TAG = "Turbo";
    private static Turbo instance;



    public static Turbo getInstance() {
        if (instance == null) {
            instance = new Turbo();

        }
        return instance;
    }

    public void init(Context context) {
        // The context is stored first because onRegister, called at the end of init, reads
        // preferences through it.
        appContext = context;
        TurboConfig config = TurboConfig.TurboConfigBuilder.create(context)
                .setAppId("YOUR_TURBO_APP_ID")
                .setAppName("feichepy")
                .setAppChannel("tt")
                .setEnableDebug(true)
                .build();
        TurboAgent.init(config);
        onRegister();
    }

    public void onAppActive() {
        TurboAgent.onAppActive();
    }

    public void onGameWatchRewardVideo() {
        TurboAgent.onGameWatchRewardVideo();
    }

    public void onPagePause() {
        TurboAgent.onPagePause();
    }

    public void onPageResume() {
        TurboAgent.onPageResume();
    }

    // Reports registration only once per install
    public void onRegister() {
        // This uses the same "user_info" preferences file that MainActivity uses, under a
        // different key.
        SharedPreferences data = appContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        Integer turboRegister = data.getInt("TurboRegister",0);
        Log.e(TAG,"TurboRegister"+turboRegister);
        // The default is 0, so the first run reports registration. The flag is written before the
        // report, and later runs skip it.
        if(turboRegister!=1)
        {
            data.edit().putInt("TurboRegister",1).commit();
            TurboAgent.onRegister();
        }
    }

    public void onWatchAppAd() {
        TurboAgent.onWatchAppAd();
    }
}
