// Stand-in for the Google Mobile Ads AdView (an ad service is not rebuilt here): a plain View that
// takes the calls the adapter makes and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Ignored, so onAdLoaded never fires, unlike the real view.
     */
    public void setAdListener(AdListener adListener) {
    }
}
