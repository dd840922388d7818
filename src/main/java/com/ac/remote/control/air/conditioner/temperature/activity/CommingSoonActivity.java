/*
 * Shows a placeholder screen whose header reads "Fan" or "Wifi Device" depending on the "Data"
 * intent extra, with a back button, a gift ad and a native banner ad. onCreate restarts the app
 * instead of building the layout when the storage-permission check fails or Share reports a null
 * key. Otherwise it sets the layout and the header. onResume reloads both ads on each resume, and
 * onDestroy releases the Facebook banner before the activity goes away.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.common.NativeAdvanceHelper;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.facebook.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class CommingSoonActivity extends AppCompatActivity {
    Activity activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    private com.google.android.gms.ads.AdView mAdView;
    private AdView fb_adView;
    /**
     * Starts true. After each gift tap it is replaced by the result of Share.performGiftClick, and
     * the next loadGiftAd call receives it.
     */
    Boolean giftEnabled = true;
    private String mLoadedAdType = "";
    ImageView giftImage,giftIcon;
    FrameLayout adPlaceholder;
    private void setHeaderoptions(){
        final ImageView back =  findViewById(R.id.id_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView txtHeader = findViewById(R.id.id_header);
        String data = getIntent().getStringExtra("Data");
        // The comparison ignores case, so "FAN" also sets the header to "Fan". Any other value
        // leaves the header text from the layout.
        if (data.equalsIgnoreCase("fan")){
            txtHeader.setText("Fan");
        }else if (data.equalsIgnoreCase("Wifi Device")){
            txtHeader.setText("Wifi Device");
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if(!Share.StoragePermission(this))
        {
            Share.RestartApp(this);
        }
        else {
            if (Share.isKeyNUll()) {
                Share.RestartApp(CommingSoonActivity.this);
            } else {
                setContentView(R.layout.activity_comming_soon);
                activity = this;
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                adPlaceholder = findViewById(R.id.fl_adplaceholder);
                setHeaderoptions();
            }
        }

    }

    @Override
    protected void onDestroy() {
        Share.destroyFBBanner(fb_adView);
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad type that loadGiftAd returns is stored in mLoadedAdType again on every resume.
        mLoadedAdType = Share.loadGiftAd(activity, giftEnabled, giftImage, giftIcon, new Share.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String adType) {
                giftEnabled = Share.performGiftClick(adType);
            }
        });
        NativeAdvanceHelper.loadAdBannerSizeNative(this, adPlaceholder);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
