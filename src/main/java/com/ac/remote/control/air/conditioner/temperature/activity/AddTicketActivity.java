/*
 * Collects a support request about a remote model through a form, checks the fields in a fixed
 * order, and posts them together with a device token to the server's addTicket endpoint on a
 * background task, then shows the server's reply in a dialog. onCreate wires the views, the
 * subject picker, the digits-only mobile filter and the submit handler. The submit checks must all
 * pass before a sendData task runs, and that task reads the form in onPreExecute on the UI thread.
 * A billing processor drives an optional remove-ads purchase: a completed purchase saves a
 * preference flag and hides the remove-ad layout, which onResume also hides when Share reports
 * that ads are not needed.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.common.NetworkManager;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.common.SharedPrefs;
import com.ac.remote.control.air.conditioner.temperature.extra.Webservice;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the billing handler so that the BillingProcessor created in onCreate reports back
 * here. Only onProductPurchased does any work; the other three callbacks have empty bodies.
 */
public class AddTicketActivity extends BaseActivity implements BillingProcessor.IBillingHandler {

    EditText nameInput, modelInput, descriptionInput, brandInput, countryInput, emailInput, mobileInput;
    TextView subjectView;
    LinearLayout submitButton, removeAdLayout;
    ImageView removeAdIcon;
    Activity activity;
    Animation shakeAnimation;
    /**
     * Set from the "show_in_app" intent extra in onCreate and false when that extra is absent. The
     * remove-ad icon can appear only when this is true.
     */
    boolean showInAppPurchase = false;
    /**
     * Set to true by connectivityReceiver when a connectivity broadcast finds no connected
     * network. It is null until the first such broadcast and is never set back to false in this
     * class.
     */
    Boolean isOffline;
    BillingProcessor billPr;
    ProgressDialog progressDialog;

    /**
     * Both are empty until onCreate reads them from string resources. adsProductKey is the product
     * id passed to the purchase call.
     */
    String adsProductKey = "", licenseKey = "";

    /**
     * Choices for the subject picker. Row i of this array matches the text that the picker
     * listener sets for which == i, and selectedSubjectIndex indexes into it.
     */
    String names[] = {"TV Remote", "Set-Top Box Remote","AC Remote", "Camera Remote", "Projector Remote", "AV Receiver Remote", "DVD Remote"};

    public AddTicketActivity() {
        Boolean showInAppPurchase = true;
    }

    private static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
    private void loadInterstialAd(){
    }
    /**
     * -1 means no subject has been picked yet, so no row is checked when the picker first opens.
     * After a pick it holds that row, and the picker reopens with that row checked.
     */
    int selectedSubjectIndex = -1;

    /**
     * Asks the user to confirm before the store purchase flow starts. When no billing processor
     * exists, it only closes a showing progress dialog and shows a generic error. The purchase
     * result arrives later through onActivityResult and onProductPurchased, not through this
     * method.
     */
    private void purchaseItem() {
        if (billPr != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.app_name).setMessage(getString(R.string.remove_ad_msg))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            progressDialog = ProgressDialog.show(AddTicketActivity.this, "Please wait", "", true);
                            billPr.purchase(AddTicketActivity.this, adsProductKey, "");
                            progressDialog.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }).setCancelable(false);
            AlertDialog alert = builder.create();
            alert.show();

        } else {
            Log.d("TAG", "onClick: billPr == null");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Share.showAlert(AddTicketActivity.this, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }

    /**
     * Hides only the remove-ad layout. It is called after a purchase and from onResume when ads
     * are not needed.
     */
    private void removeAds() {
        removeAdLayout.setVisibility(View.GONE);

    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Log.d("onProductPurchased", "Purchased");
        SharedPrefs.savePref(AddTicketActivity.this, "is_ads_removed", true);
        removeAds();
        Share.showAlert(AddTicketActivity.this, getString(R.string.app_name), getString(R.string.remove_ads_msg));
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    /**
     * Sends one ticket. onPreExecute copies the form into params on the UI thread, doInBackground
     * posts them off the main thread, and onPostExecute shows the reply. An AsyncTask instance can
     * run only once, so the submit handler creates a new one for each send.
     */
    private class sendData extends AsyncTask<Void, Void, Void> {
        String name = "", email = "", brand = "", modelName = "",
                description = "", phoneNumber = "", country = "", subject = "";
        HashMap<String, String> params = new HashMap<>();
        /**
         * Stays empty when the request throws. In that case onPostExecute skips every result
         * dialog.
         */
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the fields are read. onPostExecute hides it whatever the outcome.
            ShowProgressDialog(AddTicketActivity.this, "Please Wait...");
            name = nameInput.getText().toString();
            brand = brandInput.getText().toString();
            modelName = modelInput.getText().toString();
            description = descriptionInput.getText().toString();
            email = emailInput.getText().toString();
            phoneNumber = mobileInput.getText().toString();
            country = countryInput.getText().toString();
            subject = subjectView.getText().toString();
            params.put("name", name);
            params.put("brand", brand);
            params.put("model_name", modelName);
            params.put("description", description);
            // The server expects fixed keys: the phone number goes under co_no and the picked
            // subject text goes under type.
            params.put("co_no", phoneNumber);
            params.put("email", email);
            params.put("country", country);
            params.put("type", subject);
            // Adds the device's Firebase instance token, the value of SplashActivity's static text
            // field and a fixed app name to the form values.
            params.put("piece", FirebaseInstanceId.getInstance().getToken());
            params.put("lock", SplashActivity.text);
            params.put("app_name", "TV Remote Control");


        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The URL is the server_url string resource with addTicket appended directly,
                // without any separator added.
                response = Webservice.Send_data(params, getString(R.string.server_url) + "addTicket");
            } catch (Exception e) {
                e.printStackTrace();
                NetworkManager.isInternetConnectedDailog(AddTicketActivity.this);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hideProgressDialog();
            // An empty response means the request failed or returned nothing. In that case the
            // only visible effect is the progress dialog closing.
            if (!response.equalsIgnoreCase("")) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A ResponseCode of "0" shows ResponseMessage and leaves the form open. Any
                    // other code shows the data field, and tapping OK finishes the activity.
                    if (jsonObject.getString("ResponseCode").equalsIgnoreCase("0")) {

                        AlertDialog alertDialog = new AlertDialog.Builder(AddTicketActivity.this).create();
                        alertDialog.setCancelable(false);
                        alertDialog.setTitle("Remote Control");
                        alertDialog.setMessage(jsonObject.getString("ResponseMessage"));
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();

                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(AddTicketActivity.this).create();
                        alertDialog.setTitle("Remote Control");
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage(jsonObject.getString("data"));
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    NetworkManager.isInternetConnectedDailog(AddTicketActivity.this);
                }
            }


        }
    }

    /**
     * Closes the soft keyboard for the focused view. When nothing has focus, getCurrentFocus
     * returns null and the empty catch absorbs the resulting exception.
     */
    public void hidekeyboad() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }
    /**
     * Registered in onCreate and unregistered in onDestroy. It only ever marks the screen as
     * offline and never back online.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isOnline(AddTicketActivity.this)) {
                isOffline = true;
            }
        }
    };

    /**
     * Returns true only when an active network exists and reports that it is connected. A null
     * active network counts as offline.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
    /**
     * Passes the activity result to the billing processor so that the purchase started in
     * purchaseItem can reach onProductPurchased.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (billPr != null) {
            if (!billPr.handleActivityResult(requestCode, resultCode, data))
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * Rejects a whole insertion when any inserted character is not a digit. Example: pasting "12a"
     * returns "" and nothing is inserted, while "123" returns the source unchanged. A deletion has
     * start == end and returns null, which keeps the edit as it is.
     */
    InputFilter digitsOnlyFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (start < end) {
                for (int i = start; i < end; i++) {
                    if (!Character.isDigit(source.charAt(i))) return "";
                }
                return source;
            }

            else {
                return null;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The billing processor is created on every launch, before the key check below, so billPr
        // is non-null from this point on even when the app restarts.
        billPr = new BillingProcessor(this, licenseKey, this);
        billPr.initialize();
        adsProductKey = getString(R.string.ads_product_key);
        licenseKey = getString(R.string.licenseKey);
        // When Share reports a null key, the app restarts. No layout is set and none of the views
        // below are looked up.
        if (Share.isKeyNUll()) {
            Share.RestartApp(AddTicketActivity.this);
        } else {
            setContentView(R.layout.activity_add_ticket);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Paired with the unregister call in onDestroy.
            this.registerReceiver(connectivityReceiver, filter);

            activity = this;
            nameInput = findViewById(R.id.id_name);
            brandInput = findViewById(R.id.id_brand_name);
            modelInput = findViewById(R.id.id_model_name);
            descriptionInput = findViewById(R.id.id_discription);
            countryInput = findViewById(R.id.id_country_name);
            emailInput = findViewById(R.id.id_email);

            subjectView = findViewById(R.id.id_subject);

            mobileInput = findViewById(R.id.id_mobile);
            removeAdLayout = findViewById(R.id.ll_remove_ad);

            removeAdIcon = findViewById(R.id.iv_remove_ad);
            removeAdIcon = findViewById(R.id.iv_remove_ad);
            if (getIntent().getExtras() != null) {
                showInAppPurchase = getIntent().getExtras().getBoolean("show_in_app", false);
            }
            Log.d("TAG", "onCreate: show_in_app_purchase >>> " + showInAppPurchase);
            // The remove-ad icon shows only when the caller asked for it and Share still says ads
            // are needed. Every other case hides both the icon and its layout.
            if (showInAppPurchase) {
                if(Share.isNeedToAdShow(getApplicationContext())) {
                    removeAdLayout.setVisibility(View.VISIBLE);
                    removeAdIcon.setVisibility(View.VISIBLE);
                    shakeAnimation = AnimationUtils.loadAnimation(this,
                            R.anim.shake_anim);
                    // A repeat count of 0 plays the shake animation once for each onCreate.
                    shakeAnimation.setRepeatCount(0);
                    removeAdIcon.startAnimation(shakeAnimation);
                    removeAdIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            purchaseItem();
                        }
                    });
                } else {
                    removeAdIcon.setVisibility(View.GONE);
                    removeAdLayout.setVisibility(View.GONE);
                }
            } else {
                removeAdLayout.setVisibility(View.GONE);
                removeAdIcon.setVisibility(View.GONE);
            }
            submitButton = findViewById(R.id.submit_ticket);

            final ImageView back = findViewById(R.id.id_back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            subjectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hidekeyboad();
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddTicketActivity.this);
                    builder.setTitle("Select Subject:");
                    // which is the tapped row. Each branch stores that index, sets the matching
                    // entry of names as the subject text, and closes the dialog. Example: tapping
                    // row 2 stores 2 and shows "AC Remote".
                    builder.setSingleChoiceItems(names, selectedSubjectIndex, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                selectedSubjectIndex = 0;
                                subjectView.setText("TV Remote");
                                dialog.dismiss();
                            } else if (which == 1) {
                                selectedSubjectIndex = 1;
                                subjectView.setText("Set-Top Box Remote");
                                dialog.dismiss();
                            } else if (which == 2) {
                                selectedSubjectIndex = 2;
                                subjectView.setText("AC Remote");
                                dialog.dismiss();
                            } else if (which == 3) {
                                selectedSubjectIndex = 3;
                                subjectView.setText("Camera Remote");
                                dialog.dismiss();
                            }  else if (which == 4) {
                                selectedSubjectIndex = 4;
                                subjectView.setText("Projector Remote");
                                dialog.dismiss();
                            } else if (which == 5) {
                                selectedSubjectIndex = 5;
                                subjectView.setText("AV Receiver Remote");
                                dialog.dismiss();
                            } else if (which == 6) {
                                selectedSubjectIndex = 6;
                                subjectView.setText("DVD Remote");
                                dialog.dismiss();
                            }

                        }
                    });
                    builder.create().show();
                }
            });


            // The number keyboard limits what the user types, and the digits filter also blocks
            // pasted non-digits.
            mobileInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            mobileInput.setFilters(new InputFilter[] { digitsOnlyFilter });


            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hidekeyboad();
                    // Nothing is checked or sent unless the network helper returns true.
                    if (NetworkManager.isInternetConnectedDailog(AddTicketActivity.this)){
                        // The checks stop at the first failure, in this order: name, country,
                        // subject, brand, model, description, empty email, email format, mobile.
                        // Only the failing field gets an error or a toast. Example: with both
                        // country and brand empty, only the country error shows.
                        if (nameInput.getText().toString().trim().length() == 0) {
                            nameInput.setError("Please enter name");

                        } else if (countryInput.getText().toString().trim().length() == 0) {
                            countryInput.setError("Please enter country name");

                        } else if (subjectView.getText().toString().trim().length() == 0) {
                            Toast.makeText(AddTicketActivity.this, "Please select subject", Toast.LENGTH_SHORT).show();
                        } else if (brandInput.getText().toString().trim().length() == 0) {
                            Toast.makeText(AddTicketActivity.this, "Please enter brand name", Toast.LENGTH_SHORT).show();
                            brandInput.setError("Please enter brand name");

                        } else if (modelInput.getText().toString().trim().length() == 0) {
                            modelInput.setError("Please enter model name");

                        } else if (descriptionInput.getText().toString().trim().length() == 0) {
                            descriptionInput.setError("Please enter description");

                        } else if (emailInput.getText().toString().trim().length() == 0) {
                            emailInput.setError("Please enter email");

                        } else if (!isValidEmail(emailInput.getText().toString())) {
                            emailInput.setError("Please enter proper email");

                        } else if (mobileInput.getText().length() == 0) {
                            // Unlike the other fields, mobile is not trimmed. The digits filter
                            // already keeps spaces out of it.
                            mobileInput.setError("Please enter mobile number");                       } else if (nameInput.getText().toString().trim().length() > 0 &&
                                emailInput.getText().toString().trim().length() > 0 &&
                                countryInput.getText().toString().trim().length() > 0 &&
                                subjectView.getText().toString().trim().length() > 0 &&
                                brandInput.getText().toString().trim().length() > 0 &&
                                modelInput.getText().toString().trim().length() > 0 &&
                                descriptionInput.getText().toString().trim().length() > 0 &&
                                emailInput.getText().toString().trim().length() > 0) {
                            new sendData().execute();
                        } else {
                            Toast.makeText(activity, "Enter valid data", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // connectivityReceiver is assigned once at its declaration and never set to null, so this
        // block runs on every destroy.
        if (this.connectivityReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            this.registerReceiver(connectivityReceiver, filter);
            // Removes the receiver so it no longer gets connectivity broadcasts once the activity
            // is gone.
            this.unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. It loads Facebook ads when
        // Share says ads are needed and otherwise hides the remove-ad layout.
        if(Share.isNeedToAdShow(getApplicationContext()))
        {
            Share.loadFBAds(this,AddTicketActivity.class.getSimpleName());
        }
        else
        {
            removeAds();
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
}
