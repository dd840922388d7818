/*
 * Click callback giving the view and its position in a list.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.view.View;

public interface OnItemClickItemmodel {
    void onItemClick(View view, int position);
}
