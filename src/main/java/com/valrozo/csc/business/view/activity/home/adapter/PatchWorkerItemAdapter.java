/*
 * Lists staff members as selectable rows, each with a staff number, an avatar and a checkbox-style
 * marker. Tapping a row flips its marker and adds or removes the entry in selected. It then
 * reports the row and its new state to OnItemButtonClickListener.
 */
package com.valrozo.csc.business.view.activity.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.bean.StaffsData;
import com.valrozo.csc.business.view.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the caller's list by reference. The selection made through the checkbox is not stored in
 * it but here, so a recycled row shows its own entry's state.
 */
public class PatchWorkerItemAdapter extends RecyclerView.Adapter<PatchWorkerItemAdapter.ChildViewHolder> {
    private List<StaffsData> listChild;
    private Activity mContext;
    private OnItemButtonClickListener mListener;
    /**
     * List.contains and remove match entries through StaffsData.equals. Several entries can be
     * selected at once.
     */
    private List<StaffsData> selected = new ArrayList<>();

    public PatchWorkerItemAdapter(Activity context, List<StaffsData> list, OnItemButtonClickListener listener) {
        mContext = context;
        listChild = list;
        mListener = listener;
    }


    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_patch_worker_item, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        holder.tvId.setText(listChild.get(position).getStaffNo());
        // Restores the marker from selected, so a recycled holder does not keep another row's
        // state.
        holder.checkbox.setSelected(selected.contains(listChild.get(position)));

        // The avatar loads only when one is present. Otherwise the default avatar shows.
        if (listChild.get(position).getAvatarOss() != null)
            Glide.with(mContext).load(listChild.get(position).getAvatarOss().getUrl()).into(holder.imgHeader);
        else {
            // Clearing first cancels any Glide load still pending for this view from an earlier
            // row, so that load cannot replace the default avatar.
            Glide.with(mContext).clear(holder.imgHeader);
            holder.imgHeader.setImageResource(R.mipmap.ic_order_avatar);
        }
    }

    @Override
    public int getItemCount() {
        return listChild != null ? listChild.size() : 0;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkbox)
        AppCompatImageView checkbox;
        @BindView(R.id.img_header)
        CircleImageView imgHeader;
        @BindView(R.id.tv_id)
        TextView tvId;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The visible marker decides the direction. For example, tapping unselected row 2
            // marks it, adds its entry and calls onItemButtonClick(2, true). Tapping it again
            // unmarks it, removes the entry and sends (2, false).
            itemView.setOnClickListener(v -> {
                if (checkbox.isSelected()) {
                    checkbox.setSelected(false);
                    selected.remove(listChild.get(getLayoutPosition()));
                    mListener.onItemButtonClick(getLayoutPosition(), false);
                } else {
                    checkbox.setSelected(true);
                    selected.add(listChild.get(getLayoutPosition()));
                    mListener.onItemButtonClick(getLayoutPosition(), true);
                }
            });
        }
    }

    public interface OnItemButtonClickListener {
        void onItemButtonClick(int position, boolean isSelect);
    }
}
