/*
 * Listens for the close-system-dialogs broadcast and maps its reason extra to listener calls: the
 * home reason goes to onHomePressed and the recent-apps reason to onHomeLongPressed.
 * setOnHomePressedListener must run before startWatch, because startWatch registers nothing until
 * the receiver exists.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Tells its listener when the user presses Home (the system closes its dialogs with a reason). */
public class HomeWatcher {

    /**
     * The extra that carries why the system closed its dialogs.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    private final Context context;
    private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener listener;
    private BroadcastReceiver receiver;

    public HomeWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // A missing reason is ignored, and so is any reason other than the two below. The
                // listener field is read when each broadcast arrives, so the current listener is
                // always the one called.
                if (reason == null || HomeWatcher.this.listener == null) {
                    return;
                }
                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    HomeWatcher.this.listener.onHomePressed();
                } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    HomeWatcher.this.listener.onHomeLongPressed();
                }
            }
        };
    }

    public void startWatch() {
        if (receiver != null) {
            // Registers with the context given to the constructor.
            context.registerReceiver(receiver, filter);
        }
    }
}
