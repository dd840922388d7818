/*
 * Loads the device categories from the server and shows them as a three-column grid. Tapping a
 * category either opens its brand picker or, for set-top boxes and projectors, first downloads the
 * category's remote archive. On start the screen hands off to Share.RestartApp unless storage
 * permission is granted and the request key is set. Category data flows from the response into
 * Share.main_category, and a tap copies the chosen category's brands into two Share lists. Network
 * failures end in a non-cancelable retry dialog that reruns the same request.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.adapter.MainCategoryAdapter;
import com.ac.remote.control.air.conditioner.temperature.common.MainApiClient;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.common.SharedPrefs;
import com.ac.remote.control.air.conditioner.temperature.interfaces.MainApiInterface;
import com.ac.remote.control.air.conditioner.temperature.interfaces.OnItemClickListener;
import com.ac.remote.control.air.conditioner.temperature.model.AllChild_;
import com.ac.remote.control.air.conditioner.temperature.model.MainCategoryResponse;
import com.ac.remote.control.air.conditioner.temperature.newactivity.SelectAcActivity;
import com.ac.remote.control.air.conditioner.temperature.newactivity.SelectAvActivity;
import com.ac.remote.control.air.conditioner.temperature.newactivity.SelectDslrActivity;
import com.ac.remote.control.air.conditioner.temperature.newactivity.SelectDvdActivity;
import com.ac.remote.control.air.conditioner.temperature.newactivity.SelectTvActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Add a remote: the category grid from the server. Categories come in the icon order of
 * MainCategoryAdapter (tv, set-top box, ac, camera, projector, A/V, dvd, fan, wifi).
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static handle to the latest instance. It is set only after the startup checks pass.
     */
    public static MainActivity mainActivity;

    RecyclerView categoryView;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without storage permission or a key, the screen restarts the app and returns before the
        // layout is set, so no request is made.
        if (!Share.StoragePermission(this) || Share.isKeyNUll()) {
            Share.RestartApp(this);
            return;
        }
        setContentView(R.layout.activity_main);
        mainActivity = this;
        ImageView back = findViewById(R.id.id_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        categoryView = findViewById(R.id.rv_category);
        categoryView.setLayoutManager(new GridLayoutManager(this, 3));
        getCategories();
    }

    void getCategories() {
        // The dialog cannot be cancelled. It is dismissed in both the response callback and the
        // failure callback.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);
        MainApiInterface apiInterface = new MainApiClient().getClient().create(MainApiInterface.class);
        // These callbacks run on the main thread because MainApiClient posts them through the main
        // looper, so views, dialogs and toasts can be touched directly.
        apiInterface.get_category(FirebaseInstanceId.getInstance().getToken(), SplashActivity.text).enqueue(new Callback<MainCategoryResponse>() {
            @Override
            public void onResponse(Call<MainCategoryResponse> call, Response<MainCategoryResponse> response) {
                progressDialog.dismiss();
                // There are three outcomes. An HTTP error gives a generic toast, a ResponseCode
                // other than "1" (case ignored) shows the server's message, and only "1" fills the
                // grid.
                if (!response.isSuccessful()) {
                    Toast.makeText(MainActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                } else if (!response.body().getResponseCode().equalsIgnoreCase("1")) {
                    Toast.makeText(MainActivity.this, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // Kept in Share so that openCategory can look up the tapped position again.
                    Share.main_category = response.body().getData();
                    MainCategoryAdapter adapter = new MainCategoryAdapter(MainActivity.this, Share.main_category);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClickLister(View view, int position) {
                            openCategory(position);
                        }
                    });
                    categoryView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<MainCategoryResponse> call, Throwable t) {
                progressDialog.dismiss();
                showRetry(t, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry repeats the whole request, including a fresh progress dialog.
                        getCategories();
                    }
                });
            }
        });
    }

    void openCategory(int position) {
        // The position indexes Share.main_category directly, so the switch below depends on the
        // server returning categories in the fixed order given in the class comment.
        List<AllChild_> brands = Share.main_category.get(position).getAllChild();
        // Two separate copies of the brand list, so changing one does not change the other.
        Share.main_category_list_data = new ArrayList<>(brands);
        Share.temp_main_category_list_data = new ArrayList<>(brands);
        // A position without a case does nothing beyond the list copies above.
        switch (position) {
            case 0:
                startActivity(new Intent(this, SelectTvActivity.class));
                break;
            case 1:
                // Set-top box: the brand names are stored under Share.key_STB_DATA and the archive
                // is fetched with id "stb".
                downloadRemotes("stb", Share.key_STB_DATA, brands);
                break;
            case 2:
                startActivity(new Intent(this, SelectAcActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, SelectDslrActivity.class));
                break;
            case 4:
                // Projector: the brand names are stored under Share.key_PROJ_DATA and the archive
                // is fetched with id "project".
                downloadRemotes("project", Share.key_PROJ_DATA, brands);
                break;
            case 5:
                startActivity(new Intent(this, SelectAvActivity.class));
                break;
            case 6:
                startActivity(new Intent(this, SelectDvdActivity.class));
                break;
            case 7:
                // Fan and wifi open the same placeholder screen, told apart by the Data extra.
                startActivity(new Intent(this, CommingSoonActivity.class).putExtra("Data", "fan"));
                break;
            case 8:
                startActivity(new Intent(this, CommingSoonActivity.class).putExtra("Data", "Wifi Device"));
                break;
        }
    }

    /**
     * Set-top boxes and projectors are picked offline: the brand names are stored and the
     * category's archive is saved to Remotes/<id>.zip for SelectCompanyActivity.
     */
    void downloadRemotes(final String id, String brandKey, List<AllChild_> brands) {
        // Brand titles are joined with commas, so titles A, B and C are saved as "A,B,C". They are
        // saved before the download starts and so stay saved even when it fails.
        List<String> names = new ArrayList<>();
        for (AllChild_ brand : brands) {
            names.add(brand.getTitle());
        }
        SharedPrefs.save(this, brandKey, TextUtils.join(",", names));
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);
        MainApiInterface apiInterface = new MainApiClient().getClient().create(MainApiInterface.class);
        // The id both selects the archive on the server and names the saved file.
        apiInterface.get_archive(FirebaseInstanceId.getInstance().getToken(), SplashActivity.text, id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                // Files go in a Remotes folder under the app's external files directory. mkdirs
                // does nothing when the folder already exists.
                File folder = new File(getExternalFilesDir(null), "Remotes");
                folder.mkdirs();
                // Streams the body into Remotes/<id>.zip in 8 KB chunks, overwriting any earlier
                // file of that name.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(new File(folder, id + ".zip"))) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (Exception e) {
                    // Any exception while reading or writing shows a toast and keeps the user on
                    // this screen instead of opening the picker.
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only after the whole body is written and both streams have been closed
                // by the try block.
                startActivity(new Intent(MainActivity.this, SelectCompanyActivity.class).putExtra("id", id));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                showRetry(t, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry reuses the same id, key and brands, so the brand names are saved
                        // again as well.
                        downloadRemotes(id, brandKey, brands);
                    }
                });
            }
        });
    }

    void showRetry(Throwable t, DialogInterface.OnClickListener retry) {
        // Picks the timeout wording when the exception's text contains either phrase; the match is
        // case-sensitive and covers the class name in toString. Every other failure gets the
        // connection wording.
        boolean timeout = t.toString().contains("connect timed out") || t.toString().contains("timeout");
        // Not cancelable, so Retry is the only way to dismiss it.
        new AlertDialog.Builder(this)
                .setTitle(getString(timeout ? R.string.time_out : R.string.internet_connection))
                .setMessage(getString(timeout ? R.string.connect_time_out : R.string.slow_connect))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.retry), retry)
                .show();
    }
}
