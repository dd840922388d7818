/*
 * Shows an infrared remote for a camera and turns button taps into IR transmissions. onCreate
 * checks preconditions, builds the transmitter and pattern adapter from the detected hardware, and
 * sets the header buttons from the launch mode stored in Preference. It then loads the remote's
 * JSON key map through loadCurrentRemote. On each tap, onClick looks up the button's tag in that
 * map and passes the stored code string to sendIRCode, which parses it into a carrier frequency
 * and a cycle pattern. The transmitter is started in onResume and stopped in onDestroy, and a
 * home-screen shortcut can be pinned whose intent carries the remote JSON.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.app.Activity;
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

public class RemoteCAMERActivity extends AppCompatActivity {
    /**
     * Maps button tags to IR code strings. It is filled by loadCurrentRemote at the end of
     * onCreate, read by onClick on each tap, and written into shortcut intents by shortCutMethod.
     */
    JSONObject currentRemote = null;
    Vibrator vibrator;
    private InfraRed infraRed;

    /**
     * Built in onCreate from the same detected transmitter type as the transmitter, so the
     * TransmitInfo it produces matches the hardware that sends it.
     */
    PatternAdapter patternAdapter;

    TextView headerText;
    TextView switchButton;

    private int counterMode = 0;
    private int counterTemp = 24;
    private int counterFan = 0;
    private int counterSwing = 0;

    /**
     * Holds the "isShortCut" extra when present. The empty default keeps the equals call in
     * onBackPressed from ever seeing null.
     */
    String isShortcut = "";

    static {
        // Runs once when the class loads, so the native library is present before either native
        // method below can be called.
        System.loadLibrary("hello-jni");
    }

    /**
     * Called only from onCreate when Share.isKeyNUll is true; its result starts
     * SplashActivity.text.
     */
    public native String unimplementedStringFromJNI();

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Its result is appended to SplashActivity.text after the "///" separator in onCreate.
     */
    public native String code();

    /**
     * Branch order matters: a shortcut launch is checked first and closes every activity in the
     * task. Outside the paired-remote flow, back shows the exit dialog.
     */
    @Override
    public void onBackPressed() {
        Log.d("CheckRemopte", "onBackPressed: Preference.getRemoteNameAppopen() ===> " + Preference.getRemoteNameAppopen());

        // Shortcut intents from shortCutMethod set this extra to "true", so a shortcut launch
        // skips the dialog and the Preference checks below.
        if (isShortcut.equals("true")) {
            super.onBackPressed();
            finishAffinity();
        } else {
            if (Share.isdefault) {
                // In the default flow, an "isMain" extra of "1" gives a plain back; any other
                // value shows the exit dialog instead.
                if (this.getIntent().getStringExtra("isMain").equalsIgnoreCase("1")) {
                    super.onBackPressed();
                } else {
                    dailog();
                }
            } else if (!Preference.getRemoteNameAppopen().equalsIgnoreCase("cameraremotesplashACT")) {
                dailog();
            } else {

                // Back from the paired flow also closes the paired activity if one is alive. The
                // stored mode is then reset to "cameraremotesplash", so the next onCreate shows
                // the plus button rather than the more button.
                super.onBackPressed();
                if (RemotePairedActivity.mActivity != null) {
                    RemotePairedActivity.mActivity.finish();
                }
                Preference.setRemoteNameAppopen("cameraremotesplash");
                Log.d("tvremoteapp", "----act----ic_more_____act---2");
            }
        }

    }

    /**
     * Builds the exit dialog. No leaves the app, yes opens a store developer page, and a good or
     * great smiley opens this app's rating page.
     */
    private void dailog() {
        Dialog dialog;
        dialog = new Dialog(RemoteCAMERActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_finish_alert);

        SmileRating smileRating = dialog.findViewById(R.id.smile_rating);
        Button btn_yes = dialog.findViewById(R.id.btn_yes);
        Button btn_no = dialog.findViewById(R.id.btn_no);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sends the user to the launcher in a cleared new task before System.exit(0) ends
                // the process.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(startMain);
                System.exit(0);
                finish();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                    if (Share.isNeedToAdShow(getApplicationContext())) {
                        // Cycles through the developer pages on each press
                        int flag = SharedPrefs.getInt(getApplicationContext(), "more_app_count");
                        Log.d("flagstring", "-0---flag--" + flag);
                        // Worked cycle: a stored 0 opens the first page and saves 1, 1 saves 2, 2
                        // saves 3, and 3 opens the fourth page and saves 0. Any other stored value
                        // opens the second page and saves nothing, so the counter stays where it
                        // is.
                        if (flag == 0) {
                            Log.d("flagstring", "-1---flag--" + flag);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio"));
                            startActivity(intent);
                            flag = flag + 1;
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        } else if (flag == 1) {
                            Log.d("flagstring", "-2---flag--" + flag);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps+Two"));
                            startActivity(intent);
                            flag = flag + 1;
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        } else if (flag == 2) {

                            Log.d("flagstring", "--3--flag--" + flag);

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Demo+Apps+Three"));
                            startActivity(intent);
                            flag = flag + 1;
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        } else if (flag == 3) {
                            Log.d("flagstring", "--4--flag--" + flag);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Test+Apps+Four"));
                            startActivity(intent);
                            // Saves 0 instead of incrementing, which closes the cycle of four
                            // pages.
                            SharedPrefs.save(getApplicationContext(), "more_app_count", 0);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps+Two"));
                            startActivity(intent);

                        }
                    } else {
                        // When ads are not needed, the second page always opens and the counter is
                        // left untouched.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps+Two"));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // A failure such as no activity to view the page is only logged; the dialog
                    // has already been dismissed.
                    e.printStackTrace();
                }

            }
        });

        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                // Only GOOD and GREAT open the rating page; the other smileys do nothing.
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

    /**
     * The intent's remote takes precedence over the shared one. Shortcuts built in shortCutMethod put
     * the JSON into "help_data", so a launch from the home screen can rebuild it from the intent
     * alone. On a parse failure currentRemote stays null.
     */
    private void loadCurrentRemote() {
        try {
            // Worked cases: with a shared remote and no "help_data" extra, the shared object is
            // used; whenever "help_data" is present, its text is parsed, even if a shared remote
            // exists.
            this.currentRemote = Share.currentremote != null && getIntent().getStringExtra("help_data") == null ? Share.currentremote : new JSONObject(this.getIntent().getStringExtra("help_data"));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", e.getMessage());
        }
    }

    private void rate_app() {
        Uri uri;
        try {
            // Tries the store app's market scheme first. If no app handles it,
            // ActivityNotFoundException switches to the web page for the same package.
            uri = Uri.parse("market://details?id=" + getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());

            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }


    /**
     * Each remote button's tag names a key in currentRemote. For example, a tag whose key holds a
     * non-empty code vibrates for 100 ms and sends that code, while a missing key or an empty
     * string does nothing. Any exception, such as from a view with no tag, is caught and logged,
     * so a tap does not crash the activity.
     */
    public void onClick(View v) {
        Log.d("shortclick", "onClick: click");
        try {
            if (this.currentRemote.has(v.getTag().toString())) {
                if (!this.currentRemote.getString(v.getTag().toString()).equalsIgnoreCase("")) {
                    vibrator.vibrate(100);
                    this.sendIRCode(this.currentRemote.getString(v.getTag().toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Rebuilds SplashActivity.text from the two native results, joined by "///", when Share
        // reports the key as null.
        if (Share.isKeyNUll()) {
            SplashActivity.text = "";
            SplashActivity.text = unimplementedStringFromJNI();
            SplashActivity.text += "///" + code();
        }

        // If storage permission is missing or the key is still null, the app restarts and no
        // layout is set. On that branch every view field, infraRed and currentRemote stay unset.
        if (!Share.StoragePermission(this) || Share.isKeyNUll()) {
            Share.RestartApp(this);
        } else {
            setContentView(R.layout.activity_cameraremote);
            headerText = findViewById(R.id.id_header);
            switchButton = findViewById(R.id.switch_button);

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle params = new Bundle();
            // The "Company" parameter joins three extras, such as "A___B==>3"; the index defaults
            // to 0 when absent.
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, this.getIntent().getStringExtra("Company"));
            params.putString("Company", this.getIntent().getStringExtra("Company") + "___" + this.getIntent().getStringExtra("remote") + "==>" + this.getIntent().getIntExtra("index", 0));
            mFirebaseAnalytics.logEvent("CAMERA_Remote_Data", params);
            Log.d("CAMERA_Remote_Data", "params_for_tvremote" + params);


            new TinyDB(this);

            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

            this.infraRed = new InfraRed(this.getApplication());
            // Detection must come before createTransmitter and the PatternAdapter, because both
            // take the type it returns.
            final TransmitterType transmitterType = this.infraRed.detect();
            this.infraRed.createTransmitter(transmitterType);
            this.patternAdapter = new PatternAdapter(transmitterType);
            headerText.setText(getIntent().getStringExtra("remote_name"));
            getIntent().getIntExtra("index", 0);
            getIntent().getStringExtra("remote");

            ImageView idBack = findViewById(R.id.id_back);
            ImageView idMore = findViewById(R.id.id_more);

            // Only overwrites the empty default when the extra exists, so ordinary launches keep
            // "" here.
            if (getIntent().getStringExtra("isShortCut") != null) {
                isShortcut = getIntent().getStringExtra("isShortCut");
            }

            final ImageView plusButton = findViewById(R.id.id_plush);
            Log.d("tvremoteapp", "---1-----act---ic_plus" + Preference.getRemoteNameAppopen().toString());

            // Worked cases: "cameraremotesplashACT" shows more and hides plus, while any other
            // stored value, including "cameraremotesplash", shows plus and hides more.
            if (Preference.getRemoteNameAppopen().equalsIgnoreCase("cameraremotesplash")) {
                plusButton.setVisibility(View.VISIBLE);
                idMore.setVisibility(View.GONE);
            } else if (Preference.getRemoteNameAppopen().equalsIgnoreCase("cameraremotesplashACT")) {
                plusButton.setVisibility(View.GONE);
                idMore.setVisibility(View.VISIBLE);
            } else {
                plusButton.setVisibility(View.VISIBLE);
                idMore.setVisibility(View.GONE);
            }


            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getApplicationContext(), MainMenuActivity.class);
                    startActivity(i);
                }
            });

            Log.d("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));
            // The listener below runs only after startWatch is called further down.
            HomeWatcher mHomeWatcher = new HomeWatcher(RemoteCAMERActivity.this);
            mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
                @Override
                public void onHomePressed() {
                    Log.d("tvremote", "-------tvremoter---onpresde");
                    // shortCutMethod puts the value compared below into "filespace", so an
                    // activity opened from a shortcut finishes on home. "notshortcut" and a null
                    // value only log.
                    String space = getIntent().getExtras().getString("filespace");

                    if (space != null) {
                        // Activities launched from a home screen shortcut close on home press
                        if (space.equalsIgnoreCase("jdoe")) {
                            finish();
                            Log.d("tvremoteapp", "------5-null");
                        } else if (space.equalsIgnoreCase("notshortcut")) {
                            Log.d("tvremoteapp", "------5-");
                        }
                    }
                }

                @Override
                public void onHomeLongPressed() {

                }
            });
            mHomeWatcher.startWatch();

            idMore.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // On a device with a consumer IR emitter, this opens AddTicketActivity with
                    // "show_in_app" set to false and returns early. Otherwise it shows a
                    // not-supported alert that only dismisses.
                    if (RemoteCAMERActivity.this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)) {
                        startActivity(new Intent(RemoteCAMERActivity.this, AddTicketActivity.class).putExtra("show_in_app", false));
                        return;
                    }
                    AlertDialog alertDialog = new AlertDialog.Builder(RemoteCAMERActivity.this).create();
                    alertDialog.setTitle("Device Not Supported");
                    alertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            });

            // The flag works once: clearing it here means only the first creation after it was set
            // swaps the more button for the shortcut button.
            if (Share.SHORTCUT_FLAG) {

                Share.SHORTCUT_FLAG = false;

                idMore.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
            }

            // Asks for confirmation first; only Yes calls shortCutMethod.
            switchButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(RemoteCAMERActivity.this);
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

            idBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes the header back icon through the same branching as the system back
                    // key.
                    onBackPressed();
                }
            });

            // Runs last and only on the branch that set the layout. Before this call,
            // currentRemote is still null.
            loadCurrentRemote();
        }
    }


    /**
     * Builds a launch intent back to this activity. Its remote details come from
     * SaveRemoteActivity.saveRemoteModel, and it also carries the current remote JSON, so
     * onHomePressed, onBackPressed and loadCurrentRemote can tell a shortcut launch apart.
     */
    private void shortCutMethod() {
        int apiVersion = Build.VERSION.SDK_INT;
        // Looks up the icon by name at runtime. getIdentifier returns 0 when no drawable of that
        // name exists.
        int resId = getResources().getIdentifier("ic_camera", "drawable", getApplicationContext().getPackageName());

        // Below Android O, the shortcut is added with the launcher's install broadcast, with
        // "duplicate" set to false. From O upward, a pin request goes through ShortcutManager.
        if (apiVersion < Build.VERSION_CODES.O) {
            final Intent shortcutIntent = new Intent(this, RemoteCAMERActivity.class);
            shortcutIntent.putExtra("index", SaveRemoteActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", SaveRemoteActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", SaveRemoteActivity.saveRemoteModel.getRemote_name());
            shortcutIntent.putExtra("main", SaveRemoteActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", SaveRemoteActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", SaveRemoteActivity.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "jdoe");
            shortcutIntent.putExtra("isShortCut", "true");
            // Concatenation stores the JSON text, which loadCurrentRemote parses back through
            // "help_data".
            shortcutIntent.putExtra("help_data", this.currentRemote + "");
            final Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, SaveRemoteActivity.saveRemoteModel.getRemote_name());
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, resId));
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(addIntent);
            Toast.makeText(this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
        } else {
            Intent shortcutIntent = new Intent(this, RemoteCAMERActivity.class);
            // ShortcutInfo.Builder rejects an intent that has no action, so one is set here.
            shortcutIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            shortcutIntent.putExtra("index", SaveRemoteActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", SaveRemoteActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", SaveRemoteActivity.saveRemoteModel.getRemote_name());
            shortcutIntent.putExtra("main", SaveRemoteActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", SaveRemoteActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", SaveRemoteActivity.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "jdoe");
            shortcutIntent.putExtra("isShortCut", "true");
            shortcutIntent.putExtra("help_data", this.currentRemote + "");
            ShortcutManager mShortcutManager = getSystemService(ShortcutManager.class);
            Icon icon;
            if (mShortcutManager.isRequestPinShortcutSupported()) {
                icon = Icon.createWithResource(this, resId);
                // The remote name serves as the shortcut id and as the label, so two remotes with
                // the same name share an id.
                ShortcutInfo shortcut = new ShortcutInfo.Builder(this, SaveRemoteActivity.saveRemoteModel.getRemote_name()).setIntent(shortcutIntent).setIcon(icon).setShortLabel(SaveRemoteActivity.saveRemoteModel.getRemote_name()).build();
                // This only asks the launcher to pin the shortcut. The toast below shows before,
                // and regardless of, the user's choice.
                mShortcutManager.requestPinShortcut(shortcut, null);
                System.out.println("added_to_homescreen");

                Toast.makeText(this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
            } else {
                // When the launcher cannot pin shortcuts, the failure is only printed and the user
                // sees no toast.
                System.out.println("failed_to_add");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // infraRed is null when onCreate took the restart branch. start here pairs with stop in
        // onDestroy.
        if (this.infraRed != null) {
            this.infraRed.start();
        }

        // The ad loader receives this class's simple name along with the activity.
        Share.loadFBAds(this, RemoteCAMERActivity.class.getSimpleName());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.infraRed != null) {
            this.infraRed.stop();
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
     * Worked example: "38000,10,20,10" gives a frequency of 38000 and a pattern of [10, 20, 10],
     * read as cycles at that frequency. The adapter converts the pattern for the detected
     * transmitter before it is sent. Any failure is logged and nothing is transmitted.
     */
    public void sendIRCode(String code) {
        try {
            String[] parts;
            if (code.startsWith("0000 ")) {
                // Codes starting with "0000 " first go through
                // Share.convertProntoHexStringToIntString, and its output is then split on commas
                // below.
                code = Share.convertProntoHexStringToIntString(code);
            }
            parts = code.split(",");
            // First value is the carrier frequency, the rest is the pattern in cycles
            List<String> result = new ArrayList();
            for (int i = 0; i < parts.length; i++) {
                if (i != 0) {
                    result.add(parts[i]);
                }
            }


            final String[] patternParts = result.toArray(new String[result.size()]);
            // Non-numeric text here or in the loop below throws NumberFormatException, which the
            // catch at the end handles, so nothing is sent. A code with no comma gives an empty
            // pattern.
            final int frequency = Integer.parseInt(parts[0]);
            final int[] pattern = new int[patternParts.length];

            for (int i = 0; i < patternParts.length; i++) {
                pattern[i] = Integer.parseInt(patternParts[i]);
            }

            final PatternConverter converter = new PatternConverter(PatternType.Cycles, frequency, pattern);
            // The adapter was built from the transmitter type detected in onCreate, so its output
            // suits the transmitter created there.
            final TransmitInfo transmitInfo = this.patternAdapter.createTransmitInfo(converter);
            this.infraRed.transmit(transmitInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
