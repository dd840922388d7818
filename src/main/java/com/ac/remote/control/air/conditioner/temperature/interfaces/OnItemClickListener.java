/*
 * A callback that passes a tapped view and its position.
 */
package com.ac.remote.control.air.conditioner.temperature.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClickLister(View view, int position);
}
