/*
 * Shows the titles of AllChild_ items as a searchable list. filter always searches the full static
 * list Share.temp_main_category_list_data rather than the rows currently shown, so narrowing and
 * then widening a search brings back the items that had been hidden. It matches titles
 * case-insensitively, and notifyData swaps in the result. The adapter keeps the caller's list only
 * until the first filter call.
 */
package com.ac.remote.control.air.conditioner.temperature.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.model.AllChild_;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends BaseAdapter {


    Context context;

    List<AllChild_> items;
    LayoutInflater inflater;

    public ListAdapter(Context context, List<AllChild_> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    //logic to filter results
    public ArrayList<AllChild_> filter(String text) {
        Log.d("SUBDATA", "filter: ===>St " + text);
        ArrayList<AllChild_> filteredList = new ArrayList<>();
        // An empty text brings back every item in the shared list, in its stored order.
        if (text.length() == 0) {
            filteredList.addAll(Share.temp_main_category_list_data);
        } else {
            for (AllChild_ item : Share.temp_main_category_list_data) {
                Log.d("ALLCHILD", "filter:=======> " + item.getTitle().toLowerCase() + "////" + text.toLowerCase());
                // Case-insensitive substring test: text "sam" keeps a title "Samsung".
                if (item.getTitle().toLowerCase().contains(text.toLowerCase())) {
                    Log.d("ALLCHILD", "filter: " + item.getTitle());
                    filteredList.add(item);
                }
            }
        }
        Log.d("SUBDATA", "filter: " + filteredList.size());
        // Makes the filtered list the displayed rows before returning it.
        notifyData(filteredList);
        return filteredList;
    }


    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tv_list_item, parent, false);
            myViewHolder = new MyViewHolder(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }


        String title = items.get(position).getTitle();
        myViewHolder.titleView.setText(title);

        return convertView;
    }

    public void notifyData(ArrayList<AllChild_> filteredItems) {
        // Swaps the reference without copying, so later changes to filteredItems show up in the
        // rows.
        items = filteredItems;
        notifyDataSetChanged();
    }

    private class MyViewHolder {

        TextView titleView;

        public MyViewHolder(View convertView) {
            this.titleView = convertView.findViewById(R.id.txt_tvbranname);
        }
    }

}
