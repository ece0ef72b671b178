/*
 * Splash-screen activity: onCreate overlays a white full-screen container on its content view and
 * requests a splash ad. When the ad loads, its view fills the container. A load error, a show
 * error, a skip or the end of the ad each lead to goToMainActivity, which starts AppActivity and
 * finishes this activity. Because onStop sets mForceGoMain, returning to this activity after
 * leaving it skips straight to AppActivity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qtzyx.feichepy.R;

public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    private FrameLayout mRootLayout;
    /**
     * This holds the activity itself, set in onCreate; loadKsSplashAD casts it back to Activity.
     */
    private static Context appContext;
    /**
     * Written in onStop and read in onResume, so once the user leaves the screen, the next resume
     * moves on instead of waiting on the splash.
     */
    private boolean mForceGoMain;
    private static final int AD_TIME_OUT = 3000;
    private FrameLayout mSplashContainer;

    private void addView(KsSplashScreenAd splashScreenAd) {
        // Three of these callbacks end the splash: a show error, the normal end and a skip.
        View view = splashScreenAd.getView(this, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShowError(int code, String extra) {
                showToast("开屏显示错误");
                goToMainActivity();
            }

            @Override
            public void onAdShowStart() {
                // The ad view is reported to Turbo as soon as display begins.
                Turbo.getInstance().onWatchAppAd();
                showToast("开屏广告显示开始");
            }

            @Override
            public void onAdShowEnd() {
                showToast("开屏广告显示结束");
                goToMainActivity();
            }

            @Override
            public void onSkippedAd() {
                showToast("用户跳过开屏广告");
                goToMainActivity();
            }
        });

        // The load can complete while the activity is already finishing, for example after
        // goToMainActivity. removeAllViews keeps at most one ad view in the container.
        if (!isFinishing()) {
            mSplashContainer.removeAllViews();
            mSplashContainer.addView(view);
        }
    }

    /**
     * Returns the stored value (default 0) and stores the opposite for the next call, so calls
     * alternate: the first returns 0 and stores 1, the next returns 1 and stores 0. Any stored
     * value other than 1 is replaced by 1.
     */
    private Integer getSplashType()
    {
        SharedPreferences data = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        Integer splashType = data.getInt("splashType",0);
        Log.e(TAG,"splashType"+splashType);
        if(splashType==1)
        {
            data.edit().putInt("splashType",0).commit();
        }
        else
        {
            data.edit().putInt("splashType",1).commit();
        }
        return splashType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This must run before loadKsSplashAD, which reads appContext.
        appContext = this;
        loadKsSplashAD();
    }



    @Override
    protected void onStop() {
        super.onStop();
        // Stopping means another screen covered this one, for example after the ad was clicked.
        mForceGoMain = true;
    }

    private void goToMainActivity() {
        Log.e(TAG,"goToMainActivity");
        if(mSplashContainer!=null)
        {
            mSplashContainer.setVisibility(View.GONE);
        }
        Intent intent = new Intent(MainActivity.this, AppActivity.class);
        // SINGLE_TOP reuses an AppActivity already at the top of the task rather than stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from AppActivity does not
        // return here.
        finish();
    }

    @Override
    protected void onResume() {
        // On the first resume the flag is still false, so the splash proceeds normally.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }

    private void showToast(String msg) {
        // This only logs; no toast is displayed.
        Log.e(TAG,msg);
    }

    private void loadKsSplashAD()
    {
        // android.R.id.content is the frame holding the setContentView layout, so the container
        // added below sits over the whole activity layout.
        mRootLayout=((Activity) appContext).getWindow().getDecorView().findViewById(android.R.id.content);
        FrameLayout.LayoutParams adParams=new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        adParams.gravity= Gravity.CENTER;
        mSplashContainer=new FrameLayout(appContext);
        mSplashContainer.setBackgroundColor(Color.WHITE);
        mRootLayout.addView(mSplashContainer,adParams);
        KsScene scene = new KsScene.Builder(MyApplication.ks_splashID).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A failed load skips the splash and goes straight to AppActivity.
                goToMainActivity();
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                addView(splashScreenAd);
            }
        });

    }

    public void loadSplashAD()

    {

    }
}
