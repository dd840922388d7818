/*
 * Shows the start screen for testing one remote: it reads the "remote_name" and "type" extras from
 * the launching intent, fills the header, count and instruction texts, picks a device icon by
 * type, and forwards both extras to RemoteMatchActivity when the start view is tapped. onCreate
 * first checks storage permission and a Share key, and on failure restarts the app without
 * building the layout. A device without consumer infrared gets a dialog whose OK button closes the
 * activity. A static reference to the live instance is set in onCreate and cleared in onDestroy. A
 * helper binds a native content ad's assets into an ad view.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.common.OnSingleClickListener;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.obd.infrared.InfraRed;

import java.util.List;

public class LetsStartActivity extends AppCompatActivity {
    TextView letsStartView,headerView;
    ImageView remoteIconView;
    private InfraRed infraRed;
    {
        new Handler();
    }
    /**
     * Copied from Share.remote_size in onCreate and shown as the count in the header text.
     */
    int remoteSize;
    /**
     * Points at the running instance once onCreate has built the layout; onDestroy clears it only
     * if it still points at that instance.
     */
    public static LetsStartActivity remoteLetsStartActivity;
    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Stays empty until onCreate reaches the loadGiftAd call, then holds the ad type that call
     * returns.
     */
    private String mLoadedAdType = "";
    Activity activity;
    ImageView giftImageView,giftBadgeView;
    /**
     * Passed to loadGiftAd as it stands when onCreate runs; later clicks on the gift item
     * overwrite it.
     */
    Boolean giftFlag= true;
    /**
     * Registers each asset view with the ad view, fills it from the ad, and attaches the ad last.
     * It shows the media view for video ads and the first image otherwise, hiding whichever view
     * is not used.
     */
    private void populateUnifiedNativeAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        com.google.android.gms.ads.VideoController vc = nativeContentAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {

                super.onVideoEnd();
            }
        });

        // Exactly one of the media view and the image view stays visible, chosen by whether the ad
        // carries video.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeContentAd.getImages();

            // An empty image list would make get(0) throw, so the image view is then left without
            // a drawable.
            if (images.size() != 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
        }


        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        // Visibility is set in both branches, so the logo view ends up shown or hidden to match
        // this ad's logo whatever state it had before.
        if (nativeContentAd.getLogo() == null) {
            adView.getLogoView().setVisibility(View.GONE);

        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(nativeContentAd.getLogo().getDrawable());

            adView.getLogoView().setVisibility(View.VISIBLE);

        }
        // Called after every asset view is registered and filled, so the ad is bound to the
        // complete view.
        adView.setNativeAd(nativeContentAd);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
       }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // If permission is missing, isKeyNUll is not evaluated. On either failure the app restarts
        // and the layout, views and static reference below are never set.
        if (!Share.StoragePermission(this)||Share.isKeyNUll()){
            Share.RestartApp(this);
        }else {
        setContentView(R.layout.activity_lets_start);


        activity = this;


            letsStartView =findViewById(R.id.id_letsStart);
            TextView remoteHdrView =findViewById(R.id.id_text1);
            TextView instructionView =findViewById(R.id.id_text2);
         remoteIconView =findViewById(R.id.id_remote_icon);
            TextView remoteSetupName =findViewById(R.id.id_remote_icon_lable);

                remoteSize =Share.remote_size;

            // With remoteSize 3, remote_name "Sony" and type "TV" this reads "3 Remote found for
            // Sony TV".
            remoteHdrView.setText(remoteSize+" Remote found for "+getIntent().getStringExtra("remote_name")+" "+getIntent().getStringExtra("type"));
            // The type extra must be present: toLowerCase here and every icon comparison below
            // call methods on it.
            instructionView.setText("Point remote at "+getIntent().getStringExtra("type")+" and tap button. Make sure your "+getIntent().getStringExtra("type").toLowerCase()+" responds. Let's test one by one.");
            remoteSetupName.setText(getIntent().getStringExtra("remote_name")+" "+getIntent().getStringExtra("type"));
            headerView = findViewById(R.id.id_header);
            headerView.setText(getIntent().getStringExtra("remote_name")+" Remote");
            // Set only on the branch where the layout was built, so the reference never points at
            // an activity that restarted the app.
            remoteLetsStartActivity = this;

            // The returned ad type is kept. A click on the gift item replaces giftFlag with the
            // result of performGiftClick for that ad type.
            mLoadedAdType = Share.loadGiftAd(activity, giftFlag, giftImageView, giftBadgeView, new Share.OnItemClickListener() {
                @Override
                public void onItemClick(View view, String adType) {
                    giftFlag = Share.performGiftClick(adType);
                }
            });
            // Only devices reporting the consumer IR feature skip the dialog.
            if (!Boolean.valueOf(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR))) {

                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle("Device Not Supported");
                // Back and outside taps cannot dismiss it, so OK is the way out; the cancel
                // listener also finishes in case a cancel does happen.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);

                alertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");

                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                      finish();
                    }
                });

                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing before finish closes the dialog before the activity goes
                        // away.
                        dialog.dismiss();

                       finish();
                    }
                });

                // show does not block, so the rest of the setup, including the start listener,
                // still runs behind the dialog.
                alertDialog.show();
            }
            ImageView backView =  findViewById(R.id.id_back);
            // 0 means no icon matched the device type
            int resourceId = 0;

            // Comparisons ignore case but otherwise need the exact text, including "A/V Reciever"
            // as spelled here; for example "TV" matches "tv" and selects icon_tv.
            if (getIntent().getStringExtra("type").equalsIgnoreCase("tv")) {

                // getIdentifier returns 0 when no drawable has that name, so a missing drawable
                // falls into the same check as an unmatched type.
                resourceId = getResources().getIdentifier("icon_tv", "drawable", getApplicationContext().getPackageName());

            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Set-top Box")) {

                resourceId = getResources().getIdentifier("ic_stb", "drawable", getApplicationContext().getPackageName());

            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("ac")) {

                resourceId = getResources().getIdentifier("icon_ac", "drawable", getApplicationContext().getPackageName());

            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("camera")) {

                resourceId = getResources().getIdentifier("icon_camera", "drawable", getApplicationContext().getPackageName());

            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("A/V Reciever")) {

                resourceId = getResources().getIdentifier("ic_avreceiver", "drawable", getApplicationContext().getPackageName());

            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {

                resourceId = getResources().getIdentifier("icon_projector", "drawable", getApplicationContext().getPackageName());

            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("DVD Player")) {

                resourceId = getResources().getIdentifier("ic_dvd", "drawable", getApplicationContext().getPackageName());

            }
            // When nothing matched, the icon from the layout stays in place.
            if (resourceId != 0) {
                remoteIconView.setImageResource(resourceId);
            }

            // Same view id as backView above; the click reuses onBackPressed, so the back button
            // and system back behave the same.
            ImageView backButton = findViewById(R.id.id_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            letsStartView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Both extras are forwarded unchanged; this activity stays on the stack under
                    // the match screen.
                    Intent remoteMatch = new Intent(LetsStartActivity.this, RemoteMatchActivity.class);
                    remoteMatch.putExtra("remote_name", getIntent().getStringExtra("remote_name"));

                    remoteMatch.putExtra("type", getIntent().getStringExtra("type"));

                    startActivity(remoteMatch);
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only clears the reference if it still names this instance, so a newer instance set in
        // its own onCreate keeps its reference.
        if (remoteLetsStartActivity == this) {
            remoteLetsStartActivity = null;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs "-Asstes" when the intent carries a "data" extra and "-Storage" otherwise.
        Log.d("from", getIntent().hasExtra("data") ?  "-Asstes":"-Storage");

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
