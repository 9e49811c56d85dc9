/*
 * Runs the alliance dice betting screen. On creation it asks the server how many bets remain, and
 * placeBet later sends the bet amount and the chosen option. requestType, set by each request
 * method, tells handleDeviceObject whether a reply is the remaining count or a bet result. A bet
 * result of the form points,outcome shows a toast for the outcome and draws two dice whose faces
 * add up to the points. Through getDeviceId2 it also clears the choice and lowers the remaining
 * count.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.LianMengInfo;

import java.util.LinkedHashMap;
import java.util.Random;

public class LianMengQiFuActivity extends BaseActivity {

	//布局组件
	TextView goldText; //现有金币
	ImageView leftDice; //左骰子图片
	ImageView rightDice; //右骰子图片
	private Button rollButton; //摇骰子按钮
	private Button betButton; //下注按钮
	Button choiceButton1; //单数按钮
	Button choiceButton3; //单数按钮
	Button choiceButton2; //和按钮
	private Button ticketButton; //取券按钮
	private Button exitButton; //退出按钮

	/**
	 * 从游戏服务器取得
	 */
	private int lastResult; //上次骰子点数
	/**
	 * Loaded from the GetBetNum reply and lowered by one per counted bet; at zero or below, the
	 * ticket button changes its background.
	 */
	int remainingBets; //剩余次数
	AnimationDrawable leftAnimation; //左骰子动画
	AnimationDrawable rightAnimation; //右骰子动画
	/**
	 * Sent unchanged as the Betting value; it is null after each counted bet until a new option is
	 * picked.
	 */
	String bettingChoice; //押注选择
	//默认下注金额
	int betAmount = 10; //下注金额
	/**
	 * 骰子图片
	 */
	private int[] diceFrames = {R.drawable.dice1, R.drawable.dice2, R.drawable.dice3
            , R.drawable.dice4, R.drawable.dice5, R.drawable.dice6};

	/**
	 * 界面点击事件监听
	 */
	private View.OnClickListener clickListener = new LianMengQiFuClickListener(this);

	//活动组
	ActivityGroupHost parentGroup;
	
	/*
	 * 取得押注记录为1、下注操作记录为2
	 */
	private int requestType = 1;

	//本页面的数据类
	LianMengInfo allianceInfo; //联盟信息
	LianMengInfo playerInfo4; //自己联盟信息
	
	/*
	 * 显示骰子计算结果
	 */
	private void showDiceResult(int points) {
		Random random = new Random();

		// points is the sum of two dice and is expected to be from 2 to 12; zero or below shows
		// two ones.
		if (points > 0) {
			int pattern1, pattern2;
			// For sums above 7 the left index starts at points/2 - 1, so the right index never
			// passes 5. For 10, nextInt(2) + 4 gives 4 or 5, the right index becomes 4 or 3, and
			// the faces are 5+5 or 6+4.
			if (points - 1 > 6)
	        {
	            pattern1 = random.nextInt(7 - (points / 2)) + ((points / 2) - 1);
	            pattern2 = points - pattern1 - 2;
	        }
	        else
	        {
	            // For sums up to 7 the left index is any value from 0 to points - 2. For 5 it
	            // picks 0 to 3, and picking 1 leaves 5 - 1 - 2 = 2, giving faces 2 and 3.
	            pattern1 = random.nextInt(points - 1);
	            pattern2 = points - pattern1 - 2;
	        }
			// Each index is one less than its face, because diceFrames holds faces 1 to 6 at
			// indexes 0 to 5, so the two indexes add up to points - 2.
			leftDice.setBackgroundResource(diceFrames[pattern1]);
			rightDice.setBackgroundResource(diceFrames[pattern2]);
		} else {
			leftDice.setBackgroundResource(R.drawable.dice1);
			rightDice.setBackgroundResource(R.drawable.dice1);
		}
	}

	/**
	 * 解析传入的联盟信息和自己联盟信息。
	 */
	private void resolveActivityClass(Intent intent) {
		allianceInfo = intent.getParcelableExtra("object1");
		playerInfo4 = intent.getParcelableExtra("object2");
	}

	/**
	 * 初始化屏幕相关数据
	 * 取得界面上的组件，设置组件的监听器。
	 */
	private void initScreenMetrics() {

		//取得界面组件
		goldText = (TextView)findViewById(R.id.qf_text_gold);
		leftDice = (ImageView)findViewById(R.id.qf_img_zig);
		rightDice = (ImageView)findViewById(R.id.qf_img_you);
		rollButton = (Button)findViewById(R.id.qf_btn_yaotouzi);
		betButton = (Button)findViewById(R.id.qf_btn_xiazhu);
		choiceButton1 = (Button)findViewById(R.id.qf_btn_a1);
		choiceButton3 = (Button)findViewById(R.id.qf_btn_a2);
		choiceButton2 = (Button)findViewById(R.id.qf_btn_b);
		ticketButton = (Button)findViewById(R.id.qf_btn_ququan);
		exitButton = (Button)findViewById(R.id.qf_btn_exit);

		//设置监听器
		rollButton.setOnClickListener(clickListener);
		betButton.setOnClickListener(clickListener);
		choiceButton1.setOnClickListener(clickListener);
		choiceButton3.setOnClickListener(clickListener);
		choiceButton2.setOnClickListener(clickListener);
		ticketButton.setOnClickListener(clickListener);
		exitButton.setOnClickListener(clickListener);

		//解析传进来的值
		resolveActivityClass(this.getIntent());
	}//初始化屏幕相关数据。

	/**
	 * 清除押注选择，减少剩余次数。
	 */
	private void getDeviceId2(){
		// This is called after each bet reply with a comma, other than -2. The choice returns to null, so a new choice is
		// needed before each bet.
		bettingChoice = null;
		choiceButton1.setBackgroundResource(R.drawable.aa1);
		choiceButton3.setBackgroundResource(R.drawable.aa1);
		choiceButton2.setBackgroundResource(R.drawable.aa1);
		remainingBets--;
		if(remainingBets <= 0){
			ticketButton.setBackgroundResource(R.drawable.qfc_btn_ququan1);
		}
	}

	/**
	 * 连接游戏服务器，取得押注次数记录。
	 */
	private void loadBetNum(){
		// Marks the reply as the plain remaining-count number.
		requestType = 1;
		//此处增加取押注次数请求
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getUserInfo().groupId);
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://game.example/Alliance/Alliance.svc?wsdl",
				"GetBetNum",
				"http://tempuri.org/IAlliance/GetBetNum",
				params, this);
	}

	/**
	 * 连接游戏服务器，发起下注操作。
	 */
	final void placeBet(){
		// Marks the reply as a bet result.
		requestType = 2;
		//此处增加押注请求
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getUserInfo().groupId);
		params.put("Money", String.valueOf(betAmount)); //押注金额
		params.put("Betting", bettingChoice); //押注选择
		params.put("MAC", deviceId);
		params.put("AreaID", getSuiApp().areaId);
		sendRequest("http://game.example/Alliance/Alliance.svc?wsdl",
				"BetBetting",
				"http://tempuri.org/IAlliance/BetBetting",
				params, this);
	}

	/**
	 * 接收游戏服务器返回的数据，取得押注次数、下注结果并提示相关信息。
	 */
	@Override
	public void handleDeviceObject(Object obj) {
		super.handleDeviceObject(obj);
		String datas = obj.toString();
		String[] result;
		int winOrLoss;
		if (datas != null && !datas.equals("device")) {
			switch(requestType){
			case 1:
					// The reply is a single integer; a non-numeric reply throws
					// NumberFormatException.
					remainingBets = Integer.valueOf(datas);
					if(remainingBets <= 0){
						ticketButton.setBackgroundResource(R.drawable.qfc_btn_ququan1);
					}
				break;
			case 2:
					if (datas.contains(",")) {
						// Bet replies read as points,outcome: "9,20" shows a win of 20 and dice
						// summing to 9. An outcome of 0 is a loss, -2 means too few yuanbao and -3
						// that no bets remain; other negative outcomes show no toast but still
						// draw the dice.
						result = datas.split("[,]");
						lastResult = Integer.valueOf(result[0]);
						winOrLoss = Integer.valueOf(result[1]);
						if (winOrLoss > 0) {
							showToast(this, "恭喜您赌运亨通，赢得" + winOrLoss + "元宝!");
						} else if (winOrLoss == 0) {
							showToast(this, "赌场有输赢，小赌可怡情!");
						} else if (winOrLoss == -2) {
							showToast(this, "元宝不足!");
						} else if (winOrLoss == -3) {
							showToast(this, "次数已用完，可取去商店购买股子!");
						}
						// The dice are drawn from the returned points for every outcome, including
						// -2.
						showDiceResult(lastResult);
						// The count drops by one on every bet reply with a comma, except -2.
						if (winOrLoss != -2) {
							getDeviceId2();
						}
					} else {
						// 没有下注：骰子停在1点
						showDiceResult(0);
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
		setContentView(R.layout.lianmeng_qifu_layout);
		parentGroup = (ActivityGroupHost) this.getParent();
		initScreenMetrics(); //初始化屏幕相关数据。
		// Runs after initScreenMetrics so the ticket button exists when the count reply is
		// handled.
		loadBetNum(); //连接游戏服务器，取得押注次数记录。
	}//生命周期方法

}
