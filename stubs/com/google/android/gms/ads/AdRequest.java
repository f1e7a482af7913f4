// Stand-in for the Google Mobile Ads API's AdRequest (not served): the base of AdManagerAdRequest, with the no-fill error code.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {
    }
}
