/*
 * Shared static helpers for a remote-control app, covering three areas. The first turns Pronto hex
 * IR codes into a carrier frequency plus a list of burst counts. The second reads AES-encrypted
 * JSON remote definitions from external storage, app-private storage or bundled assets, decrypting
 * them with a key derived from SplashActivity.text. The third drives Google and Facebook banner
 * and interstitial ads, including a "gift" button flow that shows whichever interstitial is ready.
 * Every ad path is gated by the "is_ads_removed" shared preference. The ad helpers share the
 * static loadedAdType, adClosed, moreAppView, blastView and itemClickListener, so loadGiftAd must
 * run before performGiftClick.
 */
package com.ac.remote.control.air.conditioner.temperature.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.ac.remote.control.air.conditioner.temperature.MainApplication;
import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.activity.SplashActivity;
import com.ac.remote.control.air.conditioner.temperature.extra.CryptoProvider;
import com.ac.remote.control.air.conditioner.temperature.model.AllChild;
import com.ac.remote.control.air.conditioner.temperature.model.AllChild_;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless utility holder; all members are static, so every field below is shared by the whole
 * process.
 */
public class Share {
    /**
     * Process-wide remote state that other screens read and write through static access; no method
     * in this class assigns these fields.
     */
    public static JSONObject currentremote;
    public static int screenHeight,screenWidth;
    public static Integer remote_id;
    public static JSONArray remote_json;
    public static List<AllChild> main_category = new ArrayList<>();
    public static List<AllChild_> main_category_list_data = new ArrayList<>();
    public static List<AllChild_> temp_main_category_list_data = new ArrayList<>();
    public static boolean isdefault=false;
    public static int remote_size = 0;
    public static boolean SHORTCUT_FLAG = false;
    public static Boolean remote = false;

    /**
     * Key names stored as plain mutable strings; each holds a value equal to its own field name.
     */
    public static String key_AC_DATA = "key_AC_DATA";
    public static String key_TV_DATA = "key_TV_DATA";
    public static String key_STB_DATA = "key_STB_DATA";
    public static String key_AV_DATA = "key_AV_DATA";
    public static String key_DVD_DATA = "key_DVD_DATA";
    public static String key_PROJ_DATA = "key_PROJ_DATA";
    public static String key_CAMERA_DATA = "key_CAMERA_DATA";

    /**
     * Starts with the same value as key_CAMERA_DATA; since these are separate non-final fields,
     * reassigning key_SAVE_DATA later leaves key_CAMERA_DATA untouched.
     */
    public static String key_SAVE_DATA = key_CAMERA_DATA;

    /**
     * Relaunches the app through the package's own launch intent. FLAG_ACTIVITY_CLEAR_TOP drops
     * activities above an existing instance of the launch activity, and the calling activity is
     * not finished here.
     */
    public static void RestartApp(final Activity activity){
        Intent intent = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage( activity.getBaseContext().getPackageName() );
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        activity.startActivity(intent);
    }
    /**
     * Only reports whether WRITE_EXTERNAL_STORAGE is already granted; it never asks the user, so
     * callers must request the permission themselves when this returns false.
     */
    public static boolean StoragePermission(Activity activity){
        if (ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            return false;

        }else {
            return true;
        }
    }
    /**
     * Callback for the gift button; Type receives the loadedAdType current at click time: "FB",
     * "Google" or "".
     */
    public static interface OnItemClickListener{
        void onItemClick(View view, String Type);
    }
    /**
     * Set by loadGiftAd and later read by performGiftClick, so the gift click only works after
     * loadGiftAd has run on the current screen.
     */
    static ImageView moreAppView;
    static ImageView blastView;
    static OnItemClickListener itemClickListener;
    /**
     * Written by the gift-ad listeners when an interstitial closes (true) or loads (false), and
     * returned by the open methods, so a call returns the value left by earlier callbacks.
     */
    static boolean adClosed = false;
    /**
     * Either "FB", "Google" or "", telling the gift flow which network currently has an
     * interstitial ready.
     */
    static String loadedAdType = "";

    /**
     * Converts a space-separated Pronto hex code into "frequency,burst,burst,...,". Word 1 is the
     * frequency word, words 2 and 3 are skipped, and each word from index 4 on is parsed as hex
     * and written in decimal. Example: "0000 006D 0002 0000 0022 0011" gives "38028,34,17,". The
     * output always ends with a comma, and a malformed hex word throws NumberFormatException.
     */
    public static String convertProntoHexStringToIntString(String prontoHexString) {
        String[] prontoHexStrArr = prontoHexString.split(" ");
        StringBuilder intStringBuilder = new StringBuilder();
        String hz = getFrequency(prontoHexStrArr[1]);
        intStringBuilder.append(hz + ",");
        for (int i = 4; i < prontoHexStrArr.length; i++) {
            intStringBuilder.append((Integer.parseInt(prontoHexStrArr[i], 16)) + ",");
        }

        return intStringBuilder.toString();
    }

    /**
     * Releases a Facebook banner; destroy failures are only logged, and the gc call is a request
     * that the VM may ignore.
     */
    public static void destroyFBBanner(AdView bannerView){

        if (bannerView != null) {
            try {
                bannerView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        System.gc();
    }


    /**
     * Derives a 128-bit AES key by seeding a SHA1PRNG from CryptoProvider with the password's
     * UTF-8 bytes before any output is drawn, then letting KeyGenerator take its bytes from it.
     * Stored files can only be decrypted if this returns identical bytes for the same password on
     * each call.
     */
    public static byte[] generateKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {

        final byte[] keyBytes = password.getBytes("UTF-8");
        final KeyGenerator keyGen = KeyGenerator.getInstance("AES");

        final SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
        sr.setSeed(keyBytes);
        keyGen.init(128, sr);

        return keyGen.generateKey().getEncoded();



    }
    /**
     * Plain AES decryption using the provider's default transformation for "AES". A wrong key or
     * corrupt data surfaces as BadPaddingException or IllegalBlockSizeException, which the JSON
     * loaders below catch and turn into a null result.
     */
    public static byte[] decrypt(byte[] key, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec sks = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, sks);


        return cipher.doFinal(encrypted);
    }
    /**
     * Pronto frequency word to Hz: the word times 0.241246 gives the carrier period in
     * microseconds, and one million divided by that period gives the frequency. Example: 0x006D =
     * 109, 109 × 0.241246 ≈ 26.296 µs, 1000000 / 26.296 ≈ 38028 Hz after truncation. A word of 0
     * makes the period 0.0, and the double division then yields Integer.MAX_VALUE after the cast.
     */
    public static String getFrequency(String frequencyHex){
        int frequencyInt = Integer.parseInt(frequencyHex,16);
        double time = frequencyInt * 0.241246;
        int freq = (int) (1000000 / time);
        return Integer.valueOf(freq).toString();
    }
    /**
     * Reads an encrypted file (external storage first, assets second), decrypts it and parses it
     * as a JSON array. It returns null on any failure, including a missing file, because
     * decrypting null bytes throws and is caught here.
     */
    public static JSONArray getJSONObjectFromFile(Context context,String filename,String FolderName){
        JSONArray jsonArray = null;
        try {
            byte[] jsonvalue = getJSONStringFromFile(context,filename, FolderName);
            jsonArray = new JSONArray(decryptToString(jsonvalue));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonArray;
    }
    /**
     * Same as getJSONObjectFromFile, but reads only from the unzipped remotes under the
     * app-specific external files directory.
     */
    public static JSONArray getJSONObjectFromFileStorage(Context context,String filename,String FolderName){
        JSONArray jsonArray = null;
        try {

            byte[] jsonvalue = getJSONStringFromFileStorage(context,filename, FolderName);
            jsonArray = new JSONArray(decryptToString(jsonvalue));

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonArray;
    }
    /**
     * Returns the raw bytes of fileName, or null if neither source can be opened.
     */
    public static byte[] getJSONStringFromFile(Context context, String fileName, String folder_name) {

        InputStream is = null;
        byte[] fileBytes = null;

        // Any name without ".txt" gets it appended, so "sony" and "sony.txt" resolve to the same
        // file.
        if(!fileName.contains(".txt")){
            fileName = fileName+".txt";
        }
        try {
            File sd = Environment.getExternalStorageDirectory();
            // No separator is inserted between folder_name and fileName, so folder_name must end
            // with "/". For example, folder "TV/" and name "sony" give <external
            // storage>/TV/sony.txt.
            File file = new File(sd.getAbsolutePath() + "/" +folder_name+ fileName);

            // A copy on external storage takes priority over the bundled asset at the same
            // relative path.
            if (file.exists()) {
                is = new FileInputStream(file);
            }else {
                is = context.getAssets().open(folder_name + fileName);
            }
            // Reads in 8 KB chunks until end of stream, so files of any size are collected whole
            // into the byte array.
            byte[] buf = new byte[8192];
            int c = 0;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            while ((c = is.read(buf)) != -1)
            {
                byteArrayOutputStream.write(buf, 0, c);
            }
            is.close();
            fileBytes = byteArrayOutputStream.toByteArray();
            return fileBytes;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return fileBytes;
        } catch (IOException e) {
            e.printStackTrace();
            return fileBytes;
        }

    }
    /**
     * Reads <external files dir>/Remotes/Unzip/<folder_name>/<fileName>.txt, with no asset
     * fallback; it returns null when the file is missing or unreadable.
     */
    public static byte[] getJSONStringFromFileStorage(Context context, String fileName, String folder_name) {

        InputStream is = null;
        byte[] fileBytes = null;

        if(!fileName.contains(".txt")){
            fileName = fileName+".txt";
        }
        try {
            // Here the slashes are added by the code, so folder_name should not carry its own
            // leading or trailing slash.
            File file = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/Remotes" + "/Unzip/"+folder_name+"/"+fileName);

            is = new FileInputStream(file);

            byte[] buf = new byte[8192];
            int c = 0;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            while ((c = is.read(buf)) != -1)
            {
                byteArrayOutputStream.write(buf, 0, c);
            }
            is.close();
            fileBytes = byteArrayOutputStream.toByteArray();

            return fileBytes;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return fileBytes;
        } catch (IOException e) {
            e.printStackTrace();
            return fileBytes;
        }

    }
    /**
     * Loads one saved favourite remote from the app's internal files directory and decrypts it
     * into a JSONObject. It returns null if the file does not exist or anything fails while
     * reading, decrypting or parsing.
     */
    public static JSONObject getRemote(Context context, String fileName) {

        ContextWrapper cw = new ContextWrapper( context );
        String folder = cw.getFilesDir().getAbsolutePath() + "/Favourites/";
        File file = new File( folder);

        // Creates the Favourites folder on first use; mkdir makes one level, which is enough
        // because getFilesDir already exists.
        if (!file.exists()) {
            file.mkdir();
        }

        file = new File(folder+fileName);

        JSONObject jsonObject = null;

        if (file.exists()) {

            try {
                InputStream in = new FileInputStream(file);

                byte[] buf = new byte[8192];
                int c = 0;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                while ((c = in.read(buf)) != -1) {
                    byteArrayOutputStream.write(buf, 0, c);
                }
                in.close();
                byte[] streamBytes = byteArrayOutputStream.toByteArray();

                // The bytes that get decrypted come from readBytesFromFile, which sizes its buffer
                // from the file length.
                byte[] value = readBytesFromFile(file.getAbsolutePath());


                jsonObject = new JSONObject(decryptToString(value));

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }
    /**
     * Reads the file into a buffer sized to file.length() with a single read call. It returns the
     * buffer, or null only if the buffer allocation itself fails; if opening or reading fails the
     * buffer is still returned, unread, because the IOException is caught.
     */
    private static byte[] readBytesFromFile(String filePath) {

        FileInputStream fileInputStream = null;
        byte[] data = null;
        try {
            File file = new File(filePath);

            // The cast to int limits this method to files under 2 GB.
            data = new byte[(int) file.length()];
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(data);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }
    /**
     * The key is re-derived from SplashActivity.text on every call, so that text must be set
     * before any remote is loaded. A null text throws NullPointerException inside generateKey, and
     * the callers' catch-all turns that into a null result.
     */
    private static String decryptToString(byte[] encrypted) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] key = generateKey(SplashActivity.text);

        byte[] decrypted = decrypt(key, encrypted);

        // new String uses the platform default charset to turn the decrypted bytes into JSON text.
        return new String(decrypted);
    }

    /**
     * True when SplashActivity.text is null or empty, that is, when no key material exists for
     * decryptToString.
     */
    public static Boolean isKeyNUll(){

        if(SplashActivity.text == null) {

            return true;

        }else if(SplashActivity.text.equalsIgnoreCase("")){

            return true;
        }
        return false;
    }

    /**
     * Returns false only when the "is_ads_removed" preference is true; every ad helper below
     * checks this before showing or loading anything. The contain call's result is not used.
     */
    public static boolean isNeedToAdShow(Context con) {
        SharedPrefs.contain(con, "is_ads_removed");
        boolean isPurchased = SharedPrefs.getBoolean(con, "is_ads_removed");
        if (isPurchased) {
            return false;
        } else {
            return true;
        }
    }

    public static void loadAdsWhileResume(Context mContext) {

        loadGoogleAds(mContext);
    }

    /**
     * Starts a Google ad load only when ads are wanted, the application instance exists and
     * nothing is already loaded, which avoids stacking duplicate requests.
     */
    public static void loadGoogleAds(Context mContext) {
        if (isNeedToAdShow(mContext)) {
            if (MainApplication.getInstance() != null) {
                if (!MainApplication.getInstance().isLoaded()) {
                    MainApplication.getInstance().LoadAds();
                }
            }
        }
    }

    /**
     * Unlike the Context overload, this skips both the ads-removed check and the null check on
     * MainApplication; loadFBAds performs the ads-removed check before calling it.
     */
    public static void loadGoogleAds(String type) {

            if (!MainApplication.getInstance().isLoaded()) {
                MainApplication.getInstance().LoadAds();
            }

    }

    public static void loadInterstitial(final Activity activity, final Intent mIntent, final boolean isFinish) {
        loadGoogleInterstitial(activity, mIntent, isFinish);
    }

    /**
     * Shows a Google interstitial and then performs the navigation: start mIntent if it is
     * non-null, and finish the activity if isFinish is set. When ads are off or
     * requestNewInterstitial returns false, the navigation runs at once.
     */
    public static void loadGoogleInterstitial(final Activity activity, final Intent mIntent, final boolean isFinish) {
        try {
            if (isNeedToAdShow(activity)) {
                // On this branch, the navigation is deferred to onAdClosed so the next screen
                // opens only after the user closes the ad.
                if (MainApplication.getInstance().requestNewInterstitial()) {
                    MainApplication.getInstance().mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Detaches the listener and drops the used ad and request before
                            // LoadAds, so the next preload starts from fresh objects instead of
                            // reusing the shown one.
                            MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                            MainApplication.getInstance().mInterstitialAd = null;
                            MainApplication.getInstance().ins_adRequest = null;
                            MainApplication.getInstance().LoadAds();
                            if (mIntent != null) {
                                activity.startActivity(mIntent);
                            }
                            if (isFinish) {
                                activity.finish();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    });
                } else {
                    if (mIntent != null) {
                        activity.startActivity(mIntent);
                    }
                    if (isFinish) {
                        activity.finish();
                    }
                }
            } else {
                if (mIntent != null) {
                    activity.startActivity(mIntent);
                }
                if (isFinish) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Preloads the Facebook interstitial if it is not loaded, then runs the Google preload, which
     * has its own loaded check.
     */
    public static void loadFBGoogleAds(Context mContext) {
        if (isNeedToAdShow(mContext)) {
            if (MainApplication.getInstance() != null) {
                if (!MainApplication.getInstance().isLoadedfnad()) {
                    MainApplication.getInstance().LoadAdsFb();
                }
                loadGoogleAds(mContext);
            }
        }
    }

    public static void loadFBAds(Context mContext, String type) {
        Log.d("CONTEXT", "loadFBAds: "+mContext);
        if (isNeedToAdShow(mContext)) {
            if (!MainApplication.getInstance().isLoadedfnad()) {
                MainApplication.getInstance().LoadAdsFb();
            }
            loadGoogleAds(type);
        }
    }

    /**
     * Tries the Facebook interstitial first and falls back to loadGoogleInterstitial in two cases:
     * when requestNewInterstitialfb returns false, and when the Facebook ad reports an error.
     * Either way the caller's navigation still happens through the Google path.
     */
    public static void loadFBGoogleInterstitial(final Activity activity, final Intent mIntent, final boolean isFinish) {
        try {
            if (isNeedToAdShow(activity)) {
                if (!MainApplication.getInstance().requestNewInterstitialfb()) {
                    loadGoogleInterstitial(activity, mIntent, isFinish);
                } else {
                    MainApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            MainApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                            MainApplication.getInstance().mInterstitialAdfb = null;

                            MainApplication.getInstance().LoadAdsFb();
                            if (mIntent != null) {
                                activity.startActivity(mIntent);
                            }
                            if (isFinish) {
                                activity.finish();
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("loadFBInterstitial", "onError");
                            loadGoogleInterstitial(activity, mIntent, isFinish);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.e("loadFBInterstitial", "onAdLoaded");

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                }
            } else {
                if (mIntent != null) {
                    activity.startActivity(mIntent);
                }
                if (isFinish) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as loadFBGoogleInterstitial, with debug-level logging instead of error-level.
     */
    public static void loadFBInterstitial(final Activity activity, final Intent mIntent, final boolean isFinish, String type) {
        try {
            if (isNeedToAdShow(activity)) {
                if (!MainApplication.getInstance().requestNewInterstitialfb()) {
                    loadGoogleInterstitial(activity, mIntent, isFinish);
                } else {
                    MainApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            MainApplication.getInstance().mInterstitialAdfb.setAdListener(null);
                            MainApplication.getInstance().mInterstitialAdfb = null;

                            MainApplication.getInstance().LoadAdsFb();
                            if (mIntent != null) {
                                activity.startActivity(mIntent);
                            }
                            if (isFinish) {
                                activity.finish();
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.d("loadFBInterstitial", "onError");
                            loadGoogleInterstitial(activity, mIntent, isFinish);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            Log.d("loadFBInterstitial", "onAdLoaded");

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                }
            } else {
                if (mIntent != null) {
                    activity.startActivity(mIntent);
                }
                if (isFinish) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadBannerAds(Activity activity, AdView bannerView, com.google.android.gms.ads.AdView adView) {


            loadFBGoogleBannerAds(activity, bannerView, adView);


    }

    /**
     * Builds a new Facebook banner, 50 dp high, from the placement id in resources. The banner is
     * inserted into fb_banner_container only after it loads, replacing whatever the container held
     * and making it visible. If loading fails, the error is only logged and the container keeps
     * its current visibility.
     */
    public static void loadFBGoogleBannerAds(final Activity activity, final AdView bannerView, final com.google.android.gms.ads.AdView adView) {

        SharedPrefs.contain(activity, "is_ads_removed");
        boolean isPurchased = SharedPrefs.getBoolean(activity, "is_ads_removed");
        if (!isPurchased) {
            try {
                AdView fbBannerView = new AdView(activity, activity.getResources().getString(R.string.fb_banner_placement), AdSize.BANNER_HEIGHT_50);
                    LinearLayout adContainer = activity.findViewById(R.id.fb_banner_container);
                    AdListener adListener = new AdListener() {
                        @Override
                        public void onError(com.facebook.ads.Ad ad, AdError adError) {
                            Log.e("FB banner", "--> " + adError.getErrorMessage());
                        }

                        @Override
                        public void onAdLoaded(com.facebook.ads.Ad ad) {
                            Log.e("FB banner", "--> onAdLoaded");
                            adContainer.setVisibility(View.VISIBLE);
                            adContainer.removeAllViews();
                            adContainer.addView(fbBannerView);
                        }

                        @Override
                        public void onAdClicked(com.facebook.ads.Ad ad) {
                            Log.e("FB banner", "--> onAdClicked");
                        }

                        @Override
                        public void onLoggingImpression(com.facebook.ads.Ad ad) {
                            Log.e("FB banner", "--> onLoggingImpression");
                        }
                    };

                    fbBannerView.setAdListener(adListener);
                    fbBannerView.loadAd();
                }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sets up the gift button on the current activity. It stores the two image views and the
     * listener in static fields and, when ads are wanted and isLoading is true, starts the filling
     * animation and asks the Google gift loader which ad type is ready. The views are looked up by
     * id, not taken from the moreAppView and blastView arguments. The returned type may still be
     * "" because loading finishes in callbacks, which update loadedAdType later.
     */
    public static String loadGiftAd(Activity activity, Boolean isLoading, ImageView moreAppView, ImageView blastView, OnItemClickListener listener) {
        final ImageView iv_more_app = activity.findViewById(R.id.iv_more_app);
        final ImageView iv_blast = activity.findViewById(R.id.iv_blast);
        Share.moreAppView = iv_more_app;
        Share.blastView = iv_blast;
        Share.itemClickListener = listener;
        if (isNeedToAdShow(activity)) {

            if (isLoading) {
                // The more-app view stays hidden while loading; loadGoogleInterstitialAd makes it
                // visible once a Google ad is ready.
                iv_more_app.setVisibility(View.GONE);
                iv_more_app.setBackgroundResource(R.drawable.animation_list_filling);
                final AnimationDrawable frameAnimation = (AnimationDrawable) iv_more_app.getBackground();
                frameAnimation.start();

                loadedAdType = Share.loadGoogleInterstitialAd(iv_more_app, iv_blast);

            }
        } else {
            iv_more_app.setVisibility(View.GONE);
            iv_blast.setVisibility(View.GONE);
        }

        // The click reads the static loadedAdType at click time, so it sees updates made by ad
        // callbacks after this method returned.
        iv_more_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, loadedAdType);
            }
        });
        return loadedAdType;
    }

    /**
     * Decides whether a Facebook interstitial is ready for the gift button. If one is loaded it
     * marks "FB" and shows blastView. Otherwise it discards the old ad, starts a new Facebook load
     * and attaches listeners that set the type and visibility when the outcome arrives. In that
     * case the value returned is whatever loadedAdType held before.
     */
    public static String loadFBInterstitialAd(final ImageView blastView, final ImageView moreAppView) {
        if (MainApplication.getInstance().mInterstitialAdfb.isAdLoaded()) {
            loadedAdType = "FB";
            blastView.setVisibility(View.VISIBLE);
        }
        else {
            MainApplication.getInstance().mInterstitialAdfb.setAdListener(null);
            MainApplication.getInstance().mInterstitialAdfb = null;
            MainApplication.getInstance().ins_adRequest = null;

            // The next line dereferences mInterstitialAdfb, so this relies on LoadAdsFb assigning
            // a new ad object synchronously.
            MainApplication.getInstance().LoadAdsFb();

            //fb ads
            MainApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                @Override

                public void onInterstitialDisplayed(Ad ad) {

                    Log.e("Gift Ads", "FB onInterstitialDisplayed");
                    moreAppView.setVisibility(View.GONE);
                    blastView.setVisibility(View.GONE);
                }



                @Override

                public void onInterstitialDismissed(Ad ad) {

                    // Interstitial dismissed callback

                    Log.e("Gift Ads", "FB onInterstitialDismissed");
                    loadedAdType = "";
                    moreAppView.setVisibility(View.GONE);
                    blastView.setVisibility(View.GONE);
                    // After a gift ad is dismissed the button is reset, and a new Facebook ad is
                    // loaded right away for the next tap.
                    loadedAdType = loadFBInterstitialAd(blastView, moreAppView);

                }



                @Override

                public void onError(Ad ad, AdError adError) {

                    // Ad error callback

                    Log.e("Gift Ads", "FB onError");

                    moreAppView.setVisibility(View.GONE);
                    blastView.setVisibility(View.GONE);
                    // A Facebook failure hands over to the Google loader, which may set
                    // loadedAdType to "Google" and show moreAppView instead.
                    loadedAdType = loadGoogleInterstitialAd(moreAppView, blastView);
                }



                @Override

                public void onAdLoaded(Ad ad) {

                    Log.e("Gift Ads", "FB onAdLoaded");
                    loadedAdType = "FB";
                    blastView.setVisibility(View.VISIBLE);
                }



                @Override

                public void onAdClicked(Ad ad) {

                    // Ad clicked callback

                    Log.e("Gift Ads", "FB onAdClicked");
                    loadedAdType = "";
                    moreAppView.setVisibility(View.GONE);
                    blastView.setVisibility(View.GONE);
                }



                @Override

                public void onLoggingImpression(Ad ad) {

                    // Ad impression logged callback
                }

            });
        }
        return loadedAdType;
    }

    /**
     * Google counterpart of loadFBInterstitialAd: it marks "Google" and shows moreAppView when an
     * ad is loaded, or otherwise rebuilds the ad and waits for callbacks. The synchronous return
     * value is only meaningful on the already-loaded branch.
     */
    public static String loadGoogleInterstitialAd(final ImageView moreAppView, final ImageView blastView) {
        if (MainApplication.getInstance().mInterstitialAd.isLoaded()) {
            Log.e("Gift Ads", "Google isLoaded");
            loadedAdType = "Google";
            moreAppView.setVisibility(View.VISIBLE);
        }
        else {
            MainApplication.getInstance().mInterstitialAd.setAdListener(null);
            MainApplication.getInstance().mInterstitialAd = null;
            MainApplication.getInstance().ins_adRequest = null;

            // As on the Facebook side, the listener below needs LoadAds to have assigned a new
            // mInterstitialAd before this returns.
            MainApplication.getInstance().LoadAds();

            //Google ads
            MainApplication.getInstance().mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("Gift Ads", "Google onAdFailedToLoad");
                    loadedAdType = "";
                    moreAppView.setVisibility(View.GONE);
                    // Each failure starts another load through this recursive call, so retries
                    // continue until an ad loads.
                    loadedAdType = loadGoogleInterstitialAd(moreAppView, blastView);
                }


                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("Gift Ads", "Google onAdLoaded");
                    loadedAdType = "Google";
                    moreAppView.setVisibility(View.VISIBLE);
                }
            });
        }
        return loadedAdType;
    }

    /**
     * Shows the interstitial named by loadedAdType: "FB" or "Google". A null, empty or other value
     * does nothing. Listeners hide both gift views, set adClosed to true on close and false on
     * load, and reload a Facebook gift ad after close. The return value is adClosed as it stood
     * when this was called.
     */
    private static boolean openFBGoogleAd(String loadedAdType, final ImageView blastView, final ImageView moreAppView) {
        if (loadedAdType == null) {
        } else if (loadedAdType.equals("")) {
        } else {
            if (loadedAdType.equals("FB")) {
                if (MainApplication.getInstance().requestNewInterstitialfb()) {
                    MainApplication.getInstance().mInterstitialAdfb.setAdListener(new InterstitialAdListener() {
                        @Override

                        public void onInterstitialDisplayed(Ad ad) {

                            Log.e("Gift Ads", "FB onInterstitialDisplayed");
                            moreAppView.setVisibility(View.GONE);
                            blastView.setVisibility(View.GONE);
                        }



                        @Override

                        public void onInterstitialDismissed(Ad ad) {

                            // Interstitial dismissed callback

                            Log.e("Gift Ads", "FB onInterstitialDismissed");
                            adClosed = true;
                            moreAppView.setVisibility(View.GONE);
                            blastView.setVisibility(View.GONE);
                            loadFBInterstitialAd(blastView, moreAppView);

                        }



                        @Override

                        public void onError(Ad ad, AdError adError) {

                            // Ad error callback

                            Log.e("Gift Ads", "FB onError");

                            moreAppView.setVisibility(View.GONE);
                            blastView.setVisibility(View.GONE);
                            loadFBInterstitialAd(blastView, moreAppView);
                        }



                        @Override

                        public void onAdLoaded(Ad ad) {

                            Log.e("Gift Ads", "FB onAdLoaded");
                            adClosed = false;
                            moreAppView.setVisibility(View.GONE);
                            blastView.setVisibility(View.GONE);
                        }



                        @Override

                        public void onAdClicked(Ad ad) {

                            // Ad clicked callback

                            Log.e("Gift Ads", "FB onAdClicked");

                            moreAppView.setVisibility(View.GONE);
                            blastView.setVisibility(View.GONE);
                        }



                        @Override

                        public void onLoggingImpression(Ad ad) {

                            // Ad impression logged callback
                        }

                    });
                } else {
                    moreAppView.setVisibility(View.GONE);
                    blastView.setVisibility(View.GONE);
                }
            } else if (loadedAdType.equals("Google")) {
                if (MainApplication.getInstance().requestNewInterstitial()) {
                    MainApplication.getInstance().mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.e("Gift Ads", "Google onAdClosed");
                            adClosed = true;
                            moreAppView.setVisibility(View.GONE);
                            blastView.setVisibility(View.GONE);
                            loadFBInterstitialAd(blastView, moreAppView);
                        }


                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("Gift Ads", "Google onAdFailedToLoad");
                            moreAppView.setVisibility(View.GONE);
                            blastView.setVisibility(View.GONE);
                        }


                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("Gift Ads", "Google onAdLoaded");
                            adClosed = false;
                            moreAppView.setVisibility(View.GONE);
                            blastView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    Log.e("Gift Ads", "Google requestNewInterstitial else");
                    moreAppView.setVisibility(View.GONE);
                    blastView.setVisibility(View.GONE);
                }
            }
        }
        return adClosed;
    }

    /**
     * Google-only version of openFBGoogleAd: only "Google" triggers anything, and after close it
     * reloads a Google gift ad rather than a Facebook one.
     */
    private static boolean openGoogleAd(String loadedAdType, final ImageView moreAppView, final ImageView blastView) {
        if (loadedAdType == null) {
        } else if (loadedAdType.equals("")) {
        } else {

            if (loadedAdType.equals("Google")) {
                if (MainApplication.getInstance().requestNewInterstitial()) {
                    MainApplication.getInstance().mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.e("Gift Ads", "Google onAdClosed");
                            adClosed = true;
                            blastView.setVisibility(View.GONE);
                            moreAppView.setVisibility(View.GONE);
                            // Preloads the next Google gift ad so moreAppView can reappear once it
                            // is ready.
                            loadGoogleInterstitialAd(moreAppView, blastView);
                        }


                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            Log.e("Gift Ads", "Google onAdFailedToLoad");
                            blastView.setVisibility(View.GONE);
                            moreAppView.setVisibility(View.GONE);
                        }


                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("Gift Ads", "Google onAdLoaded");
                            adClosed = false;
                            blastView.setVisibility(View.GONE);
                            moreAppView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    Log.e("Gift Ads", "Google requestNewInterstitial else");
                    blastView.setVisibility(View.GONE);
                    moreAppView.setVisibility(View.GONE);
                }
            }
        }

        return adClosed;
    }

    /**
     * Entry point for a gift click; it relies on moreAppView and blastView already set by
     * loadGiftAd. Any non-empty type goes to openGoogleAd, so "FB" changes nothing there and the
     * current adClosed is returned unchanged.
     */
    public static boolean performGiftClick(String loadedAdType) {
        Log.e("Gift Ads", "performGiftClick mLoadedAdType ==> " + loadedAdType);
        if (loadedAdType == null) {
        } else if (loadedAdType.equals("")) {
        } else {
            adClosed = openGoogleAd(loadedAdType, moreAppView, blastView);
        }
        return adClosed;
    }

    /**
     * Shows a simple message dialog with the app's AppCompat alert style; the OK button has no
     * listener, so pressing it only dismisses the dialog.
     */
    public static void showAlert(Activity act, String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(act, R.style.AppCompatAlertDialogStyle);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message).setPositiveButton("OK", null).show();

    }


}
