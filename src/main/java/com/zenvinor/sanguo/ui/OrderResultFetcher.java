/*
 * Background thread that builds an order-status query URL into the activity's shared buffer,
 * fetches it, and posts the whole response body as a string to the activity's handler. The
 * activity field must be set before the thread starts.
 */
package com.zenvinor.sanguo.ui;

import android.os.Message;

import com.zenvinor.sanguo.util.Md5Hasher;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;

class OrderResultFetcher extends Thread {
	ChongzhiDkActivity activity;
	@Override
	public void run() {
		super.run();
		// 检查订单状态
		activity.buffer
				.append("http://sdk.m.duoku.com/openapi/sdk/duokoo_card_result");
		activity.buffer.append("?appid=YOUR_APP_ID");
		activity.buffer.append("");
		activity.buffer.append("&orderid=" + activity.orderNumber);
		// The clientsecret parameter is an MD5 of a string built around the order number; if
		// hashing throws, the parameter is left out entirely.
		try {
			activity.buffer
					.append("&clientsecret="
							+ Md5Hasher.computeMd5(new StringBuilder()
							.append("").append(activity.orderNumber)
									.append("").toString()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		try {
			URL url = new URL(activity.buffer.toString());
			InputStream is = url.openStream();
			// Reads in 1024-byte chunks until read returns -1, then decodes the bytes with the
			// platform default charset.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int len = 0;
			byte[] buffer = new byte[1024];
			while ((len = is.read(buffer, 0, buffer.length)) != -1) {
				baos.write(buffer, 0, len);
			}
			Message msg = new Message();
			msg.obj = new String(baos.toByteArray());
			// The message keeps the default what of 0; on any network or read failure nothing is
			// posted.
			activity.handler.sendMessage(msg);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
