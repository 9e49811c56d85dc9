/*
 * Routes QiYuActivity messages by their what code: 0 calls tickLuckyDraw, 1 calls showNotice, and
 * any other code is ignored.
 */
package com.zenvinor.sanguo.ui;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler{
	final QiYuActivity activity;

	 MessageHandler(QiYuActivity activity)
	 {
	 	this.activity = activity;
	 }
	
	 public void handleMessage(Message msg) {
		 
		 switch (msg.what) {
		case 0:
			activity.tickLuckyDraw();
			break;

		case 1:
			activity.showNotice();
			break;
		default:
			break;
		}
		
		}

}
