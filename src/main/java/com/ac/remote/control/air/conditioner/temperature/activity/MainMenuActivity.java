/*
 * The home screen. It loads a native library, builds the server request key from two native
 * methods when Share reports no key, asks for the storage permissions if they are missing, and
 * wires three buttons to the add-remote, saved-remotes and request-remote screens.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.common.Share;

/** The home screen: add a remote, my remotes, request a remote. */
public class MainMenuActivity extends AppCompatActivity {

    static {
        // This static initializer runs before any instance exists; without the loaded library,
        // calls to the native methods below throw UnsatisfiedLinkError.
        System.loadLibrary("hello-jni");
    }

    public native String unimplementedStringFromJNI();

    public native String code();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        if (Share.isKeyNUll()) {
            // The key is the two native strings joined with "///". MainActivity sends it as the
            // lock field of every server call.
            SplashActivity.text = unimplementedStringFromJNI() + "///" + code();
        }
        if (!Share.StoragePermission(this)) {
            // Request code 1. The answer is not handled in this class, and MainActivity checks the
            // permission again before it loads anything.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        findViewById(R.id.id_add_remote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainMenuActivity.this, MainActivity.class));
            }
        });
        findViewById(R.id.id_my_remotes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainMenuActivity.this, SaveRemoteActivity.class));
            }
        });
        findViewById(R.id.id_request_remote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainMenuActivity.this, AddTicketActivity.class);
                // The flag is read by AddTicketActivity.
                intent.putExtra("show_in_app", true);
                startActivity(intent);
            }
        });
    }
}
