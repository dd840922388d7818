/*
 * Provides the brand-name rows for a category list and rebuilds them on each search. filter
 * reloads the comma-separated names stored in SharedPrefs for the given category, removes
 * duplicates, sorts them, keeps those containing the query, and hands the result to notifyData.
 * notifyData then makes that result the list that getCount, getItem and getView read. So the rows
 * shown always come from stored preferences, not from the list passed to the constructor, once
 * filter has run.
 */
package com.ac.remote.control.air.conditioner.temperature.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.common.SharedPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;

public class CompanyNameAdapter extends BaseAdapter {


    /**
     * Used both for reading SharedPrefs in filter and for inflating rows in getView.
     */
    Context context;
    /**
     * Backing list for the rows; filter and notifyData clear it and replace it, so the list the
     * caller passed in is emptied on the first filter call.
     */
    ArrayList<String> companyNames;

    public CompanyNameAdapter(Context context, ArrayList<String> companyNames) {
        this.context = context;
        this.companyNames = companyNames;

    }


    /**
     * Returns the matching names and also installs them as the displayed rows. A category other
     * than tv, stb, ac, camera, av, project or dvd (checked case-insensitively) loads nothing, so
     * the result is empty.
     */
    public ArrayList<String> filter(String query,String category) {
        ArrayList<String>filterData=new ArrayList<>();
        // The query is lowercased once here and each name is lowercased below, making the match
        // case-insensitive.
        query = query.toLowerCase(Locale.getDefault());
        filterData.clear();
        // Clearing first stops names from an earlier call from piling up with the freshly loaded
        // ones.
        companyNames.clear();
        // An empty query returns every stored name for the category, deduplicated and sorted.
        if (query.length() == 0) {
            if (category.equalsIgnoreCase("tv")){
               Collections.addAll(companyNames, SharedPrefs.getString(context, Share.key_TV_DATA).split(","));
                // LinkedHashSet drops repeated names while keeping first-seen order, for example
                // "Sony,LG,Sony" becomes Sony, LG.
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(companyNames);
                companyNames = new ArrayList<>(hashSet);

            }else if (category.equalsIgnoreCase("stb")){
               Collections.addAll(companyNames, SharedPrefs.getString(context, Share.key_STB_DATA).split(","));
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(companyNames);
                companyNames = new ArrayList<>(hashSet);
            }else if (category.equalsIgnoreCase("ac")){
               Collections.addAll(companyNames, SharedPrefs.getString(context, Share.key_AC_DATA).split(","));
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(companyNames);
                companyNames = new ArrayList<>(hashSet);
            }else if (category.equalsIgnoreCase("camera")){
               Collections.addAll(companyNames, SharedPrefs.getString(context, Share.key_CAMERA_DATA).split(","));
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(companyNames);
                companyNames = new ArrayList<>(hashSet);

            }else if (category.equalsIgnoreCase("av")){
               Collections.addAll(companyNames, SharedPrefs.getString(context, Share.key_AV_DATA).split(","));
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(companyNames);
                companyNames = new ArrayList<>(hashSet);

            }else if (category.equalsIgnoreCase("project")){
                Collections.addAll(companyNames, SharedPrefs.getString(context, Share.key_PROJ_DATA).split(","));
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(companyNames);
                companyNames = new ArrayList<>(hashSet);
            }else if (category.equalsIgnoreCase("dvd")){
               Collections.addAll(companyNames, SharedPrefs.getString(context, Share.key_DVD_DATA).split(","));
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(companyNames);
                companyNames = new ArrayList<>(hashSet);

            }
            // Sorting after deduplication gives, in the example above, LG, Sony.
            Collections.sort(companyNames);
            filterData.addAll(companyNames);
        } else {
            if (category.equalsIgnoreCase("tv")){
               Collections.addAll(companyNames, SharedPrefs.getString(context, Share.key_TV_DATA).split(","));
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(companyNames);
                companyNames = new ArrayList<>(hashSet);
            }else if (category.equalsIgnoreCase("stb")){
               Collections.addAll(companyNames, SharedPrefs.getString(context, Share.key_STB_DATA).split(","));
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(companyNames);
                companyNames = new ArrayList<>(hashSet);
            }else if (category.equalsIgnoreCase("ac")){
               Collections.addAll(companyNames, SharedPrefs.getString(context, Share.key_AC_DATA).split(","));
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(companyNames);
                companyNames = new ArrayList<>(hashSet);
            }else if (category.equalsIgnoreCase("camera")){
               Collections.addAll(companyNames, SharedPrefs.getString(context, Share.key_CAMERA_DATA).split(","));
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(companyNames);
                companyNames = new ArrayList<>(hashSet);

            }else if (category.equalsIgnoreCase("av")){
               Collections.addAll(companyNames, SharedPrefs.getString(context, Share.key_AV_DATA).split(","));
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(companyNames);
                companyNames = new ArrayList<>(hashSet);

            }else if (category.equalsIgnoreCase("project")){
                Collections.addAll(companyNames, SharedPrefs.getString(context, Share.key_PROJ_DATA).split(","));
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(companyNames);
                companyNames = new ArrayList<>(hashSet);
                }else if (category.equalsIgnoreCase("dvd")){
                Collections.addAll(companyNames, SharedPrefs.getString(context, Share.key_DVD_DATA).split(","));
                LinkedHashSet<String> hashSet = new LinkedHashSet<>(companyNames);
                companyNames = new ArrayList<>(hashSet);

            }
            // Sorting before matching keeps the filtered rows in alphabetical order.
            Collections.sort(companyNames);
            for (String data : companyNames) {
                // Substring match: with query "so", "Sony" is kept because "sony" contains "so",
                // while "LG" is dropped.
                if (data.toLowerCase(Locale.getDefault()).contains(query)) {
                    filterData.add(data);
                }
            }
        }

        // Shows the result before returning it, so callers don't need to refresh the adapter
        // themselves.
        notifyData(filterData);
        return filterData;
    }


    public int getCount() {
        return companyNames.size();
    }

    public Object getItem(int position) {
        return companyNames.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder;

        // A recycled row reuses the holder stored in its tag, which avoids another findViewById
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.company_name_item, parent, false);
            myViewHolder = new MyViewHolder(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }
        myViewHolder.nameView.setText(companyNames.get(position));

        return convertView;
    }

    /**
     * Clears the current backing list before switching to deviceList, so any outside reference to
     * the old list ends up empty.
     */
    public void notifyData(ArrayList<String> deviceList) {
        this.companyNames.clear();
        this.companyNames = deviceList;
        notifyDataSetChanged();

    }

    private class MyViewHolder {

        TextView nameView;

        public MyViewHolder(View convertView) {
            nameView = convertView.findViewById(R.id.id_remotename);

        }
    }

}
