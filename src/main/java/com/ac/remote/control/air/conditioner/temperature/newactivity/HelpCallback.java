/*
 * Handles the reply to the help-data request that SelectTvActivity.helping_data sends for one
 * chosen brand. On an HTTP success with response code "1", it fills the shared remote fields in
 * Share from the reply and opens LetsStartActivity for a TV remote named after the brand. Any
 * other reply shows a toast. On a network failure it shows a retry dialog, and that dialog's
 * listener calls helping_data again with the id and brand kept here. The callback reads and writes
 * the activity's package fields selectable, progressDialog and alertDialog, so the activity and
 * this callback share the state that allows only one request at a time.
 */
package com.ac.remote.control.air.conditioner.temperature.newactivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.activity.LetsStartActivity;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.model.DataMainResponse;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HelpCallback implements Callback<DataMainResponse> {

    /**
     * The activity whose fields this callback resets and whose helping_data the retry listeners
     * call again.
     */
    final SelectTvActivity activity;

    /**
     * Passed on as the "remote_name" extra and reused, together with id, when a request is
     * retried.
     */
    final String brandName;

    final int id;

    HelpCallback(SelectTvActivity activity, String brandName, int id) {
        this.activity = activity;
        this.brandName = brandName;
        this.id = id;
    }

    public void onResponse(Call<DataMainResponse> call, Response<DataMainResponse> response) {
        // selectable is reset and the progress dialog closed in any case; the response itself
        // is used only while the activity's window is shown.
        this.activity.selectable = true;
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        if (this.activity.getWindow().getDecorView().getRootView().isShown()) {
            try {
                if (response.isSuccessful()) {
                    // The code is compared as a string, ignoring case, and only "1" counts as
                    // success; any other code shows the server's own message in a toast.
                    if (response.body().getResponseCode().equalsIgnoreCase("1")) {
                        // The reply's remote data goes through the native gethelp, and its result
                        // must parse as a JSON array. If parsing fails, a JSONException lands in
                        // the catch below, so the Share fields stay unchanged and no screen opens.
                        Share.remote_json = new JSONArray(this.activity.gethelp(response.body().getData().getRemoteData()));
                        Share.remote_size = Share.remote_json.length();
                        Share.remote_id = response.body().getData().getId();
                        Intent intent_lets_start = new Intent(SelectTvActivity.mActivity, LetsStartActivity.class);
                        intent_lets_start.putExtra("type", "tv");
                        intent_lets_start.putExtra("remote_name", this.brandName);
                        this.activity.startActivity(intent_lets_start);
                        return;
                    }
                    Toast.makeText(SelectTvActivity.mActivity, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached for HTTP statuses outside the success range, where no body fields are
                // read.
                Toast.makeText(SelectTvActivity.mActivity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ex.printStackTrace();
                this.activity.progressDialog.dismiss();
            }
        }
    }

    /**
     * Like onResponse, this resets selectable and closes the progress dialog even when the window
     * is not shown.
     */
    public void onFailure(Call<DataMainResponse> call, Throwable t) {
        this.activity.selectable = true;
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
        Log.d("FAILURE", "onFailure: " + t.getMessage());
        Log.d("FAILURE", "onFailure: " + t.getStackTrace());
        // A screen that is closing gets no dialog.
        if (this.activity.isFinishing()) {
            return;
        }
        // Timeouts are detected only by a case-sensitive text match on the throwable's toString();
        // every other failure falls through to the slow-connection dialog.
        if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
            // This dialog is local and is not stored in alertDialog, so helping_data cannot close
            // it; the retry listener closes it itself.
            AlertDialog alert = new AlertDialog.Builder(SelectTvActivity.mActivity).create();
            alert.setTitle(this.activity.getString(R.string.time_out));
            alert.setMessage(this.activity.getString(R.string.connect_time_out));
            alert.setCancelable(false);
            alert.setButton(this.activity.getString(R.string.retry), new RetryTimeoutListener(this));
            alert.show();
        } else if (SelectTvActivity.mActivity != null) {
            Log.d("FAILURE", "onFailure: else");
            this.activity.alertDialog = new AlertDialog.Builder(SelectTvActivity.mActivity).create();
            this.activity.alertDialog.setTitle(this.activity.getString(R.string.internet_connection));
            this.activity.alertDialog.setMessage(this.activity.getString(R.string.slow_connect));
            this.activity.alertDialog.setCancelable(false);
            this.activity.alertDialog.setButton(this.activity.getString(R.string.retry), new RetryErrorListener(this));
            this.activity.alertDialog.show();
        }
    }
}
