/*
 * Shows bank cards as RecyclerView rows. setDataList refills the adapter's own list and redraws.
 * onBindViewHolder writes the bank name, card type and formatted card number, and loads or clears
 * three images with Glide. Each row holder sends taps on its delete area and its card area to the
 * OnDeleteClickListener given to the constructor, with the row position and the card at that
 * position. listChild is the one list that binding, item counting and both click handlers read.
 */
package com.valrozo.csc.business.view.activity.bank;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.bean.BankCardInfoData;
import com.valrozo.csc.business.view.widget.CircleImageView;
import com.valrozo.csc.business.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class BankCardItemAdapter extends RecyclerView.Adapter<BankCardItemAdapter.ChildViewHolder> {

    private Context mContext;
    /**
     * Starts empty, so the row count is 0 until setDataList is called. It is refilled in place and
     * never reassigned.
     */
    private List<BankCardInfoData> listChild = new ArrayList<>();
    private BankCardItemAdapter.OnDeleteClickListener mListener;

    public BankCardItemAdapter(Context context, BankCardItemAdapter.OnDeleteClickListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter until
     * the next call. A null argument fails in addAll. Every row is redrawn.
     */
    public void setDataList(List<BankCardInfoData> dataList) {
        listChild.clear();
        listChild.addAll(dataList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BankCardItemAdapter.ChildViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bank_card_item, viewGroup, false);
		return new ChildViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull BankCardItemAdapter.ChildViewHolder holder, int position) {
		holder.tvBankName.setText(listChild.get(position).getBankName());
		holder.tvBankType.setText(listChild.get(position).getCardTypeName());
        String number = listChild.get(position).getBankCardNo();
        // A null or empty number is shown as blank text instead of being formatted. Setting ""
        // also replaces a number left over in a recycled row.
        if (!TextUtils.isEmpty(number)) {
            holder.tvCardNumber.setText(Utils.formatBankCardNumber(number));
        } else {
            holder.tvCardNumber.setText("");
        }
		// A card without a picture clears the one a recycled row still shows.
		if (listChild.get(position).getBgOssVo() != null) {
			Glide.with(mContext).load(listChild.get(position).getBgOssVo().getUrl()).into(holder.imgBg);
		} else {
			Glide.with(mContext).clear(holder.imgBg);
		}
		// The two logos follow the same rule as the background: load the URL when present,
		// otherwise clear whatever image the recycled view still holds.
		if (listChild.get(position).getLogo1OssVo() != null) {
			Glide.with(mContext).load(listChild.get(position).getLogo1OssVo().getUrl()).into(holder.imgIcon);
		} else {
			Glide.with(mContext).clear(holder.imgIcon);
		}
		if (listChild.get(position).getLogo2OssVo() != null) {
			Glide.with(mContext).load(listChild.get(position).getLogo2OssVo().getUrl()).into(holder.imgIcon2);
		} else {
			Glide.with(mContext).clear(holder.imgIcon2);
		}
	}

    @Override
    public int getItemCount() {
        return listChild != null ? listChild.size() : 0;
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.img_bg)
		RoundImageView imgBg;
		@BindView(R.id.img_icon)
		CircleImageView imgIcon;
		@BindView(R.id.img_icon2)
		AppCompatImageView imgIcon2;
		@BindView(R.id.tv_bank_name)
		TextView tvBankName;
		@BindView(R.id.tv_bank_type)
		TextView tvBankType;
		@BindView(R.id.tv_card_number)
		TextView tvCardNumber;
		@BindView(R.id.layout_delete)
        LinearLayout layoutDelete;
        @BindView(R.id.layout_bank)
		RelativeLayout layoutBank;

        /**
         * ButterKnife.bind has to run before the listeners are set, because layoutDelete and
         * layoutBank are null until then. The position is read at click time, so a holder created
         * for row 0 and later rebound to row 5 reports 5.
         */
        ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layoutDelete.setOnClickListener(v -> mListener.onDeleteClick(getLayoutPosition(),listChild.get(getLayoutPosition())));
            layoutBank.setOnClickListener(v -> mListener.onItemClick(getLayoutPosition(),listChild.get(getLayoutPosition())));
        }
    }

    /**
     * Callbacks for the two tappable areas of a row. Each receives the layout position and the
     * card at that position in listChild.
     */
    public interface OnDeleteClickListener {

        void onDeleteClick(int position, BankCardInfoData bankCardInfoData);

        void onItemClick(int pos,BankCardInfoData bankCardInfoData);
    }
}
