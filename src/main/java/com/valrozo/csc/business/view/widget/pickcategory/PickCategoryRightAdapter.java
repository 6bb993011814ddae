/*
 * RecyclerView adapter for the right column of the category picker; it lists the child categories
 * of the chosen left entry by name. setDataList swaps in a new list and redraws. A tap on a row
 * hands that row's CategoryData to the listener, which PickCategoryActivity turns into its result.
 */
package com.valrozo.csc.business.view.widget.pickcategory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.bean.CategoryData;

import java.util.ArrayList;
import java.util.List;

public class PickCategoryRightAdapter extends RecyclerView.Adapter<PickCategoryRightAdapter.MyViewHolder> {

    private Context mContext;
    private List<CategoryData> dataList = new ArrayList<>();
    private OnRightItemClick clickListener;

    public PickCategoryRightAdapter(Context mContext, OnRightItemClick clickListener) {
        this.mContext = mContext;
        this.clickListener = clickListener;
    }

    /**
     * Stores the reference as given and redraws; a null list counts as empty in getItemCount.
     */
    public void setDataList(List<CategoryData> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.pick_ca_right_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.mName.setText(dataList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public interface OnRightItemClick {
        void onRightItemClick(CategoryData data);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_title);
            // The position is read at tap time, so the item comes from whatever list is current
            // after the latest setDataList.
            itemView.setOnClickListener(v -> clickListener.onRightItemClick(dataList.get(getLayoutPosition())));
        }
    }
}
