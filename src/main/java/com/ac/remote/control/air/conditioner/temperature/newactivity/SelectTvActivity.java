/*
 * Shows a searchable list of TV brands and, when one is tapped, asks the server for that brand's
 * help data before moving on. onCreate restarts the app through Share.RestartApp if storage
 * permission is missing or Share.isKeyNUll() is true; otherwise it builds the screen. The search
 * box filters Share.main_category_list_data through the adapter and writes the result back to
 * Share, and taps look up entries in that same list by position. The selectable flag lets only one
 * request run at a time: a tap clears it and HelpCallback sets it again when the request ends. The
 * static mActivity holds the most recently created instance and is the context used for dialogs,
 * intents and the progress dialog.
 */
package com.ac.remote.control.air.conditioner.temperature.newactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.activity.AddTicketActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.SplashActivity;
import com.ac.remote.control.air.conditioner.temperature.adapter.ListAdapter;
import com.ac.remote.control.air.conditioner.temperature.common.MainApiClient;
import com.ac.remote.control.air.conditioner.temperature.common.OnSingleClickListener;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.interfaces.MainApiInterface;
import com.ac.remote.control.air.conditioner.temperature.model.DataMainResponse;
import com.google.firebase.iid.FirebaseInstanceId;

import retrofit2.Retrofit;

public class SelectTvActivity extends AppCompatActivity {
    ListView listView;
    TextView noDataView;
    EditText searchInput;
    ImageView crossImage;
    ListAdapter listAdapter;
    /**
     * Assigned only in the normal onCreate branch; on the restart path it keeps whatever instance
     * it held before.
     */
    public static SelectTvActivity mActivity;
    /**
     * False while a help request is running; cleared by a list tap and set back by HelpCallback on
     * success or failure.
     */
    boolean selectable = true;
    /**
     * The slow-connection retry dialog that HelpCallback creates, kept here so the next
     * helping_data call can close it.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // If either check fails, no layout is set and none of the view fields below are assigned.
        if (!Share.StoragePermission(this) || Share.isKeyNUll()) {
            Share.RestartApp(this);
        } else {
            setContentView(R.layout.activity_select_ac_new);

            ImageView back_btn = findViewById(R.id.id_back);

            LinearLayout link = findViewById(R.id.get_more_ac_brands);

            mActivity = this;
            ImageView id_more = findViewById(R.id.id_more);
            id_more.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {

                    // The ticket screen opens only when the device reports a consumer infrared
                    // transmitter; other devices get a dialog with a single OK button that only
                    // closes it.
                    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)) {
                        Intent intent = new Intent(mActivity, AddTicketActivity.class);
                        intent.putExtra("show_in_app", false);
                        startActivity(intent);
                    } else {
                        AlertDialog alert = new AlertDialog.Builder(mActivity).create();
                        alert.setTitle("Device Not Supported");
                        alert.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                        alert.setButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        alert.show();
                    }
                }
            });

            TextView header_title = findViewById(R.id.header_select);
            header_title.setText("Select TV Brand");

            back_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            listView = findViewById(R.id.listviewACBrand);
            noDataView = findViewById(R.id.nodata);
            searchInput = findViewById(R.id.ed_search);
            crossImage = findViewById(R.id.id_cross);
            searchInput.setCursorVisible(true);
            searchInput.requestFocus();

            // The adapter starts from the shared brand list, which the search watcher later
            // replaces with filtered results.
            listAdapter = new ListAdapter(this, Share.main_category_list_data);
            listView.setAdapter(listAdapter);

            searchInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchInput.setCursorVisible(true);
                    InputMethodManager imm = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
                }
            });
            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // The filtered list replaces the shared list, so the positions of later taps
                    // refer to the filtered entries.
                    Share.main_category_list_data = listAdapter.filter(charSequence.toString());

                    // Clearing the text hides the cross icon. The cross's click sets the text to
                    // "", which runs this watcher again and stores whatever filter("") returns.
                    if (searchInput.getText().toString().equalsIgnoreCase("")) {
                        crossImage.setVisibility(View.GONE);
                    } else {
                        crossImage.setVisibility(View.VISIBLE);
                    }
                    // An empty filter result swaps the list for the no-data view; any non-empty
                    // result shows the list again.
                    if (Share.main_category_list_data.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            crossImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchInput.setText("");
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Ignores further taps until HelpCallback sets selectable back to true, so a
                    // double tap sends only one request.
                    if (selectable) {
                        selectable = false;
                        // Id and title come from the shared list at the tapped position, which is
                        // the list the last filter wrote.
                        helping_data(Share.main_category_list_data.get(position).getId(), Share.main_category_list_data.get(position).getTitle());
                    }
                }
            });
        }
    }
    ProgressDialog progressDialog;

    /**
     * Shows a non-cancelable loading dialog, closes any earlier slow-connection dialog and queues
     * the request asynchronously. The new HelpCallback keeps the id and brand so that a retry can
     * call this method again with the same arguments. It is called both from list taps and from
     * the retry listeners.
     */
    final void helping_data(int id, String brand_name) {
        progressDialog = ProgressDialog.show(mActivity, "",
                getString(R.string.loading), true, false);
        progressDialog.setCancelable(false);
        // The old retry dialog is closed only after the loading dialog is up, so one of the two
        // dialogs stays on screen.
        if (progressDialog.isShowing()) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }

        MainApiClient mainApiClient = new MainApiClient();

        Retrofit retrofit = mainApiClient.getClient();
        MainApiInterface main_api = retrofit.create(MainApiInterface.class);
        String push_key = FirebaseInstanceId.getInstance().getToken();
        // The request carries the Firebase instance token as push key, SplashActivity.text and the
        // brand id.
        retrofit2.Call<DataMainResponse> call = main_api.get_help_data(push_key, SplashActivity.text, id);
        call.enqueue(new HelpCallback(this, brand_name, id));
    }


    /**
     * Implemented in native code. HelpCallback passes it the reply's remote data and parses its
     * result as a JSON array.
     */
    public native String gethelp(String bytecodes);

    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Hides the soft keyboard for whatever view has focus. With no focused view it uses a new,
     * unattached View, whose window token is null.
     */
    public static void hideKeyboard(Activity ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Activity.INPUT_METHOD_SERVICE);

        View currentFocusedView = ctx.getCurrentFocus();
        if (currentFocusedView == null) {
            currentFocusedView = new View(ctx);
        }
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    /**
     * Hides the soft keyboard using the given view's window token; the caller chooses which view
     * that is.
     */
    public void hideKeyBoard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}
