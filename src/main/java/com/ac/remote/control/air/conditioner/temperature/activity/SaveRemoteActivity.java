/*
 * Shows the user's saved remotes fetched from a server, lets the user open one, mark one as the
 * default, delete one or all of them, and offers a purchase that hides the ad views. onCreate
 * checks its preconditions, binds the views and wires the listeners. get_data then fetches the
 * list over Retrofit into remoteList, and setAdapert rebuilds the adapter and switches between the
 * empty and non-empty layouts. The inner adapter holds the same remoteList instance, so removals
 * in remove_help change the list the activity reads. The default remote is kept in SharedPrefs
 * under "appname" as remote name followed by remote id, and several places compare against it
 * ignoring case.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.common.MainApiClient;
import com.ac.remote.control.air.conditioner.temperature.common.NativeAdvanceHelper;
import com.ac.remote.control.air.conditioner.temperature.common.OnSingleClickListener;
import com.ac.remote.control.air.conditioner.temperature.common.Preference;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.common.SharedPrefs;
import com.ac.remote.control.air.conditioner.temperature.common.TinyDB;
import com.ac.remote.control.air.conditioner.temperature.interfaces.MainApiInterface;
import com.ac.remote.control.air.conditioner.temperature.interfaces.OnItemClick;
import com.ac.remote.control.air.conditioner.temperature.model.FavDataResponse;
import com.ac.remote.control.air.conditioner.temperature.model.SaveRemoteModel;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.bumptech.glide.Glide;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.util.ArrayList;

import me.drakeet.materialdialog.MaterialDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the billing handler so the BillingProcessor created in onCreate reports purchase
 * results back through the four callbacks below.
 */
public class SaveRemoteActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    /**
     * Container for the native ad row; removeAds hides it, and onResume hides it when more than
     * three remotes are loaded.
     */
    LinearLayout nativeAdLayout;

    /**
     * Declared native, so its body runs in native code; a row tap passes the saved remote's
     * filename to it and parses the returned string as a JSON object.
     */
    public native String gethelp(String str);

    /**
     * Set in onCreate only after the layout is inflated; the network callbacks use it as the
     * context for dialogs and toasts.
     */
    Activity hostActivity;
    LinearLayout addRemoteLayout;
    LinearLayout yesRemoteLayout;
    LinearLayout noRemoteLayout;
    ImageView deleteImage;
    ImageView addRemoteImage;
    RecyclerView remoteListView;
    MyRecyclerAdapter adapter;
    LinearLayout removeAdLayout;
    ImageView removeAdImage;
    AlertDialog alertDialog;
    Animation shakeAnimation;
    ProgressDialog loadingDialog;
    FrameLayout adPlaceholder;
    ProgressDialog purchaseDialog;
    BillingProcessor billingProcessor;
    /**
     * Static, so it outlives this activity instance; it holds the remote last tapped or last
     * offered as the new default, and the dialog's Yes handler reads it after the user confirms.
     */
    public static SaveRemoteModel saveRemoteModel;
    /**
     * Backing list for every adapter this activity creates, passed by reference; get_data clears
     * and refills it, and delete_all clears it.
     */
    ArrayList<SaveRemoteModel> remoteList = new ArrayList<>();
    /**
     * Filled from resources in onCreate and passed to the purchase call as the product to buy.
     */
    String adProductKey = "";
    String licenseKey = "";

    /**
     * Nothing is checked here; purchaseItem only tests that the processor is non-null before
     * starting a purchase.
     */
    @Override
    public void onBillingInitialized() {
    }

    /**
     * Runs when a purchase completes: it closes any wait dialog, stores "is_ads_removed" as true,
     * hides the ad views and shows a confirmation alert.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        if (purchaseDialog != null && purchaseDialog.isShowing())
            purchaseDialog.dismiss();

        Log.d("onProductPurchased", "Purchased");
        SharedPrefs.savePref(this, "is_ads_removed", true);
        removeAds();
        Share.showAlert(this, getString(R.string.app_name), getString(R.string.remove_ads_msg));
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Billing errors get no handling here, so the user sees no message from this callback.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    /**
     * The billing processor is offered the result so it can finish a purchase flow started from
     * purchaseItem.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (billingProcessor != null && !billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Refetches the list each time the screen comes to the front, so a remote added in
     * MainActivity shows up when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // If ads are no longer needed, for example after a purchase made elsewhere, the ad views
        // are hidden before the list loads.
        if (!Share.isNeedToAdShow(getApplicationContext())) {
            removeAds();
        }
        get_data();
        // get_data only enqueues the request, so this size is from the previous fetch, not the one
        // just started; with four remotes already loaded, the native ad row is hidden at once.
        if (remoteList.size() > 3) {
            nativeAdLayout.setVisibility(View.GONE);
        }
        Log.d("saveremotesize", "-------save----" + remoteList.size());

    }

    /**
     * Billing is set up first. The permission and key checks can then restart the app before
     * setContentView runs, and in that case no view field is assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The processor reports to this activity through the IBillingHandler callbacks; initialize
        // starts its connection to the billing service.
        billingProcessor = new BillingProcessor(this, licenseKey, this);
        billingProcessor.initialize();
        adProductKey = getString(R.string.ads_product_key);
        licenseKey = getString(R.string.licenseKey);

        // Without storage permission the app is restarted and this screen never binds its views.
        if (!Share.StoragePermission(this)) {
            Share.RestartApp(SaveRemoteActivity.this);
        } else {
            if (Share.isKeyNUll()) {
                Share.RestartApp(SaveRemoteActivity.this);
            } else {
                setContentView(R.layout.activity_save_remote);
                hostActivity = SaveRemoteActivity.this;
                new TinyDB(this);

                Share.isNeedToAdShow(getApplicationContext());

                addRemoteLayout = findViewById(R.id.layout_add_remote);
                deleteImage = findViewById(R.id.del);
                adPlaceholder = findViewById(R.id.fl_adplaceholder);
                remoteListView = findViewById(R.id.listSavedRemote);
                removeAdLayout = findViewById(R.id.ll_remove_ad);
                removeAdImage = findViewById(R.id.iv_remove_ad);
                yesRemoteLayout = findViewById(R.id.yes_remote);
                noRemoteLayout = findViewById(R.id.no_remote);
                addRemoteImage = findViewById(R.id.id_addremote);
                nativeAdLayout = findViewById(R.id.ln_native);


                removeAdImage = findViewById(R.id.iv_remove_ad);
                // The remove-ad icon shakes once on creation, and only while ads are still meant
                // to be shown.
                if (Share.isNeedToAdShow(getApplicationContext())) {
                    shakeAnimation = AnimationUtils.loadAnimation(SaveRemoteActivity.this, R.anim.shake_anim);
                    shakeAnimation.setRepeatCount(0); // 0 means never repeat, -1 means repeat indefinitely
                    removeAdImage.startAnimation(shakeAnimation);
                }

                // Tapping the remove-ad icon opens the purchase confirmation.
                removeAdImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        purchaseItem();
                    }
                });

                // This icon only calls onBackPressed, which finishes the screen and returns to the
                // previous one.
                addRemoteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

                // Opens MainActivity with "show_in_app" set to false; onResume refetches the list
                // when the user comes back.
                addRemoteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SaveRemoteActivity.this, MainActivity.class).putExtra("show_in_app", false);
                        startActivity(intent);
                    }
                });
                // The layout manager must be set before an adapter is attached, so rows lay out as
                // a vertical list.
                remoteListView.setLayoutManager(new LinearLayoutManager(this));
                // First fetch. onResume runs right after onCreate and fetches again, and get_data
                // dismisses any loading dialog still showing before it opens a new one.
                get_data();
                deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Confirms a delete of every saved remote. On Yes the server request
                        // starts and the default-remote prefs are cleared at once, without waiting
                        // for the server's answer.
                        final AlertDialog.Builder alertdialogbuilderD = new AlertDialog.Builder(SaveRemoteActivity.this);
                        alertdialogbuilderD.setTitle("Delete");
                        alertdialogbuilderD.setMessage("Are you sure want to delete all remotes ?");
                        alertdialogbuilderD.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete_all();
                                Preference.setRemoteName("");
                                // Keys "0" and "appname" hold the default remote's position and
                                // match key; clearing "appname" means no row's checkbox is ticked
                                // on the next bind.
                                SharedPrefs.save(getApplicationContext(), "0", "");
                                SharedPrefs.save(getApplicationContext(), "0", "");
                                SharedPrefs.save(getApplicationContext(), "appname", "");
                            }
                        });
                        alertdialogbuilderD.setNegativeButton("No", null);
                        alertdialogbuilderD.show();

                    }
                });
            }
        }
    }

    /**
     * Loads the saved remotes from the server into remoteList and rebuilds the list UI. On failure
     * it offers a Retry dialog that calls this method again, with no limit on retries.
     */
    private void get_data() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // The dialog is indeterminate and cannot be cancelled, so it blocks input until a callback
        // dismisses it.
        loadingDialog = ProgressDialog.show(hostActivity, "", getString(R.string.loading), true, false);
        MainApiInterface apiInterface = new MainApiClient().getClient().create(MainApiInterface.class);
        // The request carries the messaging token, SplashActivity.text and the device's
        // ANDROID_ID.
        Call<FavDataResponse> call = apiInterface.get_help_fav_data(FirebaseInstanceId.getInstance().getToken(), SplashActivity.text, Settings.Secure.getString(hostActivity.getContentResolver(), Settings.Secure.ANDROID_ID));
        call.enqueue(new Callback<FavDataResponse>() {
            @Override
            public void onResponse(Call<FavDataResponse> call, Response<FavDataResponse> response) {
                if (loadingDialog != null || loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // Reading the body can throw, for example when the body or its data list is null;
                // the catch logs the error and dismisses the loading dialog.
                try {
                    if (response.isSuccessful()) {
                        // The server's response code is a string, and only "1" counts as success;
                        // any other code shows the server's message in a toast.
                        if (response.body().getResponseCode().equalsIgnoreCase("1")) {
                            // The list is cleared only on success, so a failed or rejected refresh
                            // keeps the remotes already shown.
                            remoteList.clear();

                            for (int i = 0; i < response.body().getData().size(); i++) {
                                SaveRemoteModel saveRemoteModel = new SaveRemoteModel();
                                // Server fields are mapped as follows: id and remoteId become
                                // strings, parent_name becomes the category, categoryName fills
                                // both company name and main name, and remote_data becomes the
                                // filename.
                                saveRemoteModel.setId(String.valueOf(response.body().getData().get(i).getId()));
                                saveRemoteModel.setCatagory_name((response.body().getData().get(i).getParent_name()));
                                saveRemoteModel.setCompany_name(response.body().getData().get(i).getCategoryName());
                                saveRemoteModel.setImage_name(response.body().getData().get(i).getImageUrl());
                                saveRemoteModel.setIndex(response.body().getData().get(i).getPosition());
                                saveRemoteModel.setRemote_id(String.valueOf(response.body().getData().get(i).getRemoteId()));
                                saveRemoteModel.setMain_name(response.body().getData().get(i).getCategoryName());
                                saveRemoteModel.setFilename(response.body().getData().get(i).getRemote_data());
                                saveRemoteModel.setRemote_name(response.body().getData().get(i).getRemote_name());
                                remoteList.add(saveRemoteModel);

                            }
                            // The adapter is rebuilt from the refilled list, and the empty or
                            // non-empty layout is chosen from its size.
                            setAdapert();

                            // With at least one remote the ad placeholder is hidden; with none, a
                            // native ad is loaded into it.
                            if (remoteList.size() > 0) {
                                adPlaceholder.setVisibility(View.GONE);
                            } else
                                NativeAdvanceHelper.loadAd(hostActivity, findViewById(R.id.fl_adplaceholder));

                        } else {
                            Log.d("calling", "onResponse: dsdasdasdasd");
                            Toast.makeText(hostActivity, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(hostActivity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("EXCEPTION", "onResponse: " + e.getLocalizedMessage());
                    loadingDialog.dismiss();
                }
            }


            @Override
            public void onFailure(Call<FavDataResponse> call, Throwable t) {

                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();

                if (remoteList.size() > 0) {
                    adPlaceholder.setVisibility(View.GONE);
                } else
                    NativeAdvanceHelper.loadAd(hostActivity, findViewById(R.id.fl_adplaceholder));
                // A Retry dialog left from an earlier failure is closed so repeated failures do
                // not stack dialogs; the field is then reused for the new one.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
                Log.d("FAILURE", "onFailure: " + t.getMessage());
                Log.d("FAILURE", "onFailure: " + t.getStackTrace());

                // The failure is classified by a case-sensitive substring match on the exception's
                // toString. For example, "java.net.SocketTimeoutException: connect timed out" gets
                // the timeout dialog, while an unknown-host error gets the connection dialog.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    Log.d("ALERTDIALOG", "onFailure: " + (alertDialog != null && alertDialog.isShowing()));
                    alertDialog = new AlertDialog.Builder(hostActivity).create();
                    alertDialog.setTitle(getString(R.string.time_out));
                    alertDialog.setMessage(getString(R.string.connect_time_out));
                    alertDialog.setCancelable(false);
                    // The dialog cannot be cancelled, so Retry is its only way out, and Retry runs
                    // get_data again.
                    alertDialog.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            get_data();
                        }
                    });
                    alertDialog.show();
                } else {
                    // This null check guards only the non-timeout branch.
                    if (hostActivity == null) return;

                    alertDialog = new AlertDialog.Builder(hostActivity).create();
                    alertDialog.setTitle(getString(R.string.internet_connection));
                    alertDialog.setMessage(getString(R.string.slow_connect));
                    alertDialog.setCancelable(false);
                    alertDialog.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            get_data();
                        }
                    });
                    alertDialog.show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Asks the user to confirm, then starts the purchase flow for adProductKey with an empty
     * developer payload. The purchase result arrives later in onProductPurchased or
     * onBillingError.
     */
    private void purchaseItem() {
        if (billingProcessor != null) {
            final android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            alertDialog.setTitle(R.string.app_name)
                    .setMessage(getString(R.string.remove_ad_msg))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // A wait dialog is shown around the purchase call and dismissed as
                            // soon as purchase returns; onProductPurchased dismisses it again if
                            // it is still showing.
                            purchaseDialog = ProgressDialog.show(SaveRemoteActivity.this, "Please wait", "", true);

                            billingProcessor.purchase(SaveRemoteActivity.this, adProductKey, "");
                            purchaseDialog.dismiss();

                        }
                    })
                    .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();

                            if (purchaseDialog != null && purchaseDialog.isShowing()) {
                                purchaseDialog.dismiss();
                            }
                        }
                    })
                    .setCancelable(false);
            alertDialog.create().show();
        } else {
            // With no billing processor, the user only gets a generic error alert.
            Log.d("TAG", "onClick: billPr == null");
            if (purchaseDialog != null && purchaseDialog.isShowing())
                purchaseDialog.dismiss();
            Share.showAlert(this, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }

    /**
     * Hides the remove-ad row and the native ad container. It needs the views bound in onCreate.
     */
    private void removeAds() {
        removeAdLayout.setVisibility(View.GONE);
        findViewById(R.id.ln_native).setVisibility(View.GONE);

    }

    /**
     * Chooses the visible layout from remoteList's size, then builds a new adapter over the same
     * list with two listeners and attaches it. A non-empty list shows the list and the delete icon
     * and hides the remove-ad views. An empty list shows the empty-state layout, hides delete, and
     * shows the remove-ad views only while ads are needed.
     */
    private void setAdapert() {

        if (remoteList.size() != 0) {
            if (yesRemoteLayout != null) {
                yesRemoteLayout.setVisibility(View.VISIBLE);
            }
            if (noRemoteLayout != null) {
                noRemoteLayout.setVisibility(View.GONE);
            }
            if (deleteImage != null) {
                deleteImage.setVisibility(View.VISIBLE);
            }
            if (removeAdLayout != null) {
                removeAdLayout.setVisibility(View.GONE);
            }
            if (removeAdImage != null) {
                removeAdImage.setVisibility(View.GONE);
            }
        } else {
            if (Share.isNeedToAdShow(getApplicationContext())) {
                removeAdLayout.setVisibility(View.VISIBLE);
                removeAdImage.setVisibility(View.VISIBLE);
                if (deleteImage != null) {
                    deleteImage.setVisibility(View.GONE);
                }
                Log.d("TAG", "setAdapert: 1 >>>>>>>>>>>>>>");

            } else {
                removeAdLayout.setVisibility(View.GONE);
                removeAdImage.setVisibility(View.GONE);
                if (deleteImage != null) {
                    deleteImage.setVisibility(View.GONE);
                }
                Log.d("TAG", "setAdapert: 2 >>>>>>>>>>>>>>");

            }
            if (yesRemoteLayout != null) {
                yesRemoteLayout.setVisibility(View.GONE);
            }

            if (noRemoteLayout != null) {
                noRemoteLayout.setVisibility(View.VISIBLE);
            }

        }

        // A new adapter is made on every call; because it holds remoteList itself, later changes
        // to the list show up after a notify or a re-attach.
        adapter = new MyRecyclerAdapter(SaveRemoteActivity.this, remoteList);

        // Checkbox handler: if the row is the current default, it asks whether to remove the
        // default; otherwise it asks whether to make this row the default.
        adapter.setOnItemClickItemmodelListener(new OnItemClickItemmodel() {


            @Override
            public void onItemClick(View view, final int position) {


                Log.d("tvremoteremoteid", "------if----id-" + remoteList.get(position).getRemote_id());
                Log.d("tvremoteremoteid", "------if----name-" + remoteList.get(position).getCatagory_name());
                Log.d("tvremoteremoteid", "------if----index-" + remoteList.get(position).getIndex());

                final MaterialDialog dialog;
                // A row is the default when the stored "appname" equals its remote name followed
                // by its remote id, ignoring case; name "Sony" with id "12" matches a stored
                // "sony12".
                if (SharedPrefs.getString(getApplicationContext(), "appname").equalsIgnoreCase(remoteList.get(position).getRemote_name() + remoteList.get(position).getRemote_id())) {
                    Log.d("tvremote", "------if-----");
                    dialog = new MaterialDialog(SaveRemoteActivity.this);
                    dialog.setTitle("Remove Default Remote");
                    dialog.setMessage("Are you sure want to Remove this default Remote?");
                    // On No, the rows are redrawn so the toggled checkbox is set again from the
                    // stored default.
                    dialog.setNegativeButton("No", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            adapter.notifyDataSetChanged();

                        }
                    });
                    dialog.setPositiveButton("Yes", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Re-attaching the adapter rebinds every row on the next layout pass,
                            // after the prefs below are written, so the old default's checkbox
                            // comes back unticked.
                            remoteListView.setAdapter(adapter);
                            dialog.dismiss();
                            SharedPrefs.save(getApplicationContext(), "0", "");
                            SharedPrefs.save(getApplicationContext(), "0", "");
                            SharedPrefs.save(getApplicationContext(), "appname", "");
                            Preference.setRemoteName("");


                        }
                    });

                } else {
                    Log.d("tvremote", "------else-----");
                    // Stored before the dialog opens because the Yes handler reads the model from
                    // this static field, not from the list.
                    saveRemoteModel = remoteList.get(position);


                    dialog = new MaterialDialog(SaveRemoteActivity.this);
                    dialog.setTitle("Set Default Remote");
                    dialog.setMessage("Are you sure want to this remote is default?");
                    dialog.setNegativeButton("No", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adapter.notifyDataSetChanged();
                            dialog.dismiss();

                        }
                    });
                    dialog.setPositiveButton("Yes", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Key "0" stores the row position as text, for example "2" for the
                            // third row, while "appname" stores the name-plus-id key that rows
                            // compare against.
                            SharedPrefs.save(getApplicationContext(), "0", String.valueOf(position));
                            SharedPrefs.save(getApplicationContext(), "0", String.valueOf(position));
                            SharedPrefs.save(getApplicationContext(), "appname", remoteList.get(position).getRemote_name() + remoteList.get(position).getRemote_id());
                            Log.d("TAG", "onClick: " + remoteList.get(position).getCompany_name());
                            // Re-attaching forces every row to rebind, so only the new default
                            // ends up ticked once the prefs above are in place.
                            remoteListView.setAdapter(adapter);

                            dialog.dismiss();

                            // The category name picks the "select_model" value, compared ignoring
                            // case. For an unknown category the handler returns here, after "0"
                            // and "appname" are already saved, so none of the Preference fields
                            // are updated.
                            if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("ac")) {
                                SharedPrefs.save(getApplicationContext(), "select_model", "acremotesplashACT");
                            } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("tv")) {
                                SharedPrefs.save(getApplicationContext(), "select_model", "tvremotesplashACT");
                            } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("Projector")) {
                                SharedPrefs.save(getApplicationContext(), "select_model", "projremotesplashACT");
                            } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("Set-top Box")) {
                                SharedPrefs.save(getApplicationContext(), "select_model", "stbremotesplashACT");
                            } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("DVD Player")) {
                                SharedPrefs.save(getApplicationContext(), "select_model", "dvdremotesplashACT");
                            } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("Camera")) {
                                SharedPrefs.save(getApplicationContext(), "select_model", "cameraremotesplashACT");
                            } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("A/V Reciever")) {
                                SharedPrefs.save(getApplicationContext(), "select_model", "avremotesplashACT");
                            } else {
                                return;
                            }
                            // Both branches set the same Preference fields from the chosen model
                            // and differ only in the order of the last two setters; company name
                            // is set twice with the same value.
                            if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("tv")) {
                                Preference.setINDEX(String.valueOf(saveRemoteModel.getIndex()));
                                Preference.setRemoteId(saveRemoteModel.getRemote_id());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setMainName(saveRemoteModel.getMain_name());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setFILENAME(saveRemoteModel.getFilename());

                                Preference.setRemoteNameForDeafult(saveRemoteModel.getRemote_name());
                                Preference.setRemoteName(saveRemoteModel.getCatagory_name());

                                Log.d("tvremote", "teabreak-------1" + saveRemoteModel.getIndex());
                                Log.d("tvremote", "teabreak-------1" + saveRemoteModel.getRemote_id());
                                Log.d("tvremote", "teabreak-------1" + saveRemoteModel.getCompany_name());
                                Log.d("tvremote", "teabreak-------1" + saveRemoteModel.getMain_name());
                                Log.d("tvremote", "teabreak-------1" + saveRemoteModel.getCompany_name());
                                Log.d("tvremote", "teabreak-------1" + saveRemoteModel.getFilename());
                            } else {
                                Preference.setINDEX(String.valueOf(saveRemoteModel.getIndex()));
                                Preference.setRemoteId(saveRemoteModel.getRemote_id());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setMainName(saveRemoteModel.getMain_name());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setFILENAME(saveRemoteModel.getFilename());
                                Preference.setRemoteName(saveRemoteModel.getCatagory_name());
                                Preference.setRemoteNameForDeafult(saveRemoteModel.getRemote_name());
                            }

                        }
                    });
                }

                // Shows whichever dialog was built above.
                dialog.show();


            }
        });

        // Row tap handler: it parses the remote's data, picks the activity and asset folder that
        // match the category, and navigates through Share.
        adapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                Share.SHORTCUT_FLAG = true;
                saveRemoteModel = remoteList.get(position);
                try {
                    // The native gethelp result must be a JSON object string; if parsing fails,
                    // the exception is logged and Share.currentremote keeps its previous value.
                    Share.currentremote = new JSONObject(gethelp(saveRemoteModel.getFilename()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("CURRENT REMOTE", "onItemClick: " + Share.currentremote);

                Intent intent;

                // Each category, compared ignoring case, sets "select_model" and the app-open name
                // and builds an intent with the matching "folder" extra. An unrecognised category
                // returns without navigating, after Share.SHORTCUT_FLAG and Share.currentremote
                // are already set.
                if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("ac")) {
                    SharedPrefs.save(getApplicationContext(), "select_model", "acremotesplashACT");
                    Preference.setRemoteNameAppopen("acremotesplashACT");
                    intent = new Intent(SaveRemoteActivity.this, RemoteACActivity.class);
                    intent.putExtra("index", saveRemoteModel.getIndex());
                    intent.putExtra("remote", saveRemoteModel.getRemote_id());
                    intent.putExtra("remote_name", saveRemoteModel.getRemote_name());
                    intent.putExtra("main", saveRemoteModel.getCompany_name());
                    // The AC branch also sets "Company" and "main" here; the shared puts below
                    // write the same keys with the same values.
                    intent.putExtra("Company", saveRemoteModel.getMain_name());
                    intent.putExtra("folder", "font/");
                    intent.putExtra("isMain", "1");

                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("tv")) {
                    SharedPrefs.save(getApplicationContext(), "select_model", "tvremotesplashACT");
                    Preference.setRemoteNameAppopen("tvremotesplashACT");
                    intent = new Intent(SaveRemoteActivity.this, RemoteTVActivity.class);
                    intent.putExtra("index", saveRemoteModel.getIndex());
                    intent.putExtra("remote", saveRemoteModel.getRemote_id());
                    intent.putExtra("remote_name", saveRemoteModel.getRemote_name());
                    intent.putExtra("folder", "objects/");
                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("Projector")) {
                    SharedPrefs.save(getApplicationContext(), "select_model", "projremotesplashACT");
                    Preference.setRemoteNameAppopen("projremotesplashACT");
                    intent = new Intent(SaveRemoteActivity.this, RemotePROJActivity.class);
                    intent.putExtra("index", saveRemoteModel.getIndex());
                    intent.putExtra("remote", saveRemoteModel.getRemote_id());
                    intent.putExtra("remote_name", saveRemoteModel.getRemote_name());
                    intent.putExtra("folder", "proj/");
                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("Set-top Box")) {
                    SharedPrefs.save(getApplicationContext(), "select_model", "stbremotesplashACT");
                    Preference.setRemoteNameAppopen("stbremotesplashACT");
                    intent = new Intent(SaveRemoteActivity.this, RemoteSTBActivity.class);
                    intent.putExtra("index", saveRemoteModel.getIndex());
                    intent.putExtra("remote", saveRemoteModel.getRemote_id());
                    intent.putExtra("remote_name", saveRemoteModel.getRemote_name());
                    intent.putExtra("folder", "sngmp/");
                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("DVD Player")) {
                    SharedPrefs.save(getApplicationContext(), "select_model", "dvdremotesplashACT");
                    Preference.setRemoteNameAppopen("dvdremotesplashACT");
                    intent = new Intent(SaveRemoteActivity.this, RemoteDVDActivity.class);
                    intent.putExtra("index", saveRemoteModel.getIndex());
                    intent.putExtra("remote", saveRemoteModel.getRemote_id());
                    intent.putExtra("remote_name", saveRemoteModel.getRemote_name());
                    intent.putExtra("folder", "cust/");
                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("Camera")) {
                    SharedPrefs.save(getApplicationContext(), "select_model", "cameraremotesplashACT");
                    Preference.setRemoteNameAppopen("cameraremotesplashACT");
                    intent = new Intent(SaveRemoteActivity.this, RemoteCAMERActivity.class);
                    intent.putExtra("index", saveRemoteModel.getIndex());
                    intent.putExtra("remote", saveRemoteModel.getRemote_id());
                    intent.putExtra("remote_name", saveRemoteModel.getRemote_name());
                    intent.putExtra("folder", "controls/");
                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("A/V Reciever")) {
                    SharedPrefs.save(getApplicationContext(), "select_model", "avremotesplashACT");
                    Preference.setRemoteNameAppopen("avremotesplashACT");
                    intent = new Intent(SaveRemoteActivity.this, RemoteAVActivity.class);
                    intent.putExtra("index", saveRemoteModel.getIndex());
                    intent.putExtra("remote", saveRemoteModel.getRemote_id());
                    intent.putExtra("remote_name", saveRemoteModel.getRemote_name());
                    intent.putExtra("folder", "ani/");
                } else return;

                // Extras common to every category; "file" carries the raw filename, not the parsed
                // JSON.
                intent.putExtra("Company", saveRemoteModel.getMain_name());
                intent.putExtra("isMain", "1");
                intent.putExtra("main", saveRemoteModel.getCompany_name());
                intent.putExtra("file", saveRemoteModel.getFilename());
                intent.putExtra("filespace", "notshortcut");
                // Navigation is handed to Share.loadFBInterstitial with the built intent and this
                // class's simple name, rather than started directly.
                Share.loadFBInterstitial(hostActivity, intent, false, getClass().getSimpleName());
            }
        });

        // The adapter is attached after both listeners are set, so the first bind finds them
        // non-null.
        if (remoteListView != null) {
            remoteListView.setAdapter(adapter);
        }
    }

    /**
     * Background task that deletes the files in the "Favourites" folder of internal storage and
     * then refreshes the list layouts on the main thread.
     */
    public class deleteAllRemote extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SaveRemoteActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            // The folder sits under the app's private files directory, so no storage permission is
            // needed to delete from it.
            String favouritesFolderPath = cw.getFilesDir().getAbsolutePath() + "/Favourites/";
            File file = new File(favouritesFolderPath);
            // Creating the folder when it is missing lets listFiles return an empty array instead
            // of null.
            if (!file.exists())
                file.mkdir();
            File[] files = file.listFiles();
            // Only direct entries are deleted; File.delete returns false for a subfolder that
            // still has contents, and the result is not checked.
            for (int i = 0; i < files.length; i++) {
                File myFile = files[i];
                myFile.delete();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // setAdapert already sets the layouts from remoteList; the block below sets them again
            // from the same unchanged list.
            setAdapert();

            if (remoteList.size() != 0) {
                yesRemoteLayout.setVisibility(View.VISIBLE);
                deleteImage.setVisibility(View.VISIBLE);
                noRemoteLayout.setVisibility(View.GONE);
                if (removeAdLayout != null) {
                    removeAdLayout.setVisibility(View.GONE);
                }
                if (removeAdImage != null) {
                    removeAdImage.setVisibility(View.GONE);
                }
            } else {
                if (Share.isNeedToAdShow(getApplicationContext())) {
                    removeAdLayout.setVisibility(View.VISIBLE);
                    removeAdImage.setVisibility(View.VISIBLE);
                    if (deleteImage != null) {
                        deleteImage.setVisibility(View.GONE);
                    }
                } else {
                    removeAdLayout.setVisibility(View.GONE);
                    removeAdImage.setVisibility(View.GONE);
                    deleteImage.setVisibility(View.GONE);

                }

                yesRemoteLayout.setVisibility(View.GONE);
                noRemoteLayout.setVisibility(View.VISIBLE);
            }
            Toast.makeText(SaveRemoteActivity.this, "All Remote Deleted Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server to remove every saved remote. On success it clears remoteList and switches
     * to the empty layout; on failure it offers a Retry dialog that resends the whole request.
     */
    public void delete_all() {
        loadingDialog = ProgressDialog.show(hostActivity, "", getString(R.string.loading), true, false);
        loadingDialog.show();
        MainApiInterface apiInterface = new MainApiClient().getClient().create(MainApiInterface.class);
        // Sends the token, SplashActivity.text and the device's ANDROID_ID, with fixed numeric and
        // empty-string arguments for this call.
        Call<FavDataResponse> call = apiInterface.get_help_to_fav_data(FirebaseInstanceId.getInstance().getToken(), SplashActivity.text, 0,
                android.provider.Settings.Secure.getString(hostActivity.getContentResolver(), Settings.Secure.ANDROID_ID),
                0, 1, "", "");
        call.enqueue(new Callback<FavDataResponse>() {
            @Override
            public void onResponse(Call<FavDataResponse> call, Response<FavDataResponse> response) {
                if (loadingDialog != null || loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if (response.isSuccessful()) {
                    if (response.body().getResponseCode().equalsIgnoreCase("1")) {
                        // The old adapter is notified of the cleared list before setAdapert
                        // replaces it with a new one.
                        remoteList.clear();
                        adapter.notifyDataSetChanged();
                        setAdapert();

                        if (remoteList.size() > 0) {
                            adPlaceholder.setVisibility(View.GONE);
                        } else
                            NativeAdvanceHelper.loadAd(hostActivity, findViewById(R.id.fl_adplaceholder));


                        if (remoteList.size() != 0) {
                            yesRemoteLayout.setVisibility(View.VISIBLE);
                            deleteImage.setVisibility(View.VISIBLE);
                            noRemoteLayout.setVisibility(View.GONE);
                            if (removeAdLayout != null) {
                                removeAdLayout.setVisibility(View.GONE);
                            }
                            if (removeAdImage != null) {
                                removeAdImage.setVisibility(View.GONE);
                            }
                        } else {
                            // With the list just cleared, the remove-ad views come back only while
                            // ads are still needed, and the delete icon is hidden.
                            if (Share.isNeedToAdShow(getApplicationContext())) {
                                removeAdLayout.setVisibility(View.VISIBLE);
                                removeAdImage.setVisibility(View.VISIBLE);
                                if (deleteImage != null) {
                                    deleteImage.setVisibility(View.GONE);
                                }
                            } else {
                                removeAdLayout.setVisibility(View.GONE);
                                removeAdImage.setVisibility(View.GONE);
                                deleteImage.setVisibility(View.GONE);
                            }

                            yesRemoteLayout.setVisibility(View.GONE);
                            noRemoteLayout.setVisibility(View.VISIBLE);
                        }

                        // The toast is shown only after the server returns response code "1".
                        Toast.makeText(SaveRemoteActivity.this, "All Remote Deleted Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(hostActivity, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(hostActivity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FavDataResponse> call, Throwable t) {

                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();

                Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
                Log.d("FAILURE", "onFailure: " + t.getMessage());
                Log.d("FAILURE", "onFailure: " + t.getStackTrace());

                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    // Unlike get_data, the failure dialog here is kept in a local variable, not in
                    // the alertDialog field.
                    AlertDialog failureDialog = new AlertDialog.Builder(hostActivity).create();
                    failureDialog.setTitle(getString(R.string.time_out));
                    failureDialog.setMessage(getString(R.string.connect_time_out));
                    failureDialog.setCancelable(false);
                    failureDialog.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            delete_all();
                        }
                    });
                    failureDialog.show();

                } else {
                    if (hostActivity == null) return;

                    AlertDialog failureDialog = new AlertDialog.Builder(hostActivity).create();
                    failureDialog.setTitle(getString(R.string.internet_connection));
                    failureDialog.setMessage(getString(R.string.slow_connect));
                    failureDialog.setCancelable(false);
                    failureDialog.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            delete_all();
                        }
                    });
                    failureDialog.show();
                }

            }
        });

    }

    /**
     * RecyclerView adapter over the activity's remote list. Both listeners must be set before the
     * first bind, because the row and checkbox handlers call them without a null check. Long press
     * deletes a single remote on the server through remove_help.
     */
    public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {
        ArrayList<SaveRemoteModel> saveRemoteModelArrayList;
        OnItemClick itemClickListener;
        OnItemClickItemmodel itemModelClickListener;
        Context context;

        /**
         * Stores the list reference itself, so removals made here show up in the activity's
         * remoteList as well.
         */
        public MyRecyclerAdapter(Context context, ArrayList<SaveRemoteModel> saveRemoteModelArrayList) {
            this.context = context;
            this.saveRemoteModelArrayList = saveRemoteModelArrayList;
        }

        @NonNull
        @Override
        public MyRecyclerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.save_remote_item, parent, false);
            return new MyRecyclerAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            // Marking the holder non-recyclable keeps it out of the recycle pool, so listeners and
            // checkbox state bound for one position are not carried over to another row.
            holder.setIsRecyclable(false);

            SaveRemoteModel model = saveRemoteModelArrayList.get(position);
            holder.rc_name.setText(model.getRemote_name());
            // The image field holds a URL, and Glide loads it into the row's image view.
            Glide.with(context).load(saveRemoteModelArrayList.get(position).getImage_name()).into(holder.image_rc);

            // The checkbox is ticked when this row matches the stored default; rows that don't
            // match are not unticked here.
            if (SharedPrefs.getString(context, "appname").equalsIgnoreCase(model.getRemote_name() + model.getRemote_id())) {
                Log.d("Adapter", "----old-onbind---else--" + position);
                Log.d("Adapter", "---share--onbind---else--" + SharedPrefs.getString(context, "0"));
                // Ticked before the change listener is attached below, so this initial state does
                // not open the default dialog.
                holder.selectCheckBox.setChecked(true);

                Log.d("Adapter", "-----onbind---else--");

            }

            holder.rowLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Log.d("Adapter", "-----onbind---else kkkkk--");
                    // The position is the one captured at bind time; re-attaching the adapter
                    // after a removal rebinds rows with fresh positions.
                    itemClickListener.onItemClick(v, position);
                }
            });

            // Any change, tick or untick, forwards to the activity's handler, which decides
            // whether to set or remove the default.
            holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    itemModelClickListener.onItemClick(buttonView, position);

                }
            });

            // Returning true consumes the long press, so the row's tap handler does not also fire.
            holder.rowLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SaveRemoteActivity.this);

                    builder.setMessage("Do you want to delete?");

                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            remove_help(position);
                        }
                    });

                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.create();
                    builder.show();

                    return true;
                }
            });
        }

        /**
         * Removes one remote on the server by the item's server id, not its remote id. On success
         * it removes the item from the shared list, clears the default-remote prefs if it was the
         * default, and rebinds the list.
         */
        final void remove_help(final int position) {

            loadingDialog = ProgressDialog.show(context, "", getString(R.string.loading), true, false);
            loadingDialog.show();
            MainApiInterface apiInterface = new MainApiClient().getClient().create(MainApiInterface.class);
            // getId here is the model's id field, which get_data filled from the server record's
            // id.
            Call<FavDataResponse> call = apiInterface.get_remove_help_to_fav_data(FirebaseInstanceId.getInstance().getToken(), SplashActivity.text, saveRemoteModelArrayList.get(position).getId());
            call.enqueue(new Callback<FavDataResponse>() {
                @Override
                public void onResponse(Call<FavDataResponse> call, Response<FavDataResponse> response) {
                    if (loadingDialog != null || loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    try {
                        if (response.isSuccessful()) {
                            if (response.body().getResponseCode().equalsIgnoreCase("1")) {
                                Log.d("REMOTEDATA", "onResponse: " + response.body().getData().size());

                                // The default check must run before remove(position); after the
                                // removal that index points at the next item.
                                if (SharedPrefs.getString(getApplicationContext(), "appname").toString().equalsIgnoreCase(saveRemoteModelArrayList.get(position).getRemote_name() + saveRemoteModelArrayList.get(position).getRemote_id())) {
                                    Log.d("REMOTEDATA", "onResponse: ---");
                                    SharedPrefs.save(getApplicationContext(), "0", "");
                                    SharedPrefs.save(getApplicationContext(), "0", "");
                                    SharedPrefs.save(getApplicationContext(), "appname", "");
                                    Preference.setRemoteName("");
                                    saveRemoteModelArrayList.remove(position);
                                } else
                                    saveRemoteModelArrayList.remove(position);
                                // Re-attaching the same adapter forces a full rebind, so each row
                                // captures its new position.
                                remoteListView.setAdapter(adapter);

                                // When items remain, the remove-ad views are left as they were;
                                // only the list and delete icon are shown.
                                if (saveRemoteModelArrayList.size() != 0) {

                                    yesRemoteLayout.setVisibility(View.VISIBLE);
                                    deleteImage.setVisibility(View.VISIBLE);
                                    noRemoteLayout.setVisibility(View.GONE);
                                } else {
                                    if (Share.isNeedToAdShow(getApplicationContext())) {
                                        removeAdLayout.setVisibility(View.VISIBLE);
                                        removeAdImage.setVisibility(View.VISIBLE);
                                        if (deleteImage != null) {
                                            deleteImage.setVisibility(View.GONE);
                                        }

                                    } else {
                                        removeAdLayout.setVisibility(View.GONE);
                                        removeAdImage.setVisibility(View.GONE);
                                        if (deleteImage != null) {
                                            deleteImage.setVisibility(View.GONE);
                                        }
                                    }

                                    yesRemoteLayout.setVisibility(View.GONE);
                                    noRemoteLayout.setVisibility(View.VISIBLE);

                                    notifyDataSetChanged();
                                }

                            } else {
                                Toast.makeText(context, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("EXCEPTION", "onResponse: " + e.getLocalizedMessage());
                        // Any exception while reading the response is logged, and the loading
                        // dialog is dismissed here as well.
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<FavDataResponse> call, Throwable t) {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();

                    Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
                    Log.d("FAILURE", "onFailure: " + t.getMessage());
                    Log.d("FAILURE", "onFailure: " + t.getStackTrace());

                    if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                        AlertDialog failureDialog = new AlertDialog.Builder(context).create();
                        failureDialog.setTitle(getString(R.string.time_out));
                        failureDialog.setMessage(getString(R.string.connect_time_out));
                        failureDialog.setCancelable(false);
                        failureDialog.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Retry resends the request for the same captured position.
                                remove_help(position);
                            }
                        });
                        failureDialog.show();

                    } else {
                        if (context == null) return;

                        AlertDialog failureDialog = new AlertDialog.Builder(context).create();
                        failureDialog.setTitle(getString(R.string.internet_connection));
                        failureDialog.setMessage(getString(R.string.slow_connect));
                        failureDialog.setCancelable(false);
                        failureDialog.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                remove_help(position);
                            }
                        });
                        failureDialog.show();
                    }


                }


            });
        }

        private void next_activity() {

        }

        /**
         * The count comes from the shared list, so clears made by the activity show up after a
         * notify or a re-attach.
         */
        @Override
        public int getItemCount() {
            return saveRemoteModelArrayList.size();
        }

        /**
         * Must be called before the adapter is attached; row taps call this listener directly.
         */
        public void setOnItemClickListener(OnItemClick itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        /**
         * Must be called before the adapter is attached; checkbox changes call this listener
         * directly.
         */
        public void setOnItemClickItemmodelListener(OnItemClickItemmodel itemModelClickListener) {
            this.itemModelClickListener = itemModelClickListener;
        }

        /**
         * Looks up the row's views once when the holder is created, so binding does not search the
         * view tree again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView image_rc;
            public TextView rc_name;
            LinearLayout rowLayout;
            CheckBox selectCheckBox;

            public MyViewHolder(View itemView) {
                super(itemView);
                selectCheckBox = itemView.findViewById(R.id.cb_select_fonts);
                image_rc = itemView.findViewById(R.id.image_rc);
                rc_name = itemView.findViewById(R.id.rc_name);
                rowLayout = itemView.findViewById(R.id.rc_row);


            }

        }
    }
}
