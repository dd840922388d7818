/*
 * Turns the phone into an infrared air-conditioner remote. It takes a JSON object of IR codes from
 * Share.currentremote, or from a "help_data" extra when launched from a shortcut, and each button
 * press looks up a key in that object and sends the code through the InfraRed library. How keys
 * are chosen depends on the object's shape. With "raw" and "type", the code cycles through option
 * lists built at load time. With "raw" alone, or with neither, it uses fixed key names. With
 * "json", it builds keys from mode, temperature and fan codes. isPowerOn, the four counters and
 * the three code fields are shared by all the button handlers, and onCreate must load the remote
 * before it attaches touch listeners. The activity also handles back navigation, an exit and
 * rating dialog, and pinned shortcut creation.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.common.Preference;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.common.SharedPrefs;
import com.ac.remote.control.air.conditioner.temperature.common.TinyDB;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hsalf.smilerating.SmileRating;
import com.obd.infrared.InfraRed;
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single touch listener for the six remote buttons, which are wired to it at the end
 * of onCreate.
 */
public class RemoteACActivity extends AppCompatActivity implements View.OnTouchListener {
    TextView headerView;
    /**
     * Status views that PowerOn shows and PowerOff hides. tempView doubles as the "Off" indicator.
     */
    TextView tempView, speedView, swingView, modeView, switchButton;

    ImageView powerButton;
    ImageView tempUpButton;
    ImageView tempDownButton;
    ImageView modeButton;
    ImageView speedButton;
    ImageView swingButton;
    LinearLayout offLayout;
    Vibrator vibrator;
    private InfraRed infraRed;
    PatternAdapter patternAdapter;
    /**
     * Stays null until loadCurrentRemote succeeds. Every button handler returns early while it is
     * null, so a failed load leaves the buttons inert apart from the power toggle's screen
     * changes.
     */
    JSONObject remoteData = null;
    /**
     * Changed only by the power case in onTouch. While it is false, every other button press is
     * ignored.
     */
    Boolean isPowerOn = false;
    /**
     * The default range 18 to 30 is replaced by the "min Temp" and "max Temp" values only for
     * "raw"+"type" data. Only that branch of TempUp and TempDown reads these fields.
     */
    int minTemp = 18;
    int maxTemp = 30;
    /**
     * For "json" data, modeCode + tempCode + functionCode form the lookup key. With the defaults
     * below, that key is "C26F1".
     */
    int tempCode;
    String functionCode;
    String modeCode;
    /**
     * For "raw"+"type" data, counterMode, counterFan and counterSwing are indexes into the option
     * lists. For other data, they count presses through a fixed sequence starting at 1.
     * counterTemp is the temperature shown, starting at 26.
     */
    private int counterMode = 0, counterTemp = 26, counterFan = 0, counterSwing = 0;

    /**
     * Filled only for "raw"+"type" data, in a fixed order, with the key names whose code string is
     * non-empty. The Fan, Mode and Swing handlers cycle through them by index.
     */
    ArrayList<String> fanOptions,swingOptions,modeOptions;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Set to "true" by shortcut launches (see shortCutMethod). onBackPressed then closes the whole
     * task instead of showing the exit dialog.
     */
    String shortcutFlag = "";

    /**
     * Sets defaults that match what PowerOn displays: 26 degrees in Cool mode, with the first fan
     * function code.
     */
    public RemoteACActivity() {
        new ArrayList<>();
        tempCode = 26;
        functionCode = "F1";
        modeCode = "C";
        fanOptions = new ArrayList<String>();
        swingOptions = new ArrayList<String>();
        modeOptions = new ArrayList<String>();
    }

    @Override
    protected void onResume() {
        // Restarts the transmitter that onCreate created and onDestroy stops.
        super.onResume();

        // infraRed is still null when onCreate took the restart path, so this guard keeps onResume
        // from failing in that case.
        if (infraRed != null) {
            infraRed.start();
        }

        Share.loadFBAds(RemoteACActivity.this, RemoteACActivity.class.getSimpleName());

    }

    static {
        // The native library must be loaded before the two native methods below are first called
        // in onCreate.
        System.loadLibrary("hello-jni");
    }

    /**
     * Implemented in the native library loaded above. onCreate stores its result in
     * SplashActivity.text.
     */
    public native String unimplementedStringFromJNI();

    /**
     * Also implemented natively. onCreate appends its result to SplashActivity.text after a "///"
     * separator.
     */
    public native String code();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // When Share reports its key as missing, SplashActivity.text is rebuilt from the two
        // native strings before the check below runs.
        if (Share.isKeyNUll()) {
            SplashActivity.text = "";
            SplashActivity.text = unimplementedStringFromJNI();
            SplashActivity.text = SplashActivity.text + "///" + code();
        }

        // If storage permission is missing or the key is still absent, the app restarts and none
        // of the setup below runs. No views, listeners or transmitter exist in that case.
        if (!Share.StoragePermission(this) || Share.isKeyNUll()) {
            Share.RestartApp(this);
        } else {

            setContentView(R.layout.activity_acremote);


            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            headerView = findViewById(R.id.id_header);
            tempView = findViewById(R.id.id_tempture);
            speedView = findViewById(R.id.id_speed_view);
            offLayout = findViewById(R.id.layout_off);
            swingView = findViewById(R.id.id_swing_view);
            modeView = findViewById(R.id.id_mode_view);
            powerButton = findViewById(R.id.id_power);
            tempUpButton = findViewById(R.id.id_tempture_up);
            tempDownButton = findViewById(R.id.id_tempture_down);
            modeButton = findViewById(R.id.id_mode);
            speedButton = findViewById(R.id.id_speed);
            swingButton = findViewById(R.id.id_swing);
            switchButton = findViewById(R.id.switch_button);
            new TinyDB(this);
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // The transmitter type found by detect() is used both to create the transmitter and to
            // build patternAdapter. That way, patterns converted in sendIRCode match the hardware
            // that sends them.
            infraRed = new InfraRed(getApplication());
            TransmitterType type = infraRed.detect();
            infraRed.createTransmitter(type);
            patternAdapter = new PatternAdapter(type);


            // Logs one analytics event per opening. Given company "A" and index 3, the "Company"
            // parameter becomes "A___==>3". A missing index is logged as 0.
            Bundle params = new Bundle();
            params.putString("content_type", getIntent().getStringExtra("Company"));
            params.putString("Company", getIntent().getStringExtra("Company") + "___==>" + getIntent().getIntExtra("index", 0));
            mFirebaseAnalytics.logEvent("AC_Remote_Data", params);

            Log.d("AC_Remote_Data", "params_for_tvremote" + params);

            headerView = findViewById(R.id.id_header);
            // Sets the title from the "remote_name" extra. A null extra gives an empty header.
            headerView.setText(getIntent().getStringExtra("remote_name"));
            int index = getIntent().getIntExtra("index", 0);

            String remoteName = getIntent().getStringExtra("remote");
            ImageView backbtn = findViewById(R.id.id_back);
            ImageView moreBtn = findViewById(R.id.id_more);
            // shortcutFlag is replaced only when the extra is present, so a normal launch keeps ""
            // and onBackPressed skips the shortcut branch.
            if (getIntent().getStringExtra("isShortCut") != null) {
                shortcutFlag = getIntent().getStringExtra("isShortCut");
            }
            ImageView ic_plus = findViewById(R.id.id_plush);
            Log.d("tvremoteapp", "---1-----act---ic_plus" + Preference.getRemoteNameAppopen().toString());

            // Taken together, the plus icon is shown and the more icon hidden unless the stored
            // name equals "acremotesplashACT", ignoring case.
            if (Preference.getRemoteNameAppopen().equalsIgnoreCase("acremotesplash") ||
                    !Preference.getRemoteNameAppopen().equalsIgnoreCase("acremotesplashACT")) {
                ic_plus.setVisibility(View.VISIBLE);
                moreBtn.setVisibility(View.GONE);

            } else {
                ic_plus.setVisibility(View.GONE);
                moreBtn.setVisibility(View.VISIBLE);
            }

            // The plus icon opens the main menu on top of this activity without finishing it.
            ic_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent menuIntent = new Intent(getApplicationContext(), MainMenuActivity.class);
                    startActivity(menuIntent);

                }
            });

            Log.d("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));


            // On a home press, a "filespace" extra of "sample" finishes the activity;
            // shortCutMethod puts that value into every shortcut intent. The "notshortcut" value
            // only logs, and any other value, or none, does nothing.
            HomeWatcher mHomeWatcher = new HomeWatcher(this);
            mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
                @Override
                public void onHomePressed() {

                    Log.d("tvremote", "-------tvremoter---onpresde");
                    String filestring = getIntent().getExtras().getString("filespace");


                    if (filestring != null) {
                        if (filestring.equalsIgnoreCase("sample")) {
                            finish();
                            Log.d("tvremoteapp", "------5-null");
                        } else if (filestring.equalsIgnoreCase("notshortcut")) {
                            Log.d("tvremoteapp", "------5-");
                        }
                    }
                }

                @Override
                public void onHomeLongPressed() {

                }
            });
            mHomeWatcher.startWatch();

            moreBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens AddTicketActivity only when the device reports the consumer-IR
                    // feature. Otherwise it shows a not-supported alert and opens nothing.
                    if (RemoteACActivity.this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)) {
                        Intent in = new Intent(RemoteACActivity.this, AddTicketActivity.class).putExtra("show_in_app", false);
                        RemoteACActivity.this.startActivity(in);
                        return;
                    }
                    AlertDialog alertDialog1 = new AlertDialog.Builder(RemoteACActivity.this).create();
                    alertDialog1.setTitle("Device Not Supported");
                    alertDialog1.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                    alertDialog1.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog1.show();
                }
            });
            backbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });


            // Share.SHORTCUT_FLAG is consumed on read: it is reset here, so only the launch that
            // found it true shows the switch button in place of the more icon.
            if (Share.SHORTCUT_FLAG) {
                Share.SHORTCUT_FLAG = false;
                moreBtn.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
                Log.d("tvremoteshortcut", "----------ac----------1--");
            }

            // Asks for confirmation first. Only "Yes" calls shortCutMethod.
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(RemoteACActivity.this);
                    builder.setTitle("Shortcut");
                    builder.setMessage("Are you sure want to create shortcut ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            shortCutMethod();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
            // Loads the codes before the touch listeners are attached, so the option lists and
            // temperature limits are ready for the first press. The views below start in the off
            // state, matching isPowerOn being false.
            loadCurrentRemote();
            tempView.setText("Off");
            offLayout.setVisibility(View.GONE);
            modeView.setVisibility(View.GONE);
            swingView.setVisibility(View.GONE);
            speedView.setVisibility(View.GONE);
            powerButton.setOnTouchListener(this);
            tempUpButton.setOnTouchListener(this);
            tempDownButton.setOnTouchListener(this);
            modeButton.setOnTouchListener(this);
            speedButton.setOnTouchListener(this);
            swingButton.setOnTouchListener(this);
        }

    }


    /**
     * Builds the exit dialog, which has a smiley rating bar and two buttons. It is shown from
     * onBackPressed when leaving should ask first.
     */
    private void dailog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_finish_alert);

        SmileRating smile_rating = dialog.findViewById(R.id.smile_rating);
        Button btn_yes = dialog.findViewById(R.id.btn_yes);
        Button btn_no = dialog.findViewById(R.id.btn_no);

        // "No" sends the user to the home screen in a new cleared task, then ends the process with
        // System.exit(0).
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent main = new Intent(Intent.ACTION_MAIN);
                main.addCategory(Intent.CATEGORY_HOME);
                main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(main);
                System.exit(0);
                finish();
            }
        });

        // "Yes" opens a developer page on the Play Store. When ads are enabled, the stored
        // "more_app_count" picks one of four pages in rotation: 0, 1 and 2 open the matching page
        // and add one, while 3 opens the fourth page and stores 0. Any other stored value opens
        // the second page without saving.
        btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    dialog.dismiss();
                    if (Share.isNeedToAdShow(getApplicationContext())) {
                        int flag = SharedPrefs.getInt(getApplicationContext(), "more_app_count");
                        Log.d("flagstring", "-0---flag--" + flag);
                        if (flag == 0) {
                            Log.d("flagstring", "-1---flag--" + flag);

                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer+One"));
                            startActivity(i1);

                            flag++;
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        } else if (flag == 1) {
                            Log.d("flagstring", "-2---flag--" + flag);

                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer+Two"));
                            startActivity(i1);
                            flag++;
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        } else if (flag == 2) {
                            Log.d("flagstring", "--3--flag--" + flag);

                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer+Three"));
                            startActivity(i1);
                            flag++;
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        } else if (flag == 3) {
                            Log.d("flagstring", "--4--flag--" + flag);

                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer+Four"));
                            startActivity(i1);
                            flag = 0;
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        } else {
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer+Two"));
                            startActivity(i1);

                        }

                    } else {

                        Intent i1 = new Intent(Intent.ACTION_VIEW);
                        i1.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer+Two"));
                        startActivity(i1);

                    }
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        });

        // Only GOOD and GREAT open the store rating page. The other three ratings do nothing, and
        // the dialog stays open.
        smile_rating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                switch (smiley) {
                    case SmileRating.BAD:
                        break;
                    case SmileRating.GOOD:
                        rate_app();
                        break;
                    case SmileRating.GREAT:
                        rate_app();
                        break;
                    case SmileRating.OKAY:
                        break;
                    case SmileRating.TERRIBLE:
                        break;
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        Log.d("DefaultRemote", "onBackPressed: " + Preference.getRemoteNameAppopen());

        // For a shortcut launch, finishAffinity closes every activity in this task, not just this
        // one.
        if (shortcutFlag.equals("true")) {
            super.onBackPressed();
            finishAffinity();

        } else if (Share.isdefault) {
            // In default-remote mode, an "isMain" extra of "1" returns normally. Any other value
            // shows the exit dialog.
            if (getIntent().getStringExtra("isMain").equalsIgnoreCase("1")) {
                super.onBackPressed();
            } else {
                dailog();
            }
        } else {
            // When this remote was not opened through the paired flow, the exit dialog is shown.
            // When it was, the activity finishes along with any held RemotePairedActivity, and the
            // stored name is reset to "acremotesplash", which shows the plus icon on the next
            // open.
            if (!Preference.getRemoteNameAppopen().equalsIgnoreCase("acremotesplashACT")) {
                dailog();
            } else {
                super.onBackPressed();

                if (RemotePairedActivity.mActivity != null)
                    RemotePairedActivity.mActivity.finish();
                Preference.setRemoteNameAppopen("acremotesplash");

                Log.d("tvremoteapp", "----act----ic_more_____act---2");


            }
        }

    }

    /**
     * Tries the store app through the market: scheme first. When no app handles that URI, it falls
     * back to the same page over https.
     */
    private void rate_app() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);
        }
    }
    /**
     * Builds an intent that reopens this activity with the saved remote's extras. It adds
     * "filespace"="sample" and "isShortCut"="true", and passes the current codes as a JSON string
     * in "help_data", so a shortcut launch loads them from the extra rather than from
     * Share.currentremote.
     */
    private void shortCutMethod() {

        // Looks up the icon by name at runtime. getIdentifier returns 0 when no drawable has that
        // name.
        int id =  getResources().getIdentifier("icon_ac", "drawable",  getApplicationContext().getPackageName());

        // From API 26 on, shortcuts are pinned through ShortcutManager. Older versions use the
        // launcher's install broadcast in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent shortcutIntent = new Intent(RemoteACActivity.this, RemoteACActivity.class);
            shortcutIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            shortcutIntent.putExtra("index", SaveRemoteActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", SaveRemoteActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", SaveRemoteActivity.saveRemoteModel.getRemote_name());
            shortcutIntent.putExtra("main", SaveRemoteActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", SaveRemoteActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", SaveRemoteActivity.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "sample");
            shortcutIntent.putExtra("isShortCut", "true");
            // remoteData is turned into a string by concatenation. A null remoteData gives "null",
            // which the shortcut launch then fails to parse as an object in loadCurrentRemote,
            // leaving the remote without codes.
            shortcutIntent.putExtra("help_data", remoteData+"");

            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);


            if (shortcutManager.isRequestPinShortcutSupported()) {
                // The remote name is used both as the shortcut id and as its label, so pinning a
                // second remote with the same name reuses that id.
                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(RemoteACActivity.this,
                                SaveRemoteActivity.saveRemoteModel.getRemote_name()).setIntent(shortcutIntent).setIcon(Icon.createWithResource(RemoteACActivity.this, id))
                                .setShortLabel(SaveRemoteActivity.saveRemoteModel.getRemote_name())
                                .build();

                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");

                // The success toast is shown as soon as the pin request is sent.
                Toast.makeText(RemoteACActivity.this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("failed_to_add");
            }

        } else {
            Intent shortcutIntent = new Intent(RemoteACActivity.this, RemoteACActivity.class);
            shortcutIntent.putExtra("index", SaveRemoteActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", SaveRemoteActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", SaveRemoteActivity.saveRemoteModel.getRemote_name());
            shortcutIntent.putExtra("main", SaveRemoteActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", SaveRemoteActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", SaveRemoteActivity.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "sample");
            shortcutIntent.putExtra("isShortCut", "true");
            shortcutIntent.putExtra("help_data", remoteData+"");

            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, SaveRemoteActivity.saveRemoteModel.getRemote_name());
            // "duplicate"=false asks the launcher not to add a second icon with the same name.
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(RemoteACActivity.this, id));
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(addIntent);
            Toast.makeText(RemoteACActivity.this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Sends the next fan speed code. The sequence depends on the data's shape, and every branch
     * shares counterFan.
     */
    public void Fan(View v) {

        try {
            if (remoteData == null) {
                return;
            }

            //raw file manual
            if (remoteData.has("raw") && remoteData.has("type")) {
                // Steps through fanOptions and wraps to 0 after the last entry. For example, with
                // three options a press at index 2 goes to 3 and wraps to 0, then sends the code
                // stored under fanOptions[0]. If fanOptions is empty, get(0) throws, and the
                // exception is caught below.
                counterFan += 1;
                if (counterFan > fanOptions.size() - 1) {
                    counterFan = 0;
                }
                sendIRCoderaw(remoteData.getString(fanOptions.get(counterFan)));
                speedView.setText(fanOptions.get(counterFan));
            } else {
                if (remoteData.has("raw") && !remoteData.has("type")) {
                    // Counts presses. Presses 1 to 3 send Low, Medium or High and then reach the
                    // early return. Only press 4 sends Auto and falls through to the reset, so
                    // press 5 starts again at Low.
                    counterFan += 1;

                    if (counterFan == 1) {
                        SendIRFanLow();
                        speedView.setText("Fan Low");
                    }
                    if (counterFan == 2) {
                        SendIRFanMedium();
                        speedView.setText("Fan Medium");
                    }
                    if (counterFan == 3) {
                        SendIRFanHigh();
                        speedView.setText("Fan High");
                    }
                    if (counterFan == 4) {
                        SendIRFanAuto();
                        speedView.setText("Fan Auto");
                    } else {
                        return;
                    }

                    counterFan = 0;

                } else if (remoteData.has("json")) {
                    // The same four-step cycle, but the fan step is stored in functionCode and the
                    // key is built with the current mode and temperature. For example, mode "C",
                    // temperature 24 and step 3 look up "C24F3".
                    counterFan += 1;

                    if (counterFan == 1) {
                        functionCode = "F1";
                        SendIRFunction(modeCode + tempCode + functionCode);
                        speedView.setText("Fan Low");
                    }
                    if (counterFan == 2) {
                        functionCode = "F2";
                        SendIRFunction(modeCode + tempCode + functionCode);
                        speedView.setText("Fan Medium");
                    }
                    if (counterFan == 3) {
                        functionCode = "F3";
                        SendIRFunction(modeCode + tempCode + functionCode);
                        speedView.setText("Fan High");
                    }
                    if (counterFan == 4) {
                        functionCode = "F4";
                        SendIRFunction(modeCode + tempCode + functionCode);
                        speedView.setText("Fan Auto");
                    } else {
                        return;
                    }

                    counterFan = 0;
                } else {

                    // Data with neither "raw" nor "json" uses the same four-step cycle with the
                    // fixed fan key names.
                    counterFan += 1;

                    if (counterFan == 1) {
                        SendIRFanLow();
                        speedView.setText("Fan Low");
                    }
                    if (counterFan == 2) {
                        SendIRFanMedium();
                        speedView.setText("Fan Medium");
                    }
                    if (counterFan == 3) {
                        SendIRFanHigh();
                        speedView.setText("Fan High");
                    }
                    if (counterFan == 4) {
                        SendIRFanAuto();
                        speedView.setText("Fan Auto");
                    } else {
                        return;
                    }

                    counterFan = 0;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the next mode code. As in Fan, each branch either indexes modeOptions or counts
     * presses through a fixed list.
     */
    public void Mode(View v) {
        try {
            if (remoteData == null) {
                return;
            }

            //raw file manual
            if (remoteData.has("raw") && remoteData.has("type")) {
                // Wraps through modeOptions by index. PowerOn sets counterMode to 0 for this data,
                // so the first press after power-on sends modeOptions[1].
                counterMode += 1;
                if (counterMode > modeOptions.size()-1) {
                    counterMode = 0;
                }
                sendIRCoderaw(remoteData.getString(modeOptions.get(counterMode)));
                modeView.setText(modeOptions.get(counterMode));
            } else {
                // "raw" data without "type" cycles through three steps: Cool, Heat, Auto. Steps 1
                // and 2 return early, and step 3 resets the counter to 0.
                if (remoteData.has("raw")) {
                    counterMode += 1;

                    if (counterMode == 1) {
                        SendIRModeCool();
                        modeView.setText("Cool");
                    }
                    if (counterMode == 2) {
                        SendIRModeHeat();
                        modeView.setText("Heat");
                    }
                    if (counterMode == 3) {
                        SendIRModeAuto();
                        modeView.setText("Auto");
                    } else {
                        return;
                    }

                    counterMode = 0;

                } else if (remoteData.has("json")) {
                    // "json" data has two steps. Step 1 sets modeCode "C", step 2 sets "H" and
                    // resets. The new mode is sent combined with the current temperature and fan
                    // codes.
                    counterMode += 1;

                    if (counterMode == 1) {
                        modeCode = "C";
                        SendIRFunction(modeCode + tempCode + functionCode);
                        modeView.setText("Cool");
                    }
                    if (counterMode == 2) {
                        modeCode = "H";
                        SendIRFunction(modeCode + tempCode + functionCode);
                        modeView.setText("Heat");
                    } else {
                        return;
                    }

                    counterMode = 0;
                } else {

                    // Other data cycles through five steps: Cool, Dry, Fan, Heat, Auto. Step 5
                    // resets the counter. Because PowerOn sets counterMode to 1, the first press
                    // after power-on sends Dry.
                    counterMode += 1;

                    if (counterMode == 1) {
                        SendIRModeCool();
                        modeView.setText("Cool");
                    }
                    if (counterMode == 2) {
                        SendIRModeDry();
                        modeView.setText("Dry");
                    }
                    if (counterMode == 3) {
                        SendIRModeFan();
                        modeView.setText("Fan");
                    }
                    if (counterMode == 4) {
                        SendIRModeHeat();
                        modeView.setText("Heat");
                    }
                    if (counterMode == 5) {
                        SendIRModeAuto();
                        modeView.setText("Auto");
                    } else {
                        return;
                    }

                    counterMode = 0;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the "Power Off" key and returns the screen to its initial off state. The counters and
     * code fields keep their values.
     */
    public void PowerOff() {
        this.SendIRFunction("Power Off");
        this.modeView.setVisibility(View.GONE);
        this.swingView.setVisibility(View.GONE);
        this.speedView.setVisibility(View.GONE);
        this.offLayout.setVisibility(View.GONE);
        this.tempView.setText("Off");
    }

    /**
     * Sends "Power On" and shows Cool, Fan Medium and 26°. counterMode is set to 1 because the
     * screen already shows Cool, the first step of each fixed mode sequence.
     */
    public void PowerOn() {
        SendIRFunction("Power On");
        this.modeView.setText("Cool");
        counterMode = 1;
        this.speedView.setText("Fan Medium");
        this.tempView.setText("26°");
        this.modeView.setVisibility(View.VISIBLE);
        this.swingView.setVisibility(View.GONE);
        this.speedView.setVisibility(View.VISIBLE);
        this.offLayout.setVisibility(View.VISIBLE);

        if (remoteData != null) {
            //Manual data
            if (remoteData.has("raw") && remoteData.has("type")) {
                // For "raw"+"type" data, counterFan is moved to the index of "Fan Medium" so the
                // next Fan press continues after it. If no Medium option exists, counterFan keeps
                // its old value.
                Boolean hasSwingAuto = true;

                if (fanOptions.size() != 0) {
                    for (int i = 0; i < fanOptions.size(); i++) {
                        if (fanOptions.get(i).equalsIgnoreCase("Fan Medium")) {
                            counterFan = i;
                            break;
                        }
                    }
                }
                // hasSwingAuto ends true if any entry is "swing auto", and stays true when the list is
                // empty. counterSwing is then 0 in that case and 1 otherwise.
                if (swingOptions.size() != 0) {
                    for (int i = 0; i < swingOptions.size(); i++) {
                        if (swingOptions.get(i).equalsIgnoreCase("swing auto")) {
                            hasSwingAuto = true;
                            break;
                        } else {
                            hasSwingAuto = false;
                        }
                    }
                }
                if (hasSwingAuto) {
                    counterSwing = 0;
                } else {
                    counterSwing = 1;
                }
                // Replaces the 1 set above. For indexed data, the next Mode press then sends
                // modeOptions[1].
                counterMode = 0;
            }
        }

    }

    /**
     * Each of these wrappers passes a fixed key name to SendIRFunction. JSONObject keys are
     * case-sensitive, so the names must match the data exactly.
     */
    public void SendIRFanAuto() {
        this.SendIRFunction("Fan Auto");
    }

    public void SendIRFanHigh() {
        this.SendIRFunction("Fan High");
    }

    public void SendIRFanLow() {
        this.SendIRFunction("Fan Low");
    }

    public void SendIRFanMedium() {
        this.SendIRFunction("Fan Medium");
    }

    /**
     * Sends a code only when the key exists and its value is non-empty. It vibrates for 100 ms and
     * then hands the code string to sendIRCode. A missing key or empty value does nothing at all,
     * with no vibration and no message.
     */
    public void SendIRFunction(String function) {
        try {
            if (remoteData != null && remoteData.has(function)&& !remoteData.getString(function).equalsIgnoreCase("")) {
                vibrator.vibrate(100);
                sendIRCode(remoteData.getString(function));
                return;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SendIRModeAuto() {
        this.SendIRFunction("Auto");
    }

    public void SendIRModeCool() {
        this.SendIRFunction("Cool");
    }

    public void SendIRModeDry() {
        this.SendIRFunction("Dry");
    }

    public void SendIRModeFan() {
        this.SendIRFunction("Fan");
    }

    public void SendIRModeHeat() {
        this.SendIRFunction("Heat");
    }

    /**
     * Sends the next swing code. swingView is never updated here, so it stays as PowerOn and
     * PowerOff left it.
     */
    public void Swing(View v) {
        try {
            if (remoteData == null) {
                return;
            }

            //raw json manual
            if (remoteData.has("raw") && remoteData.has("type")) {
                // Wraps through swingOptions. PowerOn sets counterSwing to 0 or 1, so the first
                // press sends index 1 or index 2 respectively; the latter wraps to 0 when only two
                // options exist.
                counterSwing += 1;
                if (counterSwing > swingOptions.size()-1) {
                    counterSwing = 0;
                }
                sendIRCoderaw(remoteData.getString(swingOptions.get(counterSwing)));
                Log.d("swing Opt", "opt==>"+swingOptions.get(counterSwing));
            } else {
                if (remoteData.has("raw") && !remoteData.has("type")) {
                    // "raw" data without "type" alternates "Swing Off" (press 1, then an early
                    // return) and "Swing On" (press 2, then a reset to 0).
                    counterSwing += 1;

                    if (counterSwing == 1) {
                        SendIRFunction("Swing Off");
                    }
                    if (counterSwing == 2) {
                        SendIRFunction("Swing On");
                    } else {
                        return;
                    }

                    counterSwing = 0;
                } else {
                    // Other data alternates the keys "Swing 1" and "Swing 2" in the same two-step
                    // way.
                    counterSwing += 1;

                    if (counterSwing == 1) {
                        SendIRFunction("Swing 1");
                    }
                    if (counterSwing == 2) {
                        SendIRFunction("Swing 2");
                    } else {
                        return;
                    }

                    counterSwing = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lowers the temperature by one, with a floor that depends on the data's shape.
     */
    public void TempDown(View v) {
        try {
            if (this.remoteData == null) {
                return;
            }
            if (this.remoteData.has("raw") && this.remoteData.has("type")) {
                // The floor is minTemp. With minTemp 18 and counterTemp 18, the decrement gives
                // 17, which is clamped back to 18, and "Temp 18" is sent again.
                this.counterTemp--;
                if (this.counterTemp <= this.minTemp) {
                    this.counterTemp = this.minTemp;
                }
                this.sendIRCoderaw(this.remoteData.getString("Temp " + this.counterTemp));
                this.tempView.setText(this.counterTemp + "°");
            } else if (this.remoteData.has("raw") && !this.remoteData.has("type")) {
                // "raw" data without "type" sends one relative "Temp Down" code before the counter
                // changes, so a press at the 18 floor still sends the code. The counter then
                // drops, with a floor of 18.
                this.SendIRFunction("Temp Down");
                this.counterTemp--;
                if (this.counterTemp <= 17) {
                    this.counterTemp = 18;
                }

                // Only values 18 to 30 have a matching label. A counter above 30 would change
                // without the text updating.
                if (this.counterTemp == 18) {
                    this.tempView.setText("18°");
                }

                if (this.counterTemp == 19) {
                    this.tempView.setText("19°");
                }
                if (this.counterTemp == 20) {
                    this.tempView.setText("20°");
                }
                if (this.counterTemp == 21) {
                    this.tempView.setText("21°");
                }
                if (this.counterTemp == 22) {
                    this.tempView.setText("22°");
                }
                if (this.counterTemp == 23) {
                    this.tempView.setText("23°");
                }
                if (this.counterTemp == 24) {
                    this.tempView.setText("24°");
                }
                if (this.counterTemp == 25) {
                    this.tempView.setText("25°");
                }
                if (this.counterTemp == 26) {
                    this.tempView.setText("26°");
                }
                if (this.counterTemp == 27) {
                    this.tempView.setText("27°");
                }
                if (this.counterTemp == 28) {
                    this.tempView.setText("28°");
                }
                if (this.counterTemp == 29) {
                    this.tempView.setText("29°");
                }
                if (this.counterTemp == 30) {
                    this.tempView.setText("30°");
                }
            } else if (this.remoteData.has("json")) {
                // For "json" data, tempCode follows counterTemp only when it is within 18 to 30.
                // The key then combines it with the mode and fan codes. For example, "C" + 25 +
                // "F1" looks up "C25F1".
                this.counterTemp--;
                if (this.counterTemp <= 17) {
                    this.counterTemp = 18;
                }
                if (this.counterTemp == 18) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("18°");
                }

                if (this.counterTemp == 19) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("19°");
                }
                if (this.counterTemp == 20) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("20°");
                }
                if (this.counterTemp == 21) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("21°");
                }
                if (this.counterTemp == 22) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("22°");
                }
                if (this.counterTemp == 23) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("23°");
                }
                if (this.counterTemp == 24) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("24°");
                }
                if (this.counterTemp == 25) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("25°");
                }
                if (this.counterTemp == 26) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("26°");
                }
                if (this.counterTemp == 27) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("27°");
                }
                if (this.counterTemp == 28) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("28°");
                }
                if (this.counterTemp == 29) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("29°");
                }
                if (this.counterTemp == 30) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("30°");
                }
            } else {
                // Other data uses absolute keys of the form "Cool Temp N" whatever the current
                // mode. A press at 18 resends "Cool Temp 18".
                this.counterTemp--;
                if (this.counterTemp <= 17) {
                    this.counterTemp = 18;
                }

                if (this.counterTemp == 18) {
                    this.SendIRFunction("Cool Temp 18");
                    this.tempView.setText("18°");
                }

                if (this.counterTemp == 19) {
                    this.SendIRFunction("Cool Temp 19");
                    this.tempView.setText("19°");
                }
                if (this.counterTemp == 20) {
                    this.SendIRFunction("Cool Temp 20");
                    this.tempView.setText("20°");
                }
                if (this.counterTemp == 21) {
                    this.SendIRFunction("Cool Temp 21");
                    this.tempView.setText("21°");
                }
                if (this.counterTemp == 22) {
                    this.SendIRFunction("Cool Temp 22");
                    this.tempView.setText("22°");
                }
                if (this.counterTemp == 23) {
                    this.SendIRFunction("Cool Temp 23");
                    this.tempView.setText("23°");
                }
                if (this.counterTemp == 24) {
                    this.SendIRFunction("Cool Temp 24");
                    this.tempView.setText("24°");
                }
                if (this.counterTemp == 25) {
                    this.SendIRFunction("Cool Temp 25");
                    this.tempView.setText("25°");
                }
                if (this.counterTemp == 26) {
                    this.SendIRFunction("Cool Temp 26");
                    this.tempView.setText("26°");
                }
                if (this.counterTemp == 27) {
                    this.SendIRFunction("Cool Temp 27");
                    this.tempView.setText("27°");
                }
                if (this.counterTemp == 28) {
                    this.SendIRFunction("Cool Temp 28");
                    this.tempView.setText("28°");
                }
                if (this.counterTemp == 29) {
                    this.SendIRFunction("Cool Temp 29");
                    this.tempView.setText("29°");
                }
                if (this.counterTemp == 30) {
                    this.SendIRFunction("Cool Temp 30");
                    this.tempView.setText("30°");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raises the temperature by one. Unlike TempDown, the non-typed branches clamp only after the
     * code and label steps.
     */
    public void TempUp(View v) {
        try {
            if (this.remoteData == null) {
                return;
            }
            if (this.remoteData.has("raw") && this.remoteData.has("type")) {
                // The ceiling is maxTemp. With maxTemp 30 and counterTemp 30, the increment gives
                // 31, which is clamped to 30, and "Temp 30" is sent again.
                this.counterTemp++;
                if (this.counterTemp >= this.maxTemp + 1) {
                    this.counterTemp = this.maxTemp;
                }
                this.sendIRCoderaw(this.remoteData.getString("Temp " + this.counterTemp));
                this.tempView.setText(this.counterTemp + "°");
            } else if (this.remoteData.has("raw") && !this.remoteData.has("type")) {
                // "Temp Up" is sent before the counter changes, even when the counter is already
                // 30. At 31 no label matches, and the clamp below brings the counter back to 30.
                this.SendIRFunction("Temp Up");
                this.counterTemp++;

                if (this.counterTemp == 18) {
                    this.tempView.setText("18°");
                }

                if (this.counterTemp == 19) {
                    this.tempView.setText("19°");
                }
                if (this.counterTemp == 20) {
                    this.tempView.setText("20°");
                }
                if (this.counterTemp == 21) {
                    this.tempView.setText("21°");
                }
                if (this.counterTemp == 22) {
                    this.tempView.setText("22°");
                }
                if (this.counterTemp == 23) {
                    this.tempView.setText("23°");
                }
                if (this.counterTemp == 24) {
                    this.tempView.setText("24°");
                }
                if (this.counterTemp == 25) {
                    this.tempView.setText("25°");
                }
                if (this.counterTemp == 26) {
                    this.tempView.setText("26°");
                }
                if (this.counterTemp == 27) {
                    this.tempView.setText("27°");
                }
                if (this.counterTemp == 28) {
                    this.tempView.setText("28°");
                }
                if (this.counterTemp == 29) {
                    this.tempView.setText("29°");
                }
                if (this.counterTemp == 30) {
                    this.tempView.setText("30°");
                }
                if (this.counterTemp >= 31) {
                    this.counterTemp = 30;
                }
            } else if (this.remoteData.has("json")) {
                // A press at 30 reaches 31, so no code is sent and no label changes before the
                // clamp restores 30. This differs from TempDown, which resends the limit code.
                this.counterTemp++;
                if (this.counterTemp == 18) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("18°");
                }

                if (this.counterTemp == 19) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("19°");
                }
                if (this.counterTemp == 20) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("20°");
                }
                if (this.counterTemp == 21) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("21°");
                }
                if (this.counterTemp == 22) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("22°");
                }
                if (this.counterTemp == 23) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("23°");
                }
                if (this.counterTemp == 24) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("24°");
                }
                if (this.counterTemp == 25) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("25°");
                }
                if (this.counterTemp == 26) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("26°");
                }
                if (this.counterTemp == 27) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("27°");
                }
                if (this.counterTemp == 28) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("28°");
                }
                if (this.counterTemp == 29) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("29°");
                }
                if (this.counterTemp == 30) {
                    this.tempCode = this.counterTemp;
                    this.SendIRFunction(this.modeCode + this.tempCode + this.functionCode);
                    this.tempView.setText("30°");
                }
                if (this.counterTemp >= 31) {
                    this.counterTemp = 30;
                }
            } else {
                // The same pattern with the "Cool Temp N" keys: a press at 30 sends nothing.
                this.counterTemp++;

                if (this.counterTemp == 18) {
                    this.SendIRFunction("Cool Temp 18");
                    this.tempView.setText("18°");
                }

                if (this.counterTemp == 19) {
                    this.SendIRFunction("Cool Temp 19");
                    this.tempView.setText("19°");
                }
                if (this.counterTemp == 20) {
                    this.SendIRFunction("Cool Temp 20");
                    this.tempView.setText("20°");
                }
                if (this.counterTemp == 21) {
                    this.SendIRFunction("Cool Temp 21");
                    this.tempView.setText("21°");
                }
                if (this.counterTemp == 22) {
                    this.SendIRFunction("Cool Temp 22");
                    this.tempView.setText("22°");
                }
                if (this.counterTemp == 23) {
                    this.SendIRFunction("Cool Temp 23");
                    this.tempView.setText("23°");
                }
                if (this.counterTemp == 24) {
                    this.SendIRFunction("Cool Temp 24");
                    this.tempView.setText("24°");
                }
                if (this.counterTemp == 25) {
                    this.SendIRFunction("Cool Temp 25");
                    this.tempView.setText("25°");
                }
                if (this.counterTemp == 26) {
                    this.SendIRFunction("Cool Temp 26");
                    this.tempView.setText("26°");
                }
                if (this.counterTemp == 27) {
                    this.SendIRFunction("Cool Temp 27");
                    this.tempView.setText("27°");
                }
                if (this.counterTemp == 28) {
                    this.SendIRFunction("Cool Temp 28");
                    this.tempView.setText("28°");
                }
                if (this.counterTemp == 29) {
                    this.SendIRFunction("Cool Temp 29");
                    this.tempView.setText("29°");
                }
                if (this.counterTemp == 30) {
                    this.SendIRFunction("Cool Temp 30");
                    this.tempView.setText("30°");
                }
                if (this.counterTemp >= 31) {
                    this.counterTemp = 30;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A shortcut launch's "help_data" extra takes precedence over Share.currentremote, which is
     * read otherwise.
     */
    private void loadCurrentRemote() {
        try {
            // The shortcut's "help_data" is used whenever it is present. Without it and without
            // Share.currentremote, the JSON constructor fails, the catch below runs, and
            // remoteData stays null.
            if (Share.currentremote != null && getIntent().getStringExtra("help_data") == null) {
                this.remoteData = Share.currentremote;
            } else {
                this.remoteData = new JSONObject(getIntent().getStringExtra("help_data"));
            }
            if (this.remoteData != null) {

                if (this.remoteData.has("raw") && remoteData.has("type")) {

                    ///manual data not pronto
                    minTemp = remoteData.getInt("min Temp");
                    // Data with "raw" and "type" must contain "min Temp", "max Temp" and all
                    // eleven option keys below. The first missing key throws and stops the list
                    // building at that point.
                    maxTemp = remoteData.getInt("max Temp");

                    // The order of these checks sets the cycle order. Fan runs Auto, Low, Medium,
                    // High; swing runs auto, up, middle, down; mode runs Cool, Heat, Auto.
                    if (!this.remoteData.getString("Fan Auto").equalsIgnoreCase("")){
                        fanOptions.add("Fan Auto");
                    }

                    if (!this.remoteData.getString("Fan Low").equalsIgnoreCase("")){
                        fanOptions.add("Fan Low");
                    }

                    if (!this.remoteData.getString("Fan Medium").equalsIgnoreCase("")){
                        fanOptions.add("Fan Medium");
                    }

                    if (!this.remoteData.getString("Fan High").equalsIgnoreCase("")){
                        fanOptions.add("Fan High");
                    }

                    if (!this.remoteData.getString("swing auto").equalsIgnoreCase(""))
                        swingOptions.add("swing auto");
                    if (!this.remoteData.getString("swing up").equalsIgnoreCase(""))
                        swingOptions.add("swing up");
                    if (!this.remoteData.getString("swing middle").equalsIgnoreCase(""))
                        swingOptions.add("swing middle");
                    if (!this.remoteData.getString("swing down").equalsIgnoreCase(""))
                        swingOptions.add("swing down");

                    if (!this.remoteData.getString("Cool").equalsIgnoreCase(""))
                        modeOptions.add("Cool");
                    if (!this.remoteData.getString("Heat").equalsIgnoreCase(""))
                        modeOptions.add("Heat");
                    if (!this.remoteData.getString("Auto").equalsIgnoreCase(""))
                        modeOptions.add("Auto");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN counts, so each control fires once per touch. Returning true consumes
        // every event on these views.
        switch (v.getId()) {
            case R.id.id_mode:
                if (event.getAction() == MotionEvent.ACTION_DOWN && isPowerOn) {
                    Mode(v);
                }
                return true;
            // Power is the only button not gated by isPowerOn. It flips the flag first and then
            // sends the matching code.
            case R.id.id_power:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (this.isPowerOn) {
                        this.isPowerOn = false;
                        PowerOff();
                    } else {
                        this.isPowerOn = true;
                        PowerOn();

                    }
                }
                return true;
            case R.id.id_speed:
                if (event.getAction() == MotionEvent.ACTION_DOWN && isPowerOn) {
                    Fan(v);
                }
                return true;
            case R.id.id_swing:
                if (event.getAction() == MotionEvent.ACTION_DOWN && isPowerOn) {
                    Swing(v);
                }
                return true;
            case R.id.id_tempture_down:
                if (event.getAction() == MotionEvent.ACTION_DOWN && isPowerOn) {
                    TempDown(v);
                }
                return true;
            case R.id.id_tempture_up:
                if (event.getAction() == MotionEvent.ACTION_DOWN && isPowerOn) {
                    TempUp(v);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the transmitter that onResume starts. It is null when onCreate took the restart
        // path.
        if (this.infraRed != null) {
            this.infraRed.stop();
        }
    }

    /**
     * Carrier frequency in hertz used by sendIRCoderaw for "raw"+"type" data. sendIRCode uses
     * 38000 for "raw" data instead.
     */
    private int feq = 40000;

    /**
     * Sends a comma-separated list of integer durations directly, without the pattern adapter.
     * Spaces are removed first, so "9000, 4500, 560" becomes [9000, 4500, 560]. The vibration
     * happens before parsing, so a malformed list still vibrates and then logs the parse error.
     */
    public void sendIRCoderaw(String irCode) {
        try {
            vibrator.vibrate(100);
            String[] data = irCode.replace(" ", "").split(",");
            int[] Pulse = new int[data.length];
            for (int i = 0; i < data.length; i++) {
                Pulse[i] = Integer.parseInt(data[i]);
            }
            TransmitInfo transmitinfo = new TransmitInfo(feq, Pulse);
            this.infraRed.transmit(transmitinfo);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", e.getMessage());
        }
    }

    public void sendIRCode(String Pulse) {
        String[] data;
        // remoteData is read before the try block. Its only caller, SendIRFunction, has already
        // checked that it is non-null.
        boolean hasRaw = this.remoteData.has("raw");
        try {
            if (hasRaw) {
                // "raw" codes may contain spaces and double quotes, both of which are removed. The
                // remaining comma list is sent as integer durations at 38000 Hz.
                Pulse = Pulse.replace(" ", "");
                Pulse = Pulse.replace("\"", "");
                data = Pulse.split(",");
                int[] pulses = new int[data.length];

                for (int i = 0; i < data.length; i++) {
                    pulses[i] = Integer.parseInt(data[i]);
                }
                TransmitInfo transmitinfo = new TransmitInfo(38000, pulses);
                this.infraRed.transmit(transmitinfo);
            } else {
                // Pronto strings, recognised by their leading "0000 ", are converted by Share into
                // the same comma-separated form used by non-Pronto codes. Every non-raw code must
                // end up as a comma list with no spaces, since spaces make the number parsing
                // fail.
                if (Pulse.startsWith("0000 ")) {
                    Pulse = Share.convertProntoHexStringToIntString(Pulse);
                }

                data = Pulse.split(",");
                List<String> patternValues = new ArrayList<>();

                // the first value is the carrier frequency, the rest is the pattern
                for (int repeat = 0; repeat < data.length; repeat++) {
                    if (repeat != 0) {
                        patternValues.add(data[repeat]);
                    }
                }
                // For example, "38000,342,171,21" gives a frequency of 38000 and the pattern [342,
                // 171, 21].
                int frequency = Integer.parseInt(data[0]);
                String[] patternStrings = patternValues.toArray(new String[patternValues.size()]);

                int[] pattern = new int[patternStrings.length];

                for (int i = 0; i < patternStrings.length; i++) {
                    pattern[i] = Integer.parseInt(patternStrings[i]);
                }

                // PatternType.Cycles treats the values as counts of carrier cycles. patternAdapter
                // converts them into the form the detected transmitter expects.
                PatternConverter converter = new PatternConverter(PatternType.Cycles, frequency, pattern);
                TransmitInfo transmitinfo = this.patternAdapter.createTransmitInfo(converter);
                this.infraRed.transmit(transmitinfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
