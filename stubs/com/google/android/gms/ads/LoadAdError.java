// Stand-in for the Google Mobile Ads API's LoadAdError (not served): every load here fails with a no-fill one.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
