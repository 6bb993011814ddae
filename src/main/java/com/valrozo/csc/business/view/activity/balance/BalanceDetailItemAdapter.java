/*
 * Adapter that shows each CashOutData record as a row with title, time and amount. It keeps the
 * list reference given by the caller, so items appended there appear after notifyDataSetChanged.
 * Each row shows formatted values and falls back to the raw field text when formatting throws. A
 * null list gives zero rows, and binding does nothing.
 */
package com.valrozo.csc.business.view.activity.balance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.AmountUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.bean.CashOutData;

import java.util.List;

public class BalanceDetailItemAdapter extends RecyclerView.Adapter<BalanceDetailItemAdapter.ChildHolder> {

    /**
     * Finds the three text views once per inflated row so binding does not search the view tree
     * again.
     */
    class ChildHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView time;
        TextView score;

        public ChildHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_business_item_title);
            time = itemView.findViewById(R.id.tv_business_item_time);
            score = itemView.findViewById(R.id.tv_business_item_score);
        }
    }


    private Context mContext;
    /**
     * Shared with BalanceDetailActivity, which appends to it; the adapter never changes it.
     */
    private List<CashOutData> listChild ;


    public BalanceDetailItemAdapter(Context context, List<CashOutData> list) {
        mContext = context;
        listChild = list;
    }

    @NonNull
    @Override
    public ChildHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed only for layout params; RecyclerView attaches the view itself,
        // hence false.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_balance_item,
                viewGroup, false);
        return new ChildHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildHolder childHolder, int i) {
        // getItemCount is 0 for a null list, so this return is only reached if the list is cleared
        // to null between the two calls.
        if(listChild == null) return;

        childHolder.title.setText(listChild.get(i).getTypeName());

        // If formatCashOutTime throws, the raw createdTime string is shown instead.
        try {
            childHolder.time.setText(Utils.formatCashOutTime(listChild.get(i).getCreatedTime()));
        } catch (Exception e) {
            e.printStackTrace();
            childHolder.time.setText(listChild.get(i).getCreatedTime());
        }

        try {
            // The fee goes through Long.valueOf to changeF2Y; if either throws, the catch shows
            // the fee's own string form instead.
            childHolder.score.setText(AmountUtils.changeF2Y(Long.valueOf(listChild.get(i).getFee())));
        } catch (Exception e) {
            e.printStackTrace();
            childHolder.score.setText(listChild.get(i).getFee() +"");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return listChild == null ? 0 : listChild.size();
    }


}
