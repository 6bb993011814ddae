/*
 * Supplies a fixed list of four rows, each pairing an icon with a string resource, to an
 * AdapterView. getCount reports the length of the string-id array. getView inflates or reuses a
 * row, loads the icon through Glide by position and sets the text from the same position.
 */
package com.valrozo.csc.business.view.activity.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.valrozo.csc.business.R;

public class ServiceItemAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * String resource ids in display order; its length of 4 sets the row count, so positions run
     * from 0 to 3.
     */
    private int[] data = {
            R.string.baozhengjin3,R.string.baozhengjin4, R.string.baozhengjin5,R.string.baozhengjin6
    };
    public ServiceItemAdapter(Context mContext){
        this.mContext = mContext;
    }
    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than a data object, so callers get an Integer equal
        // to i.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LocationViewHolder holder = null;
        // A fresh row is inflated and tagged with its holder; a recycled row reuses the holder
        // from its tag, which skips repeated findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.service_item_child, viewGroup, false);
            holder = new LocationViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (LocationViewHolder) view.getTag();
        }
        // Icons are tied to positions in code, so any position past 3 added to data gets no Glide
        // load in this chain.
        if (i == 0) {
            Glide.with(mContext).load(R.mipmap.ic_one).into(holder.img);
        } else if (i == 1) {
            Glide.with(mContext).load(R.mipmap.ic_two).into(holder.img);
        } else if (i == 2) {
            Glide.with(mContext).load(R.mipmap.ic_three).into(holder.img);
        } else if (i == 3) {
            Glide.with(mContext).load(R.mipmap.ic_four).into(holder.img);
        }
        holder.text.setText(mContext.getString(data[i]));
        return view;
    }

    /**
     * Caches the title and image views of one row.
     */
    class LocationViewHolder {
        TextView text;
        AppCompatImageView img;
        LocationViewHolder(@NonNull View inflate) {
            this.text = inflate.findViewById(R.id.title);
            this.img = inflate.findViewById(R.id.image);
        }
    }
}
