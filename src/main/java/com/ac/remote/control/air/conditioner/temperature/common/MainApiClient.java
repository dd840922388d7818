/*
 * Builds a Retrofit client for the server URL taken from resources, with Gson conversion and
 * callbacks delivered on the main thread.
 */
package com.ac.remote.control.air.conditioner.temperature.common;

import android.os.Handler;
import android.os.Looper;

import com.ac.remote.control.air.conditioner.temperature.MainApplication;
import com.ac.remote.control.air.conditioner.temperature.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit for the app's server (R.string.server_url); answers arrive on the main thread. */
public class MainApiClient {

    public Retrofit getClient() {
        // A new Handler and a new Retrofit are made on every call. Posting to the main looper lets
        // callers update views inside onResponse and onFailure.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(MainApplication.getInstance().getString(R.string.server_url))
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
