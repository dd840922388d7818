/*
 * Gives subclasses a modal progress dialog, which they show with a message and dismiss later.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/** A screen with a blocking progress dialog. */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    public void ShowProgressDialog(Context context, String message) {
        // Indeterminate and not cancelable. A second call replaces the reference, so only the
        // latest dialog can be hidden.
        progressDialog = ProgressDialog.show(context, "", message, true, false);
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
