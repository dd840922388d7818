/*
 * Shows a DVD remote screen whose buttons send infrared codes. onCreate sets up the IR transmitter
 * and the toolbar, then loadCurrentRemote picks a JSON object that maps button tags to code
 * strings. onClick looks up the pressed view's tag in that object, and sendIRCode parses the
 * matching string into a carrier frequency and a cycle pattern for transmission. The transmitter
 * is started in onResume and stopped in onDestroy. Back navigation depends on the isShortCut
 * extra, Share.isdefault and a stored Preference value, and may show the exit and rating dialog. A
 * toolbar button can pin a launcher shortcut that reopens this screen with the remote's JSON
 * carried in the help_data extra.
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

import org.json.JSONObject;

public class RemoteDVDActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Created in onCreate only when the full screen is built; it stays null on the restart branch,
     * which is why onResume and onDestroy check it.
     */
    private InfraRed infraRed;
    /**
     * Built for the same transmitter type that was detected, so converted patterns match the
     * hardware that infraRed.transmit drives.
     */
    PatternAdapter patternAdapter;
    TextView headerText, shortcutButton;
    Vibrator vibrator;
    /**
     * Maps each button's tag to its code string. While it is null, the lookup in onClick throws
     * inside its try block and nothing is sent.
     */
    JSONObject remoteData = null;
    private int counterMode = 0;
    private int counterTemp = 24;
    private int counterFan = 0;
    private int counterSwing = 0;
    /**
     * Set to "true" from the isShortCut extra. It starts as an empty string so that onBackPressed
     * can call equals on it without a null check.
     */
    String shortCutFlag = "";

    // native library backing code() and unimplementedStringFromJNI()
    static {
        // Runs once when the class loads, before any native method can be called. If the library
        // cannot be found, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("hello-jni");
    }

    /**
     * Builds the exit dialog. No sends the user to the home screen and ends the process, Yes opens
     * a store developer page, and a good or great smiley opens this app's store listing.
     */
    private void dailog() {
        // custom dialog
        final Dialog dialog = new Dialog(RemoteDVDActivity.this);
        // Removing the title and making the window background transparent lets the layout's own
        // background shape show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_finish_alert);

        final SmileRating smile_rating = dialog.findViewById(R.id.smile_rating);

        Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnNo = dialog.findViewById(R.id.btn_no);

        btnNo.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         dialog.dismiss();

                                         // The home intent carries new-task and clear flags
                                         // because it is started just before System.exit ends the
                                         // process.
                                         Intent startMain = new Intent(Intent.ACTION_MAIN);
                                         startMain.addCategory(Intent.CATEGORY_HOME);
                                         startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                         startActivity(startMain);
                                         System.exit(0);
                                         finish();
                                     }
                                 }
        );
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    dialog.dismiss();
                    // The stored "more_app_count" rotates 0→1→2→3→0, and each value opens a
                    // different page. For example, a stored 2 opens the third page and saves 3;
                    // the next press opens the fourth page and saves 0. Any other stored value
                    // opens the same page as 1 without saving, so the counter does not move.
                    if (Share.isNeedToAdShow(getApplicationContext())) {
                        int flag = SharedPrefs.getInt(getApplicationContext(), "more_app_count");
                        Log.d("flagstring", "-0---flag--" + String.valueOf(flag));
                        if (flag == 0) {
                            Log.d("flagstring", "-1---flag--" + String.valueOf(flag));
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Developer%20A"));
                            startActivity(intent);
                            flag++;

                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        } else if (flag == 1) {
                            Log.d("flagstring", "-2---flag--" + String.valueOf(flag));
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer+B"));
                            startActivity(intent);
                            flag++;

                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        } else if (flag == 2) {
                            Log.d("flagstring", "--3--flag--" + String.valueOf(flag));
                            flag++;
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer+C"));
                            startActivity(intent);

                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        } else if (flag == 3) {
                            Log.d("flagstring", "--4--flag--" + String.valueOf(flag));
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer+D"));
                            startActivity(intent);
                            flag = 0;
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer+B"));
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer+B"));
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    // This also catches ActivityNotFoundException when no app can open the URL, so
                    // the dialog closes without a crash.
                    e.printStackTrace();
                }

            }
        });
        smile_rating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {

            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                // Only GOOD and GREAT open the rating page; any lower smiley does nothing.
                switch (smiley) {
                    case SmileRating.GOOD:
                    case SmileRating.GREAT:
                        rate_app();
                        break;
                }
            }

        });

        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Native strings are joined with "///" into SplashActivity.text only while Share reports
        // the key as null.
        if (Share.isKeyNUll()) {
            SplashActivity.text = "";
            SplashActivity.text = unimplementedStringFromJNI();
            SplashActivity.text = SplashActivity.text + "///" + code();
        }

        // If storage permission is missing or the key is still null, the app restarts instead of
        // building the UI. None of the fields below is set on that path.
        if (!Share.StoragePermission(RemoteDVDActivity.this) || Share.isKeyNUll()) {
            Share.RestartApp(RemoteDVDActivity.this);
        } else {
            setContentView(R.layout.activity_dvdremote);
            headerText = findViewById(R.id.id_header);
            shortcutButton = findViewById(R.id.switch_button);

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();
            params.putString("content_type", getIntent().getStringExtra("Company"));
            // Joins company, remote and index into one value. For example, company X, remote Y and
            // index 3 give "X___Y==>3"; a missing index is logged as 0.
            params.putString("Company", getIntent().getStringExtra("Company")+"___"+getIntent().getStringExtra("remote")+"==>"+getIntent().getIntExtra("index", 0));
            mFirebaseAnalytics.logEvent("DVD_Remote_Data", params);
            Log.d("DVD_Remote_Data", "params_for_tvremote" + params);


            new TinyDB(RemoteDVDActivity.this);
            vibrator = (Vibrator) this.getSystemService(this.VIBRATOR_SERVICE);
            infraRed = new InfraRed(this.getApplication());
            // The detected type is used both to create the transmitter and to build
            // patternAdapter, so the two agree.
            TransmitterType type = infraRed.detect();
            infraRed.createTransmitter(type);
            patternAdapter = new PatternAdapter(type);
            headerText.setText(getIntent().getStringExtra("remote_name"));
            getIntent().getIntExtra("index", 0);
            getIntent().getStringExtra("remote");

            ImageView back = findViewById(R.id.id_back);
            ImageView ic_more = findViewById(R.id.id_more);
            ImageView ic_plus = findViewById(R.id.id_plush);
            // Only shortcut intents carry this extra. Without it, shortCutFlag keeps its empty
            // value and onBackPressed takes the non-shortcut paths.
            if (getIntent().getStringExtra("isShortCut") != null) {
                shortCutFlag = getIntent().getStringExtra("isShortCut");
            }
            Log.d("tvremoteapp", "---1-----act---ic_plus" + Preference.getRemoteNameAppopen().toString());

            // The stored value picks the toolbar icon: "dvdremotesplashACT" shows the more icon,
            // and any other value shows the plus icon.
            if (Preference.getRemoteNameAppopen().equalsIgnoreCase("dvdremotesplash")) {
                ic_plus.setVisibility(View.VISIBLE);
                ic_more.setVisibility(View.GONE);
            } else if (Preference.getRemoteNameAppopen().equalsIgnoreCase("dvdremotesplashACT")) {

                ic_plus.setVisibility(View.GONE);
                ic_more.setVisibility(View.VISIBLE);

            } else {
                ic_plus.setVisibility(View.VISIBLE);
                ic_more.setVisibility(View.GONE);
            }

            ic_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
                    startActivity(intent);
                }
            });


            Log.d("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));

            // On a home press, a screen opened from a launcher shortcut (filespace
            // "launcher_shortcut") finishes itself. For "notshortcut", or any other value, it
            // stays, and a null filespace is ignored.
            HomeWatcher mHomeWatcher = new HomeWatcher(this);
            mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
                @Override
                public void onHomePressed() {
                    Log.d("tvremote", "-------tvremoter---onpresde");
                    String filespace = getIntent().getExtras().getString("filespace");
                    if (filespace != null) {
                        if (filespace.equalsIgnoreCase("launcher_shortcut")) {

                            RemoteDVDActivity.this.finish();
                            Log.d("tvremoteapp", "------5-null");

                        } else if (filespace.equalsIgnoreCase("notshortcut")) {
                            //do nothing
                            Log.d("tvremoteapp", "------5-");

                        }
                    }
                }

                @Override
                public void onHomeLongPressed() {
                }
            });
            mHomeWatcher.startWatch();


            ic_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The ticket screen opens only on devices that report consumer IR hardware;
                    // other devices get an alert that does nothing beyond closing.
                    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)) {
                        Intent intent = new Intent(RemoteDVDActivity.this, AddTicketActivity.class).putExtra("show_in_app", false);
                        startActivity(intent);
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(RemoteDVDActivity.this).create();
                        alertDialog.setTitle("Device Not Supported");
                        alertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                }
            });
            // The flag is cleared as soon as it is read, so only the first screen opened after it
            // was set swaps the more icon for the shortcut button.
            if (Share.SHORTCUT_FLAG) {
                Share.SHORTCUT_FLAG = false;
                ic_more.setVisibility(View.GONE);
                shortcutButton.setVisibility(View.VISIBLE);
            }
            shortcutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(RemoteDVDActivity.this);
                    builder.setTitle("Shortcut");
                    builder.setMessage("Are you sure want to create shortcut ?");

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            shortCutMethod();
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });


            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Runs last, after every view and listener is in place, and only on the full-UI
            // branch.
            loadCurrentRemote();
        }
    }

    /**
     * Pins a launcher shortcut for the remote held in SaveRemoteActivity.saveRemoteModel. The icon
     * is looked up by the name "iv_dvd", and getIdentifier returns 0 if no such drawable exists.
     */
    private void shortCutMethod() {
        int resourseID = getResources().getIdentifier("iv_dvd", "drawable", getApplicationContext().getPackageName());
        Toast toast;

        // Before Android O, the launcher's install-shortcut broadcast is used. The "duplicate"
        // false extra asks the launcher not to add a second copy.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            Intent intent_ = new Intent(RemoteDVDActivity.this, RemoteDVDActivity.class);
            intent_.putExtra("index", SaveRemoteActivity.saveRemoteModel.getIndex());
            intent_.putExtra("remote", SaveRemoteActivity.saveRemoteModel.getRemote_id());
            intent_.putExtra("remote_name", SaveRemoteActivity.saveRemoteModel.getRemote_name());
            intent_.putExtra("main", SaveRemoteActivity.saveRemoteModel.getCompany_name());
            intent_.putExtra("Company", SaveRemoteActivity.saveRemoteModel.getMain_name());
            intent_.putExtra("file", SaveRemoteActivity.saveRemoteModel.getFilename());
            intent_.putExtra("filespace", "launcher_shortcut");
            intent_.putExtra("isShortCut", "true");
            // String concatenation stores remoteData's JSON text; loadCurrentRemote parses it back
            // when the shortcut opens this screen.
            intent_.putExtra("help_data", "" + remoteData);


            Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent_);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, SaveRemoteActivity.saveRemoteModel.getRemote_name());
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(RemoteDVDActivity.this, resourseID));
            sendBroadcast(addIntent);
            toast = Toast.makeText(RemoteDVDActivity.this, "Shortcut create successfully", Toast.LENGTH_SHORT);

        } else {
            ShortcutManager shortcutManager;
            // From Android O on, the system ShortcutManager pins the shortcut. ShortcutInfo
            // requires an intent with an action, which is why ACTION_CREATE_SHORTCUT is set below.
            shortcutManager = getSystemService(ShortcutManager.class);
            Intent intent = new Intent(RemoteDVDActivity.this, RemoteDVDActivity.class);
            intent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            intent.putExtra("index", SaveRemoteActivity.saveRemoteModel.getIndex());
            intent.putExtra("remote", SaveRemoteActivity.saveRemoteModel.getRemote_id());
            intent.putExtra("remote_name", SaveRemoteActivity.saveRemoteModel.getRemote_name());
            intent.putExtra("main", SaveRemoteActivity.saveRemoteModel.getCompany_name());
            intent.putExtra("Company", SaveRemoteActivity.saveRemoteModel.getMain_name());
            intent.putExtra("file", SaveRemoteActivity.saveRemoteModel.getFilename());
            intent.putExtra("filespace", "launcher_shortcut");
            intent.putExtra("isShortCut", "true");
            intent.putExtra("help_data", "" + remoteData);

            if (shortcutManager.isRequestPinShortcutSupported()) {
                // The remote name serves as both the shortcut id and the label, so two remotes
                // with the same name share one id.
                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(RemoteDVDActivity.this, SaveRemoteActivity.saveRemoteModel.getRemote_name()).
                                setIntent(intent).
                                setIcon(Icon.createWithResource(RemoteDVDActivity.this, resourseID)).
                                setShortLabel(SaveRemoteActivity.saveRemoteModel.getRemote_name()).
                                build();
                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");
                toast = Toast.makeText(RemoteDVDActivity.this, "Shortcut create successfully", Toast.LENGTH_SHORT);

            } else {
                System.out.println("failed_to_add");
                // When pinning is unsupported, the method returns before any toast is shown.
                return;
            }
        }
        // Reached only from the two success branches, so toast is always assigned here.
        toast.show();
    }

    @Override
    public void onBackPressed() {

        // Checks run in order: the shortcut launch first, then Share.isdefault, then the stored
        // Preference value. A shortcut launch clears the whole task with finishAffinity.
        if (shortCutFlag.equals("true")) {

            super.onBackPressed();
            finishAffinity();

        } else if (Share.isdefault) {
            String isMain = "";
            // An isMain of "1" means a normal back press; any other value shows the exit dialog.
            isMain = getIntent().getStringExtra("isMain");
            if (!isMain.equalsIgnoreCase("1")) {
                dailog();
            } else {
                super.onBackPressed();
            }
        } else {
            // Any value but "dvdremotesplashACT" shows the exit dialog.
            if (!Preference.getRemoteNameAppopen().equalsIgnoreCase("dvdremotesplashACT")) {
                dailog();
                Log.d("tvremoteapp", "----act----ic_spala");
            } else {
                // Along with closing this screen, this finishes RemotePairedActivity if it is
                // still held, and resets the preference to "dvdremotesplash" so the next opening
                // shows the plus icon.
                super.onBackPressed();
                if (RemotePairedActivity.mActivity != null) {
                    RemotePairedActivity.mActivity.finish();
                }
                Preference.setRemoteNameAppopen("dvdremotesplash");
                Log.d("tvremoteapp", "----act----ic_more_____act---2");
            }
        }
    }

    /**
     * Tries the store app's market URI first. If no activity can handle it, the
     * ActivityNotFoundException falls back to the web listing.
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
     * The view's tag is the key into remoteData. A missing key or an empty code string sends
     * nothing; otherwise the device vibrates for 100 ms, then transmits.
     */
    public void onClick(View view) {

        try {

            if (remoteData.has(view.getTag().toString())) {
                if (!remoteData.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                    vibrator.vibrate(100);
                    sendIRCode(remoteData.getString(view.getTag().toString()));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills remoteData for onClick and for the shortcut's help_data. A failure is logged and
     * leaves any earlier value in place.
     */
    private void loadCurrentRemote() {

        try {
            // The help_data extra of a launcher shortcut (it carries the JSON itself) wins over
            // a remote held in Share.currentremote. If parsing
            // fails, remoteData stays null.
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

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the transmitter on every resume. It is null when onCreate took the restart
        // branch.
        if (infraRed != null) {
            infraRed.start();
        }
        Share.loadFBAds(this, RemoteDVDActivity.class.getSimpleName());
    }

    @Override
    protected void onStart() {

        super.onStart();


    }

    @Override
    protected void onStop() {

        super.onStop();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The transmitter is stopped only here, not in onPause, so it stays started while the
        // screen is in the background.
        if (infraRed != null) {

            infraRed.stop();
        }

    }

    /**
     * Pronto hex strings, which begin with "0000 ", are first converted to the comma form. In that
     * form the first number is the frequency and the rest are durations in carrier cycles. For
     * example, "38000,342,171,21,21" gives frequency 38000 and data [342,171,21,21].
     */
    public void sendIRCode(String code) {

        try {
            if (code.startsWith("0000 ")) {
                code = Share.convertProntoHexStringToIntString(code);
            }

            String[] parts = code.split(",");

            List<String> irCode = new ArrayList<>();

            // Index 0 is the frequency, so it is skipped here and parsed separately below.
            for (int i = 0; i < parts.length; i++) {
                if (i != 0) {
                    irCode.add(parts[i]);
                }
            }

            int frequency = Integer.parseInt(parts[0]);

            String[] patternParts = irCode.toArray(new String[irCode.size()]);

            int[] data = new int[patternParts.length];


            for (int i = 0; i < patternParts.length; i++) {
                data[i] = Integer.parseInt(patternParts[i]);
            }


            // PatternType.Cycles tells the converter that the values count carrier cycles; the
            // adapter turns them into the form the detected transmitter needs.
            PatternConverter converter = new PatternConverter(PatternType.Cycles, frequency, data);
            TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(converter);


            infraRed.transmit(transmitInfo);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", e.getMessage());
        }
    }

    /**
     * Implemented in the native library loaded above; its result is used only when onCreate builds
     * SplashActivity.text.
     */
    public native String unimplementedStringFromJNI();

    public native String code();

}
