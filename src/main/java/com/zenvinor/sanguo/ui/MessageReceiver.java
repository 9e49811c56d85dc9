package com.zenvinor.sanguo.ui;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 聊天室使用的消息接收线程
 *
 */
class MessageReceiver extends Thread {
	final LiaoTianActivity activity;

	public MessageReceiver(LiaoTianActivity activity, InputStream input) {
		this.activity = activity;
		inputStream = input;
		bufferedInput = new BufferedInputStream(inputStream);
	}

	/**
	 * Loops until connected turns false, whether from end of stream, an I/O error here, or a
	 * change made elsewhere in the activity.
	 */
	public void run() {
		while (activity.connected) {
			try {
				try {
					byte[] buffer = new byte[1024];
					
					int count = bufferedInput.read(buffer);
					if (count < 0) {
						// 连接已关闭
						activity.connected = false;
						// continue goes back to the loop test, which now sees connected false and
						// ends the thread.
						continue;
					}
					
					// The whole 1024-byte buffer is decoded, not just count bytes; trim drops the
					// zero characters left after the bytes actually read.
					String text = new String(buffer, "utf-8").trim();
					
					// The text travels in its own message, so a line that arrives before the UI
					// thread shows the one before does not take its place.
					activity.messageHandler2.obtainMessage(0, text).sendToTarget();
				} catch (IOException e) {
					e.printStackTrace();
					
					activity.connected = false;
				}
				
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}

	InputStream inputStream = null;
	BufferedInputStream bufferedInput = null;
}
