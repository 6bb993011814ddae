/*
 * Provides a shared base screen for activities: a toolbar with a left image, a middle title and a
 * right text or image, above a container that holds a single Fragment. onCreate runs a fixed order
 * of steps: immersive status bar, content view, initIntent, toolbar lookup and title, initView,
 * and finally initFragment. Because initIntent runs first, a subclass can read its extras before
 * createFragment builds the page. Toolbar clicks arrive in onClick and are passed on to
 * overridable hooks; by default the left image closes the activity.
 */
package com.valrozo.csc.business.view.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.StatusBarUtil;

/**
 * 动态配置标题栏，提供加载Fragment方法
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener{

    protected Activity mContext;
    protected RelativeLayout mLayoutToolbar;
    protected ImageView mToolbarLeftImg;
    protected TextView mTvTitle;
    protected TextView mTvRightMenu;
    protected ImageView mToolbarRightImg;
    protected Fragment mFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the status-bar mode is already set when the layout is
        // inflated.
        StatusBarUtil.setImmersiveStatusBar(this, true);
        setContentView(R.layout.activity_base);
        mContext = this;
        // Runs before initFragment, so any value a subclass takes from the intent is ready when
        // createFragment is called.
        initIntent(getIntent());
        mLayoutToolbar = findViewById(R.id.base_toolbar_layout);
        mToolbarLeftImg = findViewById(R.id.base_toolbar_left_img);
        mTvTitle = findViewById(R.id.base_toolbar_middle_title);
        mToolbarRightImg = findViewById(R.id.base_toolbar_right_img);
        mTvRightMenu = findViewById(R.id.base_toolbar_right_tv);
        // getPageTitle returns the app name unless a subclass overrides it.
        mTvTitle.setText(getPageTitle());
        mToolbarLeftImg.setOnClickListener(this);
        initView();
        initFragment();
    }

    protected void initIntent(Intent intent) {

    }

    protected void initView(){

    }

    public String getPageTitle(){
        return getString(R.string.app_name);
    }

    protected void initFragment(){
        // On re-creation the fragment manager has already restored the fragment into the container.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.base_fragment);
        if (fragment != null) {
            // Reusing the restored fragment stops a second copy from being added to the same
            // container after a configuration change.
            setFragment(fragment);
            return;
        }
        fragment = createFragment();
        setFragment(fragment);
        // commit is asynchronous, but mFragment is set beforehand, so getFragment already returns
        // the new instance.
        getSupportFragmentManager().beginTransaction().add(R.id.base_fragment, fragment).commit();
    }

    protected abstract Fragment createFragment();

    private void setFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    public Fragment getFragment() {
        return mFragment;
    }


    @Override
    public void onClick(View view) {
        // onCreate attaches this listener only to the left image, so the right text or image reach
        // this switch only if a subclass registers this activity on them as well.
        switch (view.getId()){
            case R.id.base_toolbar_left_img:
                onLeftImgClick();
                break;
            case R.id.base_toolbar_right_tv:
            case R.id.base_toolbar_right_img:
                onRightTvClick();
                break;
        }

    }

    /**
     * Finishing mContext is the same as finishing this activity, because onCreate sets mContext to
     * this.
     */
    protected void onLeftImgClick(){
        mContext.finish();
    }

    protected void onRightTvClick(){

    }
}
