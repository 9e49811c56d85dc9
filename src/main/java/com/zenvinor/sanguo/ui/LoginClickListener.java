/*
 * Routes LoginActivity's clicks by view id. The activity's state field, 1 for login and 2 for
 * register, decides what the mode switch and the submit frame do. The switch swaps which stub and
 * buttons are shown and flips state. The frame calls login or register, setting awaitingServer
 * true only for login.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.view.View;

import com.zenvinor.sanguo.R;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;
	
	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_toregist:
			activity.dismissDialogOrPopup(activity.registerPopup);
			
			activity.showLoginDialog();

			break;
		// Opens server choice and finishes LoginActivity, so Back does not return to it.
		case R.id.account_tologin:
			activity.dismissDialogOrPopup(activity.registerPopup);
			
			Intent intent = new Intent(activity,
					ChooseServerActivity.class);
			
			activity.startActivity(intent);

			activity.finish();
			
			break;
		case R.id.loginframe:
			activity.initScreenMetrics();
			break;

		case R.id.switch_to_registe: {
			// A state other than 1 or 2 leaves the views and state unchanged.
			switch (activity.state) {
			// 登录模式，切换至注册
			case 1:
				activity.infoStub.setVisibility(View.GONE);
				activity.guestButton.setVisibility(View.GONE);

				activity.formStub.setVisibility(View.VISIBLE);
				
				activity.loginButton.setImageResource(R.drawable.account_login_toregist);
				activity.registerButton.setImageResource(R.drawable.login_back);

				activity.state = 2;
				break;

			// 注册模式，返回登录
			case 2:
				activity.infoStub.setVisibility(View.VISIBLE);
				activity.formStub.setVisibility(View.GONE);
				activity.guestButton.setVisibility(View.VISIBLE);
				
				activity.loginButton.setImageResource(R.drawable.account_login);
				activity.registerButton.setImageResource(R.drawable.account_login_toregist);
				
				activity.state = 1;
				break;
			}

			break;
		}
		case R.id.loginbgframe:
			// Other state values do nothing; awaitingServer must be set before login or register
			// runs.
			switch (activity.state) {
			// 如果点击的是“登录”
			case 1:
				activity.awaitingServer = true;

				activity.login();
				break;

			// 如果点击的是“注册”
			case 2:
				activity.awaitingServer = false;

				activity.register();
				break;
			}

			break;
		}
	}
}
