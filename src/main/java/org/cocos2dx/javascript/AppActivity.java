package org.cocos2dx.javascript;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game screen. It hosts the ads that ksAD drives and hands their results to the game script.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Message 105 from ksAD.sendReward carries the reward flag in arg1 (1 granted, 0 not).
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 105) {
                evalString("ksAD.onReward(" + msg.arg1 + ")");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ksAD.getInstance().initContent(this);
        umengManager.getInstance().uMGameAgent(this, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        umengManager.getInstance().uMGameAgent(this, 1);
        Turbo.getInstance().onPageResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        umengManager.getInstance().uMGameAgent(this, 2);
        Turbo.getInstance().onPagePause();
    }

    public void videoClose(int isReward) {
        evalString("ksAD.onVideoClose(" + isReward + ")");
    }

    // The game script runs on the GL thread.
    private void evalString(final String script) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
