/*
 * Shows the current user's store profile. onCreate sets the layout, binds the views, sets the
 * title and asks a StoreTask for the data, passing itself as the callback handler. The success
 * callback fills the name, code, phone and id card fields and saves the store uid to preferences.
 * It then builds a combined category label and appends one inflated row per service to
 * layoutServices. A failure is shown as a short toast, and the toolbar back image finishes the
 * activity.
 */
package com.valrozo.csc.business.view.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.ToChineseNumUtill;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.UserStoreData;
import com.valrozo.csc.business.task.StoreTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;

public class UserStoreInfoActivity extends BaseCommonActivity implements StoreTask.GetUserStoreInfoHandler{

    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_uid)
    TextView tvUid;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_card_id)
    TextView tvCardId;
    @BindView(R.id.tv_store_service)
    TextView tvStoreService;
    @BindView(R.id.layout_services)
    LinearLayout layoutServices;

    private StoreTask task;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_store_info);
        ButterKnife.bind(this);
        baseToolbarMiddleTitle.setText(R.string.store_item8);
        task = new StoreTask();
        // Binding must finish before this request, because the callbacks write into the bound
        // views.
        task.getUserStoreInfo(this);
    }

    @OnClick(R.id.base_toolbar_left_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onGetUserStoreInfoSuccess(UserStoreData data) {
        // The reply can come back after the user has left, so no views are touched once the
        // activity is finishing.
        if(isFinishing()) return;
        // Null fields are shown as empty text rather than passed to setText.
        tvName.setText(data.getName() != null ? data.getName() : "");
        tvUid.setText(data.getCode() != null ? data.getCode() : "");
        tvPhone.setText(data.getPhone() != null ? data.getPhone() : "");
        tvCardId.setText(data.getIdcard() != null ? data.getIdcard() : "");
        // The uid is saved under the key "storeUid" without a null check, unlike the text fields
        // above.
        PreferenceUtils.setPrefString("storeUid", data.getUid());
        // Label rules: both names non-empty gives "A / B", only one gives that one, and neither
        // gives empty text. For example, "Hair" and "Nails" give "Hair / Nails", while null and
        // "Nails" give "Nails".
        String store_service = "";
        if (!TextUtils.isEmpty(data.getCategoryName1())) {
            store_service = data.getCategoryName1();
        }
        if (!TextUtils.isEmpty(store_service))
            if (!TextUtils.isEmpty(data.getCategoryName2()))
                store_service = store_service + " / " + data.getCategoryName2();
        if (TextUtils.isEmpty(store_service) && !TextUtils.isEmpty(data.getCategoryName2()))
            store_service = data.getCategoryName2();
        tvStoreService.setText(store_service);
        // A null or empty list adds no rows. Rows are always appended, so anything already in
        // layoutServices stays.
        if(data.getServiceList() != null && data.getServiceList().size() > 0){
            String text = getString(R.string.store_item16);
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < data.getServiceList().size(); i++) {
                // The row is inflated with no parent, so its root layout params come only from the
                // explicit set below.
                View child = inflater.inflate(R.layout.layout_user_service_item, null);
                TextView tv_item_position = child.findViewById(R.id.tv_position);
                TextView tv_service_item = child.findViewById(R.id.tv_service_item);
                TextView tv_end_time = child.findViewById(R.id.tv_end_time);

                // The "&" in the template is replaced with the 1-based position converted by
                // numberToChinese, so index 0 passes 1.
                tv_item_position.setText(text.replace("&", ToChineseNumUtill.numberToChinese(i + 1)));
                tv_service_item.setText(data.getServiceList().get(i).getName());
                if (data.getServiceList().get(i).getExpiredDate() != null) {
                    tv_end_time.setVisibility(View.VISIBLE);
                    // Only rows that have an expiry date get full width, wrapped height and weight
                    // 1.
                    child.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    tv_end_time.setGravity(Gravity.RIGHT);
                    try {
                        // If formatting the date throws, the raw expiry value is shown instead,
                        // with the same suffix string.
                        tv_end_time.setText(Utils.formatExpiredDate(data.getServiceList().get(i).getExpiredDate()) + getString(R.string.store_item19));
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_end_time.setText(data.getServiceList().get(i).getExpiredDate() + getString(R.string.store_item19));
                    }
                } else {
                    // GONE lets a row without an expiry date take no space for the date text.
                    tv_end_time.setVisibility(View.GONE);
                }
                layoutServices.addView(child);
            }
        }
    }

    @Override
    public void onGetUserStoreInfoError(String content) {
        // Unlike the success path, this runs even when the activity is finishing.
        ToastUtils.showShortToast(this, content);
    }

}
