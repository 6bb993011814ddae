/*
 * Takes a price the user types for one order and submits it. A tap on OK checks the text with
 * Utils.isYuan, converts it with AmountUtils.changeY2F, and passes the result with the order uid
 * to OrderTask.setPrice. The outcome returns through onSetSuccess or onSetError. On success, the
 * typed text is posted through EventBusHelper.setOrderPrice before the screen closes.
 */
package com.valrozo.csc.business.view.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.EventBusHelper;
import com.valrozo.csc.business.assistant.util.AmountUtils;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.task.OrderTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;

/**
 * Lets the user type a price for the order passed as "orderFormUid" and sends it through
 * OrderTask.setPrice. orderFormUid holds that order uid.
 */
public class MakeCollectionsSetPriceActivity extends BaseCommonActivity implements OrderTask.SetPriceHandler {
    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.tv_price)
    EditText tvPrice;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    /**
     * Null when the intent lacks the extra; it is passed to setPrice as it is.
     */
    private String orderFormUid;
    private OrderTask task;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_price);
        ButterKnife.bind(this);
        baseToolbarLeftImg.setImageResource(R.mipmap.ic_activity_close_white);
        baseToolbarMiddleTitle.setTextColor(getResources().getColor(R.color.home_color4));
        baseToolbarMiddleTitle.setText(R.string.baozhengjin15);
        task = new OrderTask();
        if (getIntent() != null){
            orderFormUid = getIntent().getStringExtra("orderFormUid");
        }
    }

    @OnClick({R.id.base_toolbar_left_img, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_toolbar_left_img:
                finish();
                break;
            case R.id.btn_ok:
                CharSequence price = tvPrice.getText();
                // Empty text and text that isYuan rejects get the same error toast, and no request
                // is sent.
                if (TextUtils.isEmpty(price) || !Utils.isYuan(price.toString())) {
                    ToastUtils.showShortToast(this, R.string.baozhengjin18);
                    return;
                }
                // A conversion failure shows the same toast as invalid input, so the user sees one
                // message for both cases.
                try {
                    String priceString = AmountUtils.changeY2F(price.toString());
                    task.setPrice(priceString, orderFormUid, this);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(this, R.string.baozhengjin18);
                }
                break;
        }
    }

    @Override
    public void onSetSuccess() {
        ToastUtils.showShortToast(this, R.string.order_item41);
        // Posts the text exactly as typed, not the changeY2F value passed to setPrice;
        // MakeCollectionsActivity.onOrderPrice shows the orderPrice of a SET_ORDER_PRICE event
        // without converting it.
        EventBusHelper.setOrderPrice(tvPrice.getText().toString());
        finish();
    }

    @Override
    public void onSetError(String message) {
        // The message is shown as given; unlike the code screen's error callback, there is no
        // empty check and no resource-id fallback.
        ToastUtils.showShortToast(this, message);
    }
}
