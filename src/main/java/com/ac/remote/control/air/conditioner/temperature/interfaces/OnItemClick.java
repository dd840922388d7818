/*
 * A callback that reports a tapped view together with its position.
 */
package com.ac.remote.control.air.conditioner.temperature.interfaces;

import android.view.View;

public interface OnItemClick {
    void onItemClick(View view, int position);
}
