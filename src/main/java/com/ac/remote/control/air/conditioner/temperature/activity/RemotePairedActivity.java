/*
 * Lets the user name a remote that was just matched, optionally with a room preset as prefix, then
 * registers it with a server and opens the control screen for its device type. onCreate binds
 * views through findViews and then intViews, which reads the intent extras and loads remoteJson
 * from Share.remote_json. A tap on the pair row runs fav_helping_data, whose asynchronous callback
 * calls next_activity on success or offers a retry dialog on failure. State is shared through
 * Share's static fields and the static mActivity, which the network callbacks use as their
 * context. The class also holds AES helpers that derive a key from SplashActivity.text, and
 * writers for a Favourites folder used by the save_remote task.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.common.MainApiClient;
import com.ac.remote.control.air.conditioner.temperature.common.Preference;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.extra.CryptoProvider;
import com.ac.remote.control.air.conditioner.temperature.interfaces.MainApiInterface;
import com.ac.remote.control.air.conditioner.temperature.model.FavDataResponse;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class RemotePairedActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate only after the layout is set up, and used by fav_helping_data and its
     * callbacks as the context for the progress dialog, toasts and alert dialogs, so those always
     * target the most recently created instance.
     */
    public static RemotePairedActivity mActivity;
    private static final String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    ImageView remoteIcon;
    EditText deviceNameEdit;
    Activity hostActivity;
    LinearLayout pairDataLayout, defaultLayout, livingRoomLayout, bedroomLayout, studyLayout, diningRoomLayout, officeLayout;
    ProgressDialog progressDialog;
    /**
     * Comes from the "index" extra, defaulting to 0. It is used as both the outer position and the
     * inner key when loading remoteJson, and it is also sent to the server.
     */
    int remoteIndex;
    /**
     * Starts true and is passed to Share.loadGiftAd; each gift click then replaces it with
     * whatever Share.performGiftClick returns for the clicked ad type.
     */
    Boolean giftClickResult = true;
    String logTag = "RemotePairedActivity==>";
    /**
     * Stays null when the lookup in loadCurrentRemoteStorage throws. fav_helping_data and
     * next_activity both read it and publish it to Share.currentremote.
     */
    JSONObject remoteJson = null;
    ImageView giftImageView1, giftImageView2;
    private String mLoadedAdType = "";

    /**
     * Wraps the raw key bytes in a key spec and encrypts all of fileData in one doFinal call. The
     * cipher is built from the bare "AES" transformation, so the provider's default mode and
     * padding apply. The key must have a valid AES length; generateKey supplies 16 bytes. The
     * returned value is the raw ciphertext from doFinal.
     */
    public static byte[] encodeFile(byte[] yourKey, byte[] fileData) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKey = new SecretKeySpec(yourKey, "MD5");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        byte[] encrypted = cipher.doFinal(fileData);
        String test = new String(encrypted, "UTF-8");
        return encrypted;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        hostActivity = this;
        // When Share.StoragePermission reports false, Share.RestartApp is called and no layout is
        // set. The views and listeners below then never exist, which is why onResume and onPause
        // null-check deviceNameEdit.
        if (!Share.StoragePermission(this)) {
            Share.RestartApp(this);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_remote_paired);
            // findViews must run before intViews, because intViews reads every layout field that
            // findViews assigns.
            findViews();
            intViews();
            // fav_helping_data depends on this static reference. It only runs from a click or a
            // permission result, and both arrive after this assignment.
            mActivity = this;
            // The back control in the layout simply routes to the normal back behaviour.
            findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RemotePairedActivity.this.onBackPressed();
                }
            });

        }
    }

    /**
     * Prompts only when both storage permissions are missing, because the test uses &&. If either
     * one is already granted, it returns true without asking. When it returns false, the answer
     * arrives in onRequestPermissionsResult under permissionReqId.
     */
    private boolean checkAndRequestPermissions(int permissionReqId) {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permissionReqId);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Binds the pair row, the six room preset rows, the name field and the icon. intViews and
     * select_view use these fields directly, so each id must exist in activity_remote_paired.
     */
    private void findViews() {
        pairDataLayout = findViewById(R.id.pair_data);
        defaultLayout = findViewById(R.id.ll_default);
        livingRoomLayout = findViewById(R.id.ll_Livingroom);
        bedroomLayout = findViewById(R.id.ll_bedroom);
        studyLayout = findViewById(R.id.ll_Study);
        diningRoomLayout = findViewById(R.id.ll_diningroom);
        officeLayout = findViewById(R.id.ll_Ofc);
        deviceNameEdit = findViewById(R.id.ed_device_name);
        remoteIcon = findViewById(R.id.id_remote_icon);

    }

    /**
     * Reads the extras "index", "devicename", "remote_name" and "type", loads the remote's JSON,
     * sets up the label, icon, preset highlight and name filters, and wires the pair row to
     * fav_helping_data.
     */
    private void intViews() {

        remoteIndex = getIntent().getIntExtra("index", 0);

        deviceNameEdit.setText(getIntent().getStringExtra("devicename"));
        // Moves the cursor to the end of the prefilled name so that typing appends to it.
        deviceNameEdit.setSelection(deviceNameEdit.length());

        // The same value is passed for both arguments, so the lookup becomes
        // remote_json[index][String.valueOf(index)]. For example, index 3 reads array position 3
        // and then key "3" inside it.
        loadCurrentRemoteStorage(remoteIndex, remoteIndex);

        // The returned ad type is kept in mLoadedAdType. The click listener only records whether
        // the gift click succeeded.
        mLoadedAdType = Share.loadGiftAd(hostActivity, giftClickResult, giftImageView1, giftImageView2, new Share.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String adtype) {
                giftClickResult = Share.performGiftClick(adtype);
            }
        });

        TextView view = findViewById(R.id.id_remote_icon_lable);

        // Joins the brand and the type with a space. For example, extras "Brand" and "TV" give the
        // label "Brand TV".
        view.setText(getIntent().getStringExtra("remote_name")+" "+getIntent().getStringExtra("type"));

        int iconId = 0;
        // Requires a "type" extra. An unmatched type, or a drawable that is not found, leaves
        // iconId at 0, so the icon from the layout is kept.
        if (getIntent().getStringExtra("type").equalsIgnoreCase("tv")) {
            iconId = getResources().getIdentifier("icon_tv", "drawable", getApplicationContext().getPackageName());
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Set-top Box")) {
            iconId = getResources().getIdentifier("ic_stb", "drawable", getApplicationContext().getPackageName());
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("ac")) {
            iconId = getResources().getIdentifier("icon_ac", "drawable", getApplicationContext().getPackageName());

        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("camera")) {
            iconId = getResources().getIdentifier("icon_camera", "drawable", getApplicationContext().getPackageName());

        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("A/V Reciever")) {
            iconId = getResources().getIdentifier("ic_avreceiver", "drawable", getApplicationContext().getPackageName());

        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {
            iconId = getResources().getIdentifier("icon_projector", "drawable", getApplicationContext().getPackageName());

        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("DVD Player")) {
            iconId = getResources().getIdentifier("ic_dvd", "drawable", getApplicationContext().getPackageName());

        }

        if (iconId != 0) {
            remoteIcon.setImageResource(iconId);
        }
        // The default preset starts highlighted and the five room rows start cleared, matching
        // what select_view does for its default case.
        defaultLayout.setBackgroundResource(R.drawable.white_rect);
        livingRoomLayout.setBackgroundColor(Color.TRANSPARENT);
        bedroomLayout.setBackgroundColor(Color.TRANSPARENT);
        studyLayout.setBackgroundColor(Color.TRANSPARENT);
        diningRoomLayout.setBackgroundColor(Color.TRANSPARENT);
        officeLayout.setBackgroundColor(Color.TRANSPARENT);

        deviceNameEdit.setText(getIntent().getStringExtra("devicename"));
        // Limits the name to 40 characters and adds the character filter. Text set later through
        // select_view also passes through both filters, so a long preset name is cut at 40
        // characters.
        deviceNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40), filter});

        // onResume and onPause hide the cursor and the keyboard, so a tap on the field turns the
        // cursor back on and asks for the keyboard again.
        deviceNameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceNameEdit.setCursorVisible(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(deviceNameEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        pairDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // An empty name only shows a toast, and no request is sent. Any non-empty text,
                // even a single character, starts fav_helping_data.
                if (deviceNameEdit.getText().length() > 0) {
                    fav_helping_data();


                } else {
                    Toast.makeText(RemotePairedActivity.this, "Please enter device name", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Any exception is printed and swallowed: a null Share.remote_json, an index out of range or a
     * missing key. In that case remoteJson keeps its previous value, which is null on the first
     * call.
     */
    private void loadCurrentRemoteStorage(int current_type, int currentindex) {
        try {
            remoteJson = Share.remote_json.getJSONObject(current_type).getJSONObject(String.valueOf(currentindex));
            Log.d("REMOTEJSON", "REMOTE" + remoteJson);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills a content-ad view: a video media view if the ad has video, otherwise its first image,
     * plus the headline, body, call-to-action and logo. The ad is registered with setNativeAd
     * last, after every asset view is bound.
     */
    private void populateUnifiedNativeAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        // Set the media view.
        MediaView videoView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        VideoController vc = nativeContentAd.getVideoController();

        // The callback only defers to the default onVideoEnd, so nothing extra happens when a
        // video ends.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Exactly one of the media view and the image view stays visible; the other is set to
        // GONE.
        if (vc.hasVideoContent()) {
            adView.setMediaView(videoView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            videoView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeContentAd.getImages();

            // With no images, the image view stays visible but keeps whatever drawable the layout
            // gave it.
            if (images.size() != 0) {
                Drawable imageDrawable = images.get(0).getDrawable();
                mainImageView.setImageDrawable(imageDrawable);
            }
        }
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());

        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // A missing logo hides the logo view rather than leaving an empty slot.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(nativeContentAd.getLogo().getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Register the ad with the view after all asset views are set.
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Writes data_string as plain text into a Favourites folder under the app's external files
     * directory, creating that folder if needed. Only IOException is caught here. Any other
     * exception reaches the caller, and this is how save_remote can see a failure.
     */
    public void writeFavouriteFile(String data_string, String file_Name) {
        FileOutputStream fos = null;

        try {
            File favouritesPath = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Favourites");

            if (!favouritesPath.exists()) {
                File favouritesDirectory = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Favourites");
                favouritesDirectory.mkdir();
            }

            // The " AC.json" suffix is removed first, then any ".json". For example, "Hall
            // AC.json" becomes "Hall", and "remote.json" becomes "remote". replace removes every
            // occurrence, not only a trailing one.
            if (file_Name.contains(" AC.json")) {
                file_Name = file_Name.replace(" AC.json", "");
            }

            if (file_Name.contains(".json")) {
                file_Name = file_Name.replace(".json", "");
            }
            File file = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Favourites" + File.separator + file_Name);
            // createNewFile does nothing if the file already exists. The FileOutputStream opened
            // next truncates it, so an older file of the same name is overwritten.
            file.createNewFile();
            fos = new FileOutputStream(file);
            // Closing the writer through try-with-resources also closes fos. The writer uses the
            // platform default charset.
            try (OutputStreamWriter osw = new OutputStreamWriter(fos)) {
                osw.append(data_string);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the encrypted bytes as Base64 text, or "" when key generation or encryption throws,
     * so callers must treat an empty result as failure.
     */
    public String encodeAlldata(String data) {
        String remoteData = "";
        try {
            // getBytes here uses the platform default charset, while generateKey reads the
            // password as UTF-8.
            byte[] dataBytes = data.getBytes();
            byte[] encryptedfile = encodeFile(generateKey(SplashActivity.text), dataBytes);
            // NO_WRAP keeps the Base64 output on one line, with no line breaks inside it.
            remoteData = Base64.encodeToString(encryptedfile, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remoteData;
    }


    /**
     * Shows a non-cancelable progress dialog, builds the API service from MainApiClient, and
     * enqueues get_help_to_fav_data. The request carries the messaging token, SplashActivity.text,
     * Share.remote_id, the ANDROID_ID, remoteIndex, a fixed 0, the native method's result for the
     * remote JSON, and the entered name. Retrofit delivers the callbacks on the main thread.
     * Success leads to next_activity, and each failure dialog's Retry calls this method again with
     * a fresh request.
     */
    public void fav_helping_data() {


        progressDialog = ProgressDialog.show(mActivity, "", getString(R.string.loading), true, false);
        progressDialog.show();

        MainApiClient apiClient = new MainApiClient();
        MainApiInterface mainApiInterface = apiClient.getClient().create(MainApiInterface.class);
        // Share.currentremote is set to the same object as remoteJson. The length argument
        // therefore equals the length of the JSON string passed beside it: a 120-character JSON
        // text sends 120.
        Share.currentremote = remoteJson;
        Log.d(logTag, "fav_helping_data: ====>1>>" + Share.currentremote);
        Log.d(logTag, "fav_helping_data: ====>2>>" + remoteJson);
        // The argument order must match the declaration in MainApiInterface. Swapping the two int
        // positions (remoteIndex and 0) would still compile.
        Call<FavDataResponse> call = mainApiInterface.get_help_to_fav_data(FirebaseInstanceId.getInstance().getToken(), SplashActivity.text, Share.remote_id, Settings.Secure.getString(hostActivity.getContentResolver(), Settings.Secure.ANDROID_ID), remoteIndex, 0, gethelpunfixed(remoteJson.toString(), Share.currentremote.toString().length()), deviceNameEdit.getText().toString());

        call.enqueue(new retrofit2.Callback<FavDataResponse>() {
            @Override
            public void onResponse(Call<FavDataResponse> call, Response<FavDataResponse> response) {
                if (progressDialog != null || progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.isSuccessful()) {
                    // The response code is compared to "1" ignoring case. Any other code shows the
                    // server's message in a toast, and the user stays on this screen.
                    if (response.body().getResponseCode().equalsIgnoreCase("1")) {
                        // An empty data list with code "1" only dismisses the progress dialog, and
                        // no navigation happens.
                        if (response.body().getData().size() > 0) {
                            // The parent_name of the last item in the list is what next_activity
                            // receives.
                            next_activity(response.body().getData().get(response.body().getData().size() - 1).getParent_name());

                        }
                    } else {
                        Toast.makeText(mActivity, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx HTTP status shows a generic toast followed by the status message.
                    Toast.makeText(mActivity, "Something went wrong!!" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FavDataResponse> call, Throwable t) {
                // The dialog is dismissed only when it exists and is showing, so a failure after a
                // manual dismiss does not throw.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
                Log.d("FAILURE", "onFailure: " + t.getMessage());
                Log.d("FAILURE", "onFailure: " + t.getStackTrace());


                AlertDialog dialog = null;

                // The failure is classified by the exception's text, and contains is
                // case-sensitive. A text ending in "connect timed out" matches the first test,
                // while "Timeout" with a capital T alone does not match the second.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    dialog = new AlertDialog.Builder(mActivity).create();
                    dialog.setTitle(getString(R.string.time_out));
                    dialog.setMessage(getString(R.string.connect_time_out));
                    dialog.setCancelable(false);
                    // The dialog is non-cancelable, so Retry is the only way out. It dismisses the
                    // dialog and re-enters fav_helping_data, which shows a new progress dialog and
                    // sends a new request.
                    dialog.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            fav_helping_data();
                        }
                    });
                } else {
                    // This null check exists only in the non-timeout branch; there, a missing
                    // activity ends the callback without showing a dialog.
                    if (mActivity == null) {
                        return;
                    }
                    dialog = new AlertDialog.Builder(mActivity).create();
                    dialog.setTitle(getString(R.string.internet_connection));
                    dialog.setMessage(getString(R.string.slow_connect));
                    dialog.setCancelable(false);
                    dialog.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            fav_helping_data();
                        }
                    });
                }

                dialog.show();
            }
        });
    }

    /**
     * Seeds a SHA1PRNG generator from CryptoProvider with the UTF-8 bytes of password before
     * handing it to the AES key generator, so the seed is in place before any key bytes are drawn.
     * A size of 128 bits gives a 16-byte key, and getEncoded returns those raw bytes.
     */
    public byte[] generateKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        final byte[] keyStart = password.getBytes("UTF-8");

        KeyGenerator kgen = KeyGenerator.getInstance("AES");

        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
        sr.setSeed(keyStart);
        kgen.init(128, sr);

        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    // Rejects input that matches one of the blocked characters.
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The whole inserted text must occur as a substring of blockCharacterSet. A single
            // typed blocked character is therefore dropped by returning "", while a
            // multi-character paste passes unless it appears in the set contiguously. A deletion
            // has an empty source, which is always contained; returning "" in that case changes
            // nothing. Returning null keeps the input as typed.
            if (source != null && blockCharacterSet.contains(("" + source))) {
                return "";
            }
            return null;
        }
    };
    /**
     * An instance field that is initialised during construction, so it is set before the filter
     * can run on any input. Only the filter reads it.
     */
    private String blockCharacterSet = "\u03c0!\u0178\u0152\u0153~`\u20b9\u20ac@\"$%^&*()_#-+=|\\ ';:,.?/ 1 2 3 4 5 6 7 8 9 0 <>[]{}\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a8`\u00a9\u00aa\u00ab\u00ac\u00ae\u02c9\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b6\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00bd\u00bf\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f7\u00f8\u00f9\u00fa\u00fb\u00fc\u00fd\u00fe\u00ff";

    /**
     * Hides the keyboard using the given activity's input method service and the window token of
     * v. The flags value 0 applies no extra conditions.
     */
    public void hideKeyBoard(View v, Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    // Implemented in native code.
    public native String gethelpunfixed(String foo, int len);


    /**
     * Maps the "type" extra, ignoring case, to one of seven remote-control activities. For the
     * matched type it stores a marker through Preference and builds an intent carrying index,
     * isMain "1", the entered name and the original brand. The intent is passed to
     * Share.loadFBInterstitial, which decides when the target starts. A missing extra or an
     * unknown type returns without navigating.
     */
    public void next_activity(String savedFileName) {
        // Publishes remoteJson again, because this method can also be reached from save_remote
        // without going through fav_helping_data first.
        Share.currentremote = remoteJson;
        Log.d(logTag, "next_activity:===>1>> "+getIntent());
        Log.d(logTag, "next_activity:===>2>>> "+getIntent().hasExtra("type"));
        Log.d(logTag, "next_activity:===>3>>>>> "+getIntent().getStringExtra("type"));

        Intent i = null;
        
        // The extra is required because every branch below calls equalsIgnoreCase on it.
        if (getIntent() == null || !getIntent().hasExtra("type")) {
            return;
        }


        if (getIntent().getStringExtra("type").equalsIgnoreCase("ac")) {
            Preference.setRemoteNameAppopen("acremotesplashACT");
            i = new Intent(RemotePairedActivity.this, RemoteACActivity.class);
            i.putExtra("index", getIntent().getIntExtra("index", 0));
            i.putExtra("isMain", "1");
            // "remote_name" in the new intent carries the user's edited name. "Company" carries
            // the brand that came in as this screen's "remote_name".
            i.putExtra("remote_name", deviceNameEdit.getText().toString());
            i.putExtra("Company", getIntent().getStringExtra("remote_name"));
            try {
                // When Share.remote is set, earlier screens held in static fields are finished so
                // that back does not return to them. Each one is null-checked, and any exception
                // is logged or ignored.
                if (Share.remote) {
                    if (RemoteMatchActivity.newRemoteMatchActivity != null)
                        RemoteMatchActivity.newRemoteMatchActivity.finish();
                    if (LetsStartActivity.remoteLetsStartActivity != null)
                        LetsStartActivity.remoteLetsStartActivity.finish();
                    if (MainActivity.mainActivity != null)
                        MainActivity.mainActivity.finish();
                }
            } catch (Exception e) {
                Log.d(logTag, "next_activity: PAIRED" + e.getLocalizedMessage());
            }
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("tv")) {
            Preference.setRemoteNameAppopen("tvremotesplashACT");
            i = new Intent(RemotePairedActivity.this, RemoteTVActivity.class);
            i.putExtra("index", getIntent().getIntExtra("index", 0));
            i.putExtra("isMain", "1");
            i.putExtra("remote_name", deviceNameEdit.getText().toString());
            i.putExtra("Company", getIntent().getStringExtra("remote_name"));
            try {
                if (Share.remote) {
                    if (RemoteMatchActivity.newRemoteMatchActivity != null)
                        RemoteMatchActivity.newRemoteMatchActivity.finish();
                    if (LetsStartActivity.remoteLetsStartActivity != null)
                        LetsStartActivity.remoteLetsStartActivity.finish();
                    if (MainActivity.mainActivity != null)
                        MainActivity.mainActivity.finish();
                }
            } catch (Exception e) {
                Log.d(logTag, "next_activity: " + e.getLocalizedMessage());
            }
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Set-top Box")) {
            Preference.setRemoteNameAppopen("stbremotesplashACT");
            i = new Intent(RemotePairedActivity.this, RemoteSTBActivity.class);
            i.putExtra("index", getIntent().getIntExtra("index", 0));
            i.putExtra("isMain", "1");
            i.putExtra("remote_name", deviceNameEdit.getText().toString());
            i.putExtra("Company", getIntent().getStringExtra("remote_name"));
            try {
                if (Share.remote) {
                    if (RemoteMatchActivity.newRemoteMatchActivity != null)
                        RemoteMatchActivity.newRemoteMatchActivity.finish();
                    if (LetsStartActivity.remoteLetsStartActivity != null)
                        LetsStartActivity.remoteLetsStartActivity.finish();
                    if (MainActivity.mainActivity != null)
                        MainActivity.mainActivity.finish();
                }
            } catch (Exception e) {
            }
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Camera")) {
            Preference.setRemoteNameAppopen("cameraremotesplashACT");
            i = new Intent(RemotePairedActivity.this, RemoteCAMERActivity.class);
            i.putExtra("index", getIntent().getIntExtra("index", 0));
            i.putExtra("isMain", "1");
            i.putExtra("remote_name", deviceNameEdit.getText().toString());
            i.putExtra("Company", getIntent().getStringExtra("remote_name"));
            try {
                if (Share.remote) {
                    if (RemoteMatchActivity.newRemoteMatchActivity != null)
                        RemoteMatchActivity.newRemoteMatchActivity.finish();
                    if (LetsStartActivity.remoteLetsStartActivity != null)
                        LetsStartActivity.remoteLetsStartActivity.finish();
                    if (MainActivity.mainActivity != null)
                        MainActivity.mainActivity.finish();
                }
            } catch (Exception e) {
                Log.d(logTag, "next_activity: " + e.getLocalizedMessage());
            }
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {
            Preference.setRemoteNameAppopen("projremotesplashACT");
            i = new Intent(RemotePairedActivity.this, RemotePROJActivity.class);
            i.putExtra("index", getIntent().getIntExtra("index", 0));
            i.putExtra("isMain", "1");
            i.putExtra("remote_name", deviceNameEdit.getText().toString());
            i.putExtra("Company", getIntent().getStringExtra("remote_name"));

            try {
                if (Share.remote) {
                    if (RemoteMatchActivity.newRemoteMatchActivity != null)
                        RemoteMatchActivity.newRemoteMatchActivity.finish();
                    if (LetsStartActivity.remoteLetsStartActivity != null)
                        LetsStartActivity.remoteLetsStartActivity.finish();
                    if (MainActivity.mainActivity != null)
                        MainActivity.mainActivity.finish();
                }
            } catch (Exception e) {
            }
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("A/V Reciever")) {
            Preference.setRemoteNameAppopen("avremotesplashACT");
            i = new Intent(RemotePairedActivity.this, RemoteAVActivity.class);
            i.putExtra("index", getIntent().getIntExtra("index", 0));
            i.putExtra("isMain", "1");
            i.putExtra("remote_name", deviceNameEdit.getText().toString());
            i.putExtra("Company", getIntent().getStringExtra("remote_name"));

            try {
                if (Share.remote) {
                    if (RemoteMatchActivity.newRemoteMatchActivity != null)
                        RemoteMatchActivity.newRemoteMatchActivity.finish();
                    if (LetsStartActivity.remoteLetsStartActivity != null)
                        LetsStartActivity.remoteLetsStartActivity.finish();
                    if (MainActivity.mainActivity != null)
                        MainActivity.mainActivity.finish();
                }
            } catch (Exception e) {
            }
        } else if (getIntent().getStringExtra("type").equalsIgnoreCase("DVD Player")) {
            Preference.setRemoteNameAppopen("dvdremotesplashACT");
            i = new Intent(RemotePairedActivity.this, RemoteDVDActivity.class);
            i.putExtra("index", getIntent().getIntExtra("index", 0));
            i.putExtra("isMain", "1");
            i.putExtra("remote_name", deviceNameEdit.getText().toString());
            i.putExtra("Company", getIntent().getStringExtra("remote_name"));

            try {
                if (Share.remote) {
                    if (RemoteMatchActivity.newRemoteMatchActivity != null)
                        RemoteMatchActivity.newRemoteMatchActivity.finish();
                    if (LetsStartActivity.remoteLetsStartActivity != null)
                        LetsStartActivity.remoteLetsStartActivity.finish();
                    if (MainActivity.mainActivity != null)
                        MainActivity.mainActivity.finish();
                }
            } catch (Exception e) {
            }
        } else {
            // An unmatched type leaves i null and returns, so no interstitial is requested and the
            // screen stays open.
            return;
        }


        // This activity is not finished here. The false flag and the class's simple name are
        // passed on to Share.loadFBInterstitial.
        Share.loadFBInterstitial(hostActivity, i, false, RemotePairedActivity.class.getSimpleName());
    }

    /**
     * Each time the screen returns to the foreground, the cursor is hidden and the keyboard
     * dismissed. The null check covers the restart path in onCreate, where no layout was set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIntent();

        if (deviceNameEdit != null) {
            deviceNameEdit.setCursorVisible(false);
            hideKeyBoard(deviceNameEdit, RemotePairedActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Repeats the onResume cleanup so that the keyboard does not stay open over the next screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (deviceNameEdit != null) {
            deviceNameEdit.setCursorVisible(false);
            hideKeyBoard(deviceNameEdit, RemotePairedActivity.this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * An empty permissions array, as sent when the request is interrupted, is ignored. If
     * everything was granted and requestCode is 1, the upload starts. Otherwise each permission is
     * re-requested when a rationale can be shown. A permission that was refused with no rationale
     * available counts as permanently denied and leads to a settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length == 0) {
            return;
        }
        boolean allPermissionsGranted = true;
        // An empty grantResults array with a non-empty permissions array leaves
        // allPermissionsGranted true, and it is treated as granted.
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }
        if (!allPermissionsGranted) {
            boolean somePermissionsForeverDenied = false;
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //denied
                    Log.d("denied", permission);
                    // The request is sent again for each permission that allows a rationale. With
                    // both storage permissions denied, it can therefore fire twice, always with
                    // code 1.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                        Log.d("allowed", permission);
                    } else {
                        //set to never ask again
                        Log.d("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }
            if (somePermissionsForeverDenied) {
                // The positive button is labelled "Cancel" and does nothing. The negative button,
                // "Ok", opens this app's system settings page in a new task.
                new AlertDialog.Builder(this).setTitle("Permissions Required").setMessage("Please allow permission for storage.")
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        } else {
            // Only request code 1 continues to fav_helping_data; other codes stop here even when
            // every permission was granted.
            if (requestCode == 1) {

                String filename = getIntent().getStringExtra("remote_name") + "@" + deviceNameEdit.getText().toString() + "@".replace(".txt", "") + "_" + getIntent().getIntExtra("index", 0) + ".txt";

                fav_helping_data();
            }

        }
    }

    /**
     * A background save of remoteJson. onPreExecute shows a dialog and computes a Favourites path
     * in internal storage. doInBackground creates that folder and calls writeFavouriteFile, which
     * writes under the external files directory instead. onPostExecute lists the internal folder,
     * then finishes the activity on failure or calls next_activity on success. Remote_file_name
     * must be set before execute.
     */
    public class save_remote extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        String File_Dir, Remote_file_name;
        File path;
        Boolean failed;
        String fileName;
        ContextWrapper cw;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(RemotePairedActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            cw = new ContextWrapper(getApplicationContext());
            // File_Dir ends with a slash and points inside getFilesDir, not the external directory
            // used by writeFavouriteFile.
            File_Dir = cw.getFilesDir().getAbsolutePath() + "/Favourites/";
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                path = new File(File_Dir);

                if (!path.exists()) {
                    path.mkdir();
                }

                // A null Remote_file_name makes this constructor throw, and the catch below turns
                // that into failed = true.
                File file = new File(path, Remote_file_name);
                // Only the last path component is passed on. writeFavouriteFile then strips the
                // ".json" suffixes from it, so the stored file's name can differ from fileName.
                fileName = file.getName();
                // Only an exception escaping writeFavouriteFile sets failed; IO errors are caught
                // inside it.
                writeFavouriteFile(remoteJson.toString(), file.getName());

                failed = false;
                Log.d("remotecontroll", "--try---cresh----" + failed);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("remotecontroll", "--catch---cresh----" + failed);
                // Every path through doInBackground assigns failed, so onPostExecute can unbox it.
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.d("file", "file==>" + path);
            // The internal folder is created here again if it is missing, before it is listed for
            // logging.
            if (path.exists()) {
                Log.d(logTag, "intViews: Exist");
            } else {
                Log.d(logTag, "intViews: Not Exist");
                path.mkdir();
            }
            File[] files = path.listFiles();
            Log.d("files", "files==>" + files);

            for (int i = 0; i < files.length; i++) {
                Log.d(logTag, "onPostExecute: " + files[i].getName());
            }
            Log.d("remotecontroll", "--for---cresh----" + failed);
            // On failure the toast is shown and the activity closes. On success, fileName goes to
            // next_activity.
            if (failed) {
                Toast.makeText(RemotePairedActivity.this, "Sorry! Your remote does not save. Check device storage!", Toast.LENGTH_SHORT).show();


                finish();
            } else {
                next_activity(fileName);
            }
        }


    }


    /**
     * Each case highlights the tapped preset row, clears the other five, and sets the name to the
     * room label plus the "devicename" extra. For example, "TV" with Bedroom gives "Bedroom TV",
     * while the default case restores plain "TV". Any other view id changes nothing.
     */
    public void select_view(View v) {
        switch (v.getId()) {
            case R.id.ll_default:
                defaultLayout.setBackgroundResource(R.drawable.white_rect);
                livingRoomLayout.setBackgroundColor(Color.TRANSPARENT);
                bedroomLayout.setBackgroundColor(Color.TRANSPARENT);
                studyLayout.setBackgroundColor(Color.TRANSPARENT);
                diningRoomLayout.setBackgroundColor(Color.TRANSPARENT);
                officeLayout.setBackgroundColor(Color.TRANSPARENT);
                deviceNameEdit.setText(getIntent().getStringExtra("devicename"));
                break;
            case R.id.ll_Livingroom:
                livingRoomLayout.setBackgroundResource(R.drawable.white_rect);
                defaultLayout.setBackgroundColor(Color.TRANSPARENT);
                bedroomLayout.setBackgroundColor(Color.TRANSPARENT);
                studyLayout.setBackgroundColor(Color.TRANSPARENT);
                diningRoomLayout.setBackgroundColor(Color.TRANSPARENT);
                officeLayout.setBackgroundColor(Color.TRANSPARENT);
                deviceNameEdit.setText("Living Room" + " " + getIntent().getStringExtra("devicename"));
                break;
            case R.id.ll_bedroom:
                bedroomLayout.setBackgroundResource(R.drawable.white_rect);
                defaultLayout.setBackgroundColor(Color.TRANSPARENT);
                livingRoomLayout.setBackgroundColor(Color.TRANSPARENT);
                studyLayout.setBackgroundColor(Color.TRANSPARENT);
                diningRoomLayout.setBackgroundColor(Color.TRANSPARENT);
                officeLayout.setBackgroundColor(Color.TRANSPARENT);

                deviceNameEdit.setText("Bedroom" + " " + getIntent().getStringExtra("devicename"));
                break;

            case R.id.ll_diningroom:
                diningRoomLayout.setBackgroundResource(R.drawable.white_rect);
                defaultLayout.setBackgroundColor(Color.TRANSPARENT);
                bedroomLayout.setBackgroundColor(Color.TRANSPARENT);
                studyLayout.setBackgroundColor(Color.TRANSPARENT);
                livingRoomLayout.setBackgroundColor(Color.TRANSPARENT);
                officeLayout.setBackgroundColor(Color.TRANSPARENT);

                deviceNameEdit.setText("Dining Room" + " " + getIntent().getStringExtra("devicename"));
                break;

            case R.id.ll_Ofc:
                officeLayout.setBackgroundResource(R.drawable.white_rect);
                defaultLayout.setBackgroundColor(Color.TRANSPARENT);
                bedroomLayout.setBackgroundColor(Color.TRANSPARENT);
                studyLayout.setBackgroundColor(Color.TRANSPARENT);
                diningRoomLayout.setBackgroundColor(Color.TRANSPARENT);
                livingRoomLayout.setBackgroundColor(Color.TRANSPARENT);
                deviceNameEdit.setText("Office" + " " + getIntent().getStringExtra("devicename"));
                break;

            case R.id.ll_Study:
                studyLayout.setBackgroundResource(R.drawable.white_rect);
                defaultLayout.setBackgroundColor(Color.TRANSPARENT);
                bedroomLayout.setBackgroundColor(Color.TRANSPARENT);
                livingRoomLayout.setBackgroundColor(Color.TRANSPARENT);
                diningRoomLayout.setBackgroundColor(Color.TRANSPARENT);
                officeLayout.setBackgroundColor(Color.TRANSPARENT);
                deviceNameEdit.setText("Study" + " " + getIntent().getStringExtra("devicename"));
                break;
        }
    }

    // Encrypts the data and writes it to the given file, replacing any old file.
    public void writeToFile(String data, File Dirpath, File Filepath) {
        byte[] encryptedfile;
        // mkdirs also creates any missing parent folders.
        if (!Dirpath.exists())
            Dirpath.mkdirs();

        try {

            if (Filepath.exists()) {
                // delete the old file and write new content
                Filepath.delete();
            }

            // The file is recreated empty before encryption. If encryption then throws, an empty
            // file is left behind.
            Filepath.createNewFile();

            byte[] dataBytes = data.getBytes();
            // Uses the same key derivation as encodeAlldata, but writes the raw ciphertext bytes
            // rather than Base64 text.
            encryptedfile = (encodeFile(generateKey(SplashActivity.text), dataBytes));

            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(Filepath))) {
                bos.write(encryptedfile);
                bos.flush();
            }
        } catch (IOException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
