/*
 * Shows a projector remote and turns its button presses into infrared transmissions. onCreate
 * checks the key and storage permission, builds the infrared transmitter and its pattern adapter,
 * wires the header icons, and last calls loadCurrentRemote to fill remoteData. Each button press
 * looks up the view's tag in remoteData and hands the code string to sendIRCode, which parses it
 * into a carrier frequency and a duration pattern before transmitting. Back handling picks between
 * plain back, finishing the whole task, and an exit dialog, based on the shortcut flag,
 * Share.isdefault and a saved app-open name. shortCutMethod stores the current remote's JSON in a
 * launcher shortcut, so a later launch can rebuild remoteData without Share.currentremote.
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

public class RemotePROJActivity extends AppCompatActivity {

    /**
     * Set up only on the full-setup branch of onCreate, so the lifecycle methods check it for null
     * in case the app was restarted instead.
     */
    private InfraRed infraRed;
    TextView headerText,switchButton;
    Vibrator vibrator;
    private FirebaseAnalytics mFirebaseAnalytics;
    PatternAdapter patternAdapter;
    /**
     * Maps each button's tag string to its infrared code string. It stays null until
     * loadCurrentRemote succeeds, and while null every press fails inside onClick's try block and
     * sends nothing.
     */
    JSONObject remoteData = null;
    private int counterMode = 0;
    private int counterTemp = 24;
    private int counterFan = 0;
    private int counterSwing = 0;
    /**
     * Holds the "isShortCut" extra, which shortcut launches set to "true". An ordinary launch
     * leaves it empty, so onBackPressed never takes the shortcut branch for it.
     */
    String shortCutFlag = "";

    @Override
    public void onBackPressed() {
        // A shortcut launch closes every activity in the task with finishAffinity, so back leaves
        // the app instead of revealing screens the shortcut never opened.
        if (shortCutFlag.equals("true")) {
            super.onBackPressed();
            finishAffinity();
        }
        else {
            if (Share.isdefault) {
                // With Share.isdefault set, only an "isMain" extra of "1" gives a plain back; any
                // other value shows the exit dialog.
                if (getIntent().getStringExtra("isMain").equalsIgnoreCase("1")) {
                    super.onBackPressed();
                } else {
                    dailog();
                }
            }
            else if (!Preference.getRemoteNameAppopen().equalsIgnoreCase("projremotesplashACT")) {
                dailog();
            }
            else {
                super.onBackPressed();
                if (RemotePairedActivity.mActivity != null) {
                    RemotePairedActivity.mActivity.finish();
                }
                // Resetting the name to "projremotesplash" means the next onCreate shows the plus
                // icon rather than the more icon.
                Preference.setRemoteNameAppopen("projremotesplash");

                Log.d("tvremoteapp", "----act----ic_more_____act---2");
            }
        }
    }

    /**
     * Builds the exit dialog with three outcomes: No goes to the home screen and ends the process,
     * Yes opens a developer page in the store, and a GOOD or GREAT smiley opens this app's store
     * listing.
     */
    private void dailog() {
        //--------- show dialog
        final Dialog dialog = new Dialog(RemotePROJActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_finish_alert);

        final SmileRating rating = dialog.findViewById(R.id.smile_rating);
        final Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnNO = dialog.findViewById(R.id.btn_no);

        btnNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Opens the launcher home screen in a new, cleared task before the process is
                // ended, so the user lands on home rather than on another screen of this app.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                RemotePROJActivity.this.startActivity(intent);
                System.exit(0);
                RemotePROJActivity.this.finish();

            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                    if (Share.isNeedToAdShow(getApplicationContext())) {
                        // "more_app_count" rotates through 0, 1, 2, 3 and back to 0. Each Yes
                        // opens the page for the stored value and saves the next one. For example,
                        // a stored 2 opens the third page and saves 3, and the next Yes opens the
                        // fourth page and saves 0.
                        int flag = SharedPrefs.getInt(getApplicationContext(), "more_app_count");
                        Log.d("flagstring", "-0---flag--" + flag);
                        if (flag == 0) {
                            Log.d("flagstring", "-1---flag--" + flag);
                            Intent in = new Intent(Intent.ACTION_VIEW);
                            in.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio+Alpha"));
                            RemotePROJActivity.this.startActivity(in);
                            flag++;
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        } else if (flag == 1) {
                            Log.d("flagstring", "-2---flag--" + flag);
                            Intent in = new Intent(Intent.ACTION_VIEW);
                            in.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio+Beta"));
                            RemotePROJActivity.this.startActivity(in);
                            flag++;
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        } else if (flag == 2) {
                            Log.d("flagstring", "--3--flag--" + flag);
                            Intent in = new Intent(Intent.ACTION_VIEW);
                            in.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio+Gamma"));
                            RemotePROJActivity.this.startActivity(in);
                            flag++;
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        } else if (flag == 3) {
                            Log.d("flagstring", "--4--flag--" + flag);
                            Intent in = new Intent(Intent.ACTION_VIEW);
                            in.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio+Delta"));
                            RemotePROJActivity.this.startActivity(in);
                            flag = 0;
                            SharedPrefs.save(getApplicationContext(), "more_app_count", flag);
                        } else {
                            // Any stored value outside 0 to 3 opens the second page and leaves the
                            // count unchanged.
                            Intent in = new Intent(Intent.ACTION_VIEW);
                            in.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio+Beta"));
                            RemotePROJActivity.this.startActivity(in);
                        }

                    } else {
                        // When Share says no ads are needed, Yes always opens the second page and
                        // the counter is not touched.
                        Intent in = new Intent(Intent.ACTION_VIEW);
                        in.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio+Beta"));
                        RemotePROJActivity.this.startActivity(in);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        rating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(@BaseRating.Smiley int smiley, boolean reselected) {
                // Only GOOD and GREAT do anything. The other smileys leave the dialog open with no
                // action.
                switch (smiley) {
                    case SmileRating.BAD:
                        break;
                    case SmileRating.GOOD:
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

    public native String unimplementedStringFromJNI();

    public native String code();

    static {
        // Both libraries load when the class is first initialised, which comes before onCreate can
        // call either native method.
        System.loadLibrary("hello-jni");
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // When Share reports the key as missing, SplashActivity.text is rebuilt from the two
        // native results joined by "///".
        if (Share.isKeyNUll()) {
            SplashActivity.text = "";
            SplashActivity.text = unimplementedStringFromJNI();
            SplashActivity.text = SplashActivity.text + "///" + code();
        }
        // Checking isKeyNUll again means the rebuild above must have worked. Without storage
        // permission or a key, the app restarts and none of the views, transmitter or remote data
        // below are set up.
        if (!Share.StoragePermission(this) || Share.isKeyNUll()) {
            Share.RestartApp(this);
        } else {
            setContentView(R.layout.activity_proremote);
            headerText = findViewById(R.id.id_header);
            switchButton = findViewById(R.id.switch_button);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(RemotePROJActivity.this);
            Bundle params = new Bundle();
            params.putString("content_type", getIntent().getStringExtra("Company"));
            // The logged value joins three extras. For example, Company "X", remote "r1" and index
            // 3 give "X___r1==>3", and a missing index is logged as 0.
            params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
            mFirebaseAnalytics.logEvent("Project_Remote_Data", params);
            Log.d("Project_Remote_Data", "params_for_tvremote" + params);
            new TinyDB(RemotePROJActivity.this);
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            infraRed = new InfraRed(getApplication());
            // The detected type feeds both the transmitter and the pattern adapter, so the
            // patterns built in sendIRCode match the hardware that sends them.
            TransmitterType type = infraRed.detect();
            infraRed.createTransmitter(type);
            patternAdapter = new PatternAdapter(type);
            headerText.setText(getIntent().getStringExtra("remote_name"));
            int index = getIntent().getIntExtra("index", 0);
            String remote = getIntent().getStringExtra("remote");

            ImageView ic_back = findViewById(R.id.id_back);
            ImageView ic_more = findViewById(R.id.id_more);
            // Only an explicit extra replaces the empty default, so the flag stays empty for
            // launches that don't come from a shortcut.
            if(getIntent().getStringExtra("isShortCut") != null){
                shortCutFlag = getIntent().getStringExtra("isShortCut");
            }
            ImageView ic_plus = findViewById(R.id.id_plush);

            Log.d("tvremoteapp", "---1-----act---ic_plus" + Preference.getRemoteNameAppopen().toString());
            // The first test is covered by the second, so in effect only the exact name
            // "projremotesplashACT" hides the plus icon and shows the more icon.
            if (Preference.getRemoteNameAppopen().equalsIgnoreCase("projremotesplash")
                    || !Preference.getRemoteNameAppopen().equalsIgnoreCase("projremotesplashACT")) {
                ic_plus.setVisibility(View.VISIBLE);
                ic_more.setVisibility(View.GONE);
            } else {
                ic_plus.setVisibility(View.GONE);
                ic_more.setVisibility(View.VISIBLE);

            }
            ic_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
                    startActivity(intent);
                }
            });

            Log.d("tvremote", "--name----5-" + getIntent().getExtras().getString("filespace"));

            HomeWatcher mHomeWatcher = new HomeWatcher(this);
            mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
                @Override
                public void onHomePressed() {
                    Log.d("tvremote", "-------tvremoter---onpresde");
                    // A shortcut launch ends this activity when Home is pressed, so the next tap
                    // on the shortcut starts it fresh. "notshortcut" launches only log.
                    String fileSpace = getIntent().getExtras().getString("filespace");
                    if (fileSpace != null) {
                        if (fileSpace.equalsIgnoreCase("fromshortcut")) {
                            finish();
                            Log.d("tvremoteapp", "------5-null");
                        } else if (fileSpace.equalsIgnoreCase("notshortcut")) {
                            Log.d("tvremoteapp", "------5-");
                        }
                    }
                }

                @Override
                public void onHomeLongPressed() {
                }
            });
            mHomeWatcher.startWatch();
            // A one-shot flag, cleared as soon as it is read, so only this launch swaps the more
            // icon for the shortcut button.
            if (Share.SHORTCUT_FLAG) {
                Share.SHORTCUT_FLAG = false;
                ic_more.setVisibility(View.GONE);
                switchButton.setVisibility(View.VISIBLE);
            }
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shortcut is created only after the user confirms with Yes; No just
                    // closes the prompt.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(RemotePROJActivity.this);
                    builder.setTitle("Shortcut");
                    builder.setMessage("Are you sure want to create shortcut ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            shortCutMethod();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });

            ic_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            ic_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ticket screen opens only on devices that report a consumer infrared
                    // transmitter. Other devices get an alert and stay here.
                    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)) {
                        Intent intent = new Intent(RemotePROJActivity.this, AddTicketActivity.class).putExtra("show_in_app", false);
                        startActivity(intent);
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(RemotePROJActivity.this).create();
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
            // Called after all the views are wired, so loading or parse failures cannot stop the
            // screen from showing.
            loadCurrentRemote();
        }
    }

    /**
     * The "help_data" extra that shortcut launches carry takes precedence over a remote held in
     * Share.currentremote. If both fail, remoteData stays null and button presses send
     * nothing.
     */
    private void loadCurrentRemote() {
        try {
            // A non-null "help_data" always wins, even when Share.currentremote is set, so a
            // shortcut always shows the remote stored in it.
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
     * The view's tag is the lookup key. A missing key or an empty code does nothing, and a valid
     * code triggers a 100 ms vibration and then a send.
     */
    public void onClick(View view) {
        try {
            if (remoteData.has(view.getTag().toString()) && !remoteData.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                vibrator.vibrate(100);
                sendIRCode(remoteData.getString(view.getTag().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendIRCode(String IRcode) {
        try {
            // Strings that begin with "0000 " are first turned into the comma form by
            // Share.convertProntoHexStringToIntString. Other strings must already be in that form.
            if (IRcode.startsWith("0000 ")) {
                IRcode = Share.convertProntoHexStringToIntString(IRcode);
            }
            // The expected form is "frequency,d1,d2,...". For example, "38000,171,171,21,64" gives
            // frequency = 38000 and pattern = [171, 171, 21, 64].
            String[] parts = IRcode.split(",");
            List<String> arrayList = new ArrayList<>();
            // Index 0 is skipped because it holds the frequency. Every later field becomes one
            // pattern entry, in order.
            for (int i = 0; i < parts.length; i++) {
                if (i != 0) {
                    arrayList.add(parts[i]);
                }
            }

            // The first field is the carrier frequency. A non-numeric field here or
            // in the pattern throws, and the catch below drops the whole code without
            // transmitting.
            int frequency = Integer.parseInt(parts[0]);
            String[] patternParts = arrayList.toArray(new String[arrayList.size()]);
            int[] pattern = new int[patternParts.length];
            for (int i = 0; i < patternParts.length; i++) {
                pattern[i] = Integer.parseInt(patternParts[i]);
            }
            // PatternType.Cycles means each entry counts carrier cycles, not microseconds. At
            // 38000 Hz, 171 cycles last about 4500 µs (171 / 38000 s), and the adapter converts
            // the counts into whatever form the detected transmitter needs.
            PatternConverter patternConverter = new PatternConverter(PatternType.Cycles, frequency, pattern);
            TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(patternConverter);
            infraRed.transmit(transmitInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the store app's market link first and falls back to the web listing when no activity
     * handles the market scheme.
     */
    private void rate_app() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }

    }

    /**
     * Builds a launcher shortcut that reopens this activity with the saved remote's extras. Below
     * Android O it sends the legacy install broadcast; from O on it asks ShortcutManager to pin
     * the shortcut. Both paths put remoteData's JSON text into "help_data", which
     * loadCurrentRemote parses on the next launch.
     */
    private void shortCutMethod() {
        // The icon is looked up by the resource name "ic_projector" in this app's package.
        int drawableResourceId = getResources().getIdentifier("ic_projector", "drawable", this.getApplicationContext().getPackageName());
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            Intent shortcutIntent = new Intent(this, RemotePROJActivity.class);

            shortcutIntent.putExtra("index", SaveRemoteActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", SaveRemoteActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", SaveRemoteActivity.saveRemoteModel.getRemote_name());
            shortcutIntent.putExtra("main", SaveRemoteActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", SaveRemoteActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", SaveRemoteActivity.saveRemoteModel.getFilename());
            // "fromshortcut" makes the Home-press handler finish the activity, and "isShortCut"
            // makes back close the whole task.
            shortcutIntent.putExtra("filespace", "fromshortcut");
            shortcutIntent.putExtra("isShortCut","true");
            shortcutIntent.putExtra("help_data", "" + remoteData);

            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, SaveRemoteActivity.saveRemoteModel.getRemote_name());
            // Asks the launcher not to add a second icon for a shortcut it already has.
            addIntent.putExtra("duplicate", false);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, drawableResourceId));

            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            sendBroadcast(addIntent);
            Toast.makeText(this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();

        } else {
            Intent shortcutIntent = new Intent(this, RemotePROJActivity.class);
            // ShortcutInfo requires its intent to have an action, so one is set here even though
            // this activity doesn't read it.
            shortcutIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);
            shortcutIntent.putExtra("index", SaveRemoteActivity.saveRemoteModel.getIndex());
            shortcutIntent.putExtra("remote", SaveRemoteActivity.saveRemoteModel.getRemote_id());
            shortcutIntent.putExtra("remote_name", SaveRemoteActivity.saveRemoteModel.getRemote_name());
            shortcutIntent.putExtra("main", SaveRemoteActivity.saveRemoteModel.getCompany_name());
            shortcutIntent.putExtra("Company", SaveRemoteActivity.saveRemoteModel.getMain_name());
            shortcutIntent.putExtra("file", SaveRemoteActivity.saveRemoteModel.getFilename());
            shortcutIntent.putExtra("filespace", "fromshortcut");
            shortcutIntent.putExtra("isShortCut","true");
            shortcutIntent.putExtra("help_data", "" + remoteData);

            ShortcutManager shortcutManager = this.getSystemService(ShortcutManager.class);
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // The remote name is used as both the shortcut id and its label, so pinning a
                // second remote with the same name reuses that id.
                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(this, SaveRemoteActivity.saveRemoteModel.getRemote_name())
                                .setIntent(shortcutIntent)
                                .setIcon(Icon.createWithResource(this, drawableResourceId))
                                .setShortLabel(SaveRemoteActivity.saveRemoteModel.getRemote_name())
                                .build();
                // The toast appears as soon as the request is sent, before the launcher or the
                // user has accepted the pin.
                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen");
                Toast.makeText(this, "Shortcut create successfully", Toast.LENGTH_SHORT).show();
            } else {
                // Launchers that don't support pinning get only a console line, and the user sees
                // no message.
                System.out.println("failed_to_add");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the transmitter only once, when the activity is destroyed. It is started again on
        // every resume.
        if (infraRed != null) {
            infraRed.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (infraRed != null) {
            // Starts the transmitter every time the activity comes to the front. The null check
            // covers the restart branch of onCreate, where no transmitter is built.
            infraRed.start();
        }
        // The class's simple name is passed to Share.loadFBAds along with the activity.
        Share.loadFBAds(this, RemotePROJActivity.class.getSimpleName());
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
