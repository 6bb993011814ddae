/*
 * Builds every guide page before showing anything: one inflated view per drawable in picsArray is
 * kept in pageViews, and GuidePageAdapter adds those same views to the ViewPager and removes them
 * by position. The adapter returns each view as its own page key, so no page is recreated while
 * the activity lives.
 */
package com.valrozo.csc.business.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.valrozo.csc.business.R;
import com.valrozo.csc.business.view.activity.login.LoginByCodeActivity;

import java.util.ArrayList;

/*
 * 首次启动的引导页，点击最后一页或按返回键时结束该Activity，并打开登录页。
 */
public class RollTableActivity extends AppCompatActivity {

	/** 需要展示的图片数组 */
    private int[] picsArray ={R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
    
    private ViewPager viewPager;
    /** 主页面 */
    private ViewGroup main;
    /** 用于存放滚动页面的容器 */
    private ArrayList<View> pageViews;

	@Override
    public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		/******** 隐藏界面上方的标题栏 ********/
		requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = getLayoutInflater();
        // 初始化页面容器
        pageViews = new ArrayList<View>();
        // 根据图片数量来初始化容器中的页面
        for(int i=0; i<picsArray.length ;i++){
            // Inflated without a parent, so the page stays detached until instantiateItem adds it
            // to the pager.
            View pageView = inflater.inflate(R.layout.layout_guide_item, null);
            ImageView imgView = pageView.findViewById(R.id.img);
            Glide.with(this).load(picsArray[i]).into(imgView);
            // Only the final index gets a click listener; with three drawables that is i == 2.
            if( i == picsArray.length -1){
	            //最后一个页面单击时，打开登录页
            	imgView.setOnClickListener( v -> {
					startActivity(new Intent(RollTableActivity.this, LoginByCodeActivity.class));
					finish();
		        });
            }
            pageViews.add(pageView);
        }
        
        main = (ViewGroup)inflater.inflate(R.layout.activity_guide, null);
        // 获取ViewPager控件
        viewPager = main.findViewById(R.id.view_pager);

        // Content is set only after requestWindowFeature above, which Android requires to be
        // called before setContentView.
        setContentView(main);
        // 设置数据adapter
        viewPager.setAdapter(new GuidePageAdapter());
    }

    /**
     * 监听按键按下事件
     */
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
    	// 如果点击的是返回键，打开登录页
    	if ( KeyEvent.KEYCODE_BACK  == event.getKeyCode() ) {
			startActivity(new Intent(RollTableActivity.this, LoginByCodeActivity.class));
			finish();
    	}
    	// 执行默认的按键处理
        return super.onKeyDown(keyCode, event);
    }
    
    /** 该内类负责展示页面数据 */
    private class GuidePageAdapter extends PagerAdapter{
        @Override
        public void destroyItem(ViewGroup container, int position, Object object){
             // Removes the cached view without discarding it, so swiping back re-adds the same
             // instance.
             container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
             container.addView(pageViews.get(position));
             // The view itself is the page key, which makes the identity check in isViewFromObject
             // match.
             return pageViews.get(position);
        }
        @Override
        public int getCount() {
               return pageViews == null ? 0 : pageViews.size();
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1){
           return arg0==arg1;
        }
    }
}
