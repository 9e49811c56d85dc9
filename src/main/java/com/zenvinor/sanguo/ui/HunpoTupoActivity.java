/*
 * Shows the breakthrough screen for the soul passed in the intent extra "object" and carries out
 * breakthroughs with the server. initScreenMetrics loads the matching general through DiziDao,
 * fills the views and picks the per-rank costs. getDeviceId2 sends the GenBreak call. A reply of
 * "1" spends the soul cost, adds potential and raises the breakthrough count, writes these to the
 * database, and greys the button when the remaining souls cannot pay for another breakthrough.
 */
package com.zenvinor.sanguo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.dao.SoulDao;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.HunPoInfo;

import java.util.LinkedHashMap;

public class HunpoTupoActivity extends BaseActivity {
	ActivityGroupHost parentGroup;
	private int currentCount = 0;                //当前已突破次数
	private int potentialCost = 0;               //每次突破增加的潜力
	private int potential = 0;                   //当前潜力

	private SoulDao soulDao;
	private DiziDao diziDao;
	private Dizi dizi;
	private HunPoInfo selectedSoul;

	private ImageView portraitView;              //武将头像   
	private ImageView frameView;                 //品质框       
	private TextView nameText; 
	private TextView rankText;                   //武将品质  
	private TextView levelText;
	private TextView countText;
	private TextView potentialText;
	private TextView breakCostText;              //突破消耗   
	private TextView soulCountText;                  //拥有魂魄 
	private Button detailButton;
	Button breakButton;

	private View.OnClickListener clickListener = new HunpoTupoClickListener(this);	
	/**
	 * breakSoulCost and soulCount are compared after each successful breakthrough; soulCount
	 * starts from the string count carried in the intent.
	 */
	int breakSoulCost = 0;                   //突破消耗魂魄
	int soulCount;                       //拥有魂魄

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hunpo_tupo);
		parentGroup =(ActivityGroupHost) getParent();
		soulDao = new SoulDao(this);
		diziDao = new DiziDao(this);
		initScreenMetrics();
	}



	private void initScreenMetrics() {
		// The soul must be present under "object"; if the extra is missing or its soulCount is
		// null, the next line throws.
		selectedSoul = (HunPoInfo)getIntent().getParcelableExtra("object");

		soulCount = Integer.valueOf(selectedSoul.soulCount);

		//查询武将信息
		openDatabase();
		// The player must own this general, because dizi is read below without a null check.
		dizi = diziDao.queryDizi(selectedSoul.soulGenId,null);
		commitDatabase();

		// A general with no cap is treated as never broken through, starting at potential 0 and
		// count 0; otherwise cap and phase are parsed as integers.
		if (dizi.cap ==null) {
			potential = 0;
			currentCount = 0;
		}
		else {
			potential = Integer.valueOf(dizi.cap);
			currentCount = Integer.valueOf(dizi.phase);
		}

		portraitView =  (ImageView)this.findViewById(R.id.hunpo_tupo_portrait);
		frameView = (ImageView)this.findViewById(R.id.hunpo_tupo_frame);       	
		nameText = (TextView)this.findViewById(R.id.hunpo_tupo_name);
		rankText = (TextView)this.findViewById(R.id.hunpo_tupo_rank);       
		levelText = (TextView)this.findViewById(R.id.hunpo_tupo_level);
		countText = (TextView)this.findViewById(R.id.hunpo_tupo_count);       	
		potentialText = (TextView)this.findViewById(R.id.hunpo_tupo_potential);
		breakCostText = (TextView)this.findViewById(R.id.hunpo_tupo_break_cost);
		soulCountText = (TextView)this.findViewById(R.id.hunpo_tupo_soul_count);
		detailButton = (Button)this.findViewById(R.id.hunpo_tupo_detail);
		breakButton = (Button)this.findViewById(R.id.hunpo_tupo_break_button);




		nameText.setText(selectedSoul.genName);                                         //武将名称

		levelText.setText("级别："+dizi.genLevel);                                      //武将级别
		soulCountText.setText("拥有魂魄："+selectedSoul.soulCount);                    //拥有魂魄

		countText.setText("("+currentCount+")");                               //突破次数
		potentialText.setText("潜力：("+potential+")");                        //潜力

		detailButton.setOnClickListener(clickListener);
		breakButton.setOnClickListener(clickListener);

		//设置武将品质
		setHunPoQuality(selectedSoul,rankText);

		// Ranks 1, 2 and 3 gain 30, 45 and 60 potential for 5, 15 and 30 souls; every other rank
		// value, 4 included, gets 75 and 45. For example, rank 2 spends 15 souls for +45
		// potential.
		if (selectedSoul.genRank.equals("1")) {
			potentialCost = 30;
			breakSoulCost = 5;
		}
		else if (selectedSoul.genRank.equals("2")) {
			potentialCost = 45;
			breakSoulCost = 15;
		}
		else if (selectedSoul.genRank.equals("3")) {
			potentialCost = 60;
			breakSoulCost = 30;
		}
		else {
			potentialCost = 75;
			breakSoulCost = 45;
		}
		breakCostText.setText("突破需魂魄："+breakSoulCost);                  //突破需消耗魂魄

		setQualityFrame(frameView,portraitView,
				selectedSoul.genRank,
				selectedSoul.soulGenId,
				2);                                        //品质框


		refreshTitleViews();

	}

	/**
	 * Sends the GenBreak call for the selected soul, and the reply arrives in handleDeviceObject;
	 * this class sends no other call, so it keeps no request marker.
	 */
	final void getDeviceId2() {
		showLoadingDialog(getParent(),"");
		/***---输入参数---***/  
		LinkedHashMap<String,String> args = new LinkedHashMap<String,String>();        
		args.put("GroupID", getSuiApp().getGroup().groupId);    
		args.put("SoulGenID", selectedSoul.soulGenId);
		args.put("MAC", deviceId);
		/***---调用---***/  
		sendRequest("http://game-server.example/Gen/GenInfo.svc?wsdl",
				"GenBreak",
				"http://tempuri.org/IGenInfo/GenBreak",
				args,this );

	}

	@Override
	public void handleDeviceObject(Object object) {
		super.handleDeviceObject(object);

		String objectString = object.toString();	    
		if(objectString==null ||objectString.equals("device")){
			return;
		}	   

		// Only the exact reply "1" counts as success. For example, rank 1 with 12 souls, potential
		// 30 and count 1 becomes 7 souls, potential 60 and count 2. Any other reply apart from
		// "device" shows a failure toast and changes nothing.
		if(object.toString().equals("1")){
			soulCount -= breakSoulCost;

			this.potential += potentialCost;
			currentCount ++;

			soulCountText.setText("拥有魂魄："+soulCount);
			potentialText.setText("潜力：("+this.potential+")");
			countText.setText("("+currentCount+")");
			this.closeDatabase();
			soulDao.updateCount(selectedSoul.soulGenId, soulCount, true);
			diziDao.updatePhase(selectedSoul.soulGenId, currentCount, this.potential);
			this.commitDatabase();

			//如果现有魂魄数不够突破，则将突破按钮显示为不可用
			if (soulCount < breakSoulCost) {
				breakButton.setTextColor(getResources().getColor(R.color.LightGray));
				breakButton.setBackgroundResource(R.drawable.button_disabled);
			}else {
				breakButton.setTextColor(getResources().getColor(R.color.White));
			}
		}
		else {
			showToastRes((Context) this, R.string.server_process_fail);
		}

	}

	
}
