/*
 * Lists the current store's bank cards and, when opened from cash-out, returns the tapped card to
 * the caller. onCreate shows the loading dialog. It then fetches the cards at once with the
 * storeUid saved in preferences, or, if none is saved, first fetches the store info, saves its uid
 * and then fetches the cards. Results update the count text and the adapter, and any BankEvent
 * received over EventBus runs the same fetch again. Deleting a card goes through a confirmation
 * dialog to UnbindCardActivity.
 */
package com.valrozo.csc.business.view.activity.bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.BankEvent;
import com.valrozo.csc.business.assistant.constant.BankCardConstant;
import com.valrozo.csc.business.assistant.util.DialogUtil;
import com.valrozo.csc.business.assistant.util.LoadingDialog;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.BankCardInfoData;
import com.valrozo.csc.business.bean.UserStoreData;
import com.valrozo.csc.business.task.BankTask;
import com.valrozo.csc.business.task.StoreTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BankCardsActivity extends BaseCommonActivity implements BankTask.GetAllBankCardsHandler, StoreTask.GetUserStoreInfoHandler,
        BankCardItemAdapter.OnDeleteClickListener {
	@BindView(R.id.base_toolbar_left_img)
	ImageView baseToolbarLeftImg;
	@BindView(R.id.base_toolbar_middle_title)
	TextView baseToolbarMiddleTitle;
	@BindView(R.id.tv_card_count)
	TextView tvCardCount;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	@BindView(R.id.base_toolbar_right_img)
    ImageView baseToolbarRightImg;
	private BankTask task;
	private StoreTask storeTask;
	private BankCardItemAdapter adapter;
	/**
	 * FROM_MINE unless the launching intent says otherwise; only FROM_CASHOUT gives item taps any
	 * effect.
	 */
	private int inType = BankCardConstant.FROM_MINE;
    private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card_list);
		ButterKnife.bind(this);
		// Paired with the unregister in onDestroy, so onCardChanged receives events only while
		// this activity exists.
		EventBus.getDefault().register(this);
		loadingDialog = new LoadingDialog(this);
		if (getIntent() != null) {
			inType = getIntent().getIntExtra(BankCardConstant.IN_BANK_TYPE, BankCardConstant.FROM_MINE);
		}
		baseToolbarMiddleTitle.setText(R.string.bank_card1);
		baseToolbarRightImg.setVisibility(View.VISIBLE);
		baseToolbarRightImg.setImageResource(R.mipmap.ic_add_card);
		// Any "&" in the bank_card3 text stands for the count; it shows 0 until the first result
		// arrives.
		tvCardCount.setText(getString(R.string.bank_card3).replace("&", "0"));
		adapter = new BankCardItemAdapter(this, this);
		recyclerview.setAdapter(adapter);
		task = new BankTask();
		// Loading is shown before either path. Both paths end in onAllBankCardsSuccess or in one
		// of the two error callbacks, and each of these hides it.
		loadingDialog.showLoading();
		String storeUid = PreferenceUtils.getPrefString("storeUid", "");
		// A missing preference reads as "", which sends the flow through the store lookup before
		// any card fetch.
		if (TextUtils.isEmpty(storeUid)) {
			storeTask = new StoreTask();
			storeTask.getUserStoreInfo(this);
		} else {
			task.getAllCards(PreferenceUtils.getPrefString("storeUid", ""), this);
		}
	}

	@OnClick({R.id.base_toolbar_left_img, R.id.base_toolbar_right_img })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.base_toolbar_left_img:
				finish();
				break;
			case R.id.base_toolbar_right_img:
				startActivity(new Intent(this, AddBankCardActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	public void onAllBankCardsSuccess(List<BankCardInfoData> data) {
		// A result that arrives after the activity has started finishing is dropped entirely,
		// including hiding the loading dialog.
		if (isFinishing()) {
			return;
		}
		loadingDialog.hideLoading();
		// A null result is treated as no cards, so the count reads 0 and setDataList gets a list
		// it can copy. For example, three cards turn the "&" into "3".
		if (data == null) data = new ArrayList<>();
		tvCardCount.setText(getString(R.string.bank_card3).replace("&", "" + data.size()));
		adapter.setDataList(data);
	}

	@Override
	public void onAllBankCardsError(String errorMsg) {
		loadingDialog.hideLoading();
		ToastUtils.showShortToast(this, errorMsg);
	}

	@Override
	public void onGetUserStoreInfoSuccess(UserStoreData data) {
		// The uid is saved before the fetch reads it back, so later BankEvent refreshes and later
		// launches skip the store lookup.
		PreferenceUtils.setPrefString("storeUid", data.getUid());
		task.getAllCards(PreferenceUtils.getPrefString("storeUid", ""), this);
	}

	@Override
	public void onGetUserStoreInfoError(String errorMsg) {
        loadingDialog.hideLoading();
		ToastUtils.showShortToast(this, errorMsg);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe
    public void onCardChanged(BankEvent event) {
        // Reloads the whole list with the saved uid whenever any BankEvent is posted; the adapter
        // then replaces all rows.
        loadingDialog.showLoading();
        task.getAllCards(PreferenceUtils.getPrefString("storeUid", ""), this);
	}

    @Override
    public void onDeleteClick(int position,BankCardInfoData bankCardInfoData) {
        // Only the dialog's confirm callback opens the unbind screen, passing the card's uid. The
        // list itself is not changed here.
        DialogUtil.showUnbindDialog(this, () -> {
            Intent intent = new Intent(this, UnbindCardActivity.class);
            intent.putExtra(BankCardConstant.STORE_BANK_CARD_UID, bankCardInfoData.getUid());
            startActivity(intent);
        });
    }

	@Override
	public void onItemClick(int pos, BankCardInfoData bankCardInfoData) {
		// Outside cash-out, taps do nothing. In cash-out, the tapped card is returned under
		// "bankCardData" with RESULT_OK, and the activity closes.
		if(inType == BankCardConstant.FROM_CASHOUT){
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("bankCardData", bankCardInfoData);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}

	}
}
