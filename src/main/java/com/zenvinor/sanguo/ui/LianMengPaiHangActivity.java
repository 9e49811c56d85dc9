/*
 * Shows alliance rankings and stamina gifts in one ListView, which holds the personal prestige
 * ranking, the alliance ranking or the list of stamina sent to the player. Before sending,
 * getDeviceId2, loadPhyList, showSendDialog and getListInfo store a code in rankType.
 * handleDeviceObject uses that code to decide how to read the reply: codes 1 to 3 are parsed as
 * XML into a new adapter for the shared list, while 4 and 5 are plain result codes for sending and
 * claiming stamina. A successful send reloads the prestige ranking, and a successful claim reloads
 * the stamina list. The prestige ranking is requested as soon as the screen is created.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.LianMengInfo;
import com.zenvinor.sanguo.parser.AllianceHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LianMengPaiHangActivity extends BaseActivity {

	//布局组件
	private RadioButton prestigeRankRadio; //个人威望排行按钮
	private RadioButton allianceRankRadio; //联盟排行按钮
	private RadioButton phyListRadio; //体力记录按钮
	private Button actionButton5; //联盟大厅按钮
	/**
	 * Shared by all three lists; each loaded list replaces its adapter.
	 */
	ListView rankListView; //个人威望排行/联盟排行/体力记录内容列表
	TextView titleText6; //个人威望排行/联盟排行/体力记录标题

	/**
	 * 界面点击事件监听
	 */
	View.OnClickListener clickListener = new LianMengPaiHangClickListener(this);

	//活动组
	ActivityGroupHost parentGroup;

	/*
	 * 求个人威望排行记录为1、求联盟排行记录为2、求体力记录为3、赠送体力操作记录为4、领取体力操作记录为5.
	 */
	int rankType = 0;

	//本页面的数据类
	private List prestigeRankList; //个人威望排行列表
	/**
	 * Each list keeps its own field and adapter, replaced only by the next reply of that kind.
	 */
	List allianceRankList; //联盟排行列表
	private List phyList; //体力记录列表

	//本页面的数据适配器
	private LianMengPaiHangAdapter prestigeAdapter; //个人威望排行适配器
	LianMengPaiHangAdapter allianceAdapter; //联盟适配器
	private LianMengPaiHangAdapter phyAdapter; //体力记录适配器
	
	LianMengInfo allianceInfo; //联盟信息
	LianMengInfo playerInfo3; //自己联盟信息

	/**
	 * 解析传入的联盟信息和自己联盟信息。
	 */
	private void resolveActivityClass(Intent intent) {
		allianceInfo = intent.getParcelableExtra("object1");
		playerInfo3 = intent.getParcelableExtra("object2");
	}

	/**
	 * 初始化屏幕相关数据
	 * 取得界面上的组件，设置组件的监听器。
	 */
	private void initScreenMetrics() {
		//取得组件
		titleText6 = (TextView)this.findViewById(R.id.lmph_text_top);
		prestigeRankRadio = (RadioButton) this.findViewById(R.id.rd_btn_lm_phb_wwph);
		allianceRankRadio = (RadioButton) this.findViewById(R.id.rd_btn_lm_phb_lmph);
		phyListRadio = (RadioButton) this.findViewById(R.id.rd_btn_lm_phb_tlph);
		actionButton5 = (Button) this.findViewById(R.id.lmph_btn_ld);
		rankListView = (ListView)this.findViewById(R.id.lmph_list);

		//设置监听器
		actionButton5.setOnClickListener(clickListener);
		prestigeRankRadio.setOnClickListener(clickListener);
		allianceRankRadio.setOnClickListener(clickListener);
		phyListRadio.setOnClickListener(clickListener);

		//解析传进来的值
		resolveActivityClass(this.getIntent());
	}

	/**
	 * 连接游戏服务器获得领取体力结果。
	 */
	void getListInfo(String sendID) {
		// Marks the reply as a claim result; sendID is sent as UsePhyID next to the player's own
		// group ID.
		rankType = 5;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("Groupid", getSuiApp().getUserInfo().groupId);//个人联盟信息
		params.put("UsePhyID", sendID);//用户ID
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://game.example/Alliance/Alliance.svc?wsdl",
				"UsePHY",
				"http://tempuri.org/IAlliance/UsePHY",
				params, this);
	}

	/**
	 * 连接游戏服务器，获得威望排行记录。
	 */
	final void getDeviceId2(){
		// Besides loading the prestige ranking, this resets rankType to 1, so after a successful
		// send the next reply is parsed as ranking XML.
		rankType = 1;
		//此处增加威望排行请求
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		// The player's group ID is sent under the AllianceID key, and no device ID goes with this
		// request.
		params.put("AllianceID", getSuiApp().getUserInfo().groupId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://game.example/Alliance/Alliance.svc?wsdl",
				"PrestigeRanking",
				"http://tempuri.org/IAlliance/PrestigeRanking",
				params, this);
	}

	/**
	 * 连接游戏服务器，获得联盟排行记录。
	 */	
	final void loadAllianceRanking() {
		//此处增加联盟排行请求
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		// Only the area ID is sent, with no player or alliance ID.
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://game.example/Alliance/Alliance.svc?wsdl",
				"AllianceRanking",
				"http://tempuri.org/IAlliance/AllianceRanking",
				params, this);
	}

	/**
	 * 连接游戏服务器,取得体力记录。
	 */
	final void loadPhyList() {
		// Routes the XML reply to the stamina list branch, which also shows a toast when the list
		// is empty.
		rankType = 3;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("Groupid", getSuiApp().getUserInfo().groupId);//个人联盟信息
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://game.example/Alliance/Alliance.svc?wsdl",
				"GetPHY_List",
				"http://tempuri.org/IAlliance/GetPHY_List",
				params, this);
	}//连接游戏服务器,取得体力记录。

	/**
	 * 连接游戏服务器，赠送体力。
	 */
	void showSendDialog(String sendID, String receiveID) {
		// Despite its name, this sends the gift straight away and shows only the loading
		// indicator; the reply is read as a send result.
		rankType = 4;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("SendGroupid", sendID);//赠送者ID
		params.put("AcceptGroupid", receiveID);//获赠体力者ID
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://game.example/Alliance/Alliance.svc?wsdl",
				"SendPHY",
				"http://tempuri.org/IAlliance/SendPHY",
				params, this);
	}

	/**
	 * 接收连接游戏服务器返回的xml文件，解析xml文件取得赠送体力结果、个人威望排行记录、联盟排行记录、体力记录并显示出来。
	 */
	@Override
	public void handleDeviceObject(Object obj) {
		super.handleDeviceObject(obj);
		String datas = obj.toString();
		// A "device" reply is left to the base handler, and a reply while rankType is still 0
		// matches no case and is ignored.
		if (datas != null && !datas.equals("device")) {
			SAXParserFactory spf;
			SAXParser parser;
			switch(rankType){
			case 1: //个人威望排行
			case 2: //联盟排行
			case 3: //体力记录
				// A fresh parser and AllianceHandler are built for each reply, so no records carry
				// over from an earlier load.
				spf = SAXParserFactory.newInstance();
				try {
					parser = spf.newSAXParser();
					XMLReader xmlReader = parser.getXMLReader();
					AllianceHandler	handler = new AllianceHandler();
					xmlReader.setContentHandler(handler);
					parser.parse(new InputSource(new StringReader(obj.toString())), handler);
					// The same parsed results go to a different list field and adapter depending
					// on rankType; only the branch taken is replaced, and the other lists keep
					// their last data.
					if(rankType == 1){ //取得威望排行结果
						//解析威望排行数据，并填充到个人威望排行列表中
						prestigeRankList = handler.getResults();
						prestigeAdapter = new LianMengPaiHangAdapter(this, prestigeRankList);
						rankListView.setAdapter(prestigeAdapter);
					}else if(rankType == 2){
						//取得联盟排行结果
						//解析联盟排行数据，并填充到联盟排行列表中
						allianceRankList = handler.getResults();
						allianceAdapter = new LianMengPaiHangAdapter(this, allianceRankList);
						rankListView.setAdapter(allianceAdapter);
					}else{
						//取得体力记录结果
						//讲体力记录结果存储到数据模型
						phyList = handler.getResults();
						phyAdapter = new LianMengPaiHangAdapter(this, phyList);
						rankListView.setAdapter(phyAdapter);
						// An empty stamina list still gets its adapter, so the old rows are
						// cleared before the toast appears.
						if(phyList.size() == 0){
							showToast(this, "暂没有人送您体力！");
						}
					}
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					// Only a parse failure is shown to the user; configuration and I/O errors are
					// just printed.
					e.printStackTrace();
					showToastRes(this, R.string.request_failed);
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case 4: //赠送体力
				// Send codes: 1 is success, -2 not in the same alliance, -3 sending to oneself, -4
				// already sent today, and anything else a failure.
				if (datas.equals("1")) {
					showToast(this, "赠送成功！");
					getDeviceId2();
				} else if (datas.equals("-2")) {
					showToast(this, "不在同一联盟！");
				} else if (datas.equals("-3")) {
					showToast(this, "不能给自己赠送！");
				} else if (datas.equals("-4")) {
					showToast(this, "今日已赠送！");
				} else {
					showToast(this, "赠送失败！");
				}
				break;
			case 5: //体力领取
				// Claim codes: 1 is success, after which the stamina list is fetched again; -2
				// means today's claims are used up, and anything else is a failure.
				if (datas.equals("1")) {
					showToast(this, "领取成功！");
					loadPhyList();
				} else if (datas.equals("-2")) {
					showToast(this, "今日可领取次数已满！");
				} else {
					showToast(this, "领取失败！");
				}
				break;
			}
			
		}

	}


    
	/**
	 * 生命周期方法
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lianmeng_paihang_layout);
		// getParent must be an ActivityGroupHost, or this cast throws ClassCastException.
		parentGroup = (ActivityGroupHost) this.getParent();
		initScreenMetrics(); //初始化屏幕相关数据。
		// Runs after initScreenMetrics so that rankListView exists when the ranking reply is
		// shown.
		getDeviceId2(); //连接游戏服务器，获得个人威望排行记录。
	}//生命周期方法


}
