/*
 * Steps the user through the stored remote code sets for one brand and device type, sends each
 * set's power code through the phone's infrared emitter, and asks whether the device reacted.
 * onCreate reads the brand name and device type from the launching intent, checks for an IR
 * emitter, and wires all listeners. A touch on the test area loads entry currentRemoteIndex - 1 of
 * Share.remote_json into remoteJson, sends its power code through one of three senders chosen by
 * device type and JSON keys, and opens a yes/no panel while busy blocks other input. Yes opens
 * RemotePairedActivity with the tested index. No hides the panel and wraps back to the first
 * remote after the last one. The arrows move the index, and a TextWatcher on the test label keeps
 * their enabled state in step.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.common.NativeAdvanceHelper;
import com.ac.remote.control.air.conditioner.temperature.common.OnSingleClickListener;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.facebook.ads.AdView;
import com.github.timnew.androidinfrared.IrCommand;
import com.obd.infrared.InfraRed;
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RemoteMatchActivity extends AppCompatActivity {

    /**
     * Zero-based index of the remote last sent by the test area. Yes passes it as the "index"
     * extra, and No compares it with remoteCount - 1 to decide whether to wrap.
     */
    int selectedIndex;
    ImageView giftImageOne;
    ImageView giftImageTwo;
    /**
     * One-based number of the remote shown and tested next. It stays between 1 and remoteCount
     * through the arrows, the test touch and the wrap in No.
     */
    int currentRemoteIndex = 1;
    /**
     * True while the yes/no panel is up. The test touch and both arrows return early while it is
     * set, and Yes or No clear it.
     */
    boolean busy = false;
    TextView powerText;
    /**
     * Holds the last command built by sendIRCodeHex. Only its frequency and pattern are used,
     * within the same call.
     */
    IrCommand irCommand;
    TextView testButton;
    ImageView remoteIcon;
    Vibrator vibrator;
    TextView headerText;
    ImageView leftArrow;
    ImageView rightArrow;
    Animation slideUpAnimation;
    Animation slideDownAnimation;
    LinearLayout dialogLayout;
    LinearLayout testPowerLayout;
    TextView dialogText;
    TextView dialogYesButton;
    TextView dialogNoButton;
    /**
     * Total number of remote code sets, copied from Share.remote_size once in onCreate. Every
     * label's "/NN" part and the arrow limits use it.
     */
    int remoteCount;
    private AdView fb_adView;
    private com.google.android.gms.ads.AdView mAdView;
    private InfraRed infraRed;
    /**
     * Code object of the remote being tested. The power key is read from it, and sendIRCodeHex
     * reads its "type" and "freq" keys, so it must be loaded for the same remote before any send.
     */
    JSONObject remoteJson;
    Activity activity;
    /**
     * Static handle to the live instance. It is set in onCreate after the permission check and
     * cleared in onDestroy.
     */
    public static RemoteMatchActivity newRemoteMatchActivity;
    /**
     * Reads remoteJson from entry entryIndex of Share.remote_json and the object under key
     * String.valueOf(keyIndex) inside it. If either lookup throws, remoteJson keeps whatever it held
     * before, and the next send uses that value.
     */
    private void loadCurrentRemoteStorage(int entryIndex,int keyIndex) {
        try {
            // Callers pass the same value twice. For example, testing remote 3 loads array entry 2
            // and its key "2".
            remoteJson = Share.remote_json.getJSONObject(entryIndex).getJSONObject(String.valueOf(keyIndex));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Built from the detected transmitter type, so the cycle patterns from sendIRCode and
     * sendIRCodeHex are converted to what that transmitter expects.
     */
    PatternAdapter patternAdapter;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;
        remoteCount = Share.remote_size;
        // When Share.StoragePermission returns false or Share.isKeyNUll returns true, the app is
        // restarted and onCreate returns before any layout, view or listener is set up.
        if (!Share.StoragePermission(this) || (Share.isKeyNUll())) {
            Share.RestartApp(this);
            return;
        }
        setContentView(R.layout.activity_remote_match);
        infraRed = new InfraRed(getApplication());
        newRemoteMatchActivity = this;
        // Preloads entry 0 so remoteJson holds a code object before the first touch. The touch
        // handler reloads it for the remote actually tested.
        loadCurrentRemoteStorage(0, 0);
        // The detected transmitter type is used twice: once to create the transmitter and once
        // below for patternAdapter. Both must agree.
        TransmitterType transmitterType = infraRed.detect();
        infraRed.createTransmitter(transmitterType);
        headerText = findViewById(R.id.id_header);
        // The "remote_name" extra supplies the brand shown in the header, the labels, the dialog
        // text and the extras passed on by Yes.
        headerText.setText(getIntent().getStringExtra("remote_name")+" Remote");
        Boolean hasIrEmitter = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        // From KitKat on, the warning appears only when the consumer IR feature is missing. On
        // older releases it always appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!(hasIrEmitter)) {

                // Showing the dialog does not block. The rest of onCreate still runs, and the
                // activity closes only when OK is pressed.
                AlertDialog mAlertDialog = new AlertDialog.Builder(RemoteMatchActivity.this).create();
                mAlertDialog.setTitle("Device Not Supported");
                mAlertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                mAlertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                mAlertDialog.show();
            }
        } else {

            // Below KitKat the same warning is shown unconditionally, so the screen closes once OK
            // is pressed.
            AlertDialog mAlertDialog = new AlertDialog.Builder(RemoteMatchActivity.this).create();
            mAlertDialog.setTitle("Device Not Supported");
            mAlertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
            mAlertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            mAlertDialog.show();
        }
        FrameLayout ad_view_container = findViewById(R.id.fl_adplaceholder);
        NativeAdvanceHelper.loadAdBannerSizeNative(activity, ad_view_container);
        // Must be created after the transmitter type is known. Both send paths that use
        // PatternConverter go through it.
        patternAdapter = new PatternAdapter(transmitterType);
        testButton = findViewById(R.id.testbutton);
        powerText = findViewById(R.id.txt_power);
        dialogText = findViewById(R.id.txt_dialog);
        remoteIcon = findViewById(R.id.id_remote_icon);
        ImageView backArrow = findViewById(R.id.id_back);
        testPowerLayout = findViewById(R.id.id_test_power);
        dialogYesButton = findViewById(R.id.layout_dailog_yes);
        dialogNoButton = findViewById(R.id.layout_dailog_no);
        dialogLayout = findViewById(R.id.layout_dailog);
        dialogLayout.setVisibility(View.GONE);
        slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.app_bottom_up);
        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.app_bottom_down);
        leftArrow = findViewById(R.id.id_leftArrow);
        rightArrow = findViewById(R.id.id_rightArrow);
        // Used for a 100 ms buzz on each test touch as feedback that a code was sent.
        vibrator = (Vibrator) getSystemService(RemoteMatchActivity.VIBRATOR_SERVICE);
        ImageView back = findViewById(R.id.id_back);
        TextView textView = findViewById(R.id.id_remote_icon_lable);

        // giftClicked goes into the ad loader, and the listener updates it from
        // Share.performGiftClick on each click. The loader's return value is kept in
        // mLoadedAdType.
        mLoadedAdType =  Share.loadGiftAd(activity, giftClicked, giftImageOne, giftImageTwo, new Share.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String adType) {
                giftClicked = Share.performGiftClick(adType);
            }
        });


        textView.setText(getIntent().getStringExtra("remote_name") + " " + getIntent().getStringExtra("type"));
        // Remains 0 when the type matches none of the listed names, so the icon keeps its layout
        // default.
        int iconId=0;
        if(getIntent().getStringExtra("type").equalsIgnoreCase("tv")){
            iconId = getResources().getIdentifier("icon_tv", "drawable", getApplicationContext().getPackageName());
        }else if(getIntent().getStringExtra("type").equalsIgnoreCase("Set-top Box")) {
            iconId = getResources().getIdentifier("ic_stb", "drawable", getApplicationContext().getPackageName());
        } else if(getIntent().getStringExtra("type").equalsIgnoreCase("ac")){
           iconId = getResources().getIdentifier("icon_ac", "drawable", getApplicationContext().getPackageName());
       }else if(getIntent().getStringExtra("type").equalsIgnoreCase("camera")){
           iconId = getResources().getIdentifier("icon_camera", "drawable", getApplicationContext().getPackageName());
       }else if(getIntent().getStringExtra("type").equalsIgnoreCase("A/V Reciever")){
            iconId = getResources().getIdentifier("ic_avreceiver", "drawable", getApplicationContext().getPackageName());
        }else if (getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {
            iconId = getResources().getIdentifier("icon_projector", "drawable", getApplicationContext().getPackageName());
        }else if (getIntent().getStringExtra("type").equalsIgnoreCase("DVD Player")) {
            iconId = getResources().getIdentifier("ic_dvd", "drawable", getApplicationContext().getPackageName());
        }
        // getIdentifier returns 0 when the drawable is not found, and this check skips
        // setImageResource in that case.
        if(iconId!=0) {
            remoteIcon.setImageResource(iconId);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Pads the total to two digits. A count of 7 shows as "07", and 12 shows as "12".
        String testNumber = (remoteCount > 9 ? "" : "0") + remoteCount;
        // Current numbers of 9 or less get a leading 0. Remote 3 of 12 reads "Remote 03" and
        // "(03/12)".
        if (currentRemoteIndex > 9) {
            powerText.setText(getIntent().getStringExtra("remote_name") + " Remote " + currentRemoteIndex);
            testButton.setText("Test " + getIntent().getStringExtra("type") + " Remote (" + currentRemoteIndex + "/" + testNumber + ")");
        } else {
            powerText.setText(getIntent().getStringExtra("remote_name") +  " Remote 0" + currentRemoteIndex);
            testButton.setText("Test " + getIntent().getStringExtra("type") + " Remote (0" + currentRemoteIndex + "/" + testNumber + ")");
        }


        // Handles the test area with a touch listener rather than a click listener, so a code is
        // sent as soon as the finger goes down. Returning true consumes every event.
        testPowerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // While the yes/no panel is showing, touches are swallowed so no second code is
                // sent before the user answers.
                if (busy) {
                    return true;
                }
                // Only ACTION_DOWN acts. Move and up events fall through to return true with no
                // effect.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Labels are refreshed with the number about to be tested, so the dialog
                        // text built from powerText names this remote and not the next one.
                        String totalText = (remoteCount > 9 ? "" : "0") + remoteCount;
                        if (currentRemoteIndex > 9) {
                            powerText.setText(getIntent().getStringExtra("remote_name") + " Remote " + currentRemoteIndex);
                            testButton.setText("Test " + getIntent().getStringExtra("type") + " Remote (" + currentRemoteIndex + "/" + totalText + ")");
                        } else {
                            powerText.setText(getIntent().getStringExtra("remote_name") + " Remote 0" + currentRemoteIndex);
                            testButton.setText("Test " + getIntent().getStringExtra("type") + " Remote (0" + currentRemoteIndex + "/" + totalText + ")");
                        }

                        vibrator.vibrate(100);
                        // On the last remote the index is not advanced, so No can detect the end
                        // through selectedIndex and wrap to 1.
                        if (currentRemoteIndex == remoteCount) {
                            busy = true;

                            dialogText.setText(powerText.getText().toString()+ " is working for your " + getIntent().getStringExtra("type") + " ?");

                            dialogLayout.startAnimation(slideUpAnimation);
                            dialogLayout.setVisibility(View.VISIBLE);
                            // Loads the remote for the shown number, one-based to zero-based.
                            // Remote 5 loads entry 4, key "4".
                            loadCurrentRemoteStorage(currentRemoteIndex-1,currentRemoteIndex-1);
                            selectedIndex = currentRemoteIndex - 1;

                            try {
                                // For AC, the code is read from the "Power Off" key. Other device
                                // types use "power".
                                if(getIntent().getStringExtra("type").equalsIgnoreCase("AC")){
                                    Log.d("remotecontrol","------if---AC-----0-");
                                    // A "raw" key marks codes already given as plain durations,
                                    // which go out at the fixed 40000 Hz. Otherwise the string is
                                    // parsed as "frequency,cycles..." or Pronto.
                                    if(remoteJson.has("raw")){
                                        sendIRCoderaw(remoteJson.getString("Power Off"));
                                        Log.d("remotecontrol","------if---AC--if---1-");

                                    }else{
                                        sendIRCode(remoteJson.getString("Power Off"));
                                        Log.d("remotecontrol","------if---AC--else---2-");
                                    }
                                }else {

                                    Log.d("remotecontrol","------else---tv-----0-");
                                    // Any "type" value other than tvraw, such as rc5 or rc6, sends
                                    // "power" as an integer command through sendIRCodeHex, which
                                    // switches on the same "type" value.
                                    if(remoteJson.has("type") && !remoteJson.getString("type").equalsIgnoreCase("tvraw")){
                                        Log.d("remotecontrol","------else---tv--if---1-");
                                        sendIRCodeHex(remoteJson.getInt("power"));
                                    }else if(remoteJson.has("type") && remoteJson.getString("type").equalsIgnoreCase("tvraw")){
                                        Log.d("remotecontrol","------else---tv--else--if--2-");
                                        sendIRCoderaw(remoteJson.getString("power"));

                                    }else if(remoteJson.has("type") && remoteJson.getString("type").equalsIgnoreCase("tvhex")){
                                        Log.d("remotecontrol","------else---tv--else--if--3-");
                                        sendIRCodeHex(remoteJson.getInt("power"));

                                    }else{
                                        Log.d("remotecontrol","------else---tv--else---4-");
                                        // Reached when the object has no "type" key. "power" is
                                        // then parsed as a frequency followed by cycle counts, or
                                        // as Pronto.
                                        sendIRCode(remoteJson.getString("power"));

                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            // Same load and send as the last-remote branch above, followed by the
                            // index increment.
                            loadCurrentRemoteStorage(currentRemoteIndex-1,currentRemoteIndex-1);
                            selectedIndex = currentRemoteIndex - 1;
                            try {
                                if(getIntent().getStringExtra("type").equalsIgnoreCase("AC")){
                                    Log.d("remotecontrol","---0---if---AC-----0-");
                                    if(remoteJson.has("raw")){
                                        // Raw AC code at the fixed 40000 Hz.
                                        sendIRCoderaw(remoteJson.getString("Power Off"));
                                        Log.d("remotecontrol","---0---if---AC--if---1-");
                                    }else{
                                        sendIRCode(remoteJson.getString("Power Off"));
                                        Log.d("remotecontrol","--0----if---AC--else---2-");
                                    }
                                }else {
                                    Log.d("remotecontrol","->>--0---else---tv-----0-");
                                    if(remoteJson.has("type") && !remoteJson.getString("type").equalsIgnoreCase("tvraw")){
                                        Log.d("remotecontrol","->>-0----else---tv--if---1-");
                                        // Integer command encoded as RC5, RC6 or NEC by
                                        // sendIRCodeHex.
                                        sendIRCodeHex(remoteJson.getInt("power"));
                                    }else if(remoteJson.has("type") && remoteJson.getString("type").equalsIgnoreCase("tvraw")){
                                        Log.d("remotecontrol","->>-0----else---tv--else--if--2-");
                                        sendIRCoderaw(remoteJson.getString("power"));
                                    }else if(remoteJson.has("type") && remoteJson.getString("type").equalsIgnoreCase("tvhex")){
                                        Log.d("remotecontrol","->>--0---else---tv--else--if--2-");
                                        sendIRCodeHex(remoteJson.getInt("power"));
                                    }else{
                                        Log.d("remotecontrol","->>--0---else---AC--else---2-");
                                        sendIRCode(remoteJson.getString("power"));

                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // Advances only after sending. Testing remote 3 of 12 sends entry 2
                            // and sets the index to 4, which No then shows and Yes undoes.
                            currentRemoteIndex++;
                        }
                        // Sets busy before the panel becomes visible, so the touch guard and the
                        // arrows stay inactive until Yes or No.
                        busy = true;

                        // powerText still holds the tested number from before the increment, so
                        // the question names the remote that was just sent.
                        dialogText.setText(powerText.getText().toString()+ " is working for your " + getIntent().getStringExtra("type") + " ?");

                        dialogLayout.startAnimation(slideUpAnimation);
                        dialogLayout.setVisibility(View.VISIBLE);
                        break;
                }
                return true;
            }
        });


        // With no remotes, or only one, the right arrow starts dimmed. Its click handler also
        // refuses to move past remoteCount.
        if (currentRemoteIndex == remoteCount || remoteCount == 0) {
            rightArrow.setClickable(false);
            rightArrow.setAlpha(.5f);
        } else {
            rightArrow.setClickable(true);
            rightArrow.setAlpha(1);
        }
        // Confirms that the tested remote works. The device-type-specific name goes in the
        // "devicename" extra together with the zero-based selectedIndex.
        dialogYesButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Stays null when the type matches none of the listed names, in which case the
                // early return below runs.
                Intent intent=null;
               if(getIntent().getStringExtra("type").equalsIgnoreCase("ac")){
                    intent = new Intent(RemoteMatchActivity.this, RemotePairedActivity.class);
                    intent.putExtra("index", selectedIndex);
                   intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name")+" AC");

                }else if(getIntent().getStringExtra("type").equalsIgnoreCase("A/V Reciever")){
                    intent = new Intent(RemoteMatchActivity.this, RemotePairedActivity.class);
                   intent.putExtra("index", selectedIndex);
                   intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                   intent.putExtra("devicename", getIntent().getStringExtra("remote_name")+" AV Receiver");

                }else if(getIntent().getStringExtra("type").equalsIgnoreCase("Camera")){
                    intent = new Intent(RemoteMatchActivity.this, RemotePairedActivity.class);
                   intent.putExtra("index", selectedIndex);
                   intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                   intent.putExtra("devicename", getIntent().getStringExtra("remote_name")+" Camera");
                }else if(getIntent().getStringExtra("type").equalsIgnoreCase("DVD Player")){
                    intent = new Intent(RemoteMatchActivity.this, RemotePairedActivity.class);
                   intent.putExtra("index", selectedIndex);
                   intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                   intent.putExtra("devicename", getIntent().getStringExtra("remote_name")+" DVD");
                }else if(getIntent().getStringExtra("type").equalsIgnoreCase("Set-top Box")){
                    intent = new Intent(RemoteMatchActivity.this, RemotePairedActivity.class);
                   intent.putExtra("index", selectedIndex);
                   intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                   intent.putExtra("devicename", getIntent().getStringExtra("remote_name")+" Set-Top-Box");
                }else if(getIntent().getStringExtra("type").equalsIgnoreCase("Projector")){
                    intent = new Intent(RemoteMatchActivity.this, RemotePairedActivity.class);
                    intent.putExtra("index", selectedIndex);
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name") +" Projector");
                    intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                }else if(getIntent().getStringExtra("type").equalsIgnoreCase("tv")){
                    intent = new Intent(RemoteMatchActivity.this, RemotePairedActivity.class);
                    intent.putExtra("index", selectedIndex);
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " TV");
                    intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                }else{
                    // For an unlisted type, nothing opens and the panel stays up with busy still
                    // true.
                    return;
                }
                // The "type" extra is forwarded unchanged, whichever branch built the intent.
                intent.putExtra("type", getIntent().getStringExtra("type"));
                startActivity(intent);
                dialogLayout.startAnimation(slideDownAnimation);
                dialogLayout.setVisibility(View.GONE);
                busy = false;
                // Moves the shown number back to the remote that was confirmed. After testing
                // remote 3, the index had become 4 and now returns to 3.
                currentRemoteIndex = selectedIndex + 1;
            }
        });


        // Rejects the tested remote. The labels move to the already-advanced index, and the panel
        // closes.
        dialogNoButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Relabels with currentRemoteIndex, which the touch handler already advanced
                // unless the last remote was tested.
                String zeroPad =remoteCount>9?"":"0";
                String totalText = zeroPad +remoteCount;
                if (currentRemoteIndex > 9) {
                    powerText.setText(getIntent().getStringExtra("remote_name") +" Remote " + currentRemoteIndex);
                    testButton.setText("Test " + getIntent().getStringExtra("type") +" Remote (" + currentRemoteIndex + "/" + totalText + ")");
                } else {
                    powerText.setText(getIntent().getStringExtra("remote_name")+" Remote 0" + currentRemoteIndex);
                    testButton.setText("Test " + getIntent().getStringExtra("type")+" Remote (0" + currentRemoteIndex + "/" + totalText + ")");
                }

                dialogLayout.startAnimation(slideDownAnimation);
                dialogLayout.setVisibility(View.GONE);
                busy = false;
                // Wraps when the rejected remote was the last one. With 8 remotes, selectedIndex 7
                // resets the number to 1 and shows a toast about device placement.
                if(selectedIndex==remoteCount-1){
                    Toast.makeText(RemoteMatchActivity.this,"Set device proper to sensor",Toast.LENGTH_SHORT).show();
                    currentRemoteIndex = 1;
                    String totalTextAfterWrap = (remoteCount > 9 ? "" : "0") + remoteCount;
                    if (currentRemoteIndex > 9) {
                        powerText.setText(getIntent().getStringExtra("remote_name")+" Remote " + currentRemoteIndex);
                        testButton.setText("Test " + getIntent().getStringExtra("type")+" Remote (" + currentRemoteIndex + "/" + totalTextAfterWrap + ")");
                    } else {
                        powerText.setText(getIntent().getStringExtra("remote_name")+" Remote 0" + currentRemoteIndex);
                        testButton.setText("Test " + getIntent().getStringExtra("type")+" Remote (0" + currentRemoteIndex + "/" + totalTextAfterWrap + ")");
                    }
                }

            }

        });

        // Steps back one remote without sending anything. It is ignored while the panel is up and
        // never goes below 1.
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (busy) {
                    return;
                }
                if (currentRemoteIndex!= 1) {
                    currentRemoteIndex = currentRemoteIndex - 1;
                    // Relabeling testButton triggers the TextWatcher below, which updates both
                    // arrows for the new index.
                    String totalText = (remoteCount > 9 ? "" : "0") + remoteCount;
                    if (currentRemoteIndex > 9) {
                        powerText.setText(getIntent().getStringExtra("remote_name")+" Remote " + currentRemoteIndex);
                        testButton.setText("Test " + getIntent().getStringExtra("type")+" Remote (" + currentRemoteIndex + "/" + totalText +")");
                    } else {
                        powerText.setText(getIntent().getStringExtra("remote_name")+" Remote 0" + currentRemoteIndex);
                        testButton.setText("Test " + getIntent().getStringExtra("type")+" Remote (0" + currentRemoteIndex + "/" + totalText + ")");
                    }
                }
            }

        });
        // Must come after setOnClickListener, because attaching a click listener makes a view
        // clickable again. The arrow starts disabled because the index starts at 1.
        leftArrow.setClickable(false);
        leftArrow.setAlpha(.5f);

        // Steps forward one remote without sending anything. It is ignored while the panel is up
        // and never goes past remoteCount.
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (busy) {
                    return;
                }
                Log.e("remotename","onClick: "+ getIntent().getStringExtra("remote_name"));
                // At the last remote the click does nothing. For example, with 5 remotes the index
                // stops at 5.
                if (currentRemoteIndex != remoteCount) {
                    currentRemoteIndex = currentRemoteIndex + 1;
                    String totalText = (remoteCount > 9 ? "" : "0") + remoteCount;
                    if (currentRemoteIndex > 9) {
                        powerText.setText(getIntent().getStringExtra("remote_name")+" Remote " + currentRemoteIndex);
                        testButton.setText("Test " + getIntent().getStringExtra("type")+" Remote (" + currentRemoteIndex + "/" + totalText + ")");
                    } else {
                        powerText.setText(getIntent().getStringExtra("remote_name")+" Remote 0" + currentRemoteIndex);
                        testButton.setText("Test " + getIntent().getStringExtra("type")+" Remote (0" + currentRemoteIndex + "/" + totalText + ")");
                    }
                }
            }
        });
        // Every index change ends in a testButton.setText call, so this watcher keeps the arrow
        // state in step with currentRemoteIndex.
        testButton.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The left arrow is dimmed and unclickable on the first remote.
                if (currentRemoteIndex == 1) {
                    leftArrow.setClickable(false);
                    leftArrow.setAlpha(.5f);
                } else {
                    leftArrow.setClickable(true);
                    leftArrow.setAlpha(1);
                }
                // The right arrow is dimmed and unclickable on the last remote. With a count of 1,
                // both arrows end up disabled.
                if (currentRemoteIndex == remoteCount ) {
                    rightArrow.setClickable(false);
                    rightArrow.setAlpha(.5f);
                } else {
                    rightArrow.setClickable(true);
                    rightArrow.setAlpha(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
   }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only when it still points here, so a newer instance that has
        // already replaced it keeps its reference.
        if (newRemoteMatchActivity == this) {
            newRemoteMatchActivity = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
     * Sends a code string of the form "frequency,count,count,...", or a Pronto string converted
     * into that form. Counts are treated as carrier cycles and converted by patternAdapter. Any
     * parse or transmit error is caught and only printed.
     */
    public void sendIRCode(String irData) {
        try {
            // Pronto hex codes are converted to a comma separated "frequency,pattern..." string first
            String[] irDataList = (irData.startsWith("0000 ") ? Share.convertProntoHexStringToIntString(irData) : irData).split(",");
            // Skips element 0, which is the frequency. The remaining elements form the on/off
            // pattern.
            List<String> lst = new ArrayList<String>();
            for (int i=0;i<irDataList.length;i++) {
                if(i!=0) {
                    lst.add(irDataList[i]);
                }
            }


            // Example: "38000,342,171,21,21" gives frequency 38000 and pattern [342,171,21,21]. A
            // non-numeric field throws and nothing is sent.
            int frequency = Integer.parseInt(irDataList[0]);
            String[] finalArray=lst.toArray(new String[lst.size()]);
            int[] pattern = new int[finalArray.length];
            for (int j = 0; j < finalArray.length; j++) {
                pattern[j] = Integer.parseInt(finalArray[j]);
            }
            // PatternType.Cycles tells the converter that the pattern values are counts of carrier
            // cycles at this frequency, not durations.
            PatternConverter converter = new PatternConverter(PatternType.Cycles, frequency, pattern);
            // The adapter was built for the detected transmitter type and converts the pattern
            // into the form that transmitter needs.
            TransmitInfo transmitInfo = patternAdapter.createTransmitInfo(converter);
            infraRed.transmit(transmitInfo);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Encodes an integer command using the protocol named by remoteJson's "type" key: rc5, rc6, or
     * NEC for any other value. The resulting cycle pattern is sent like sendIRCode's. Errors are
     * caught and printed.
     */
    public void sendIRCodeHex(int irDataHex) {
        try {
            TransmitInfo transmitInfo = null;
            // Reads "type" from remoteJson at send time, so remoteJson must already hold the
            // remote that supplied irDataHex.
            if(remoteJson.getString("type").equalsIgnoreCase("rc5")){
                // The value under "freq" is passed as the first builder argument for RC5 and RC6.
                irCommand = IrCommand.RC5.buildRC5(remoteJson.getInt("freq"), irDataHex);
                PatternConverter converter = new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern);
                transmitInfo = patternAdapter.createTransmitInfo(converter);
                infraRed.transmit(transmitInfo);
            }else if(remoteJson.getString("type").equalsIgnoreCase("rc6")){
                irCommand = IrCommand.RC6.buildRC6(remoteJson.getInt("freq"), irDataHex);
                PatternConverter converter = new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern);
                transmitInfo = patternAdapter.createTransmitInfo(converter);
                infraRed.transmit(transmitInfo);
            }else{
                // Any type other than rc5 or rc6 is built as NEC, with 32 as the first argument.
                irCommand = IrCommand.NEC.buildNEC(32, irDataHex);
                PatternConverter converter = new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern);
                transmitInfo = patternAdapter.createTransmitInfo(converter);
                infraRed.transmit(transmitInfo);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Fixed carrier frequency used only by sendIRCoderaw, since raw code strings carry no
     * frequency.
     */
    private int frequency = 40000;
    /**
     * Sends a comma-separated list in which every element is part of the pattern. No frequency is
     * read from the string, and the adapter is bypassed, so the values reach the transmitter
     * unchanged.
     */
    public void sendIRCoderaw(String irData)
    {
        try
        {
            // Spaces are stripped before splitting, so "9000, 4500, 560" parses the same as
            // "9000,4500,560" and gives [9000,4500,560] at 40000 Hz.
            irData = irData.replace(" ","");
            String[] cmdArray = irData.split(",");
            int pattern[] = new int[cmdArray.length];
            for(int i = 0; i < cmdArray.length; i++)
            {
                pattern[i] = Integer.parseInt(cmdArray[i]);
            }

            // Built directly rather than through patternAdapter, so no cycle-to-duration
            // conversion is applied.
            TransmitInfo transmitInfo = new TransmitInfo(frequency, pattern);
            infraRed.transmit(transmitInfo);

        }
        catch (Exception ex) {
            // Any parse or transmit failure leaves the code unsent and is printed, then logged
            // with its message.
            ex.printStackTrace();
            Log.d("Exception",ex.getMessage());
        }

    }

    Handler updateUIHandler = new Handler();
    /**
     * Starts true and is passed to Share.loadGiftAd. After each gift click it is replaced by the
     * result of Share.performGiftClick.
     */
    Boolean giftClicked = true;

    /**
     * Receives the string that Share.loadGiftAd returns in onCreate.
     */
    private String mLoadedAdType = "";

}
