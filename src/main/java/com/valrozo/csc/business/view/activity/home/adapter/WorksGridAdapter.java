/*
 * Shows a list of StaffsData entries as grid cells, each with a staff number and an avatar, and
 * reports taps on a cell to the listener given in the constructor. getView inflates a cell only
 * when no recycled view is offered and keeps its views in a PhotoViewHolder stored as the view's
 * tag, so later binds skip the view lookups.
 */
package com.valrozo.csc.business.view.activity.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.bean.StaffsData;

import java.util.List;

public class WorksGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<StaffsData> dataList;

    //创建接口把点击对象的position值传到所在的Activity中。
    private WorksGridAdapter.OnPhotoViewClickListener mPhotoListener;
    public interface OnPhotoViewClickListener {
        void onPhotoClick(int position);
    }

    public WorksGridAdapter(Context context, List<StaffsData> dataList, WorksGridAdapter.OnPhotoViewClickListener listener){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.mPhotoListener = listener;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid shows no cells instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the StaffsData entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.layout_order_works_item, parent, false);
            holder = new PhotoViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        // The click listener is set again on every bind because a recycled view may last have
        // shown another position; mPhotoListener is called without a null check, so the
        // constructor must receive a listener.
        convertView.setOnClickListener(v -> mPhotoListener.onPhotoClick(position));

        holder.tvWorkerNumber.setText(dataList.get(position).getStaffNo());
        // Only loads an avatar when the entry has one; otherwise the default avatar shows.
        if (dataList.get(position).getAvatarOss() != null)
            Glide.with(context).load(dataList.get(position).getAvatarOss().getUrl()).into(holder.imgWorkerHeader);
        else {
            // Clearing cancels any Glide request still pending for this recycled ImageView, so an
            // earlier entry's avatar cannot arrive later and replace the default image.
            Glide.with(context).clear(holder.imgWorkerHeader);
            holder.imgWorkerHeader.setImageResource(R.mipmap.ic_order_avatar);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches the avatar and staff-number views of one cell so findViewById runs only once, when
     * the cell is inflated.
     */
    class PhotoViewHolder{
        ImageView imgWorkerHeader;
        TextView tvWorkerNumber;
        PhotoViewHolder(View itemView){
            imgWorkerHeader = itemView.findViewById(R.id.image_worker_header);
            tvWorkerNumber = itemView.findViewById(R.id.tv_work_number);
        }
    }
}
