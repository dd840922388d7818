/*
 * Shows a full-screen portrait splash, decides how long it lasts from the ad-removal purchase
 * state, then opens the last used remote screen or a menu. onCreate posts a fallback timer,
 * creates the BillingProcessor and binds the billing service. The connection callback reads a
 * cached flag or queries purchases and stores the result under is_ads_removed. It then swaps the
 * timer for a 1-second one when ads are removed, or an 8-second one otherwise. When the timer
 * fires, nextremoteactivity maps the stored remote name to an activity and hands the intent to the
 * interstitial loader, while the pause and resume handlers cancel the timer and resume navigation
 * directly.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.billing.InAppBillingHandler;
import com.ac.remote.control.air.conditioner.temperature.common.Preference;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.common.SharedPrefs;
import com.ac.remote.control.air.conditioner.temperature.model.SaveRemoteModel;
import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.eyalbira.loadingdots.LoadingDots;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IBillingHandler only so it can be passed to the BillingProcessor constructor; its
 * four callbacks do nothing, and the purchase decision comes from the bound service instead.
 */
public class SplashActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    private boolean isInForeGround = false;


    static {
        // gethelp is a native method, so its library must be loaded before nextremoteactivity
        // calls it; loading in a static block does this once, when the class is first initialised.
        System.loadLibrary("native-lib");
        System.loadLibrary("hello-jni");
    }

    String logTag = "TAG";
    /**
     * Shared default model, reset to the TV category on every onCreate.
     */
    public static SaveRemoteModel saveRemoteModel;
    Activity activity;

    /**
     * Created during construction on the main thread, so every posted runnable runs on the main
     * thread too.
     */
    private Handler timeoutHandler = new Handler();
    /**
     * Holds the one pending navigation task; each reschedule removes this exact reference from the
     * handler before replacing it, so no earlier timer can still fire.
     */
    Runnable timeoutRunnable;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * nextremoteactivity passes the stored file name to this native call and parses the returned
     * text as a JSON object.
     */
    public native String gethelp(String key);
    public static String text;
    /**
     * Set by onPause, onStop and onDestroy; onResume reads it to decide whether to navigate at
     * once instead of waiting for a timer.
     */
    private boolean is_pause = false;
    /**
     * Product id of the ad-removal item, checked through BillingProcessor.isPurchased when the
     * service reports no purchases.
     */
    String adsProductKey = "";

    /**
     * Base64 public key; passed to BillingProcessor and decoded by isSignedPurchase to check
     * purchase signatures.
     */
    String licenseKey = "";
    BillingProcessor billingProcessor;
    /**
     * Set when the billing service connects and cleared on disconnect; checkInAppPurchases calls
     * it directly.
     */
    private IInAppBillingService mService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature and flags are set before setContentView, because requesting a window
        // feature after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_splash_screen);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        Log.d(logTag, "onCreate: =======>TOKEN" + FirebaseInstanceId.getInstance().getToken());
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.d(logTag, "onCreate: =======>ANDROID DEVICE ID=====>" + deviceId);
        LoadingDots dots = findViewById(R.id.process_dots);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Static default model, replaced each time the splash is created.
        saveRemoteModel = new SaveRemoteModel();
        saveRemoteModel.setCatagory_name("TV");
        saveRemoteModel.setImage_name("tv");
        Log.d(logTag, "onCreate: SplashActivity.text >>>> " + text);
        Log.d(logTag, "onCreate: isNeedToAdShow >>>> " + Share.isNeedToAdShow(getApplicationContext()));
        // The wait is 8 seconds when ads may be shown and 1 second otherwise. The billing
        // callbacks replace this timer with one of their own.
        if (Share.isNeedToAdShow(getApplicationContext())) {
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    nextScreen();
                    Log.d("splashscreen", "----------4>");
                }
            };

            timeoutHandler.postDelayed(timeoutRunnable, 8 * 1000);

        } else {
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    nextScreen();
                }
            };
            timeoutHandler.postDelayed(timeoutRunnable, 1 * 1000);
        }

        // Both keys are read before the processor is built, because the constructor needs
        // licenseKey and later checks read both fields.
        adsProductKey = getString(R.string.ads_product_key);
        licenseKey = getString(R.string.licenseKey);
        billingProcessor = new BillingProcessor(SplashActivity.this, licenseKey, this);
        billingProcessor.initialize();
        // Binding is asynchronous; the purchase check runs later in onServiceConnected, and until
        // then the timer posted above is the only way forward.
        bindServices();


    }

    /**
     * Drives the splash length: a connection triggers the purchase check, and a disconnect falls
     * back to the 8-second ad delay.
     */
    ServiceConnection billingServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mService = IInAppBillingService.Stub.asInterface(iBinder);

            // Called only here, after mService is assigned, because checkInAppPurchases uses
            // mService without a null check.
            checkLoadAds();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d("checkLoadAds:", "onServiceDisconnected");
            mService = null;
            // Losing the service is treated as not purchased, so the 8-second delay replaces
            // whatever timer was pending.
            setAdDelay();
        }
    };

    /**
     * If binding throws, the error is only printed; no connection callback follows, so the timer
     * from onCreate alone leads to the next screen.
     */
    private void bindServices() {
        try {
            Intent intent = InAppBillingHandler.getBindServiceIntent();
            bindService(intent, billingServiceConnection, Service.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A stored true flag skips the service query and uses the 1-second delay; otherwise the
     * service is asked and the flag is rewritten from its answer.
     */
    private void checkLoadAds() {
        Log.d("checkLoadAds: ", "in-app purchase");
        boolean isAdRemoved = false;
        // The stored flag is read whether or not the key exists
        SharedPrefs.contain(getApplicationContext(), "is_ads_removed");
        Boolean alreadyPurchased = SharedPrefs.getBoolean(getApplicationContext(), "is_ads_removed");
        if (alreadyPurchased) {
            isAdRemoved = true;
        }

        if (isAdRemoved) {
            setPurchasedSplashDelay();
        } else {
            checkInAppPurchases(false);
        }
    }

    /**
     * Queries owned in-app items from the bound service and ends by scheduling exactly one of the
     * two delays. The flag is stored true only when a matching signed purchase, or
     * BillingProcessor's own record, proves ownership.
     */
    private void checkInAppPurchases(boolean isAdRemoved) {
        try {
            // API version 3, in-app items, and a null continuation token, which requests the first
            // page of owned purchases.
            Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            Log.d("checkLoadAds:", "response --> " + response);
            // Billing response code 0 means OK; any other code leaves the stored flag unchanged
            // and falls through to the 8-second delay.
            if (response == 0) {
                ArrayList<String> purchaseList
                        = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList =
                        ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList =
                        ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken =
                        ownedItems.getString("INAPP_CONTINUATION_TOKEN");

                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String purchaseData = purchaseDataList.get(i);
                    Log.d("checkLoadAds: ", "purchaseDataList --> " + purchaseData);

                }
                // The item, data and signature lists are parallel, so index i refers to the same
                // purchase in all three. For example, with items [other, adsKey] and a valid
                // signature on the second, the loop stops at i = 1 and ads are removed.
                if (purchaseDataList.size() > 0) {
                    Log.d("checkLoadAds:", "load ads (purchased)");
                    for (int i = 0; i < purchaseDataList.size(); ++i) {

                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        String sku = purchaseList.get(i);
                        if (sku.equals(getString(R.string.ads_product_key))
                                && isSignedPurchase(purchaseData, signature, sku)) {
                            isAdRemoved = true;
                            break;
                        } else {
                            Log.d("checkLoadAds: ", "sku --> " + sku);
                        }
                    }

                    // The result is stored so the next launch can take the cached fast path in
                    // checkLoadAds.
                    if (isAdRemoved) {
                        SharedPrefs.savePref(this, "is_ads_removed", true);
                        setPurchasedSplashDelay();
                        return;
                    } else {
                        SharedPrefs.savePref(this, "is_ads_removed", false);
                    }
                } else {

                    // With an empty purchase list from the service, the answer comes from
                    // BillingProcessor's own record of owned products instead; the two loops below
                    // only log what it holds.
                    Log.d("checkLoadAds: ", "billingProcessor --> " + billingProcessor);
                    if (billingProcessor == null) {
                        Log.d("checkLoadAds:", "billingProcessor else load ads");
                        SharedPrefs.savePref(this, "is_ads_removed", false);
                    } else {
                        Log.d("checkLoadAds:", "isPurchased --> " + billingProcessor.isPurchased(adsProductKey));
                        List<String> sharedPList = new ArrayList<>();
                        sharedPList.addAll(billingProcessor.listOwnedProducts());

                        Log.d("checkLoadAds: ", "listOwnedProducts list size --> " + sharedPList.size());
                        for (int i = 0; i < sharedPList.size(); ++i) {
                            Log.d("checkLoadAds: ", "listOwnedProducts list --> " + sharedPList.get(i));

                        }
                        sharedPList.clear();
                        sharedPList.addAll(billingProcessor.listOwnedSubscriptions());
                        Log.d("checkLoadAds: ", "listOwnedSubscriptions list size --> " + sharedPList.size());

                        for (int i = 0; i < sharedPList.size(); ++i) {
                            Log.d("checkLoadAds: ", "listOwnedSubscriptions list --> " + sharedPList.get(i));
                        }

                        if (billingProcessor.isPurchased(adsProductKey)) {
                            SharedPrefs.savePref(this, "is_ads_removed", true);
                            setPurchasedSplashDelay();
                            return;
                        } else {
                            Log.d("checkLoadAds:", "isPurchased else load ads");
                            SharedPrefs.savePref(this, "is_ads_removed", false);
                        }
                    }
                }
            }

            // Reached when the response code was not OK or no ad-removal purchase was found.
            setAdDelay();
        } catch (Exception e) {
            e.printStackTrace();
            setAdDelay();
        }
    }

    /**
     * Returns true only if the signature verifies against licenseKey and the purchase JSON names
     * the same product. Null data or signature, an empty key, or any parsing or crypto failure
     * gives false.
     */
    private boolean isSignedPurchase(String purchaseData, String signature, String productId) {
        if (purchaseData == null || signature == null || licenseKey == null || licenseKey.isEmpty()) {
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(licenseKey, Base64.DEFAULT);
            // licenseKey must be an X.509-encoded RSA public key in Base64; any other content
            // throws here and the method returns false.
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            // The signature covers the exact UTF-8 bytes of the purchase data string, so the
            // string must be verified unchanged.
            verifier.update(purchaseData.getBytes("UTF-8"));
            if (!verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
                return false;
            }
            // A correct signature on data for a different product does not count; the productId
            // field must equal the expected id.
            return productId.equals(new JSONObject(purchaseData).optString("productId"));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Cancels the pending timer and schedules navigation after 8 seconds, the delay used when ads
     * may be shown.
     */
    private void setAdDelay() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                nextScreen();
            }
        };
        timeoutHandler.postDelayed(timeoutRunnable, 8 * 1000);
    }

    /**
     * Same replacement as setAdDelay, but navigates after 1 second when ads have been removed.
     */
    private void setPurchasedSplashDelay() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                nextScreen();
            }
        };
        timeoutHandler.postDelayed(timeoutRunnable, 1 * 1000);
    }

    @Override
    public void onBackPressed() {
        finish();
        Log.d("onbackPressed", "-------123-------");
    }

    /**
     * Unused by the splash flow; purchase state is read in checkInAppPurchases instead.
     */
    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(@NonNull String s, @Nullable TransactionDetails transactionDetails) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int i, @Nullable Throwable throwable) {

    }

    /**
     * Single entry point for navigation, used by every timer and by onResume.
     */
    private void nextScreen() {
        Log.d("splashscreen", "----------1>");
        nextremoteactivity();
    }

    /**
     * Picks the remote screen from the stored remote name, matched case-insensitively, so "AC" and
     * "ac" both open RemoteACActivity. Each known name stores its splash label, picks an asset
     * folder and parses the current remote definition before building the intent.
     */
    private void nextremoteactivity() {
        Log.d("NAMEOFREMOTE", "nextremoteactivity: ===>" + Preference.getRemoteName());
        String folder;

        Intent intent;

        if (Preference.getRemoteName().equalsIgnoreCase("tv")) {
            SharedPrefs.save(activity, "select_model", "tvremotesplash");
            Preference.setRemoteNameAppopen("tvremotesplash");
            folder = "objects/";
            try {
                // On a JSONException, Share.currentremote keeps its previous value and navigation
                // still continues.
                Share.currentremote = new JSONObject(gethelp(Preference.getFILENAME()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent = new Intent(this, RemoteTVActivity.class);
            intent.putExtra("index", Preference.getINDEX());
            intent.putExtra("remote", Preference.getRemoteId());
            intent.putExtra("remote_name", Preference.getRemotenamedefault());
        } else if (Preference.getRemoteName().equalsIgnoreCase("ac")) {
            Log.d("tvremote", "teabreak-------1-------notvalyuble");

            SharedPrefs.save(activity, "select_model", "acremotesplash");
            Preference.setRemoteNameAppopen("acremotesplash");
            folder = "font/";
            try {
                Share.currentremote = new JSONObject(gethelp(Preference.getFILENAME()));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent = new Intent(this, RemoteACActivity.class);
            intent.putExtra("index", Preference.getINDEX());
            intent.putExtra("remote", Preference.getRemoteId());
            intent.putExtra("remote_name", Preference.getRemotenamedefault());
        } else if (Preference.getRemoteName().equalsIgnoreCase("Projector")) {
            SharedPrefs.save(activity, "select_model", "projremotesplash");
            Preference.setRemoteNameAppopen("projremotesplash");
            folder = "proj/";

            try {
                Share.currentremote = new JSONObject(gethelp(Preference.getFILENAME()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent = new Intent(this, RemotePROJActivity.class);
            intent.putExtra("index", Preference.getINDEX());
            intent.putExtra("remote", Preference.getRemoteId());
            intent.putExtra("remote_name", Preference.getRemotenamedefault());
        } else if (Preference.getRemoteName().equalsIgnoreCase("Set-top Box")) {
            SharedPrefs.save(activity, "select_model", "stbremotesplash");
            Preference.setRemoteNameAppopen("stbremotesplash");
            folder = "sngmp/";
            try {
                Share.currentremote = new JSONObject(gethelp(Preference.getFILENAME()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent = new Intent(this, RemoteSTBActivity.class);
            intent.putExtra("index", Preference.getINDEX());
            intent.putExtra("remote", Preference.getRemoteId());
            intent.putExtra("remote_name", Preference.getRemotenamedefault());
        } else if (Preference.getRemoteName().equalsIgnoreCase("DVD Player")) {
            SharedPrefs.save(activity, "select_model", "dvdremotesplash");
            Preference.setRemoteNameAppopen("dvdremotesplash");

            folder = "cust/";

            try {
                Share.currentremote = new JSONObject(gethelp(Preference.getFILENAME()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent = new Intent(this, RemoteDVDActivity.class);
            intent.putExtra("index", Preference.getINDEX());
            intent.putExtra("remote", Preference.getRemoteId());
            intent.putExtra("remote_name", Preference.getRemotenamedefault());
        } else if (Preference.getRemoteName().equalsIgnoreCase("Camera")) {
            SharedPrefs.save(activity, "select_model", "cameraremotesplash");
            Preference.setRemoteNameAppopen("cameraremotesplash");
            folder = "controls/";
            try {
                Share.currentremote = new JSONObject(gethelp(Preference.getFILENAME()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent = new Intent(this, RemoteCAMERActivity.class);
            intent.putExtra("index", Preference.getINDEX());
            intent.putExtra("remote", Preference.getRemoteId());
            intent.putExtra("remote_name", Preference.getRemotenamedefault());
        } else if (Preference.getRemoteName().equalsIgnoreCase("A/V Reciever")) {
            SharedPrefs.save(activity, "select_model", "avremotesplash");
            Preference.setRemoteNameAppopen("avremotesplash");
            folder = "ani/";
            try {
                Share.currentremote = new JSONObject(gethelp(Preference.getFILENAME()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent = new Intent(this, RemoteAVActivity.class);
            intent.putExtra("index", Preference.getINDEX());
            intent.putExtra("remote", Preference.getRemoteId());
            intent.putExtra("remote_name", Preference.getRemotenamedefault());
        } else {
            Intent myIntent;

            // Any unrecognised name skips the remote screens and the interstitial, going straight
            // to a menu chosen by the ad setting, and closes the splash.
            if (Share.isNeedToAdShow(getApplicationContext())) {
                myIntent = new Intent(this, SplashHomeActivity.class);
            } else {
                myIntent = new Intent(this, MainMenuActivity.class);
            }
            startActivity(myIntent);
            finish();
            return;
        }

        // Extras shared by every remote screen, added once after the branch chose the target and
        // folder.
        intent.putExtra("folder", folder);
        intent.putExtra("isMain", "0");
        intent.putExtra("Company", Preference.getMainName());
        intent.putExtra("main", Preference.getCompanyName());
        intent.putExtra("file", Preference.getFILENAME());
        intent.putExtra("filespace", "notshortcut");
        // This path does not call startActivity or finish itself; the prepared intent is handed to
        // Share.loadFBInterstitial.
        Share.loadFBInterstitial(activity, intent, true, SplashActivity.class.getSimpleName());
    }


    @Override
    protected void onResume() {
        super.onResume();
        isInForeGround = true;
        Share.loadFBAds(activity, SplashActivity.class.getSimpleName());
        if (is_pause == true) {
            is_pause = false;
            nextScreen();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        is_pause = true;

        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        is_pause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        is_pause = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
