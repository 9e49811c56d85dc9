/*
 * Shows five tactic pages in a swipeable pager, loads their data from a game web service, and lets
 * the player equip one tactic or upgrade it. Each of the three request methods records its kind in
 * requestType before sending, and handleDeviceObject branches on that field to parse the tactic
 * list, mark the newly equipped tactic, or apply a successful upgrade locally. refreshPage is the
 * one path that redraws the visible page from the tactic at currentIndex, and it does nothing
 * until the list has been loaded. Page swipes and option clicks set payFlag, which the upgrade
 * request sends and updateBonusText turns into a displayed chance.
 */
package com.zenvinor.sanguo.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.IOException;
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

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.Tactic;
import com.zenvinor.sanguo.parser.TacticsHandler;
import com.zenvinor.sanguo.util.GameUtils;

/**
 * 
 * 文件名：com.zenvinor.sanguo.ui.ZhenfaActivity.java
 * 
 * 文件说明：阵法界面，Activity
 * 
 */
public class ZhenfaActivity extends BaseActivity implements View.OnClickListener {
	private ViewPager pager;
	/**
	 * The five inflated page views; a view's position here matches both the pager position and the
	 * index into tacticList.
	 */
	private List pageViews;
	private View pageView;
	private MyViewPagerAdapter pagerAdapter;
	
	/**
	 * Set immediately before each request is sent, because the single response callback has no
	 * other way to tell which request it is answering.
	 */
	private int requestType = 1;// 1:阵法列表 2:使用阵法 3:升级阵法
	
	/**
	 * Index of the page being shown, 0 to 4; requests send it plus one as the tactic id.
	 */
	int currentIndex = 0;
	// 升级加成选项：0不选  1为5%  2为10%  3为20%
	int payFlag = 0;
	
	/** 已装备的阵法数组下标 */
	private int equippedIndex = -1;
	
	private TextView powerText;
	private TextView levelText;
	private ImageView prevArrowImage;
	private ImageView nextArrowImage;
	private ImageView tacticImage;
	/**
	 * Stays null until the first list response parses, which is why refreshPage checks it before
	 * touching any tactic.
	 */
	private List tacticList;
	/**
	 * Assigned only in refreshPage, so the cost, bonus and upgrade helpers that read it rely on
	 * refreshPage having run for the current page.
	 */
	private Tactic currentTactic;
	
	private TextView bonusText;
	private TextView attackText;
	private TextView defenseText;
	private TextView rate5Text;
	private TextView rate10Text;
	private TextView rate20Text;
	private LinearLayout option5Layout;
	private LinearLayout option10Layout;
	private LinearLayout option20Layout;
	RadioButton option5Radio;
	RadioButton option10Radio;
	RadioButton option20Radio;
	
	private Button useButton;
	private Button levelUpButton;
	
	/** 等级：1  2  3  4  5  6  7  8  9  10  */
	private int[] slotIds = { R.id.slot1, R.id.slot2, R.id.slot3, R.id.slot4,
			R.id.slot10, R.id.slot9, R.id.slot8, R.id.slot7, R.id.slot6, 
			R.id.slot5 };
	
	/**
	 * Set to true only after a successful upgrade, so refreshView plays the popup and blink
	 * animations once; refreshView clears it again.
	 */
	private boolean refreshPending = false;
	
	/** 装备激活动画 */
	private ImageView slotImage;
	private Animation blinkAnim;

	/**
	 * One drawable per page, indexed by currentIndex, so its length must match the five pages
	 * built in getDeviceId2.
	 */
	private int[] slotWorkingImageIds = {R.drawable.slot1, R.drawable.slot2, R.drawable.slot3,
			R.drawable.slot4, R.drawable.slot5};
	
	/**
	 * Tactic artwork, also indexed by currentIndex with one entry per page.
	 */
	private int[] tacticImageIds = {R.drawable.tactic_1, R.drawable.tactic_2, R.drawable.tactic_3,
			R.drawable.tactic_4, R.drawable.tactic_5};
	
	/** 弹出升级动画 */
	private ImageView slotAnimationImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhenfa);
		// Binding views must come after setContentView, since findViewById searches the layout set
		// there.
		getDeviceId2();
	}
	
    /**
     * Binds every widget, builds the pager pages, and ends by requesting the tactic list, so the
     * screen stays empty until that response arrives.
     */
    private void getDeviceId2() {
		powerText = (TextView) findViewById(R.id.power_text);
		levelText = (TextView) findViewById(R.id.level_text);
		prevArrowImage = (ImageView) findViewById(R.id.prev_arrow_image);
		nextArrowImage = (ImageView) findViewById(R.id.next_arrow_image);
		tacticImage = (ImageView) findViewById(R.id.tactic_image);
		
		bonusText = (TextView) findViewById(R.id.bonus_text);
		attackText = (TextView) findViewById(R.id.attack_text);
		defenseText = (TextView) findViewById(R.id.defense_text);
		option5Radio = (RadioButton) findViewById(R.id.option_1_radio);
		option10Radio = (RadioButton) findViewById(R.id.option_2_radio);
		option20Radio = (RadioButton) findViewById(R.id.option_3_radio);
		rate5Text = (TextView) findViewById(R.id.rate_1_text);
		rate10Text = (TextView) findViewById(R.id.rate_2_text);
		rate20Text = (TextView) findViewById(R.id.rate_3_text);
		option5Layout = (LinearLayout) findViewById(R.id.option_1_layout);
		option10Layout = (LinearLayout) findViewById(R.id.option_2_layout);
		option20Layout = (LinearLayout) findViewById(R.id.option_3_layout);
		option5Layout.setOnClickListener(this);
		option10Layout.setOnClickListener(this);
		option20Layout.setOnClickListener(this);
		useButton = (Button) findViewById(R.id.use_button);
		levelUpButton = (Button) findViewById(R.id.levelup_button);
		useButton.setOnClickListener(this);
		levelUpButton.setOnClickListener(this);
		pager = (ViewPager) findViewById(R.id.viewpager);
        pageViews = new ArrayList();
        // Five pages; this count has to agree with the image arrays and with the last-page check
        // in refreshPage.
        for (int i = 0; i < 5; ++i) {
        	pageView = View.inflate(this, R.layout.zhenfa_item, null);
        	// Leaves slotImage pointing at the last page's slot until refreshView reassigns it to
        	// the page actually shown.
        	slotImage = (ImageView) pageView.findViewById(R.id.zhenfa_slot_image);
        	pageViews.add(pageView);
        }
        // 滑动翻页
        pagerAdapter = new MyViewPagerAdapter(this, pageViews);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new MyOnPageChangeListener(this));
        pager.setCurrentItem(0);
        // The first refresh happens only when this list response comes back, not here.
        requestTacticList();
	}
	
	/** 从服务器获取阵法列表 */
	private void requestTacticList() {
		requestType = 1;
		showLoadingDialog(getParent(), "");
		LinkedHashMap paramMap = new LinkedHashMap();
		paramMap.put("GroupID", this.getSuiApp().getGroupInfo().groupId);
		paramMap.put("MAC", deviceId);
		sendRequest("http://game-server.example/Group/GroupInfo.svc?wsdl",
				"TacticsInfo_GetList",
				"http://tempuri.org/IGroupInfo/TacticsInfo_GetList", paramMap, this);
	}
	
	/** 使用阵法的请求 */
	private void requestUseTactic() {
		requestType = 2;
		showLoadingDialog(getParent(), "");
		LinkedHashMap paramMap = new LinkedHashMap();
		paramMap.put("GroupID", this.getSuiApp().getGroupInfo().groupId);
		// Tactic ids are one-based, so page 0 is sent as "1".
		paramMap.put("TacticsID", String.valueOf(currentIndex+1));
		paramMap.put("MAC", deviceId);
		sendRequest("http://game-server.example/Group/GroupInfo.svc?wsdl",
				"TacticsInfo_USE",
				"http://tempuri.org/IGroupInfo/TacticsInfo_USE", paramMap, this);
	}
	
	/** 升级阵法的请求 */
	private void requestLevelUp() {
		requestType = 3;
		showLoadingDialog(getParent(), "");
		LinkedHashMap paramMap = new LinkedHashMap();
		paramMap.put("GroupID", this.getSuiApp().getGroupInfo().groupId);
		paramMap.put("TacticsID", String.valueOf(currentIndex+1));
		// Sends the chosen bonus option as 0 to 3.
		paramMap.put("IsYB", String.valueOf(payFlag));
		paramMap.put("MAC", deviceId);
		sendRequest("http://game-server.example/Group/GroupInfo.svc?wsdl",
				"TacticsInfo_GoUp",
				"http://tempuri.org/IGroupInfo/TacticsInfo_GoUp", paramMap, this);
	}

	/** 根据返回的执行结果刷新界面 */
    @Override
    public void handleDeviceObject(Object result) {
        super.handleDeviceObject(result);
        if (result != null) {
            String responseStr = result.toString();
            switch (requestType) {
            case 1://从服务器获得阵法信息列表
            	// 用SAX解析返回的XML
    			SAXParserFactory spf1 = SAXParserFactory.newInstance();

    			try {
    				// Only a response containing "Table" is parsed; otherwise tacticList keeps its
    				// previous value and nothing is redrawn.
    				if (result.toString().contains("Table")) {
    					SAXParser sp1 = spf1.newSAXParser();
    					XMLReader xr1 = sp1.getXMLReader();// 获取到XMLReader对象
    					TacticsHandler tacticsHandler = new TacticsHandler();
    					xr1.setContentHandler(tacticsHandler);

    					InputSource inputSource = new InputSource(new StringReader(result
    							.toString()));
    					sp1.parse(inputSource, tacticsHandler);
    					
    					tacticList = tacticsHandler.getTactics();
    					// The player's points are replaced with the server's figure, which
    					// updatePowerText later displays.
    					this.getSuiApp().groupInfo.goodsNum = tacticsHandler.getGoodsNum();

    					this.refreshPage();
    				}
    			} catch (ParserConfigurationException e) {
    				e.printStackTrace();
    			} catch (SAXException e) {
    				e.printStackTrace();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
                break;

            case 2://使用阵法
            	// The reply is parsed as an integer and any positive value counts as success.
            	if(Integer.valueOf(responseStr).intValue() > 0) {//大于0表示成功
            		// Every tactic is cleared first so that only the newly chosen one ends up with
            		// isUse set.
            		for(int i = 0; i < tacticList.size(); i++) {
            			Tactic oldTactic = (Tactic) tacticList.get(i);
            			oldTactic.isUse = 0;// 取消旧的已装备状态
            		}
            		slotImage.setImageResource(this.slotWorkingImageIds[currentIndex]);
            		Tactic newTactic = (Tactic) tacticList.get(currentIndex);
            		newTactic.isUse = 1;// 设置新的已装备状态
            		equippedIndex = currentIndex;
            		useButton.setBackgroundResource(R.drawable.oval_metalgrey_icon);
            		useButton.setEnabled(false);
            		this.startBlinkAnimation();
            		this.showToastRes(this, R.string.tactics_use_success);
            	} else {
            		this.showToastRes(this, R.string.tactics_use_fail);
            	}
            	
                break;

            case 3://升级阵法
            	// On "1" the cost is deducted before advanceLevel because the cost depends on the
            	// grade and level before the upgrade; grade 3 at level 2 costs 75*2 + 25*(10*1+3)
            	// = 475.
            	if("1".equals(responseStr)) {
            		this.deductPower();
            		this.advanceLevel();//本地计算升级后的阵法
            		this.updateBonusText();
            		// Makes the following refreshPage play the upgrade animations for this one
            		// redraw.
            		refreshPending = true;
            		this.refreshPage();
            		this.showToastRes(this, R.string.levelup_success);
            	} else {
            		// On "-1" the points are still deducted but the tactic does not advance, so
            		// only the points text is redrawn.
            		if("-1".equals(responseStr)) {
                		this.deductPower();
                		this.updatePowerText();
                		this.showToastRes(this, R.string.levelup_advanced_time);
            		} else if("-26".equals(responseStr)) {
            			this.showToastRes(this, R.string.drawback_power);
            		} else if("-86".equals(responseStr)){
            			this.showToastRes(this, R.string.drawback_gold);
            		} else {//失败
            			this.showToastRes(this, R.string.levelup_fail);
            		}
            	}            	
                break;

            default:
                break;
            }
        }
    }
    
	/** 点击事件 */
	@Override
	public void onClick(View v) {
		// Radio buttons are toggled by hand from their row layouts, so at most one is checked and
		// clicking a checked one clears it and sets payFlag back to 0.
		switch (v.getId()) {
		case R.id.option_1_layout:
			if (!option5Radio.isChecked()) {
				payFlag = 1;
				option5Radio.setChecked(true);
				option10Radio.setChecked(false);
				option20Radio.setChecked(false);
			} else {
				payFlag = 0;
				option5Radio.setChecked(false);
			}
			updateBonusText();
			break;

		case R.id.option_2_layout:
			if (!option10Radio.isChecked()) {
				payFlag = 2;
				option10Radio.setChecked(true);
				option5Radio.setChecked(false);
				option20Radio.setChecked(false);
			} else {
				payFlag = 0;
				option10Radio.setChecked(false);
			}
			updateBonusText();
			break;

		case R.id.option_3_layout:
			if (!option20Radio.isChecked()) {
				payFlag = 3;
				option20Radio.setChecked(true);
				option5Radio.setChecked(false);
				option10Radio.setChecked(false);
			} else {
				payFlag = 0;
				option20Radio.setChecked(false);
			}
			updateBonusText();
			break;

		case R.id.levelup_button:
			// Nothing can be upgraded before the tactic list has loaded.
			if(currentTactic == null) {
				break;
			}
			// The level limit of 20 is checked locally, so no request is sent at the cap.
			if(currentTactic.tacticsLv >= 20) {
				this.showToast(this, "\u5c11\u4fa0\uff0c\u5df2\u7ecf\u5230\u4e86\u6700\u9ad8\u7684\u7b49\u7ea7\u4e86");
			} else {
				requestLevelUp();
			}
			break;

		case R.id.use_button:
			requestUseTactic();
			break;

		}
	}
	
	/** 升级所需消耗 */
	public int initScreenMetrics() {
		// Cost of the next upgrade step, built from the current grade and level; the same formula
		// is used in deductPower.
		int num = currentTactic.tacticsGrade;
		int levelP = currentTactic.tacticsLv;
		if (levelP == 0) {
			levelP = 1;
		}
		// A level of 0 is treated as 1; at grade 5 that gives 75*1 + 25*(0+5) = 200.
		int power = 75 * levelP + 25 * (10 * (levelP - 1) + num);
		return power;
	}
	
	/** 刷新阵法界面 */
	final void refreshPage() {
		// All redrawing waits for tacticList, so calls made before the first list response do
		// nothing.
		if (tacticList != null) {
			//设置前后箭头的可见性
			if(currentIndex == 0) {
				this.prevArrowImage.setVisibility(View.INVISIBLE);
			} else {
				this.prevArrowImage.setVisibility(View.VISIBLE);
			}
			// Index 4 is the last of the five pages, so the next arrow is hidden there.
			if(currentIndex == 4) {
				this.nextArrowImage.setVisibility(View.INVISIBLE);
			} else {
				this.nextArrowImage.setVisibility(View.VISIBLE);
			}
			
			// The attack and defence lines below index GameUtils.buttonTextIds with numberOne - 1
			// and numberTwo - 1, so those fields are one-based.
			currentTactic = (Tactic) tacticList.get(currentIndex);
			// 等级
			this.levelText.setText(String.valueOf(currentTactic.tacticsLv));
			// 阵法图片
			this.tacticImage.setImageResource(tacticImageIds[currentIndex]);
			// 合击概率
			this.updateBonusText();
			// 当前点数
			this.updatePowerText();
			// 攻击
			attackText.setText(Html
					.fromHtml(getString(R.string.att)
							+ "<font color=\"#b10000\">"
							+ getString(GameUtils.buttonTextIds[currentTactic.numberOne - 1]) 
							+ "+"+ currentTactic.valueOne  + "</font>"
							+ "&#160;&#160;&#160;&#160;"));
			// 防御
			defenseText.setText(Html
					.fromHtml(getString(R.string.def) + "<font color=\"#b10000\">"
							+ getString(GameUtils.buttonTextIds[currentTactic.numberTwo - 1]) 
							+ "+" + currentTactic.valueTwo + "</font>" + "&#160;&#160;&#160;&#160;"));
			// 越级+5% 
			rate5Text.setText(Html.fromHtml(getFormattedString(
					R.string.lvup_1, "<font color='#FF0000'>" + 5
					+ "%</font>")));
			// The three option rates are the fixed values 5, 10 and 20, inserted in red into
			// formatted string resources.
			rate10Text.setText(Html.fromHtml(getFormattedString(
					R.string.lvup_2, "<font color='#FF0000'>" + 10
					+ "%</font>")));
			rate20Text.setText(Html.fromHtml(getFormattedString(
					R.string.lvup_3, "<font color='#FF0000'>" + 20
					+ "%</font>")));
			// 升级动画
			refreshView((View) this.pageViews.get(currentIndex));
		}
	}
	
	/** 刷新页面当前阵法 */
	private void refreshView(View pageView) {
		// 装备/强化图标
		slotImage = (ImageView) pageView.findViewById(R.id.zhenfa_slot_image);
		// slotImage now refers to the visible page, which startBlinkAnimation and the use response
		// rely on.
		slotImage.setImageResource(this.slotWorkingImageIds[this.currentIndex]);
		// An unequipped tactic enables the use button and stops any blinking left on this slot; an
		// equipped one disables the button and blinks.
		if(currentTactic.isUse == 0) {
			this.useButton.setBackgroundResource(R.drawable.oval_red_icon);
			this.useButton.setEnabled(true);
			blinkAnim = slotImage.getAnimation();
			if(blinkAnim != null) {
				blinkAnim.cancel();
			}
		} else {//设置装备图标
			this.equippedIndex = this.currentIndex;
			this.useButton.setBackgroundResource(R.drawable.oval_metalgrey_icon);
			this.useButton.setEnabled(false);
			this.startBlinkAnimation();
		}
		// 级别图标
		Animation popupAnim = AnimationUtils.loadAnimation(this, R.anim.popup);//读取弹出动画
		// Fills the first tacticsGrade step markers, using slotIds to map a step to its view; the
		// newest marker pops up after an upgrade below step 10, and at step 10 every marker turns
		// purple and blinks, but only while refreshPending is set.
		for(int i=0;i<currentTactic.tacticsGrade;i++) { 
			slotAnimationImage = (ImageView)pageView.findViewById(slotIds[i]);
			if (i == currentTactic.tacticsGrade-1 && currentTactic.tacticsGrade != 10){
				slotAnimationImage.setImageResource(R.drawable.slot_green_flare_animation);
				if(refreshPending) {
					slotAnimationImage.startAnimation(popupAnim);
				}
			} else if (currentTactic.tacticsGrade == 10) {
				if(refreshPending) {
					slotAnimationImage.setImageResource(R.drawable.slot_purple_flare_animation);
					slotAnimationImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.card_blink));//读取动画文件
					levelText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.level_up_text_color));
				}
			} else {
				slotAnimationImage.setImageResource(R.drawable.slot_green_flare_animation);
			}
		}
		// Markers past the step are empty, as after an upgrade from step 10 back to step 1.
		for (int i = currentTactic.tacticsGrade; i < slotIds.length; i++)
			((ImageView) pageView.findViewById(slotIds[i])).setImageDrawable(null);
		// Cleared so that later redraws, such as after a page swipe, do not replay the upgrade
		// animations.
		refreshPending = false;
	}
	
	/** 本地计算升级后的阵法属性 */
	private void advanceLevel() {
		// 判断最终级别
		if (currentTactic.tacticsGrade < 10) {
			// Reaching step 10 raises the level and recomputes one value as its initial value
			// times (level - 1); with valueTwoInit 40 and a new level of 3, valueTwo becomes 80.
			currentTactic.tacticsGrade += 1;
			if (currentTactic.tacticsGrade == 10) {
				currentTactic.tacticsLv += 1;
				if (currentTactic.first == 1) {
					currentTactic.valueTwo = currentTactic.valueTwoInit
							* (currentTactic.tacticsLv - 1);
				} else {
					currentTactic.valueOne = currentTactic.valueOneInit
							* (currentTactic.tacticsLv - 1);
				}
			}
		} else {
			// An upgrade from step 10 starts again at step 1 without changing the level.
			currentTactic.tacticsGrade = 1;
		}
		// 判断提升属性
		if (currentTactic.first == 1) {
			// Each step adds a tenth of the initial value using integer division, so an initial
			// value of 25 adds 2.
			currentTactic.valueOne = currentTactic.valueOne
					+ currentTactic.valueOneInit / 10;
		} else {
			currentTactic.valueTwo = currentTactic.valueTwo
					+ currentTactic.valueTwoInit / 10;
		}
	}
	
	/** 合击概率 */
	private void updateBonusText() {
		// Only one option can be checked at a time, so at most one of these checks applies.
		int selectedBonus = 0;
		if (this.option5Radio.isChecked()) {
			selectedBonus = 5;
		}
		if (this.option10Radio.isChecked()) {
			selectedBonus = 10;
		}
		if (this.option20Radio.isChecked()) {
			selectedBonus = 20;
		}
		bonusText.setText(Html
				.fromHtml(getString(R.string.tactics_bonus_text)
						+ "<font color=\"#b10000\">"
						+ computeChance(currentTactic.tacticsGrade,
								selectedBonus, 
								currentTactic.tacticsLv) + "%  " + "</font>"
						+ getString(R.string.tactic_current)
						+ "<font color=\"#b10000\">" + initScreenMetrics()
						+ "</font>"));
	}
	
	/** 显示玩家当前的点数，负数显示为0 */
	private void updatePowerText() {
		// A negative point balance is shown as 0; the stored value is not changed.
		powerText.setText(getString(R.string.predict_consume)
				+ (this.getSuiApp().groupInfo.goodsNum  >= 0 ?  this.getSuiApp().groupInfo.goodsNum : 0));
	}
	
	/** 扣除升级消耗 */
	private void deductPower() {
		int num = currentTactic.tacticsGrade;
		int levelP = currentTactic.tacticsLv;// 等级
		if (levelP == 0) {
			levelP = 1;
		}
		int power = 75 * levelP + 25 * (10 * (levelP - 1) + num);
		// Deducted locally so the display matches the server without reloading the list.
		this.getSuiApp().groupInfo.goodsNum -= power;
	}
    
    /** 合击概率，最高100 */
    private int computeChance(int percentChance, int bonus, int tacticsLevel) {
        // Step 10 counts as 0, so the chance falls by 10 per step; step 3, bonus 10, level 5 gives
        // 100 - 30 + 10 = 80, and at level 10 or above the base is halved first, giving 70/2 + 10
        // = 45.
        int ipre = (percentChance==10?0:percentChance)*10;
        int result = 100-ipre;
        if (tacticsLevel>=10){
            result = (result/2)+bonus; 
        } else {
            result = result+bonus;
        }
        // Capped at 100; step 10 with bonus 20 below level 10 gives 120, shown as 100.
        return result<=100?result:100;
    }
    
    /** 格式化字符串资源 */
    private String getFormattedString(int stringId, Object ...args) {
    	// Fills the placeholders of a string resource with the given arguments.
    	return String.format(getResources().getString(stringId), args);
    }
    
    /** 装备动画 */
    private void startBlinkAnimation() {
		// 更新图标为装备图标
		slotImage.setImageResource(this.slotWorkingImageIds[this.currentIndex]);		
		//淡入淡出效果 
		blinkAnim = new AlphaAnimation(1.0f, 0.70f);
		// Fades between full and 70% opacity every 500 ms, reversing direction and repeating until
		// refreshView cancels it.
		blinkAnim.setDuration(500);
		blinkAnim.setRepeatCount(Animation.INFINITE);
		blinkAnim.setRepeatMode(Animation.REVERSE);
		slotImage.startAnimation(blinkAnim);
    }

	/**
	 * Forwards page selection to the activity; the other two callbacks are left empty.
	 */
	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		final ZhenfaActivity activity;

		public MyOnPageChangeListener(ZhenfaActivity zhenfaActivity) {
			this.activity = zhenfaActivity;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int status) {
		}

		@Override
		public void onPageSelected(int position) {
			// Clears every bonus option when the page changes, so a selection made on one tactic
			// is not sent for the next one.
			activity.currentIndex = position;
			activity.option5Radio.setChecked(false);
			activity.option10Radio.setChecked(false);
			activity.option20Radio.setChecked(false);
			activity.payFlag = 0;
			activity.refreshPage();// 自定义刷新界面的方法
		}
	}

	/**
	 * Serves the views built in advance instead of inflating a new one per position.
	 */
	public static class MyViewPagerAdapter
			extends PagerAdapter {
		private List<View> pageViews;
		final ZhenfaActivity activity;

		public MyViewPagerAdapter(ZhenfaActivity zhenfaActivity,
				List<View> pageViews) {
			this.activity = zhenfaActivity;
			this.pageViews = pageViews;
		}

		// 销毁arg1位置的界面
		@Override
		public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
			// Removes the view only; the list keeps it, so instantiateItem can add the same view
			// again.
			arg0.removeView(pageViews.get(arg1));

		}



		// 获得当前界面数
		@Override
		public int getCount() {
			return pageViews.size();
		}

		// 初始化arg1位置的界面
		@Override
		public Object instantiateItem(ViewGroup arg0, int arg1) {
			// The view itself is returned as the page key, which is why isViewFromObject compares
			// by identity.
			arg0.addView(pageViews.get(arg1), 0);
			return pageViews.get(arg1);
		}

		// 判断是否由对象生成界面
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return (arg0 == arg1);
		}


	}
}
