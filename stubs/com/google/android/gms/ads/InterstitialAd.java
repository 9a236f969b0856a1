// Stand-in for the Google Mobile Ads InterstitialAd (an ad service is not rebuilt here): the
// adapter only declares a field of this type.
package com.google.android.gms.ads;

public final class InterstitialAd {
}
