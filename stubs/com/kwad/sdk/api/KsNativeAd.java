// Stand-in for the KsAdSDK ad SDK's feed ad: built with what its getters give. Its video view is a
// plain view standing in for the player, and a click on a registered view reports onAdClicked.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class KsNativeAd {
    private final int materialType;
    private final List<KsImage> imageList;
    private final String appName;
    private final int interactionType;

    public KsNativeAd(int materialType, List<KsImage> imageList, String appName, int interactionType) {
        this.materialType = materialType;
        this.imageList = imageList;
        this.appName = appName;
        this.interactionType = interactionType;
    }

    public int getMaterialType() {
        return materialType;
    }

    public List<KsImage> getImageList() {
        return imageList;
    }

    public String getAppName() {
        return appName;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return new View(context);
    }

    // The stand-in's player plays nothing and its ads download nothing, so these report nothing.
    public void setVideoPlayListener(VideoPlayListener listener) {
    }

    public void setDownloadListener(KsAppDownloadListener listener) {
    }

    public void registerViewForInteraction(ViewGroup adView, List<View> clickViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(v, KsNativeAd.this);
                }
            });
        }
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayComplete();
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }
}
