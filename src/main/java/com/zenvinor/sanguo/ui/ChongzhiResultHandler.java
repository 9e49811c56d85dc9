/*
 * Handles the order-status reply as a JSON string and reads its "Amount" field. A positive amount
 * keeps isCharging on and queries the order again. Zero, a negative amount, or JSON without that
 * field stops charging, closes the loading dialog and shows a toast.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class ChongzhiResultHandler extends Handler {
	final ChongzhiDkActivity activity;
	ChongzhiResultHandler(ChongzhiDkActivity activity)
	{
		this.activity = activity;
	}
	
	/**
	 * No looper is passed, so messages run on the looper of the thread that built this handler.
	 */
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String value = null;
		System.out.println("msg.obj---------->" + msg.obj);
		try {
			JSONObject json = new JSONObject(msg.obj.toString());
			value = json.getString("Amount");

			// For an int, >= 1 and > 0 are the same test, so exactly one of the two blocks below
			// runs: Amount "5" queries again, while "0" stops.
			if (value != null
					&& Integer.valueOf(value).intValue() >= 1) {
			} else {
				activity.isCharging = false;
				activity.dismissLoadingDialog();
				activity.showToast((Context) activity, "");
			}
			if (value != null
					&& Integer.valueOf(value).intValue() > 0) {
				activity.isCharging = true;
				// 发送请求获取余额-------
				activity.queryOrderAsync();

			}
		} catch (JSONException e) {
			activity.isCharging = false;
			activity.dismissLoadingDialog();
			activity.showToast((Context) activity, "");
		}
	}
}
