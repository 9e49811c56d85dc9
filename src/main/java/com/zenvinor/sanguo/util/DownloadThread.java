/*
 * Fetches one binary patch over HTTP on a background thread and writes it to external storage as
 * sanguo.patch, reporting each chunk to the owner's uiHandler. The patch name comes from the
 * owner's version fields. The directory, file path, content length and running byte count go into
 * UpdateChecker's static fields. After every write it checks keepDownloading, so another thread
 * can stop the transfer. Any failure, including unmounted storage, ends with 303 on uiHandler.
 */
package com.zenvinor.sanguo.util;

import android.os.Environment;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadThread extends Thread {
	final UpdateChecker owner;

	DownloadThread(UpdateChecker checker) {
		owner = checker;
	}

	@Override
	public void run() {
		Looper.prepare();
		try {
			// 将下载文件保存到自定义的sanguo_qfdy存储目录下
			String sdStatus = Environment.getExternalStorageState();
			// 判断sdcard是否存在 
			
			if (sdStatus.equals(Environment.MEDIA_MOUNTED)) { 
				// 获取存储卡
				UpdateChecker.patchDir = Environment.getExternalStorageDirectory()+ "/sanguo_qfdy";
				// The versions come from checkForUpdate, so it must have run first; with
				// clientVersion 3, localVersion 12 and remoteVersion 14 the requested file is
				// sanguo_3_12_14.patch under patchBaseUrl.
				String path = owner.patchBaseUrl + "sanguo_" + owner.clientVersion + "_" + owner.localVersion + "_" + owner.remoteVersion + ".patch";
				owner.patchUrl = path;
				URL url = new URL(owner.patchUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				//连接网络
				conn.connect();
				// 记录下载文件大小
				UpdateChecker.totalLength = conn.getContentLength();
				InputStream inputStream = conn.getInputStream();
				try {
				File file = new File(UpdateChecker.patchDir);
				if(!file.exists()){ 
					file.mkdirs();
				} else {
					//先删
					GameUtils.clearDirectory(UpdateChecker.patchDir);
				}
				File dlFile = new File(UpdateChecker.patchDir, "sanguo.patch");
				UpdateChecker.patchFilePath = UpdateChecker.patchDir + "/sanguo.patch";
				FileOutputStream fos = new FileOutputStream(dlFile);
				try {
				byte[] buffer = new byte[1024];
				int i = 0;
				while (true) {
					i = inputStream.read(buffer);
					if (i > 0) UpdateChecker.downloadedBytes += i;
					// 发送进度消息
					Message m = owner.uiHandler.obtainMessage();
					m.what = 305;
					// arg1 is this chunk's byte count; at end of stream read returns -1, so a last
					// 305 with arg1 0 comes before the 306.
					m.arg1 = Math.max(i, 0);
					owner.uiHandler.sendMessage(m);
					// 读取结束，通知下载完成
					if (i <= 0) {
						owner.uiHandler
								.sendEmptyMessage(306);
						break;
					}
					fos.write(buffer, 0, i);
					// Check after write
					if (!owner.keepDownloading) {
						// Stopping here keeps whatever was already written in sanguo.patch and
						// sends no 306.
						break;
					}
				}
				} finally {
					fos.close();
				}
				} finally {
					inputStream.close();
				}
			} else {
				owner.uiHandler.sendEmptyMessage(303);
			}
		} catch (Exception e2) {
			owner.uiHandler.sendEmptyMessage(303);
			e2.printStackTrace();
		}
		Looper.myLooper().quit();
		Looper.loop();
	}
}
