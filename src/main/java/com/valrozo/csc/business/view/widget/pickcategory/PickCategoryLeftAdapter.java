/*
 * RecyclerView adapter for the left column of the category picker; it shows category names and
 * marks one row as selected. A tap stores the row position in clickedItem and passes it to the
 * listener. onBindViewHolder compares each position with clickedItem to set the selected state of
 * the row, its name and its bar image. The activity calls notifyDataSetChanged after each tap, so
 * the previous row loses its highlight.
 */
package com.valrozo.csc.business.view.widget.pickcategory;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.bean.CategoryData;

import java.util.ArrayList;
import java.util.List;

public class PickCategoryLeftAdapter extends RecyclerView.Adapter<PickCategoryLeftAdapter.LeftHolder> {
    private List<CategoryData> list = new ArrayList<>();

    private Context mContext;
    /**
     * Starts at 0, so the first row is highlighted on the first bind, matching the entry the
     * activity loads by default.
     */
    private int clickedItem = 0;
    private PickCategoryLeftAdapter.OnItemLeftClickListener itemClickListener;


    public PickCategoryLeftAdapter(Context context, OnItemLeftClickListener itemClickListener) {
        mContext = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the given reference and redraws all rows; getItemCount treats null as empty.
     */
    public void setList(List<CategoryData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LeftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.left_item, parent, false);
        return new LeftHolder(v);
    }


    class LeftHolder extends RecyclerView.ViewHolder {
        private ImageView imgBar;
        private final TextView tvName;
        LeftHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.left_name);
            imgBar = itemView.findViewById(R.id.img_bar);
            //itemView实现点击事件
            itemView.setOnClickListener(v -> {
                // Only the tapped row is marked right away; other rows are cleared when the
                // adapter rebinds.
                tvName.setSelected(true);
                imgBar.setSelected(true);
                clickedItem = getLayoutPosition();
                itemClickListener.onItemLeftClick(clickedItem);
                Log.d("category--click--", "" + clickedItem);
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LeftHolder holder, int position) {
        holder.tvName.setText(list.get(position).getName());
        // Both branches set all three views because holders are recycled. A holder that once
        // showed the selected row would otherwise stay highlighted.
        if (position == clickedItem) {  //判断 position 和 被点击的条目一致
            holder.itemView.setSelected(true);
            holder.tvName.setSelected(true);
            holder.imgBar.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
            holder.tvName.setSelected(false);
            holder.imgBar.setSelected(false);
        }
    }


    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    public interface OnItemLeftClickListener {
        void onItemLeftClick(int position);
    }
}
