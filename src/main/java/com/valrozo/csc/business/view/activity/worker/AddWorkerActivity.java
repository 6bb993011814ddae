/*
 * Shows a form for adding one worker by name, phone and card number, and checks the three entries
 * in that order. If all pass, it hands them to a WorkerTask together with the saved storeUid
 * preference. The task answers through the AddWorkerHandler callbacks. On success the screen shows
 * a toast, calls EventBusHelper.addWorkerSuccess and closes. On error it shows the returned
 * message and stays open.
 */
package com.valrozo.csc.business.view.activity.worker;

import android.os.Bundle;
import android.text.Editable;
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
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.task.WorkerTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;

public class AddWorkerActivity extends BaseCommonActivity implements WorkerTask.AddWorkerHandler {

    @BindView(R.id.base_toolbar_left_img)
    ImageView        baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView         baseToolbarMiddleTitle;
    @BindView(R.id.edt_name)
    EditText         edtName;
    @BindView(R.id.edt_phone)
    EditText         edtPhone;
    @BindView(R.id.edt_card_id)
    EditText         edtCardId;
    @BindView(R.id.btn_ok)
    TextView         btnOk;

    /**
     * Created once in onCreate and reused for every confirm tap.
     */
    private WorkerTask task;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_worker);
        // Binding must follow setContentView so that the annotated views exist; the title line
        // below relies on it.
        ButterKnife.bind(this);

        baseToolbarMiddleTitle.setText(R.string.worker_item2);
        task = new WorkerTask();
    }



    @OnClick({R.id.base_toolbar_left_img, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_toolbar_left_img:
                //返回
                finish();
                break;
            case R.id.btn_ok:
                //确认新增

                Editable name = edtName.getText();
                Editable phone = edtPhone.getText();
                Editable cardNo = edtCardId.getText();

                // Checks stop at the first failure, so each tap shows at most one toast and sends
                // no request unless all three pass.
                if(TextUtils.isEmpty(name)){
                    ToastUtils.showShortToast(this, R.string.worker_item12);
                    return;
                }

                // Emptiness is tested first, and the || stops there, so Utils.isPhoneNumber never
                // receives an empty string.
                if(TextUtils.isEmpty(phone) || !Utils.isPhoneNumber(phone.toString())){
                    ToastUtils.showShortToast(this, R.string.worker_item13);
                    return;
                }

                // Only the length is checked, and it must be 15 to 18 inclusive: 14 or 19
                // characters fail, while 15 or 18 pass.
                if(TextUtils.isEmpty(cardNo) || cardNo.length() < 15 || cardNo.length() > 18){
                    ToastUtils.showShortToast(this, R.string.worker_item14);
                    return;
                }

                // Arguments go in the order card number, name, phone, store uid, and the store uid
                // falls back to an empty string when the preference is missing. The answer arrives
                // later through onAddSuccess or onAddError.
                task.addWorker(cardNo.toString(),
                        name.toString(),
                        phone.toString(),
                        PreferenceUtils.getPrefString("storeUid",""),
                        this);
                break;
        }
    }


    @Override
    public void onAddSuccess() {
        ToastUtils.showShortToast(this, R.string.worker_item15);
        // The notification is raised before finish, while this screen is still open.
        EventBusHelper.addWorkerSuccess();
        finish();
    }

    @Override
    public void onAddError(String error) {
        // Shows the message as given and keeps the entered values, so the user can correct them
        // and tap confirm again.
        ToastUtils.showShortToast(this, error);
    }
}
