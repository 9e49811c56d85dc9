package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenvinor.sanguo.util.ActivityLauncher;
import com.zenvinor.sanguo.util.UpdateChecker;

/**
 * Main-thread handler for startup messages, keyed by what: hiding the logo, login, download
 * progress, entering the game and launching the plugin.
 */
class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 隐藏logo
		case 10:
			activity.hideLogo();
			break;
		case 303:
		case 304:
			activity.dismissLoadingDialog();
			activity.loginSent = true;
			// 显示开机画面
			activity.splashImage.setVisibility(View.VISIBLE);
			break;
		// 设置进度条
		case 305:
			// pendingExit makes the progress UI set up only on the first 305 message. arg1 is the
			// amount added to the progress each time.
			if (!activity.pendingExit) {
				activity.dismissLoadingDialog();
				activity.pendingExit = true;
				activity.progressLayout.setVisibility(View.VISIBLE);
				activity.progressBar.setMax(UpdateChecker.totalLength);
			}
			activity.progressBar.incrementProgressBy(msg.arg1);
			// The float cast avoids integer division. For example, progress 512 of max 2048 gives
			// 25%.
			int downloadPercent = (int) ((float) activity.progressBar
					.getProgress() / activity.progressBar.getMax() * 100);
			activity.progressText.setText("正在下载     "
					+ activity.formatMegabytes(UpdateChecker.downloadedBytes)
					+ "M/"
					+ activity.formatMegabytes(UpdateChecker.totalLength) + "M"
					+ "   " + downloadPercent + "%");
			break;
		// 进游戏
		case 306:
			activity.writePackageInfo();
			if (activity.initScreenMetrics()) {
				ActivityLauncher.launchActivity("com.sanguo.plug.ui",
						"com.sanguo.plug.ui.MainActivity");
			} else {
				// When initScreenMetrics returns false, the plugin apk is copied on a worker
				// thread, which posts 308 when it is done.
				new ApkCopyThread(activity).start();
			}
			break;
		case 308:
			activity.pendingPluginLaunch = true;
			activity.requestGroupInfo(activity.apkPath);
			break;
		default:
			break;
		}
	}
}
