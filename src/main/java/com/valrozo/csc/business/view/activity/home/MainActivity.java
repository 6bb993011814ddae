/*
 * Runs the main screen: a toolbar, a navigation drawer and four order tabs in a ViewPager.
 * onCreate binds the views, inflates a drawer menu chosen by account type, fills the drawer header
 * from preferences, builds the tabs and starts two requests whose callbacks fill the header's
 * avatar and service text. Drawer items open other screens or toggle a stored voice-reminder flag.
 * The quit button logs out, and the success callback clears user data and returns to the login
 * screen. A RESULT_OK from a started activity refetches the worker info after a short delay.
 */
package com.valrozo.csc.business.view.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.constant.RequestCodeConstant;
import com.valrozo.csc.business.assistant.constant.StaticsConstant;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceSaveDataUtil;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.StaffsData;
import com.valrozo.csc.business.bean.UserStoreData;
import com.valrozo.csc.business.push.PushUtil;
import com.valrozo.csc.business.task.LogoutExchangeTokenTask;
import com.valrozo.csc.business.task.StoreTask;
import com.valrozo.csc.business.task.WorkerTask;
import com.valrozo.csc.business.view.activity.BaseCommonActivity;
import com.valrozo.csc.business.view.activity.home.adapter.OrderViewPagerAdapter;
import com.valrozo.csc.business.view.activity.login.ChangePwdActivity;
import com.valrozo.csc.business.view.activity.login.LoginByCodeActivity;
import com.valrozo.csc.business.view.activity.other.AgreementActivity;
import com.valrozo.csc.business.view.activity.statistics.OrderStatisticsActivity;
import com.valrozo.csc.business.view.activity.user.MineActivity;
import com.valrozo.csc.business.view.activity.user.UserDataActivity;
import com.valrozo.csc.business.view.widget.CircleImageView;

public class MainActivity extends BaseCommonActivity implements NavigationView.OnNavigationItemSelectedListener, DrawerLayout.DrawerListener, LogoutExchangeTokenTask.ResponseHandler, WorkerTask.GetWorkerInfoHandler, StoreTask.GetUserStoreInfoHandler {

    /**
     * Tab titles in tab order; titles[i] must match the i-th fragment added below, and the length
     * also sets the offscreen page limit.
     */
    private static final int[] titles = new int[]{R.string.order_item5, R.string.order_item6, R.string.order_item7,R.string.order_item8};

    @BindView(R.id.base_toolbar_left_img)
    ImageView baseToolbarLeftImg;
    @BindView(R.id.base_toolbar_middle_title)
    TextView baseToolbarMiddleTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.btn_quit)
    Button btnQuit;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * The header views are found by hand because the header is inflated at runtime, outside the
     * ButterKnife binding.
     */
    private CircleImageView imgUserHeader;
    private TextView tvUserName;
    private TextView tvUserService;
    private LogoutExchangeTokenTask task;
    private Switch mSwitchNotice;
    private WorkerTask workerTask;
    private StoreTask storeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        baseToolbarLeftImg.setImageResource(R.mipmap.ic_people_black);


        // The drawer listener methods below are empty, so this registration has no effect yet.
        drawerLayout.addDrawerListener(this);
        navigationView.setNavigationItemSelectedListener(this);
        // The menu is inflated in code so that worker accounts get a different drawer menu.
        if (Utils.isWorkerAccount()) {
            navigationView.inflateMenu(R.menu.activity_main_drawer_worker);
        } else {
            navigationView.inflateMenu(R.menu.activity_main_drawer);
        }

        View headerView = navigationView.inflateHeaderView(R.layout.nav_header_main);
        imgUserHeader = headerView.findViewById(R.id.img_user_header);
        tvUserName = headerView.findViewById(R.id.tv_user_name);
        tvUserService = headerView.findViewById(R.id.tv_user_service);

        // The name comes from the stored "nickName" and is empty if none is stored; the
        // worker-info callback does not update it.
        tvUserName.setText(PreferenceUtils.getPrefString("nickName",""));
        // Opens the user data screen for a result, which onActivityResult uses to refresh the
        // avatar.
        headerView.setOnClickListener(v -> {
            startActivityForResult(new Intent(MainActivity.this, UserDataActivity.class), RequestCodeConstant.REQUEST_CODE_UPDATE_USER_INFO);
            drawerLayout.closeDrawer(Gravity.LEFT);
        });

        // 仅仅是 为了显示语音提示开关的状态
        mSwitchNotice = (Switch) navigationView.getMenu().findItem(R.id.nav_notice).getActionView();
        // Not clickable, so the nav_notice branch of onNavigationItemSelected is the only thing
        // that changes it, which keeps the switch and the preference in step.
        mSwitchNotice.setClickable(false);
        mSwitchNotice.setChecked(PreferenceUtils.getPrefBoolean("VoiceReminder", false));

        // Each fragment gets a status string; the add order below makes tab 0 "CREATED", tab 1
        // "UNPAY", tab 2 "FINISH" and tab 3 "CANCEL".
        OrderFragment fragment_dfh = OrderFragment.newInstance("CREATED");
        OrderFragment fragment_dpj = OrderFragment.newInstance("UNPAY");
        OrderFragment fragment_ywc = OrderFragment.newInstance("FINISH");
        OrderFragment fragment_yqx = OrderFragment.newInstance("CANCEL");
        OrderViewPagerAdapter pagerAdapter = new OrderViewPagerAdapter(this, getSupportFragmentManager(), titles);
        pagerAdapter.addFragment(fragment_dfh);
        pagerAdapter.addFragment(fragment_dpj);
        pagerAdapter.addFragment(fragment_ywc);
        pagerAdapter.addFragment(fragment_yqx);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // With four pages and a limit of 4, every page is kept once created instead of being
        // rebuilt while the user swipes.
        viewPager.setOffscreenPageLimit(titles.length);

        // Created here because the btn_quit handler calls it without a null check.
        task = new LogoutExchangeTokenTask();
        PushUtil.registerJPushAliasTag();

        workerTask = new WorkerTask();
        // The result arrives in onGetWorkerInfoSuccess or onGetWorkerInfoError.
        workerTask.getWorkerInfo("", this);

        storeTask = new StoreTask();
        storeTask.getUserStoreInfo(this);

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_order:
                startActivity(new Intent(this, OrderStatisticsActivity.class));
                break;
            case R.id.nav_store:
                startActivity(new Intent(this, MineActivity.class));
                break;
            case R.id.nav_pwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            // Flips the stored flag and the switch together, e.g. false becomes true and the
            // switch is checked, then returns early so the drawer stays open.
            case R.id.nav_notice:
                if (PreferenceUtils.getPrefBoolean("VoiceReminder", false)) {
                    PreferenceUtils.setPrefBoolean("VoiceReminder", false);
                    mSwitchNotice.setChecked(false);
                } else {
                    PreferenceUtils.setPrefBoolean("VoiceReminder", true);
                    mSwitchNotice.setChecked(true);
                }
                return true;
            case R.id.nav_about:
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("agreementType", StaticsConstant.ABOUT_US);
                startActivity(intent);
                break;
            case R.id.nav_license:
                Intent intentLicense = new Intent(this, AgreementActivity.class);
                intentLicense.putExtra("agreementType", StaticsConstant.AGREEMENT_USER_TYPE);
                startActivity(intentLicense);
                break;
            case R.id.nav_license_private:
                Intent intentPrivate = new Intent(this, AgreementActivity.class);
                intentPrivate.putExtra("agreementType", StaticsConstant.AGREEMENT_PRIVATE_TYPE);
                startActivity(intentPrivate);
                break;
            default:
                break;
        }
        // Every branch except nav_notice ends here, including unknown ids, and closes the drawer.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @OnClick({R.id.base_toolbar_left_img, R.id.btn_quit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_toolbar_left_img:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.btn_quit:
                // The result comes back through doSuccessResult or doFailResult.
                task.logout(this);
                break;
        }
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void doSuccessResult() {
        // Data is cleared before the login screen starts, and finish removes this screen so Back
        // cannot return to it.
        PreferenceSaveDataUtil.clearUserData();
        ToastUtils.showShortToast(this, R.string.logout_success);
        startActivity(new Intent(this, LoginByCodeActivity.class));
        finish();
    }

    @Override
    public void doFailResult(String message) {
        ToastUtils.showShortToast(this, message);
    }

    @Override
    public void onGetWorkerInfoSuccess(StaffsData staffsData) {
        // The avatar loads only when one is present; otherwise the header image stays as it was.
        if (staffsData.getAvatarOss() != null){
            Glide.with(this)
                    .load(staffsData.getAvatarOss().getUrl())
                    .into(imgUserHeader);
        }
    }
    @Override
    public void onGetWorkerInfoError(String errorMessage) {

    }

    @Override
    public void onGetUserStoreInfoSuccess(UserStoreData userStoreData) {
        // A null category shows as empty text.
        tvUserService.setText(userStoreData.getCategoryName2() != null ? userStoreData.getCategoryName2() : "");
    }

    @Override
    public void onGetUserStoreInfoError(String errorMessage) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK triggers the refresh whatever the request code; the request runs 200 ms
        // later.
        if (resultCode == RESULT_OK) {
            new Handler().postDelayed(() -> workerTask.getWorkerInfo("", this), 200);
        }
    }
}
