/*
 * Shows the main device categories in a RecyclerView grid or list. Each row gets its title from
 * the list and its icon from the fixed img array at the same position, and a tap is passed on as a
 * view and position to the registered OnItemClickListener. setOnItemClickListener has to be called
 * before any row can be clicked.
 */
package com.ac.remote.control.air.conditioner.temperature.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ac.remote.control.air.conditioner.temperature.R;
import com.ac.remote.control.air.conditioner.temperature.common.Share;
import com.ac.remote.control.air.conditioner.temperature.interfaces.OnItemClickListener;
import com.ac.remote.control.air.conditioner.temperature.model.AllChild;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class MainCategoryAdapter extends RecyclerView.Adapter<MainCategoryAdapter.MyViewHolder> {
    private Context context;
    private List<AllChild> list = new ArrayList<>();


    /**
     * Icons are matched to rows by index, so the list must be in this same order and hold no more
     * than these nine entries.
     */
    private int[] img = {R.drawable.ic_tv, R.drawable.ic_set_top_box, R.drawable.ic_ac, R.drawable.ic_camera, R.drawable.ic_projector, R.drawable.ic_avreceiver, R.drawable.iv_dvd, R.drawable.ic_fan, R.drawable.ic_wifi};


    private DisplayImageOptions options;

    public MainCategoryAdapter(Context context, List<AllChild> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MainCategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.remote_item,parent,false);
        return new MyViewHolder(v);
    }

    public void onBindViewHolder( MyViewHolder holder, final int position) {
        Log.d("STICKER", Share.screenWidth +"");
        Log.d("POSITION", "onBindViewHolder: " + position);
        holder.titleView.setText(list.get(position).getTitle());
        // img[position] throws if the list has more rows than the array has icons.
        Glide.with(context).load(img[position]).into(holder.imageView);
        // A new click listener is set on each bind, and it captures the position that was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Throws if no listener has been set, because itemClickListener starts out null.
                itemClickListener.onItemClickLister(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.iv_cat_img);
            titleView=itemView.findViewById(R.id.id_remotename);
            // Runs once per created holder and overwrites the adapter-wide options field each
            // time.
            options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.progress_animation).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        }
    }
}
