/*
 * Shows a searchable, sorted list of company names for the device category named by the "id"
 * intent extra, reading the names from a comma-separated string kept in SharedPrefs. Tapping a row
 * starts an AsyncTask that finds the name's position in the stored (unsorted) list and turns that
 * position into a numbered .txt file name under the app's external files folder
 * Remotes/Unzip/<id>. When the folder or file is missing, it first extracts Remotes/<id>.zip. On
 * success it loads that file's JSON into Share.remote_json and opens LetsStartActivity with the
 * category, file and name. onCreate must run findViews before intViews, because intViews uses the
 * views found there.
 */
package com.ac.remote.control.air.conditioner.temperature.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.adapter.CompanyNameAdapter;
import com.ac.remote.control.air.conditioner.temperature.common.NativeAdvanceHelper;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.common.SharedPrefs;
import com.facebook.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;

public class SelectCompanyActivity extends AppCompatActivity {

    private Activity activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdView fb_adView;
    private com.google.android.gms.ads.AdView mAdView;
    ListView remoteList;
    FrameLayout adPlaceholder;
    EditText searchEdit;
    TextView noDataView;
    ImageView clearButton;
    /**
     * Static handle to the live screen, set in onCreate. onDestroy clears it only while it still
     * points to the instance being destroyed, so an older instance finishing late cannot wipe out
     * a newer one.
     */
    public static SelectCompanyActivity selectCompanyActivity;
    private ProgressDialog pDialog;
    CompanyNameAdapter companyAdapter;

    private String mLoadedAdType = "";

    /**
     * Holds the names currently shown. After each search it is replaced by the adapter's filter
     * result, so a clicked position indexes the filtered list, not the full list.
     */
    ArrayList<String> companyNames = new ArrayList<>();

    // Characters rejected by the search field
    private String blockCharacterSet = "\u03c0!\u0178\u0152\u0153~`\u20b9\u20ac@\"$%^&*()_#-+=|\\ ';:,.?/ <>[]{}\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a8`\u00a9\u00aa\u00ab\u00ac\u00ae\u02c9\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b6\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00bd\u00bf\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f7\u00f8\u00f9\u00fa\u00fb\u00fc\u00fd\u00fe\u00ff";
    /**
     * Rejects an inserted chunk only when its whole text appears as a run inside
     * blockCharacterSet. A single typed "@" returns "" and is dropped, and returning null keeps
     * the input as typed. A multi-character insertion passes unless that exact run occurs in the
     * set.
     */
    private InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && blockCharacterSet.contains(("" + source))) {
                return "";
            }
            return null;
        }
    };
    private ImageView giftAdImage;
    private ImageView giftAdLogo;
    private Boolean giftClickEnabled = true;

    private void findViews() {
        remoteList = findViewById(R.id.remote_list);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        searchEdit = findViewById(R.id.ed_search);
        // The cursor stays hidden until the field is tapped, where the click listener turns it on.
        searchEdit.setCursorVisible(false);
        noDataView = findViewById(R.id.nodata);
        clearButton = findViewById(R.id.id_cross);

    }

    private void intViews() {
        // The two filters apply in array order, and the length filter then caps the query at 20
        // characters.
        searchEdit.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(20)});

        // Each category reads its own stored string, splits it on commas and rebuilds the list
        // through a LinkedHashSet, which drops repeats but keeps first-seen order. For example,
        // "A,B,A" becomes [A, B]. An id matching no branch leaves the list empty.
        if (getIntent().getStringExtra("id").equalsIgnoreCase("tv")) {
            Collections.addAll(companyNames, SharedPrefs.getString(SelectCompanyActivity.this.activity, Share.key_TV_DATA).split(","));
            final LinkedHashSet<String> unique = new LinkedHashSet<>(companyNames);
            companyNames = new ArrayList<>(unique);
        } else if (getIntent().getStringExtra("id").equalsIgnoreCase("stb")) {
            Collections.addAll(companyNames, SharedPrefs.getString(SelectCompanyActivity.this.activity, Share.key_STB_DATA).split(","));
            final LinkedHashSet<String> unique = new LinkedHashSet<>(companyNames);
            companyNames = new ArrayList<>(unique);

        } else if (getIntent().getStringExtra("id").equalsIgnoreCase("ac")) {
            Collections.addAll(companyNames, SharedPrefs.getString(SelectCompanyActivity.this.activity, Share.key_AC_DATA).split(","));
            final LinkedHashSet<String> unique = new LinkedHashSet<>(companyNames);
            companyNames = new ArrayList<>(unique);

        } else if (getIntent().getStringExtra("id").equalsIgnoreCase("camera")) {
            Collections.addAll(companyNames, SharedPrefs.getString(SelectCompanyActivity.this.activity, Share.key_CAMERA_DATA).split(","));
            final LinkedHashSet<String> unique = new LinkedHashSet<>(companyNames);
            companyNames = new ArrayList<>(unique);

        } else if (getIntent().getStringExtra("id").equalsIgnoreCase("av")) {
            Collections.addAll(companyNames, SharedPrefs.getString(SelectCompanyActivity.this.activity, Share.key_AV_DATA).split(","));
            final LinkedHashSet<String> unique = new LinkedHashSet<>(companyNames);
            companyNames = new ArrayList<>(unique);

        } else if (getIntent().getStringExtra("id").equalsIgnoreCase("project")) {
            Collections.addAll(companyNames, SharedPrefs.getString(SelectCompanyActivity.this.activity, Share.key_PROJ_DATA).split(","));
            final LinkedHashSet<String> unique = new LinkedHashSet<>(companyNames);
            companyNames = new ArrayList<>(unique);

        } else if (getIntent().getStringExtra("id").equalsIgnoreCase("dvd")) {
            Collections.addAll(companyNames, SharedPrefs.getString(SelectCompanyActivity.this.activity, Share.key_DVD_DATA).split(","));
            final LinkedHashSet<String> unique = new LinkedHashSet<>(companyNames);
            companyNames = new ArrayList<>(unique);

        }

        // Natural String order is case-sensitive, so "Zeta" sorts before "acme".
        Collections.sort(companyNames);

        companyAdapter = new CompanyNameAdapter(activity, companyNames);
        remoteList.setAdapter(companyAdapter);
        remoteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // hideKeyboard also makes the ad placeholder visible again, undoing the hide done
                // while searching.
                hideKeyboard(activity);

                // The task runs off the UI thread and receives the row index as it appears in the
                // current, possibly filtered, list.
                new setIntent(position).execute();

            }
        });

        searchEdit.setOnClickListener(view -> {
            searchEdit.setCursorVisible(true);
            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
            // The ad slot is hidden while typing so the list keeps more screen room above the
            // keyboard.
            adPlaceholder.setVisibility(View.GONE);
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adPlaceholder.setVisibility(View.GONE);
                companyNames.clear();
                // The adapter filters by the query and category and returns the matching list,
                // which becomes the new companyNames.
                companyNames = companyAdapter.filter(s.toString(), getIntent().getStringExtra("id"));
                // The clear button shows only when the field holds text; an empty result swaps the
                // list for the no-data view.
                if (searchEdit.getText().toString().equalsIgnoreCase("")) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                if (companyNames.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    remoteList.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    remoteList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
        // Setting empty text fires onTextChanged, which filters with "" and updates the list and
        // the views.
        clearButton.setOnClickListener(view -> searchEdit.setText(""));
    }

    /**
     * Picks the header title from the category id; an unknown id keeps the layout's default text.
     */
    private void setHeaderoptions() {
        ImageView back = findViewById(R.id.id_back);

        TextView text = findViewById(R.id.id_header);
        if (getIntent().getStringExtra("id").equalsIgnoreCase("tv"))
            text.setText("Select TV");
        else if (getIntent().getStringExtra("id").equalsIgnoreCase("stb"))
            text.setText("Select Set-Top Box");
        else if (getIntent().getStringExtra("id").equalsIgnoreCase("ac"))
            text.setText("Select AC");
        else if (getIntent().getStringExtra("id").equalsIgnoreCase("camera"))
            text.setText("Select Camera");
        else if (getIntent().getStringExtra("id").equalsIgnoreCase("av"))
            text.setText("Select AV Receiver");
        else if (getIntent().getStringExtra("id").equalsIgnoreCase("project"))
            text.setText("Select Projector");
        else if (getIntent().getStringExtra("id").equalsIgnoreCase("dvd"))
            text.setText("Select DVD");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Runs in three steps: onPreExecute shows a dialog the user cannot dismiss, doInBackground
     * resolves fileName, and onPostExecute closes the dialog and opens the next screen. fileName
     * starts as "", so a failed lookup leaves the user on this list.
     */
    private class setIntent extends AsyncTask<Void, Void, Void> {
        int position;
        String fileName = "";
        ProgressDialog progressDialog;

        public setIntent(int position) {
            this.position = position;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Reads the stored list again, in storage order with duplicates kept, because the file
            // numbers follow that order rather than the sorted order on screen.
            String[] separated = new String[companyNames.size()];
            if (getIntent().getStringExtra("id").equalsIgnoreCase("tv"))
                separated = SharedPrefs.getString(activity, Share.key_TV_DATA).split(",");
            else if (getIntent().getStringExtra("id").equalsIgnoreCase("stb"))
                separated = SharedPrefs.getString(activity, Share.key_STB_DATA).split(",");
            else if (getIntent().getStringExtra("id").equalsIgnoreCase("ac"))
                separated = SharedPrefs.getString(activity, Share.key_AC_DATA).split(",");
            else if (getIntent().getStringExtra("id").equalsIgnoreCase("camera"))
                separated = SharedPrefs.getString(activity, Share.key_CAMERA_DATA).split(",");
            else if (getIntent().getStringExtra("id").equalsIgnoreCase("av"))
                separated = SharedPrefs.getString(activity, Share.key_AV_DATA).split(",");
            else if (getIntent().getStringExtra("id").equalsIgnoreCase("project"))
                separated = SharedPrefs.getString(activity, Share.key_PROJ_DATA).split(",");
            else if (getIntent().getStringExtra("id").equalsIgnoreCase("dvd"))
                separated = SharedPrefs.getString(activity, Share.key_DVD_DATA).split(",");

            String selectedName = companyNames.get(position);

            // Uses the first case-insensitive match. With stored "B,A,C", tapping "C" (third row
            // once sorted as A, B, C) gives i = 2, and getFileName then builds the name numbered
            // 3.
            for (int i = 0; i < separated.length; i++) {

                if (separated[i].equalsIgnoreCase(selectedName)) {
                    try {
                        // getFileName can throw ArrayIndexOutOfBoundsException when the extracted
                        // folder exists but is empty. It is caught here, leaving fileName empty.
                        fileName = getFileName(getIntent().getStringExtra("id"), i);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog != null)
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            // Opens the next screen only when a file name was found; otherwise the dialog just
            // closes.
            if (!fileName.equalsIgnoreCase("")) {
                Log.e("folder", "==>" + getIntent().getStringExtra("id"));
                Log.e("filename", "==>" + fileName);

                Intent intent = new Intent(activity, LetsStartActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("imagename", getIntent().getStringExtra("imagename"));
                intent.putExtra("filename", fileName);
                intent.putExtra("remote_name", companyNames.get(position));
                // "type" is "Set-top Box" for stb and "Projector" for every other category.
                intent.putExtra("type", getIntent().getStringExtra("id").equalsIgnoreCase("stb") ? "Set-top Box" : "Projector");
                // The remote's JSON is loaded into shared static state before the next activity
                // starts, and remote_size is taken from its length.
                Share.remote_json = Share.getJSONObjectFromFileStorage(activity, fileName, getIntent().getStringExtra("id"));
                Share.remote_size = Share.remote_json.length();
                startActivity(intent);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }
    }


    /**
     * This orders file names by the number that follows the shared prefix. Example: with prefix
     * "remote", "remote12.txt" splits to "12.txt" and then 12. prefix is used as a regex, and a name
     * without digits after the prefix throws NumberFormatException.
     */
    private void sortArray(String[] data, String prefix) {
        Arrays.sort(data, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Keeps the text after the prefix and before the first dot, so "12.txt" parses to
                // 12.
                Integer num1 = Integer.valueOf(Integer.parseInt((o1.split(prefix)[1]).split("\\.")[0]));
                Integer num2 = Integer.valueOf(Integer.parseInt((o2.split(prefix)[1]).split("\\.")[0]));

                return num1.compareTo(num2);
            }
        });
    }

    /**
     * Remote files are named prefix plus a 1-based number plus ".txt", so list index i maps to
     * number i + 1. The prefix comes from the first listed file with ".txt" and every digit
     * removed: "remote7.txt" gives "remote", and index 4 then gives "remote5.txt". The returned
     * name depends only on that prefix and the index. An empty string means no name could be
     * built.
     */
    public String getFileName(String folder, int index) {
        String path = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/" + folder;
        File dir = new File(path);
        Log.e("file dic", "==>" + dir.exists() + "==>" + path);
        File[] files = {};
        if (dir.exists()) {
            files = new File(path).listFiles();
            String strFileName[] = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                strFileName[i] = files[i].getName();
            }
            // The first-branch code is outside any try, so an empty folder makes files[0] throw to
            // the caller.
            String prefix = files[0].getName().replace(".txt", "");
            Log.e("str", "==>" + prefix + index);
            prefix = prefix.replaceAll("[0-9]", "");
            sortArray(strFileName, prefix);
            Log.e("filestr", "==>" + path + "/" + prefix + (index + 1) + ".txt");

            File file = new File(path + "/" + prefix + (index + 1) + ".txt");
            // When the numbered file is already on disk, its name is returned without extracting
            // anything.
            if (file.exists()) {
                return prefix + (index + 1) + ".txt";

            } else {
                try {
                    String zipPath = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/" + folder + ".zip";
                    // Extract the remote archive again and pick the file by index
                    Log.e("UnZipTask", "UnZipTask");
                    ZipArchive zipArchive = new ZipArchive();
                    // Extracts into Remotes/Unzip/. The archive is expected to hold a folder named
                    // after the category, which the next lines check for.
                    zipArchive.unzip(zipPath, getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/", "");
                    String extractpath = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/" + folder;
                    File extractDir = new File(extractpath);
                    if (extractDir.exists()) {
                        files = new File(extractpath).listFiles();
                        strFileName = new String[files.length];
                        for (int i = 0; i < files.length; i++) {
                            strFileName[i] = files[i].getName();
                        }
                        String extractedPrefix = files[0].getName().replace(".txt", "");
                        Log.e("str2", "==>" + extractedPrefix);
                        extractedPrefix = extractedPrefix.replaceAll("[0-9]", "");
                        sortArray(strFileName, extractedPrefix);

                        // Returned without checking that the numbered file exists; onPostExecute
                        // then reads it through Share.getJSONObjectFromFileStorage.
                        return extractedPrefix + (index + 1) + ".txt";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached only when extraction threw or did not create the category folder; the method
            // then returns "".
            Log.e("str2", "==>" + prefix + (index));
        } else {
            // The folder is missing, so it is extracted from the archive first, then the name is
            // built the same way as above.
            try {
                String zipPath = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/" + folder + ".zip";
                // Not extracted yet: unzip the remote archive first
                Log.e("UnZipTask", "UnZipTask");
                ZipArchive zipArchive = new ZipArchive();
                zipArchive.unzip(zipPath, getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/", "");
                String extractpath = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/" + folder;
                File extractDir = new File(extractpath);
                if (extractDir.exists()) {
                    files = new File(path).listFiles();
                    String strFileName[] = new String[files.length];
                    for (int i = 0; i < files.length; i++) {
                        strFileName[i] = files[i].getName();
                    }

                    String prefix = files[0].getName().replace(".txt", "");
                    Log.e("str2", "==>" + prefix);
                    prefix = prefix.replaceAll("[0-9]", "");
                    sortArray(strFileName, prefix);

                    return prefix + (index + 1) + ".txt";
                }
            } catch (Exception e) {
                // Any failure here, such as a missing archive or a name that cannot be parsed in
                // sortArray, is logged, and the method falls through to "".
                e.printStackTrace();
            }

        }
        return "";
    }


    /**
     * Hides the keyboard using the focused view's window token. When nothing has focus, a new View
     * is used instead of a null view. It also shows the ad placeholder again.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        adPlaceholder.setVisibility(View.VISIBLE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Always starts MainActivity with a slide animation and finishes this screen, instead of
        // relying on the back stack.
        startActivity(new Intent(activity, MainActivity.class));
        overridePendingTransition(R.anim.app_left_in, R.anim.app_right_out);

        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without storage permission, or when Share.isKeyNUll() is true, the app restarts and
        // returns before any layout is set, so no view code runs.
        if (!Share.StoragePermission(this)) {
            Share.RestartApp(this);
            return;
        }
        if (Share.isKeyNUll()) {
            Share.RestartApp(this);
            return;
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_select_company);
        // activity must be set before intViews, which reads SharedPrefs and builds the adapter
        // with it.
        activity = this;
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        selectCompanyActivity = SelectCompanyActivity.this;
        // setHeaderoptions looks up its own views, so it can run before findViews. intViews
        // cannot, because it uses the fields findViews fills.
        setHeaderoptions();
        findViews();
        intViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selectCompanyActivity == this) {
            selectCompanyActivity = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The gift ad is loaded with the current click-enabled flag. Its click callback stores the
        // flag Share.performGiftClick returns, and that flag is used on the next resume.
        activity = SelectCompanyActivity.this;
        /*  Gift Start  */
        mLoadedAdType = Share.loadGiftAd(activity, giftClickEnabled, giftAdImage, giftAdLogo, new Share.OnItemClickListener() {
            @Override
            public void onItemClick(View v, String mLoadedAdType) {
                giftClickEnabled = Share.performGiftClick(mLoadedAdType);
            }
        });
        /*  Gift End  */
        /*  Native Ads Start  */
        NativeAdvanceHelper.loadAdBannerSizeNative(SelectCompanyActivity.this, adPlaceholder);
        /*  Native Ads End  */

    }

}
