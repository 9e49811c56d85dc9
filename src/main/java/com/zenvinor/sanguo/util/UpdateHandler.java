/*
 * Dispatches messages on updateHandler's looper thread: 301 starts the download thread, 302 shows
 * the confirmation dialog, and other codes are ignored.
 */
package com.zenvinor.sanguo.util;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	
	final UpdateChecker owner;

	UpdateHandler(UpdateChecker checker) {
		owner = checker;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 301: // 开始下载
			owner.startDownload();
			break;
		case 302: // 需要用户确认
			owner.showUpdateDialog();
			break;
		}
	}

}
