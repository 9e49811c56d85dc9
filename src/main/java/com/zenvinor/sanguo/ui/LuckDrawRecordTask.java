/*
 * A Runnable that fetches luck-draw records. It sends the group id and MAC to the LuckDraw_Record
 * SOAP operation and parses the reply with GoodsGroupHandler. It stores the groups in
 * activity.notifyList and then posts message 1 to frameHandler.
 */
package com.zenvinor.sanguo.ui;

import java.util.LinkedHashMap;

import com.zenvinor.sanguo.network.SoapClient;
import com.zenvinor.sanguo.parser.GoodsGroupHandler;

class LuckDrawRecordTask implements Runnable{
	final QiYuActivity activity;
	
	 LuckDrawRecordTask(QiYuActivity activity)
	 {
	 	this.activity = activity;
	 }
	
	@Override
	public void run() {
		GoodsGroupHandler handler1;
		LinkedHashMap<String, String> prop = new LinkedHashMap<String, String>();
		prop.put("GroupID", activity.groupId);
		prop.put("MAC", activity.mac);

		SoapClient client = new SoapClient();
		String sr = client
				.callSoap(
						"http://game.example/Activity/Activity.svc?wsdl",
						"LuckDraw_Record",
						"http://tempuri.org/IActivity/LuckDraw_Record",
						prop, activity);
		handler1 = (GoodsGroupHandler) activity.parseXmlResponse(sr,
				new GoodsGroupHandler());
			// notifyList is set before message 1 is posted, so whatever handles that message can
			// read the new list.
			activity.notifyList = handler1.getGroups();
			activity.frameHandler.sendEmptyMessage(1);
		}

	}
