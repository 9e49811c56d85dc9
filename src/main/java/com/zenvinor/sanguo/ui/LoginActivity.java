package com.zenvinor.sanguo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.entry.DkBaseUserInfo;
import com.zenvinor.sanguo.R;

import java.util.LinkedHashMap;

/**
 * 账号界面：选择用当前账号进入或注册；登录框在登录和注册之间切换。账号是多酷平台的账号。
 */
public class LoginActivity extends BaseActivity {
	/** 选择框：注册新账号或用当前账号进入 */
	Dialog registerPopup;
	View infoStub;
	View formStub;
	View guestButton;
	ImageButton loginButton;
	ImageButton registerButton;
	/** 1为登录，2为注册 */
	int state = 1;
	/** 登录框上按返回键的次数 */
	int loginState = 0;
	/** 登录后进入选服界面 */
	boolean awaitingServer;
	View.OnClickListener clickListener = new LoginClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		findViewById(R.id.loginframe).setOnClickListener(clickListener);
		initScreenMetrics();
	}

	/** 弹出选择框 */
	void initScreenMetrics() {
		dismissDialogOrPopup(registerPopup);
		registerPopup = new Dialog(this, R.style.exitDialog);
		registerPopup.setContentView(R.layout.dialog_account_choice);
		registerPopup.findViewById(R.id.account_toregist).setOnClickListener(clickListener);
		registerPopup.findViewById(R.id.account_tologin).setOnClickListener(clickListener);
		registerPopup.show();
	}

	/** 登录框，按两次返回键关闭 */
	void showLoginDialog() {
		confirmDialog = new Dialog(this, R.style.exitDialog);
		confirmDialog.setContentView(R.layout.dialog_login);
		infoStub = confirmDialog.findViewById(R.id.login_info);
		formStub = confirmDialog.findViewById(R.id.login_form);
		guestButton = confirmDialog.findViewById(R.id.login_guest);
		loginButton = (ImageButton) confirmDialog.findViewById(R.id.loginbgframe);
		registerButton = (ImageButton) confirmDialog.findViewById(R.id.switch_to_registe);
		loginButton.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
		confirmDialog.setOnKeyListener(new LoginKeyListener(this));
		confirmDialog.show();
	}

	/** 用多酷平台的账号登录游戏 */
	void login() {
		DkBaseUserInfo info = DkPlatform.getInstance().dkGetMyBaseInfo(this);
		LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
		data.put("UName", info.getUid());
		data.put("SessionID", info.getSessionId());
		showAndLoad("");
		sendRequest("http://game.example/Interface/JBaidu.svc?wsdl", "BDUseLogin",
				"http://tempuri.org/IJBaidu/BDUseLogin", data, this);
	}

	/** 注册在多酷平台的账号管理中进行 */
	void register() {
		DkPlatform.getInstance().dkAccountManager(this);
	}

	@Override
	public void handleDeviceObject(Object deviceObject) {
		dismissLoadingDialog();
		String id = deviceObject.toString();
		if (id.length() >= 50 || id.equals("-1")) {
			showToastRes(this, R.string.login_failed);
			return;
		}
		getSuiApp().setAccount(id);
		if (awaitingServer) {
			startActivity(new Intent(this, ChooseServerActivity.class));
			finish();
		}
	}
}
