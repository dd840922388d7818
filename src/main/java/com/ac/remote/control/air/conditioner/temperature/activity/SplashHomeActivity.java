/*
 * Shows a splash layout and hands navigation to Share.loadFBInterstitial, passing the intent for
 * the home screen to open afterwards.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.common.Share;

/** Shown when ads are due: the interstitial, then the home screen. */
public class SplashHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_home);
        // The true flag and this class's simple name are passed to Share as they are.
        Share.loadFBInterstitial(this, new Intent(this, MainMenuActivity.class), true, SplashHomeActivity.class.getSimpleName());
    }
}
