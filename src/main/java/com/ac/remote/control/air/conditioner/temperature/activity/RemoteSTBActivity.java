/*
 * Drives a set-top-box infrared remote screen: it loads one remote's key table as JSON, hides the
 * buttons that table lacks, and turns taps into infrared transmissions. onCreate detects the IR
 * transmitter, builds a PatternAdapter for it, fills remoteJson through loadCurrentRemote and then
 * sets button visibility. onClick, back and the extra-keys grid look up a view's tag or label in
 * remoteJson. They pass the value to sendIRCodeHex when the table has a "type" key, and to
 * sendIRCoderaw otherwise. onResume starts the transmitter and onDestroy stops it, while back
 * navigation depends on shortcut launches and stored preferences and may end in an exit dialog.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.hsalf.smilerating.SmileRating;
import com.obd.infrared.InfraRed;
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in instance fields. Every send path reads remoteJson, so a press before
 * it is filled raises an exception that the sender catches and logs.
 */
public class RemoteSTBActivity extends AppCompatActivity {
    Vibrator vibrator;
    TextView switchButton;
    RelativeLayout arrowControl;
    /**
     * Created only on the normal layout path of onCreate, so it stays null when the app is
     * restarted early; the null checks in onResume and onDestroy cover that case.
     */
    private InfraRed infraRed;
    /**
     * Built from the same TransmitterType that infraRed was created with, so the TransmitInfo
     * objects it produces match the active transmitter.
     */
    PatternAdapter patternAdapter;
    /**
     * Holds the IrCommand last built by sendIRCodeHex; only its frequency and pattern are read,
     * right after it is built.
     */
    IrCommand currentCommand;
    /**
     * Key table for the current remote: keys are button names. Values are integer codes when a
     * "type" key is present and raw pattern strings otherwise; it also carries the "extra" list of
     * additional key names.
     */
    JSONObject remoteJson = null;
    TextView headerText;
    ImageView menuButton, extraButton, indexButton, backButton;
    LinearLayout extraButtonLayout;
    ImageView muteButton;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Implemented in the native library loaded below; its result is appended to
     * SplashActivity.text in onCreate.
     */
    public native String code();

    static {
        // Runs once when the class is initialized, so both native methods are bound before
        // onCreate can call them.
        System.loadLibrary("hello-jni");
    }

    /**
     * Exit dialog shown from onBackPressed when no other back rule applies; it offers leaving the
     * app, opening store pages, or rating by smiley.
     */
    private void dailog() {
        final Dialog dialog = new Dialog(this);
        // Window.FEATURE_NO_TITLE must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_finish_alert);
        SmileRating smileRatingView = dialog.findViewById(R.id.smile_rating);
        Button yesButton = dialog.findViewById(R.id.btn_yes);
        // Sends the user to the home screen in a fresh cleared task, then ends the whole process
        // with System.exit(0).
        dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(startMain);
                System.exit(0);
                finish();
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    dialog.dismiss();
                    // When ads are enabled, the stored "more_app_count" counter picks one of four
                    // developer pages in the store and then advances.
                    if (Share.isNeedToAdShow(getApplicationContext())) {
                        // The counter cycles 0→1→2→3→0; for example, a stored 2 opens the third
                        // page and saves 3, and the next press opens the fourth page and saves 0.
                        int flag = SharedPrefs.getInt(getApplicationContext(), "more_app_count");
                        Log.d("flagstring", "-0---flag--" + flag);
                        if (flag == 0) {
                            Log.d("flagstring", "-1---flag--" + flag);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Publisher%20One"));
                            startActivity(intent);
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag + 1);
                            return;
                        } else if (flag == 1) {
                            Log.d("flagstring", "-2---flag--" + flag);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher+Two"));
                            startActivity(intent);
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag + 1);
                            return;
                        } else if (flag == 2) {
                            Log.d("flagstring", "--3--flag--" + flag);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher+Three"));
                            startActivity(intent);
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag + 1);
                            return;
                        } else if (flag == 3) {
                            Log.d("flagstring", "--4--flag--" + flag);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher+Four"));
                            startActivity(intent);
                            SharedPrefs.save(getApplicationContext(), "more_app_count", 0);
                            return;
                        }
                        // A counter value outside 0–3 opens the second page without saving, so the
                        // counter stays where it is.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher+Two"));
                        startActivity(intent);
                        return;
                    }
                    // With ads disabled the second page always opens and the counter is left
                    // untouched.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher+Two"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        smileRatingView.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            public void onSmileySelected(int smiley, boolean reselected) {
                // Traced case by case, the rate screen opens only for smiley 3 or 4. For 3 the
                // outer test is false; for 4 the outer test is true but the inner test is false.
                // Every other value returns early.
                if (smiley == 1 || smiley == 2 || smiley != 3) {
                    if (smiley != 4) {
                        return;
                    }
                }
                rate_app();
            }
        });
        // Shown last, after all listeners are attached.
        dialog.show();
    }

    /**
     * Fills remoteJson from the "help_data" extra that shortcuts carry, otherwise from
     * Share.currentremote.
     */
    private void loadCurrentRemote() {
        try {

            // An intent "help_data" extra takes priority, so a shortcut launch uses the table
            // saved in the shortcut even when Share.currentremote holds another remote.
            if (Share.currentremote != null && getIntent().getStringExtra("help_data") == null) {
                remoteJson = Share.currentremote;
            } else {
                remoteJson = new JSONObject(getIntent().getStringExtra("help_data"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tries the market: scheme first and falls back to the https store page only when no installed
     * activity handles that scheme.
     */
    private void rate_app() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Lists the remote's extra keys in a grid dialog; each cell sends the code stored under its
     * own name.
     */
    public void open_dialog() {

        final Dialog dialog = new Dialog(RemoteSTBActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.extra_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        GridView gridView = dialog.findViewById(R.id.gridview);
        final ArrayList<String> items = new ArrayList<>();
        try {
            if (remoteJson != null) {
                if (remoteJson.has("extra")) {
                    // A missing or empty "extra" value leaves the list empty, so the dialog opens
                    // with no cells.
                    if (!remoteJson.getString("extra").equalsIgnoreCase("")) {
                        final String extraData = remoteJson.getString("extra");
                        if (extraData.contains(",")) {
                            // For example, "guide,info" gives two cells. Names are not trimmed, so
                            // a space after a comma becomes part of the key and will not match the
                            // table.
                            String[] keys = extraData.split(",");
                            items.clear();
                            Collections.addAll(items, keys);
                        } else {
                            items.clear();
                            items.add(extraData);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter reads remoteJson when a cell is tapped, not when the grid is built.
        gridView.setAdapter(new MyAdapter(items));
        dialog.show();
    }

    /**
     * Adds a home-screen shortcut that reopens this screen for the saved remote; both branches
     * need SaveRemoteActivity.saveRemoteModel to be set beforehand.
     */
    private void shortCutMethod() {
        Intent shortcutIntent;
        // The icon is looked up by name at runtime; getIdentifier returns 0 when no drawable has
        // that name.
        int icon = getResources().getIdentifier("ic_set_top_box", "drawable", getApplicationContext().getPackageName());

        // Before Android O, shortcuts are requested through the launcher install broadcast; from O
        // onward ShortcutManager pinning is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            shortcutIntent = new Intent(this, RemoteSTBActivity.class);
            shortcutIntent.putExtra("index", SaveRemoteActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", SaveRemoteActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", SaveRemoteActivity.saveRemoteModel.getRemote_name());
            shortcutIntent.putExtra("main", SaveRemoteActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", SaveRemoteActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", SaveRemoteActivity.saveRemoteModel.getFilename());
            // "sampleuser" makes the home-press handler finish the screen, and "isShortCut" sets
            // shortcutFlag so back closes the whole task.
            shortcutIntent.putExtra("filespace", "sampleuser");
            shortcutIntent.putExtra("isShortCut", "true");
            // The string form of remoteJson, which loadCurrentRemote parses back, so the shortcut
            // carries the full key table itself.
            shortcutIntent.putExtra("help_data", "" + remoteJson);

            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, SaveRemoteActivity.saveRemoteModel.getRemote_name());
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(this, icon));
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(addIntent);
            Toast.makeText(RemoteSTBActivity.this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
        } else {
            shortcutIntent = new Intent(this, RemoteSTBActivity.class);
            // From O the intent needs an explicit action to be accepted by ShortcutInfo;
            // ACTION_CREATE_SHORTCUT is used here.
            shortcutIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);

            shortcutIntent.putExtra("index", SaveRemoteActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", SaveRemoteActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", SaveRemoteActivity.saveRemoteModel.getRemote_name());
            shortcutIntent.putExtra("main", SaveRemoteActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", SaveRemoteActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", SaveRemoteActivity.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "sampleuser");
            shortcutIntent.putExtra("isShortCut", "true");
            shortcutIntent.putExtra("help_data", "" + remoteJson);

            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

            // When the launcher cannot pin shortcuts, nothing is requested and only a console line
            // is printed.
            if (shortcutManager.isRequestPinShortcutSupported()) {

                // The remote name serves as both the shortcut id and its label, so two remotes
                // with the same name share an id.
                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(RemoteSTBActivity.this, SaveRemoteActivity.saveRemoteModel.getRemote_name())
                                .setIntent(shortcutIntent)
                                .setIcon(Icon.createWithResource(RemoteSTBActivity.this, icon))
                                .setShortLabel(SaveRemoteActivity.saveRemoteModel.getRemote_name())
                                .build();

                // Passing null means no callback; the toast below appears as soon as the request
                // is sent, whatever the user then chooses.
                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");
                Toast.makeText(RemoteSTBActivity.this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("failed_to_add");
            }

        }
    }

    /**
     * Either restarts the app when preconditions fail, or builds the remote screen: the
     * transmitter, analytics, navigation buttons, then key-based visibility.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Fills SplashActivity.text from the two native methods, joined by "///".
        if (Share.isKeyNUll()) {
            SplashActivity.text = "";
            SplashActivity.text = unimplementedStringFromJNI();
            SplashActivity.text = SplashActivity.text + "///" + code();
        }
        // On this path no layout is set, so every view field and infraRed stay null.
        if (!Share.StoragePermission(this) || Share.isKeyNUll()) {
            Share.RestartApp(this);
        } else {
            setContentView(R.layout.activity_stbremote);
            headerText = findViewById(R.id.id_header);
            ImageView powerButton = findViewById(R.id.powerOnOff);
            menuButton = findViewById(R.id.menu_full);
            muteButton = findViewById(R.id.id_mute);
            switchButton = findViewById(R.id.switch_button);
            extraButton = findViewById(R.id.id_extra);
            arrowControl = findViewById(R.id.arrow_control);
            extraButtonLayout = findViewById(R.id.id_extra_button);
            backButton = findViewById(R.id.id_back_btn);
            indexButton = findViewById(R.id.id_index);

            TinyDB tinyDb = new TinyDB(this);

            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            infraRed = new InfraRed(getApplication());
            // The detected type is used both to create the transmitter and to build
            // patternAdapter, keeping the two consistent.
            TransmitterType transmitterType = infraRed.detect();
            infraRed.createTransmitter(transmitterType);
            patternAdapter = new PatternAdapter(transmitterType);

            // Firebase
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // Logs which remote was opened; for example company "A", remote "B" and index 3 give
            // the "Company" value "A___B==>3".
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, getIntent().getStringExtra("Company"));
            params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
            mFirebaseAnalytics.logEvent("STB_Remote_Data", params);
            Log.d("STB_Remote_Data", "params_for_tvremote" + params);
            headerText.setText(getIntent().getStringExtra("remote_name"));

            final int index = getIntent().getIntExtra("index", 0);
            final String remoteName = getIntent().getStringExtra("remote");

            ImageView backBtn = findViewById(R.id.id_back);
            ImageView ic_more = findViewById(R.id.id_more);
            ImageView ic_plus = findViewById(R.id.id_plush);

            // Only a non-null extra replaces the default empty flag.
            if (getIntent().getStringExtra("isShortCut") != null) {
                shortcutFlag = getIntent().getStringExtra("isShortCut");
            }
            Log.d("tvremoteapp", "---1-----act---ic_plus" + Preference.getRemoteNameAppopen().toString());
            // ic_more is shown only when the stored launch name equals "stbremotesplashACT",
            // ignoring case; every other value shows ic_plus instead.
            if (!Preference.getRemoteNameAppopen().equalsIgnoreCase("stbremotesplash") && Preference.getRemoteNameAppopen().equalsIgnoreCase("stbremotesplashACT")) {
                ic_plus.setVisibility(View.GONE);
                ic_more.setVisibility(View.VISIBLE);
            } else {
                ic_more.setVisibility(View.GONE);
                ic_plus.setVisibility(View.VISIBLE);
            }

            // Opens the main menu on top of this screen without finishing it.
            ic_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(getApplicationContext(), MainMenuActivity.class);
                    startActivity(intent1);
                }
            });

            Log.d("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));

            /** Home button open */
            HomeWatcher mHomeWatcher = new HomeWatcher(this);
            // On a home press, a screen launched with filespace "sampleuser" finishes itself;
            // "notshortcut" or any other value leaves it running.
            mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {

                @Override
                public void onHomePressed() {
                    Log.d("tvremote", "-------tvremoter---onpresde");
                    String filespace = getIntent().getExtras().getString("filespace");
                    if (filespace != null) {
                        if (filespace.equalsIgnoreCase("sampleuser")) {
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
            // Watching starts here; nothing in this class stops it.
            mHomeWatcher.startWatch();

            ic_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adding a remote needs a consumer IR emitter; without one, only an
                    // information dialog is shown.
                    Boolean blasterSupport = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
                    if (blasterSupport) {
                        Intent intent1 = new Intent(RemoteSTBActivity.this, AddTicketActivity.class).putExtra("show_in_app", false);
                        startActivity(intent1);
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(RemoteSTBActivity.this).create();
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

            // A one-shot flag: clearing it here means only the first screen opened after it was
            // set shows the shortcut button in place of ic_more.
            if (Share.SHORTCUT_FLAG) {
                Share.SHORTCUT_FLAG = false;
                ic_more.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
            }
            // Asks for confirmation before shortCutMethod runs; "No" only dismisses.
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(RemoteSTBActivity.this);
                    alertDialogBuilder.setTitle("Shortcut");
                    alertDialogBuilder.setMessage("Are you sure want to create shortcut ?");
                    alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            shortCutMethod();
                        }
                    });

                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            });

            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // Must run before the visibility checks below and before any button can send a code.
            loadCurrentRemote();

            try {
                if (remoteJson != null) {
                    // With a "type" key, values are integer codes and 0 means the key is absent.
                    if (remoteJson.has("type")) {
                        // A missing key hides the button just as a 0 value does.
                        if (remoteJson.has("mute")) {
                            if (remoteJson.getInt("mute") == 0) {
                                muteButton.setVisibility(View.GONE);
                            }
                        } else muteButton.setVisibility(View.GONE);

                        if (remoteJson.has("menu")) {
                            if (remoteJson.getInt("menu") == 0) {
                                menuButton.setVisibility(View.GONE);
                            }
                        } else menuButton.setVisibility(View.GONE);

                        // Only an empty string hides the extra button; any other value keeps it.
                        if (remoteJson.has("extra")) {
                            String extraData = remoteJson.getString("extra");
                            if (extraData.equalsIgnoreCase("")) {
                                extraButton.setVisibility(View.GONE);
                            }
                        } else
                            extraButton.setVisibility(View.GONE);
                        // A 0 in any one of the four directions hides the whole arrow pad; a
                        // missing direction key does not hide it.
                        if (remoteJson.has("up")) {
                            if (remoteJson.getInt("up") == 0)
                                arrowControl.setVisibility(View.GONE);

                        }
                        if (remoteJson.has("down")) {
                            if (remoteJson.getInt("down") == 0)
                                arrowControl.setVisibility(View.GONE);

                        }
                        if (remoteJson.has("left")) {
                            if (remoteJson.getInt("left") == 0)
                                arrowControl.setVisibility(View.GONE);

                        }
                        if (remoteJson.has("right")) {
                            if (remoteJson.getInt("right") == 0)
                                arrowControl.setVisibility(View.GONE);

                        }
                        // Without "raw" the back button is hidden. With "raw", it is hidden only
                        // when "exit" is 0 and "back" is missing or 0. INVISIBLE keeps its layout
                        // space.
                        if (remoteJson.has("raw")) {
                            if (remoteJson.has("exit")) {
                                if (remoteJson.getInt("exit") == 0) {
                                    if (remoteJson.has("back")) {
                                        if (remoteJson.getInt("back") == 0)
                                            backButton.setVisibility(View.INVISIBLE);
                                    } else
                                        backButton.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else backButton.setVisibility(View.INVISIBLE);

                        // The index button is also made unclickable, so an invisible button cannot
                        // fire.
                        if (remoteJson.has("index")) {
                            if (remoteJson.getInt("index") == 0) {
                                indexButton.setVisibility(View.INVISIBLE);
                                indexButton.setClickable(false);
                            }
                        } else {
                            indexButton.setVisibility(View.INVISIBLE);
                            indexButton.setClickable(false);
                        }
                        // All four colour keys must exist, since getInt throws on a missing key. A
                        // 0 in any of them hides the whole colour row.
                        if (remoteJson.getInt("blue") == 0 || remoteJson.getInt("red") == 0 || remoteJson.getInt("green") == 0 || remoteJson.getInt("yellow") == 0)
                            extraButtonLayout.setVisibility(View.GONE);

                    } else {
                        // Without "type", values are raw pattern strings and an empty string means
                        // the key is absent; the rules mirror the integer branch.
                        if (remoteJson.has("mute")) {
                            if (remoteJson.getString("mute").equalsIgnoreCase("")) {
                                muteButton.setVisibility(View.GONE);
                            }
                        } else muteButton.setVisibility(View.GONE);
                        if (remoteJson.has("menu")) {
                            if (remoteJson.getString("menu").equalsIgnoreCase("")) {
                                menuButton.setVisibility(View.GONE);
                            }
                        } else menuButton.setVisibility(View.GONE);

                        if (remoteJson.has("extra")) {
                            String extraData = remoteJson.getString("extra");
                            if (extraData.equalsIgnoreCase("")) {
                                extraButton.setVisibility(View.GONE);
                            }
                        } else
                            extraButton.setVisibility(View.GONE);
                        if (remoteJson.has("up")) {
                            if (remoteJson.getString("up").equalsIgnoreCase(""))
                                arrowControl.setVisibility(View.GONE);

                        }
                        if (remoteJson.has("down")) {
                            if (remoteJson.getString("down").equalsIgnoreCase(""))
                                arrowControl.setVisibility(View.GONE);

                        }
                        if (remoteJson.has("left")) {
                            if (remoteJson.getString("left").equalsIgnoreCase(""))
                                arrowControl.setVisibility(View.GONE);

                        }
                        if (remoteJson.has("right")) {
                            if (remoteJson.getString("right").equalsIgnoreCase(""))
                                arrowControl.setVisibility(View.GONE);

                        }
                        // Same back-button rule as the integer branch, with "" in place of 0.
                        if (remoteJson.has("raw")) {
                            if (remoteJson.has("exit")) {
                                if (remoteJson.getString("exit").equalsIgnoreCase("")) {
                                    if (remoteJson.has("back")) {
                                        if (remoteJson.getString("back").equalsIgnoreCase(""))
                                            backButton.setVisibility(View.INVISIBLE);
                                    } else
                                        backButton.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else backButton.setVisibility(View.INVISIBLE);

                        if (remoteJson.has("index")) {
                            if (remoteJson.getString("index").equalsIgnoreCase("")) {
                                indexButton.setVisibility(View.INVISIBLE);
                                indexButton.setClickable(false);
                            }
                        } else {
                            indexButton.setVisibility(View.INVISIBLE);
                            indexButton.setClickable(false);
                        }
                        // A missing colour key throws here too; an empty value in any of the four
                        // hides the row.
                        if (remoteJson.getString("blue").equalsIgnoreCase("") || remoteJson.getString("red").equalsIgnoreCase("") || remoteJson.getString("green").equalsIgnoreCase("") || remoteJson.getString("yellow").equalsIgnoreCase(""))
                            extraButtonLayout.setVisibility(View.GONE);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            extraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    open_dialog();
                }
            });
        }
    }

    /**
     * Stays "" unless the launching intent carries "isShortCut"; onBackPressed compares it with
     * "true".
     */
    private String shortcutFlag = "";

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops the transmitter started in onResume; the null check covers the early-restart path.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (infraRed != null) {
            infraRed.stop();
        }
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Restarts the transmitter on every return to the screen, then asks Share to load ads for it.
     */
    protected void onResume() {
        super.onResume();
        if (infraRed != null) {
            infraRed.start();
        }

        Share.loadFBAds(this, RemoteSTBActivity.class.getSimpleName());

    }

    /**
     * Back rules, in order: shortcut launch, default-remote mode, stored launch preference, then
     * the exit dialog.
     */
    @Override
    public void onBackPressed() {
        // A shortcut launch closes every activity in this task, not just this screen.
        if (shortcutFlag.equals("true")) {
            super.onBackPressed();
            finishAffinity();
        } else {
            if (Share.isdefault) {
                // In default mode, "isMain" equal to "1" gives a plain back; any other value falls
                // through to the exit dialog.
                if (getIntent().getStringExtra("isMain").equalsIgnoreCase("1")) {
                    super.onBackPressed();
                    return;
                }
            } else if (!Preference.getRemoteNameAppopen().equalsIgnoreCase("stbremotesplash")) {
                Activity pairedActivity;
                if (Preference.getRemoteNameAppopen().equalsIgnoreCase("stbremotesplashACT")) {
                    super.onBackPressed();
                    pairedActivity = RemotePairedActivity.mActivity;
                    if (pairedActivity != null) {
                        pairedActivity.finish();
                    }
                } else {
                    pairedActivity = RemotePairedActivity.mActivity;
                    if (pairedActivity != null) {
                        pairedActivity.finish();
                    }
                }
                Preference.setRemoteNameAppopen("stbremotesplash");
                Log.d("tvremoteapp", "----act----ic_more_____act---2");
                return;
            }
            // Reached in default mode when "isMain" is not "1", or when the stored launch name is
            // "stbremotesplash".
            dailog();
        }
    }

    /**
     * The view's tag names the JSON key. For example, a tag "power" holding 12 in a table with
     * "type" sends sendIRCodeHex(12); an empty value sends nothing and gives no vibration.
     */
    public void onClick(View v) {
        try {
            if (remoteJson.has(v.getTag().toString())) {
                String code = (remoteJson.getString(v.getTag().toString()));
                if (!code.equalsIgnoreCase("")) {
                    vibrator.vibrate(100);
                    if (remoteJson.has("type")) {
                        int code_data = (remoteJson.getInt(v.getTag().toString()));
                        sendIRCodeHex(code_data);
                    } else {
                        String data = remoteJson.getString(v.getTag().toString());
                        sendIRCoderaw(data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Like onClick, but when the tagged key exists with an empty value, it sends the code stored
     * under "back" instead.
     */
    public void back(View v) {
        try {
            if (remoteJson.has(v.getTag().toString())) {
                String code = (remoteJson.getString(v.getTag().toString()));
                if (!code.equalsIgnoreCase("")) {
                    vibrator.vibrate(100);
                    if (remoteJson.has("type")) {
                        int code_data = (remoteJson.getInt(v.getTag().toString()));
                        sendIRCodeHex(code_data);
                    } else {
                        String data = remoteJson.getString(v.getTag().toString());
                        sendIRCoderaw(data);
                    }
                } else {
                    // A missing "back" key throws here; the catch below logs it and nothing is
                    // sent.
                    String backCode = (remoteJson.getString("back"));
                    if (!backCode.equalsIgnoreCase("")) {
                        vibrator.vibrate(100);
                        if (remoteJson.has("type")) {
                            int code_data = (remoteJson.getInt("back"));
                            sendIRCodeHex(code_data);
                        } else {
                            String data = remoteJson.getString("back");
                            sendIRCoderaw(data);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the frame from the table's "type": "rc5" and "rc6" use the table's "freq" value, and
     * any other type uses the NEC builder with 32 as its first argument.
     */
    public void sendIRCodeHex(int code) {
        TransmitInfo transmitInfo;
        try {
            if (remoteJson.getString("type").equalsIgnoreCase("rc5")) {
                currentCommand = IrCommand.RC5.buildRC5(remoteJson.getInt("freq"), code);
                // The command's pattern is passed as cycle counts, which patternAdapter converts
                // for the detected transmitter.
                PatternConverter converter = new PatternConverter(PatternType.Cycles, currentCommand.frequency, currentCommand.pattern);
                transmitInfo = patternAdapter.createTransmitInfo(converter);
                infraRed.transmit(transmitInfo);
            } else if (remoteJson.getString("type").equalsIgnoreCase("rc6")) {
                currentCommand = IrCommand.RC6.buildRC6(remoteJson.getInt("freq"), code);
                PatternConverter converter = new PatternConverter(PatternType.Cycles, currentCommand.frequency, currentCommand.pattern);
                transmitInfo = patternAdapter.createTransmitInfo(converter);
                infraRed.transmit(transmitInfo);
            } else {
                currentCommand = IrCommand.NEC.buildNEC(32, code);
                PatternConverter converter = new PatternConverter(PatternType.Cycles, currentCommand.frequency, currentCommand.pattern);
                transmitInfo = patternAdapter.createTransmitInfo(converter);
                infraRed.transmit(transmitInfo);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects "frequency,n1,n2,..." where the numbers after the first are cycle counts; for
     * example "38000,10,20" sends frequency 38000 with pattern [10, 20].
     */
    public void sendIRCoderaw(String pattern) {
        TransmitInfo transmitInfo = null;
        try {
            // A Pronto hex string starting with "0000 " goes through Share's converter before the
            // text is split on commas.
            if (pattern.startsWith("0000 ")) {
                pattern = Share.convertProntoHexStringToIntString(pattern);
            }
            String[] parts = pattern.split(",");
            final List<String> items = new ArrayList<>();
            for (int i = 0; i < parts.length; i++) {
                if (i != 0)
                    items.add(parts[i]);
            }
            String[] patternParts = items.toArray(new String[items.size()]);
            // parseInt rejects spaces and non-digits, so an entry like " 10" throws and the catch
            // below drops the whole transmission.
            int my_frequency = Integer.parseInt(parts[0]);
            int[] my_patten = new int[patternParts.length];
            for (int index = 0; index < patternParts.length; index++) {
                my_patten[index] = Integer.parseInt(patternParts[index]);
            }
            PatternConverter converter = new PatternConverter(PatternType.Cycles, my_frequency,
                    my_patten);
            transmitInfo = patternAdapter.createTransmitInfo(converter);
            infraRed.transmit(transmitInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public native String unimplementedStringFromJNI();

    /**
     * Feeds extra-key names to the grid; each cell's label is also the JSON key it sends.
     */
    public class MyAdapter extends BaseAdapter {
        ArrayList<String> items;

        public MyAdapter(ArrayList<String> list) {
            items = list;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(final int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // Every row reports id 0; nothing in this class reads the ids.
            return 0;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            MyViewHolder holder;
            View view;
            // Recycled views keep their holder in the view tag, so the cell layout is inflated
            // only when no view can be reused.
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.extra_grid_item, parent, false);
                holder = new MyViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (MyViewHolder) convertView.getTag();
            }
            holder.nameText.setText(items.get(position));


            final MyViewHolder viewHolder = holder;
            // The listener is attached again on every bind and reads the label at click time, so a
            // recycled cell sends the code for the name it currently shows.
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (remoteJson.has(viewHolder.nameText.getText().toString())) {
                            String pattern_code = remoteJson.getString(viewHolder.nameText.getText().toString());
                            if (!pattern_code.equalsIgnoreCase("")) {
                                vibrator.vibrate(100);
                                if (remoteJson.has("type")) {
                                    int code_data = remoteJson.getInt(viewHolder.nameText.getText().toString());
                                    sendIRCodeHex(code_data);
                                } else {
                                    String data = remoteJson.getString(viewHolder.nameText.getText().toString());
                                    sendIRCoderaw(data);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            return view;
        }

        private class MyViewHolder {
            TextView nameText;

            public MyViewHolder(View view) {
                nameText = view.findViewById(R.id.txt_name);
            }
        }
    }

}
