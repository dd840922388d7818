/*
 * Loads a native content ad into a frame when Share says ads should be shown. Both public entry
 * points run the same loader. When an ad arrives, the frame's children are replaced by one text
 * view showing the ad headline, and the frame is made visible.
 */
package com.ac.remote.control.air.conditioner.temperature.common;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeContentAd;

/** Native ads in a placeholder frame; the frame stays hidden until an ad arrives. */
public class NativeAdvanceHelper {

    public static void loadAd(Activity activity, FrameLayout frameLayout) {
        load(activity, frameLayout);
    }

    public static void loadAdBannerSizeNative(Activity activity, FrameLayout frameLayout) {
        load(activity, frameLayout);
    }

    private static void load(final Activity activity, final FrameLayout frameLayout) {
        // A null frame or a decision not to show ads returns before any ad request, so the frame
        // keeps whatever visibility it had.
        if (frameLayout == null || !Share.isNeedToAdShow(activity)) {
            return;
        }
        new AdLoader.Builder(activity, activity.getString(R.string.native_ad_id))
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd contentAd) {
                        TextView headline = new TextView(activity);
                        headline.setText(contentAd.getHeadline());
                        // Clearing first means the frame holds one headline even if a second ad
                        // loads into it.
                        frameLayout.removeAllViews();
                        frameLayout.addView(headline);
                        frameLayout.setVisibility(View.VISIBLE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
