/*
 * Lists the player's souls and lets one be exchanged for its general. The first resume, with the
 * effect flag off, asks the server for the list. The XML reply is parsed, stored through SoulDao
 * in place of the earlier rows, read back sorted, and shown through HunPoListAdapter; later
 * resumes with the flag on read straight from the database. pendingRequest records which call is
 * outstanding, so handleDeviceObject routes the reply: 1 goes to the list parser, 2 goes to the
 * exchange handler, which lowers the stored soul count and opens ShouTuActivity.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.dao.SoulDao;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.HunPoInfo;
import com.zenvinor.sanguo.parser.HunPoHandler;
import com.zenvinor.sanguo.util.GameUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class HunPoActivity extends BaseActivity{
	private Button headerButton;
	private Button recruitButton;
	private TextView infoText;
	private ListView genListView;
	List<HunPoInfo> genList;
	private HunPoListAdapter adapter =null;
	private int pendingRequest = 0;    //sendRequest时设置此值，handleDeviceObject时判断是哪个请求返回的结果        1--获取魂魄列表 2--魂魄兑换武将
	private DiziDao diziDao;
	private SoulDao soulDao;
	private HunPoInfo selectedSoul;                  //选中兑换的魂魄
	ActivityGroupHost parentGroup;

	protected void onDestroy() {
		super.onDestroy();
		commitDatabase();			
	}

	@Override
	protected void onResume() {
		super.onResume();

		// In this class the flag is set only after a successful list parse, so the first resume
		// fetches from the server and later ones reuse the stored rows.
		if(isEffectOn()){
			// The ordering puts higher GenRank first and, within one rank, higher SoulCount;
			// genList is replaced before the adapter is created or told the data changed.
			genList = soulDao.queryAllOrdered("d.GenRank desc,h.SoulCount desc");
			// 显示到ListView中
			if(adapter == null){
				adapter = new HunPoListAdapter(this);
				genListView.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
		}else{
			initScreenMetrics();
		}
	}

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hunpolist);
		parentGroup = ((ActivityGroupHost) getParent());
		soulDao = new SoulDao(this);
		diziDao = new DiziDao(this);
		closeDatabase();
		getDeviceId2();
	}

	private void getDeviceId2() {
		headerButton = (Button)findViewById(R.id.hunpo_list_header_button);    
		infoText = (TextView)findViewById(R.id.hunpo_list_header_info);    
		headerButton.setOnClickListener(clickListener);

		genListView = (ListView)findViewById(R.id.hunpolist);                            
		genList = new ArrayList<HunPoInfo>();                                                 

		//在ListView底部添加招募按钮
		View footerView = LayoutInflater.from(this).inflate(R.layout.dizi_list_footer, null);

		recruitButton = (Button)footerView.findViewById(R.id.recruit_dizi);
		recruitButton.setBackgroundResource(R.drawable.buttongranite);
		recruitButton.setText("去集市招募");
		recruitButton.setOnClickListener(clickListener);
		//为ListView添加底部控件
		genListView.addFooterView(footerView);        

		refreshTitleViews();
	}

	private void initScreenMetrics() {
		// Marks the outstanding call as the list fetch, so handleDeviceObject hands the reply to
		// requestGroupInfo.
		pendingRequest = 1;

		// The dialog is attached to the parent activity, the group that hosts this screen.
		showLoadingDialog(getParent(),"");
		/***---输入参数---***/  
		LinkedHashMap<String,String> args = new LinkedHashMap<String,String>();
		args.put("GroupID".trim(),getSuiApp().groupInfo.groupId);
		args.put("MAC", deviceId);
		/***---调用---***/  
		sendRequest("http://game-server.example/Gen/GenInfo.svc?wsdl",
				"GetSoulInfoNew",
				"http://tempuri.org/IGenInfo/GetSoulInfoNew",
				args,this );

	}

	/**
	 * 计算魂魄对应武将的状态：
	 * 未拥有该武将时为招募状态，已拥有时为突破状态。
	 */
	void updateHunPoStatus(HunPoInfo g){
		if (g != null) {

			// A null result means the player does not own this general yet, so the soul can only
			// lead to recruitment.
			Dizi dizi = diziDao.queryDizi(g.soulGenId,null);

			//未拥有该武将           
			if (dizi == null) {
				//武将可招募？
				if(GameUtils.getTierMinutes(g.genRank) <= Integer.valueOf(g.soulCount)){
					//招募				
					g.status = "招募";
					// Only this branch sets canRecruit to "true"; every other outcome, including a
					// possible breakthrough, leaves it "false".
					g.canRecruit = "true";
				}
				else{
					//加？？？可招募   	
					g.status ="加"+ (GameUtils.getTierMinutes(g.genRank) - Integer.valueOf(g.soulCount)) +"可招募";
					g.canRecruit = "false";
				}
			}
			else {	
				// 已拥有该武将
				//是：可以突破
				if(GameUtils.getExpRequirement(g.genRank) <= Integer.valueOf(g.soulCount)){
					//突破
					g.status = "突破";
					// Owned generals are checked against getExpRequirement instead of
					// getTierMinutes, with the shortfall shown the same way.
					g.canRecruit = "false";
				}                         
				else{
					//魂魄不足，不能突破
					g.status ="加"+( GameUtils.getExpRequirement(g.genRank) - Integer.valueOf(g.soulCount)) +"可突破";
					g.canRecruit = "false";
				}
			}

		}      
	}

	/**
	 * Parses the list reply with SAX through HunPoHandler, replaces the stored soul rows with the
	 * parsed ones, re-queries them sorted and refreshes the list. If parsing throws, a failure
	 * toast is shown and the database and the flag stay as they were.
	 */
	private void requestGroupInfo(String xmlString){
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp=null;
		try {
			sp = spf.newSAXParser();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		XMLReader xr=null;
		try {
			xr = sp.getXMLReader();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		HunPoHandler myGroupHandler = new HunPoHandler();
		xr.setContentHandler(myGroupHandler);
		try {
			sp.parse(new InputSource(new StringReader(xmlString)), myGroupHandler);
		} catch (Exception e) {				
			e.printStackTrace();
			showToastRes(this, R.string.server_process_fail);
			return;
		}
		//获取魂魄列表
		List<HunPoInfo> dataList = myGroupHandler.getResults();

		//将魂魄信息 写入数据库
		soulDao.deleteAll();
		soulDao.insertAll(dataList);

		//从数据库查询魂魄信息            	
		genList = soulDao.queryAllOrdered("d.GenRank desc,h.SoulCount desc");

		// 显示到ListView中
		if(adapter == null){
			adapter = new HunPoListAdapter(this);
			genListView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}

		// Once set, later onResume calls read the database instead of calling the server.
		this.setEffectOn(true);
	}

	/**
	 * Starts exchanging soul g for its general; g is kept in selectedSoul because the reply
	 * handler needs its rank, count and id.
	 */
	void requestRecruit(HunPoInfo g) {
		pendingRequest = 2;
		selectedSoul = g;
		showLoadingDialog(getParent(),"");
		/***---输入参数---***/  
		LinkedHashMap<String,String> args = new LinkedHashMap<String,String>();        
		args.put("GroupID", getSuiApp().getGroup().groupId);    
		args.put("SoulGenID", g.soulGenId);
		args.put("MAC", deviceId);
		/***---调用---***/  
		sendRequest("http://game-server.example/Gen/GenInfo.svc?wsdl",
				"GenExchangeNew",
				"http://tempuri.org/IGenInfo/GenExchangeNew",
				args,this );
	}

	View.OnClickListener clickListener = new HunPoClickListener(this);



	@Override
	public void handleDeviceObject(Object object) {
		super.handleDeviceObject(object);

		String objectString = object.toString();
		// A "device" reply resets pendingRequest and is otherwise ignored.
		if(objectString==null ||objectString.equals("device")){
			pendingRequest = 0;
			return;
		}
		switch(pendingRequest){
		case 1:
			requestGroupInfo(objectString);
			break;
		case 2:
			objectString = object.toString();	    	
			if(objectString!=null){	    		
				String[] array = objectString.split(";");               //第一个为获取的武将信息
				// The exchange reply is accepted only when splitting on ';' gives exactly two
				// parts; the whole string is still passed on to ShouTuActivity.
				if(array!=null && array.length==2){
					
					int soulCount = Integer.valueOf(selectedSoul.soulCount);              

					// The cost by rank is 1, 5, 15 or 30 for ranks 1 to 4, and any other rank
					// leaves the count unchanged. For example, rank 3 with 40 souls stores 25.
					switch(Integer.valueOf(selectedSoul.genRank)){
					//按品质扣除兑换消耗的魂魄数量                                                        
					case 1:
						soulCount -= 1;
						break;
					case 2:
						soulCount -= 5;
						break;
					case 3:
						soulCount -= 15;
						break;
					case 4:
						soulCount -= 30;
						break;
					}

					//更新魂魄数量
					soulDao.updateCount(selectedSoul.soulGenId, soulCount,true);

					Intent intent = new Intent(this,ShouTuActivity.class);
					intent.putExtra("dizi_info", objectString);
					intent.putExtra("page", "hunpo");
					intent.putExtra("isZhaoMu", true);
					this.startActivity(intent);
				}
				else {
					showToastRes(this, R.string.server_process_fail);
				}
			}
			else{
				showToastRes(this, R.string.server_process_fail);
			}
			break;
		}
		// Cleared after either branch, so a later reply with no request outstanding falls through
		// the switch untouched.
		pendingRequest = 0;
	}



}
