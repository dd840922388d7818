/*
 * Lists brands from the shared Share.main_category_list_data with a search box, and when a brand
 * is tapped downloads its remote data and opens LetsStartActivity for an A/V receiver. Setup
 * happens only when Share.StoragePermission succeeds and Share.isKeyNUll() is false; otherwise
 * Share.RestartApp runs and no views exist. Search edits reassign the shared list to the adapter's
 * filter output, and the item click reads the tapped row from that same list. helping_data shows a
 * blocking progress dialog and runs a Retrofit call whose callbacks turn taps back on, then either
 * fill Share.remote_json, remote_size and remote_id or show a toast or a retry dialog.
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

public class SelectAvActivity extends AppCompatActivity {

    ListView brandList;
    TextView noDataView;
    ImageView clearButton;
    EditText searchInput;

    ListAdapter adapter;
    /**
     * Cleared by a list tap and set back to true at the start of both Retrofit callbacks, so only
     * one request can be started from the list at a time.
     */
    boolean itemClickEnabled = true;
    ProgressDialog progressDialog;
    /**
     * Points at the most recently created instance; the request code and its dialogs, intents and
     * toasts use it as their Context.
     */
    public static SelectAvActivity mActivity;
    /**
     * Holds the last general connection-error dialog so that starting a new request can dismiss
     * it.
     */
    AlertDialog alertDialog;


    /**
     * Closes the soft keyboard for v's window, using activity only to reach the input method
     * service.
     */
    public void hideKeyBoard(View v, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Both conditions must hold for the screen to be built; otherwise the app restarts and
        // every view field stays null.
        if (Share.StoragePermission(this) && !Share.isKeyNUll()) {
            setContentView(R.layout.activity_select_ac_new);

            ImageView back = findViewById(R.id.id_back);
            LinearLayout getMore = findViewById(R.id.get_more_ac_brands);
            // Must be set before the click handlers run, since they pass it as the Context.
            mActivity = this;
            ImageView ivmore = findViewById(R.id.id_more);

            ivmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a consumer IR emitter the more button only shows a "not supported"
                    // dialog; with one it opens AddTicketActivity with show_in_app false.
                    Boolean isIrAvailable = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
                    if (isIrAvailable) {
                        Intent i = new Intent(mActivity, AddTicketActivity.class)
                                .putExtra("show_in_app", false);
                        startActivity(i);
                    } else {

                        AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
                        dialog.setTitle("Device Not Supported");
                        dialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                        dialog.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dia, int which) {
                                dia.dismiss();
                            }
                        });
                        dialog.show();

                    }
                }
            });

            TextView headerTitle = findViewById(R.id.header_select);
            headerTitle.setText("Select AV Receiver Brand");

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            brandList = findViewById(R.id.listviewACBrand);
            noDataView = findViewById(R.id.nodata);
            searchInput = findViewById(R.id.ed_search);
            clearButton = findViewById(R.id.id_cross);
            searchInput.setCursorVisible(true);
            searchInput.requestFocus();

            // Built over the shared list as it stands at creation; each later search replaces that
            // shared field.
            adapter = new ListAdapter(this, Share.main_category_list_data);
            brandList.setAdapter(adapter);


            searchInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchInput.setCursorVisible(true);
                    // Opens the keyboard implicitly whenever the search box is tapped, after
                    // making the cursor visible.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
                }
            });

            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every text change, even clearing to "", refilters and reassigns the shared
                    // list; item positions refer to this latest result, so with a two-brand
                    // result, row 0 is the first of those two.
                    Share.main_category_list_data = adapter.filter(s.toString());

                    if (searchInput.getText().toString().equalsIgnoreCase("")) {
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                    }

                    // Zero matches hide the list and show the no-data view; one or more bring the
                    // list back.
                    if (Share.main_category_list_data.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        brandList.setVisibility(View.GONE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                        brandList.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the text fires the watcher, which refilters with an empty string
                    // and hides the clear button.
                    searchInput.setText("");
                }
            });

            brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // A second tap is ignored until a callback re-enables taps; id and title are
                    // read at the tapped position of the shared list.
                    if (itemClickEnabled) {

                        itemClickEnabled = false;
                        helping_data(Share.main_category_list_data.get(position).getId(),Share.main_category_list_data.get(position).getTitle());

                    }
                }

            });

        } else {
            // Runs when the permission or key check fails; the layout is never set.
            Share.RestartApp(this);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onResume() {
        super.onResume();
    }

    // Native helper; its result on the server's remote data is parsed as a JSON array.
    public native String gethelp(String app_hash);

    /**
     * Fetches the remote data for brand id using the Firebase instance token and
     * SplashActivity.text, then hands name to LetsStartActivity on success. The call is
     * asynchronous. Retry buttons re-enter here with the same arguments, which builds a fresh
     * progress dialog.
     */
    final void helping_data(final int id, final String name) {


        // Shown indeterminate and not cancelable, so nothing else on screen can be used until a
        // callback closes it.
        progressDialog = ProgressDialog.show(mActivity, "", getString(R.string.loading), true, false);
        progressDialog.show();
        // Any earlier connection-error dialog is dismissed only after the progress dialog is up.
        if (progressDialog.isShowing()) {
            if (alertDialog != null)
                alertDialog.dismiss();
        }
        MainApiInterface apiInterface = new MainApiClient().getClient().create(MainApiInterface.class);
        Call<DataMainResponse> call = apiInterface.get_help_data(FirebaseInstanceId.getInstance().getToken(),
                SplashActivity.text, id);

        call.enqueue(new Callback<DataMainResponse>() {
            @Override
            public void onResponse(Call<DataMainResponse> call, Response<DataMainResponse> response) {

                // Reset before the window check so a response that arrives after the screen is
                // hidden still leaves taps enabled.
                itemClickEnabled = true;

                if (progressDialog != null || progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Nothing below runs once this window is no longer shown; item clicks are back
                // on and the progress dialog is gone, so the user can tap the brand again.
                if (!getWindow().getDecorView().getRootView().isShown())
                    return;

                try {

                    if (response.isSuccessful()) {

                        // Only a response code of "1", ignoring case, counts as success; other
                        // codes show the server's response message.
                        if (response.body().getResponseCode().equalsIgnoreCase("1")) {

                            // The remote data passes through the native gethelp and must come back
                            // as a JSON array string; the array, its length and the id fill Share,
                            // and LetsStartActivity gets type "A/V Reciever" with the brand name.
                            Share.remote_json = new JSONArray(gethelp(response.body().getData().getRemoteData()));

                            Share.remote_size = Share.remote_json.length();
                            Share.remote_id = response.body().getData().getId();
                            Intent intent = new Intent(mActivity, LetsStartActivity.class);
                            intent.putExtra("type", "A/V Reciever");
                            intent.putExtra("remote_name", name);
                            startActivity(intent);

                        } else {

                            Toast.makeText(mActivity, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();

                        }

                    } else {

                        // Any HTTP status outside the 2xx range gives this generic toast.
                        Toast.makeText(mActivity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions from parsing or a null body close the progress dialog here
                    // without telling the user.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<DataMainResponse> call, Throwable t) {


                // Taps come back and the progress dialog closes before the failure is logged and
                // classified.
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

                // The throwable's text decides the dialog: "...: connect timed out" matches the
                // first test, "...: timeout" the second, and any other failure gets the connection
                // dialog.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {

                    // Not kept in a field, so a new request will not dismiss it; being
                    // non-cancelable, it closes only through retry, which dismisses it and calls
                    // helping_data again.
                    AlertDialog timeoutDialog = new AlertDialog.Builder(mActivity).create();
                    timeoutDialog.setTitle(getString(R.string.time_out));
                    timeoutDialog.setMessage(getString(R.string.connect_time_out));
                    timeoutDialog.setCancelable(false);
                    timeoutDialog.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dia, int which) {
                            dia.dismiss();
                            helping_data(id,name);
                        }
                    });
                    timeoutDialog.show();
                } else {


                    if (mActivity == null)
                        return;


                    // Saved in alertDialog so that the next helping_data call can dismiss it;
                    // non-cancelable, so retry is its only exit.
                    alertDialog = new AlertDialog.Builder(mActivity).create();
                    alertDialog.setTitle(getString(R.string.internet_connection));
                    alertDialog.setMessage(getString(R.string.slow_connect));
                    alertDialog.setCancelable(false);
                    alertDialog.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dia, int which) {
                            dia.dismiss();
                            helping_data(id,name);
                        }
                    });
                    alertDialog.show();

                }
            }
        });
    }
}
