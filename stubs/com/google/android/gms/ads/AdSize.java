// Stand-in for the ads SDK's AdSize: only the size that the app asks for.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    /**
     * Private here; the SDK also offers a public width-and-height constructor.
     */
    private AdSize() {
    }
}
