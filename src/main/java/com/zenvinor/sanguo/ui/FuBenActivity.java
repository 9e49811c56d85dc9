/*
 * Drives a multi-page battle screen that talks to one web service. Each request method stores a
 * requestType code, shows a loading dialog and sends named parameters, and handleDeviceObject
 * parses the reply text or XML by that code into page views, dialogs or the next request. The
 * first GetBeginInfo reply picks which layout becomes pager page 0, followed by two start-time
 * pages; later replies and onResume swap page 0 and rebuild the pager. pendingState gates fight
 * requests, returnFromFight hands the fight result to onResume, and two countdown tasks run until
 * they are replaced or the activity is destroyed.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.PKInfo;
import com.zenvinor.sanguo.model.GenData;
import com.zenvinor.sanguo.model.ItemBrief;
import com.zenvinor.sanguo.model.ShopInfo;
import com.zenvinor.sanguo.parser.BarrierGroupHandler;
import com.zenvinor.sanguo.parser.BattleRankHandler;
import com.zenvinor.sanguo.parser.PKInfoXmlHandler;
import com.zenvinor.sanguo.task.CountdownTask2;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.SoundManager;
import com.zenvinor.sanguo.widget.MyHorizontalScrollView;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class FuBenActivity extends BaseActivity
{
	/**
	 * The seven page views are inflated once in getDeviceId2; only some go into pageViews, and
	 * page 0 is swapped among pageStatus, pageLineup, pageStats and pageHero as replies arrive.
	 */
	private View pageStatus;
	View pageAttribute;
	private View pageHero;
	private View pageStats;
	private View pageLineup;
	private View pageAward;
	private View pageRanking;
	
	/**
	 * Selects how handleDeviceObject reads the next reply; every request method overwrites it just
	 * before sending, so a reply is always interpreted by the most recently started request.
	 */
	private int requestType = 0;
	/**
	 * Set from the second '|' section of a status reply and shown through the fuben_remain_count
	 * format in initAttributePage.
	 */
	private int remainCount;
	/**
	 * Tier derived from the user's level in onCreate and raised to at least 5; values 5 to 8 map
	 * to the four lineup radio buttons of the ranking dialog.
	 */
	private int trainingLevel;
	
	private TextView detailText;
	private TextView extraText;
	private TextView guardText;
	private TextView countText;
	
	private ImageButton infoButton;
	private Button fightButton;
	
	/**
	 * Pager pages in display order, filled once by the first GetBeginInfo reply as one chosen page
	 * followed by pageAward and pageRanking, so positions 1 and 2 always hold those two.
	 */
	List pageViews;
	
	/**
	 * Text from the status reply shown by initAttributePage; empty until a status reply is parsed.
	 */
	String remainChances = "";
	/**
	 * All semicolon entries of the hero section from the last AwardInfo reply, including any
	 * beyond the four shown; cleared when a GetAward reply succeeds.
	 */
	String[] fightOptions;
	PopupWindow errorPopup;
	ViewPager viewPager;
	
	/**
	 * Fight data from the last successful FightPK reply; onResume reads its getInfo and titleMsg
	 * after returning from the fight screen.
	 */
	private PKInfo pkInfo;
	FuBenActivity$MyViewPagerAdapter pagerAdapter;
	
	/**
	 * Set when the fight screen is started so the next onResume processes the fight result instead
	 * of refreshing a start-time page.
	 */
	private boolean returnFromFight = false;
	/**
	 * True until the first GetBeginInfo reply builds the pager; later GetBeginInfo replies only
	 * refresh the status page.
	 */
	private boolean firstLoad = true;
	/**
	 * When true, the next successful GetAttribute reply moves page 0 to the hero page and requests
	 * award info instead of fight info.
	 */
	private boolean needRefresh = false;
	
    /**
     * One shared click listener for every button and icon bound in this activity and its dialogs.
     */
    private View.OnClickListener clickListener = new FuBenClickListener(this);
	
	private TextView remainChances2;
	private TextView remainChancesDesc;
	private ImageView iconFirst;
	private ImageView iconSecond;
	private ImageView iconThird;
	private ImageView iconFourth;
	private TextView attrOne;
	private TextView attrTwo;
	private TextView attrThree;
	private TextView attrFour;
	private TextView firstHeroRank;
	private TextView secondHeroRank;
	private TextView thirdHeroRank;
	private TextView firstHeroStar;
	private TextView secondHeroStar;
	private TextView thirdHeroStar;
	private TextView attrPercentOne;
	private TextView attrPercentTwo;
	private TextView attrPercentThree;
	private TextView attrPercentFour;
	private TextView attrValueOne;
	private TextView attrValueTwo;
	private Button lineupButtonOne;
	private Button actionButtonTwo;
	private Button actionButtonThree;
	private Button actionButtonFour;
	private ImageView heroIconOne;
	private ImageView heroIconTwo;
	private ImageView heroIconThree;
	private TextView statOne;
	private TextView statTwo;
	private TextView statThree;
	private TextView statPercentOne;
	private TextView statPercentTwo;
	private TextView statPercentThree;
	private TextView statPercentFour;
	private ImageView stepIconOne;
	private ImageView stepIconTwo;
	private ImageView stepIconThree;
	private Button stepButtonOne;
	private Button stepButtonTwo;
	private Button stepButtonThree;
	private TextView roundText;
	private TextView roundDescText;
	private TextView heroNameOne;
	private TextView heroNameTwo;
	private TextView heroNameThree;
	private TextView heroNameFour;
	private TextView fightInfoLabel;
	private ImageView heroImageOne;
	private ImageView heroImageTwo;
	private ImageView heroImageThree;
	private ImageView heroImageFour;
	private LinearLayout heroLayoutOne;
	private LinearLayout heroLayoutTwo;
	private LinearLayout heroLayoutThree;
	private LinearLayout heroLayoutFour;
	private HorizontalScrollView heroScroll;
	private TextView emptyText;
	private Button lineupAction;
	private TextView nameText;
	private TextView countdownText;
	private TextView rankingTopText;
	private TextView killNoticeText;
	private TextView waitingText;
	private LinearLayout waitLayout;
	private LinearLayout startedLayout;
	private Button awardButtonOne;
	private Button awardButtonTwo;
	private TextView startInfoText;
	private TextView countdownView;
	private TextView rankTopText;
	private TextView rankPenaltyText;
	private TextView startedText;
	private LinearLayout rankWaitLayout;
	private LinearLayout rankStartedLayout;
	private Button rankButtonOne;
	private Button rankButtonTwo;
	private TextView myRankText;
	private TextView predictRankText;
	
	private TextView titleText4;
	
	private TextView infoText;
	private ImageButton closeButtonTwo;
	private ListView awardList;
	
	/**
	 * 获取领奖信息
	 */
	final void requestAward()
	{
		// Code 7: a reply of "1" closes the open dialog, clears fightOptions and reloads fight
		// info.
		requestType = 7;
	
		showLoadingDialog(getParent(), "");
	    // LinkedHashMap keeps the parameters in insertion order, GroupID before MAC.
	    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	    params.put("GroupID", getSuiApp().getUserInfo().groupId);
	    params.put("MAC", deviceId);
	    
	    sendRequest("http://training-server.example/Training/TrainingInfo.svc?wsdl", "GetAward", "http://tempuri.org/ITrainingInfo/GetAward", params, this);
	}
	
	/**
	 * 请求GetBronzeLevel数据
	 */
	final void requestBronzeLevel()
	{
		// Code 8 routes the reply to parseStartInfo, which fills the award page and restarts
		// countdownOne.
		requestType = 8;
	
		showLoadingDialog(getParent(), "");
	    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	    params.put("GroupID", getSuiApp().getUserInfo().groupId);
	    params.put("MAC", deviceId);
	    
	    sendRequest("http://training-server.example/Training/TrainingInfo.svc?wsdl", "GetBronzeLevel", "http://tempuri.org/ITrainingInfo/GetBronzeLevel", params, this);
	}
	
	/**
	 * 请求GetBronzeLevel_wdzn数据
	 */
	final void requestBronzeLevelWdzn()
	{
		// Code 11 routes the reply to parseSecondStartInfo, which fills the ranking page and
		// restarts countdownTwo.
		requestType = 11;
	
		showLoadingDialog(getParent(), "");
	    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	    params.put("GroupID", getSuiApp().getUserInfo().groupId);
	    params.put("MAC", deviceId);
	    
	    sendRequest("http://training-server.example/Training/TrainingInfo.svc?wsdl", "GetBronzeLevel_wdzn", "http://tempuri.org/ITrainingInfo/GetBronzeLevel_wdzn", params, this);
	}
	
	/**
	 * 请求伤害排行榜
	 */
	private void requestHarmHpRanking()
	{
		// Code 10 makes the reply use the first damage-ranking title resource; infoText and
		// awardList must already be bound by showHarmRankDialog.
		requestType = 10;
		
		showLoadingDialog(getParent(), "");
	    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	    params.put("GroupID", getSuiApp().getUserInfo().groupId);
	    params.put("MAC", deviceId);
	    
	    sendRequest("http://training-server.example/Training/TrainingInfo.svc?wsdl", "HarmHPRanking", "http://tempuri.org/ITrainingInfo/HarmHPRanking", params, this);
	}
	
	/**
	 * 请求伤害排行榜（wdzn）
	 */
	private void requestHarmHpRankingWdzn()
	{
		// Code 12 shares the reply branch with code 10 but picks the second title resource.
		requestType = 12;
		
		showLoadingDialog(getParent(), "");
	    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	    params.put("GroupID", getSuiApp().getUserInfo().groupId);
	    params.put("MAC", deviceId);
	    
	    sendRequest("http://training-server.example/Training/TrainingInfo.svc?wsdl", "HarmHPRanking_wdzn", "http://tempuri.org/ITrainingInfo/HarmHPRanking_wdzn", params, this);
	}
	
	/**
	 * Countdown tasks for the two start-time pages; each is stopped and cancelled before being
	 * replaced and again in onDestroy.
	 */
	private CountdownTask2 countdownOne;
	private CountdownTask2 countdownTwo;
	String startNoteOne;
	String startNoteTwo;
	/**
	 * Normalised start time of the first tier; null until GetBronzeLevel is parsed, which is what
	 * the page-change listener checks before fetching.
	 */
	String startTimeOne;
	String startTimeTwo;
	
	private ImageButton closeButton;
	private RadioGroup lineupRadioGroup;
	private RadioButton radioLineupOne;
	private RadioButton radioLineupTwo;
	private RadioButton radioLineupThree;
	private RadioButton radioLineupFour;
	
	ListView rankList;
	/**
	 * Per-tier adapters and cached ranking lists for the ranking dialog; the lists are reset each
	 * time the dialog opens.
	 */
	StageListAdapter adapterLevelFive;
	StageListAdapter adapterLevelSix;
	StageListAdapter adapterLevelSeven;
	StageListAdapter adapterLevelEight;
	List rankingsLevelFive;
	List rankingsLevelSix;
	List rankingsLevelSeven;
	List rankingsLevelEight;
	
	/**
	 * The single dialog reference; each show method dismisses the current one before creating a
	 * new one, so at most one stays open.
	 */
	CustomDialog dialog;
	/**
	 * Tier whose ranking the dialog shows; compared with trainingLevel to decide whether the
	 * user's own rank is computed and its labels shown.
	 */
	int lastLevel;
	
	/**
	 * Fight request gate: 13 lets requestFightLevel send, it becomes 15 while FightPK is pending
	 * and 14 after returning from a fight; a fight-info reply or a failed FightPK reply sets it
	 * back to 13.
	 */
	private int pendingState = 13;
	/**
	 * 1-based position of the user's group in the last ranking list, 0 when the group is absent.
	 */
	private int myRank;
	
	MyHorizontalScrollView tabScroll;
	private LinearLayout iconContainer;
	/**
	 * Width and height in pixels of each strip icon, also the scroll step per page used by the
	 * page-change listener.
	 */
	int iconSize;
	private LinearLayout.LayoutParams iconParams;
	/**
	 * Last parsed damage-ranking result; a non-empty list is shown through DamageListAdapter.
	 */
	GenData trainingInfo;
	
	/**
	 * 弹出列表对话框
	 */
	final void showLineupDialog() 
	{
		// Dismissed first because the field keeps only one dialog reference.
		if (dialog != null)
		{
			dialog.dismiss();
		}
		dialog = new CustomDialog(this, getParent(), R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(getParent());
		View awardView = inflater.inflate(R.layout.lineup_dialog, null);
		// 95% by 80% of the screen, truncated to int: a 480 by 800 screen gives 456 by 640 pixels.
		dialog.setContentView(awardView, new LinearLayout.LayoutParams((int)(0.95*screenWidth), (int)(0.8*screenHeight)));
		dialog.show();
		ListView menu = (ListView)awardView.findViewById(R.id.list_award);
		Button okButton = (Button)awardView.findViewById(R.id.button_ok);
		ImageButton cancel = (ImageButton)awardView.findViewById(R.id.image_cancel);
		okButton.setOnClickListener(clickListener);
		cancel.setOnClickListener(clickListener);
		FuBenItemAdapter adapter = new FuBenItemAdapter(this);
		menu.setAdapter(adapter);
	}
	
	final void showRankingDialog()
	{
		// Cached per-tier lists are cleared so each opening starts without rankings from an
		// earlier one.
		rankingsLevelFive = null;
		rankingsLevelSix = null;
		rankingsLevelSeven = null;
		rankingsLevelEight = null;
		
		if (dialog != null)
		{
			dialog.dismiss();
		}
		dialog = new CustomDialog(this, getParent(), R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(getParent());
		View infoView = inflater.inflate(R.layout.ranking_dialog, null);
		dialog.setContentView(infoView);
		Window dialogWindow = dialog.getWindow();
		//设置dialog的宽高  
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  
        // The cast truncates, so a 480-pixel-wide screen gives 470 (from 470.4).
        lp.width = (int)(0.98*screenWidth);  
        lp.height = (int)(0.8 * screenHeight);
        dialogWindow.setAttributes(lp);
		dialog.show();
		// Kept in fields because the GetFightRanking reply handler writes the rank texts and list
		// adapter into them, so the dialog must exist before that reply arrives.
		closeButton = (ImageButton)infoView.findViewById(R.id.image_close);
		lineupRadioGroup = (RadioGroup)infoView.findViewById(R.id.radiogroup_lineup);
		radioLineupOne = (RadioButton)infoView.findViewById(R.id.fuben_three_ran);
		radioLineupTwo = (RadioButton)infoView.findViewById(R.id.fuben_four_ran);
		radioLineupThree = (RadioButton)infoView.findViewById(R.id.fuben_five_ran);
		radioLineupFour = (RadioButton)infoView.findViewById(R.id.fuben_six_ran);
		myRankText = (TextView)infoView.findViewById(R.id.text_my_rank);
		predictRankText = (TextView)infoView.findViewById(R.id.text_predicted_rank);
		rankList = (ListView)infoView.findViewById(R.id.stage_list);
		
		// The dialog opens on the user's own tier, so updateRankLabels shows the rank labels.
		lastLevel = trainingLevel;
		
		updateRankLabels();
		
		// Tiers 5 to 8 check the matching radio; any other value leaves none checked.
		switch (lastLevel)
		{
			case 5:
				lineupRadioGroup.check(R.id.fuben_three_ran);
				break;
			case 6:
				lineupRadioGroup.check(R.id.fuben_four_ran);
				break;
			case 7:
				lineupRadioGroup.check(R.id.fuben_five_ran);
				break;
			case 8:
				lineupRadioGroup.check(R.id.fuben_six_ran);
				break;
		}
		
		closeButton.setOnClickListener(clickListener);
		radioLineupOne.setOnClickListener(clickListener);
		radioLineupTwo.setOnClickListener(clickListener);
		radioLineupThree.setOnClickListener(clickListener);
		radioLineupFour.setOnClickListener(clickListener);
		// The tier number is sent as text, for example "6".
		requestFightRanking(Integer.toString(lastLevel));
	}
	
	/**
	 * 更新排行榜标题
	 */
	final void updateRankLabels()
	{
		// INVISIBLE rather than GONE keeps the labels' layout space when another tier is selected.
		if (lastLevel == trainingLevel)
		{
			myRankText.setVisibility((View.VISIBLE));
			predictRankText.setVisibility(View.VISIBLE);
		}
		else
		{
			myRankText.setVisibility(View.INVISIBLE);
			predictRankText.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Moves a "yyyy-MM-dd HH:mm:ss" text forward by one calendar day and keeps the time of day;
	 * the lenient Calendar carries month and year ends over, so the last day of a month becomes
	 * the first of the next.
	 */
	public static String addOneDay(String varStartDate) 
	{
	    //拿到今天的日期
		Calendar calendar = Calendar.getInstance();  
		//定义日期类型
	    Date date = null;
	    try {
	        //获取开始日期
	        date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(varStartDate);
	    } catch (ParseException e) {
	        e.printStackTrace();
	    } 
	    //设置时间
	    calendar.setTime(date); 
	    //天数加一
	    calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)+1);
	    //拿到加了一天后的日期
	    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
	}
	
	/**
	 * 根据对战请求的状态给出提示
	 */
	private void handleResultCode(int code)
	{
		// Only 14 and 15 give feedback: 14 after a fight until fight info is reloaded, 15 while a
		// FightPK request is outstanding.
		switch (code)
		{
			case 14:
				// The popup is centred, with the icon strip as its anchor view.
				showErrorPopup(iconContainer);
				break;
			case 15:
				showToast(this, "主公，您即将进入战斗状态，请不要重复点击！");
				break;
		}
	}
	
	/**
	 * Appends one icon to the strip; page is handed to a PageSwitchListener and const_id is the
	 * drawable shown.
	 */
	private void addIconButton(int page, int const_id)
	{
		LinearLayout p = (LinearLayout)View.inflate(this, R.layout.function_item, null);
		ImageView iconView = (ImageView)p.findViewById(R.id.icon_function);
		// Each icon is an iconSize square with 5-pixel margins from iconParams.
		iconView.setLayoutParams(iconParams);
		iconView.setPadding(5, 0, 5, 0);
		iconView.setImageResource(const_id);
		iconView.setOnClickListener(new PageSwitchListener(this, page));
		iconContainer.addView(p);
	}
	
	/**
	 * 显示出错弹窗
	 */
	private void showErrorPopup(View view)
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		View popupView = inflater.inflate(R.layout.error_popup, null);
		// The last argument makes the popup focusable, so it receives input while shown.
		errorPopup = new PopupWindow(popupView, (int)(0.95*screenWidth), LinearLayout.LayoutParams.WRAP_CONTENT, true);
		errorPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
		Button refresh = (Button)popupView.findViewById(R.id.button_refresh);
		Button cancel = (Button)popupView.findViewById(R.id.button_cancel);
		TextView text = (TextView)popupView.findViewById(R.id.text1);
		TextView title = (TextView)popupView.findViewById(R.id.title_text);
		title.setText("对战信息有误");
		text.setText("主公，由于网络故障，获取对战信息有误，请您确保网络畅通后，点击 重新获取 按钮。");
		ImageButton closeButton = (ImageButton)popupView.findViewById(R.id.popup_close);
		// Close and cancel are hidden, leaving refresh as the popup's only visible button.
		setViewVisible(false, closeButton);
		setViewVisible(false, cancel);
		refresh.setBackgroundResource(R.drawable.repurchase_btn);
		refresh.setText("重新获取");
		refresh.setOnClickListener(new FuBenRefreshListener(this));
	}
	
	/**
	 * 显示伤害排行榜
	 */
	final void showHarmRankDialog()
	{
		if (dialog != null)
		{
			dialog.dismiss();
		}
		dialog = new CustomDialog(this, getParent(), R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(getParent());
		// Same layout as the wdzn variant; only the request code differs, and the reply branch
		// chooses the title text from it.
		View infoView = inflater.inflate(R.layout.harm_rank_dialog, null);
		dialog.setContentView(infoView);
		Window dialogWindow = dialog.getWindow();
		//设置dialog的宽高  
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  
        lp.width = (int)(0.98*screenWidth);
        lp.height = (int)(0.8 * screenHeight);
        dialogWindow.setAttributes(lp);
		dialog.show();
		// Bound before the request goes out because the damage-ranking reply fills infoText and
		// awardList.
		titleText4 = (TextView)infoView.findViewById(R.id.titleText);
		infoText = (TextView)infoView.findViewById(R.id.text_info);
		closeButtonTwo = (ImageButton)infoView.findViewById(R.id.button_close);
		awardList = (ListView)infoView.findViewById(R.id.award_list);
		
		titleText4.setText(getResources().getString(R.string.action8));
		
		requestHarmHpRanking();
		closeButtonTwo.setOnClickListener(clickListener);
	}
	
	/**
	 * 显示伤害排行榜（wdzn）
	 */
	final void showHarmRankDialogWdzn()
	{
		if (dialog != null)
		{
			dialog.dismiss();
		}
		dialog = new CustomDialog(this, getParent(), R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(getParent());
		View infoView = inflater.inflate(R.layout.harm_rank_dialog, null);
		dialog.setContentView(infoView);
		Window dialogWindow = dialog.getWindow();
		//设置dialog的宽高  
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();  
        lp.width = (int)(0.98*screenWidth);
        lp.height = (int)(0.8 * screenHeight);
        dialogWindow.setAttributes(lp);
		dialog.show();
		titleText4 = (TextView)infoView.findViewById(R.id.titleText);
		infoText = (TextView)infoView.findViewById(R.id.text_info);
		closeButtonTwo = (ImageButton)infoView.findViewById(R.id.button_close);
		awardList = (ListView)infoView.findViewById(R.id.award_list);
		
		titleText4.setText(getResources().getString(R.string.action8));
		
		// Code 12 makes the reply use the second title resource in place of the first.
		requestHarmHpRankingWdzn();
		closeButtonTwo.setOnClickListener(clickListener);
	}
	
	/**
	 * 初始化界面尺寸参数
	 */
	private void initScreenMetrics()
	{
		tabScroll = (MyHorizontalScrollView)findViewById(R.id.function_scroll);
		// Subtracts 90 pixels and splits the rest into four squares: a 480-pixel screen gives
		// (480-90)/4 = 97.
		iconSize = (screenWidth-40-30-20)/4;
		iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
		iconParams.setMargins(5, 5, 5, 5);
		iconContainer = (LinearLayout) findViewById(R.id.function_container);
		// Icons for pages 0, 1 and 2 match the three pager positions.
		addIconButton(0, R.drawable.status_icon_on);
		addIconButton(1, R.drawable.action_icon_one);
		addIconButton(2, R.drawable.action_icon_two);
	}
	
	/**
	 * 提交战斗记录
	 */
	void requestResetChancesDialog(String addType)
	{
		// Code 1: only a reply of exactly "1" triggers requestFightPkInfo; any other reply is
		// ignored.
		requestType = 1;
		
		showLoadingDialog(getParent(), "");
	    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	    params.put("GroupID", getSuiApp().getUserInfo().groupId);
	    params.put("AddType", addType);
	    params.put("MAC", deviceId);
	    
	    sendRequest("http://training-server.example/Training/TrainingInfo.svc?wsdl", "InsertFightRecord", "http://tempuri.org/ITrainingInfo/InsertFightRecord", params, this);
	}
	
	/**
	 * 初始化ViewPager
	 */
	private void getDeviceId2()
	{   
		viewPager = (ViewPager)findViewById(R.id.view_pager);
		// Keeps one page on each side of the current one attached.
		viewPager.setOffscreenPageLimit(1);
		pageViews = new ArrayList();
		
		LayoutInflater inflator = getLayoutInflater();
		// All seven pages are inflated up front; which one joins the pager first is decided later
		// by the first GetBeginInfo reply.
		pageStatus = inflator.inflate(R.layout.fuben_status, null);
		pageAttribute = inflator.inflate(R.layout.fuben_attribute, null);
		pageLineup = inflator.inflate(R.layout.fuben_lineup, null);
		pageStats = inflator.inflate(R.layout.fuben_stats, null);
		pageHero = inflator.inflate(R.layout.fuben_hero, null);
		pageAward = inflator.inflate(R.layout.fuben_award, null);
		pageRanking = inflator.inflate(R.layout.fuben_ranking, null);
		
		// Views are bound before requestBeginInfo because its reply handler writes into them.
		initStatusPage();
		initLineupPage();
		initStatsPage();
		initHeroPage();
		initAwardPage();
		initRankingPage();
		requestBeginInfo();
	}
	
	/**
	 * 发起对战，只有在没有进行中的对战请求时才发送
	 */
	void requestFightLevel(String pkDiff)
	{
		// Sending moves the gate to 15, so a second tap before the reply shows the repeat-click
		// toast instead of sending again.
		if (pendingState == 13)
		{
			pendingState = 15;
			requestType = 3;
			
			showLoadingDialog(getParent(), "");
		    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		    params.put("GroupID", getSuiApp().getUserInfo().groupId);
		    params.put("PkDiff", pkDiff);
		    params.put("MAC", deviceId);
		    
		    sendRequest("http://training-server.example/Training/TrainingInfo.svc?wsdl", "FightPK", "http://tempuri.org/ITrainingInfo/FightPK", params, this);
		}
		else
		{
			// pendingState is then 14 or 15, which handleResultCode turns into the error popup or
			// a toast.
			handleResultCode(pendingState);
		}
	}
	
	private void initStatusPage()
	{
		detailText = (TextView)pageStatus.findViewById(R.id.status_text);
		extraText = (TextView)pageStatus.findViewById(R.id.chance_text);
		countText = (TextView)pageStatus.findViewById(R.id.remain_text);
		guardText = (TextView)pageStatus.findViewById(R.id.guard_text);
		infoButton = (ImageButton)pageStatus.findViewById(R.id.info_btn);
		fightButton = (Button)pageStatus.findViewById(R.id.fuben_third);
		infoButton.setOnClickListener(clickListener);
		fightButton.setOnClickListener(clickListener);
	}
	
	/**
	 * 请求属性信息
	 */
	void startItemDialog(String addType)
	{
		// Code 5: on a "1" reply, needRefresh decides between moving to the hero page with
		// AwardInfo and reloading fight info.
		requestType = 5;
		
		showLoadingDialog(getParent(), "");
	    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	    params.put("GroupID", getSuiApp().getUserInfo().groupId);
	    params.put("AddType", addType);
	    params.put("MAC", deviceId);
	    
	    sendRequest("http://training-server.example/Training/TrainingInfo.svc?wsdl", "GetAttribute", "http://tempuri.org/ITrainingInfo/GetAttribute", params, this);
	}
	
	final void initAttributePage()
	{
		remainChances2 = (TextView)pageAttribute.findViewById(R.id.remain_count_text);
		remainChancesDesc = (TextView)pageAttribute.findViewById(R.id.remain_desc_text);
		iconFirst = (ImageView)pageAttribute.findViewById(R.id.attribute_icon1);
		iconSecond = (ImageView)pageAttribute.findViewById(R.id.attribute_icon2);
		iconThird = (ImageView)pageAttribute.findViewById(R.id.attribute_icon3);
		iconFourth = (ImageView)pageAttribute.findViewById(R.id.attribute_icon4);
		// Reflects the last parsed status reply; before one arrives this shows a count of 0 and
		// empty text.
		String countInfo = String.format(getResources().getString(R.string.fuben_remain_count), remainCount);
		remainChances2.setText(countInfo);
		remainChancesDesc.setText(remainChances);
		iconFirst.setOnClickListener(clickListener);
		iconSecond.setOnClickListener(clickListener);
		iconThird.setOnClickListener(clickListener);
		iconFourth.setOnClickListener(clickListener);
	}
	
	private void initLineupPage()
	{
		// Binds the lineup page that parseAttributeInfo fills: three hero icons with rank and star
		// texts, four attribute numbers, four percentages and two values.
		heroIconOne = (ImageView)pageLineup.findViewById(R.id.image_icon1);
		heroIconTwo = (ImageView)pageLineup.findViewById(R.id.image_icon2);
		heroIconThree = (ImageView)pageLineup.findViewById(R.id.image_icon3);
		attrOne = (TextView)pageLineup.findViewById(R.id.attr_num1);
		attrTwo = (TextView)pageLineup.findViewById(R.id.attr_num2);
		attrThree = (TextView)pageLineup.findViewById(R.id.attr_num3);
		attrFour = (TextView)pageLineup.findViewById(R.id.attr_num4);
		firstHeroRank = (TextView)pageLineup.findViewById(R.id.rank_text1);
		secondHeroRank = (TextView)pageLineup.findViewById(R.id.rank_text2);
		thirdHeroRank = (TextView)pageLineup.findViewById(R.id.rank_text3);
		firstHeroStar = (TextView)pageLineup.findViewById(R.id.star_text1);
		secondHeroStar = (TextView)pageLineup.findViewById(R.id.star_text2);
		thirdHeroStar = (TextView)pageLineup.findViewById(R.id.star_text3);
		attrPercentOne = (TextView)pageLineup.findViewById(R.id.attr_percent_num1);
		attrPercentTwo = (TextView)pageLineup.findViewById(R.id.attr_percent_num2);
		attrPercentThree = (TextView)pageLineup.findViewById(R.id.attr_percent_num3);
		attrPercentFour = (TextView)pageLineup.findViewById(R.id.attr_percent_num4);
		attrValueOne = (TextView)pageLineup.findViewById(R.id.attr_value_num1);
		attrValueTwo = (TextView)pageLineup.findViewById(R.id.attr_value_num2);
		lineupButtonOne = (Button)pageLineup.findViewById(R.id.button_action1);
		actionButtonTwo = (Button)pageLineup.findViewById(R.id.button_action2);
		actionButtonThree = (Button)pageLineup.findViewById(R.id.button_action3);
		actionButtonFour = (Button)pageLineup.findViewById(R.id.button_action4);
		actionButtonTwo.setOnClickListener(clickListener);
		actionButtonThree.setOnClickListener(clickListener);
		actionButtonFour.setOnClickListener(clickListener);
		lineupButtonOne.setOnClickListener(clickListener);
	}
	
	private void initStatsPage()
	{
		// Binds the views parseStatsInfo fills; the three step buttons get their enabled state and
		// a step-code tag there.
		statOne = (TextView)pageStats.findViewById(R.id.stat_text1);
		statTwo = (TextView)pageStats.findViewById(R.id.stat_text2);
		statThree = (TextView)pageStats.findViewById(R.id.stat_text3);
		statPercentOne = (TextView)pageStats.findViewById(R.id.stat_percent_num1);
		statPercentTwo = (TextView)pageStats.findViewById(R.id.stat_percent_num2);
		statPercentThree = (TextView)pageStats.findViewById(R.id.stat_percent_num3);
		statPercentFour = (TextView)pageStats.findViewById(R.id.stat_percent_num4);
		stepIconOne = (ImageView)pageStats.findViewById(R.id.step_icon1);
		stepIconTwo = (ImageView)pageStats.findViewById(R.id.step_icon2);
		stepIconThree = (ImageView)pageStats.findViewById(R.id.step_icon3);
		stepButtonOne = (Button)pageStats.findViewById(R.id.button_step1);
		stepButtonTwo = (Button)pageStats.findViewById(R.id.button_step2);
		stepButtonThree = (Button)pageStats.findViewById(R.id.button_step3);
		stepButtonOne.setOnClickListener(clickListener);
		stepButtonTwo.setOnClickListener(clickListener);
		stepButtonThree.setOnClickListener(clickListener);
	}
	
	private void initHeroPage()
	{
		// Binds the views parseHeroInfo fills: a round range, up to four hero slots and an
		// empty-state text.
		roundText = (TextView)pageHero.findViewById(R.id.round_text);
		roundDescText = (TextView)pageHero.findViewById(R.id.round_desc_text);
		heroNameOne = (TextView)pageHero.findViewById(R.id.hero_name_text1);
		heroNameTwo = (TextView)pageHero.findViewById(R.id.hero_name_text2);
		heroNameThree = (TextView)pageHero.findViewById(R.id.hero_name_text3);
		heroNameFour = (TextView)pageHero.findViewById(R.id.hero_name_text4);
		fightInfoLabel = (TextView)pageHero.findViewById(R.id.hero_fight_info_label);
		heroImageOne = (ImageView)pageHero.findViewById(R.id.hero_icon1);
		heroImageTwo = (ImageView)pageHero.findViewById(R.id.hero_icon2);
		heroImageThree = (ImageView)pageHero.findViewById(R.id.hero_icon3);
		heroImageFour = (ImageView)pageHero.findViewById(R.id.hero_icon4);
		lineupAction = (Button)pageHero.findViewById(R.id.fuben_first);
		heroLayoutOne = (LinearLayout)pageHero.findViewById(R.id.hero_one);
		heroLayoutTwo = (LinearLayout)pageHero.findViewById(R.id.hero_two);
		heroLayoutThree = (LinearLayout)pageHero.findViewById(R.id.hero_three);
		heroLayoutFour = (LinearLayout)pageHero.findViewById(R.id.hero_four);
		heroScroll = (HorizontalScrollView)pageHero.findViewById(R.id.hero_scrollview);
		emptyText = (TextView)pageHero.findViewById(R.id.hero_empty);
		lineupAction.setOnClickListener(clickListener);
	}
	
	/**
	 * 初始化第二页界面
	 */
	private void initAwardPage()
	{
		// Binds the first start-time page at pager position 1, filled by parseStartInfo and
		// switched to its started state by onTick.
		nameText = (TextView)pageAward.findViewById(R.id.my_rank_title);
		countdownText = (TextView)pageAward.findViewById(R.id.countdown_text);
		rankingTopText = (TextView)pageAward.findViewById(R.id.ranking_top_text);
		killNoticeText = (TextView)pageAward.findViewById(R.id.text_poison_desc);
		waitingText = (TextView)pageAward.findViewById(R.id.text_notice);
		waitLayout = (LinearLayout)pageAward.findViewById(R.id.layout_wait);
		startedLayout = (LinearLayout)pageAward.findViewById(R.id.layout_start);
		awardButtonOne = (Button)pageAward.findViewById(R.id.button_ranking_one);
		awardButtonTwo = (Button)pageAward.findViewById(R.id.test_bt);
		awardButtonOne.setOnClickListener(clickListener);
		awardButtonTwo.setOnClickListener(clickListener);
	}
	
	/**
	 * 初始化第三页界面
	 */
	private void initRankingPage()
	{
		// Binds the second start-time page at pager position 2, filled by parseSecondStartInfo.
		startInfoText = (TextView)pageRanking.findViewById(R.id.start_info_text);
		countdownView = (TextView)pageRanking.findViewById(R.id.countdown_view);
		rankTopText = (TextView)pageRanking.findViewById(R.id.rank_top_text);
		rankPenaltyText = (TextView)pageRanking.findViewById(R.id.rank_penalty_text);
		startedText = (TextView)pageRanking.findViewById(R.id.ranking_text_start);
		rankWaitLayout = (LinearLayout)pageRanking.findViewById(R.id.rank_layout_wait);
		rankStartedLayout = (LinearLayout)pageRanking.findViewById(R.id.layout_rank_start);
		rankButtonOne = (Button)pageRanking.findViewById(R.id.wendao_wendao_test_bt);
		rankButtonTwo = (Button)pageRanking.findViewById(R.id.wendao_wendao_bt);
		rankButtonOne.setOnClickListener(clickListener);
		rankButtonTwo.setOnClickListener(clickListener);
	}
	
	//获取开始信息
	private void requestBeginInfo()
	{
		// Code 0: the first reply builds the pager, later ones refresh the status page.
		requestType = 0;
	
		showLoadingDialog(getParent(), "");
	    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	    params.put("GroupID", getSuiApp().getUserInfo().groupId);
	    params.put("MAC", deviceId);
	    
	    sendRequest("http://training-server.example/Training/TrainingInfo.svc?wsdl", "GetBeginInfo", "http://tempuri.org/ITrainingInfo/GetBeginInfo", params, this);
	}
	
	/**
	 * 请求排行榜信息
	 */
	final void requestFightRanking(String lineupType)
	{
		// Code 9; unlike the other requests this sends only the tier, without GroupID or MAC.
		requestType = 9;
		
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("LineupType", lineupType);
		sendRequest("http://training-server.example/Training/TrainingInfo.svc?wsdl", "GetFightRanking", "http://tempuri.org/ITrainingInfo/GetFightRanking", params, this);
	}
	
	final void requestFightPkInfo()
	{
		// Code 2: the reply puts the lineup page at position 0, fills it and reopens fight
		// requests.
		requestType = 2;
		
		showLoadingDialog(getParent(), "");
	    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	    params.put("GroupID", getSuiApp().getUserInfo().groupId);
	    params.put("MAC", deviceId);
	    
	    sendRequest("http://training-server.example/Training/TrainingInfo.svc?wsdl", "GetFightPkInfo", "http://tempuri.org/ITrainingInfo/GetFightPkInfo", params, this);
	}
	
	/**
	 * Second field of the status level section, shown in detailText.
	 */
	String remainNote;
	
	private void parseStatusInfo(String str)
	{
		// Expects "level;remain;atk;record[;stage]|count;chances|...": for "3;2;a;b;0|5;c|..."
		// detailText shows 3 and 2, remainCount becomes 5 and, because the stage is "0", guardText
		// gets its fixed fallback text.
		String strLevelInfo = str.split("[|]")[0];
		String strRemainInfo = str.split("[|]")[1];
		String[] arrayLevelInfo = strLevelInfo.split("[;]");
		String[] arrayRemainInfo = strRemainInfo.split("[;]");
		String level = arrayLevelInfo[0];
		remainNote = arrayLevelInfo[1];
		String atkInfo = arrayLevelInfo[2];
		String recordInfo = arrayLevelInfo[3];
		// parseInt throws NumberFormatException if the count is not an integer.
		remainCount = Integer.parseInt(arrayRemainInfo[0]);
		remainChances = arrayRemainInfo[1];
		detailText.setText("已守卫"+level+"场，剩"+remainNote+"场机会");
		extraText.setText(atkInfo);
		countText.setText(recordInfo);
		// The stage field is optional; with only four fields guardText keeps its previous text.
		if (arrayLevelInfo.length == 5)
		{
			String stage = arrayLevelInfo[4];
			if (stage.equals("0")) guardText.setText("20开外");
			else guardText.setText(stage);
		}
	}
	
	private void requestAddAttributeInfo()
	{
		// Code 4 routes the reply to parseStatsInfo, not parseAttributeInfo.
		requestType = 4;
		
		showLoadingDialog(getParent(), "");
	    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	    params.put("GroupID", getSuiApp().getUserInfo().groupId);
	    params.put("MAC", deviceId);
	    
	    sendRequest("http://training-server.example/Training/TrainingInfo.svc?wsdl", "AddAttributeInfo", "http://tempuri.org/ITrainingInfo/AddAttributeInfo", params, this);
	}
	
	private void parseAttributeInfo(String str)
	{
		// The first section holds three "rank?star,code" hero entries and the second at least ten
		// attribute fields; hero entry "5-3,x" shows rank 5, star 3 and the icon
		// getImageResByCode("x", 7) returns.
		String strOne = str.split("[|]")[0];
		String strTwo = str.split("[|]")[1];
		String[] arrayOne = strOne.split("[;]");
		String[] arrayTwo = strTwo.split("[;]");
		String[] setOne = arrayOne[0].split("[,]");
		String[] setTwo = arrayOne[1].split("[,]");
		String[] setThree = arrayOne[2].split("[,]");
		heroIconOne.setImageResource(getImageResByCode(setOne[1], 7));
		heroIconTwo.setImageResource(getImageResByCode(setTwo[1], 7));
		heroIconThree.setImageResource(getImageResByCode(setThree[1], 7));
		firstHeroRank.setText(setOne[0].subSequence(0, 1));
		firstHeroStar.setText(setOne[0].subSequence(2, 3));
		secondHeroRank.setText(setTwo[0].subSequence(0, 1));
		secondHeroStar.setText(setTwo[0].subSequence(2, 3));
		thirdHeroRank.setText(setThree[0].subSequence(0, 1));
		thirdHeroStar.setText(setThree[0].subSequence(2, 3));
		attrOne.setText(arrayTwo[0]);
		attrTwo.setText(arrayTwo[1]);
		attrThree.setText(arrayTwo[2]);
		attrFour.setText(arrayTwo[3]);
		// Fields 4 to 7 are percentages and get a "%" suffix; fields 8 and 9 are shown as sent.
		attrPercentOne.setText(arrayTwo[4]+"%");
		attrPercentTwo.setText(arrayTwo[5]+"%");
		attrPercentThree.setText(arrayTwo[6]+"%");
		attrPercentFour.setText(arrayTwo[7]+"%");
		attrValueOne.setText(arrayTwo[8]);
		attrValueTwo.setText(arrayTwo[9]);
	}
	
	/**
	 * 请求奖励信息
	 */
	private void requestAwardInfo()
	{
		// Code 6 routes the reply to parseHeroInfo.
		requestType = 6;
		
		showLoadingDialog(getParent(), "");
	    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	    params.put("GroupID", getSuiApp().getUserInfo().groupId);
	    params.put("MAC", deviceId);
	    
	    sendRequest("http://training-server.example/Training/TrainingInfo.svc?wsdl", "AwardInfo", "http://tempuri.org/ITrainingInfo/AwardInfo", params, this);
	}
	
	private void parseStatsInfo(String str)
	{
		// The first section holds seven stats, the last four shown as percentages; the second
		// holds three step entries of the form "flag,code".
		String strStats = str.split("[|]")[0];
		String strSteps = str.split("[|]")[1];
		String[] statsArray = strStats.split("[;]");
		String[] stepsArray = strSteps.split("[;]");
		statOne.setText(statsArray[0]);
		statTwo.setText(statsArray[1]);
		statThree.setText(statsArray[2]);
		statPercentOne.setText(statsArray[3]+"%");
		statPercentTwo.setText(statsArray[4]+"%");
		statPercentThree.setText(statsArray[5]+"%");
		statPercentFour.setText(statsArray[6]+"%");

		// A first character of "0" disables the step button and shows its disabled drawable,
		// anything else enables it: "0,2" disables, "1,2" enables.
		if(stepsArray[0].substring(0, 1).equals("0"))
		{
			stepButtonOne.setBackgroundResource(R.drawable.add_btn_dis);
			stepButtonOne.setClickable(false);
		}
		else
		{
			stepButtonOne.setBackgroundResource(R.drawable.add_btn);
			stepButtonOne.setClickable(true);
		}
		if(stepsArray[1].substring(0, 1).equals("0"))
		{
			stepButtonTwo.setBackgroundResource(R.drawable.add_btn_dis);
			stepButtonTwo.setClickable(false);
		}
		else
		{
			stepButtonTwo.setBackgroundResource(R.drawable.add_btn);
			stepButtonTwo.setClickable(true);
		}
		
		if(stepsArray[2].substring(0, 1).equals("0"))
		{
			stepButtonThree.setBackgroundResource(R.drawable.add_btn_dis);
			stepButtonThree.setClickable(false);
		}
		else
		{
			stepButtonThree.setBackgroundResource(R.drawable.add_btn);
			stepButtonThree.setClickable(true);
		}
		
		// The third character is the step code: "1,3" gives code "3", the step_icon_three drawable
		// and a button tag of "3".
		String strOne = stepsArray[0].substring(2, 3).toString();
		String strTwo = stepsArray[1].substring(2, 3).toString();
		String strThree = stepsArray[2].substring(2, 3).toString();
		stepIconOne.setImageResource(getStepIconRes(strOne));
		stepIconTwo.setImageResource(getStepIconRes(strTwo));
		stepIconThree.setImageResource(getStepIconRes(strThree));
		stepButtonOne.setTag(strOne);
		stepButtonTwo.setTag(strTwo);
		stepButtonThree.setTag(strThree);
	}

	/**
	 * 根据步数图标标识选取对应图标的资源ID
	 */
	private int getStepIconRes(String stepStr)
	{
		// Codes 1 to 4 map to drawables; any other number leaves 0, and non-numeric text makes
		// parseInt throw.
		int stepIconRes = 0;
		switch (Integer.parseInt(stepStr))
		{
			case 1:
			{
				stepIconRes = R.drawable.food_icon;
				break;
			}
			case 2:
			{
				stepIconRes = R.drawable.step_icon_two;
				break;
			}
			case 3:
			{
				stepIconRes = R.drawable.step_icon_three;
				break;
			}
			case 4:
			{
				stepIconRes = R.drawable.pidan_icon;
				break;
			}
		}
		return stepIconRes;
	}
	
	private void parseHeroInfo(String str)
	{
		String[] strArray = str.split("[|]");
		String strOne = strArray[0];
		String[] arrayOne = strOne.split("[;]");
		// The first field is the last round of a five-round range: 10 shows "6-10".
		int round = Integer.parseInt(arrayOne[0]);
		roundText.setText(Integer.toString(round-4)+"-"+Integer.toString(round));
		roundDescText.setText(arrayOne[1]);
		// Every hero slot is hidden first so slots from an earlier reply do not stay visible when
		// fewer heroes arrive.
		heroScroll.setVisibility(View.INVISIBLE);
		fightInfoLabel.setVisibility(View.INVISIBLE);
		emptyText.setVisibility(View.GONE);
		heroLayoutFour.setVisibility(View.INVISIBLE);
		heroLayoutThree.setVisibility(View.INVISIBLE);
		heroLayoutTwo.setVisibility(View.INVISIBLE);
		heroLayoutOne.setVisibility(View.INVISIBLE);
		// A reply ending right at its first '|' has no hero section; String.split drops that
		// trailing empty part, so strArray[1] is not read in this case.
		if(str.trim().indexOf("|") == str.trim().length() - 1)
		{
			heroScroll.setVisibility(View.GONE);
			fightInfoLabel.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			lineupAction.setText(getResources().getString(R.string.lineup));
		}
		else
		{
			String strTwo = strArray[1];
			if(strTwo!=null && strTwo.length()>0)
			{
				heroScroll.setVisibility(View.VISIBLE);
				fightInfoLabel.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
				String[] arrayTwo = strTwo.split("[;]");
				fightOptions = arrayTwo;
				// Only four slots exist, so longer lists are capped at 4; the cases fall through,
				// so three "code,name" entries fill slots three, two and one.
				switch ( arrayTwo.length > 4 ? 4 : arrayTwo.length )
				{
					case 4:
						heroLayoutFour.setVisibility(View.VISIBLE);
						String[] setFour = arrayTwo[3].split("[,]");
						heroImageFour.setImageResource(getImageResByCode(setFour[0], 0));
						heroNameFour.setText(setFour[1]);
					case 3:
						heroLayoutThree.setVisibility(View.VISIBLE);
						String[] setThree = arrayTwo[2].split("[,]");
						heroImageThree.setImageResource(getImageResByCode(setThree[0], 0));
						heroNameThree.setText(setThree[1]);
					case 2:
						heroLayoutTwo.setVisibility(View.VISIBLE);
						String[] setTwo = arrayTwo[1].split("[,]");
						heroImageTwo.setImageResource(getImageResByCode(setTwo[0], 0));
						heroNameTwo.setText(setTwo[1]);
					case 1:
						heroLayoutOne.setVisibility(View.VISIBLE);
						String[] setOne = arrayTwo[0].split("[,]");
						heroImageOne.setImageResource(getImageResByCode(setOne[0], 0));
						heroNameOne.setText(setOne[1]);
						break;
				}
			}
		}
	}
	
	/**
	 * 解析GetBronzeLevel返回的开战时间信息
	 */
	private void parseStartInfo(String str)
	{
		// Reply fields are a start time, a title text, a note, a comma list and a started flag;
		// "/" becomes "-" so the time matches the pattern addOneDay parses.
		String[] tierArray = str.split("[|]");
		startTimeOne = tierArray[0].replaceAll("/", "-");
    	startNoteOne = tierArray[2];
    	// Today's 20:30:00 is built from the date part of the start time.
    	String 今日20时30分 = startTimeOne.split("[ ]")[0] + " 20:30:00";
		int time = GameUtils.getSecondsBetween(今日20时30分, startTimeOne);
		// Integer division: 450 seconds gives 7 minutes.
		int minutes = time / 60;
    	nameText.setText(tierArray[1]);
    	// Flag "1" shows the started layout with the elapsed minutes; any other value shows the
    	// wait layout and a countdown.
    	if (tierArray[4].equals("1"))
		{
			startedLayout.setVisibility(View.VISIBLE);
			waitLayout.setVisibility(View.GONE);
			waitingText.setText("战斗已经开始"+minutes+"分钟了，赶快加入吧。");
		}
    	else
    	{
    		startedLayout.setVisibility(View.GONE);
    		waitLayout.setVisibility(View.VISIBLE);
    		String[] nameArray = tierArray[3].split("[,]");
    		// With exactly five entries, three names fill the top-three text and a minute count
    		// and a name fill the second text; any other count leaves both texts unchanged.
    		if (nameArray.length == 5)
    		{
    			rankingTopText.setText("前三名是:"+nameArray[0]+","+nameArray[1]+","+nameArray[2]);
    			killNoticeText.setText("开战"+nameArray[3]+"分钟后被"+nameArray[4]+"击杀");
    		}
    		
    		// A negative time counts down to today's 20:30; otherwise addOneDay moves the target
    		// to 20:30 the next day.
    		int seconds;
    		//倒计时传值
    		if (time < 0)
    		{
    			seconds = GameUtils.getSecondsBetween(startTimeOne, 今日20时30分);
    		}
    		else
    		{
    			//今日开战时间已过，倒计时到明日
    			String 明日20时30 = addOneDay(今日20时30分);
    			seconds = GameUtils.getSecondsBetween(startTimeOne, 明日20时30);
    		}
    		// The running task is stopped and cancelled first so only one countdown writes to
    		// countdownText.
    		if( countdownOne != null )
    		{
    			countdownOne.setRunning(false);
    			countdownOne.cancel(true);
    			countdownOne = null;
    		}
    		countdownOne = new CountdownTask2(FuBenActivity.this, countdownText, seconds);
    		executeTask(countdownOne);
    	}
	}
	
	/**
	 * 解析GetBronzeLevel_wdzn返回的开战时间信息
	 */
	private void parseSecondStartInfo(String str)
	{
		// Same field layout as parseStartInfo, applied to the ranking page with 13:00:00 as the
		// daily start time and countdownTwo as the timer.
		String[] tierArray = str.split("[|]");
		startTimeTwo = tierArray[0].replaceAll("/", "-");
    	startNoteTwo = tierArray[2];
    	String 今日01时 = startTimeTwo.split("[ ]")[0] + " 13:00:00";
		int time = GameUtils.getSecondsBetween(今日01时, startTimeTwo);
		int minutes = time / 60;
    	startInfoText.setText(tierArray[1]);
    	if (tierArray[4].equals("1"))
		{
			rankStartedLayout.setVisibility(View.VISIBLE);
			rankWaitLayout.setVisibility(View.GONE);
			startedText.setText("战斗已经开始"+minutes+"分钟了，赶快加入吧。");
		}
    	else
    	{
    		rankStartedLayout.setVisibility(View.GONE);
    		rankWaitLayout.setVisibility(View.VISIBLE);
    		String[] nameArray = tierArray[3].split("[,]");
    		if (nameArray.length == 5)
    		{
    			rankTopText.setText("前三名是:"+nameArray[0]+","+nameArray[1]+","+nameArray[2]);
    			rankPenaltyText.setText("开战"+nameArray[3]+"分钟后被"+nameArray[4]+"击杀");
    		}
    		
    		int seconds;
    		//倒计时传值
    		if (time < 0)
    		{
    			seconds = GameUtils.getSecondsBetween(startTimeTwo, 今日01时);
    		}
    		else
    		{
    			//今日开战时间已过，倒计时到明日
    			String 明日01时 = addOneDay(今日01时);
    			seconds = GameUtils.getSecondsBetween(startTimeTwo, 明日01时);
    		}
    		// Replaced the same way as countdownOne so a single task writes to countdownView.
    		if( countdownTwo != null )
    		{
    			countdownTwo.setRunning(false);
    			countdownTwo.cancel(true);
    			countdownTwo = null;
    		}
    		countdownTwo = new CountdownTask2(FuBenActivity.this, countdownView, seconds);
    		executeTask(countdownTwo);
    	}
	}
	
	
	
	@Override
	public void handleDeviceObject(Object object)
	{
		// The base handler runs first; a "device" reply then stops here.
		super.handleDeviceObject(object);
		String str = object.toString();
        if( str == null || str.equals("device") )
		{
			return;
		}
        
        switch ( requestType )
        {
	        case 0:
	        {
	        	// The third '|' section holds three flags; the first "1" among them picks which
	        	// page opens the pager and which data is requested next, with the status page when
	        	// none is "1".
	        	String str1 = str.split("[|]")[2];
				String[] buttonArray = str1.split("[;]");
				
				// Only the first reply builds the pager; later ones just refresh the status page.
				if (!firstLoad)
				{
					parseStatusInfo(str);
				}
				else if(firstLoad)
				{
					firstLoad = false;
					if (buttonArray[0].equals("1"))
					{
						pageViews.add(pageLineup);
						requestFightPkInfo();
					}
					else if (buttonArray[1].equals("1"))
					{
						pageViews.add(pageHero);
						requestAwardInfo();
					}
					else if (buttonArray[2].equals("1"))
					{
						pageViews.add(pageStats);
						requestAddAttributeInfo();
					}
					else
					{
						pageViews.add(pageStatus);
						parseStatusInfo(str);
					}
					// The two start-time pages always follow page 0, which onPageSelected's cases
					// 1 and 2 and onResume rely on.
					pageViews.add(pageAward);
					pageViews.add(pageRanking);
					// The adapter and listener are created only here, so pagerAdapter is null
					// before this first reply, and every later swap of page 0 uses it.
					pagerAdapter = new FuBenActivity$MyViewPagerAdapter(this, pageViews);
					viewPager.setAdapter(pagerAdapter);
					viewPager.setCurrentItem(0);
					viewPager.setOnPageChangeListener(new FuBenActivity$MyOnPageChangeListener(this));
				}
	        	
	        	break;
	        }
	        case 1:
	        {
	        	// Only an exact "1" counts as success.
	        	if(str.equals("1"))
				{
					requestFightPkInfo();
				}
	        	break;
	        }
	        case 2:
	        {
	        	// Replacing page 0 needs notifyDataSetChanged, whose POSITION_NONE answer rebuilds
	        	// pages; removeAllViews plus re-setting the adapter clears views still attached.
	        	pageViews.set(0, pageLineup);
	        	pagerAdapter.notifyDataSetChanged();
	    		viewPager.removeAllViews();
	    		viewPager.setAdapter(pagerAdapter);
	    		viewPager.setCurrentItem(0);
	    		parseAttributeInfo(str);
	    		// Fight info is loaded, so fight requests are allowed again.
	    		pendingState = 13;
	        	break;
	        }
	        case 4:
	        {
	        	parseStatsInfo(str);
	        	break;
	        }
	        case 3:
			{
				// The FightPK reply is XML parsed by PKInfoXmlHandler; a non-null PKInfo opens the
				// fight screen.
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp;
				try
				{
					sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					PKInfoXmlHandler pkInfoHandler = new PKInfoXmlHandler();
					xr.setContentHandler(pkInfoHandler);
					sp.parse(new InputSource(new StringReader(str.toString())), pkInfoHandler);
					pkInfo = pkInfoHandler.getPKInfo();
					if( pkInfo != null )
					{
						Intent intent = new Intent(FuBenActivity.this, FightingActivity1.class);
						intent.putExtra("pkInfo", pkInfo);
						intent.putExtra("isXZ", true);
						startActivity(intent);
						// pendingState stays at 15 so taps while the fight screen starts only show
						// the toast; onResume takes over through returnFromFight.
						returnFromFight = true;
					}
					else
					{
						pendingState = 13;
						showToast(this, getResources().getString(R.string.getfightinfo_err));
					}
					// This break skips the shared failure handling below, which runs after any of
					// the three parser exceptions.
					break;
				}
				catch (ParserConfigurationException e)
				{
					e.printStackTrace();
				}
				catch (SAXException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				pendingState = 13;
				showToast(this, getResources().getString(R.string.getfightinfo_err));
				break;
			}
	        case 5:
	        {
	        	if(str.equals("1"))
				{
					// needRefresh comes from onResume: when set, the hero page replaces page 0 and
					// award info is loaded; otherwise fight info is reloaded.
					if (needRefresh)
					{
						pageViews.set(0, pageHero);
						pagerAdapter.notifyDataSetChanged();
						viewPager.removeAllViews();
						viewPager.setAdapter(pagerAdapter);
						viewPager.setCurrentItem(0);
						requestAwardInfo();
						needRefresh = false;
					}
					else requestFightPkInfo();
				}
	        	break;
	        }
	        case 6:
	        {
	        	parseHeroInfo(str);
	        	break;
	        }
	        case 7:
	        {
	        	if(str.equals("1"))
				{
					// On "1" the open dialog is closed and the previous hero options are dropped
					// before fight info is reloaded.
					dialog.dismiss();
					fightOptions = null;
					requestFightPkInfo();
				}
	        	break;
	        }
	        case 8:
        	{
        		parseStartInfo(str);
        		break;
        	}
	        case 11:
	        {
	        	parseSecondStartInfo(str);
	        	break;
	        }
	        case 9:
			{
				// The ranking XML becomes a list of ShopInfo entries whose id is compared with the
				// user's group id.
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp;
				try
				{
					sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					BarrierGroupHandler barrierGroupHandler = new BarrierGroupHandler();
					xr.setContentHandler(barrierGroupHandler);
					sp.parse(new InputSource(new StringReader(str.toString())), barrierGroupHandler);
					List stages = barrierGroupHandler.getGroups();
					if( stages != null )
					{
						//找我的排名
						if (stages.size() > 0 && lastLevel == trainingLevel)
						{
							// The rank is computed only for the user's own tier, where the rank
							// labels are visible.
							myRank = 0;
							// The loop does not stop at a match, so the last matching entry wins;
							// a match at index 2 gives rank 3.
							for (int i=0; i<stages.size(); i++)
							{
								ShopInfo stage = (ShopInfo)stages.get(i);
								if (getSuiApp().getUserInfo().groupId.equals(stage.id))
								{
									myRank = i+1;
								}
							}
							if (myRank > 0)
							{
								SpannableString msp = new SpannableString("您的排名："+myRank);
								// Colouring starts at index 5, right after the five-character
								// prefix, so only the number is highlighted.
								msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cash_color)), 5, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								myRankText.setText(msp);
								predictRankText.setText("预测今日排名："+myRank);
							}
							else
							{
								myRankText.setText("您的排名：未进榜");
								// Without a match both labels get fixed texts instead of a number.
								predictRankText.setText("预测今日排名:20开外");
							}
						}
						// The list is cached per tier and shown through a new adapter; tiers
						// outside 5 to 8 are parsed but not displayed.
						switch (lastLevel)
						{
							case 5:
								rankingsLevelFive = stages;
								adapterLevelFive = new StageListAdapter(this, rankingsLevelFive);
								rankList.setAdapter(adapterLevelFive);
								break;
							case 6:
								rankingsLevelSix = stages;
								adapterLevelSix = new StageListAdapter(this, rankingsLevelSix);
								rankList.setAdapter(adapterLevelSix);
								break;
							case 7:
								rankingsLevelSeven = stages;
								adapterLevelSeven = new StageListAdapter(this, rankingsLevelSeven);
								rankList.setAdapter(adapterLevelSeven);
								break;
							case 8:
								rankingsLevelEight = stages;
								adapterLevelEight = new StageListAdapter(this, rankingsLevelEight);
								rankList.setAdapter(adapterLevelEight);
								break;
						}
					}
					else
					{
						showToastRes(this, R.string.shops_none);
					}
				}
				catch (ParserConfigurationException e)
				{
					e.printStackTrace();
				}
				catch (SAXException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				break;
			}
	        case 10:
	        case 12:
	        {
	        	int titleRes;
	        	// Both damage-ranking codes share this branch; only the title resource differs.
	        	if (requestType == 10)
	        	{
	        		titleRes = R.string.award_conditions_fuben_hp1;
	        	}
	        	else
	        	{
	        		titleRes = R.string.award_conditions_fuben_hp2;
	        	}
	        	SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp;
				try
				{
					sp = spf.newSAXParser();
					XMLReader xr = sp.getXMLReader();
					BattleRankHandler handler = new BattleRankHandler();
					xr.setContentHandler(handler);
					sp.parse(new InputSource(new StringReader(str.toString())), handler);
					trainingInfo = handler.getResult();
					// The role's title, imagePath and summary fill the three format slots; with no
					// list, blanks fill them so the format still completes.
					if( trainingInfo != null && trainingInfo.list != null && trainingInfo.list.size() > 0 )
					{
						ItemBrief role = trainingInfo.role;
						String info = String.format(getResources().getString(titleRes), role.title, role.imagePath, role.summary);
						infoText.setText(info);
						DamageListAdapter adapter = new DamageListAdapter(this);
						awardList.setAdapter(adapter);
						// This break leaves the switch before the blank-text branch could apply.
						break;
					}
					else
					{
						String info = String.format(getResources().getString(titleRes), " ", " ", " ");
						infoText.setText(info);
					}
				}
				catch (ParserConfigurationException e)
				{
					e.printStackTrace();
				}
				catch (SAXException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
	        }
        }
	}
	
	@Override
	public void onTick()
	{
		super.onTick();
		
		// Switches only the award page to its started state; the ranking page's layouts are left
		// as they were.
		waitLayout.setVisibility(View.GONE);
		startedLayout.setVisibility(View.VISIBLE);
		waitingText.setText("战斗已经开始了，赶快加入吧。");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fuben);
		trainingLevel = GameUtils.getTierIndex(getSuiApp().getUserInfo().level);
		// Clamped so the ranking dialog always opens on a tier of at least 5.
		if (trainingLevel < 5) trainingLevel = 5;
		initScreenMetrics();
		// getDeviceId2 binds the page views and sends the first request, so it runs after
		// setContentView and the icon setup.
		getDeviceId2();
	}
	
	@Override
    protected void onDestroy()
	{
        super.onDestroy();
        // Both tasks are flagged stopped and cancelled, as the parse methods do before replacing
        // them.
        if( countdownOne != null )
		{
        	countdownOne.setRunning(false);
        	countdownOne.cancel(true);
        	countdownOne = null;
		}
        if( countdownTwo != null )
		{
        	countdownTwo.setRunning(false);
        	countdownTwo.cancel(true);
        	countdownTwo = null;
		}
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back still reaches the base handler after the popup is shown.
			showLoadingPopupSafe(this);
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		if(returnFromFight)
		{
			// 14 makes fight taps show the error popup until a fight-info reply resets the gate to
			// 13.
			pendingState = 14;
			SoundManager.switchToFirstTrack();
			// getInfo is split on '#'; a first part of "0" returns to the status page, otherwise
			// fields 3 and 4 of that part choose the next page.
			String strAll = pkInfo.getInfo;
			String[] array = strAll.split("[#]");
			String strInfo = array[0];
			if(strInfo.equals("0"))
			{
				pageViews.set(0, pageStatus);
				pagerAdapter.notifyDataSetChanged();
				viewPager.removeAllViews();
				viewPager.setAdapter(pagerAdapter);
				viewPager.setCurrentItem(0);
				requestBeginInfo();
			}
			else
			{
				String[] array2 = strInfo.split("[;]");
				// Both "0": stats page and needRefresh, so the next successful GetAttribute moves
				// on to the hero page. Only field 3 "0": stats page without that step. Only field
				// 4 "0": hero page with AwardInfo. Neither "0": fight info is reloaded, which puts
				// the lineup page first.
				if(array2[3].equals("0") && array2[4].equals("0"))
				{
					pageViews.set(0, pageStats);
					pagerAdapter.notifyDataSetChanged();
					viewPager.removeAllViews();
					viewPager.setAdapter(pagerAdapter);
					viewPager.setCurrentItem(0);
					requestAddAttributeInfo();
					needRefresh = true;
				}
				else if(array2[3].equals("0") && !array2[4].equals("0"))
				{
					pageViews.set(0, pageStats);
					pagerAdapter.notifyDataSetChanged();
					viewPager.removeAllViews();
					viewPager.setAdapter(pagerAdapter);
					viewPager.setCurrentItem(0);
					requestAddAttributeInfo();
					needRefresh = false;
				}
				else if(!array2[3].equals("0") && array2[4].equals("0"))
				{
					pageViews.set(0, pageHero);
					pagerAdapter.notifyDataSetChanged();
					viewPager.removeAllViews();
					viewPager.setAdapter(pagerAdapter);
					viewPager.setCurrentItem(0);
					requestAwardInfo();
					needRefresh = false;
				}
				else
				{
					requestFightPkInfo();
					needRefresh = false;
				}
			}
			// A non-empty titleMsg is shown in its own dialog after the page switch.
			if( pkInfo.titleMsg != null && pkInfo.titleMsg.length() > 0 )
			{
				showChenghaoDialog(getParent(), pkInfo.titleMsg);
			}
			// Cleared so later resumes refresh the current start-time page instead.
			returnFromFight = false;
		}
		else if( viewPager.getCurrentItem() == 1 ) requestBronzeLevel();
		else if( viewPager.getCurrentItem() == 2 ) requestBronzeLevelWdzn();
	}
}
