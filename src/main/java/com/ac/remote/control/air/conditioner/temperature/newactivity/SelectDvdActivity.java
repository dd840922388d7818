/*
 * Shows a searchable list of DVD player brands taken from the shared Share.main_category_list_data
 * list, and when a brand is tapped it requests that brand's remote data from the server through
 * Retrofit. The search box filters the list through the adapter and stores the filtered result
 * back in the shared list, which is also where the tap handler looks up the tapped brand. The
 * itemClickEnabled flag blocks further taps from the moment of a tap until a network callback
 * runs. A successful answer is decoded by the native gethelp, saved in Share, and
 * LetsStartActivity is started with type "DVD Player". A failed answer shows a timeout or
 * connection dialog whose retry button calls helping_data again with the same brand.
 */
package com.ac.remote.control.air.conditioner.temperature.newactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.activity.AddTicketActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.LetsStartActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.SplashActivity;
import com.ac.remote.control.air.conditioner.temperature.adapter.ListAdapter;
import com.ac.remote.control.air.conditioner.temperature.common.MainApiClient;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.interfaces.MainApiInterface;
import com.ac.remote.control.air.conditioner.temperature.model.DataMainResponse;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields are assigned only when onCreate passes its permission and key check; on the
 * restart path they remain null.
 */
public class SelectDvdActivity extends AppCompatActivity {

    ListView listView;
    EditText searchEditText;
    TextView noDataText;
    ImageView clearButton;
    ListAdapter adapter;
    ProgressDialog progressDialog;
    /**
     * Keeps only the connection-failure dialog, so that starting a new request can close it; the
     * timeout dialog is never assigned here.
     */
    AlertDialog retryDialog;
    /**
     * Static reference to the last created instance, used as the Context for dialogs, toasts and
     * intents from listeners and network callbacks.
     */
    public static SelectDvdActivity mActivity;
    /**
     * Set to false on a list tap and back to true in onResponse and onFailure, so a second tap
     * during a pending request is ignored.
     */
    boolean itemClickEnabled = true;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A failed storage permission check or a null shared key restarts the app, and this screen
        // builds no layout or listeners.
        if (!Share.StoragePermission(this)||Share.isKeyNUll()) Share.RestartApp(this);
        else {
            setContentView(R.layout.activity_select_ac_new);

            ImageView header_back = findViewById(R.id.id_back);
            LinearLayout getMore = findViewById(R.id.get_more_ac_brands);

            mActivity = this;

            findViewById(R.id.id_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The feature flag is only boxed by Boolean.valueOf; with a consumer infrared
                    // transmitter the ticket screen opens, and without one an alert explains the
                    // device is not supported.
                    if (Boolean.valueOf(getPackageManager().hasSystemFeature(
                            PackageManager.FEATURE_CONSUMER_IR))) {
                        startActivity(new Intent(mActivity, AddTicketActivity.class).putExtra("show_in_app", false));
                    } else {
                        AlertDialog alert = new AlertDialog.Builder(mActivity).create();
                        alert.setTitle("Device Not Supported");
                        alert.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                        alert.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alert.show();
                    }
                }
            });

            ((TextView) findViewById(R.id.header_select)).setText("Select DVD Brand");
            header_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            listView = findViewById(R.id.listviewACBrand);
            noDataText = findViewById(R.id.nodata);
            searchEditText = findViewById(R.id.ed_search);
            clearButton = findViewById(R.id.id_cross);
            searchEditText.setCursorVisible(true);
            // Requesting focus lets the user start typing a brand name right away.
            searchEditText.requestFocus();


            // The adapter is built on the brand list already held in Share; nothing on this screen
            // fills that list.
            adapter = new ListAdapter(this, Share.main_category_list_data);
            listView.setAdapter(adapter);

            searchEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchEditText.setCursorVisible(true);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
                }
            });


            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // The adapter's filtered result becomes the shared list, so later taps index
                    // into the filtered brands; when the result is empty (size 0), the list is
                    // hidden and the "nodata" text is shown.
                    Share.main_category_list_data = adapter.filter(charSequence.toString());
                    if (searchEditText.getText().toString().equalsIgnoreCase("")) {
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                    }

                    if (Share.main_category_list_data.size() == 0) {
                        noDataText.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        noDataText.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the text triggers onTextChanged with an empty query, which
                    // refilters the list and hides this button.
                    searchEditText.setText("");
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemClickEnabled) {
                        itemClickEnabled = false;
                        // Id and title are both taken from the shared list at the tapped position,
                        // which must therefore match the adapter's rows.
                        helping_data(Share.main_category_list_data.get(position).getId(), Share.main_category_list_data.get(position).getTitle());
                    }
                }
            });


        }

    }

    /**
     * Hides the soft keyboard for the window that contains view, using the input method service of
     * the given activity.
     */
    public void hideKeyBoard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Requests the remote data for one brand; category_id is sent to the server, and name is
     * passed on to the next screen as "remote_name". Both failure dialogs call this again on retry
     * with the same arguments.
     */
    final void helping_data(int category_id, String name) {
        // Shown as indeterminate and not cancelable, so only the callbacks below can close it.
        progressDialog = ProgressDialog.show(mActivity, "", getString(R.string.loading), true, false);
        progressDialog.show();

        // If a connection dialog from a previous failure is still up, it is closed now that the
        // progress dialog shows.
        if (progressDialog.isShowing() && retryDialog != null) {
            retryDialog.dismiss();
        }

        MainApiInterface mainApiInterface = new MainApiClient().getClient().create(MainApiInterface.class);
        // The request sends the Firebase instance token, SplashActivity.text and the category id;
        // enqueue runs it in the background, and Retrofit posts the callbacks to the Android main
        // thread.
        mainApiInterface.get_help_data(FirebaseInstanceId.getInstance().getToken(), SplashActivity.text, category_id).enqueue(new Callback<DataMainResponse>() {
            @Override
            public void onResponse(Call<DataMainResponse> call, Response<DataMainResponse> response) {

                // Reset before anything else, so even the early return below leaves the list
                // tappable again.
                itemClickEnabled = true;
                if (progressDialog != null || progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // If this screen's window is no longer shown, the response is dropped after the
                // tap flag is reset, so the user can tap the brand again.
                if (!getWindow().getDecorView().getRootView().isShown()) {
                    return;
                }

                try {
                    if (response.isSuccessful()) {
                        // The request succeeded only when the response code is "1"; otherwise the
                        // server's message is shown as a toast.
                        if (response.body().getResponseCode().equalsIgnoreCase("1")) {

                            // The remote data string is decoded by the native gethelp and parsed
                            // as a JSON array; the array, its length and the remote id go into
                            // Share for LetsStartActivity to read.
                            Share.remote_json = new JSONArray(gethelp(response.body().getData().getRemoteData()));
                            Share.remote_size = Share.remote_json.length();
                            Share.remote_id = response.body().getData().getId();
                            Intent intent = new Intent(mActivity, LetsStartActivity.class);
                            // "DVD Player" is the device type LetsStartActivity receives for this
                            // screen.
                            intent.putExtra("type", "DVD Player");
                            intent.putExtra("remote_name", name);
                            startActivity(intent);
                        } else {
                            Toast.makeText(mActivity, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any non-2xx HTTP status shows a generic toast and offers no retry.
                        Toast.makeText(mActivity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A JSON parse failure or a missing body lands here, and only the progress
                    // dialog is closed.
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<DataMainResponse> call, Throwable t) {
                itemClickEnabled = true;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
                Log.d("FAILURE", "onFailure: " + t.getMessage());
                Log.d("FAILURE", "onFailure: " + t.getStackTrace());
                // A screen that is closing gets no dialog.
                if (isFinishing()) {
                    return;
                }

                AlertDialog alert;
                // Matches on the throwable's string form, which includes its message; for example,
                // "connect timed out" selects the timeout dialog, and other failures select the
                // connection dialog.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    // The timeout dialog lives only in this local variable, so a later
                    // helping_data call cannot dismiss it.
                    alert = new AlertDialog.Builder(mActivity).create();
                    alert.setTitle(getString(R.string.time_out));
                    alert.setMessage(getString(R.string.connect_time_out));
                    alert.setCancelable(false);
                    alert.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Retry closes this dialog and sends the same request again for the
                            // same brand.
                            helping_data(category_id, name);
                        }
                    });
                } else {
                    if (mActivity != null) {
                        // Saved in retryDialog so the next helping_data call can dismiss it if it
                        // is still open.
                        retryDialog = new AlertDialog.Builder(mActivity).create();
                        retryDialog.setTitle(getString(R.string.internet_connection));
                        retryDialog.setMessage(getString(R.string.slow_connect));
                        retryDialog.setCancelable(false);
                        retryDialog.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                helping_data(category_id, name);
                            }
                        });
                        alert = retryDialog;
                    } else {
                        // Without a screen reference no dialog can be built, so the failure is
                        // only logged.
                        return;
                    }
                }
                alert.show();
            }
        });
    }

    // Native helper; its result is parsed as a JSON array of remote data
    public native String gethelp(String data);
}
