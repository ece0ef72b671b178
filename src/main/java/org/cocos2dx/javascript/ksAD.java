/*
 * Singleton that manages reward videos and a bottom native feed ad for AppActivity. initContent
 * stores the activity, preloads a reward ad, adds a hidden container at the bottom of the window
 * and requests one feed ad. showRewardAd plays a preloaded ad; if none is ready, it shows a
 * progress dialog and loads one with loadRewardImmediate set, so the load callback either plays it
 * or reports failure. Outcomes go back to AppActivity as message 105, whose arg1 is the reward
 * flag, together with videoClose. Feed ads are rendered by material type, and showAndHideFeedAd
 * toggles the container and throttles reloads to one per 30 seconds.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.qtzyx.feichepy.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ksAD {
    private static String TAG = "ksAD";
    /**
     * This is the activity passed to initContent. It is cast to Activity for dialogs and ad
     * display and to AppActivity for messages, so it must be an AppActivity.
     */
    private static Context appContext;
    private static ksAD instance;
    /**
     * Holds a loaded reward ad that has not yet been shown. It is cleared once shown, so each ad
     * plays at most once.
     */
    private KsRewardVideoAd mRewardVideoAd;
    /**
     * Set when a show was requested with no ad ready. The next load callback then plays the ad or
     * reports no reward, and clears the flag.
     */
    private boolean loadRewardImmediate = false;
    private ProgressDialog mProgressDialog;
    /**
     * Prevents overlapping feed requests; both load callbacks clear it.
     */
    private boolean mIsLoadingFeed = false;
    /**
     * Time of the last reload allowed by showAndHideFeedAd. Starting at 0 lets the first request
     * through.
     */
    private long mLastLoadFeedTime = 0;
    private FrameLayout mFeedContainer;

    /**
     * After 200 ms this posts message 105 with arg1 set to the reward flag (1 rewarded, 0 not) to
     * AppActivity's handler.
     */
    public void sendReward(final int isReward) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 105;
                msg.arg1 = isReward;
                ((AppActivity) appContext).mHandler.sendMessage(msg);
            }
        }, 200);
    }

    public static ksAD getInstance() {
        if (instance == null) {
            instance = new ksAD();

        }
        return instance;
    }

    public void initSDK(Context context) {
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(MyApplication.ks_AppID)
                .appName("飞车漂移")
                .showNotification(false)
                .debug(true)
                .build());

    }

    /**
     * appContext is set first because initFeedView and every later cast depend on it. initFeedView
     * runs before loadFeedAd so that showAd has a container to fill.
     */
    public void initContent(Context context) {
        appContext = context;
        loadRewardAd();
        initFeedView();
        loadFeedAd();

    }



    public void loadFeedAd() {
        // A call made while a request is still pending is dropped rather than queued.
        if (mIsLoadingFeed) {
            Log.e(TAG,"loadFeedAd加载中，本次不重新加载");
            return;
        }
        Log.e(TAG,"loadFeedAd加载...");

        mIsLoadingFeed = true;
        KsScene scene = new KsScene.Builder(MyApplication.ks_feedID)
                .adNum(1)
                .build();
        scene.setAdNum(1);
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG,"Feed广告数据请求失败" + code + msg);
                mIsLoadingFeed = false;
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> adList) {
                mIsLoadingFeed = false;
                if (adList != null && !adList.isEmpty()) {
                    Log.e(TAG,"Feed广告数据加载成功");
                    // Only the first ad of the list is rendered, matching the request for a single
                    // ad.
                    KsNativeAd ksNativeAd = adList.get(0);
                    showAd(ksNativeAd);
                } else {
                    Log.e(TAG,"Feed广告数据为空");
                }
            }
        });
    }

    public void loadRewardAd() {
        Log.e(TAG,"loadRewardAd");
        // Clearing first means showRewardAd cannot play an older ad while this load is pending.
        mRewardVideoAd = null;
        KsScene scene = new KsScene.Builder(MyApplication.ks_rewardID).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "加载视频广告失败，请重试");
                // Every failure schedules a retry in 20 seconds. If a show was waiting, it is
                // answered with no reward, the dialog closes and the video is reported closed.
                delayLoadReward();
                if (loadRewardImmediate) {
                    loadRewardImmediate = false;
                    sendReward(0);
                    dismissProgressDialog();
                    videoClose(0);
                }
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ksRewardVideoAds) {
                if (ksRewardVideoAds != null && ksRewardVideoAds.size() > 0) {
                    Log.e(TAG, "激励视频广告请求成功");
                    dismissProgressDialog();
                    mRewardVideoAd = ksRewardVideoAds.get(0);
                    mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                        // One flag per loaded ad. It starts false and becomes true only when the
                        // SDK calls onRewardVerify.
                        private boolean rewardVerified = false;

                        @Override
                        public void onPageDismiss() {
                            Log.e(TAG, "rewardVideoAd close");
                            // Closing the ad page reports reward 1 only once the SDK has verified
                            // the reward, else 0, and then preloads the next ad.
                            sendReward(rewardVerified ? 1 : 0);
                            // videoClose always passes 0; the actual reward is reported separately
                            // through sendReward.
                            videoClose(0);
                            loadRewardImmediate = false;
                            // The flag is cleared before the reload so that the preloaded ad is
                            // kept, not played at once.
                            loadRewardAd();
                        }

                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            Log.e(TAG, "rewardVideoAd error"+code);
                            // Nothing is reloaded here. mRewardVideoAd was already cleared by
                            // showRewardAd(), so the next show triggers a load.
                            sendReward(0);
                            videoClose(0);
                        }

                        @Override
                        public void onVideoPlayStart() {
                            Turbo.getInstance().onGameWatchRewardVideo();
                        }

                        @Override
                        public void onVideoPlayEnd() {

                            Log.e(TAG, "rewardVideoAd complete");
                        }

                        @Override
                        public void onRewardVerify() {
                            rewardVerified = true;
                        }

                        @Override
                        public void onAdClicked() {

                            Log.e(TAG, "rewardVideoAd bar click");
                        }

                    });

                    // A show was requested while this ad was loading, so it plays immediately.
                    if (loadRewardImmediate) {
                        loadRewardImmediate = false;
                        showRewardAd();
                    }

                } else {
                    // An empty result answers a waiting show with no reward. No retry is scheduled
                    // here; the next showRewardAd starts a new load.
                    if (loadRewardImmediate) {
                        loadRewardImmediate = false;
                        sendReward(0);
                        dismissProgressDialog();
                        videoClose(0);
                    }
                }
            }
        });
    }

    private void delayLoadReward() {
        Log.e(TAG,"delayLoadReward");
        // The retry waits 20000 ms (20 s) before calling loadRewardAd again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRewardAd();
            }
        }, 20000);
    }

    public void showRewardAd() {
        Log.e(TAG,"showRewardAd");
        if (mRewardVideoAd != null) {
            mRewardVideoAd.showRewardVideoAd((Activity) appContext, null);
            // Cleared right after showing, so a second call cannot replay the same ad. The
            // replacement is loaded from onPageDismiss.
            mRewardVideoAd = null;
        } else {
            Log.e(TAG, "请先加载广告");
            // The dialog stays up until a load callback dismisses it.
            showProgressDialog();
            loadRewardAd();
            // This tells the pending load callbacks to play the ad, or to report failure, instead
            // of only caching it.
            loadRewardImmediate = true;
        }
    }

    private void initFeedView()
    {
        FrameLayout windowRoot = ((Activity) appContext).getWindow().getDecorView().findViewById(android.R.id.content);

        FrameLayout.LayoutParams mParams =  new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // The container spans the full width with its own content height, pinned to the bottom of
        // the window over the game.
        mParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        mFeedContainer = new FrameLayout(appContext);
        windowRoot.addView(mFeedContainer, mParams);
        // The container stays hidden until showAndHideFeedAd is called with show greater than 0.
        mFeedContainer.setVisibility(View.INVISIBLE);
    }

    private void showAd(KsNativeAd nativeAd) {
        // Any previous ad view is removed, so the container holds at most one ad.
        mFeedContainer.removeAllViews();
        Log.e(TAG,"showAd"+nativeAd.getMaterialType());
        View view = null;
        // Material types other than 1, 2 and 3 produce no view, leaving the container empty.
        switch (nativeAd.getMaterialType()) {
            case 1://视频
                view = getVideoItemView(mFeedContainer,nativeAd);
                break;
            case 2://单图
                view = getSingleImageItemView(mFeedContainer,nativeAd);
                break;
            case 3:
                view = getGroupImageItemView(mFeedContainer,nativeAd);//组图
                break;
            default:
        }
        if(view!=null)
        {
            // A View can have only one parent, so a view that is already attached is not added
            // again.
            if(view.getParent()==null)
            {
                mFeedContainer.addView(view);
                Log.e(TAG,"showAd addView");
            }
        }

    }

    protected View getSingleImageItemView(ViewGroup container, KsNativeAd ksNativeAd) {

        View inflate = LayoutInflater.from(appContext).inflate(R.layout.native_item_single_image, container, false);
        SingleImageHolder holder = new SingleImageHolder(inflate);
        bindCommonData((ViewGroup) inflate, holder, ksNativeAd);
        // Only the first image is used, loaded asynchronously by Picasso. A missing or invalid
        // image leaves the ImageView as the layout defines it.
        if (ksNativeAd.getImageList() != null && !ksNativeAd.getImageList().isEmpty()) {
            KsImage image = ksNativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                Picasso.with(appContext).load(image.getImageUrl()).into(holder.image);
            }
        }
        return inflate;
    }

    protected View getVideoItemView(ViewGroup container, KsNativeAd ksNativeAd) {

        View parent = LayoutInflater.from(appContext).inflate(R.layout.native_item_video, container, false);
        VideoHolder holder = new VideoHolder(parent);
        bindCommonData((ViewGroup) parent, holder, ksNativeAd);
        ksNativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
            }

            @Override
            public void onVideoPlayComplete() {
            }
        });

        KsAdVideoPlayConfig mVideoPlayConfig = new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(false)  // 默认静音播放
                .dataFlowAutoStart(false)//不开启自动播放
                .build();

        View videoView = ksNativeAd.getVideoView(appContext, mVideoPlayConfig);
        if (videoView != null) {
            // The SDK video view is added only when it is unattached. removeAllViews first clears
            // any children the layout put in the video slot.
            if(videoView.getParent()==null)
            {
                holder.videoContainer.removeAllViews();
                holder.videoContainer.addView(videoView);
            }
        }
        return parent;
    }

    protected View getGroupImageItemView(ViewGroup container, KsNativeAd ksNativeAd) {

        View parent = LayoutInflater.from(appContext).inflate(R.layout.native_item_group_image, container, false);
        ThreeImageHolder holder = new ThreeImageHolder(parent);
        bindCommonData((ViewGroup) parent, holder, ksNativeAd);
        List<KsImage> imageList = ksNativeAd.getImageList();
        // With no images, the item keeps only the shared click, download and dislike bindings.
        if (imageList == null || imageList.isEmpty()) {
            return parent;
        }
        // Indices 0, 1 and 2 fill the left, middle and right slots, and further images are
        // ignored. An invalid image leaves its own slot empty without shifting the others.
        for (int i = 0; i < imageList.size(); i++) {
            KsImage image = imageList.get(i);
            if (image != null && image.isValid()) {
                if (i == 0) {
                    Picasso.with(appContext).load(image.getImageUrl()).into(holder.leftImage);
                } else if (i == 1) {
                    Picasso.with(appContext).load(image.getImageUrl()).into(holder.midImage);
                } else if (i == 2) {
                    Picasso.with(appContext).load(image.getImageUrl()).into(holder.rightImage);
                }
            }
        }
        return parent;
    }

    private void bindCommonData(ViewGroup parent, BaseHolder holder, KsNativeAd ksNativeAd) {
        //注册视图展示回调与点击监听
        List<View> clickViews = new ArrayList<>();
        // The whole item view is the clickable area handed to the SDK.
        clickViews.add(parent);
        ksNativeAd.registerViewForInteraction(parent, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                if (ksNativeAd != null) {
                    Log.e(TAG, "广告" + ksNativeAd.getAppName() + "被点击");
                }
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                if (ksNativeAd != null) {
                    Log.e(TAG, "广告" + ksNativeAd.getAppName() + "展示");
                }
            }
        });

        int actionType = ksNativeAd.getInteractionType();
        // Only interaction type 1 gets a download listener; all other types get none.
        switch (actionType) {
            case 1:
                bindDownloadListener(holder, ksNativeAd);
                break;
            default:
                break;
        }
        holder.dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "feed广告" + ksNativeAd.getAppName() + "不喜欢点击");
                // Dislike hides the container and asks for a new ad, subject to the 30-second
                // throttle in showAndHideFeedAd.
                showAndHideFeedAd(0, 1);
            }
        });

    }

    private void bindDownloadListener(BaseHolder holder, KsNativeAd ksNativeAd) {
        // The listener only logs download and install events; progress and idle are ignored.
        ksNativeAd.setDownloadListener(new KsAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadStarted() {
                Log.e(TAG, "feed 开始下载");

            }

            @Override
            public void onProgressUpdate(int progress) {

            }

            @Override
            public void onDownloadFinished() {
                Log.e(TAG, "feed 下载完成");

            }

            @Override
            public void onDownloadFailed() {
                Log.e(TAG, "feed 下载失败");
            }

            @Override
            public void onInstalled() {
                Log.e(TAG, "feed 安装");

            }
        });
    }

    /**
     * Each holder looks up its views once in the inflated layout. The dislike button is common to
     * all three layouts.
     */
    private static class BaseHolder {
        ImageView dislikeView;

        BaseHolder(View parent) {
            dislikeView = parent.findViewById(R.id.ad_dislike);
        }
    }

    private static class SingleImageHolder extends BaseHolder {
        ImageView image;

        SingleImageHolder(View parent) {
            super(parent);
            image = parent.findViewById(R.id.ad_image);
        }
    }

    private static class ThreeImageHolder extends BaseHolder {
        ImageView leftImage;
        ImageView midImage;
        ImageView rightImage;

        ThreeImageHolder(View parent) {
            super(parent);
            leftImage = parent.findViewById(R.id.ad_image_left);
            midImage = parent.findViewById(R.id.ad_image_mid);
            rightImage = parent.findViewById(R.id.ad_image_right);
        }
    }

    private static class VideoHolder extends BaseHolder {
        FrameLayout videoContainer;

        VideoHolder(View parent) {
            super(parent);
            videoContainer = parent.findViewById(R.id.video_container);
        }
    }

    private void showProgressDialog() {

        // The dialog is created once and reused. The isShowing check prevents showing it twice
        // when showRewardAd is called repeatedly.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(appContext);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("请稍候.....");
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * This forwards to AppActivity, so appContext must be that activity.
     */
    public void videoClose(int isReward) {
        ((AppActivity) appContext).videoClose(isReward);
    }

    /**
     * A show value greater than 0 makes the container visible; anything else hides it. When
     * isloadAd is greater than 0, a reload happens only if more than 30000 ms have passed since
     * the last one. For example, a reload at t=0 s followed by a call at t=20 s is skipped, while
     * a call at t=31 s reloads and stores 31 s. The timestamp is updated even when loadFeedAd
     * drops the request because one is already pending.
     */
    public void showAndHideFeedAd(int show, int isloadAd) {
        mFeedContainer.setVisibility(show>0 ? View.VISIBLE : View.INVISIBLE);
        if(isloadAd>0)
        {

            long nowTime = System.currentTimeMillis();
            if(nowTime - mLastLoadFeedTime > 30*1000)
            {
                Log.e(TAG,"时间到了可以重新拉去feedAd");
                loadFeedAd();
                mLastLoadFeedTime = nowTime;
            }
            else
            {
                Log.e(TAG,"时间不够30秒，不能拉去feedAd");
            }


        }

    }
}
