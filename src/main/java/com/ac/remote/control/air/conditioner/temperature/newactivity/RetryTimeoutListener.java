/*
 * Retry button for the time-out dialog: it closes the dialog and sends the help request again with
 * the callback's saved id and brand name.
 */
package com.ac.remote.control.air.conditioner.temperature.newactivity;

import android.content.DialogInterface;

class RetryTimeoutListener implements DialogInterface.OnClickListener {

    final HelpCallback callback;

    RetryTimeoutListener(HelpCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.callback.activity.helping_data(this.callback.id, this.callback.brandName);
    }
}
