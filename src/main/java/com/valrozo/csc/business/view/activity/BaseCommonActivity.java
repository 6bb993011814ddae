/*
 * Base activity that sets up AppCompat as usual, then calls StatusBarUtil to make the status bar
 * immersive, passing true.
 */
package com.valrozo.csc.business.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valrozo.csc.business.assistant.util.StatusBarUtil;

public class BaseCommonActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.setImmersiveStatusBar(this, true);
	}
}
