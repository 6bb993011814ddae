/*
 * Shows each StaffsData entry as a row with its name, numbered label, card id, phone and avatar.
 * The list is held by reference, so the owner changes it and then calls notifyDataSetChanged. A
 * null list shows zero rows, and null text fields show as empty strings.
 */
package com.valrozo.csc.business.view.activity.worker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.bean.StaffsData;
import com.valrozo.csc.business.view.widget.CircleImageView;

import java.util.List;

/**
 * description 员工列表适配器
 */

public class WorkerItemAdapter extends RecyclerView.Adapter<WorkerItemAdapter.ChildHolder> {

    private Context             mContext;
    /**
     * Not copied, so the rows always reflect whatever the owner puts in this list.
     */
    private List<StaffsData> listChild;
    /**
     * Read once from resources; every '&' in it is replaced by the row's staff number.
     */
    private String              numberTemplate;


    public WorkerItemAdapter(Context mContext, List<StaffsData> listChild) {
        this.mContext = mContext;
        this.listChild = listChild;
        this.numberTemplate = this.mContext.getString(R.string.worker_item11);
    }

    @NonNull
    @Override
    public ChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        view = LayoutInflater.from(mContext).inflate(R.layout.activity_manage_worker_item, parent, false);
        return new ChildHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildHolder holder, int position) {
        // Matches getItemCount, which reports zero rows for a null list.
        if (listChild == null) {
            return;
        }
        holder.name.setText(listChild.get(position).getStaffName() != null ? listChild.get(position).getStaffName() : "");
        // Example: if the template were "No. &" and the staff number "12", the row would read "No.
        // 12"; a null number leaves "No. ".
        holder.number.setText(numberTemplate.replace("&" , listChild.get(position).getStaffNo() != null ? listChild.get(position).getStaffNo() : ""));
        holder.idNumber.setText(listChild.get(position).getIdCard() != null ? listChild.get(position).getIdCard() : "");
        holder.phone.setText(listChild.get(position).getPhone() != null ? listChild.get(position).getPhone() : "");
        // The image is requested only when avatar data is present; otherwise the default avatar shows.
        if(listChild.get(position).getAvatarOss() != null){
            Glide.with(mContext).load(listChild.get(position).getAvatarOss().getUrl()).into(holder.imageView);
        }else {
            // Holders are reused, so clearing stops an earlier load for another row from finishing
            // later and replacing the default avatar.
            Glide.with(mContext).clear(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.ic_order_avatar);
        }
    }

    @Override
    public int getItemCount() {
        // Zero for a null list, so onBindViewHolder is never asked to bind a row.
        return listChild == null ? 0 : listChild.size();
    }

    /**
     * Finds the row's views once per holder, so binding does not search the view tree each time.
     */
    class ChildHolder extends RecyclerView.ViewHolder {

        CircleImageView imageView;
        TextView        name;
        TextView        number;
        TextView        idNumber;
        TextView        phone;

        public ChildHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_header);
            name = itemView.findViewById(R.id.tv_user_name);
            number = itemView.findViewById(R.id.tv_number);
            idNumber = itemView.findViewById(R.id.tv_id_number);
            phone = itemView.findViewById(R.id.tv_phone);
        }
    }
}
