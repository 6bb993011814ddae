/*
 * Shows a list of strings as collapsible rows in a RecyclerView. Tapping a row's title shows or
 * hides its content.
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

import java.util.List;

public class HelpItemAdapter extends RecyclerView.Adapter<HelpItemAdapter.ChildHolder> {

    private Context mContext;
    private List<String> listChild;

    /**
     * The list is kept by reference, not copied.
     */
    public HelpItemAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.listChild = list;
    }


    @NonNull
    @Override
    public ChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent so the layout parameters apply, but leaves attaching the row
        // to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_help_item, parent, false);
        return new ChildHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildHolder holder, int position) {
        // With a null list, getItemCount returns 0, so this guard covers only a direct call.
        if (listChild == null) {
            return;
        }
        holder.tvTitle.setText(listChild.get(position));
        holder.tvContent.setText(listChild.get(position));
        // A recycled row starts closed, whatever entry it showed before.
        holder.tvTitle.setSelected(false);
        holder.tvContent.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return listChild == null ? 0 : listChild.size();
    }

    class ChildHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvContent;

        public ChildHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_question);
            tvContent = itemView.findViewById(R.id.tv_content);
            // Expansion is kept in the title's selected flag on the view, not in the data; each
            // bind closes the row again.
            tvTitle.setOnClickListener(v -> {
               if (tvTitle.isSelected()){
                   tvTitle.setSelected(false);
                   tvContent.setVisibility(View.GONE);
               }else {
                   tvTitle.setSelected(true);
                   tvContent.setVisibility(View.VISIBLE);
               }
            });
        }
    }
}
