/*
 * Picks the first screen on launch. A first run opens the guide and clears the flag. Otherwise a
 * logged-in user gets a token refresh, and only its success callback starts the certification
 * status query. That query's result sends the user to the main, certification, in-review or
 * failure screen, while a failed refresh with an empty note sends them to login.
 */
package com.valrozo.csc.business.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.valrozo.csc.business.R;
import com.valrozo.csc.business.assistant.util.ToastUtils;
import com.valrozo.csc.business.assistant.util.Utils;
import com.valrozo.csc.business.assistant.util.preference.PreferenceUtils;
import com.valrozo.csc.business.bean.CommitStatusData;
import com.valrozo.csc.business.task.LogoutExchangeTokenTask;
import com.valrozo.csc.business.task.StoreTask;
import com.valrozo.csc.business.view.activity.home.MainActivity;
import com.valrozo.csc.business.view.activity.login.LoginByCodeActivity;
import com.valrozo.csc.business.view.activity.store.StoreAuthActivity;
import com.valrozo.csc.business.view.activity.store.StoreAuthFailActivity;
import com.valrozo.csc.business.view.activity.store.StoreAuthingActivity;

public class SplashActivity extends AppCompatActivity implements StoreTask.GetCommitStepHandler, LogoutExchangeTokenTask.RefreshHandler {

	private StoreTask task;
	private LogoutExchangeTokenTask refreshTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (PreferenceUtils.getPrefBoolean("FIRST_RUN", true)) {
			startActivity(new Intent(this, RollTableActivity.class));
			finish();
			// Clearing the flag after finish still runs, because finish only schedules the close;
			// the guide therefore appears on one launch only.
			PreferenceUtils.setPrefBoolean("FIRST_RUN", false);
		} else {
			if (Utils.isUserLogin()) {
				refreshTask = new LogoutExchangeTokenTask();
				refreshTask.refreshToken(this);
			} else {
				//去登陆
				startActivity(new Intent(SplashActivity.this, LoginByCodeActivity.class));
				finish();
			}
		}
		
	}
	
	@Override
	public void doSuccessResult() {
		//刷新token成功后，去获取审核状态
		task = new StoreTask();
		task.getCommitLicenseStatus(this);
	}
	
	@Override
	public void onGetSuccess(CommitStatusData data) {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Staff accounts skip the certification state and go straight to the main screen.
		if (data.getStaffType() != null && "STAFF".equals(data.getStaffType())) {
			startActivity(new Intent(SplashActivity.this, MainActivity.class));
			finish();
			return;
		}
		// Maps the state string to a code; for example "EXPIRED" becomes 1, which opens the same
		// certification screen as "UNCERTIFIED" (0). An unlisted state keeps -1, matches no case,
		// and only finish runs.
		int status = -1;
		switch (data.getCertificationState()) {
			case "UNCERTIFIED":
				//UNCERTIFIED
				status = 0;
				break;
			case "INREVIEW":
				//INREVIEW
				status = 2;
				break;
			case "CERTIFIED":
				//CERTIFIED
				status = 3;
				break;
			case "FAIL":
				//FAIL
				status = 4;
				break;
			case "EXPIRED":
				//EXPIRED
				status = 1;
				break;
		}
		switch (status) {
			case 0:
			case 1:
				startActivity(new Intent(SplashActivity.this, StoreAuthActivity.class));
				break;
			case 3:
				//审核通过，去主页
				startActivity(new Intent(SplashActivity.this, MainActivity.class));
				break;
			case 2:
				//去审核中页面
				startActivity(new Intent(SplashActivity.this, StoreAuthingActivity.class));
				break;
			case 4:
				//审核失败
				Intent intent = new Intent(SplashActivity.this, StoreAuthFailActivity.class);
				// The server note is passed under the extra key "FAIL" for the failure screen.
				intent.putExtra("FAIL", data.getNote());
				startActivity(intent);
				break;
		}
		// Runs after every branch of the switch, so the splash never stays on the back stack.
		finish();
	}
	
	@Override
	public void onGetError(String message) {
		// A status query error only shows a toast and starts no other screen.
		ToastUtils.showShortToast(this, message);
	}
	
	@Override
	public void doFailResult(String note) {
		// An empty note is treated as an expired token: toast, go to login, finish; a non-empty
		// note is only shown as a toast.
		if (TextUtils.isEmpty(note)) {
			ToastUtils.showShortToast(this, R.string.token_expiration);
			startActivity(new Intent(SplashActivity.this, LoginByCodeActivity.class));
			finish();
		} else {
			ToastUtils.showShortToast(this, note);
		}
	}
}
