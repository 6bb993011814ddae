/*
 * Shows the certification-under-review screen and lets the user query the status from the server
 * again on demand. Unlike StoreAuthActivity, onCreate makes no request. Each tap on the refresh
 * text shows a toast and calls StoreTask.getCommitLicenseStatus, whose result returns through
 * onGetSuccess or onGetError. Staff accounts and certified stores go to MainActivity, and failed
 * ones go to StoreAuthFailActivity, each time closing this screen.
 */
package com.valrozo.csc.business.view.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.bean.CommitStatusData;
import com.valrozo.csc.business.task.StoreTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.valrozo.csc.business.view.activity.home.MainActivity;

public class StoreAuthingActivity extends BaseCommonActivity implements StoreTask.GetCommitStepHandler {


    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    private StoreTask task;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_authing);
        ButterKnife.bind(this);
        baseToolbarMiddleTitle.setText(R.string.store_item20);
        // Created once here and reused for every refresh tap.
        task = new StoreTask();
    }

    @OnClick({R.id.base_toolbar_left_img, R.id.tv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_toolbar_left_img:
                finish();
                break;
            case R.id.tv_refresh:
                // The toast appears at once, and any screen change waits until onGetSuccess runs.
                ToastUtils.showShortToast(this,"正在刷新认证结果，请稍侯！");
                task.getCommitLicenseStatus(this);
                break;
        }
    }

    @Override
    public void onGetSuccess(CommitStatusData data) {
        if (data.getStaffType()!=null&&"STAFF".equals(data.getStaffType())){
            startActivity(new Intent(StoreAuthingActivity.this,MainActivity.class));
            finish();
        }else {
            // UNCERTIFIED, EXPIRED and INREVIEW all keep the user on this screen, and no status is
            // cached as StoreAuthActivity does.
            if (data.getCertificationState().equals("UNCERTIFIED") || data.getCertificationState().equals("EXPIRED")) {
                //认证初始化
            } else if (data.getCertificationState().equals("INREVIEW")) {
                //认证中

            } else if (data.getCertificationState().equals("CERTIFIED")) {
                //已认证，去列表
                startActivity(new Intent(StoreAuthingActivity.this, MainActivity.class));
                finish();
            } else if (data.getCertificationState().equals("FAIL")) {
                //认证失败
                Intent intent = new Intent(StoreAuthingActivity.this, StoreAuthFailActivity.class);
                // Passes the server note under 'FAIL' for StoreAuthFailActivity to show.
                intent.putExtra("FAIL", data.getNote());
                startActivity(intent);
                finish();
            }
        }


    }

    @Override
    public void onGetError(String error) {
        // An error only shows a toast and the screen stays, so the user can refresh again.
        ToastUtils.showShortToast(this, error);
    }
}
