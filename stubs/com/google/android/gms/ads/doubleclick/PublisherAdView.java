// Stand-in for the ads SDK's banner: no ad service is reached. It shows the word "Ad" and, after
// loadAd, tells its listener onAdLoaded on the main looper.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends TextView {

    private AdListener listener;

    public PublisherAdView(Context context) {
        super(context);
        setText("Ad");
    }

    /**
     * Ignored here; the SDK uses these sizes to request ads.
     */
    public void setAdSizes(AdSize... sizes) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(PublisherAdRequest request) {
        // A detached view's post() never runs, and this one is detached until onAdLoaded adds it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always success here; the SDK may call onAdFailedToLoad instead.
                if (listener != null)
                    listener.onAdLoaded();
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
