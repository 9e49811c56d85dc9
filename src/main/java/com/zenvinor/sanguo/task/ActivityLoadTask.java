/*
 * Runs a chain of SOAP calls to the activity service on a background thread and keeps each reply,
 * raw or parsed, in a field, then hands them all to QiYuActivity.showActivities on the UI thread.
 * The first reply is parsed into activityMap, and isActive reads entries of that map to decide
 * which later calls are made at all. A "device" reply to the chicken leg call stops the chain and
 * returns null, so onLoaded closes the loading dialog without showing anything. A caught parser or
 * I/O exception also stops the chain but still returns "0", so fields filled before the failure
 * are shown and the rest stay null.
 */
package com.zenvinor.sanguo.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ItemInfo;
import com.zenvinor.sanguo.model.RankInfo;
import com.zenvinor.sanguo.network.SoapClient;
import com.zenvinor.sanguo.parser.EventXmlHandler;
import com.zenvinor.sanguo.parser.GoldDealXmlHandler;
import com.zenvinor.sanguo.parser.GoodsXmlHandler;
import com.zenvinor.sanguo.parser.HourlyRecordXmlHandler;
import com.zenvinor.sanguo.parser.TimeNumXmlHandler;
import com.zenvinor.sanguo.ui.QiYuActivity;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ActivityLoadTask extends AsyncTask {

	private QiYuActivity activity;
	private List mammonList;
	private RankInfo mammon;
	private String levelAward;
	private String repentCliff;
	private String groupInfo;
	private String chickenLeg;
	private List groupAdventure;
	private List shopList;
	private String activityTime;
	private String luckDraw;
	private String signInRecord;
	private String firstRecharge;
	private String fireworks;
	private String surplusCount;
	private String moonCake;
	private String rechargeActivity;
	private String monthCard;
	/**
	 * Starts true and is cleared only when the worship entry is missing or inactive; no request
	 * depends on it, it is only passed on to showActivities.
	 */
	private boolean worshipActive = true;
	/**
	 * Replaced as a whole by the parsed first reply, and stays empty if loading stops before that.
	 */
	private Map activityMap = new HashMap(); //按活动名称索引的活动信息
	
	public ActivityLoadTask(QiYuActivity activty){
		this.activity = activty;
	}
	
	/**
	 * Returns true only when the item exists, its value is "1" and the server clock lies strictly
	 * between the start parsed from description and the end parsed from type; a missing item or a
	 * date that fails to parse gives false, and a clock exactly equal to either bound also gives
	 * false.
	 */
	@SuppressLint("SimpleDateFormat")
	private boolean isActive(ItemInfo info){
		boolean flag = false;
		if(info != null){
			String d1 = info.description;
			String d2 = info.type;
			
	        // Both bounds must match the pattern yyyy-MM-dd HH:mm:ss and are read in the device's
	        // default time zone.
	        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        Date date1;
			try {
				date1 = format.parse(d1);
				Date date2 = format.parse(d2);
				// The cast applies to the stored count before the multiplication, so the
				// seconds-to-milliseconds step runs in long arithmetic; a count of 1500 gives a
				// Date 1,500,000 ms after the epoch.
				Date date3 = new Date((long) activity.getSuiApp().dataStore.getCount()*1000);
				if(info.value.equals("1") && (date3.after(date1) && date3.before(date2))){
					flag = true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
	
	/**
	 * Segments of the shop reply split on '#'; set only when the shop entry is active, and passed
	 * whole to showActivities while only the first segment is parsed.
	 */
	private String[] goodsInfo;
	/**
	 * params are not read; every request uses the player's group id, the area id and the device id
	 * taken from the activity.
	 */
	protected String loadActivities(String... params) {
		SoapClient client = new SoapClient();
		String groupId = activity.getSuiApp().getPlayer().groupId;
		String device = activity.getSuiApp().areaId;
		LinkedHashMap args = new LinkedHashMap();
        String wsdl = null;

        try {
        	// The same map is reused for every request, so it is cleared first to keep the
        	// previous call's keys out of the next one.
        	args.clear(); 
			args.put("AreaID", device);
			wsdl = "http://api.example/Activity/Activity.svc?wsdl";
			// This first call sends only AreaID, unlike the player-specific calls below.
			activityTime = client.callSoap(wsdl, "ActivityTime_List_NEW", "http://tempuri.org/IActivity/ActivityTime_List_NEW", args, activity);
			
			// Every later isActive lookup reads this map, so this parse must come before them.
			activityMap = ((EventXmlHandler) activity.parseXmlResponse(activityTime, new EventXmlHandler())).toMap();
        	
    		//鸡腿活动
    		args.clear(); 
			args.put("GroupID", groupId);
			args.put("MAC", activity.deviceId);
			wsdl = "http://api.example/Activity/Activity.svc?wsdl";
			chickenLeg = client.callSoap(wsdl, "ChickenLeg_GetList", "http://tempuri.org/IActivity/ChickenLeg_GetList", args, activity);
			
			// On "device" the method returns before any other call, so every other field stays
			// null and onLoaded skips showActivities.
			if(chickenLeg != null && chickenLeg.equals("device")){
				activity.showToast(activity, activity.getResources().getString(R.string.message_deivce));
				return null;
			}
        	
			//财神
        	args.clear(); 
			args.put("GroupID", groupId);
			args.put("MAC", activity.deviceId);
			wsdl = "http://api.example/Activity/Activity.svc?wsdl";
			String response = client.callSoap(wsdl, "GetMammon", "http://tempuri.org/IActivity/GetMammon", args, activity);
			
			// This parser and reader are reused below for the GetMammon_List reply with a
			// different content handler.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
        	XMLReader xmlReader = parser.getXMLReader();
        	
        	TimeNumXmlHandler timeHandler = new TimeNumXmlHandler();
        	xmlReader.setContentHandler(timeHandler);
			parser.parse(new InputSource(new StringReader(response.toString())), timeHandler);
			mammon = timeHandler.getCurrentItem();
			// The next list is requested for one type above the current score. Score "3" requests
			// MammonType "4". A missing item or a non-numeric score leaves that list unrequested.
			String type = null;
			if(mammon != null){
				try {
					type = new StringBuilder().append(Integer.parseInt(mammon.score)+1).toString();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			
			// When skipped, mammonList keeps its null default.
			if(type != null){
			args.clear(); 
			args.put("MammonType", type);
			args.put("MAC", activity.deviceId);
			wsdl = "http://api.example/Activity/Activity.svc?wsdl";
			response = client.callSoap(wsdl, "GetMammon_List", "http://tempuri.org/IActivity/GetMammon_List", args, activity);
			
        	GoldDealXmlHandler handler = new GoldDealXmlHandler();
        	xmlReader.setContentHandler(handler);
			// The handler passed to parse is the one that receives the events, so the same parser
			// object switches to GoldDealXmlHandler here.
			parser.parse(new InputSource(new StringReader(response.toString())), handler);
			mammonList = handler.getEntries();
			}
			
			args.clear(); 
			args.put("GroupID", groupId);
			args.put("MAC", activity.deviceId);
			wsdl = "http://api.example/Activity/Activity.svc?wsdl";
			// Fetched for every player, with no isActive check, as is the next request.
			levelAward = client.callSoap(wsdl, "GetLevelAward", "http://tempuri.org/IActivity/GetLevelAward", args, activity);
	
			//参拜
			if(!isActive((ItemInfo) activityMap.get("参拜活动"))){
				worshipActive =  false;
			}
			
			//思过崖
			args.clear(); 
			args.put("GroupID", groupId);
			args.put("MAC", activity.deviceId);
			wsdl = "http://api.example/Activity/Activity.svc?wsdl";
			repentCliff = client.callSoap(wsdl, "RepentCliff_GetModel", "http://tempuri.org/IActivity/RepentCliff_GetModel", args, activity);
	       	
			//神秘商店
			if(isActive((ItemInfo) activityMap.get("神密商店"))){
				args.clear(); 
				args.put("GroupID", groupId);
				args.put("MAC", activity.deviceId);
				wsdl = "http://api.example/Activity/Activity.svc?wsdl";
				response = client.callSoap(wsdl, "GetShopGoodsInfo", "http://tempuri.org/IActivity/GetShopGoodsInfo", args, activity);
				
				//返回内容以#分段，第一段为商品列表XML
				goodsInfo = response.split("[#]");
				
				SAXParserFactory factory2 = SAXParserFactory.newInstance();
	        	SAXParser parser2 = factory2.newSAXParser();
	        	XMLReader xmlReader2 = parser2.getXMLReader();
	        	GoodsXmlHandler handler2 = new GoodsXmlHandler();
	        	xmlReader2.setContentHandler(handler2);
				parser2.parse(new InputSource(new StringReader(goodsInfo[0].toString())), handler2);
				shopList = handler2.getGoods();
			}
			
			//充值送礼
			if(isActive((ItemInfo) activityMap.get("充值送礼"))){
				args.clear(); 
				args.put("GroupID", groupId);
				args.put("MAC", activity.deviceId);
				wsdl = "http://api.example/Activity/Activity.svc?wsdl";
				rechargeActivity = client.callSoap(wsdl, "ActivityTime_List", "http://tempuri.org/IActivity/ActivityTime_List", args, activity);
			}
			
			//抽奖活动
			if(isActive((ItemInfo) activityMap.get("抽奖活动"))){
				args.clear(); 
				args.put("GroupID", groupId);
				args.put("MAC", activity.deviceId);
				// Passes the same service URL inline instead of through wsdl.
				luckDraw = client.callSoap("http://api.example/Activity/Activity.svc?wsdl", "LuckDraw_GetList", "http://tempuri.org/IActivity/LuckDraw_GetList", args, activity);
			}
	
			//月卡活动
			if(isActive((ItemInfo) activityMap.get("月卡活动"))){
				args.clear(); 
				args.put("GroupID", groupId);
				args.put("MAC", activity.deviceId);
				wsdl = "http://api.example/Activity/Activity.svc?wsdl";
				monthCard = client.callSoap(wsdl, "MouthCardRecord_GetList", "http://tempuri.org/IActivity/MouthCardRecord_GetList", args, activity);
				
			}
			//鹊桥汇
			if(isActive((ItemInfo) activityMap.get("鹊桥汇"))){
				args.clear(); 
				args.put("GroupID", groupId);
				args.put("MAC", activity.deviceId);
				wsdl = "http://api.example/Activity/Activity.svc?wsdl";
				surplusCount = client.callSoap(wsdl, "SurplusCount", "http://tempuri.org/IActivity/SurplusCount", args, activity);
			}
			
			//中秋活动
			if(isActive((ItemInfo) activityMap.get("中秋活动"))){
				args.clear(); 
				args.put("GroupID", groupId);
				args.put("MAC", activity.deviceId);
				wsdl = "http://api.example/Activity/Activity.svc?wsdl";
				moonCake = client.callSoap(wsdl, "MoonCake_GetList", "http://tempuri.org/IActivity/MoonCake_GetList", args, activity);
			}
			
			//国庆活动
			if(isActive((ItemInfo) activityMap.get("国庆活动"))){
				args.clear(); 
				args.put("GroupID", groupId);
				args.put("MAC", activity.deviceId);
				wsdl = "http://api.example/Activity/Activity.svc?wsdl";
				fireworks = client.callSoap(wsdl, "Fireworks_GetList", "http://tempuri.org/IActivity/Fireworks_GetList", args, activity);
			}
			
			if(isActive((ItemInfo) activityMap.get("累计登陆"))){
				//领取登陆奖励信息
				args.clear(); 
				args.put("GroupID", groupId);
				args.put("MAC", activity.deviceId);
				// This request and the first recharge request also send AreaID on top of GroupID
				// and MAC.
				args.put("AreaID", device);
				wsdl = "http://api.example/Activity/Activity.svc?wsdl";
				signInRecord = client.callSoap(wsdl, "SignInRecord", "http://tempuri.org/IActivity/SignInRecord", args, activity);
			}
			
			//首充信息
			args.clear(); 
			args.put("GroupID", groupId);
			args.put("MAC", activity.deviceId);
			args.put("AreaID", device);
			wsdl = "http://api.example/Activity/Activity.svc?wsdl";
			firstRecharge = client.callSoap(wsdl, "FirstRechargeInfo", "http://tempuri.org/IActivity/FirstRechargeInfo", args, activity);
			
			//团队奇遇
			args.clear(); 
			args.put("GroupID", groupId);
			args.put("MAC", activity.deviceId);
			wsdl = "http://api.example/Activity/Activity.svc?wsdl";
			// Fetched for every player; unlike most replies it is parsed into a list rather than
			// kept as a string.
			response = client.callSoap(wsdl, "GroupAdventure_GetList", "http://tempuri.org/IActivity/GroupAdventure_GetList", args, activity);
			
			// Parsed with its own parser and HourlyRecordXmlHandler into groupAdventure.
			SAXParserFactory factory3 = SAXParserFactory.newInstance();
        	SAXParser parser3 = factory3.newSAXParser();
        	XMLReader xmlReader3 = parser3.getXMLReader();
        	HourlyRecordXmlHandler handler3 = new HourlyRecordXmlHandler();
        	xmlReader3.setContentHandler(handler3);
			parser3.parse(new InputSource(new StringReader(response.toString())), handler3);
			groupAdventure = handler3.getRecords();
			
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}		
		// Returned both after the full chain and after a caught exception, so only the "device"
		// stop yields null.
		return "0";
	}
	protected void onLoaded(String result) {
		// The dialog is dismissed before the null check, so it closes on every path, including the
		// "device" stop.
		activity.dismissLoadingDialog();
		if(result!=null){
			// Every field is passed as it stands, so fields never reached keep their null default.
			activity.showActivities(mammonList, mammon, worshipActive, levelAward, repentCliff, groupInfo, chickenLeg, groupAdventure, shopList, goodsInfo, surplusCount, rechargeActivity, luckDraw, fireworks, moonCake, signInRecord, firstRecharge, monthCard, activityMap);
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// Arrays.copyOf builds a String[] from the Object params, which needs every element to be
		// a String or it throws ArrayStoreException; no parameters gives an empty array.
		return loadActivities(java.util.Arrays.copyOf(params, params.length, String[].class));
	}
	
	@Override
	protected void onPostExecute(Object result) {
		onLoaded((String) result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Shown before doInBackground starts and dismissed in onLoaded.
		activity.showLoadingDialog(activity.getParent(), "");
	}

}
