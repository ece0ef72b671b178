// Stand-in for the KsAdSDK ad SDK's splash ad: its view is a plain coloured view standing in for
// the ad. Once attached it reports the show start, and the show end a few seconds later while it
// is still shown; a click reports onAdClicked. A skip or a show error is not played.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class KsSplashScreenAd {
    public static final long SHOW_MILLIS = 5000;

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        final View view = new View(context);
        view.setBackgroundColor(Color.rgb(255, 152, 0));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShowStart();
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view.isShown()) {
                            listener.onAdShowEnd();
                        }
                    }
                }, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();
    }
}
