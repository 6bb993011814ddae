/*
 * Renders each order of a shared list as one row: start time, contact, phone, address and service
 * category. Each row also gets a status badge and buttons chosen by the order's state and by
 * whether it starts today. A tap on the row opens the order detail screen directly. Taps on the
 * dispatch and start buttons go back through OnItemButtonClickListener with the adapter position
 * and the item. The list belongs to the caller, which changes it and then calls
 * notifyDataSetChanged.
 */
package com.valrozo.csc.business.view.activity.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.bean.OrderData;
import com.valrozo.csc.business.view.activity.home.OrderDetailActivity;

import java.text.ParseException;
import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.ChildViewHolder> {
    private Activity mContext;
    private List<OrderData> listChild;
    private OnItemButtonClickListener mListener;

    /**
     * The list is kept by reference, not copied, so the caller's later changes show once a notify
     * call is made.
     */
    public OrderItemAdapter(Activity context, List<OrderData> list, OnItemButtonClickListener listener) {
        mContext = context;
        listChild = list;
        mListener = listener;
    }


    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent but not attached, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_item, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        // If formatOrderTime throws for any reason, the raw startTime string is shown instead.
        try {
            holder.tvTime.setText(Utils.formatOrderTime(listChild.get(position).getStartTime()));
        } catch (Exception e) {
            holder.tvTime.setText(listChild.get(position).getStartTime());
        }
        holder.tvUserName.setText(listChild.get(position).getContact());
        holder.tvPhone.setText(listChild.get(position).getPhone());
        holder.tvAddress.setText(listChild.get(position).getMergerName() + " " + listChild.get(position).getSubAddress());
        holder.tvService.setText(listChild.get(position).getCategoryName());
        // Stays false when startTime cannot be parsed, so such rows get the not-today background
        // and text.
        boolean isToday = false;
        try {
            isToday = Utils.isToday(listChild.get(position).getStartTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Holders are recycled, so each case sets every view it uses. A state that matches none of
        // the four cases leaves the views as a previous row left them.
        String status = listChild.get(position).getState();
        switch (status) {
            case "CANCEL"://已取消
                holder.layoutButton.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                if (isToday) {
                    holder.layoutTime.setBackgroundResource(R.mipmap.ic_order_bg1);
                    holder.tvTimeStatus.setText(R.string.order_item10);
                } else {
                    holder.layoutTime.setBackgroundResource(R.mipmap.ic_order_bg2);
                    holder.tvTimeStatus.setText(R.string.order_item33);
                }
                break;
            // The start button is reset to unselected and clickable because this holder may have
            // last shown an UNPAY row whose button was disabled.
            case "CREATED"://待服务
                holder.layoutButton.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                holder.btnStart.setText(R.string.order_item12);
                holder.btnStart.setSelected(false);
                holder.btnStart.setClickable(true);

                // Worker accounts never see the dispatch button.
                if (Utils.isWorkerAccount()) {
                    holder.btnDispatch.setVisibility(View.GONE);
                } else {
                    holder.btnDispatch.setVisibility(View.VISIBLE);
                    // When isDistributabled() is true, the dispatch button is shown selected with
                    // different text and stops taking clicks.
                    if (listChild.get(position).isDistributabled()) {
                        holder.btnDispatch.setSelected(true);
                        holder.btnDispatch.setClickable(false);
                        holder.btnDispatch.setText(R.string.order_item42);
                    } else {
                        holder.btnDispatch.setSelected(false);
                        holder.btnDispatch.setClickable(true);
                        holder.btnDispatch.setText(R.string.order_item11);
                    }
                }

                // The start button appears only for orders where isMine() is true.
                if (listChild.get(position).isMine())
                    holder.btnStart.setVisibility(View.VISIBLE);
                else
                    holder.btnStart.setVisibility(View.GONE);

                if (isToday) {
                    holder.layoutTime.setBackgroundResource(R.mipmap.ic_order_bg1);
                    holder.tvTimeStatus.setText(R.string.order_item10);
                } else {
                    holder.layoutTime.setBackgroundResource(R.mipmap.ic_order_bg2);
                    holder.tvTimeStatus.setText(R.string.order_item33);
                }
                break;
            // Here the dispatch button is always hidden and the start button always shown, with
            // different text from CREATED.
            case "UNPAY"://服务中
                holder.layoutButton.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                holder.btnDispatch.setVisibility(View.GONE);
                holder.btnStart.setVisibility(View.VISIBLE);
                holder.btnStart.setText(R.string.order_item28);
                if (isToday) {
                    holder.layoutTime.setBackgroundResource(R.mipmap.ic_order_bg1);
                    holder.tvTimeStatus.setText(R.string.order_item10);
                } else {
                    holder.layoutTime.setBackgroundResource(R.mipmap.ic_order_bg2);
                    holder.tvTimeStatus.setText(R.string.order_item33);
                }
                // A service state of exactly "FINISHED" marks the finish button selected and not
                // clickable. Any other value, including null, re-enables it.
                if (!TextUtils.isEmpty(listChild.get(position).getOrderServiceState()) && "FINISHED".equals(listChild.get(position).getOrderServiceState())) {
                    holder.btnStart.setSelected(true);
                    holder.btnStart.setClickable(false);
                } else {
                    holder.btnStart.setSelected(false);
                    holder.btnStart.setClickable(true);
                }
                break;
            // Unlike the other states, the badge ignores isToday and always uses ic_order_bg1.
            // Both buttons are hidden.
            case "FINISH"://已完成
                holder.layoutButton.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                holder.layoutTime.setBackgroundResource(R.mipmap.ic_order_bg1);
                holder.tvTimeStatus.setText(R.string.order_item4);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listChild != null ? listChild.size() : 0;
    }

    /**
     * Inner, not static, so its listeners read the adapter's current listChild, mContext and
     * mListener.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_time)
        LinearLayout layoutTime;
        @BindView(R.id.tv_status)
        TextView tvTimeStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_service)
        TextView tvService;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.btn_dispatch)
        TextView btnDispatch;
        @BindView(R.id.btn_start)
        TextView btnStart;
        @BindView(R.id.layout_btn)
        LinearLayout layoutButton;
        @BindView(R.id.line)
        View line;

        ChildViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the listeners below, because btnDispatch and btnStart are
            // null until then.
            ButterKnife.bind(this, itemView);

            // getAdapterPosition is read at click time, so the item reflects the current list rather
            // than the position at bind time. While the list is being refreshed there is no
            // position, and the tap is ignored.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                OrderData data = listChild.get(getAdapterPosition());
                // 跳转到订单详情页
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderFormUid", data.getUid());
                mContext.startActivity(intent);
            });

            // Both button taps ignore NO_POSITION and pass the current position and item to
            // mListener, which decides what happens.
            btnDispatch.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onDispatchButtonClick(getAdapterPosition(), listChild.get(getAdapterPosition()));
            });
            btnStart.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    mListener.onStartButtonClick(getAdapterPosition(), listChild.get(getAdapterPosition()));
            });
        }
    }

    /**
     * Implemented by OrderFragment. On dispatch it opens the worker dialog, and on start it either
     * opens the details or finishes the order.
     */
    public interface OnItemButtonClickListener {
        void onDispatchButtonClick(int position, OrderData data);

        void onStartButtonClick(int position, OrderData data);
    }
}
