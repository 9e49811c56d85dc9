/*
 * Drives a two-tab screen: a ranking list of opponents to challenge, and a prize list that is
 * exchanged for points. Each outgoing request first sets requestType (and, for exchange calls,
 * responseType). handleDeviceObject routes the reply by whatever those fields hold when it
 * arrives. Refresh data comes in through launchZhenRongActivity, which parses the ranking XML,
 * picks the player's own row and updates stamina, rank and points. A CountdownTask started in
 * onCreate drives onTick, which re-requests the ranking while the ranking tab is active, and
 * onNotifyObject, which redraws the time left until the next day.
 */
package com.zenvinor.sanguo.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvinor.sanguo.model.ChallengeRecord;
import com.zenvinor.sanguo.model.NoticeInfo;
import com.zenvinor.sanguo.model.PKInfo;
import com.zenvinor.sanguo.parser.PKInfoXmlHandler;
import com.zenvinor.sanguo.parser.RankingXmlHandler;
import com.zenvinor.sanguo.parser.ShowItemXmlHandler;
import com.zenvinor.sanguo.task.CountdownTask;
import com.zenvinor.sanguo.task.IntegrationTask;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;
import com.zenvinor.sanguo.widget.LazyListView;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 论剑主界面。
 */
public class LunJianActivity extends BaseActivity{

	/**
	 * Host activity from getParent(), used as the owner of loading and confirm dialogs; Android
	 * returns null here when this activity is not embedded in a parent.
	 */
	private Activity parentActivity;
	
	/** 请求类型 2-兑换相关 3-发起挑战 8-使用体力药 */
	private int requestType;
	/** 兑换列表返回类型 4-更新积分 5-刷新兑换列表 6-奖品兑换*/
	private int responseType;
	private TextView titleText7;	//第几名
	private TextView staminaText;	//体力
	private TextView timeText;		//时间
	private Button exchangeButton;	//兑换按钮
	/**
	 * Set by parseRankList to the last ranking row whose status is "刷新积分", or null when no row
	 * matches.
	 */
	ChallengeRecord refreshGroupInfo;	//刷新组信息
	private ChallengeListAdapter rankAdapter;
	private ExchangeAdapter prizeAdapter;
	/**
	 * Keys 0–8; indices 2–6 share one resource id and 7–8 share another.
	 */
	HashMap<Integer, Integer> rankIconIds = new HashMap<Integer, Integer>();
	/**
	 * One resource id per index 0–8, the same range that handleExchangeSelected switches on.
	 */
	HashMap<Integer, Integer> prizeIconIds = new HashMap<Integer, Integer>();
	/** Tabs相关内容 */
	private RadioButton tabRadioButton;
	private ViewStub contentStub;		//排名内容容器
	private LazyListView rankListView;
	/**
	 * Replaced as a whole on each successful ranking parse.
	 */
	List<ChallengeRecord> rankList;
	private ViewStub listStub;		//兑换内容容器
	private LazyListView prizeListView;
	List<NoticeInfo> prizeList;
	
	/** 已有物品数量 */
	private int ownedCount = 0;
	/** 当前积分 */
	int points = 0;
	/** 兑换项序号 */
	int exchangeIndex = 0; 
	private TextView pointsText;	//当前积分
	private PopupWindow popupWindow;
	/**
	 * Created once in onCreate, reset to 120 seconds on every tick, and cancelled in onDestroy.
	 */
	private CountdownTask countdownTask;
	/**
	 * Holds only the most recent refresh, so onPause can cancel only that one.
	 */
	private IntegrationTask refreshTask;	//刷新任务
	
	/**
	 * Grows on each handled exchange; added to ownedCount for the owned-quantity figure shown in
	 * the popup.
	 */
	private int pendingPoints = 0;
	
	/**
	 * True while the ranking tab is active; false on the prize tab and while paused. onTick reads
	 * it.
	 */
	private boolean autoRefresh =true;
	/**
	 * Set when the fight screen is launched, so the next onResume switches music and shows the
	 * title dialog once.
	 */
	private boolean fightLaunched = false;
	/**
	 * Set when an exchange succeeds; onResume clears it and runs handleExchangeSelected instead of
	 * reopening the ranking tab.
	 */
	private boolean exchangeRequested = false;	//刷新积分和物品的标志
	private int tabMode = 1;	//1-排名列表 2-兑换列表
	/**
	 * showRankTab requests a refresh only while this is true; a launched fight sets it back to
	 * true so the ranking is fetched again on return.
	 */
	private Boolean firstLoad = true;
	//挑战结果
	private PKInfo pkInfo;
	/**
	 * Static and public, so the chosen opponent outlives this instance; assigned before the fight
	 * request is sent.
	 */
	public static ChallengeRecord opponentInfo; 	//发起挑战的对手

	// Entry points for the helper classes, which cannot reach the private methods
	static void launchChallenge(LunJianActivity activity, ChallengeRecord myGroupInfo, ChallengeRecord foeGroupInfo) {
		activity.startSwordFight(myGroupInfo, foeGroupInfo);
	}

	static void requestExchange(LunJianActivity activity, String num) {
		activity.requestGroupInfo(num);
	}
	
	/**
	 * 设置剩余次数。
	 * @param value
	 */
	private void setRemainingCount(int value) {
		// Remaining challenges are kept as a string in the player's vitality field;
		// getRemainingCount parses it back, so a non-numeric value throws NumberFormatException
		// there.
		getSuiApp().getPlayerInfo().vitality = value + "";
	}
	
	/**
	 * 获取剩余次数。
	 * @return
	 */
	private int getRemainingCount() {
		return Integer.parseInt(getSuiApp().getPlayerInfo().vitality);
	}
	
	/**
	 * 获取当前体力。
	 * @return
	 */
	private int getGroupCount() {
		return getSuiApp().getStamina();
	}
	
	/**
	 * One listener serves every "no remaining count" and "no stamina" confirm dialog, both for
	 * local checks and for fight replies.
	 */
	private View.OnClickListener retryListener = new LunJianClickListener(this);
	
	/**
	 * 显示第几名
	 * @param value
	 */
	private void showLevel(int value) {
		final Resources res = getResources();
		// Inserts the rank into a resource string that has a single format placeholder.
		titleText7.setText(String.format(res.getString(2131296820), value));
	}
	
	/**
	 * 显示体力
	 * @param value
	 */
	private void showStamina(int value) {
		// Negative stamina is shown as 0.
		if (value < 0) value = 0;
		final Resources res = getResources();
		staminaText.setText(String.format(res.getString(2131296821),value));
	}
	
	/**
	 *初始化控件 。
	 */
	private void initViews() {
		/* 列表容器 */
		contentStub = (ViewStub)findViewById(2131100200);
		listStub = (ViewStub)findViewById(2131100201);
		// Both tabs are inflated up front. Once a stub is inflated, setVisibility on it is applied
		// to its inflated layout, which is how the two tab methods switch content.
		contentStub.inflate();
		listStub.inflate();

		titleText7 = (TextView) findViewById(2131101809);
		staminaText = (TextView) findViewById(2131101810);
		timeText = (TextView) findViewById(2131101815);
		rankList = new ArrayList();
		// Base owned quantity, combined with pendingPoints in the exchange popup.
		ownedCount = getPendingValue();
		// Shows zeros until the first refresh reply arrives.
		this.showLevel(0);
		this.showStamina(0);

		rankListView = (LazyListView) findViewById(2131101812);
		rankIconIds.put(0,2131296829);
		rankIconIds.put(1,2131296830);
		rankIconIds.put(2,2131296831);
		rankIconIds.put(3,2131296831);
		rankIconIds.put(4,2131296831);
		rankIconIds.put(5,2131296831);
		rankIconIds.put(6,2131296831);
		rankIconIds.put(7,2131296832);
		rankIconIds.put(8,2131296832);
		
		prizeIconIds.put(0,2131296836);
		prizeIconIds.put(1,2131296837);
		prizeIconIds.put(2,2131296838);
		prizeIconIds.put(3,2131296839);
		prizeIconIds.put(4,2131296840);
		prizeIconIds.put(5,2131296841);
		prizeIconIds.put(6,2131296842);
		prizeIconIds.put(7,2131296843);
		prizeIconIds.put(8,2131296844);
	}
	
	/**
	 * 显示排名列表。
	 */
	private void showRankTab() {
		contentStub.setVisibility(View.VISIBLE);
		listStub.setVisibility(View.GONE);
		
		tabRadioButton = (RadioButton)findViewById(2131100198);
		// Checks the tab button so the tab state also matches when this runs from onResume rather
		// than from a click.
		tabRadioButton.setChecked(true);
		
		autoRefresh = true;
		tabMode = 1;	//排名
		// Fetches only on the first show or after a fight; otherwise it redraws stamina from app
		// state and leaves periodic fetching to onTick.
		if(firstLoad){
			this.requestRefresh();
			firstLoad = false;
		}else{
			showStamina(this.getSuiApp().getStamina());
		}

	}
	
	/**请求刷新*/
	final void requestRefresh() {
		// Keeps the task reference so onPause can cancel it.
		refreshTask = new IntegrationTask(this);
		executeTask(refreshTask);
	}
	
	/**请求吃体力药*/
	final void eatPhysicalPotion() {
		// Reply is handled by case 8 of handleDeviceObject; the request asks to use one unit of a
		// fixed goods id.
		requestType = 8;
		LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
		data.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		data.put("GoodsID", "4017");
		data.put("GoodsNum", "1");//个数
		data.put("MAC", this.deviceId);
		showLoadingDialog(parentActivity, "");
		sendRequest("http://game.example/Goods/GoodsInfo.svc?wsdl",
				"GoodsEatPHYVIT",
				"http://tempuri.org/IGoodsInfo/GoodsEatPHYVIT", data,
				this);
	}
	
	/**
	 * 显示兑换列表。
	 */
	private void showPrizeTab() {
		contentStub.setVisibility(View.GONE);
		listStub.setVisibility(View.VISIBLE);
		// Views are looked up each time the tab is shown, because they live in the second inflated
		// stub.
		pointsText = (TextView) findViewById(2131101804);
		exchangeButton = (Button) findViewById(2131101803);
		prizeListView = (LazyListView) findViewById(2131101805);	//兑换列表
		// Shows the points from the last refresh until a newer value arrives.
		pointsText.setText("当前积分：" + points);
		//初始化
		prizeList = new ArrayList();
		
		// Stops onTick from refreshing the ranking while exchanges are on screen.
		autoRefresh = false;
		tabMode = 2;	//兑换
		this.requestPrizeInfo();
	}
	
	/**发起挑战。*/
	private void startSwordFight(ChallengeRecord myGroupInfo,ChallengeRecord foeGroupInfo) {
		// Remaining count is checked before stamina, so a vitality of "0" shows dialog 1 even when
		// stamina is positive.
		if (this.getRemainingCount()<=0) {
			showConfirmOnActivity(parentActivity, 1, retryListener);
		} else if (this.getGroupCount() <= 0) {
			showConfirmOnActivity(parentActivity, 2, retryListener);
		}else{
			requestType = 3;
			opponentInfo = foeGroupInfo; 
			showLoadingDialog(parentActivity, "");
			LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
			data.put("GroupID", myGroupInfo.groupId);
			data.put("FoeGroupID", foeGroupInfo.groupId);
			data.put("MAC", this.deviceId);
			
			sendRequest("http://game.example/Training/TrainingInfo.svc?wsdl",
					"SwordFightPK",
					"http://tempuri.org/ITrainingInfo/SwordFightPK", data,
					this);
		}
	}
	
	@Override
	public void onTick() {
		// Refreshes only on the ranking tab, but the countdown is reset to 120 seconds either way,
		// so ticks keep coming.
		if (autoRefresh){
			requestRefresh();
		}
		this.countdownTask.setRemainingSeconds(120);
	}
	
	/**请求最新积分*/
	private void requestIntegration() {
		// responseType 4 makes handlePrizeResponse treat the reply as a points value.
		requestType = 2;
		responseType = 4;
		showLoadingDialog(parentActivity, "");
		LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
		data.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		data.put("MAC", this.deviceId);
		
		sendRequest("http://game.example/Training/TrainingInfo.svc?wsdl",
				"NewIntegration",
				"http://tempuri.org/ITrainingInfo/NewIntegration", data,
				this);
	}
	
	/**请求刷新奖品*/
	private void requestPrizeInfo() {
		// responseType 5 makes the reply be parsed as the prize list XML.
		requestType = 2;
		responseType = 5;
		showLoadingDialog(parentActivity, "");	
		LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
		data.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		data.put("MAC", this.deviceId);
		
		sendRequest("http://game.example/Training/TrainingInfo.svc?wsdl",
				"GetPrizeInfo",
				"http://tempuri.org/ITrainingInfo/GetPrizeInfo", data,
				this);
	}
	
	/**请求奖品兑换*/
	private void requestGroupInfo(String num) {
		// responseType 6 marks the reply as an exchange result; num is sent as "Num".
		requestType = 2;
		responseType = 6;
		showLoadingDialog(parentActivity, "");	
		LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
		data.put("GroupID", getSuiApp().getPlayerInfo().groupId);
		data.put("Num", num);
		data.put("MAC", this.deviceId);
		
		sendRequest("http://game.example/Training/TrainingInfo.svc?wsdl",
				"PrizeExchange",
				"http://tempuri.org/ITrainingInfo/PrizeExchange", data,
				this);
	}
	
	/**返回剩余秒数*/
	private long getSecondsToNextDay() {
		// The stored count is treated as seconds (scaled to milliseconds for formatting). The
		// countdown relies on formatDateDay keeping only the date of "now + 24 h" and on
		// parseTimestamp returning a value in the same unit as the count.
		long nowtime = getSuiApp().dataStore.getCount()*1000L; //当前时间	
		String nexttimeString = GameUtils.formatDateDay(nowtime + 24*60*60*1000); //下一天的字符串
		long nexttime = GameUtils.parseTimestamp(nexttimeString); //下一天的时间
		return nexttime - getSuiApp().dataStore.getCount();		
	}
	
	/**
	 * 兑换事件处理。
	 */
	private void handleExchangeSelected() {
		// Cases 0 and 1 deduct points locally (1000 and 10000) and add 5 or 50. Cases 2–6 add 300
		// and cases 7–8 add 600, then reload the prize list. An index outside 0–8 changes nothing
		// but still redraws the labels. For example, index 1 with 12000 points leaves 2000 and
		// adds 50.
		String type = "";
		switch(exchangeIndex ) {
		case 0:
			points = points - 1000;
			pendingPoints = pendingPoints + 5;
			type = "0";
			showExchangePopup(5,type,1000);
			break;
		case 1:
			points = points - 10000;
			pendingPoints = pendingPoints + 50;
			type = "1";
			showExchangePopup(50,type,10000);
			break;
		case 2:
			pendingPoints = pendingPoints + 300;
			type = "2";
			showExchangePopup(300,type,0);
			requestPrizeInfo();
			break;
		case 3:
			pendingPoints = pendingPoints + 300;
			type = "3";
			showExchangePopup(300,type,0);
			requestPrizeInfo();
			break;
		case 4:
			pendingPoints = pendingPoints + 300;
			type = "4";
			showExchangePopup(300,type,0);
			requestPrizeInfo();
			break;
		case 5:
			pendingPoints = pendingPoints + 300;
			type = "5";
			showExchangePopup(300,type,0);
			requestPrizeInfo();
			break;
		case 6:
			pendingPoints = pendingPoints + 300;
			type = "6";
			showExchangePopup(300,type,0);
			requestPrizeInfo();
			break;
		case 7:
			pendingPoints = pendingPoints + 600;
			type = "7";
			showExchangePopup(600,type,0);
			requestPrizeInfo();
			break;
		case 8:
			pendingPoints = pendingPoints + 600;
			type = "8";
			showExchangePopup(600,type,0);
			requestPrizeInfo();
			break;
		}
		// updatePoints ignores values of 0 or less; the next line then sets the label from points.
		this.updatePoints(ownedCount+pendingPoints);
		pointsText.setText("当前积分："+points);
	}
	
	/**
	 * 显示兑换窗口
	 */
	private void showExchangePopup(int num ,String type, int deleteNum){
		// Closes any popup still showing before a new one is built.
		if (popupWindow != null){
			this.initScreenMetrics();
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		View pop = inflater.inflate(2130903238, null);
		// Focusable, so the popup takes input while it is shown.
		popupWindow = new PopupWindow(pop, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,true);//基本属性
		
        // Anchored to prizeListView, so the prize tab must have been shown first.
        popupWindow.showAtLocation(prizeListView, Gravity.CENTER, 0, 0);
        
        TextView customsNoText =(TextView) pop.findViewById(2131101329); 
        TextView conditionText = (TextView) pop.findViewById(2131101334);
        TextView numberEditText = (TextView) pop.findViewById(2131101332);
        ImageButton closeButton = (ImageButton) pop.findViewById(2131101328);
        Button canceButton = (Button)pop.findViewById(2131101336);
        Button oKButton = (Button)pop.findViewById(2131101337);
        numberEditText.setText(num+"");
        customsNoText.setText("拥有数量：" + (pendingPoints+ownedCount));
        conditionText.setText("恭喜主公，此次炼丹获得"+pendingPoints+"枚培养丹");
        
        // 先设监听：setOnClickListener 会把按钮重新设为可点
        LunJianClickListener2 mylistener = new LunJianClickListener2(this,deleteNum,type,oKButton);
        closeButton.setOnClickListener(mylistener);
        canceButton.setOnClickListener(mylistener);
        oKButton.setOnClickListener(mylistener);
        // Types above 1 restyle and relabel the OK button and also make it unclickable.
        if(Integer.valueOf(type)>1){
        	oKButton.setBackgroundResource(2130837597);
        	oKButton.setTextColor(getResources().getColor(2131165266));
        	oKButton.setText("继续兑换");
        	oKButton.setClickable(false);
        }
        // points has already been reduced by handleExchangeSelected, so this compares the balance
        // after the deduction. For example, 1500 points with index 0 leaves 500, which is below
        // 1000, so the button is only restyled and relabelled.
        if(points<deleteNum){
        	oKButton.setBackgroundResource(2130837597);
        	oKButton.setTextColor(getResources().getColor(2131165266));
        	oKButton.setText("继续兑换");
        }

	}

    @Override
    public void onNotifyObject(Object object) {
    	// Each notification recomputes the time left until the next day and shows it as two-digit
    	// hours, minutes and seconds separated by colons.
    	super.onNotifyObject(object);
    	//倒计时事件
    	int [] time = GameUtils.toHms(getSecondsToNextDay());
    	int h = time[0];
    	int m = time[1];
    	int s = time[2];
    	StringBuilder sb = new StringBuilder(GameUtils.formatTwoDigits(h));
    	sb.append(":");
    	sb.append(GameUtils.formatTwoDigits(m));
    	sb.append(":");
    	sb.append(GameUtils.formatTwoDigits(s));
    	timeText.setText(sb);
    }

	@Override
	public void handleDeviceObject(Object deviceObject) {
		super.handleDeviceObject(deviceObject);
		final String result = deviceObject.toString();
		// A reply of "device" is ignored.
		if (result == null || result.equals("device")) return;
		switch(requestType){
		case 2:	
			handlePrizeResponse(deviceObject);
			break;
		case 3:
			parseFightResult(deviceObject);
			break;
		case 8:
			// A positive result applies the effect locally: gold drops by 36 and vitality rises by
			// 12, without fetching again. -26 and -99 each get their own toast; any other value
			// gets the generic resource toast.
			int res = GameUtils.parseIntSafe(result);
			if(res > 0){
				showToast(this,"恭喜主公获得12点元气!");
				int vip = Integer.parseInt(getSuiApp().getPlayerInfo().gold);
				getSuiApp().getPlayerInfo().gold = String.valueOf(vip-36);
				int medical = Integer.parseInt(getSuiApp().getPlayerInfo().vitality);
				getSuiApp().getPlayerInfo().vitality = String.valueOf(medical+12);
				refreshPlayerPanel();
			}else if(res == -26){
				showToast(this,"您的元宝不足!");
			}else if(res == -99){
				showToast(this,"您的VIP等级不够!");
			}else{
				showToastRes(this, 2131297037);
			}
			break;
		}
	}
	
	/**
	 * 处理关于兑换的请求响应
	 */
	private void handlePrizeResponse(Object result) {
		switch(responseType){
		case 4:	//兑换列表刷新积分
			// Only a positive value updates the label and points; 0 or less leaves both as they
			// were.
			if(Integer.valueOf(result.toString())>0){
				pointsText.setText("当前积分："+result.toString());
				this.points = Integer.valueOf(result.toString());
			}
			break;
		case 5:	//刷新兑换列表
	        if (result != null) {
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp;
				try {
					sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					ShowItemXmlHandler showItemHander = new ShowItemXmlHandler(); 	
					xr.setContentHandler(showItemHander);
					// Each successful parse replaces prizeList and builds a new adapter; a parse
					// failure is printed and leaves the list and adapter as they were.
					sp.parse(new InputSource(new StringReader(result.toString())), showItemHander);						
					this.prizeList = showItemHander.getEntries();
					
					prizeAdapter = new ExchangeAdapter(this);
					prizeListView.setAdapter(prizeAdapter);
				
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
			break;
		case 6:	//奖品兑换
			// "0" means the exchange failed. Any other reply flags the exchange and opens the
			// animation screen with type 3; onResume then runs handleExchangeSelected.
			if(result.toString().equals("0")){
				showToastRes(this, 2131297037);
			}else{
				this.exchangeRequested = true;
				Intent intent = new Intent(this, QHAnimActivity.class);
				intent.putExtra("type", 3);
				this.startActivity(intent);
			}
			break;
		}
	}
	
	/**
	 * 处理刷新返回的数据。
	 */
	public void launchZhenRongActivity(Map dataMap) {
		// Reads "jifen" for points and "lunjian" for the ranking XML, then redraws the player
		// panel; a null map changes nothing.
		if (dataMap != null) {
			Object pointString = dataMap.get("jifen");//积分
			updatePoints(pointString);
			Object rankString = dataMap.get("lunjian");//排名列表
			parseRankList(rankString);
			refreshPlayerPanel();
		}
    }
	
	/**
	 * 处理显示积分
	 */
	private void updatePoints(Object pointString){
		// pointsText stays null until the prize tab has been shown, so refreshes before that
		// update nothing here.
		if(pointString!=null){
			String point = pointString.toString();
			if(Integer.valueOf(point)>0){
				if(pointsText!=null){
					pointsText.setText("当前积分："+pointString.toString());
				}
			}
		}
	}
	
	//刷新Xml排名列表
	private void parseRankList(Object xml){
		// Any exception is swallowed, including the one applyRecord throws when no refresh row
		// exists; the adapter is then neither created nor notified.
		if (xml != null) {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp;
			try {
				sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				RankingXmlHandler rankingHandler = new RankingXmlHandler(); 
				xr.setContentHandler(rankingHandler);
				sp.parse(new InputSource(new StringReader(xml.toString())), rankingHandler);						
				rankList = rankingHandler.getEntries();
				refreshGroupInfo = this.findRefreshGroup(rankList);
				this.applyRecord(refreshGroupInfo);
				// The adapter is created on the first successful parse; later parses only notify
				// it.
				if(rankAdapter==null){
					rankAdapter = new ChallengeListAdapter(this);
					rankListView.setAdapter(rankAdapter);
				}else{
					rankAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
			} 
		}
	}
	
	/**
	 * 获取刷新组信息
	 */
	private ChallengeRecord findRefreshGroup(List list){
		// Scans the whole list and keeps the last matching row, not the first.
		ChallengeRecord record = null;
		Iterator iterator = list.iterator();
		while(iterator.hasNext()){
			ChallengeRecord one = (ChallengeRecord)iterator.next();
			if(one.status.equals("刷新积分")){
				record = one;
			}
		}
		return record;
	}
	
	/**
	 * 刷新体力，级别，积分。
	 */
	private void applyRecord(ChallengeRecord record) {
		// Every field is parsed from a string: pkCount becomes both the app's stamina and the
		// shown stamina, ranking the shown rank, and integration the points.
		getSuiApp().setStamina(Integer.parseInt(record.pkCount));
		showLevel(Integer.parseInt(record.ranking));
		showStamina(Integer.parseInt(record.pkCount));
		points = Integer.valueOf(record.integration);
	}
	
	//解析出挑战结果
	private void parseFightResult(Object deviceObject) {
		if (deviceObject != null) {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp;
			try {
				sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				// Cleared first, so a failed parse leaves null and leads to the generic toast
				// below.
				pkInfo = null;
				PKInfoXmlHandler pkInfoHander = new PKInfoXmlHandler(); 
				xr.setContentHandler(pkInfoHander);
				sp.parse(new InputSource(new StringReader(deviceObject.toString())), pkInfoHander);						
				pkInfo = pkInfoHander.getPKInfo();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}   
			if (pkInfo != null) {
				// The reply text selects the outcome: "-1" and "-2" reuse the same confirm dialogs
				// as the local checks in startSwordFight, "-3" means the ranking changed, and
				// anything else starts the fight.
				if (pkInfo.toString().equals("-1")) {
					showConfirmOnActivity(parentActivity, 1, retryListener);
				} else if (pkInfo.toString().equals("-2")) {
					showConfirmOnActivity(parentActivity, 2, retryListener);
				} else if (pkInfo.toString().equals("-3")) {
					showTitleDialog("当前排名有变动，请稍候再挑战", parentActivity);
				} else {
					// The flags are set before launching, so onResume after the fight refetches
					// the ranking and handles music and title. The remaining count is then reduced
					// locally by one.
					this.fightLaunched = true;
					this.firstLoad = true;
					final Intent intent = new Intent(LunJianActivity.this,
							FightingActivity1.class);
					intent.putExtra("pkInfo", pkInfo);
					intent.putExtra("isLJ", true);
					LunJianActivity.this.startActivity(intent);
					setRemainingCount(getRemainingCount()-1);
				}
			} else {
				showToastRes(this, 2131297037);
			}
		}
	}
	
	/**
	 * 关闭兑换窗口。
	 */
	public void initScreenMetrics() {
		// Does nothing when no popup is open.
		if(popupWindow != null){
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
	
	/**
	 * 按钮处理方法。
	 * @param view
	 */
	public void btnOnClick(View view) {
		SoundManager.playSoundEffectOne();
		// The ids match the ranking tab button, the prize tab button and the exchange button (the
		// same ids used by tabRadioButton and exchangeButton).
		switch (view.getId()) {
		case 2131100198:
			showRankTab();
			break;
		case 2131100199:
			showPrizeTab();
			break;
		case 2131101803:
			this.requestIntegration();
			break;
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		//加载布局
		setContentView(2130903075);
        // Must follow setContentView, because initViews looks up views in that layout.
        initViews();
		parentActivity = getParent();
		countdownTask = new CountdownTask(this);
		// One countdown per instance, stopped in onDestroy.
		executeTask(countdownTask);
	}
    
    @Override
    protected void onDestroy() {
    	// Closes the popup before the activity is torn down, then stops the countdown.
    	initScreenMetrics();
    	super.onDestroy();
    	if (countdownTask != null) {
    		countdownTask.cancel(true);
    		countdownTask.setRunning(false);
    		countdownTask = null;
    	}
    }
    
    @Override
    protected void onPause() {
    	// Stops ticks from refreshing and cancels the latest refresh while the screen is hidden.
    	this.autoRefresh  = false;
    	if (refreshTask != null) {
    		refreshTask.cancel(true);
    		refreshTask = null;
    	}
    	super.onPause();
    } 
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Auto-refresh and post-fight handling resume only when the ranking tab was last active.
    	if (this.tabMode == 1) {
    		this.autoRefresh = true;
    		//挑战结束返回该界面时切换背景音乐
    		if (fightLaunched) {
	    		SoundManager.switchToFirstTrack();
	    		if ((pkInfo != null) && (pkInfo.titleMsg != null) && (pkInfo.titleMsg.length()>0)) {
	    			showChenghaoDialog(parentActivity, pkInfo.titleMsg);
	    		}
    			fightLaunched = false;
    		}
    	}
    	//获兑换奖品后
    	if(exchangeRequested){
    		exchangeRequested = false;
    		this.handleExchangeSelected();
    	}else{
        	this.showRankTab();
    	}
		//显示玩家信息面板
		this.refreshPlayerPanel();
    }
}
