/*
 * Shows the alliance donation screen. On creation it asks the server for the yuanbao and silver
 * donation limits and fills the labels from the alliance and player records passed in the intent.
 * Later it sends a donation and applies the result locally. Both replies arrive in
 * handleDeviceObject, and requestType, set to 3 or 4 just before each request, decides whether a
 * reply is read as the two limits or as a donation result code. After a successful donation the
 * new totals are written back into allianceInfo and playerInfo2, so the next donation builds on
 * them.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.LianMengInfo;

import java.util.LinkedHashMap;

public class LianMengJuanXianActivity extends BaseActivity {

	//布局组件
	private TextView prestigeText; //总威望
	private TextView yuanBaoText; //剩余元宝
	private TextView allianceFundsText; //联盟当前资金
	private TextView donateAmountText; //本次捐献金额
	private TextView prestigeGainText; //可获得威望
	private TextView fundsGainText; //可获得资金

	ImageView leftImage; //左边图片
	ImageView rightImage; //右边图片

	private Button backButton; //返回按钮
	private Button goldButton; //金币捐赠按钮
	private Button silverButton; //银两捐赠按钮
	private Button confirmButton; //确认捐赠按钮

	private ProgressBar donateProgress; //捐赠进度条

	/**
	 * 从游戏服务器取得
	 */
	int donateType = 1; //捐赠类型1：元宝，2：银两
	/**
	 * Filled by getDeviceId2 from the current limit and sent as Money by donateByType; the success
	 * branch also uses it to compute the gains.
	 */
	int donateAmount; //捐赠金额 
	/**
	 * Lowered by each successful yuanbao donation and shown in yuanBaoText.
	 */
	private int remainingYuanBao; //剩余元宝
	/**
	 * Set from the second field of the limits reply; also used as the starting progress value of
	 * the bar.
	 */
	private int yuanBaoLimit; //元宝可捐献上限
	private int silverLimit; //银两可捐献上限

	/**
	 * 界面点击事件监听
	 */
	private View.OnClickListener clickListener = new LianMengJuanXianClickListener(this);

	//活动组
	ActivityGroupHost parentGroup;
	
	//求捐献信息记录为3、捐献操作记录为4
	private int requestType = 3;

	//本页面的数据类
	LianMengInfo allianceInfo; //联盟信息
	LianMengInfo playerInfo2; //自己信息

	/*
	 * 刷新捐赠界面
	 */
	void showDonateDialog(int donateAmount, int value1, int value2, int progress, int maxValue){
		donateAmountText.setText(String.valueOf(donateAmount));
		prestigeGainText.setText("可获帮威：" + value1);
		fundsGainText.setText("可获资金：" + value2);
		// The max is set before the progress because ProgressBar clamps progress to its current
		// max; setting progress 5000 first under an old max of 1000 would leave it at 1000.
		donateProgress.setMax(maxValue);
		donateProgress.setProgress(progress);
	}

	/**
	 * 解析传入的联盟信息和自己信息并显示。
	 */
	private void resolveActivityClass(Intent intent){
		allianceInfo = intent.getParcelableExtra("object1");
		playerInfo2 = intent.getParcelableExtra("object2");
		// Both extras must be present; a missing one leaves the field null and this dereference
		// throws NullPointerException.
		prestigeText.setText("我的总帮威：" + playerInfo2.allPrestige);
		// remainingYuanBao must already hold its value, which initScreenMetrics assigns just
		// before calling this method.
		yuanBaoText.setText("剩余元宝：" + remainingYuanBao);
		allianceFundsText.setText("联盟当前资总额：" + allianceInfo.funds);
	}

	/**
	 * 初始化屏幕相关数据
	 * 取得界面上的组件，设置组件的监听器。
	 */
	private void initScreenMetrics(){
		//取得界面组件
		prestigeText = (TextView)findViewById(R.id.ljx_text_zwws);
		yuanBaoText = (TextView)findViewById(R.id.ljx_text_syyb);
		allianceFundsText = (TextView)findViewById(R.id.ljx_text_ldzzje);
		donateAmountText = (TextView)findViewById(R.id.ljx_text_bcjsje);
		prestigeGainText = (TextView)findViewById(R.id.ljx_text_kdwws);
		fundsGainText = (TextView)findViewById(R.id.ljx_text_kdldzj);
		leftImage = (ImageView)findViewById(R.id.ljx_img_lnz0001);
		rightImage = (ImageView)findViewById(R.id.ljx_img_rnz0002);
		backButton = (Button)findViewById(R.id.ljx_btn_close);
		goldButton = (Button)findViewById(R.id.ljx_btn_gold);
		silverButton = (Button)findViewById(R.id.ljx_btn_silver);
		confirmButton = (Button)findViewById(R.id.ljx_btn_juanxian);
		donateProgress = (ProgressBar)findViewById(R.id.ljx_bar_juanxian);
		//设置监听器
		backButton.setOnClickListener(clickListener);
		goldButton.setOnClickListener(clickListener);
		silverButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		leftImage.setOnClickListener(clickListener);
		rightImage.setOnClickListener(clickListener);
		//变量赋值
		remainingYuanBao = getSubtitleValue();
		//解析传进来值
		resolveActivityClass(getIntent());
	}//初始化屏幕相关数据。

	/**
	 * 连接游戏服务器取得捐赠结果。
	 */
	void donateByType(String donateType){
		// Marks the outstanding request so handleDeviceObject reads the reply as a donation result
		// code.
		requestType = 4;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getUserInfo().groupId);
		params.put("Money", String.valueOf(donateAmount)); //捐献金额
		// The String parameter shadows the int field donateType here, so the Type sent is whatever
		// the caller passes, while the reply branch still tests the field.
		params.put("Type", donateType); //捐献类型
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://game.example/Alliance/Alliance.svc?wsdl",
				"AllianceDonation",
				"http://tempuri.org/IAlliance/AllianceDonation",
				params, this);
	}
	
	/**
	 * 取得捐献金额。
	 */
	final void getDeviceId2(){
		if(donateType == 1){
			// Any donateType other than 1 takes the silver limit, and the full limit is donated; a
			// yuanbao limit of 20 gives donateAmount 20.
			donateAmount = yuanBaoLimit;
		}else{
			donateAmount = silverLimit;
		}
	}

	/**
	 * 连接游戏服务器取得银两/元宝可捐献上限。
	 */
	private void requestDonationInfo(){
		// Switches handleDeviceObject to read the next reply as the comma-separated limits.
		requestType = 3;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getUserInfo().groupId);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://game.example/Alliance/Alliance.svc?wsdl",
				"AllianceDonation_Info",
				"http://tempuri.org/IAlliance/AllianceDonation_Info",
				params, this);
	}

	/**
	 * 接收游戏服务器返回的数据，取得可捐献上限或捐献结果并刷新界面。
	 */
	@Override
	public void handleDeviceObject(Object obj){
		super.handleDeviceObject(obj);
		String datas = obj.toString();
		// A reply equal to "device" is left to the base handler and not read here.
		if (datas != null && !datas.equals("device")) {
			int newPrestige;
			int newPlayerFunds;
			int newAllianceFunds;
			String[] result;
			switch(requestType){
			case 3: //取得银两/元宝捐赠上限
				// The reply lists the silver limit first, then the yuanbao limit: "5000,20" gives
				// silverLimit 5000 and yuanBaoLimit 20, and the bar shows 20 of 1000. A
				// non-numeric field throws NumberFormatException, and a reply without a comma
				// fails on result[1].
				result = datas.split("[,]");
				yuanBaoLimit = Integer.valueOf(result[1]);
				silverLimit = Integer.valueOf(result[0]);
				donateProgress.setMax(1000);
				donateProgress.setProgress(yuanBaoLimit);
				break;
			case 4: //捐赠
				//此处增加 剩余元宝减少，联盟资金增加，我的帮威增加，我的资金增加显示
				if (datas.equals("1")) {
					showToast(this, "捐献成功！");

					if(donateType == 1){ //捐献元宝
						// Yuanbao rates: each unit adds 100 to prestige, 100 to allPrestige and
						// 500 to alliance funds, so 20 yuanbao adds 2000, 2000 and 10000.
						newPlayerFunds = Integer.valueOf(playerInfo2.prestige) + 100 * donateAmount;
						newPrestige = Integer.valueOf(playerInfo2.allPrestige) + 100 * donateAmount;
						newAllianceFunds = Integer.valueOf(allianceInfo.funds) + 500 * donateAmount;
						remainingYuanBao -= donateAmount;
						yuanBaoText.setText("剩余元宝：" + remainingYuanBao);
						prestigeText.setText("我的总帮威：" + newPrestige);
						allianceFundsText.setText("联盟当前资总额：" + newAllianceFunds);
						// The lowered balance is also stored in the app-wide user info so it
						// outlives this screen.
						getSuiApp().getUserInfo().gold = String.valueOf(remainingYuanBao);
						getSuiApp().setGroupInfo(getSuiApp().getUserInfo());
						// Clears the amount labels and sets the bar to the donated amount out of
						// 1000.
						showDonateDialog(0, 0, 0, donateAmount, 1000);
					}else{ //捐献银两
						// Silver rates: prestige grows by 100 per unit, while allPrestige and
						// alliance funds grow by donateAmount / 100 with integer division. 5000
						// silver adds 50 to each, 99 adds nothing, and the yuanbao balance is
						// unchanged.
						newPlayerFunds = Integer.valueOf(playerInfo2.prestige) + 100 * donateAmount;
						newPrestige = Integer.valueOf(playerInfo2.allPrestige) + (int)(donateAmount / 100);
						newAllianceFunds = Integer.valueOf(allianceInfo.funds) + (int)(donateAmount / 100);
						yuanBaoText.setText("剩余元宝：" + remainingYuanBao);
						prestigeText.setText("我的总帮威：" + newPrestige);
						allianceFundsText.setText("联盟当前资总额：" + newAllianceFunds);
						showDonateDialog(0, 0, 0, donateAmount, 1000000);
					}

					// Writing the totals back makes a second donation add onto the first rather
					// than onto the totals from the intent.
					allianceInfo.funds = String.valueOf(newAllianceFunds);
					playerInfo2.prestige = String.valueOf(newPlayerFunds);
					playerInfo2.allPrestige = String.valueOf(newPrestige);
				} else if (datas.equals("-2")) {
					if(donateType == 1){
						showToast(this, "剩余元宝不足！");
					}else{
						showToast(this, "剩余银两不足！");
					}
				} else if (datas.equals("-3")) {
					showToast(this, "超过可捐献金额上限！");
				} else {
					showToast(this, "捐献失败！");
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
		setContentView(R.layout.lianmeng_juanxian_layout);
		// getParent must be an ActivityGroupHost, or this cast throws ClassCastException.
		parentGroup = (ActivityGroupHost) this.getParent();
		requestDonationInfo(); //求捐献信息记录。
		// initScreenMetrics runs after setContentView because its findViewById calls need the
		// inflated layout.
		initScreenMetrics(); //初始化屏幕相关数据。
	}//生命周期方法

}
