// Stand-in for the KsAdSDK ad SDK's loader: an ad service is not rebuilt here. It serves only the
// ads that a test handed to serve() beforehand, one queue for each kind; with none there, or before
// KsAdSDK.init, it answers onError. Every answer is posted to the main looper, as one that came
// over the network, and never given inside the load call.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class KsLoadManager {
    private static final String TAG = "KsLoadManager";
    public static final int ERROR_NO_AD = 1;

    private final Queue<KsSplashScreenAd> splashScreenAds = new ArrayDeque<>();
    private final Queue<KsRewardVideoAd> rewardVideoAds = new ArrayDeque<>();
    private final Queue<KsNativeAd> nativeAds = new ArrayDeque<>();

    public void serve(KsSplashScreenAd ad) {
        splashScreenAds.add(ad);
    }

    public void serve(KsRewardVideoAd ad) {
        rewardVideoAds.add(ad);
    }

    public void serve(KsNativeAd ad) {
        nativeAds.add(ad);
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        final List<KsSplashScreenAd> ads = take(splashScreenAds, 1, "splash", scene);
        answer(new Runnable() {
            @Override
            public void run() {
                if (ads.isEmpty()) {
                    listener.onError(ERROR_NO_AD, "no ad");
                } else {
                    listener.onSplashScreenAdLoad(ads.get(0));
                }
            }
        });
    }

    public void loadRewardVideoAd(KsScene scene, final RewardVideoAdListener listener) {
        final List<KsRewardVideoAd> ads = take(rewardVideoAds, 1, "reward video", scene);
        answer(new Runnable() {
            @Override
            public void run() {
                if (ads.isEmpty()) {
                    listener.onError(ERROR_NO_AD, "no ad");
                } else {
                    listener.onRewardVideoAdLoad(ads);
                }
            }
        });
    }

    public void loadNativeAd(KsScene scene, final NativeAdListener listener) {
        final List<KsNativeAd> ads = take(nativeAds, scene.adNum, "native", scene);
        answer(new Runnable() {
            @Override
            public void run() {
                if (ads.isEmpty()) {
                    listener.onError(ERROR_NO_AD, "no ad");
                } else {
                    listener.onNativeAdLoad(ads);
                }
            }
        });
    }

    private static <T> List<T> take(Queue<T> queue, int count, String kind, KsScene scene) {
        List<T> ads = new ArrayList<>();
        while (KsAdSDK.initialized && ads.size() < count && !queue.isEmpty()) {
            ads.add(queue.poll());
        }
        Log.i(TAG, "load " + kind + " posId=" + scene.posId + " served " + ads.size());
        return ads;
    }

    private static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }
}
