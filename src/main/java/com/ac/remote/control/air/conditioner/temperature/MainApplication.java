/*
 * Holds the app-wide interstitial ads for two ad networks and makes itself reachable through a
 * static accessor. onCreate stores the instance and starts Firebase. Each network then follows the
 * same sequence: a Load call builds an ad and starts loading it, an isLoaded check reports whether
 * it is ready, and a request call shows it only when ready and returns whether it did.
 */
package com.ac.remote.control.air.conditioner.temperature;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.FirebaseApp;

/** The application: holds the interstitial ads that Share shows around navigation. */
public class MainApplication extends Application {

    /**
     * Set in onCreate, and getInstance returns null before that. Preference and MainApiClient
     * reach resources and settings through it, so they need the application to have been created.
     */
    private static MainApplication instance;

    public InterstitialAd mInterstitialAd;
    public com.facebook.ads.InterstitialAd mInterstitialAdfb;
    public AdRequest ins_adRequest;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
    }

    public void LoadAds() {
        // Each call builds a new ad object, so an ad that was loaded earlier but never shown is
        // dropped.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        ins_adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(ins_adRequest);
    }

    public boolean isLoaded() {
        // The null check covers LoadAds never having been called.
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    /** Shows the loaded interstitial; false when there is none to show. */
    public boolean requestNewInterstitial() {
        if (isLoaded()) {
            mInterstitialAd.show();
            return true;
        }
        return false;
    }

    public void LoadAdsFb() {
        // Like LoadAds, this replaces any earlier Audience Network ad object.
        mInterstitialAdfb = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstitial_ad_id));
        mInterstitialAdfb.loadAd();
    }

    public boolean isLoadedfnad() {
        return mInterstitialAdfb != null && mInterstitialAdfb.isAdLoaded();
    }

    /** Shows the loaded Audience Network interstitial; false when there is none to show. */
    public boolean requestNewInterstitialfb() {
        if (isLoadedfnad()) {
            mInterstitialAdfb.show();
            return true;
        }
        return false;
    }
}
