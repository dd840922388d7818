/*
 * Callbacks that HomeWatcher makes for the home and recent-apps dismissal reasons.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

public interface OnHomePressedListener {
    void onHomePressed();

    void onHomeLongPressed();
}
