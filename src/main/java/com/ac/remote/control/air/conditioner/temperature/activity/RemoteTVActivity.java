/*
 * Drives an infrared TV remote screen. onCreate detects the device's IR transmitter, builds a
 * PatternAdapter for that transmitter type and loads the remote's JSON code table. Each button's
 * onClick then looks up the view's tag in that table and sends the code through one of three
 * senders, chosen by the table's "type" field. onResume starts the InfraRed instance and onDestroy
 * stops it. The screen can also pin a home-screen shortcut whose intent carries the serialized
 * table, and back navigation depends on the shortcut flag, Share.isdefault and a stored preference
 * string, sometimes ending in an exit dialog.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.common.Preference;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.common.SharedPrefs;
import com.ac.remote.control.air.conditioner.temperature.common.TinyDB;
import com.github.timnew.androidinfrared.IrCommand;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hsalf.smilerating.BaseRating;
import com.hsalf.smilerating.SmileRating;
import com.obd.infrared.InfraRed;
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Infrared TV remote screen: sends the current remote's codes and can pin a home-screen shortcut to it.
 */

public class RemoteTVActivity extends AppCompatActivity {
    /**
     * Code table keyed by button tag, with optional "type" and "freq" entries that choose and
     * configure the sender; filled by loadCurrentRemote and serialized into shortcuts by
     * shortCutMethod.
     */
    JSONObject remoteData = null;
    /**
     * Holds the last command built by sendIRCodeHex; no other shown method writes it.
     */
    IrCommand irCommand;
    /**
     * Created in onCreate, started in every onResume and stopped in onDestroy; both lifecycle
     * calls check for null because onCreate can return before creating it.
     */
    private InfraRed infraRed;
    TextView headerText;
    private int counterMode = 0;
    private int counterTemp = 24;
    private int counterFan = 0;
    private int counterSwing = 0;
    TextView switchButton;
    /**
     * Bound to the transmitter type detected in onCreate, so cycle patterns are converted for that
     * hardware; sendIRCoderaw does not go through it.
     */
    PatternAdapter patternAdapter;
    Vibrator vibrator;
    /**
     * Native methods whose results onCreate joins into SplashActivity.text when Share.isKeyNUll()
     * is true.
     */
    public native String unimplementedStringFromJNI();
    public native String code();

    static {
        // Runs once when the class is loaded, so the native library is present before either
        // native method can be called; if it cannot be loaded, class initialization fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("hello-jni");
    }

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Set in onCreate to the most recently created instance of this screen.
     */
    public static RemoteTVActivity instance;

    /**
     * Builds the exit dialog used by onBackPressed. "No" sends the user to the home screen and
     * ends the process, "Yes" opens a store page picked by a stored counter, and a GOOD or GREAT
     * smiley opens this app's rating page.
     */
    private void dialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_finish_alert);


        SmileRating smileRating = dialog.findViewById(R.id.smile_rating);
        Button btnyes = dialog.findViewById(R.id.btn_yes);
        Button btnno = dialog.findViewById(R.id.btn_no);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Log.d("onbackstring","----onback----20-");
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK); //Flag Activity to clear any other task if present
                startActivity(i);
                // System.exit ends the process here, so the finish() after it does not run in
                // normal flow.
                System.exit(0);
                finish();

            }
        });
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Log.d("onbackstring","----onback---1--");
                try {
                    dialog.dismiss();

                    Log.d("onbackstring","----onback-----");

                    // With ads enabled, the stored "more_app_count" counter rotates through four
                    // pages. Values 0, 1 and 2 open the page for that value and save value+1, and
                    // 3 opens the fourth page and saves 0. Four Yes presses in a row therefore
                    // visit all four pages and then start over. Any other stored value opens the
                    // second page without changing the counter, and without ads the second page is
                    // always opened.
                    if (Share.isNeedToAdShow(getApplicationContext())){
                        int flag = SharedPrefs.getInt(getApplicationContext(), "more_app_count");
                        Log.d("flagstring","-0---flag--"+flag);
                        if (flag==0){
                            Log.d("flagstring","-1---flag--"+flag);
                            flag++;
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Publisher%20One"));
                            startActivity(intent);
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        }else if (flag==1){
                            Log.d("flagstring","-2---flag--"+flag);
                            flag++;
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher+Two"));
                            startActivity(intent);
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        }else if (flag==2){
                            Log.d("flagstring","--3--flag--"+flag);
                            flag++;
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher+Three"));
                            startActivity(intent);
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        }else if (flag==3){
                            Log.d("flagstring","--4--flag--"+flag);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher+Four"));
                            startActivity(intent);
                            SharedPrefs.save(getApplicationContext(), "more_app_count", 0);
                        }else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher+Two"));
                            startActivity(intent);
                        }
                    }else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher+Two"));
                        startActivity(intent);
                    }




                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        });

        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(@BaseRating.Smiley int smiley, boolean reselected) {
                // BAD and OKAY do nothing, and GOOD falls through to the GREAT case. The
                // reselected flag is ignored, so picking the same good face again opens the rating
                // page again.
                switch (smiley) {
                    case SmileRating.BAD:
                        break;
                    case SmileRating.OKAY:
                        break;
                    case SmileRating.GOOD:
                    case SmileRating.GREAT:
                        rate_app();

                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Called as the last step of onCreate, after the views and the transmitter exist.
     */
    private void loadCurrentRemote() {
        try {
            // A shortcut launch's "help_data" extra (the serialized JSON) wins over the in-memory
            // remote in Share.currentremote. If parsing fails,
            // remoteData stays null and button presses do nothing.
            if (Share.currentremote != null && getIntent().getStringExtra("help_data") == null) {
                remoteData = Share.currentremote;
            } else {
                remoteData = new JSONObject(getIntent().getStringExtra("help_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", e.getMessage());
        }
    }

    /**
     * Tries the store app's market: URI first and falls back to the https store page when no
     * activity can handle that scheme.
     */
    private void rate_app() {
        try {
            Intent i=new Intent(Intent.ACTION_VIEW,  Uri.parse("market://details?id="+getPackageName()));
            startActivity(i);

        } catch (ActivityNotFoundException anf) {
            Intent i=new Intent(Intent.ACTION_VIEW,  Uri.parse("https://play.google.com/store/apps/details?id="+ getPackageName()));
            startActivity(i);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // When the key check is true, SplashActivity.text is rebuilt as the first native result,
        // then "///", then the second. The check at 229 then runs again and restarts the app if it
        // is still true.
        if (Share.isKeyNUll()) {
            SplashActivity.text = "";
            SplashActivity.text = unimplementedStringFromJNI();
            SplashActivity.text += "///"+code();
        }

        instance = this;

        if (!Share.StoragePermission(this)) {
            Share.RestartApp(this);
            return;
        }
        if (Share.isKeyNUll()) {
            Share.RestartApp(this);
            return;
        }
        setContentView(R.layout.activity_tvremote);
        headerText = findViewById(R.id.id_header);
        switchButton = findViewById(R.id.switch_button);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this); //--------Firbase Analytics------------------//
        new TinyDB(this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // The transmitter and the PatternAdapter are both built from the same detected type, so
        // adapted patterns match the hardware that transmits them.
        infraRed = new InfraRed(getApplication());
        TransmitterType type = infraRed.detect();
        infraRed.createTransmitter(type);
        patternAdapter = new PatternAdapter(type);
        headerText.setText(getIntent().getStringExtra("remote_name"));
        // Only intents built by shortCutMethod set "isShortCut" to "true"; otherwise shortCutFlag
        // keeps its "" default and onBackPressed takes the normal path.
        if (getIntent().getStringExtra("isShortCut")!=null) {
            shortCutFlag = getIntent().getStringExtra("isShortCut");
        }
//-------FIRBSE ANALYTICS CODES

        Log.d("isShortCut", "onCreate: "+shortCutFlag);
        // The "Company" parameter joins the company extra and the index, so company "X" with index
        // 3 is logged as "X___==>3"; a missing index becomes 0.
        Bundle params_for_tvremote = new Bundle();
        params_for_tvremote.putString(FirebaseAnalytics.Param.CONTENT_TYPE, getIntent().getStringExtra("Company"));
        params_for_tvremote.putString("Company", getIntent().getStringExtra("Company")+"___==>"+ getIntent().getIntExtra("index", 0));
        mFirebaseAnalytics.logEvent("TV_Remote_Data", params_for_tvremote);
        Log.d("TV_Remote_Data", "params_for_tvremote" + params_for_tvremote);
        getIntent().getIntExtra("index", 0);
        getIntent().getStringExtra("remote");
        ImageView ivBack = findViewById(R.id.id_back);
        ImageView ivmore = findViewById(R.id.id_more);
        ImageView plusicon = findViewById(R.id.id_plush);

      Log.d("tvremoteapp","---1-----act---ic_plus"+ Preference.getRemoteNameAppopen().toString());
        // A stored value of "tvremotesplashACT" shows the more icon and hides the plus icon; any
        // other value, including "tvremotesplash", does the opposite. Both comparisons ignore
        // case.
        if (!Preference.getRemoteNameAppopen().equalsIgnoreCase("tvremotesplash")){
            if (Preference.getRemoteNameAppopen().equalsIgnoreCase("tvremotesplashACT")){
                plusicon.setVisibility(View.GONE);
                ivmore.setVisibility(View.VISIBLE);
            }else {
                plusicon.setVisibility(View.VISIBLE);
                ivmore.setVisibility(View.GONE);
            }
        }else{
            plusicon.setVisibility(View.VISIBLE);
            ivmore.setVisibility(View.GONE);
        }


       Log.d("tvremoteapp","--name----5-"+getIntent().getExtras().getString("filespace"));

        // On a Home press, a launch whose "filespace" extra is "jordan" finishes this activity;
        // shortCutMethod sets exactly that value. "notshortcut" only logs, and null or any other
        // value does nothing.
        HomeWatcher homeWatcher = new HomeWatcher(this);
        homeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                Log.d("tvremote","-------tvremoter---onpresde");

                String filespace = getIntent().getExtras().getString("filespace");
                Log.d("tvremoteappvidsh","--name--000--5-"+filespace);
                if(filespace != null){
                if (filespace.equalsIgnoreCase("jordan")){
                    RemoteTVActivity.this.finish();
                    Log.d("tvremoteapp","------5-null");

                }else if (filespace.equalsIgnoreCase("notshortcut")){
                    Log.d("tvremoteapp","------5-");
                }
                }

            }

            @Override
            public void onHomeLongPressed() {

            }
        });
        homeWatcher.startWatch();

        plusicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
                startActivity(intent);
            }
        });

        ivmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens AddTicketActivity with show_in_app=false only when the device declares the
                // consumer IR feature; otherwise it shows an unsupported-device alert.
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)){
                    Intent i = new Intent(RemoteTVActivity.this, AddTicketActivity.class).putExtra("show_in_app", false);
                    RemoteTVActivity.this.startActivity(i);

                }
                else {
                    AlertDialog alertDialog = new AlertDialog.Builder(RemoteTVActivity.this).create();
                    alertDialog.setTitle("Device Not Supported");
                    alertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                }

            }
        });

       // Share.SHORTCUT_FLAG is consumed on read and reset to false. The shortcut button therefore
       // appears only in the first creation after the flag is set, and it takes the place of the
       // more icon.
       if(Share.SHORTCUT_FLAG){
        Share.SHORTCUT_FLAG = false;
        ivmore.setVisibility(View.GONE);
        switchButton.setVisibility(View.VISIBLE);}

        // Asks for confirmation and calls shortCutMethod only on "Yes".
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(RemoteTVActivity.this);
                alertDialog.setTitle("Shortcut");
                alertDialog.setMessage("Are you sure want to create shortcut ?");
                alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        shortCutMethod();

                    }
                });
                alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        loadCurrentRemote();


    }


    /**
     * Is "true" only for launches from a shortcut built by shortCutMethod; the initializer runs at
     * construction, before onCreate reads the extra.
     */
    String shortCutFlag = "";


    /**
     * Builds an intent that reopens this activity with the saved remote's metadata from
     * SaveRemoteActivity.saveRemoteModel, plus "filespace"="jordan", "isShortCut"="true" and the
     * code table in "help_data". Below API 26 it broadcasts the legacy launcher install action.
     * From API 26 it asks ShortcutManager to pin a shortcut that uses the remote name as both ID
     * and label.
     */
    private void shortCutMethod() {

        String res_name = "ic_tv";
        // Looks up the icon's resource id by name at runtime; getIdentifier returns 0 when no such
        // drawable exists.
        int res = this.getResources().getIdentifier(res_name, "drawable", getApplicationContext().getPackageName());


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            final String ACTION_ADD_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
            Intent shortcutIntent = new Intent(this, RemoteTVActivity.class);
            shortcutIntent.putExtra("index", SaveRemoteActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", SaveRemoteActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", SaveRemoteActivity.saveRemoteModel.getRemote_name());
            shortcutIntent.putExtra("main", SaveRemoteActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", SaveRemoteActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", SaveRemoteActivity.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace","jordan");
            shortcutIntent.putExtra("isShortCut","true");
            // String concatenation calls JSONObject.toString, giving compact JSON that
            // loadCurrentRemote parses back, so the shortcut works even when Share.currentremote
            // is empty; a null remoteData becomes the text "null".
            shortcutIntent.putExtra("help_data", "" + remoteData);
            Intent addIntent = new Intent(ACTION_ADD_SHORTCUT);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, SaveRemoteActivity.saveRemoteModel.getRemote_name());
            // Asks the launcher not to add a second copy of an identical shortcut.
            addIntent.putExtra("duplicate", false);
            Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(
                    this,
                    res);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
            sendBroadcast(addIntent);
            Toast.makeText(RemoteTVActivity.this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
        } else {

            Intent shortcutIntent = new Intent(this, RemoteTVActivity.class);
            shortcutIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            shortcutIntent.putExtra("index", SaveRemoteActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", SaveRemoteActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", SaveRemoteActivity.saveRemoteModel.getRemote_name());
            shortcutIntent.putExtra("main", SaveRemoteActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", SaveRemoteActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", SaveRemoteActivity.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace","jordan");
            shortcutIntent.putExtra("help_data", "" + remoteData);
            shortcutIntent.putExtra("isShortCut","true");
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            // requestPinShortcut only sends a request that the user or launcher may still decline,
            // so the toast confirms that the request was sent, not that the pin exists.
            if (shortcutManager.isRequestPinShortcutSupported()) {


                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(this, SaveRemoteActivity.saveRemoteModel.getRemote_name()).setIntent(shortcutIntent)
                                .setIcon(Icon.createWithResource(this, res))
                                .setShortLabel(SaveRemoteActivity.saveRemoteModel.getRemote_name())
                                .build();

                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");


                Toast.makeText(RemoteTVActivity.this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
            }else {
                System.out.println("failed_to_add");
            }

        }
    }

    /**
     * A shortcut launch does a normal back and then finishAffinity, which also finishes the other
     * activities in this task. With Share.isdefault, "isMain"="1" does a normal back and any other
     * value shows the exit dialog. Otherwise the stored preference decides, as traced below.
     */
    @Override
    public void onBackPressed() {

        if (shortCutFlag.equals("true")){
            super.onBackPressed();
            finishAffinity();

        }else {
               if (Share.isdefault){
            if (getIntent().getStringExtra("isMain").equalsIgnoreCase("1")){
                super.onBackPressed();
            }else {

                dialog();

            }
        }else {


            // "tvremotesplashACT" does a normal back and finishes RemotePairedActivity. Any other
            // value except "tvremotesplash" finishes only RemotePairedActivity and keeps this
            // screen open. Both then store "tvremotesplash", so the next back press reaches the
            // exit dialog.
            if (!Preference.getRemoteNameAppopen().equalsIgnoreCase("tvremotesplash")){
                if (Preference.getRemoteNameAppopen().equalsIgnoreCase("tvremotesplashACT")){
                    super.onBackPressed();
                    if (RemotePairedActivity.mActivity!=null){
                        RemotePairedActivity.mActivity.finish();
                    }

                }else {
                    if (RemotePairedActivity.mActivity!=null){
                        RemotePairedActivity.mActivity.finish();
                    }
                }

                Preference.setRemoteNameAppopen("tvremotesplash");
                Log.d("tvremoteapp","----act----ic_more_____act---2");

            }else{

                dialog();
            }

        }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the transmitter when the screen is destroyed; infraRed is null if onCreate
        // returned early.
        if (infraRed != null) infraRed.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
       Log.d("tvremotesortcut","------onresume-----");
        super.onResume();
        // Starts the transmitter on every resume, so sends from button presses happen while it is
        // started.
        if (infraRed != null) infraRed.start();
        Share.loadFBAds(this, RemoteTVActivity.class.getSimpleName());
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
     * The view's tag names the key to look up, and an empty-string entry is skipped without
     * vibrating. Otherwise the phone vibrates for 100 ms and the code is sent: "tvraw" goes to
     * sendIRCoderaw, "tvhex" goes to sendIRCodeHex with the entry read as an int, and any other
     * type, or no type, goes to sendIRCode. A missing tag or a non-integer "tvhex" entry throws,
     * and the exception is only printed.
     */
    public void onClick(View view) {
        Log.d("shortclick","onClick: click");
        try {
            if (remoteData.has(view.getTag().toString())) {
                if (!remoteData.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                    vibrator.vibrate(100);
                    if (remoteData.has("type")) {

                        if (remoteData.getString("type").equalsIgnoreCase("tvraw")) {
                            sendIRCoderaw(remoteData.getString(view.getTag().toString()));
                        } else if (remoteData.getString("type").equalsIgnoreCase("tvhex")) {
                            // Because the type here is "tvhex", sendIRCodeHex's rc5 and rc6 checks
                            // do not match and it builds an NEC command.
                            sendIRCodeHex(remoteData.getInt(view.getTag().toString()));
                        } else {
                            sendIRCode(remoteData.getString(view.getTag().toString()));
                        }
                    } else {
                        sendIRCode(remoteData.getString(view.getTag().toString()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes either a Pronto hex string starting with "0000 ", which Share converts to
     * comma-separated integers, or comma-separated integers directly. The first value is the
     * carrier frequency and the rest are durations in carrier cycles, so "38000,10,20,10" gives
     * frequency 38000 and pattern [10,20,10]. If the conversion returns null, split_pronto stays
     * null, the loop throws, and the catch drops the press.
     */
    public void sendIRCode(String irCode) {

        String[] split_pronto = null;
        try {
            if (irCode.startsWith("0000 ")) {
                irCode = Share.convertProntoHexStringToIntString(irCode);
                if (irCode != null) {
                    split_pronto = irCode.split(",");
                }
            } else {
                split_pronto = irCode.split(",");
            }
            PatternConverter converter;
            TransmitInfo info;
            List<String> patternValues = new ArrayList<>();

            for (int i = 0; i < split_pronto.length; i++) {
                if (i != 0) {
                    patternValues.add(split_pronto[i]);

                }
            }


            int frequency = Integer.parseInt(split_pronto[0]);


            int n = 0;
            String[] patternStrings = patternValues.toArray(new String[patternValues.size()]);

            int[] pattern = new int[patternStrings.length];
            while (n < patternStrings.length) {
                pattern[n] = Integer.parseInt(patternStrings[n]);
                n += 1;

            }
            // PatternType.Cycles marks the values as carrier-cycle counts; the adapter converts
            // them to the form the detected transmitter expects.
            converter = new PatternConverter(PatternType.Cycles, frequency, pattern);

            info = patternAdapter.createTransmitInfo(converter);
            Log.d("transmit0", info.toString());
            infraRed.transmit(info);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * rc5 and rc6 commands are built from the table's "freq" entry and the given code, and any
     * other type uses the NEC builder with the fixed first argument 32. Each resulting frequency
     * and pattern is converted as cycles before it is transmitted.
     */
    public void sendIRCodeHex(int irCode) {
        try {
            PatternConverter converter;
            TransmitInfo info;
            if (remoteData.getString("type").equalsIgnoreCase("rc5")) {
                irCommand = IrCommand.RC5.buildRC5(remoteData.getInt("freq"), irCode);
                converter = new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern);
                info = patternAdapter.createTransmitInfo(converter);
                infraRed.transmit(info);
            } else if (remoteData.getString("type").equalsIgnoreCase("rc6")) {
                irCommand = IrCommand.RC6.buildRC6(remoteData.getInt("freq"), irCode);
                converter = new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern);
                info = patternAdapter.createTransmitInfo(converter);
                infraRed.transmit(info);
            } else {
                irCommand = IrCommand.NEC.buildNEC(32, irCode);
                converter = new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern);
                info = patternAdapter.createTransmitInfo(converter);
                infraRed.transmit(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Strips every space, parses each comma-separated item as an int and transmits the result at a
     * fixed 40000 frequency without the pattern adapter. For example, "9000, 4500, 560" becomes
     * [9000,4500,560]. Any non-integer item throws NumberFormatException, which is caught, so
     * nothing is sent.
     */
    public void sendIRCoderaw(String irCode) {
        try {
            irCode = irCode.replace(" ", "");
            String[] irCodeAry = irCode.split(",");

            int[] data = new int[irCodeAry.length];

            for (int i = 0; i < irCodeAry.length; i++) {
                data[i] = Integer.parseInt(irCodeAry[i]);
            }
            int frequency = 40000;
            TransmitInfo info = new TransmitInfo(frequency, data);
            infraRed.transmit(info);
            Log.d("transmit0", info.toString());

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", e.getMessage());
        }
    }
}
