/*
 * Drives a remote-control screen that sends infrared codes. onCreate checks the stored key and the
 * storage permission, sets up the InfraRed transmitter and a PatternAdapter for the detected
 * transmitter type, and wires the header buttons. loadCurrentRemote then fills jsonObject, which
 * maps view tags and mode names to code strings. Button presses reach onClick or chngeMode, which
 * look up a code and hand it to sendIRCode to be converted and transmitted. onResume starts the
 * transmitter and onDestroy stops it, while back handling depends on how the screen was opened.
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
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.common.Preference;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.common.SharedPrefs;
import com.ac.remote.control.air.conditioner.temperature.common.TinyDB;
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

public class RemoteAVActivity extends AppCompatActivity {
    /**
     * Shows the intent's "remote_name" extra, set once in onCreate.
     */
    TextView headerText;
    /**
     * Map from button tags and mode names to code strings for the current remote. It stays null
     * until loadCurrentRemote succeeds, and shortCutMethod writes its string form into the
     * shortcut's "help_data" extra.
     */
    JSONObject jsonObject = null;
    /**
     * Gives a 100 ms buzz in onClick when a non-empty code is found; chngeMode sends without
     * vibrating.
     */
    Vibrator vibrator;
    /**
     * Built from the same detected transmitter type as infraRed, so every pattern sendIRCode
     * builds is shaped for the hardware that sends it.
     */
    PatternAdapter patternAdapter;
    /**
     * Created only on the onCreate branch that builds the screen, which is why onResume and
     * onDestroy check it for null.
     */
    private InfraRed infraRed;
    private FirebaseAnalytics mFirebaseAnalytics;
    Boolean animationFlag = false;
    /**
     * counterMode steps from 1 to 4 through the mode codes in chngeMode and is reset to 0 on the
     * fourth press.
     */
    private int counterMode = 0, counterTemp = 24, counterFan = 0, counterSwing = 0;
    /**
     * onCreate makes this visible only when Share.SHORTCUT_FLAG is set; a click offers to pin a
     * shortcut to this remote.
     */
    TextView switchButton;
    /**
     * Holds the "isShortCut" extra, which is "true" for launches from shortcuts built by
     * shortCutMethod and stays empty otherwise. onBackPressed compares it with "true" to decide
     * whether to close the whole task.
     */
    String shortcutFlag = "";

    // Native library providing the key strings
    static {
        // Runs when the class is initialised, before onCreate can call either native method below.
        System.loadLibrary("hello-jni");
    }

    /**
     * When Share.isKeyNUll reports no key, onCreate stores this result in SplashActivity.text,
     * joined to code()'s result by "///".
     */
    public native String unimplementedStringFromJNI();

    public native String code();

    /**
     * Chooses among three exits. A shortcut launch finishes every activity in the task. Otherwise,
     * with Share.isdefault set, an "isMain" extra of "1" does a plain back and any other value
     * shows the exit dialog. Without Share.isdefault, the stored app-open name decides.
     */
    @Override
    public void onBackPressed() {
        if (shortcutFlag.equals("true")) {
            super.onBackPressed();
            // finishAffinity also closes the activities under this one, so backing out of a pinned
            // shortcut does not reveal other screens of the app.
            this.finishAffinity();
        } else {
            // Not opened from a shortcut
            if (Share.isdefault) {
                if ((getIntent().getStringExtra("isMain")).equalsIgnoreCase("1")) {
                    super.onBackPressed();
                } else {
                    dailog();
                }
            } else {
                // Any stored name other than "avremotesplashACT" leads to the exit dialog; that
                // marker alone means a plain back.
                if (!Preference.getRemoteNameAppopen().equalsIgnoreCase("avremotesplashACT")) {
                    dailog();
                } else {
                    super.onBackPressed();
                    // RemotePairedActivity is closed through its static reference as well. The
                    // marker is then reset to "avremotesplash", the value for which onCreate shows
                    // the add button instead of the more button.
                    if (RemotePairedActivity.mActivity != null) {
                        RemotePairedActivity.mActivity.finish();
                    }
                    Preference.setRemoteNameAppopen("avremotesplash");
                    Log.d("tvremoteapp", "----act----ic_more_____act---2");
                }
            }
        }
    }

    /**
     * Opens this package's store listing through the market: scheme. When no installed app handles
     * that scheme, ActivityNotFoundException is raised and the web listing is opened instead.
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
     * Builds the exit dialog from dialog_finish_alert in a title-less window. No sends the user
     * home and ends the process, Yes opens a developer page in the store, and a GOOD or GREAT
     * smiley opens the rating page.
     */
    private void dailog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own background visible around
        // the dialog content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_finish_alert);
        SmileRating smile_rating = dialog.findViewById(R.id.smile_rating);
        Button btn_yes = dialog.findViewById(R.id.btn_yes);
        Button btn_no = dialog.findViewById(R.id.btn_no);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                // NEW_TASK is needed to start the home screen from here, and CLEAR_TASK with
                // CLEAR_TOP asks for the task to be cleared before System.exit ends the process.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                System.exit(0);
                finish();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();

                    Intent intent;

                    // When ads are due, the stored "more_app_count" rotates through four developer
                    // pages across presses. Counts 0, 1 and 2 open a page and store the count plus
                    // one, count 3 opens the fourth page and stores 0, and any other value opens
                    // the second page without changing the count. Presses at counts 0, 1, 2 and 3
                    // show pages one to four, and a fifth press starts again at page one.
                    if (Share.isNeedToAdShow(getApplicationContext())) {

                        // Cycles through the developer pages on each press
                        int moreAppCount = SharedPrefs.getInt(getApplicationContext(), "more_app_count");
                        Log.d("flagstring", "-0---flag--" + moreAppCount);
                        if (moreAppCount == 0) {
                            Log.d("flagstring", "-1---flag--" + moreAppCount);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Dev+Alpha"));
                            startActivity(i);
                            moreAppCount = moreAppCount + 1;
                            SharedPrefs.save(getApplicationContext(), "more_app_count", moreAppCount);
                        } else if (moreAppCount == 1) {
                            Log.d("flagstring", "-2---flag--" + moreAppCount);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Dev+Beta"));
                            startActivity(i);
                            moreAppCount = moreAppCount + 1;
                            SharedPrefs.save(getApplicationContext(), "more_app_count", moreAppCount);
                        } else if (moreAppCount == 2) {
                            Log.d("flagstring", "--3--flag--" + moreAppCount);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Dev+Gamma"));
                            startActivity(i);
                            moreAppCount = moreAppCount + 1;
                            SharedPrefs.save(getApplicationContext(), "more_app_count", moreAppCount);
                        } else if (moreAppCount == 3) {
                            Log.d("flagstring", "--4--flag--" + moreAppCount);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Dev+Delta"));
                            startActivity(i);
                            SharedPrefs.save(getApplicationContext(), "more_app_count", 0);
                        } else {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Dev+Beta"));
                            startActivity(i);
                        }

                    }
                    else{
                        // Without ads due, the second page opens every time and the counter is
                        // left unchanged.
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Dev+Beta"));
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    // Any failure, such as no app able to open the link, is only logged, so the
                    // press still dismisses the dialog without a crash.
                    e.printStackTrace();
                }
            }
        });

        smile_rating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(@BaseRating.Smiley int smiley, boolean reselected) {
                // Only GOOD and GREAT lead to the rating page, and BAD, OKAY and TERRIBLE do
                // nothing. The dialog is not dismissed here in any case, and the reselected flag
                // is ignored.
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

    /**
     * N_MR1 is API 25, the level that added ShortcutManager. Portrait is forced first. If the
     * storage permission is missing or the key is still absent, the app is restarted and no views,
     * transmitter or remote data are set up.
     */
    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Share.isKeyNUll()) {
            SplashActivity.text = "";
            SplashActivity.text = unimplementedStringFromJNI();
            SplashActivity.text = SplashActivity.text + "///" + code();
        }
        // isKeyNUll is asked a second time, after the native step above, so the restart happens
        // only if it still reports true or the permission is missing.
        if (!Share.StoragePermission(RemoteAVActivity.this) || Share.isKeyNUll()) {
            Share.RestartApp(RemoteAVActivity.this);
        } else {
            setContentView(R.layout.activity_avremote);

            headerText = findViewById(R.id.id_header);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            TinyDB prefs = new TinyDB(this);

            // For Vibration
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

            // The detected transmitter type is used twice, to create the transmitter and to build
            // the PatternAdapter, and both must agree for transmissions to match the hardware.
            infraRed = new InfraRed(this.getApplication());
            TransmitterType transmitterType = infraRed.detect();

            infraRed.createTransmitter(transmitterType);

            patternAdapter = new PatternAdapter(transmitterType);
            Bundle params = new Bundle();
            // Logs one AV_Remote_Data event. Its "Company" parameter joins company, remote and
            // index; for example, company X, remote 12 and index 3 give "X___12==>3". A missing
            // string extra appears as "null" in that text.
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, getIntent().getStringExtra("Company"));
            params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
            mFirebaseAnalytics.logEvent("AV_Remote_Data", params);

            Log.d("AV_Remote_Data", "params_for_tvremote" + params);
            headerText.setText(getIntent().getStringExtra("remote_name"));
            int index = getIntent().getIntExtra("index", 0);
            String remoteName = getIntent().getStringExtra("remote");

            ImageView backButton = findViewById(R.id.id_back);
            switchButton = findViewById(R.id.switch_button);
            final ImageView moreButton = findViewById(R.id.id_more);
            // Only a non-null extra replaces the empty default, so shortcutFlag is never null when
            // onBackPressed reads it.
            if (getIntent().getStringExtra("isShortCut") != null)
                shortcutFlag = getIntent().getStringExtra("isShortCut");

            ImageView addButton = findViewById(R.id.id_plush);
            Log.d("tvremoteapp", "---1-----act---ic_plus" + Preference.getRemoteNameAppopen().toString());
            // The stored app-open name decides which header button shows. "avremotesplashACT"
            // shows the more button and hides add, while any other value, "avremotesplash"
            // included, shows add and hides more.
            if (Preference.getRemoteNameAppopen().equalsIgnoreCase("avremotesplash")) {
                addButton.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.GONE);
            } else if (Preference.getRemoteNameAppopen().equalsIgnoreCase("avremotesplashACT")) {
                addButton.setVisibility(View.GONE);
                moreButton.setVisibility(View.VISIBLE);
            } else {
                addButton.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.GONE);
            }
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent menuIntent = new Intent(getApplicationContext(), MainMenuActivity.class);
                    startActivity(menuIntent);
                }
            });

            // On a home press, a launch whose "filespace" extra is "pinned", as shortCutMethod
            // sets it, finishes this screen. "notshortcut" or any other value keeps the screen
            // alive.
            HomeWatcher mHomeWatcher = new HomeWatcher(RemoteAVActivity.this);
            mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
                @Override
                public void onHomePressed() {
                    Log.d("tvremote", "-------tvremoter---onpresde");
                    Bundle extras = getIntent().getExtras();
                    String filespace = extras.getString("filespace");
                    if (filespace != null) {
                        if (filespace.equalsIgnoreCase("pinned")) {
                            finish();
                            Log.d("tvremoteapp", "------5-null");
                        } else if (filespace.equalsIgnoreCase("notshortcut")) {
                            Log.d("tvremoteapp", "------5-");
                        }

                    }

                }

                @Override
                public void onHomeLongPressed() {
                }
            });
            mHomeWatcher.startWatch();


            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PackageManager packageManager = RemoteAVActivity.this.getPackageManager();
                    // The consumer-IR system feature decides the path. With an IR emitter the more
                    // button opens AddTicketActivity with "show_in_app" false; without one, an
                    // alert explains the device is unsupported.
                    Boolean hasIR = packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
                    if (hasIR == true) {
                        Intent i = new Intent(RemoteAVActivity.this, AddTicketActivity.class).putExtra("show_in_app", false);
                        startActivity(i);

                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(RemoteAVActivity.this).create();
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
            // SHORTCUT_FLAG is a one-shot static. Clearing it here means only this creation swaps
            // the more button for the shortcut button.
            if (Share.SHORTCUT_FLAG) {
                Share.SHORTCUT_FLAG = false;
                moreButton.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);

            }

            // Pinning asks for confirmation first, and only Yes calls shortCutMethod.
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(
                            RemoteAVActivity.this);
                    alert.setTitle("Shortcut");
                    alert.setMessage("Are you sure want to create shortcut ?");
                    alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            shortCutMethod();
                        }
                    });
                    alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog,
                                            final int whichButton) {
                            dialog.dismiss();
                        }
                    });

                    alert.show();
                }
            });

            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // Runs last, after every listener is attached, so jsonObject is filled only on the
            // branch that builds the screen.
            loadCurrentRemote();
        }
    }

    /**
     * Builds a launch intent back to this activity. It carries the remote held in
     * SaveRemoteActivity.saveRemoteModel plus "filespace" "pinned", "isShortCut" "true" and the
     * current jsonObject as "help_data", so a shortcut launch can rebuild the screen without
     * Share.currentremote. Below API 26 it broadcasts the launcher's install-shortcut intent; from
     * API 26 it asks ShortcutManager to pin one.
     */
    private void shortCutMethod() {

        // The icon is looked up by name at run time, and getIdentifier returns 0 when no drawable
        // named ic_avreceiver exists.
        int iconRes = getResources().getIdentifier(
                "ic_avreceiver", "drawable",
                getApplicationContext().getPackageName());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent shortcutIntent = new Intent(this /*Source*/, RemoteAVActivity.class /*Destination*/);
            shortcutIntent.putExtra("index", SaveRemoteActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", SaveRemoteActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", SaveRemoteActivity.saveRemoteModel.getRemote_name());
            shortcutIntent.putExtra("main", SaveRemoteActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", SaveRemoteActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", SaveRemoteActivity.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "pinned");
            shortcutIntent.putExtra("isShortCut", "true");
            shortcutIntent.putExtra("help_data", "" + jsonObject);
            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, SaveRemoteActivity.saveRemoteModel.getRemote_name());
            // Asks launchers that honour this extra not to add a second icon with the same name.
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, iconRes));
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            this.sendBroadcast(addIntent);
            Toast.makeText(this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
        } else {
            Intent shortcutIntent = new Intent(this /*Source*/, RemoteAVActivity.class /*Destination*/);
            // ShortcutInfo requires its intent to carry an action, which is why one is set on this
            // branch only.
            shortcutIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            shortcutIntent.putExtra("index", SaveRemoteActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", SaveRemoteActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", SaveRemoteActivity.saveRemoteModel.getRemote_name());
            shortcutIntent.putExtra("main", SaveRemoteActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", SaveRemoteActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", SaveRemoteActivity.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "pinned");
            shortcutIntent.putExtra("isShortCut", "true");
            shortcutIntent.putExtra("help_data", "" + jsonObject);
            ShortcutManager mShortcutManager = getSystemService(ShortcutManager.class);
            // On launchers that cannot pin shortcuts, the method returns here without a toast, and
            // nothing is pinned.
            if (!mShortcutManager.isRequestPinShortcutSupported()) {
                System.out.println("failed_to_add");
                return;
            }
            // The remote name serves as both the shortcut id and its label, so two remotes with
            // the same name share one id.
            ShortcutInfo pinShortcutInfo =
                    new ShortcutInfo.Builder(this, SaveRemoteActivity.saveRemoteModel.getRemote_name()).setIntent(shortcutIntent)
                            .setIcon(Icon.createWithResource(this, iconRes))
                            .setShortLabel(SaveRemoteActivity.saveRemoteModel.getRemote_name())
                            .build();

            // No callback intent is passed. The toast below therefore appears as soon as the
            // request is made, before the user answers the launcher's prompt.
            mShortcutManager.requestPinShortcut(pinShortcutInfo, null);

            System.out.println("added_to_homescreen");
            Toast.makeText(this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the transmitter started in onResume. infraRed is null when onCreate took the
        // restart branch.
        if (infraRed != null) {
            infraRed.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the transmitter each time the screen comes to the front, then asks Share to
        // load ads for this screen.
        if (infraRed != null) {
            infraRed.start();
        }
        Share.loadFBAds(RemoteAVActivity.this, RemoteAVActivity.class.getSimpleName());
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
     * Accepts either Pronto hex, recognised by a leading "0000 " and converted by Share to the
     * comma form, or a string already in that form. The first field becomes the cycle argument of
     * PatternConverter, and the remaining fields become the timing array under PatternType.Cycles.
     * For example, "38000,342,171" gives cycle 38000 and irData {342,171}. Any parse or transmit
     * failure is only logged, and nothing is sent.
     */
    public void sendIRCode(String strHexPronto) {
        try {
            String strIR = "";
            if (strHexPronto.startsWith("0000 ")) {
                strIR = Share.convertProntoHexStringToIntString(strHexPronto);
            } else {
                strIR = strHexPronto;
            }
            String[] irTimings = strIR.split(",");
            List<String> ls = new ArrayList<String>();
            // Index 0 is skipped, so ls holds every field after the first; that first field is
            // parsed separately below.
            for (int i = 0; i < irTimings.length; i++) {
                if (i == 0) continue;
                ls.add(irTimings[i]);
            }
            // Integer.parseInt rejects surrounding spaces, so every field must be bare digits. A
            // space after a comma throws, and the code is not sent.
            int cycle = Integer.parseInt(irTimings[0]);
            String[] irTimingsAfterCycle = ls.toArray(new String[ls.size()]);
            int[] irData = new int[irTimingsAfterCycle.length];

            for (int i = 0; i < irTimingsAfterCycle.length; i++) {
                irData[i] = Integer.parseInt(irTimingsAfterCycle[i]);
            }
            PatternConverter patternConverter = new PatternConverter(PatternType.Cycles, cycle, irData);
            TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(patternConverter);
            infraRed.transmit(transmitInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each press sends the next mode code in a fixed cycle of four: mode_DSP, mode_PRO,
     * mode_SELECT, mode_SURROUND, then mode_DSP again. Starting from 0, presses move counterMode
     * to 1, 2, 3 and then 4, which is reset to 0.
     */
    public void chngeMode(View v) {

        // The counter advances before the lookup, so a missing key or a failed send still moves
        // the cycle on.
        counterMode = counterMode + 1;
        if (counterMode == 1) {
            try {
                if (jsonObject.has("mode_DSP")) {
                    sendIRCode(jsonObject.getString("mode_DSP"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (counterMode == 2) {
            try {
                if (jsonObject.has("mode_PRO")) {
                    sendIRCode(jsonObject.getString("mode_PRO"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (counterMode == 3) {
            try {
                if (jsonObject.has("mode_SELECT")) {
                    sendIRCode(jsonObject.getString("mode_SELECT"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (counterMode == 4) {
            try {
                // The reset happens before the send, so the next press starts again at mode_DSP
                // even if this send throws.
                counterMode = 0;
                if (jsonObject.has("mode_SURROUND")) {
                    sendIRCode(jsonObject.getString("mode_SURROUND"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Handles any view that has this method as its click handler, using the view's tag as the key
     * into jsonObject. Only a present, non-empty code vibrates for 100 ms and is sent. A view
     * without a tag throws inside the try, and the exception is only logged.
     */
    public void onClick(View v) {
        try {
            if (jsonObject.has(v.getTag().toString()) && !jsonObject.getString(v.getTag().toString()).equalsIgnoreCase("")) {
                vibrator.vibrate(100);
                sendIRCode(jsonObject.getString(v.getTag().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The intent's "help_data", carried by a launch from a home-screen shortcut, takes priority
     * over Share.currentremote, which is used otherwise. If parsing fails,
     * jsonObject keeps its previous value.
     */
    private void loadCurrentRemote() {
        try {
            if (Share.currentremote != null && getIntent().getStringExtra("help_data") == null) {
                // The shared object is assigned by reference, so later changes to the contents of
                // Share.currentremote are seen through jsonObject as well.
                jsonObject = Share.currentremote;
            } else {
                jsonObject = new JSONObject(getIntent().getStringExtra("help_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", e.getMessage());
        }
    }

}
