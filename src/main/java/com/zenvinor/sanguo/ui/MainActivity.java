/*
 * Splash screen: binds the splash views, starts an animation and posts message 10 to splashHandler
 * after 1500 ms. hideLogo hides the logo and runs an update check that reports to the same
 * handler. Login goes through the DkPlatform SDK with a LoginProcessListener, or through
 * requestBaiduLogin. The login reply in handleDeviceObject is stored as the account before
 * ChooseServerActivity opens. The flags pendingPluginLaunch, pendingReturn and loginSent are read
 * in onResume and onTouchEvent.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.util.ActivityLauncher;
import com.zenvinor.sanguo.util.UpdateChecker;
import com.duoku.platform.DkPlatform;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 启动界面。
 */
public class MainActivity extends BaseActivity {

	/**
	 * Built with this activity; it receives the delayed message 10 and is also handed to
	 * UpdateChecker.
	 */
	Handler splashHandler = new MainHandler(this);
	String apkPath;
	String sdCardDir;
	Context context;
	boolean loginSent = false;
	ImageView splashImage;
	private ImageView splashAnimView;
	private ImageView logoView;
	RelativeLayout progressLayout;
	TextView progressText;
	ProgressBar progressBar;
	boolean pendingPluginLaunch = false;
	boolean pendingReturn = false;
	boolean pendingExit = false;
	/**
	 * Stores the code as the platform type, then starts the DkPlatform login.
	 */
	private void reportProgressAndLogin(int progressCode) {
		this.getSuiApp().setPintaiType(progressCode);
		this.loginDuoku(); 
	}
	
	/**
	 * 请求登陆百度。
	 * @param sessionId
	 * @param userName
	 */
	void requestBaiduLogin(String sessionId, String userName) {
		// Shows loading; handleDeviceObject handles the reply.
		showAndLoad("");
		LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
		data.put("UName", userName);
		data.put("SessionID", sessionId);
		sendRequest("http://game.example/Interface/JBaidu.svc?wsdl",
				"BDUseLogin",
				"http://tempuri.org/IJBaidu/BDUseLogin", data,
				this);
	}
	
	/**
	 * 返回以MB为单位的数字。
	 * @param byteCount
	 * @return
	 */
	String formatMegabytes(int byteCount) {
		// Divides by 1,048,576 and keeps two decimals; for example, 1572864 bytes gives "1.50".
		final double value = (double)byteCount/(1024*1024);
		final DecimalFormat dcf = new DecimalFormat("0.00");
		return dcf.format(value);
	}
	
	/**
	 * 安装指定路径的apk。
	 * @param path
	 */
	void requestGroupInfo(String path) {
		File   file   =   new File(path);
		if(file.exists())   {
			Intent intentView = new Intent(Intent.ACTION_VIEW);
			intentView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intentView.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
	        startActivity(intentView);
		}   
	} 
	
	private void getDeviceId2() {
        // Binds the splash views and starts the animation; a progress maximum of 100 makes
        // progress values percentages.
        splashImage = (ImageView) findViewById(2131100465);
        splashAnimView = (ImageView) findViewById(2131100464);
        Animation animation = AnimationUtils.loadAnimation(this, 2130968644);
        splashAnimView.startAnimation(animation);
        progressLayout = (RelativeLayout) findViewById(2131100466);
        progressText = (TextView) findViewById(2131100467);     
        progressBar = (ProgressBar) findViewById(2131100468);
        progressBar.setMax(100);
	}

	/**
	 * 使用多酷账号进行登录
	 */
	private void loginDuoku() {
		DkPlatform.getInstance().dkLogin(MainActivity.this,
				new LoginProcessListener(MainActivity.this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(2130903102);
        getSuiApp().registerActivity(this);
        this.getDeviceId2();
        logoView = (ImageView) findViewById(2131100469);
        // Message 10 after 1500 ms; MainHandler decides what it triggers.
        this.splashHandler.sendEmptyMessageDelayed(10,1500);    
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/** 隐藏Logo */
	final void hideLogo() {
		this.logoView.setVisibility(View.GONE);
		// The update check starts only after the logo is hidden, with a loading indicator shown.
		this.checkUpdate();
	}
	
	/** 检查升级 */
	private void checkUpdate() {
		this.showAndLoad("");
	    new UpdateChecker(this, this.splashHandler).checkUpdate();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Shows the popup, then still passes the key on to the default handling.
			this.showLoadingPopupSafe(this);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/** 把程序安装包路径写入SD卡sanguo_qfdy目录的package.txt中 */
	final void writePackageInfo() {
		BufferedWriter bufWriter = null;
		try {
			String sdStatus = Environment.getExternalStorageState();
			// Writes only when external storage is mounted, creating the sanguo_qfdy directory if
			// needed; the file holds the installed package's sourceDir.
			if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
				this.sdCardDir = Environment.getExternalStorageDirectory() + "/sanguo_qfdy";
				File file1 = new File(sdCardDir);
				if (!file1.exists()) file1.mkdirs();
				File  file  =  new  File(sdCardDir, "package.txt");  
				bufWriter = new BufferedWriter(
						new OutputStreamWriter(
								new FileOutputStream(file))); 
				ApplicationInfo info = getApplicationInfo();
				String path = info.sourceDir;
				bufWriter.write(path);
				bufWriter.flush();
				bufWriter.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void handleDeviceObject(Object deviceObject) {
		super.dismissLoadingDialog();
		super.handleDeviceObject(deviceObject);
		if (deviceObject != null) {
			try {
				// A reply of 50 or more characters, or "-1", counts as a failed login and shows a
				// toast.
				if (deviceObject.toString().length() >= 50 || deviceObject.toString().equals("-1")) {
					this.showToastRes(this, 2131297115);
					return;
				}
				getSuiApp().setAccount(deviceObject.toString()); 
				Intent intent = new Intent(MainActivity.this, ChooseServerActivity.class);
				this.startActivity(intent);
				// Finished after opening server selection, so Back does not return to the splash.
				finish();
			} catch (Exception e) {
				e.printStackTrace();
				this.showToastRes(this, 2131297115);
			}
		}
	}
	
	/**
	 * 检查插件是否已安装。
	 */
	public boolean initScreenMetrics() {
		// Linear scan of all installed packages, matching the name without regard to case.
		boolean isInstalled = false;
		List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
		for(int i=0;i<packages.size();i++) {
            PackageInfo packageInfo = packages.get(i);
            if (packageInfo.packageName.equalsIgnoreCase("com.sanguo.plug.ui")) {
            	isInstalled = true;
            	break;
            }
		}
		return isInstalled;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each pending flag is cleared as it is handled, so each action runs once per setting.
		if (pendingPluginLaunch) {
    		pendingPluginLaunch = false;
    		ActivityLauncher.launchActivity("com.sanguo.plug.ui", "com.sanguo.plug.ui.MainActivity");
    	}
		
    	if (pendingReturn) {
    		showLoadingPopupSafe(this);
	   		pendingReturn = false;
        }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The first touch after loginSent is set starts the login with code 2010, then clears the
		// flag.
		if (loginSent) {
			this.reportProgressAndLogin(2010);
			loginSent = false;
		}
		return super.onTouchEvent(event);
	}
	
}
