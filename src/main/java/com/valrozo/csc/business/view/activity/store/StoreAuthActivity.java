/*
 * Shows the store certification entry screen and, once the server status arrives, either stays or
 * forwards to another screen. onCreate binds views, registers with the default EventBus and asks
 * StoreTask for the commit status; the result comes back through onGetSuccess or onGetError. A
 * successful result is cached in commitStatusData, which a click on the auth row then uses to
 * choose between the document screen and shop creation. A CommitEvent signalling a finished
 * document commit closes this screen.
 */
package com.valrozo.csc.business.view.activity.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.busevent.CommitEvent;
import com.valrozo.csc.business.bean.CommitStatusData;
import com.valrozo.csc.business.task.StoreTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.valrozo.csc.business.view.activity.home.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoreAuthActivity extends BaseCommonActivity implements StoreTask.GetCommitStepHandler {

    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.base_toolbar_right_img)
    ImageView baseToolbarRightImg;
    @BindView(R.id.layout_auth)
    LinearLayout layoutAuth;
    private StoreTask task;
    /**
     * Null until onGetSuccess runs, and taps on the auth row are ignored until then.
     */
    private CommitStatusData commitStatusData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        // Registration pairs with the unregister in onDestroy; without it onCommitOk would never
        // be called.
        EventBus.getDefault().register(this);
        baseToolbarMiddleTitle.setText(R.string.store_item1);
        baseToolbarRightImg.setVisibility(View.VISIBLE);
        baseToolbarRightImg.setImageResource(R.mipmap.ic_customer);
        task = new StoreTask();
        task.getCommitLicenseStatus(this);
    }

    @OnClick({R.id.base_toolbar_left_img, R.id.base_toolbar_right_img, R.id.layout_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_toolbar_left_img:
                finish();
                break;
            case R.id.base_toolbar_right_img:
                Intent intent = new Intent();
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:5550000000"));
                startActivity(intent);
                break;
            case R.id.layout_auth:
                if (commitStatusData == null) {
                    return;
                }
                // Any step above zero sends the user to CommitDocumentActivity with the store name
                // as the extra 'storeName'; zero or below goes to CreateShopActivity.
                if (commitStatusData.getCurrentStep() > 0) {
                    Intent documentIntent = new Intent(this,CommitDocumentActivity.class);
                    documentIntent.putExtra("storeName",commitStatusData.getStoreName());
                    startActivity(documentIntent);
                } else {
                    Intent createShopIntent = new Intent(StoreAuthActivity.this, CreateShopActivity.class);
                    startActivity(createShopIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetSuccess(CommitStatusData data) {
        commitStatusData = data;
        // A staff account skips certification handling and goes straight to MainActivity; the null
        // check keeps an account with no staff type on the certification path.
        if (data.getStaffType()!=null&&"STAFF".equals(data.getStaffType())){
            startActivity(new Intent(StoreAuthActivity.this,MainActivity.class));
            finish();
        }else {
            // UNCERTIFIED and EXPIRED leave this screen open so the user can start from the auth
            // row, and any state not listed below does the same.
            if (data.getCertificationState().equals("UNCERTIFIED") || data.getCertificationState().equals("EXPIRED")) {

            } else if (data.getCertificationState().equals("INREVIEW")) {
                startActivity(new Intent(this, StoreAuthingActivity.class));
                finish();
            } else if (data.getCertificationState().equals("CERTIFIED")) {
                //已认证，去列表
                startActivity(new Intent(StoreAuthActivity.this, MainActivity.class));
                finish();
            } else if (data.getCertificationState().equals("FAIL")) {
                //认证失败
                Intent intent = new Intent(StoreAuthActivity.this, StoreAuthFailActivity.class);
                // The server note travels as the extra 'FAIL', which StoreAuthFailActivity reads
                // as the failure reason.
                intent.putExtra("FAIL", data.getNote());
                startActivity(intent);
                finish();
            }
        }

    }

    @Override
    public void onGetError(String error) {

    }

    @Override
    public void onDestroy() {
        // Unregistering before super removes the activity from EventBus's subscribers as it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onCommitOk(CommitEvent event) {
        // Other commit event types are ignored here.
        if (event.resultType == CommitEvent.EventType.COMMIT_DOCUMENT_OK) {
            finish();
        }
    }

}
