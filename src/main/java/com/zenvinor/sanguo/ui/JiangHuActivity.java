/*
 * Drives the campaign screen: a strip of big-stage tabs above an expandable list of small stages,
 * plus battle, sweep, stamina, attempt-reset and cooldown purchases, each sent as a web-service
 * request. Every request method first stores a request kind in requestType, and handleDeviceObject
 * later dispatches the reply on that kind, so a new request overwrites the kind of one still
 * pending. Loading chains big stages into small stages, then buildVisibleBarriers and
 * refreshBarrierList. A battle reply starts a fight screen whose result onResume applies once,
 * then refreshes group info, which may in turn check the stage-clear stamina bonus.
 * remainingSeconds is the shared cooldown: it is set from server data or a sweep and counted down
 * one second per onNotifyObject call.
 */
package com.zenvinor.sanguo.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.model.BarrierInfo;
import com.zenvinor.sanguo.model.BigBarrier;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.GroupInfo;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.model.PKInfo;
import com.zenvinor.sanguo.parser.BigBarrierHandler;
import com.zenvinor.sanguo.parser.ItemStringParser;
import com.zenvinor.sanguo.parser.PKInfoXmlHandler;
import com.zenvinor.sanguo.parser.PKInfoListXmlHandler;
import com.zenvinor.sanguo.parser.SmallBarrierHandler;
import com.zenvinor.sanguo.util.DiziStatCalculator;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;
import com.zenvinor.sanguo.util.SoundManager;
import com.zenvinor.sanguo.widget.MyHorizontalScrollView;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Campaign activity built on ChongzhiActivity, whose request, progress, guide, dialog and title
 * helpers it calls throughout.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class JiangHuActivity extends ChongzhiActivity {

	// 背景动画
	AnimationDrawable animation;
	// 各项对话框
	BackKeyDialog tipDialog;
	// Holds the sweep-result list and is replaced each time showCleanResults runs.
	BackKeyDialog listDialog;
	// Shown when no attempts remain; the attempt-reset success branch dismisses it, so that reply
	// expects this dialog to have been shown.
	BackKeyDialog purchaseDialog;
	// Cooldown purchase confirmation; onNotifyObject closes it when the countdown reaches zero.
	BackKeyDialog cleanConfirmDialog;

	// Shared by the recharge, reward and drop popups; each show assigns a new window to this
	// field.
	PopupWindow popupWindow4;

	// Index of the big stage chosen when the big-stage list arrives: the last of the leading run
	// of open stages.
	int selectedGroup = 0;
	// Boxed copy of the selected big-stage index, used as the key into groups, barrierCache and
	// the children of teamContainer.
	Integer selectedGroupKey = 0;
	// Index into barriers of the small stage that battle, sweep and attempt-reset replies act on.
	int selectedBarrier;

	// barrier命令类型
	private final int stateBigBarriers = 0; // 大关列表
	private final int stateSmallBarriers = 1; // 小关列表
	private final int statePk = 2; // 挑战关卡
	private final int stateGroupInfo = 3; // 获取个人信息
	private final int stateCleanPk = 4; // 清除挑战次数
	private final int stateIsWinAdd = 5; // 检查过关加体力
	private final int stateWinAdd = 6; // 过关加体力
	private final int stateCleanOut = 7; // 扫荡
	private final int stateGoodsEat = 8; // 吃掉体力果实
	private final int stateBuyCooling = 9; // 购买冷却

	// Which request awaits a reply; holds one of the state constants above and is read by
	// handleDeviceObject.
	private int requestType;

	// Id of the selected big stage, sent with every small-stage request.
	String bigBarrierId;
	private GroupInfo playerInfo;
	private DiziDao dbHelper;

	// 各种View
	MyHorizontalScrollView teamScroll;
	LinearLayout teamContainer;
	ExpandableListView barrierList;
	View footerView;
	private View headerView;
	private TextView headerText;
	private Button footerButtonFirst;
	Button footerButtonSecond;
	TextView pendingView;

	// Rebuilt by refreshBarrierList each time small stages load.
	JiangHuExpandAdapter barrierAdapter;

	private PKInfo pkInfo;
	int rewardType;
	// Parsed BigBarrier entries, one per tab; null or empty makes onResume request them again.
	List groups; // 大关卡数据
	List<BarrierInfo> barriers; // 小关卡数据
	// 属于barriers的子集
	List<BarrierInfo> visibleBarriers;
	// Team members loaded in showCleanResults and updated by addHeroExp; null until a sweep
	// finishes.
	List heroes;

	// Small-stage lists keyed by big-stage index, written on every small-stage reply.
	Map barrierCache = new HashMap();
	// Makes refreshBarrierList auto-expand only on its first run outside the guide.
	private boolean firstExpand = true;
	// Stage-clear stamina bonus area inside the footer.
	RelativeLayout bonusLayout;

	// Chooses the tutorial dialog text: 2 gives the second variant, any other value the HTML one.
	int popupType;
	// Set when a fight screen is started so the next onResume applies that fight's result exactly
	// once.
	private boolean returningFromPk = false;
	// Number of sweep rounds whose second result field is not "0"; added to the stage's attempt
	// count.
	private int pendingWins = 0;
	// When set, the next onResume reloads group info and clears it.
	boolean needRefresh = false;
	int noSelection = -1;
	// Index of the last open small stage, expanded and selected on first display.
	private int initialGroup;

	// Shared listener for most popup and footer buttons.
	View.OnClickListener clickListener4 = new ButtonClickHandler(this);

	private boolean pendingFlag = false;

	// Sweep count remembered from requestCleanOut; the sweep reply turns it into cooldown seconds
	// and resets it to 0.
	private int cleanCount = 0;

	// Created in showCleanResults and used by addHeroExp for stat recalculation and saving.
	DiziDao dataAccess;

	// pkId of the last sweep round; stays null when the round list is empty.
	String lastPkId;
	// Cost label in the cooldown dialog; refreshed on every countdown tick while the dialog
	// exists.
	TextView countdownView;

	// 正在冷却的秒数
	int remainingSeconds = 0;

	// TextViews showing the cooldown, keyed by Integer; each tick writes the formatted time into
	// all of them.
	HashMap timerViews = new HashMap();

	// Handles the close icon and both buttons of the cooldown dialog.
	View.OnClickListener cooldownClickListener = new CooldownClickListener(
			this);

	// Price captured when the cooldown purchase is sent, so the local gold deduction matches the
	// amount requested even though remainingSeconds keeps ticking until the reply.
	private int cooldownCost = 0;

	// 每5分钟冷却收3元宝
	final int calcCleanCost() {
		// Rounds up to whole 5-minute blocks at 3 each: 301 seconds gives ceil(1.003) = 2 blocks,
		// so 6; 300 gives 3; 0 gives 0.
		return (int) Math.ceil(remainingSeconds / 300.0) * 3;
	}

	// Splits remainingSeconds with toHms, passes hours, minutes and seconds through
	// formatTwoDigits and joins them with colons.
	final String formatRemainingTime() {
		int[] times = GameUtils.toHms((long) remainingSeconds);
		int hours = times[0];
		int minutes = times[1];
		int seconds = times[2];
		return ""
				+ GameUtils.formatTwoDigits(hours) + ":" + GameUtils.formatTwoDigits(minutes) + ":"
				+ GameUtils.formatTwoDigits(seconds);
	}

	// Shown when a fight drops a reward of type 7; both buttons and the image button route to
	// clickListener4.
	private void showRechargeDialog() {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View contentView = layoutInflater
				.inflate(2130903147, null);

		// Width is 95% of the screen; the popup takes focus and is shown over the barrier list's
		// window.
		this.popupWindow4 = new PopupWindow(contentView,
				(int) (screenWidth * 0.95), -2, true);
		this.popupWindow4.showAtLocation(barrierList, 17, 0, 0);

		Button button1 = (Button) contentView
				.findViewById(2131100820);
		Button button2 = (Button) contentView
				.findViewById(2131100821);
		ImageButton imageButton = (ImageButton) contentView
				.findViewById(2131100819);

		button1.setOnClickListener(clickListener4);
		button2.setOnClickListener(clickListener4);
		imageButton.setOnClickListener(clickListener4);
	}

	// 挑战次数用完的提示
	public void showPurchaseDialog() {
		// Dismisses any earlier instance so only one purchase dialog is open at a time.
		if (purchaseDialog != null) {
			purchaseDialog.dismiss();
		}
		purchaseDialog = new BackKeyDialog(this, this, 2131361807);
		View contentView = LayoutInflater.from(this).inflate(2130903145,
				null);
		// Width is 85% of the screen.
		purchaseDialog.setContentView(contentView,
				new ViewGroup.LayoutParams((int) (screenWidth * 0.85), -2));
		purchaseDialog.show();

		TextView textView1 = (TextView) contentView
				.findViewById(2131100808);
		TextView textView2 = (TextView) contentView
				.findViewById(2131100810);
		TextView textView3 = (TextView) contentView
				.findViewById(2131100811);
		ImageButton imageButton = (ImageButton) contentView
				.findViewById(2131100809);
		Button button1 = (Button) contentView.findViewById(2131100812);
		Button button2 = (Button) contentView.findViewById(2131100813);

		imageButton.setOnClickListener(clickListener4);
		button1.setOnClickListener(clickListener4);
		button2.setOnClickListener(clickListener4);
	}

	// Binds the tab strip, list, header and footer views, wires the footer buttons, then starts
	// the first load.
	private void initViews() {
		teamScroll = (MyHorizontalScrollView) findViewById(2131099850);
		teamContainer = (LinearLayout) findViewById(2131100072);
		barrierList = (ExpandableListView) findViewById(2131100073);

		headerView = LayoutInflater.from(this).inflate(
				2130903293, null);
		headerText = (TextView) headerView.findViewById(2131100161);

		footerView = LayoutInflater.from(this).inflate(
				2130903292, null);

		Button button0 = (Button) footerView.findViewById(2131101680);

		footerButtonSecond = (Button) footerView
				.findViewById(2131101681);
		footerButtonFirst = (Button) footerView.findViewById(2131101679);

		bonusLayout = (RelativeLayout) footerView
				.findViewById(2131101678);

		button0.setOnClickListener(clickListener4);

		footerButtonSecond.setOnClickListener(clickListener4);
		footerButtonFirst.setOnClickListener(clickListener4);

		// The header is added here, before refreshBarrierList sets an adapter, which older
		// ListView implementations require.
		barrierList.addHeaderView(headerView);

		// Starts the chain big stages, then small stages, then list rendering.
		loadBigBarriers();
	}

	// Fetches account info by user id and area; the reply replaces the app's group info and may
	// trigger checkWinAddPhy.
	final void loadGroupInfo() {
		requestType = stateGroupInfo;
		showProgress(this, "");

		// Empty placeholder until the reply is parsed.
		this.playerInfo = new GroupInfo();

		// LinkedHashMap keeps the parameters in the order they are put.
		Map params = new LinkedHashMap();
		params.put("UID", getApp().getUid());
		params.put("AreaID", getApp().getAreaId());

		sendRequest("http://game.example/Group/GroupInfo.svc?wsdl", "GetGroupInfo",
				"http://tempuri.org/IGroupInfo/GetGroupInfo", params,
				this);
	}

	// Requests the big-stage list; its reply selects a tab, builds the tab strip, reads the
	// cooldown and then calls loadSmallBarriers.
	private void loadBigBarriers() {
		requestType = stateBigBarriers;

		Map params = new LinkedHashMap();
		params.put("GroupID", getApp().getGroup().groupId);
		params.put("MAC", mac);

		showAndLoad("");
		// 发送请求
		sendRequest("http://game.example/Barrier/BarrierInfo.svc?wsdl", "GetBigBarrierInfo",
				"http://tempuri.org/IBarrierInfo/GetBigBarrierInfo", params,
				this);
	}

	// Requests the small stages of bigBarrierId, so bigBarrierId must be set before calling when
	// the tab changes.
	final void loadSmallBarriers() {
		requestType = stateSmallBarriers;

		Map params = new LinkedHashMap();
		params.put("GroupID", getApp().getGroup().groupId);
		params.put("BigBarrierID", bigBarrierId);
		params.put("MAC", mac);

		showAndLoad("");
		// 发送请求
		sendRequest("http://game.example/Barrier/BarrierInfo.svc?wsdl", "GetSmallBarrierInfo",
				"http://tempuri.org/IBarrierInfo/GetSmallBarrierInfo", params,
				this);
	}

	// Asks whether the current big stage's clear bonus can be claimed; a "1" reply shows the bonus
	// area.
	private void checkWinAddPhy() {
		requestType = stateIsWinAdd;

		Map params = new LinkedHashMap();
		params.put("GroupID", getApp().getGroup().groupId);
		params.put("BigBarrierID", bigBarrierId);
		params.put("MAC", mac);

		showAndLoad("");
		sendRequest("http://game.example/Barrier/BarrierInfo.svc?wsdl", "IsWinAddPHY",
				"http://tempuri.org/IBarrierInfo/IsWinAddPHY", params, this);
	}

	// Starts a battle on barrierId; pkInfo is cleared first so a failed parse leaves it null and
	// the reply shows an error instead of opening the fight.
	final void requestBarrierPk(String barrierId) {
		requestType = statePk;
		pkInfo = null;

		Map params = new LinkedHashMap();
		params.put("GroupID", getApp().getGroup().groupId);
		params.put("BigBarrierID", bigBarrierId);
		params.put("SmallBarrierID", barrierId);
		params.put("MAC", mac);

		showAndLoad("");
		sendRequest("http://game.example/Barrier/BarrierInfo.svc?wsdl", "BarrierPK",
				"http://tempuri.org/IBarrierInfo/BarrierPK", params, this);
	}

	// Claims the stage-clear stamina bonus; a "1" reply adds 10 stamina locally and marks the big
	// stage "-2".
	final void requestWinAddPhy() {
		requestType = stateWinAdd;

		Map params = new LinkedHashMap();
		params.put("GroupID", getApp().getGroup().groupId);
		params.put("BigBarrierID", bigBarrierId);
		params.put("MAC", mac);

		showAndLoad("");
		sendRequest("http://game.example/Barrier/BarrierInfo.svc?wsdl", "WinAddPHY",
				"http://tempuri.org/IBarrierInfo/WinAddPHY", params, this);
	}

	// Resets the attempt count of one small stage; on success the reply charges 10 gold locally
	// and zeroes the stage's pkCount.
	final void requestCleanPk(String barrierId) {
		requestType = stateCleanPk;

		Map params = new LinkedHashMap();
		params.put("GroupID", getApp().getGroup().groupId);
		params.put("SmallBarrierID", barrierId);
		params.put("MAC", mac);

		showAndLoad("");
		sendRequest("http://game.example/Barrier/BarrierInfo.svc?wsdl", "CleanPkCount",
				"http://tempuri.org/IBarrierInfo/CleanPkCount", params, this);
	}

	// Sweeps the small stage at selectedBarrier count times; the parsed count is kept in
	// cleanCount to set the cooldown when results arrive.
	final void requestCleanOut(String count) {
		requestType = stateCleanOut;
		cleanCount = GameUtils.parseIntSafe(count);

		Map params = new LinkedHashMap();
		params.put("GroupID", getApp().getGroup().groupId);
		params.put("BigBarrierID", bigBarrierId);
		// selectedBarrier must be a valid index into barriers here.
		params.put("SmallBarrierID", ((BarrierInfo) barriers.get(selectedBarrier)).smallBarrierId);
		params.put("Count", count);
		params.put("MAC", mac);

		showAndLoad("");
		sendRequest("http://game.example/Barrier/BarrierInfo.svc?wsdl", "BarrierCleanOut",
				"http://tempuri.org/IBarrierInfo/BarrierCleanOut", params, this);
	}

	// Fills the cost template with the current calcCleanCost; a null view is skipped, as
	// countdownView stays null until the cooldown dialog opens.
	private void setCleanCostText(TextView textView) {
		if (textView != null) {
			textView.setText(String.format(
					getString(2131297288), calcCleanCost()
							+ ""));
		}
	}

	// Builds the reward popup for types 0, 3 and 4, which are the only types onResume passes;
	// other types keep the layout's defaults.
	private void showRewardPopup(ItemInfo2 item, int type) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(2130903410, null);

		// During guide step 13 the popup uses the full-size parameters; otherwise it takes 98% by
		// 80% of the screen.
		if (isInGuide() && guideStep == 13) {
			popupWindow4 = new PopupWindow(contentView, -1, -1, true);
		} else {
			popupWindow4 = new PopupWindow(contentView,
					(int) (screenWidth * 0.98), (int) (screenHeight * 0.8),
					true);
		}

		popupWindow4.showAtLocation(barrierList, 17, 0, 0);

		TextView textView1 = (TextView) contentView
				.findViewById(2131101986);
		TextView textView2 = (TextView) contentView
				.findViewById(2131100599);
		ImageView imageView1 = (ImageView) contentView
				.findViewById(2131100604);
		ImageView imageView2 = (ImageView) contentView
				.findViewById(2131100605);
		ImageView imageView3 = (ImageView) contentView
				.findViewById(2131102317);
		TextView textView3 = (TextView) contentView
				.findViewById(2131101993);
		ImageView imageView4 = (ImageView) contentView
				.findViewById(2131101996);
		ImageView imageView5 = (ImageView) contentView
				.findViewById(2131102317);
		ImageView imageView6 = (ImageView) contentView
				.findViewById(2131100608);
		TextView textView4 = (TextView) contentView
				.findViewById(2131101998);
		TextView textView5 = (TextView) contentView
				.findViewById(2131102001);
		TextView textView6 = (TextView) contentView
				.findViewById(2131101999);
		Button button1 = (Button) contentView.findViewById(2131102321);
		Button button2 = (Button) contentView.findViewById(2131102322);
		ImageView imageView7 = (ImageView) contentView
				.findViewById(2131100600);
		TextView textView7 = (TextView) contentView
				.findViewById(2131100690);

		contentView.findViewById(2131100612).setVisibility(View.GONE);

		textView1.setText(item.name);
		setStyledText(item.name, textView7, 2);

		textView5.setText(item.info);
		textView6.setText(item.description);

		// Types 3 and 4 show a level-1 card with its quality frame; type 4 passes 5 as the frame
		// kind and also sets an icon from equipKind.
		if ((type == 3) || (type == 4)) {
			textView3.setText("1级");
			setQualityFrame(
					imageView2,
					imageView1,
					"" + GameUtils.toQualityLevel(item.quality), item.id,
					type == 4 ? 5 : type);
			imageView5.setImageResource(ResourceIconMapper.getCategoryIcon(item.quality));
			GameUtils.showBonusIcon(item, textView4, imageView4,
					Boolean.valueOf(true));
			textView2.setText("意外收获");
			button1.setText("接收");
			button2.setText("分享有奖");
			// The share button gets a label but stays hidden.
			button2.setVisibility(View.GONE);

			if (type == 4) {
				imageView6
						.setImageResource(ResourceIconMapper.getLevelIcon(item.equipKind));
			}

		} else if (type == 0) {
			// Type 0 shows a plain item with count 1, hides the bonus icon and text, and uses
			// accept and close buttons.
			TextView countLabel = (TextView) contentView.findViewById(2131102318);
			imageView1.setBackgroundResource(2130838316);
			imageView1.setImageResource(getImageResByCode(item.id, type));
			imageView2.setVisibility(View.INVISIBLE);
			countLabel.setText("数量：");
			textView3.setText("1");
			textView2.setText("哈哈！捡到宝了！");
			imageView6.setImageResource(2130837704);
			textView2.setTextSize(16f);
			button1.setBackgroundResource(2130837602);
			button1.setText("接收");
			button2.setBackgroundResource(2130837600);
			button2.setText("关闭");
			imageView3.setVisibility(View.GONE);
			textView4.setVisibility(View.INVISIBLE);
			imageView4.setVisibility(View.INVISIBLE);
		}

		button1.setOnClickListener(clickListener4);
		button2.setOnClickListener(clickListener4);
		imageView7.setOnClickListener(clickListener4);

		// In guide step 13 the guide moves on to step 14, pointing at the accept button.
		if (isInGuide() && (guideStep == 13)) {
			showGuide(this, button1, clickListener4, 14);
		}
	}

	// Consumes one fixed goods item for stamina; a positive reply adds 10 stamina and removes 18
	// gold locally, while -26 and -99 get their own messages.
	final void eatPhyGoods() {
		requestType = stateGoodsEat;

		Map params = new LinkedHashMap();
		params.put("GroupID", getApp().getGroup().groupId);
		params.put("GoodsID", "4016");
		params.put("GoodsNum", "1");
		params.put("MAC", mac);
		showAndLoad("");
		sendRequest("http://game.example/Goods/GoodsInfo.svc?wsdl", "GoodsEatPHYVIT",
				"http://tempuri.org/IGoodsInfo/GoodsEatPHYVIT", params, this);
	}

	// Full-screen tip shown after losing certain stages; popupType must be set before calling.
	private void showTutorialDialog() {
		if (tipDialog != null) {
			tipDialog.dismiss();
		}
		tipDialog = new BackKeyDialog(this, this, 2131361807);
		View contentView = LayoutInflater.from(this).inflate(
				2130903172, null);
		tipDialog.setContentView(contentView, new ViewGroup.LayoutParams(screenWidth, screenHeight));
		tipDialog.show();

		Button button1 = (Button) contentView.findViewById(2131100975);
		Button button2 = (Button) contentView.findViewById(2131100976);

		TextView textView = (TextView) contentView.findViewById(2131100977);

		if (this.popupType == 2) {
			textView.setText(getResources().getString(2131297297));
			button2.setText(getResources().getString(2131296999));
		} else {
			textView.setText(Html.fromHtml(getResources().getString(
					2131297296)));
		}

		button1.setOnClickListener(clickListener4);
		button2.setOnClickListener(clickListener4);
	}

	// Inflates one tab per big stage into teamContainer in list order, so child index equals group
	// index, which deselectTeamTab relies on. Each RadioButton carries its index as its tag. The
	// selected tab is checked and highlighted, and tabs whose isPk is not "1" are made unclickable
	// and restyled.
	private void buildTeamTabs() {
		for (int i = 0; i < this.groups.size(); i++) { // 遍历大关
			RelativeLayout group = (RelativeLayout) View.inflate(this,
					2130903253, null);
			RadioButton radioButton = (RadioButton) group
					.findViewById(2131101409);
			ImageView imageView = (ImageView) group
					.findViewById(2131101410);

			BigBarrier bigbarrier = (BigBarrier) this.groups.get(i);
			radioButton.setText(bigbarrier.bigBarrierName);
			radioButton.setTag(Integer.valueOf(i));
			if (this.selectedGroup == i) { // 当前选中大关
				radioButton.setChecked(true);
				radioButton.setTextColor(getResources().getColor(
						2131165240));
				imageView.setVisibility(View.VISIBLE);
				// Posted so the scroll runs after the tab has been laid out.
				imageView.post(new ScrollToViewRunnable(this, imageView));
			}
			radioButton.setOnClickListener(new TeamTabClickListener(this));

			if (!bigbarrier.isPk.equals("1")) { // 没有开放的大关卡
				radioButton.setClickable(false);
				radioButton.setBackgroundResource(2130838010);
				radioButton.setTextColor(getResources().getColor(
						2131165244));
			}
			this.teamContainer.addView(group); // 往容器中添加子View
		}

		// Also posted, so the strip scrolls only after all tabs are added and measured.
		this.teamScroll.post(new ScrollToSelectedRunnable(this));
	}

	// Removes the selected styling from the tab at the current selectedGroupKey, so it must run
	// while that key still names the old tab.
	final void deselectTeamTab() {
		RadioButton radioButton = (RadioButton) this.teamContainer
				.getChildAt(this.selectedGroupKey).findViewById(
						2131101409); // 当前关卡radiobutton
		ImageView imageView = (ImageView) this.teamContainer.getChildAt(
				this.selectedGroupKey).findViewById(
				2131101410);
		imageView.setVisibility(View.GONE);
		radioButton.setBackgroundResource(2130838009);
		radioButton.setTextColor(getResources().getColor(2131165242));
	}

	// Shows the big stage's description, decides whether the footer is attached, then installs a
	// new adapter with a layout animation and, once, expands the current stage.
	final void refreshBarrierList() {
		headerText.setText(
				((BigBarrier) this.groups.get(selectedGroupKey.intValue())).description);

		int visibleLen = this.visibleBarriers.size();

		// Footer rule: attached only when every small stage is visible and the last one's record
		// is not "0"; its bonus area shows only when the big stage's isWinAddPhy is "1". Example:
		// 5 stages, 5 visible, last record "2" attaches it; 4 visible removes it.
		if (this.barrierList.getFooterViewsCount() == 0) {
			if ((visibleLen == this.barriers.size())
					&& !((BarrierInfo) this.visibleBarriers.get(visibleLen - 1)).record
							.equals("0")) {
				this.barrierList.addFooterView(this.footerView);
				if (((BigBarrier) this.groups.get(selectedGroupKey)).isWinAddPhy != null) {
					if (((BigBarrier) this.groups.get(selectedGroupKey)).isWinAddPhy.equals("1")) {
						this.bonusLayout.setVisibility(View.VISIBLE);
					} else {
						this.bonusLayout.setVisibility(View.GONE);
					}
				} else {
					this.bonusLayout.setVisibility(View.GONE);
				}
			}
		} else if (visibleLen < this.barriers.size()) {
			// Fewer visible than total means later stages are still locked.
			this.barrierList.removeFooterView(this.footerView);
		} else if (!((BarrierInfo) this.visibleBarriers.get(visibleLen - 1)).record
				.equals("0")) {
			if (((BigBarrier) this.groups.get(selectedGroupKey)).isWinAddPhy != null) {
				if (((BigBarrier) this.groups.get(selectedGroupKey)).isWinAddPhy.equals("1")) {
					this.bonusLayout.setVisibility(View.VISIBLE);
				} else {
					this.bonusLayout.setVisibility(View.GONE);
				}
			} else {
				this.bonusLayout.setVisibility(View.GONE);
			}
		} else {
			// All stages are visible but the last has no record yet.
			this.barrierList.removeFooterView(this.footerView);
		}

		// A new adapter each time, so the list reflects the current visibleBarriers.
		this.barrierAdapter = new JiangHuExpandAdapter(this);

		// 设置barrier列表动画
		AnimationSet set = new AnimationSet(true);
		// Each row runs this animation, staggered by 0.2 of its duration.
		Animation animation = AnimationUtils.loadAnimation(this, 2130968654);
		set.addAnimation(animation);
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.2F);
		this.barrierList.setLayoutAnimation(controller);

		// 列表处理
		this.barrierList.setAdapter(this.barrierAdapter);
		this.barrierList.setOnGroupExpandListener(new GroupExpandListener(this));
		this.barrierList
				.setOnGroupCollapseListener(new JiangHuCollapseListener(this));

		// 第一次进入时自动展开并定位到当前关卡
		if ((this.firstExpand) && !isInGuide()) {
			// Cleared before expanding so later refreshes leave the expansion state alone;
			// initialGroup comes from buildVisibleBarriers.
			this.firstExpand = false;
			this.barrierList.expandGroup(initialGroup);
			this.barrierList.setSelection(initialGroup);
		}
	}

	// Builds the drop popup for types 1, 5 and 9, each with its own title, texts and image; the
	// item name and a count of 1 are set for any type.
	private void showDropPopup(ItemInfo2 item, int type) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(2130903148, null);

		this.popupWindow4 = new PopupWindow(contentView, -1, -2, true);
		this.popupWindow4.showAtLocation(this.barrierList, 17, 0, 0);

		ImageView imageView1 = (ImageView) contentView
				.findViewById(2131100823);
		Button button1 = (Button) contentView.findViewById(2131100833);
		Button button2 = (Button) contentView.findViewById(2131100834);
		TextView textView1 = (TextView) contentView
				.findViewById(2131100822);
		TextView textView2 = (TextView) contentView
				.findViewById(2131100824);
		TextView textView3 = (TextView) contentView
				.findViewById(2131100829);
		TextView textView4 = (TextView) contentView
				.findViewById(2131100830);
		TextView textView5 = (TextView) contentView
				.findViewById(2131100831);
		TextView textView6 = (TextView) contentView
				.findViewById(2131100832);
		TextView textView7 = (TextView) contentView
				.findViewById(2131100828);
		ImageView imageView5 = (ImageView) contentView
				.findViewById(2131100825);
		ImageView iv_cjdj = (ImageView) contentView
				.findViewById(2131100826);
		ImageView imageView6 = (ImageView) contentView
				.findViewById(2131100827);

		button1.setOnClickListener(clickListener4);
		imageView1.setOnClickListener(clickListener4);
		button2.setOnClickListener(clickListener4);

		// 获得魂魄
		if (type == 1) {
			imageView6.setVisibility(View.VISIBLE);
			textView1.setText("主公！有惊喜!");

			button1.setBackgroundResource(2130837603);
			button1.setText("魂魄列表");

			button2.setBackgroundResource(2130837601);
			button2.setText("知道了");

			textView2.setText("恭喜主公获得 " + item.name + "魂魄一个");

			textView6.setText("武将魂魄列表中，查看当前拥有全部魂魄");

			textView4.setText(getResources().getString(2131296886));

			imageView5.setImageResource(getImageResByCode(item.id, 2));
			iv_cjdj.setBackgroundResource(ResourceIconMapper.getFrameIcon(
					item.quality, true));
			// Replaces the shared listener on the first button so it opens the soul list.
			button1.setOnClickListener(new SoulListClickListener(this));
		} else if (type == 5) {
			button2.setVisibility(View.GONE);

			// Type 5 shows a picture from randomBackgroundRes and fills both format strings with
			// the name and suffix.
			imageView5.setImageResource(randomBackgroundRes());

			textView2.setText(String.format(
					getResources().getString(2131296703), item.name,
					item.suffix, item.name));
			String s = String.format(
					getResources().getString(2131296706), item.name,
					item.suffix, item.name, item.suffix);

			textView4.setText(item.description);
			textView6.setText(s);

		} else if (type == 9) { // 装备碎片
			button2.setVisibility(View.GONE);

			textView7.setVisibility(View.VISIBLE);
			textView1.setText("获得装备碎片!");

			imageView5.setImageResource(getImageResByCode(item.id, 4));

			// The suffix is parsed and incremented before display, so "2" shows as 3.
			textView2.setText(String.format(
					getResources().getString(2131296704), item.name,
					Integer.valueOf(GameUtils.parseIntSafe(item.suffix) + 1),
					item.name));
			String s = String.format(
					getResources().getString(2131296707), item.name,
					Integer.valueOf(GameUtils.parseIntSafe(item.suffix) + 1),
					item.name);

			textView4.setText(item.description);
			textView6.setText(s);
		}

		textView3.setText(item.name);
		textView5.setText("拥有数量：1");
	}

	// 扫荡结果
	private void showCleanResults(List pkInfos) {
		if (this.listDialog != null) {
			this.listDialog.dismiss();
		}
		this.listDialog = new BackKeyDialog(this, this,
				2131361807);
		View contentView = LayoutInflater.from(this).inflate(
				2130903168, null);
		this.listDialog.setContentView(contentView, new ViewGroup.LayoutParams(
				(int) (screenWidth * 0.95), (int) (screenHeight * 0.8)));

		this.listDialog.show();

		ListView listView = (ListView) contentView
				.findViewById(2131100961);
		((ImageButton) contentView.findViewById(2131100960))
				.setOnClickListener(clickListener4);

		listView.setAdapter(new PKInfoAdapter(this, pkInfos));
		this.lastPkId = null;
		this.pendingWins = 0;
		// Loads the team ordered by GenOrderNum so addHeroExp can update it.
		this.dataAccess = new DiziDao(this);
		this.heroes = this.dataAccess.queryDiziList(1, "d.GenOrderNum");

		int totalExp = 0;
		for (int i = 0; i < pkInfos.size(); i++) {
			PKInfo info = (PKInfo) pkInfos.get(i);
			String[] parts = info.getInfo.split("[;]");
			if (!parts[5].equals("0")) {
				String itemId;
				String extra;
				if (parts[5].contains(",")) {
					itemId = parts[5].split("[,]")[0];
					extra = parts[5].split("[,]")[1];
				} else {
					itemId = parts[5];
					extra = null;
				}

				GameUtils.buildCardWithCheck(this, itemId, "0", true, extra);
			}
			if (!info.getInfo.split("[;]")[1].equals("0")) {
				this.pendingWins += 1;
			}

			// Only the last round's pkId is kept.
			if (i == (pkInfos.size() - 1)) {
				this.lastPkId = info.pkId;
			}
			totalExp += Integer.parseInt(info.getInfo.split("[;]")[4]);
		}

		// Applies the summed experience to every loaded team member.
		addHeroExp(totalExp + "");
		((BarrierInfo) this.barriers.get(this.selectedBarrier)).pkCount = (Integer
				.valueOf(((BarrierInfo) this.barriers.get(this.selectedBarrier)).pkCount)
				.intValue() + this.pendingWins + "");

		// Redraws rows after the selected stage's pkCount has grown by pendingWins.
		this.barrierAdapter.notifyDataSetChanged();
	}

	// 只保留已通过的小关及下一关
	final void buildVisibleBarriers() {
		visibleBarriers = new ArrayList();
		int last = 0;
		for (int i = 0; i < barriers.size(); i++) {
			BarrierInfo barrier = (BarrierInfo) barriers.get(i);
			if (barrier.isPk.equals("1")) {
				visibleBarriers.add(barrier);
				last = i;
			}
		}
		// Guards the extra stage so a fully open list adds nothing past its end.
		if (last < barriers.size() - 1) {
			visibleBarriers.add((BarrierInfo) barriers.get(last + 1));
		}
		initialGroup = last;
	}

	// 根据 requestType 处理服务端返回
	@Override
	public void handleDeviceObject(Object result) {
		// Runs the superclass handling first; a reply whose text is "device" is ignored, otherwise
		// the branch is chosen by requestType.
		super.handleDeviceObject(result);
		String str = result.toString();
		if (str != null && !str.equals("device")) {
			switch (requestType) {
			// Parses big stages, selects a tab, builds the tab strip and scrolls the strip by
			// selectedGroup times 136.
			case stateBigBarriers: {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				try {
					SAXParser parser = factory.newSAXParser();
					XMLReader xmlReader = parser.getXMLReader();
					BigBarrierHandler handler = new BigBarrierHandler();
					xmlReader.setContentHandler(handler);
					parser.parse(new InputSource(new StringReader(str)), handler);
					groups = handler.getBigBarriers();
					// Stops at the first stage whose isPk is not "1": flags 1,1,0 select index 1,
					// and a closed first stage leaves selectedGroup at its previous value.
					for (int i = 0; i < groups.size()
							&& ((BigBarrier) groups.get(i)).isPk.equals("1"); i++) {
						selectedGroup = i;
					}
					selectedGroupKey = selectedGroup;
					bigBarrierId = ((BigBarrier) groups.get(selectedGroup)).bigBarrierId;
					buildTeamTabs();
					teamScroll.scrollTo(selectedGroup * 136, 0);
					// 冷却时间格式 分:秒
					String coolingTime = handler.getCooling();
					// Cooling text "12:30" becomes 12*60 + 30 = 750 seconds; text without a colon,
					// or with nothing after it, leaves remainingSeconds unchanged.
					if (coolingTime.contains(":")) {
						String[] parts = coolingTime.split("[:]");
						if (parts.length > 1) {
							int minutes = GameUtils.parseIntSafe(parts[0]) * 60;
							remainingSeconds = GameUtils.parseIntSafe(parts[1]) + minutes;
						}
					}
					// Chained request; it overwrites requestType, so it comes after everything
					// that uses this reply.
					loadSmallBarriers();
					break;
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
					showToastRes(this, 2131297037);
					break;
				} catch (SAXException e) {
					e.printStackTrace();
					showToastRes(this, 2131297037);
					break;
				} catch (IOException e) {
					e.printStackTrace();
					showToastRes(this, 2131297037);
					break;
				}
			}
			// Re-enables the footer button, stores this tab's stages in barrierCache, and builds
			// the visible subset before rendering, since refreshBarrierList reads visibleBarriers.
			case stateSmallBarriers: {
				footerButtonSecond.setClickable(true);
				SAXParserFactory factory = SAXParserFactory.newInstance();
				try {
					SAXParser parser = factory.newSAXParser();
					XMLReader xmlReader = parser.getXMLReader();
					SmallBarrierHandler handler = new SmallBarrierHandler();
					xmlReader.setContentHandler(handler);
					parser.parse(new InputSource(new StringReader(str)), handler);
					barriers = handler.getBarriers();
					barrierCache.put(selectedGroupKey, barriers);
					buildVisibleBarriers();
					refreshBarrierList();
					break;
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
					showToastRes(this, 2131297037);
					break;
				} catch (SAXException e) {
					e.printStackTrace();
					showToastRes(this, 2131297037);
					break;
				} catch (IOException e) {
					e.printStackTrace();
					showToastRes(this, 2131297037);
					break;
				}
			}
			// "1" means no attempts left: inside the guide it only closes the guide dialog and
			// advances the guide step, otherwise it shows the purchase dialog; "-1" shows another
			// toast; any other reply is parsed as PKInfo.
			case statePk:
				if (str.equals("1")) {
					if (isInGuide()) {
						dismissDialogOrPopup(guideDialog);
						guideStep += 1;
						break;
					}
					showToastRes(this, 2131297081);
					showPurchaseDialog();
				} else if (str.equals("-1")) {
					showToastRes(this, 2131297086);
				} else {
					SAXParserFactory factory = SAXParserFactory.newInstance();
					try {
						SAXParser parser = factory.newSAXParser();
						XMLReader xmlReader = parser.getXMLReader();
						PKInfoXmlHandler handler = new PKInfoXmlHandler();
						xmlReader.setContentHandler(handler);
						parser.parse(new InputSource(new StringReader(str)), handler);
						pkInfo = handler.getPKInfo();
					} catch (ParserConfigurationException e) {
						e.printStackTrace();
					} catch (SAXException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (pkInfo != null) {
						// Guide steps 3 and 12 jump to 22 and 25 before the fight starts.
						if (guideStep == 3) {
							guideStep = 22;
						} else if (guideStep == 12) {
							guideStep = 25;
						}
						Intent intent = new Intent(this, FightingActivity1.class);
						intent.putExtra("pkInfo", pkInfo);
						// Passes the stage's current record as an int extra, so record must hold a
						// number.
						intent.putExtra("xingji", Integer.parseInt(
								((BarrierInfo) barriers.get(selectedBarrier)).record));
						startActivity(intent);
						// Tells onResume to apply the fight result when this screen returns.
						returningFromPk = true;
					} else {
						showToastRes(this, 2131297037);
					}
				}
				// Re-enables and releases the view disabled during the battle request, except when
				// the guide branch above breaks out early.
				if (pendingView != null) {
					pendingView.setClickable(true);
					pendingView = null;
				}
				break;
			// In the guide, a "1" reply only advances the guide. Otherwise the reply is parsed
			// into group info, stored on the app and shown; the stamina bonus is then checked
			// unless isWinAddPhy is "1" (claimable) or "-2" (already claimed).
			case stateGroupInfo:
				if (str.equals("1") && isInGuide()) {
					dismissDialogOrPopup(guideDialog);
					guideStep += 1;
					break;
				}
				playerInfo = new ItemStringParser().parseItem(result.toString());
				if (playerInfo != null) {
					getApp().setGroupInfo(playerInfo);
					refreshTitleViews();
					pkInfo = null;
					String bonusState = ((BigBarrier) groups.get(selectedGroupKey)).isWinAddPhy;
					if (!"1".equals(bonusState) && !"-2".equals(bonusState)) {
						checkWinAddPhy();
					}
				}
				break;
			// On "1", charges 10 gold locally, zeroes the selected stage's pkCount and redraws;
			// any other reply shows a different toast.
			case stateCleanPk:
				if (str.equals("1")) {
					showToastRes(this, 2131297084);
					purchaseDialog.dismiss();
					int gold = Integer.parseInt(getApp().getGroup().gold);
					getApp().getGroup().gold = String.valueOf(gold - 10);
					refreshTitleViews();
					((BarrierInfo) barriers.get(selectedBarrier)).pkCount = "0";
					barrierAdapter.notifyDataSetChanged();
					break;
				}
				showToastRes(this, 2131297085);
				break;
			// "1" marks the big stage claimable and shows the bonus; otherwise the bonus area is
			// hidden if the footer is attached and the area is showing.
			case stateIsWinAdd:
				if (str.equals("1")) {
					bonusLayout.setVisibility(View.VISIBLE);
					((BigBarrier) groups.get(selectedGroupKey)).isWinAddPhy = "1";
					break;
				}
				if (barrierList.getFooterViewsCount() > 0 && bonusLayout.isShown()) {
					bonusLayout.setVisibility(View.GONE);
				}
				break;
			// "1" records the claim as "-2" so it is not offered again, hides the area and adds 10
			// stamina locally; a reply containing "error" shows the generic message and other
			// replies show nothing.
			case stateWinAdd:
				if (str != null) {
					if (str.equals("1")) {
						showMessage(this, getResources().getString(2131297161));
						((BigBarrier) groups.get(selectedGroupKey)).isWinAddPhy = "-2";
						bonusLayout.setVisibility(View.GONE);
						getApp().getGroup().stamina = String.valueOf(
								Integer.parseInt(getApp().getGroup().stamina) + 10);
						refreshTitleViews();
						break;
					}
					if (str.contains("error")) {
						showMessage(this, getResources().getString(2131297037));
					}
					break;
				}
				showMessage(this, getResources().getString(2131297037));
				break;
			// "-5" gets its own toast; a reply containing "PKInfo" is parsed as the round list and
			// sets five minutes of cooldown per sweep, so 3 sweeps give 900 seconds, costing
			// ceil(900/300)*3 = 9 to clear; any other reply shows the error toast.
			case stateCleanOut:
				if (str.equals("-5")) {
					showToastRes(this, 2131297198);
					break;
				}
				if (str.contains("PKInfo")) {
					SAXParserFactory factory = SAXParserFactory.newInstance();
					try {
						SAXParser parser = factory.newSAXParser();
						XMLReader xmlReader = parser.getXMLReader();
						PKInfoListXmlHandler handler = new PKInfoListXmlHandler();
						xmlReader.setContentHandler(handler);
						parser.parse(new InputSource(new StringReader(str)), handler);
						showCleanResults(handler.getPKInfos());
						remainingSeconds = cleanCount * 5 * 60;
						cleanCount = 0;
						barrierAdapter.notifyDataSetChanged();
						break;
					} catch (ParserConfigurationException e) {
						e.printStackTrace();
						break;
					} catch (SAXException e) {
						e.printStackTrace();
						break;
					} catch (IOException e) {
						e.printStackTrace();
						break;
					}
				}
				showToastRes(this, 2131297037);
				break;
			// A positive code is success; -26 and -99 have dedicated messages, and every other
			// code falls through to the error toast.
			case stateGoodsEat: {
				int code = GameUtils.parseIntSafe(str);
				if (code > 0) {
					showMessage(this, "恭喜少侠获得10点体力!");
					int gold = Integer.parseInt(getApp().getGroup().gold);
					getApp().getGroup().gold = String.valueOf(gold - 18);
					int stamina = Integer.parseInt(getApp().getGroup().stamina);
					getApp().getGroup().stamina = String.valueOf(stamina + 10);
					refreshTitleViews();
					break;
				}
				if (code == -26) {
					showMessage(this, "您的元宝不足!");
					break;
				}
				if (code == -99) {
					showMessage(this, "您今日的使用次数已用完!");
					break;
				}
				showToastRes(this, 2131297037);
				break;
			}
			// The cooldown purchase reply is handled separately so its price logic stays with
			// cooldownCost.
			case stateBuyCooling:
				onBuyCoolingResult(str);
				break;
			default:
				break;
			}
		}
	}

	// For each loaded team member, adds exp to genExp, recomputes the level and, when it rose,
	// recalculates stats with the levels gained (4 to 6 passes 6 and 2), then saves the
	// experience. heroes and dataAccess must already be set, as showCleanResults does.
	public void addHeroExp(String exp) {
		for (int i = 0; i < heroes.size(); i++) {
			Dizi dizi = (Dizi) heroes.get(i);
			dizi.genExp = DiziStatCalculator.applyDelta(exp, dizi.genExp, Boolean.valueOf(true));
			int oldLevel = Integer.parseInt(dizi.genLevel);
			GameUtils.refreshLevel(dizi);
			int newLevel = Integer.parseInt(dizi.genLevel);
			if (newLevel > oldLevel) {
				dataAccess.recalculateStats(dizi, newLevel, newLevel - oldLevel);
			}
			dataAccess.updateExp(dizi, dbHelper);
		}
	}

	// Sets the layout, creates the DAO kept in dbHelper, gives the app's data store this
	// activity's handler, then initViews starts loading.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903064);

		this.dbHelper = new DiziDao(this);

		getApp().dataStore.setHandler(handler);

		initViews();
	}

	// Back goes to handleBackKey and then still to the default key handling.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackKey(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	// Pauses the timer while the screen is hidden; onResume restarts it.
	@Override
	protected void onPause() {
		super.onPause();
		pauseTimer();
	}

	// Restarts the timer, reloads big stages if none are held, applies a finished fight's result
	// once, reloads group info when asked, redraws, and shows the prompts for guide steps 4 and
	// 19.
	@Override
	protected void onResume() {
		super.onResume();
		resumeTimer();

		if (groups == null) {
			loadBigBarriers();
		} else if (groups.size() == 0) {
			loadBigBarriers();
		}

		// The reward value is the fifth ';' field, optionally "key,activityKeys"; a key of "0" or
		// one of the letters A to D gives no popup.
		if (returningFromPk) { // 战斗结束返回
			SoundManager.switchToFirstTrack();

			// 战斗结果：[0] 为获得星级，[4] 为掉落物品
			String reward = this.pkInfo.getInfo.split("[;]")[4];
			String key;
			String activityKeys;
			if (reward.contains(",")) {
				key = reward.split("[,]")[0];
				activityKeys = reward.split("[,]")[1];
			} else {
				key = reward;
				activityKeys = null;
			}

			if ((!key.equals("0")) && (!key.equals("A"))
					&& (!key.equals("B")) && (!key.equals("C"))
					&& (!key.equals("D"))) {

				ItemInfo2 item = GameUtils.buildCardWithCheck(this, key, "0",
						true, activityKeys);
				// Type 7 opens the recharge popup, types 1, 5 and 9 the drop popup, types 0, 3 and
				// 4 the reward popup; any other type shows nothing.
				this.rewardType = item.type;

				if (this.rewardType == 7) {
					showRechargeDialog();
				} else if (this.rewardType != 1 && this.rewardType != 5
						&& this.rewardType != 9) {
					if (this.rewardType == 0 || this.rewardType == 3
							|| this.rewardType == 4) {
						showRewardPopup(item, this.rewardType);
					}
				} else {
					showDropPopup(item, this.rewardType);
				}
			}

			// A first field other than "0" counts as a win: the next group expands, the attempt
			// count grows by one, and the record is raised only when higher, so record "1" with
			// result "3" becomes "3", while "3" with result "2" stays "3".
			String key2 = this.pkInfo.getInfo.split("[;]")[0];
			if (!key2.equals("0")) {

				this.barrierAdapter.expandNextGroup();

				// 已挑战 + 1
				((BarrierInfo) this.barriers.get(this.selectedBarrier)).pkCount = (Integer
						.valueOf(((BarrierInfo) this.barriers
								.get(this.selectedBarrier)).pkCount)
						.intValue() + 1 + "");

				if (Integer.parseInt(key2) > Integer
						.parseInt(((BarrierInfo) this.barriers.get(selectedBarrier)).record)) {
					((BarrierInfo) this.barriers.get(this.selectedBarrier)).record = key2;
				}

			} else if (((BarrierInfo) this.barriers.get(selectedBarrier)).smallBarrierId
					.equals("1044")
					&& ((BarrierInfo) this.barriers.get(selectedBarrier)).record
							.equals("0")) {
				// A loss with no record on small stage 1044 or 1034 shows the tutorial in its
				// first or second variant.
				this.popupType = 1;
				showTutorialDialog();
			} else if (((BarrierInfo) this.barriers.get(selectedBarrier)).smallBarrierId
					.equals("1034")
					&& ((BarrierInfo) this.barriers.get(selectedBarrier)).record
							.equals("0")) {
				this.popupType = 2;
				showTutorialDialog();
			}

			// Any title message from the fight is shown on top of the other results.
			if ((this.pkInfo.titleMsg != null) && (this.pkInfo.titleMsg.length() > 0)) {
				showMessage(this, this.pkInfo.titleMsg);
			}

			// Refreshes gold and stamina after the fight; that reply also re-checks the stage
			// bonus.
			loadGroupInfo();

			// Cleared so a later onResume does not apply the same result again.
			returningFromPk = false;
		}

		if (this.needRefresh) {
			loadGroupInfo();
			this.needRefresh = false;
		}

		// Null until the first small-stage reply arrives.
		if (this.barrierAdapter != null)
			this.barrierAdapter.notifyDataSetChanged();

		refreshTitleViews();

		if (isInGuide() && guideStep == 4) {
			showGuide(this, findViewById(2131102193), null, 5);
		}
		if (isInGuide() && (guideStep == 19)) {
			showGuide(this, null, null, 20);
		}
	}

	// 冷却倒计时
	@Override
	public void onNotifyObject(Object paramObject) {
		// While remainingSeconds is positive, each call removes one second and refreshes the cost
		// label and every timer view; at zero or below nothing happens.
		super.onNotifyObject(paramObject);

		if (this.remainingSeconds > 0) {
			this.remainingSeconds -= 1;
			setCleanCostText(this.countdownView);

			for (Integer key : (Set<Integer>) this.timerViews.keySet()) {
				((TextView) this.timerViews.get(key)).setText(formatRemainingTime());
			}

			// Reaching zero redraws the list so rows drop their cooldown controls and closes the
			// confirmation dialog.
			if (this.remainingSeconds == 0) {
				// 刷新列表，清除冷却控件
				this.barrierAdapter.notifyDataSetChanged();

				dismissDialogOrPopup(this.cleanConfirmDialog);
			}
			return;
		}
	}

	// "-1" and "-2" show refusal messages, "1" clears the cooldown and subtracts cooldownCost from
	// gold, and any other reply shows the generic error.
	void onBuyCoolingResult(String str) {
		if (str.equals("-1")) {
			showMessage(this, "主公，元宝不足！");
		} else if (str.equals("-2")) {
			showMessage(this, "主公，vip未达到6级！");
		} else if (str.equals("1")) {
			showMessage(this, "主公，清除成功！");

			// Clearing the seconds stops the countdown at the next tick.
			this.remainingSeconds = 0;
			this.barrierAdapter.notifyDataSetChanged();

			// 扣元宝
			getApp().groupInfo.gold = DiziStatCalculator.applyDelta(
					getApp().groupInfo.gold,
					this.cooldownCost + "",
					Boolean.valueOf(false));
			refreshTitleViews();
		} else {
			showMessage(this, getString(2131297037));
		}
	}

	// Opens the confirmation for buying off the cooldown; countdownView is kept so onNotifyObject
	// updates the price as seconds pass.
	protected void showCooldownDialog() {
		if (this.cleanConfirmDialog != null) {
			this.cleanConfirmDialog.dismiss();
		}
		this.cleanConfirmDialog = new BackKeyDialog(this, this,
				2131361807);
		View contentView = LayoutInflater.from(this).inflate(
				2130903164, null);
		this.cleanConfirmDialog.setContentView(contentView, new ViewGroup.LayoutParams(
				(int) (screenWidth * 0.95), -2));
		this.cleanConfirmDialog.show();

		TextView textView = (TextView) contentView.findViewById(2131100948);
		this.countdownView = ((TextView) contentView
				.findViewById(2131100950));
		ImageButton imageButton = (ImageButton) contentView
				.findViewById(2131100949);
		Button button1 = (Button) contentView.findViewById(2131100951);
		Button button2 = (Button) contentView.findViewById(2131100952);
		textView.setText(getResources().getString(2131297284));

		setCleanCostText(this.countdownView);

		button1.setText("否");
		button2.setText("是");

		imageButton.setOnClickListener(this.cooldownClickListener);
		button1.setOnClickListener(this.cooldownClickListener);
		button2.setOnClickListener(this.cooldownClickListener);
	}

	// Sends the cooldown purchase with the price fixed now in cooldownCost; the reply goes to
	// onBuyCoolingResult.
	void generateOrderNumber() {
		requestType = stateBuyCooling;
		cooldownCost = calcCleanCost();
		showAndLoad("");
		Map params = new LinkedHashMap();
		params.put("GroupID", getApp().getGroup().groupId);
		params.put("Gold", cooldownCost + "");
		params.put("MAC", mac);
		sendRequest("http://game.example/Barrier/BarrierInfo.svc?wsdl", "BuyCooling",
				"http://tempuri.org/IBarrierInfo/BuyCooling", params, this);
	}
}
