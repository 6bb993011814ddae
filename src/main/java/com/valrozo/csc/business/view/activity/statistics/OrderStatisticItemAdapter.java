/*
 * Renders each OrderData as one row showing service category, address, price and service end time.
 * The adapter keeps the list reference it was given, so rows added to that list by its owner
 * appear once the owner notifies the adapter. Each bind reads the item at the position again for
 * every field, and price and time fall back to raw values when formatting throws.
 */
package com.valrozo.csc.business.view.activity.statistics;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.AmountUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.bean.OrderData;

import java.util.List;

public class OrderStatisticItemAdapter extends RecyclerView.Adapter<OrderStatisticItemAdapter.ChildViewHolder> {

    private Context mContext;
    /**
     * Owned by the caller; the adapter reads it but never changes it.
     */
    private List<OrderData> listChild;

    public OrderStatisticItemAdapter(Context mContext, List<OrderData> listChild) {
        this.mContext = mContext;
        this.listChild = listChild;
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_order_statistics_item, parent, false);
        return new ChildViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        holder.tvService.setText(listChild.get(position).getCategoryName());

        // Builds the address from merger name and sub-address: "A" and "B" give "A B", a null or
        // empty merger name with "B" gives "B", and both null give an empty string.
        String name = "";
        if (listChild.get(position).getMergerName() != null) {
            name = listChild.get(position).getMergerName();
        }

        if (!TextUtils.isEmpty(name)) {
            if (listChild.get(position).getSubAddress() != null) {
                name = name + " " + listChild.get(position).getSubAddress();
            }
        } else {
            if (listChild.get(position).getSubAddress() != null) {
                name = listChild.get(position).getSubAddress();
            }
        }
        holder.tvAddress.setText(name);

        // A zero fee shows no price.
        if (listChild.get(position).getFinalFee() != 0) {
            try {
                // The fee goes through AmountUtils.changeF2Y and is framed by "￥" and "元"; if that
                // throws, the raw fee is shown after "￥" without the unit.
                holder.tvPrice.setText("￥" + AmountUtils.changeF2Y(listChild.get(position).getFinalFee()) + "元");
            } catch (Exception e) {
                e.printStackTrace();
                holder.tvPrice.setText("￥" + listChild.get(position).getFinalFee());
            }

        } else {
            // Clearing the text matters because a recycled holder may still show a price from an
            // earlier row.
            holder.tvPrice.setText("");
        }

        try {
            // If formatting the end time throws, the unformatted string from the order is shown
            // instead.
            holder.tvTime.setText(Utils.formatStatisticsTime(
                    listChild.get(position).getServiceEndTime()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.tvTime.setText(listChild.get(position).getServiceEndTime());
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return listChild != null ? listChild.size() : 0;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_service)
        TextView tvService;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ChildViewHolder(View itemView) {
            super(itemView);
            // Assigns the four annotated fields from the row view; they are null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
