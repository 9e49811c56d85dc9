package com.zenvinor.sanguo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DatabaseManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有界面的基类：请求服务器、加载框、提示、数据库、返回键退出框，以及在ActivityGroup中的父子界面往来。
 * BaseActivity是它的另一个名字。
 */
public class BaseGameActivity extends Activity {

	/** 本机MAC，请求里作为MAC参数 */
	public String deviceId;
	public String macAddress;
	public String mac;
	public int screenWidth;
	public int screenHeight;

	/** 未返回的请求；每个回复都会清空 */
	List pendingRequests = new ArrayList();
	/** 界面销毁后为true，迟到的回复被丢弃 */
	boolean requestBusy = false;

	Dialog loadingDialog;
	/** 返回键弹出的退出框 */
	Dialog popupDialog;
	Dialog confirmDialog;
	/** 通过startChildActivity打开本界面的界面，结果交给它 */
	BaseGameActivity callerActivity;

	public Handler messageHandler = new MessageHandler2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		deviceId = macAddress = mac = wifi.getConnectionInfo().getMacAddress();
		getSuiApp().registerActivity(this);
	}

	@Override
	protected void onDestroy() {
		requestBusy = true;
		dismissLoadingDialog();
		super.onDestroy();
	}

	public SuiApplication getSuiApp() {
		return (SuiApplication) getApplication();
	}

	public SuiApplication getApp() {
		return getSuiApp();
	}

	public SuiApplication getGameApp() {
		return getSuiApp();
	}

	public SuiApplication getAppData() {
		return getSuiApp();
	}

	/**
	 * 在线程中调用Web服务，回复经TaskResultHandler交给activity的handleDeviceObject。
	 */
	public void sendRequest(String url, String method, String soapAction, Map params,
			BaseGameActivity activity) {
		RequestThread thread = new RequestThread(this, url, method, soapAction,
				(LinkedHashMap) params, new TaskResultHandler(this, activity));
		pendingRequests.add(thread);
		thread.start();
	}

	void handleResultMessage(Message msg) {
		handleDeviceObject(msg.obj);
	}

	/** 服务器的回复；子类处理 */
	public void handleDeviceObject(Object deviceObject) {
	}

	/** 后台任务的结果，同服务器回复一样处理 */
	public void onTaskResult(String result) {
		handleDeviceObject(result);
	}

	public void onNotifyObject(Object object) {
	}

	public void executeTask(AsyncTask task) {
		task.execute();
	}

	public void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public void showToastRes(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/** 在context上显示加载框；界面在ActivityGroup里时context是getParent() */
	public void showLoadingDialog(Context context, String text) {
		dismissLoadingDialog();
		loadingDialog = ProgressDialog.show(context, null, text);
	}

	public void showAndLoad(String text) {
		showLoadingDialog(getParent() != null ? getParent() : this, text);
	}

	public void dismissLoadingDialog() {
		dismissDialogOrPopup(loadingDialog);
		loadingDialog = null;
	}

	public void dismissDialogOrPopup(Dialog dialog) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	/** 返回键：弹出退出确认框，已显示时不再弹出 */
	public void showLoadingPopupSafe(Context context) {
		if (popupDialog != null && popupDialog.isShowing())
			return;
		popupDialog = new Dialog(context, R.style.exitDialog);
		popupDialog.setContentView(R.layout.dialog_exit);
		View.OnClickListener listener = new ButtonClickListener3(this);
		popupDialog.findViewById(R.id.exit_confirm_button).setOnClickListener(listener);
		popupDialog.findViewById(R.id.exit_cancel_button).setOnClickListener(listener);
		popupDialog.show();
	}

	/** 确认退出：已进入游戏时先通知服务器(ExitSys)，再退出 */
	void checkDataOrRestart() {
		dismissDialogOrPopup(popupDialog);
		if (getSuiApp().getGroupInfo() == null) {
			restartApp();
		} else {
			new Thread(new ExitSysRunnable(this, new RefreshHandler2(this))).start();
		}
	}

	public void restartApp() {
		getSuiApp().exitApp();
	}

	public void openDatabase() {
		DatabaseManager.getInstance(this).openWritable();
	}

	public void closeDatabase() {
		DatabaseManager.getInstance(this).close();
	}

	public void commitDatabase() {
		DatabaseManager.getInstance(this).close();
	}

	void setCallerActivity(BaseGameActivity caller) {
		callerActivity = caller;
	}

	/** 由本界面用startChildActivity打开的界面返回的结果 */
	protected void onSubResult(int requestCode, int resultCode, Intent data) {
	}

	/** 在所在的ActivityGroup中打开子界面，其结果回到onSubResult */
	public void startChildActivity(String id, Intent intent, int requestCode) {
		((ActivityStackGroup) getParent()).startChildForResult(this, id, intent, requestCode);
	}

	/** 关闭本界面，把结果交给打开它的界面 */
	public void onChildResult(String id, int resultCode, Intent data) {
		finish();
		if (callerActivity != null)
			callerActivity.onSubResult(getIntent().getIntExtra("requestCode", 0), resultCode, data);
	}

	public void startChildActivity(String id, int resultCode, Intent data) {
		onChildResult(id, resultCode, data);
	}
}
