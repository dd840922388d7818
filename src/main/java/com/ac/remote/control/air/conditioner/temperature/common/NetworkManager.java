/*
 * Checks connectivity and, when the device is offline, shows an informational dialog.
 */
package com.ac.remote.control.air.conditioner.temperature.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ac.remote.control.air.conditioner.temperature.R;

public class NetworkManager {

    /** Whether the device is online; when it is not, tells the user in a dialog (from any thread). */
    public static boolean isInternetConnectedDailog(final Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        // The dialog is posted to the UI thread so the check may run on a background thread. The
        // method still returns false at once, without waiting for the dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.internet_connection))
                        .setMessage(activity.getString(R.string.slow_connect))
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
        return false;
    }
}
