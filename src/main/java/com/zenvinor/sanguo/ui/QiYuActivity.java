/*
 * Runs the event screen: a ViewPager of event pages with a matching row of tab icons, each page
 * filled from request replies. onResume starts ActivityLoadTask, whose data arrives in
 * showActivities. showActivities appends pages in a fixed order and keeps pages, pageData and tab
 * indices aligned through pageCount. Most single requests store a code in the shared requestType
 * and pass through sendCheckedRequest, which refuses them once their event has closed. Replies
 * arrive in handleDeviceObject, which switches on that code and then clears it unless it is 10 or
 * 28. The batched price and list requests answer through handleResultMap under keys '1' and '2'.
 */
package com.zenvinor.sanguo.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.dao.EquipDao;
import com.zenvinor.sanguo.dao.EquipDao2;
import com.zenvinor.sanguo.model.Activity2;
import com.zenvinor.sanguo.model.ActivityRequest;
import com.zenvinor.sanguo.model.BattleInfo;
import com.zenvinor.sanguo.model.ChatInfo;
import com.zenvinor.sanguo.model.ChickenLegStatus;
import com.zenvinor.sanguo.model.CityInfo;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.Equipment;
import com.zenvinor.sanguo.model.GeneralInfo;
import com.zenvinor.sanguo.model.GoodsInfo;
import com.zenvinor.sanguo.model.ItemInfo;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.model.PKInfo;
import com.zenvinor.sanguo.model.PairInfo;
import com.zenvinor.sanguo.model.RankInfo;
import com.zenvinor.sanguo.model.ResourceInfo;
import com.zenvinor.sanguo.model.TaskInfo;
import com.zenvinor.sanguo.model.TitleInfo;
import com.zenvinor.sanguo.model.TroopInfo;
import com.zenvinor.sanguo.parser.ActivityHandler;
import com.zenvinor.sanguo.parser.CallRecordHandler;
import com.zenvinor.sanguo.parser.ChickenLegHandler;
import com.zenvinor.sanguo.parser.EquipmentHandler;
import com.zenvinor.sanguo.parser.ExpTableXmlHandler;
import com.zenvinor.sanguo.parser.GoodsHandler;
import com.zenvinor.sanguo.parser.GoodsXmlHandler;
import com.zenvinor.sanguo.parser.GroupGoodsHandler;
import com.zenvinor.sanguo.parser.GoodsNumHandler;
import com.zenvinor.sanguo.parser.GroupInfoXmlHandler;
import com.zenvinor.sanguo.parser.PKInfoXmlHandler;
import com.zenvinor.sanguo.parser.TimedStatusHandler;
import com.zenvinor.sanguo.task.ActivityLoadTask;
import com.zenvinor.sanguo.task.CountdownTask3;
import com.zenvinor.sanguo.task.RecruitCountdownTask2;
import com.zenvinor.sanguo.util.DiziStatCalculator;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;
import com.zenvinor.sanguo.wheel.NumericWheelAdapter;
import com.zenvinor.sanguo.wheel.WheelScrollListener;
import com.zenvinor.sanguo.wheel.WheelView;
import com.zenvinor.sanguo.widget.MyHorizontalScrollView;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
import org.xml.sax.helpers.DefaultHandler;

/**
 * Inherits the request, dialog, toast and database helpers it calls, such as sendRequest,
 * showLoadingDialog, closeDatabase and commitDatabase. It overrides the reply callbacks
 * handleDeviceObject, handleResultMap and onSubResult.
 */
public class QiYuActivity extends ChongzhiActivity {
	/**
	 * Static flag read in onResume. When set, every tab and page is dropped and rebuilt, and
	 * showActivities then opens the last page, scrolls the tab bar to its end and clears the flag.
	 */
	public static boolean needRefresh = false;
	/**
	 * Static flag read in onResume when page data is already loaded: it triggers reloadActivities
	 * once and is cleared right after.
	 */
	public static boolean needReload = false;
	private static final int[] TIP_STRING_IDS = {2131297212, 2131297206, 2131297207, 2131297208, 2131297209, 2131297210, 2131297211};
	/**
	 * Shared gate for the ActivityTime_Price request. requestPriceOrChicken and
	 * requestActivityPrice send only while it is true and set it to false first; nothing here sets
	 * it back to true.
	 */
	public static Boolean priceRequestAllowed = true;
	DiziDao diziDao;
	Button leftButton;
	Button rightButton;
	EquInfo leftEquip;
	EquInfo rightEquip;
	Button moonCakeButton;
	Button fireworksButton;
	Dialog lotteryDialog;
	LoginRewardAdapter rechargeGiftAdapter;
	LinearLayout tabContainer;
	MyHorizontalScrollView tabScroll;
	private LinearLayout.LayoutParams tabParams;
	int tabSize;
	LayoutInflater inflater;
	ViewPager viewPager;
	private QiYuActivity$MyViewPagerAdapter pagerAdapter;
	/**
	 * Page views in pager order. pageData holds the matching entry at the same index, so every add
	 * or remove must touch both lists.
	 */
	List pages;
	private View wheelPage;
	private View headerPage;
	private View mammonPage;
	private View vipPage;
	private View extraPage;
	private View shopPage;
	private View fightPage;
	private View bonusPage;
	private View monthCardPage;
	private View equipPage;
	private View signPage1;
	private View signPage2;
	private View luckyPage;
	private View activityListPage;
	private Button vipButton1;
	private Button vipButton2;
	private Button vipButton3;
	private Button vipButton4;
	String levelAwardType;
	List drawResults;
	/**
	 * Compared with 6 when a ChickenLeg_ADD reply succeeds: 6 grants 20 stamina, anything else
	 * grants 10.
	 */
	private int mammonTier;
	/**
	 * Slot (0-3) of the shop item being bought. handleBuyResult reads the price from goodsList at
	 * this index and disables that slot's button, so it must be set before buyShopGoods.
	 */
	int buyIndex;
	String groupId;
	private EquipDao2 equipDao2;
	int playerLevel;
	CustomDialog itemDialog;
	private List matchedDizis;
	private DiziDao matchDao;
	private String[] bagInfo;
	private ViewStub stubOne;
	private ViewStub stubTwo;
	private Button drawButton;
	private TextView sweepText;
	private LinearLayout rewardContainer;
	private View loginPage;
	private View firstChargePage;
	private ActivityGroupHost groupHost;
	private TextView headerText;
	private Drawable iconDrawable;
	ResourceInfo callRecord;
	private LinearLayout mammonBox1;
	private LinearLayout mammonBox2;
	private TextView mammonText1;
	private TextView mammonText2;
	private ImageView mammonArrow;
	private List mammonList;
	LinearLayout wheelLayout;
	Button lotteryButton;
	TextView goldText;
	private TextView winLog;
	TextView balanceText;
	TextView tipText;
	private TextView countdownText;
	String mammonResult;
	WheelView wheel1;
	WheelView wheel2;
	WheelView wheel3;
	WheelView wheel4;
	WheelView wheel5;
	private String activityStart;
	List<CityInfo> goodsList;
	ChickenLegStatus chickenStatus;
	/**
	 * Pieces of the shop reply 'goodsXml#refreshPrice#remainingTime'. Index 1 is the refresh price
	 * ('-1' disables refresh) and index 2 is the countdown as hh:mm:ss.
	 */
	String[] statusParts;
	private Map activityMap;
	CustomDialog messageDialog;
	private PopupWindow popupWindow;
	private Activity2 activityTime;
	List rechargeGoods;
	private TextView rangeText;
	private TextView totalText;
	private ListView monthCardList;
	private ItemListAdapter2 monthCardAdapter;
	private Activity2 selectedGoods;
	private ImageView slot1Icon;
	ImageView slot1Frame;
	private ImageView slot2Icon;
	ImageView slot2Frame;
	private ImageView slot3Icon;
	private Button leftAction;
	private Button rightAction;
	TextView costText;
	/**
	 * Runs left, shown by updateRoundText; a lost attempt that uses the last chance takes one
	 * away.
	 */
	int sweepCount;
	/**
	 * Attempts left in the current round, read from bagInfo[1]. Each reward or loss takes one: at
	 * 1 the cost rises to 30, and at 0 after a loss the round resets to 2.
	 */
	int chances;
	private PKInfo pkInfo;
	private TextView shopCountdownText;
	private TextView extraText;
	private Button extraButton;
	private CountdownTimerTask countdownTimer;
	String mammonType;
	private List winnerList;
	private List goodsNumList;
	int dayCount;
	private ListView giftListView;
	List shopGoods;
	private MonthCardAdapter shopAdapter;
	ChatInfo selectedSignIn;
	Dialog giftDialog;
	private Button firstClaimButton;
	private Button firstBuyButton;
	ImageView slot3Frame;
	private ImageView[] luckyIcons;
	private ImageView[] luckyFrames;
	private TextView[] luckyBadges;
	private TextView[] luckyCounts;
	private TextView luckyTimeText;
	private TextView noticeText;
	private TextView extraCountText;
	private TextView drawTipText;
	private ImageButton luckyButton;
	List notifyList;
	RecruitCountdownTask2 recruitTask;
	ViewStub equipStub1;
	ViewStub equipStub2;
	ViewStub equipStub3;
	Equipment equipment;
	EquipDao equipDao;
	/**
	 * Code of the request whose reply is expected, and -1 means none. Each request method sets it
	 * before sending, sendCheckedRequest maps it to the event name to check, and
	 * handleDeviceObject switches on it. Only one code is held, so a reply is always read under
	 * the most recently set code.
	 */
	private int requestType = -1;
	/**
	 * Raw status text used by updateMammonViews, where empty means the parsed list is used
	 * instead. onPause empties it.
	 */
	String mammonStatus = "";
	int bonusIndex = 0;
	int visitType = 0;
	int adventureIndex = 0;
	/**
	 * Per-page data aligned with pages: null for fixed pages and a BattleInfo for each adventure
	 * card. onNotifyString and showItemInfoDialog look adventures up here by index.
	 */
	List pageData = new ArrayList<>();
	private View.OnClickListener mainClickListener = new QiYuButtonClickListener(this);
	LinearLayout tabItem = null;
	WheelScrollListener wheelListener = new QiYuWheelListener(this);
	/**
	 * Cost shown for the next attempt and applied to gold by handleRoundResult. It is 10 at the
	 * start, taken from bagInfo[3] by setupRound, and raised to 30 when one chance is left.
	 */
	int staminaCost = 10;
	private boolean pkPending = false;
	Dialog failDialog = null;
	private View.OnClickListener actionListener = new ActionButtonClickListener(this);
	/**
	 * Views of the four shop slots, filled by bindBagViews. bindBagItems indexes them by goods
	 * position, so the goods list is expected to hold at most four entries.
	 */
	private ImageView[] bagIcons = new ImageView[4];
	private ImageView[] bagFrames = new ImageView[4];
	private TextView[] bagBadges = new TextView[4];
	private Button[] bagButtons = new Button[4];
	private TextView[] bagAmounts = new TextView[4];
	private TextView[] bagSubs = new TextView[4];
	private TextView[] bagNames = new TextView[4];
	/**
	 * Local copy of the gold balance. Changes are written back to the group's gold string, and
	 * onResume reloads it from there.
	 */
	int goldCount = 0;
	/**
	 * Gold offered on the current mammon day, taken from getSpendTier. It is shown on the wheel
	 * page and in the result dialog.
	 */
	int nextCost = 0;
	/**
	 * Number of pages appended so far, hence the index the next page and tab will get. It is reset
	 * to 0 whenever the pages are cleared.
	 */
	private int pageCount = 0;
	boolean hasBonusPage = true;
	/**
	 * Parallel lists of adventure countdowns: text view, seconds left and adventure id at the same
	 * index, handed together to CountdownTask3.
	 */
	private List countdownViews = new ArrayList<>();
	private List countdownSeconds = new ArrayList<>();
	private List countdownIds = new ArrayList<>();
	/**
	 * Decimal digits of the latest mammon gain, ones first; see splitDigits.
	 */
	int[] digits = new int[5];
	View.OnClickListener rechargeDialogListener = new DialogButtonClickListener(this);
	int monthPageIndex = 0;
	boolean buyingMonthCard = false;
	String monthCardId;
	Dialog infoDialog = null;
	/**
	 * Recharge total reported by ActivityTime_Price. A successful ActivityTime_Buy subtracts the
	 * bought row's money from it.
	 */
	int totalBonus = 0;
	boolean active = true;
	/**
	 * Equipment picked for displacement, keyed by slot id '1' to '3' from onSubResult.
	 * showPageState(1) clears it, buildEquipIds encodes it, and saveDisplacedEquips writes it
	 * back.
	 */
	Map<String, EquInfo> equipSelections = new HashMap<>();
	/**
	 * Gold price of the displacement in progress. It is checked against the balance in
	 * displaceEquip, applied to gold on success, and reset to 0 once the EquDisplace reply is
	 * handled.
	 */
	int pendingAmount = 0;
	boolean hcSelected = true;
	private View.OnClickListener equipListener = new EquipSlotClickListener(this);
	/**
	 * Lottery animation delay per frame in ms. It starts at 60, grows after the first lap and is
	 * reset to 60 when the animation stops.
	 */
	private int frameDelay = 60;
	/**
	 * Index (0-9) of the next lottery frame to light.
	 */
	private int currentFrame = 0;
	/**
	 * Completed laps of the ten frames; the animation can only stop while this is 2.
	 */
	private int loopCount = 0;
	/**
	 * Prize slot found by findLuckyIndex, where the lit frame must stop.
	 */
	private int targetFrame = 0;
	/**
	 * Draws left, parsed from part 1 of the lottery list reply.
	 */
	private int leftCount = 0;
	/**
	 * The winning 'code*count*extra' split on '*', kept until the animation stops and the result
	 * dialog reads it.
	 */
	private String[] luckyParts = null;
	/**
	 * Set back to true whenever a draw reply ends without starting the animation and whenever the
	 * lottery list is refreshed.
	 */
	boolean luckyReady = true;
	/**
	 * Position of the lottery page. onResume resumes notice polling only while that page is
	 * showing, and the mammon page always takes index 0, so 0 means there is no lottery page.
	 */
	int firstPageIndex = 0;
	int extraCount = 0;
	String[] luckyNames = null;
	private View.OnClickListener luckyButtonListener = new ActivityButtonClickListener(this);
	/**
	 * Receives the delayed message 0 that paces the lottery frames.
	 */
	@SuppressLint("HandlerLeak")
	Handler frameHandler = new MessageHandler(this);
	/**
	 * Counts notice ticks. Starting at 10 makes the first unpaused tick fetch the draw record at
	 * once.
	 */
	int tickCounter = 10;
	/**
	 * True while notice polling is off. It is set in onPause and cleared in onResume only when the
	 * lottery page is showing.
	 */
	boolean pausedFlag = true;
	private View.OnClickListener giftDialogListener = new ReceiveSuccessClickListener(this);

	/**
	 * Handles the EquDisplace reply 'code|equipmentXml'; replies with fewer than two parts are
	 * ignored. A missing equipment means failure: code -26 opens the recharge dialog and any other
	 * code returns to slot selection. On success the price is applied to gold, then one random
	 * result shows the detail view and two show the comparison.
	 */
	private void handleEquDisplace(String result) {
		String[] parts = result.split("[|]");
		if (parts.length >= 2) {
			equipment = ((EquipmentHandler) parseXmlResponse(parts[1], new EquipmentHandler())).getEquipment();
			if (equipment == null) {
				if (parts[0].equals("-26")) {
					showFailureDialog("\u4e3b\u516c\uff0c\u5143\u5b9d\u4e0d\u591f\u4e86\uff0c\u5feb\u53bb\u5145\u503c\u5427", 18, rechargeDialogListener);
				} else {
					showPageState(1);
				}
			} else {
				// pendingAmount is still set here; onEquDisplaceResult clears it only after this
				// method returns.
				getSuiApp().groupInfo.gold = DiziStatCalculator.applyDelta(getSuiApp().groupInfo.gold, pendingAmount + "",
						Boolean.valueOf(false));
				if (GameUtils.parseIntSafe(equipment.randomEquId1) != 0 && GameUtils.parseIntSafe(equipment.randomEquId2) == 0) {
					showEquipDetail();
					// Only the 100 and 500 prices write the picked equipment back to the local
					// tables and adjust their owners' stats.
					if (pendingAmount == 100 || pendingAmount == 500) {
						saveDisplacedEquips();
					}
				} else if (GameUtils.parseIntSafe(equipment.randomEquId1) != 0 && GameUtils.parseIntSafe(equipment.randomEquId2) != 0) {
					showEquipCompare();
				}
			}
		}
	}

	/**
	 * Opens the equipment picker inside the parent group with request code 0, passing the current
	 * picks encoded by buildEquipIds. The chosen piece comes back through onSubResult.
	 */
	final void openChangeEquip(String selectedId) {
		Intent intent = new Intent(this, ChangeZhuangBeiActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("isFromqiyu", true);
		intent.putExtra("selectedId", selectedId);
		intent.putExtra("getselEquIdStrs", buildEquipIds());
		startChildActivity("ChangeZhuangBeiActivity", intent, 0);
	}

	/**
	 * Answers EquDisplaceChoose, where '-1' is failure. Otherwise, a reply of at least three
	 * 'code*count*extra' parts names the received item in a message. Any non-failure reply returns
	 * to slot state 1, which also clears the picks.
	 */
	private void handleDisplaceChoose(String result) {
		if (result.equals("-1")) {
			showMessageDialog("\u4e3b\u516c\uff0c\u7f6e\u6362\u88c5\u5907\u786e\u8ba4\u5931\u8d25\uff01", getParent());
		} else {
			String[] parts = result.split("[*]");
			if (parts != null && parts.length >= 3) {
				showMessageDialog("\u606d\u559c\u4e3b\u516c\u83b7\u5f97" + GameUtils.buildCard(this, parts[0], parts[1], true, parts[2]).name,
						getParent());
			}
			showPageState(1);
		}
	}

	/**
	 * Resets pendingAmount after the reply so the next displacement cannot be checked or charged
	 * with a stale price.
	 */
	private void onEquDisplaceResult(String result) {
		handleEquDisplace(result);
		pendingAmount = 0;
	}

	/**
	 * A positive reply changes the button's text, colour and background; zero or a negative code
	 * shows the other toast instead.
	 */
	private void handleMoonCakeResult(String result) {
		if (GameUtils.parseIntSafe(result) > 0) {
			showToast(this,
					"\u606d\u559c\u4e3b\u516c\uff0c\u83b7\u5f97\u4e24\u4e2a\u6708\u997c\uff0c\u8d76\u7d27\u53bb\u5305\u88f9\u91cc\u9762\u770b\u770b\u5427\uff01");
			moonCakeButton.setText("\u5df2 \u9886 \u53d6");
			moonCakeButton.setTextColor(-1);
			moonCakeButton.setBackgroundResource(2130837597);
		} else {
			showToast(this,
					"\u4e3b\u516c,\u60a8\u5df2\u7ecf\u9886\u53d6\u8fc7\u4e86,\u4e0d\u8981\u8d2a\u5fc3\u5594\uff01");
		}
	}

	/**
	 * Same rule as handleMoonCakeResult, applied to the fireworks button.
	 */
	private void handleFireworksResult(String result) {
		if (GameUtils.parseIntSafe(result) > 0) {
			showToast(this,
					"\u606d\u559c\u4e3b\u516c,\u83b7\u5f97\u4e24\u679a\u70df\u82b1,\u8d76\u7d27\u53bb\u5305\u88f9\u91cc\u9762\u770b\u770b\u5427\uff01");
			fireworksButton.setText("\u5df2 \u9886 \u53d6");
			fireworksButton.setTextColor(-1);
			fireworksButton.setBackgroundResource(2130837597);
		} else {
			showToast(this,
					"\u4e3b\u516c,\u60a8\u5df2\u7ecf\u9886\u53d6\u8fc7\u4e86,\u4e0d\u8981\u8d2a\u5fc3\u5594\uff01");
		}
	}

	/**
	 * Appends the lottery page and tab, stores its index in firstPageIndex, and adds a null
	 * pageData entry to keep the lists aligned. initLuckyViews must run before fillLuckyPage,
	 * since filling writes into the view arrays it creates.
	 */
	private void addLuckyPage(String info) {
		luckyPage = LayoutInflater.from(this).inflate(2130903341, null);
		addTabIcon(pageCount, 2130838478);
		firstPageIndex = pageCount;
		pageCount++;
		pageData.add(null);
		pages.add(luckyPage);
		initLuckyViews();
		fillLuckyPage(info);
	}

	/**
	 * Reads 'code*count;code*count;...|drawsLeft|extraCount' and paints the prize slots. With
	 * fewer than two parts the previous names and draw count are kept. Slot i shows the i-th name,
	 * so the reply's order defines the slot positions that findLuckyIndex relies on.
	 */
	private void fillLuckyPage(String info) {
		String[] parts = info.split("[|]");
		if (parts.length >= 2) {
			leftCount = GameUtils.parseIntSafe(parts[1]);
			luckyNames = parts[0].split("[;]");
		}
		showDrawCount(leftCount);
		if (parts.length >= 3) {
			extraCount = GameUtils.parseIntSafe(parts[2]);
			// Shown only when positive; a zero or missing value leaves the view as it was.
			if (extraCount > 0) {
				extraCountText.setVisibility(View.VISIBLE);
				extraCountText.setText(parts[2]);
			}
		}
		openDatabase();
		for (int i = 0; i < luckyNames.length; i++) {
			String[] fields = luckyNames[i].split("[*]");
			ItemInfo2 item = GameUtils.buildCardWithCheck(this, fields[0], fields[1], false, null);
			int code = GameUtils.parseIntSafe(fields[0]);
			int count = GameUtils.parseIntSafe(fields[1]);
			// Positive codes are real items: type 9 gets a badge with its suffix plus one and is
			// treated as type 4 for the icon. Codes of 0 or below get a badge with a different
			// background and no text.
			if (code > 0) {
				if (item.type == 9) {
					luckyBadges[i].setVisibility(View.VISIBLE);
					luckyBadges[i].setText("\u788e\n\u7247\n" + (GameUtils.parseIntSafe(item.suffix) + 1));
					luckyBadges[i].setBackgroundResource(2130839209);
					item.type = 4;
				} else {
					luckyBadges[i].setVisibility(View.GONE);
				}
			} else {
				luckyBadges[i].setVisibility(View.VISIBLE);
				luckyBadges[i].setBackgroundResource(2130837960);
				luckyBadges[i].setText("");
			}
			if (count <= 1) {
				luckyCounts[i].setVisibility(View.GONE);
			} else {
				luckyCounts[i].setVisibility(View.VISIBLE);
				// Counts of 10000 or more are shown in whole units of 10000 plus a unit character,
				// e.g. 25000 -> 2. Counts of 0 or 1 hide the label.
				if (count / 10000 > 0) {
					luckyCounts[i].setText((count / 10000) + "\u4e07");
				} else {
					luckyCounts[i].setText(count + "");
				}
			}
			// Type 1 items use the type 2 image set, as in the other reward lists here.
			luckyIcons[i].setImageResource(getImageResByCode(item.id, item.type == 1 ? 2 : item.type));
		}
		commitDatabase();
	}

	/**
	 * Drops the last '*' field of the reply and returns the slot whose name matches, e.g. '12*3*5'
	 * -> '12*3'. With no match it returns 0, so the animation stops on the first slot. The reply
	 * must contain '*', which handleLuckyDraw checks.
	 */
	private int findLuckyIndex(String result) {
		String prize = result.substring(0, result.lastIndexOf("*"));
		for (int i = 0; i < 10; i++) {
			if (prize.equals(luckyNames[i])) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Answers LuckDraw_GetList: it allows the next draw, then repaints the slots and counts.
	 */
	private void refreshLuckyPage(String info) {
		luckyReady = true;
		fillLuckyPage(info);
	}

	/**
	 * Answers LuckDraw_Take. '-2' and '-26' show their messages and reset luckyReady, while '-1'
	 * only shows a toast. A reply with at least three '*' fields starts the animation, which ends
	 * in showLotteryResultDialog. Any other reply shows the common fallback text.
	 */
	private void handleLuckyDraw(String result) {
		if (result.equals("-2")) {
			showToast(this, "\u4e3b\u516c,\u62bd\u5956\u6b21\u6570\u5df2\u8fbe\u5230\u4e0a\u9650\uff01");
			drawTipText.setText("\u4eca\u65e5\u62bd\u5956\u6b21\u6570\u5df2\u7528\u5b8c");
			luckyReady = true;
		} else if (result.equals("-26")) {
			showFailureDialog("\u4e3b\u516c\uff0c\u5143\u5b9d\u4e0d\u591f\u4e86\uff0c\u5feb\u53bb\u5145\u503c\u5427", 18, rechargeDialogListener);
			luckyReady = true;
		} else if (result.equals("-1")) {
			showToast(this, "\u4e3b\u516c,\u62bd\u5956\u5931\u8d25\uff01");
		} else if (result.contains("*")) {
			luckyParts = result.split("[*]");
			if (luckyParts.length >= 3) {
				targetFrame = findLuckyIndex(result);
				advanceLuckyFrame();
			} else {
				showToastRes(this, 2131297037);
				luckyReady = true;
			}
		} else {
			showToastRes(this, 2131297037);
			luckyReady = true;
		}
	}

	/**
	 * Appends the goods list page. The tab is added at the current pageCount before the increment,
	 * so tab and page share the index.
	 */
	private void addShopPage(String info) {
		activityListPage = LayoutInflater.from(this).inflate(2130903352, null);
		addTabIcon(pageCount, 2130838483);
		pageCount++;
		pageData.add(null);
		pages.add(activityListPage);
		giftListView = (ListView) activityListPage.findViewById(2131102049);
		fillShopList(info);
	}

	/**
	 * The first call adopts the parsed list as shopGoods. Later calls refill that same list object
	 * and notify the existing adapter instead of replacing either.
	 */
	private void fillShopList(String info) {
		GoodsHandler goodsHandler = (GoodsHandler) parseXmlResponse(info, new GoodsHandler());
		if (shopGoods == null) {
			shopGoods = goodsHandler.getGoods();
		} else {
			shopGoods.clear();
			shopGoods.addAll(goodsHandler.getGoods());
		}
		if (shopAdapter == null) {
			shopAdapter = new MonthCardAdapter(this);
			giftListView.setAdapter(shopAdapter);
		} else {
			shopAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Answers MouthCardRecord_GetList (code 28) by reloading the list.
	 */
	private void refreshShopList(String info) {
		fillShopList(info);
	}

	/**
	 * Answers MouthCard_Tack. '-1', '-2' and '-3' have their toasts. A reply 'x*amount' adds
	 * amount to the shown gold and calls onPurchaseSuccess, which requests the card list again so
	 * statuses and day counts refresh.
	 */
	private void handleMonthCardTake(String result) {
		if (result.equals("-2")) {
			showToast(this, "\u4e3b\u516c\uff0c\u4eca\u65e5\u6708\u5361\u5df2\u9886\u53d6\uff01");
		} else if (result.equals("-1")) {
			showToast(this, "\u4e3b\u516c\uff0c\u6ca1\u6709\u8d2d\u4e70\u8be5\u6708\u5361\uff01");
		} else if (result.equals("-3")) {
			showToast(this, "\u4e3b\u516c\uff0c\u9886\u53d6\u5931\u8d25\uff01");
		} else if (result.contains("*")) {
			String[] parts = result.split("[*]");
			setSubtitle(String.valueOf(getSubtitleValue() + GameUtils.parseIntSafe(parts[1])));
			showToast(this,
					"\u4e3b\u516c\uff0c\u9886\u53d6\u6210\u529f\uff0c\u83b7\u5f97\u5143\u5b9d" + parts[1] + "\u4e2a");
			onPurchaseSuccess();
		} else {
			showToast(this, "\u4e3b\u516c\uff0c\u9886\u53d6\u5931\u8d25\uff01");
		}
	}

	/**
	 * Builds the login reward page from the parsed reward rows. The event's dates come from its
	 * activityMap entry, with description as the start and type as the end. The day counter comes
	 * from the first row's time, so the reply must hold at least one row.
	 */
	private void addLoginPage(String info) {
		List rewards = ((GroupGoodsHandler) parseXmlResponse(info, new GroupGoodsHandler())).getResults();
		loginPage = inflater.inflate(2130903348, null);
		TextView daysText = (TextView) loginPage.findViewById(2131102036);
		TextView durationText = (TextView) loginPage.findViewById(2131102035);
		ItemInfo brief = (ItemInfo) activityMap.get("\u7d2f\u8ba1\u767b\u9646");
		if (brief != null) {
			durationText.setText(GameUtils.formatDateTime(brief.description) + "\u81f3"
					+ GameUtils.formatDateTime(brief.type));
		}
		daysText.setText(((ChatInfo) rewards.get(0)).time + "  \u5929");
		ListView rewardListView = (ListView) loginPage.findViewById(2131099760);
		rechargeGiftAdapter = new LoginRewardAdapter(this, rewards);
		rewardListView.setAdapter(rechargeGiftAdapter);
		addTabIcon(pageCount, 2130838479);
		pageCount++;
		pages.add(loginPage);
		pageData.add(null);
	}

	/**
	 * Sends SignIn_Take (code 29) for one row's activity id. Unlike most requests here, it reads
	 * the group id from getGroup() and adds the area id.
	 */
	final void requestSignIn(String activityId) {
		requestType = 29;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", getSuiApp().getGroup().groupId);
		map.put("ActivityID", activityId);
		map.put("MAC", deviceId);
		map.put("AreaID", getSuiApp().areaId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "SignIn_Take",
				"http://tempuri.org/IActivity/SignIn_Take", map, this);
	}

	/**
	 * Answers SignIn_Take. A reply containing '*' previews the rewards, sets selectedSignIn's
	 * channel to '1' and redraws the list, so selectedSignIn must already point at that row. A
	 * null reply shows the common fallback text.
	 */
	private void handleSignIn(String result) {
		if (result != null) {
			if (result.equals("-2")) {
				showToast(this, "\u4e3b\u516c\uff0c\u60a8\u5df2\u7ecf\u9886\u53d6\u8fc7\u4e86\uff01");
			} else if (result.equals("-1")) {
				showToast(this, "\u4e3b\u516c\uff0c \u9886\u53d6\u5931\u8d25!");
			} else if (result.contains("*")) {
				showGiftListFromString(result);
				selectedSignIn.channel = "1";
				rechargeGiftAdapter.notifyDataSetChanged();
			}
		} else {
			showToastRes(this, 2131297037);
		}
	}

	/**
	 * Builds the first-recharge page from 'rewards|status'. The reward row comes from part 0, and
	 * part 1 is the buy button's tag, with '-1' changing its background and colour. Both the pager
	 * and the reward row get a HorizontalTouchListener bound to the row.
	 */
	private void addFirstChargePage(String info) {
		String[] parts = info.split("[|]");
		firstChargePage = inflater.inflate(2130903347, null);
		firstClaimButton = (Button) firstChargePage.findViewById(2131102033);
		firstBuyButton = (Button) firstChargePage.findViewById(2131102034);
		LinearLayout goodsRow = (LinearLayout) firstChargePage.findViewById(2131102032);
		showRewardList(parts[0], "\u9996\u51b2\u793c\u5305", goodsRow);
		firstBuyButton.setOnClickListener(mainClickListener);
		firstBuyButton.setTag(parts[1]);
		if (parts[1].equals("-1")) {
			firstBuyButton.setBackgroundResource(2130837597);
			firstBuyButton.setTextColor(getResources().getColor(2131165266));
		}
		HorizontalScrollView goodsScroll = (HorizontalScrollView) firstChargePage.findViewById(2131102031);
		viewPager.setOnTouchListener(new HorizontalTouchListener(this, goodsScroll));
		goodsScroll.setOnTouchListener(new HorizontalTouchListener(this, goodsScroll));
		firstClaimButton.setOnClickListener(mainClickListener);
		addTabIcon(pageCount, 2130838481);
		pageCount++;
		pages.add(firstChargePage);
		pageData.add(null);
	}

	/**
	 * Answers UseFirstRechargeCDK: '-1', '-2' and '-3' have their toasts. A reply containing '*'
	 * previews the gifts and relabels the buy button, which then stops responding to taps.
	 */
	private void handleFirstRecharge(String result) {
		if (result != null) {
			if (result.equals("-1")) {
				showToast(this, "\u4e3b\u516c\uff0c\u9886\u53d6\u5931\u8d25\uff01");
			} else if (result.equals("-2")) {
				showToast(this, "\u4e3b\u516c\uff0c \u65e0\u9996\u5145\u8bb0\u5f55\uff01");
			} else if (result.equals("-3")) {
				showToast(this, "\u4e3b\u516c\uff0c \u60a8\u9886\u53d6\u8fc7\u4e86\uff01");
			} else if (result.contains("*")) {
				showGiftListFromString(result);
				firstBuyButton.setBackgroundResource(2130837597);
				firstBuyButton.setTextColor(getResources().getColor(2131165266));
				firstBuyButton.setText("\u5df2\u9886\u53d6");
				firstBuyButton.setClickable(false);
			}
		} else {
			showToastRes(this, 2131297037);
		}
	}

	/**
	 * Sizes square tab icons so four fit across the screen after 90 px of padding and margins,
	 * e.g. a width of 480 gives (480-90)/4 = 97 px.
	 */
	private void initTabBar() {
		tabScroll = (MyHorizontalScrollView) findViewById(2131099652);
		tabSize = (screenWidth - 40 - 30 - 20) / 4;
		tabParams = new LinearLayout.LayoutParams(tabSize, tabSize);
		tabParams.setMargins(5, 5, 5, 5);
		tabContainer = (LinearLayout) findViewById(2131099657);
	}

	/**
	 * Sends ChickenLeg_GetList alone (code 2); the reply is parsed by parseMammonStatus. The
	 * loading dialog is shown only if none is already up.
	 */
	private void requestChickenList() {
		requestType = 2;
		if (loadingDialog == null) {
			showLoadingDialog(getParent(), "");
		}
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "ChickenLeg_GetList",
				"http://tempuri.org/IActivity/ChickenLeg_GetList", map, this);
	}

	/**
	 * Sends ChickenLeg_ADD (code 3); the reply names the slot that was claimed.
	 */
	final void requestChickenAdd() {
		requestType = 3;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "ChickenLeg_ADD",
				"http://tempuri.org/IActivity/ChickenLeg_ADD", map, this);
	}

	/**
	 * Sends setRepentCliff (code 5). The reply is a call record whose gold field carries the
	 * result code.
	 */
	final void requestRepentCliff() {
		requestType = 5;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "setRepentCliff",
				"http://tempuri.org/IActivity/setRepentCliff", map, this);
	}

	/**
	 * Sends ShopRshRecord (code 11), paying statusParts[1] to refresh the goods. A successful
	 * reply holds the new goods list and is parsed by the shared shop branch of
	 * handleDeviceObject.
	 */
	final void requestShopRecord() {
		requestType = 11;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("GoldNum", statusParts[1]);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "ShopRshRecord",
				"http://tempuri.org/IActivity/ShopRshRecord", map, this);
	}

	/**
	 * Looks up a string resource template and fills it with String.format; the HTML callers pass
	 * markup as arguments.
	 */
	String formatRes(int templateRes, Object... args) {
		return String.format(getResources().getString(templateRes), args);
	}

	/**
	 * Joins the hours, minutes and seconds from GameUtils.toHms as three two-digit fields
	 * separated by colons.
	 */
	String formatDuration(long seconds) {
		int[] parts = GameUtils.toHms(seconds);
		int hours = parts[0];
		int minutes = parts[1];
		int secs = parts[2];
		return "" + GameUtils.formatTwoDigits(hours) + ":" + GameUtils.formatTwoDigits(minutes) + ":" + GameUtils.formatTwoDigits(secs);
	}

	/**
	 * Adds one tab icon bound to index. TabClickListener keeps the index it was built with, so
	 * removing a tab requires re-binding every later tab, as the code 8 reply does.
	 */
	private void addTabIcon(int index, int iconRes) {
		tabItem = (LinearLayout) View.inflate(this, 2130903397, null);
		ImageView icon = (ImageView) tabItem.findViewById(2131099673);
		icon.setLayoutParams(tabParams);
		icon.setPadding(5, 0, 5, 0);
		icon.setImageResource(iconRes);
		icon.setOnClickListener(new TabClickListener(this, index));
		tabContainer.addView(tabItem);
	}

	/**
	 * Shows a card's value as daily times 30 days, e.g. daily 10 -> 300.
	 */
	void setCardValueText(int daily, TextView textView) {
		textView.setText("\u4ef7\u503c" + daily * 30 + "\u5143\u5b9d(\u6bcf\u5929\u9886" + daily + ",\u988630\u5929)");
	}

	/**
	 * Renders amount through an HTML string template.
	 */
	void setHtmlCount(TextView textView, int amount) {
		textView.setText(Html.fromHtml(formatRes(2131296930, new Object[]{String.valueOf(amount)})));
	}

	/**
	 * Paints one month-card row. For status '-1', once any card in shopGoods has status '1', the
	 * button gets its inactive colours and card.buyable is cleared. For status '1', progress reads
	 * '(days/30)', and a claim made today adds one, e.g. day '5' claimed today -> '(6/30)'. Other
	 * statuses leave the progress empty.
	 */
	void bindMonthCard(GoodsInfo card, TextView days, TextView title, Button button) {
		String progress = "";
		if (card.status != null && card.status.equals("-1")) {
			button.setText("\u8d2d\u4e70");
			if (!noneClaimed(shopGoods)) {
				button.setTextColor(getResources().getColor(2131165266));
				button.setBackgroundResource(2130837596);
				card.buyable = false;
			} else {
				button.setTextColor(getResources().getColor(2131165248));
				button.setBackgroundResource(2130837600);
			}
		} else if (card.status != null && card.status.equals("1")) {
			int takenDays = GameUtils.parseIntSafe(card.day);
			if (isClaimedToday(card)) {
				takenDays++;
				button.setText("\u5df2\u9886");
				button.setTextColor(getResources().getColor(2131165266));
				button.setBackgroundResource(2130837596);
			} else {
				button.setText("\u9886\u53d6");
				button.setTextColor(getResources().getColor(2131165248));
				button.setBackgroundResource(2130837600);
			}
			progress = "(" + takenDays + "/30)";
		}
		days.setText(progress);
		title.setText(card.type + "\u5143\u6708\u5361");
	}

	/**
	 * Sends ActivityTime_Buy (code 20) for one row, falling back to time id '1'. The row is kept
	 * in selectedGoods so a success can remove it from rechargeGoods and subtract its money from
	 * totalBonus.
	 */
	void buyActivityGoods(Activity2 selectedGoods) {
		requestType = 20;
		this.selectedGoods = selectedGoods;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", getSuiApp().getGroup().groupId);
		map.put("ActivityTimeID", activityTime.id != null ? activityTime.id : "1");
		map.put("GoodsID", selectedGoods.id);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "ActivityTime_Buy",
				"http://tempuri.org/IActivity/ActivityTime_Buy", map, this);
	}

	/**
	 * Each wheel shows digits 0-9, starts at 0 and wraps around, which setWheelValue's arithmetic
	 * relies on.
	 */
	private void setupWheel(WheelView wheel) {
		wheel.setAdapter(new NumericWheelAdapter(0, 9));
		wheel.setCurrentItem(0);
		wheel.setCyclic(true);
	}

	// Spins the wheel so it stops on the given digit; later wheels spin longer.
	private void setWheelValue(WheelView wheel, int digit, int stage) {
		// From 0, with 10 digits per cycle, scrolling digit + 10 + 10*stage items lands on digit.
		// For example, digit 3 at stage 2 scrolls 33 items over 8000 ms, and stage 5 runs 11000
		// ms.
		wheel.scroll(digit + 10 + stage * 10, stage * 1000 + 6000);
	}

	/**
	 * Shows a picked equipment in slot '1', '2' or '3'; any other slot id is ignored.
	 */
	private void showEquipSlot(String slotId, EquInfo equip) {
		switch (GameUtils.parseIntSafe(slotId)) {
			case 1:
				setQualityFrame(slot1Frame, slot1Icon, "" + GameUtils.getPriority(equip.equRank), equip.equId, 5);
				break;
			case 2:
				setQualityFrame(slot2Frame, slot2Icon, "" + GameUtils.getPriority(equip.equRank), equip.equId, 5);
				break;
			case 3:
				setQualityFrame(slot3Frame, slot3Icon, "" + GameUtils.getPriority(equip.equRank), equip.equId, 5);
				break;
			default:
				break;
		}
	}

	/**
	 * Turns 'code*count,code*count,...' into cards, building them between closeDatabase and
	 * commitDatabase. The first-recharge title sends them to fillFirstChargeRow; any other title
	 * sends them to fillGoodsRow.
	 */
	void showRewardList(String data, String title, LinearLayout layout) {
		List items = new ArrayList<>();
		String[] entries = data.toString().split("[,]");
		closeDatabase();
		for (int i = 0; i < entries.length; i++) {
			String[] fields = entries[i].split("[*]");
			items.add(GameUtils.buildCardWithCheck(this, fields[0], fields[1], false, null));
		}
		commitDatabase();
		if (title.equals("\u9996\u51b2\u793c\u5305")) {
			fillFirstChargeRow(items, layout);
		} else {
			fillGoodsRow(items, layout);
		}
	}

	/**
	 * Shows the reward from a successful setRepentCliff reply. An earlier message dialog is
	 * dismissed first so only one exists; both buttons go to mainClickListener.
	 */
	private void showCallRewardDialog(String code, String count, String extra) {
		closeDatabase();
		ItemInfo2 item = GameUtils.buildCard(this, code, count, true, extra);
		commitDatabase();
		if (messageDialog != null) {
			messageDialog.dismiss();
			messageDialog = null;
		}
		View dialogView = LayoutInflater.from(this).inflate(2130903115, null);
		messageDialog = new CustomDialog(this, getParent(), 2131361812);
		messageDialog.setContentView(dialogView, new LinearLayout.LayoutParams(-1, -2));
		messageDialog.show();
		TextView nameText = (TextView) dialogView.findViewById(2131100657);
		TextView countText = (TextView) dialogView.findViewById(2131100652);
		TextView descText = (TextView) dialogView.findViewById(2131100658);
		((TextView) dialogView.findViewById(2131100649)).setText(getString(2131296864));
		ImageButton closeButton = (ImageButton) dialogView.findViewById(2131100650);
		Button sureButton = (Button) dialogView.findViewById(2131100651);
		((ImageView) dialogView.findViewById(2131100655)).setImageResource(getImageResByCode(item.id, item.type));
		descText.setText(item.description);
		nameText.setText(item.name);
		countText.setText(getResources().getString(2131296766) + item.count + "\u4e2a" + item.name);
		sureButton.setOnClickListener(mainClickListener);
		closeButton.setOnClickListener(mainClickListener);
	}

	/**
	 * Sends EquDisplace (code 21) with the three picked ids. If the shown gold is below
	 * pendingAmount, the recharge dialog opens instead, so pendingAmount must be set before this
	 * call.
	 */
	void displaceEquip(String firstId, String secondId, String thirdId, String displaceId) {
		if (getSubtitleValue() < pendingAmount) {
			showFailureDialog("\u4e3b\u516c\uff0c\u5143\u5b9d\u4e0d\u591f\u4e86\uff0c\u5feb\u53bb\u5145\u503c\u5427", 18, rechargeDialogListener);
		} else {
			requestType = 21;
			showLoadingDialog(getParent(), "");
			LinkedHashMap map = new LinkedHashMap<>();
			map.put("GroupID", getSuiApp().groupInfo.groupId);
			map.put("EquIDN1", firstId);
			map.put("EquIDN2", secondId);
			map.put("EquIDN3", thirdId);
			map.put("EquDisplaceID", displaceId);
			map.put("MAC", deviceId);
			sendCheckedRequest("http://api.example/Equ/EquInfo.svc?wsdl", "EquDisplace", "http://tempuri.org/IEquInfo/EquDisplace",
					map, this);
		}
	}

	/**
	 * Renders cards into a goods row. The row is emptied first, so the child-count check passes
	 * and the row is rebuilt on every call. Types 3 and 4 use their quality directly for frames,
	 * while type 1 maps it through getPriority. Counts of item 4036 at 10000 or more are shown in
	 * units of 10000, e.g. 30000 -> 3.
	 */
	private void fillGoodsRow(List items, LinearLayout layout) {
		layout.removeAllViews();
		if (items != null) {
			if (layout != null && layout.getChildCount() == 0) {
				for (ItemInfo2 item : (List<ItemInfo2>) items) {
					FrameLayout cell = (FrameLayout) View.inflate(this, 2130903250, null);
					cell.setPadding(5, 5, 5, 5);
					ImageView icon = (ImageView) cell.findViewById(2131101393);
					icon.setImageResource(getImageResByCode(item.id, item.type == 1 ? 2 : item.type));
					TextView countText = (TextView) cell.findViewById(2131101395);
					if (item.type == 3 || item.type == 4) {
						ImageView frame = (ImageView) cell.findViewById(2131101394);
						frame.setVisibility(View.VISIBLE);
						frame.setBackgroundResource(ResourceIconMapper.getBadgeIcon(item.quality, false));
						icon.setBackgroundResource(ResourceIconMapper.getFrameIcon(item.quality, false));
					}
					if (item.type == 1) {
						ImageView frame = (ImageView) cell.findViewById(2131101394);
						frame.setVisibility(View.VISIBLE);
						frame.setBackgroundResource(ResourceIconMapper.getBadgeIcon("" + GameUtils.getPriority(item.quality),
								false));
						icon.setBackgroundResource(ResourceIconMapper.getFrameIcon("" + GameUtils.getPriority(item.quality),
								false));
					}
					countText.setText(item.count);
					if (item.id.equals("4036")) {
						int amount = GameUtils.parseIntSafe(item.count);
						if (amount >= 10000) {
							countText.setText((amount / 10000) + "\u4e07");
						}
					}
					layout.addView(cell);
				}
				return;
			}
		} else {
			showToastRes(this, 2131297037);
		}
	}

	/**
	 * Adds the moon-cake page (true) or the fireworks page (false) with its button. A parsed gift
	 * whose reward is '1' starts the button with changed text and background; the listener
	 * receives the gift either way.
	 */
	private void setupSignButton(boolean moonCake, String info) {
		TaskInfo gift = ((GroupInfoXmlHandler) parseXmlResponse(info, new GroupInfoXmlHandler())).getCurrentItem();
		if (moonCake) {
			signPage1 = inflater.inflate(2130903100, null);
			addTabIcon(pageCount, 2130839448);
			moonCakeButton = (Button) signPage1.findViewById(2131100462);
			pageCount++;
			pages.add(signPage1);
			pageData.add(null);
			if (gift != null && gift.reward.equals("1")) {
				moonCakeButton.setText("\u5df2\u9886\u53d6");
				moonCakeButton.setTextColor(-1);
				moonCakeButton.setBackgroundResource(2130837597);
			}
			moonCakeButton.setOnClickListener(new RewardClaimClickListener(this, gift));
		} else {
			addTabIcon(pageCount, 2130837951);
			signPage2 = inflater.inflate(2130903101, null);
			fireworksButton = (Button) signPage2.findViewById(2131100463);
			pageCount++;
			pages.add(signPage2);
			pageData.add(null);
			if (gift != null && gift.reward.equals("1")) {
				fireworksButton.setText("\u5df2 \u9886 \u53d6");
				fireworksButton.setTextColor(-1);
				fireworksButton.setBackgroundResource(2130837597);
			}
			fireworksButton.setOnClickListener(new RewardDrawClickListener(this, gift));
		}
	}

	/**
	 * Wires the round page from the escort reply split on ';'. State '1' shows only the run count
	 * from part 1. State '2' sets the count to part 4 + 1 and calls setupRound, which reads parts
	 * 1-3, so that reply needs five parts. Both stubs are inflated once here; later code only
	 * toggles their visibility.
	 */
	private void setupBagPage(String[] bagInfo) {
		this.bagInfo = bagInfo;
		stubOne = (ViewStub) fightPage.findViewById(2131102037);
		stubTwo = (ViewStub) fightPage.findViewById(2131102038);
		stubOne.inflate();
		stubTwo.inflate();
		drawButton = (Button) fightPage.findViewById(2131102040);
		sweepText = (TextView) fightPage.findViewById(2131102041);
		rewardContainer = (LinearLayout) fightPage.findViewById(2131102044);
		leftAction = (Button) fightPage.findViewById(2131102045);
		rightAction = (Button) fightPage.findViewById(2131102046);
		costText = (TextView) fightPage.findViewById(2131102047);
		drawButton.setOnClickListener(actionListener);
		leftAction.setOnClickListener(actionListener);
		rightAction.setOnClickListener(actionListener);
		if (bagInfo[0].equals("1")) {
			sweepCount = Integer.parseInt(bagInfo[1] != null ? bagInfo[1] : "0");
			updateRoundText();
		} else if (bagInfo[0].equals("2")) {
			sweepCount = Integer.parseInt(bagInfo[4] != null ? bagInfo[4] : "0") + 1;
			updateRoundText();
			setupRound();
		}
	}

	/**
	 * An event is open when its value is '1' and the dataStore.getCount() time, in seconds, lies
	 * strictly between start (description) and end (type), both 'yyyy-MM-dd HH:mm:ss'. A null
	 * entry or an unparsable date gives false.
	 */
	@SuppressLint("SimpleDateFormat")
	private boolean isActivityOpen(ItemInfo brief) {
		boolean open = false;
		if (brief != null) {
			String start = brief.description;
			String end = brief.type;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date startDate = format.parse(start);
				Date endDate = format.parse(end);
				Date now = new Date(getSuiApp().dataStore.getCount() * 1000L);
				if (brief.value.equals("1") && now.after(startDate) && now.before(endDate)) {
					open = true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return open;
	}

	/**
	 * Runs from onResume when data is already loaded. If the timed event is on and the price gate
	 * is open, it sends ActivityTime_Price and ChickenLeg_GetList as one batch keyed '1' and '2',
	 * answered by handleResultMap; otherwise it sends only the list request. The batch neither
	 * sets requestType nor passes the open-event check.
	 */
	private void requestPriceOrChicken() {
		if (activityTime != null && activityTime.isUse.equals("1") && priceRequestAllowed) {
			priceRequestAllowed = false;
			if (loadingDialog == null) {
				showLoadingDialog(getParent(), "");
			}
			LinkedHashMap map = new LinkedHashMap<>();
			map.put("GroupID", groupId);
			map.put("ActivityTimeID", activityTime.id != null ? activityTime.id : "1");
			map.put("MAC", deviceId);
			ActivityRequest priceRequest = new ActivityRequest("http://api.example/Activity/Activity.svc?wsdl",
					"ActivityTime_Price", "http://tempuri.org/IActivity/ActivityTime_Price", map, "1");
			LinkedHashMap chickenMap = new LinkedHashMap<>();
			chickenMap.put("GroupID", groupId);
			chickenMap.put("MAC", deviceId);
			sendRequests(this, new ActivityRequest[]{priceRequest,
					new ActivityRequest("http://api.example/Activity/Activity.svc?wsdl",
					"ChickenLeg_GetList", "http://tempuri.org/IActivity/ChickenLeg_GetList", chickenMap, "2")});
		} else {
			requestChickenList();
		}
	}

	/**
	 * Saves each picked equipment through EquipDao. For a piece with a non-'0' genId, it also
	 * recomputes that dizi's stats and stores it. The DAOs are created on first use.
	 */
	private void saveDisplacedEquips() {
		if (equipDao == null) {
			equipDao = new EquipDao(this);
			diziDao = new DiziDao(this);
		}
		closeDatabase();
		for (String key : (Set<String>) equipSelections.keySet()) {
			EquInfo info = (EquInfo) equipSelections.get(key);
			equipDao.saveEquip((EquInfo) equipSelections.get(key));
			if (info.genId != null && !info.genId.equals("0")) {
				Dizi dizi = diziDao.queryDizi(info.genId, null);
				DiziStatCalculator.applyEquipStat(dizi, info, Boolean.valueOf(false));
				DiziStatCalculator.applyItemRules(dizi, info, Boolean.valueOf(false), this);
				diziDao.updateDizi(dizi);
			}
		}
		commitDatabase();
	}

	/**
	 * Shows the single-result view for randomEquId1: name, quality frame, bonus, and a type icon
	 * chosen by equType '1', '2' or other. Both buttons go to equipListener.
	 */
	private void showEquipDetail() {
		showPageState(2);
		TextView nameText = (TextView) equipPage.findViewById(2131101986);
		TextView titleText = (TextView) equipPage.findViewById(2131100690);
		TextView qualityText = (TextView) equipPage.findViewById(2131101987);
		ImageView equipIcon = (ImageView) equipPage.findViewById(2131101991);
		ImageView typeIcon = (ImageView) equipPage.findViewById(2131101992);
		TextView qualityLabel = (TextView) equipPage.findViewById(2131101988);
		FrameLayout iconFrame = (FrameLayout) equipPage.findViewById(2131101989);
		FrameLayout bgFrame = (FrameLayout) equipPage.findViewById(2131100692);
		TextView countText = (TextView) equipPage.findViewById(2131101993);
		ImageView bonusIcon = (ImageView) equipPage.findViewById(2131101996);
		TextView bonusText = (TextView) equipPage.findViewById(2131101998);
		TextView descText = (TextView) equipPage.findViewById(2131102001);
		TextView detailText = (TextView) equipPage.findViewById(2131101999);
		ScrollView scrollView = (ScrollView) equipPage.findViewById(2131101984);
		RelativeLayout contentLayout = (RelativeLayout) equipPage.findViewById(2131101985);
		// Deferred with post, so the scroll runs on a later pass of the UI thread after this
		// method returns.
		scrollView.post(new ScrollToBottomRunnable(this, contentLayout, scrollView));
		openDatabase();
		EquInfo info = equipDao2.findEquip(equipment.randomEquId1);
		commitDatabase();
		// -2 is WRAP_CONTENT, so the icon takes its natural height.
		equipIcon.getLayoutParams().height = -2;
		ResourceIconMapper.setFrameBackground(this, bgFrame, info.equRank);
		nameText.setText(info.equName);
		setStyledText(info.equName, titleText, 1);
		setStyledText(GameUtils.getTypeLabel(info.equRank), qualityText, 1);
		setQualityFrame(iconFrame, equipIcon, info.equRank, info.equId, 4);
		qualityLabel.setText(GameUtils.getTypeLabel(info.equRank));
		GameUtils.showBonusIcon(info, bonusText, bonusIcon, Boolean.valueOf(false));
		if (info.equType.equals("1")) {
			typeIcon.setImageResource(2130837874);
		} else if (info.equType.equals("2")) {
			typeIcon.setImageResource(2130837875);
		} else {
			typeIcon.setImageResource(2130837876);
		}
		countText.setText("1");
		descText.setText(info.equDirections);
		detailText.setText(info.xgfnDirections);
		Button replaceButton = (Button) equipPage.findViewById(2131102003);
		Button closeButton = (Button) equipPage.findViewById(2131102004);
		replaceButton.setOnClickListener(equipListener);
		closeButton.setOnClickListener(equipListener);
	}

	/**
	 * Shows the two-result comparison. The two pieces are kept in leftEquip and rightEquip, and
	 * all three buttons go to equipListener.
	 */
	private void showEquipCompare() {
		showPageState(3);
		ImageView leftIcon = (ImageView) equipPage.findViewById(2131102007);
		ImageView leftFrame = (ImageView) equipPage.findViewById(2131102008);
		TextView leftName = (TextView) equipPage.findViewById(2131102009);
		TextView leftQuality = (TextView) equipPage.findViewById(2131102010);
		TextView leftLevel = (TextView) equipPage.findViewById(2131102011);
		ImageView leftBonusIcon = (ImageView) equipPage.findViewById(2131102012);
		TextView leftBonusText = (TextView) equipPage.findViewById(2131102013);
		TextView leftDesc = (TextView) equipPage.findViewById(2131102015);
		leftButton = (Button) equipPage.findViewById(2131102016);
		ImageView rightIcon = (ImageView) equipPage.findViewById(2131102019);
		ImageView rightFrame = (ImageView) equipPage.findViewById(2131102020);
		TextView rightName = (TextView) equipPage.findViewById(2131102022);
		TextView rightQuality = (TextView) equipPage.findViewById(2131102023);
		TextView rightLevel = (TextView) equipPage.findViewById(2131102024);
		ImageView rightBonusIcon = (ImageView) equipPage.findViewById(2131102025);
		TextView rightBonusText = (TextView) equipPage.findViewById(2131102026);
		TextView rightDesc = (TextView) equipPage.findViewById(2131102027);
		rightButton = (Button) equipPage.findViewById(2131102028);
		Button closeButton = (Button) equipPage.findViewById(2131102029);
		openDatabase();
		leftEquip = equipDao2.findEquip(equipment.randomEquId1);
		rightEquip = equipDao2.findEquip(equipment.randomEquId2);
		commitDatabase();
		leftButton.setBackgroundResource(2130837941);
		rightButton.setBackgroundResource(2130837940);
		setQualityFrame(leftFrame, leftIcon, "" + GameUtils.getPriority(leftEquip.equRank), leftEquip.equId, 4);
		GameUtils.showBonusIcon(leftEquip, leftBonusText, leftBonusIcon, Boolean.valueOf(true));
		leftName.setText(leftEquip.equName);
		leftQuality.setText("\u54c1\u8d28\uff1a" + GameUtils.getTypeLabel(leftEquip.equRank));
		leftLevel.setText("\u7ea7\u522b\uff1a1");
		leftDesc.setText(leftEquip.equDirections);
		setQualityFrame(rightFrame, rightIcon, "" + GameUtils.getPriority(rightEquip.equRank), rightEquip.equId, 4);
		GameUtils.showBonusIcon(rightEquip, rightBonusText, rightBonusIcon, Boolean.valueOf(true));
		rightName.setText(rightEquip.equName);
		rightQuality.setText("\u54c1\u8d28\uff1a" + GameUtils.getTypeLabel(rightEquip.equRank));
		rightLevel.setText("\u7ea7\u522b\uff1a1");
		rightDesc.setText(rightEquip.equDirections);
		leftButton.setOnClickListener(equipListener);
		rightButton.setOnClickListener(equipListener);
		closeButton.setOnClickListener(equipListener);
	}

	// Builds "ids#...;type;quality" from the selected equipment.
	private String buildEquipIds() {
		// For example, picks with ids 7 and 9, where the first entry has type '2' and rank '3',
		// give ' 7#9#;2;3'. The leading space comes from the initial value, and with no picks the
		// result is ' ; ; '. Type and quality come from whichever entry the HashMap yields first.
		String type = " ";
		String ids = " ";
		String quality = " ";
		for (String key : (Set<String>) equipSelections.keySet()) {
			ids = ids + ((EquInfo) equipSelections.get(key)).id + "#";
			if (type.equals(" ")) {
				type = ((EquInfo) equipSelections.get(key)).equType;
				quality = ((EquInfo) equipSelections.get(key)).equRank;
			}
		}
		return ids + ";" + type + ";" + quality;
	}

	/**
	 * Sends MoonCake_Take (code 23).
	 */
	final void requestMoonCake() {
		requestType = 23;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "MoonCake_Take",
				"http://tempuri.org/IActivity/MoonCake_Take", map, this);
	}

	/**
	 * Sends Fireworks_Take (code 24).
	 */
	final void requestFireworks() {
		requestType = 24;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "Fireworks_Take",
				"http://tempuri.org/IActivity/Fireworks_Take", map, this);
	}

	/**
	 * Finds the ten prize slots by resource names suffixed 1 to 10 and stores them at indices 0 to
	 * 9. The lottery entry in activityMap supplies the date range and intro text, so it must exist
	 * when this page is added.
	 */
	private void initLuckyViews() {
		luckyIcons = new ImageView[10];
		luckyFrames = new ImageView[10];
		luckyBadges = new TextView[10];
		luckyCounts = new TextView[10];
		String packageName = getPackageName();
		for (int i = 1; i <= 10; i++) {
			luckyIcons[i - 1] = (ImageView) luckyPage.findViewById(getResIdentifier("cj_img" + i, packageName));
			luckyFrames[i - 1] = (ImageView) luckyPage.findViewById(getResIdentifier("cj_img_kuang" + i, packageName));
			luckyBadges[i - 1] = (TextView) luckyPage.findViewById(getResIdentifier("cj_iv_huopo" + i, packageName));
			luckyCounts[i - 1] = (TextView) luckyPage.findViewById(getResIdentifier("qycj_tvnum" + i, packageName));
		}
		luckyTimeText = (TextView) luckyPage.findViewById(2131101921);
		noticeText = (TextView) luckyPage.findViewById(2131101925);
		TextView introText = (TextView) luckyPage.findViewById(2131101922);
		extraCountText = (TextView) luckyPage.findViewById(2131101967);
		drawTipText = (TextView) luckyPage.findViewById(2131101923);
		luckyButton = (ImageButton) luckyPage.findViewById(2131101966);
		luckyButton.setOnClickListener(luckyButtonListener);
		ItemInfo brief = (ItemInfo) activityMap.get("\u62bd\u5956\u6d3b\u52a8");
		luckyTimeText.setText(GameUtils.formatDateTime(brief.description) + "\u81f3"
				+ GameUtils.formatDateTime(brief.type));
		introText.setText(brief.extra);
	}

	/**
	 * Hides the previously lit frame (frame 9 when wrapping to 0), lights the current one and
	 * advances. Reaching 10 wraps to 0 and counts a lap. The next tick is queued on frameHandler
	 * after frameDelay ms.
	 */
	private void advanceLuckyFrame() {
		luckyFrames[currentFrame == 0 ? 9 : currentFrame - 1].setVisibility(View.INVISIBLE);
		luckyFrames[currentFrame].setVisibility(View.VISIBLE);
		currentFrame++;
		if (currentFrame == 10) {
			currentFrame = 0;
			loopCount++;
		}
		frameHandler.sendEmptyMessageDelayed(0, frameDelay);
	}

	// Stops after two full loops on the prize frame, slowing down after the first loop.
	final void tickLuckyDraw() {
		// currentFrame has already moved past the lit frame. Comparing it (0 read as 10) with
		// targetFrame + 1 therefore tests whether the lit frame is the prize; e.g. target 3 stops
		// when currentFrame is 4. On stop, the state returns to its starting values for the next
		// draw.
		if (loopCount == 2 && (currentFrame == 0 ? 10 : currentFrame) == targetFrame + 1) {
			showLotteryResultDialog(luckyParts[0], luckyParts[1], luckyParts[2]);
			luckyFrames[currentFrame == 0 ? 9 : currentFrame - 1].setVisibility(View.INVISIBLE);
			loopCount = 0;
			currentFrame = 0;
			frameDelay = 60;
			luckyParts = null;
		} else {
			if (loopCount >= 1) {
				// From the second lap each tick adds 15 ms, so the delays run 75, 90, 105 ms and
				// onward until the stop.
				frameDelay += 15;
			}
			advanceLuckyFrame();
		}
	}

	/**
	 * Sends LuckDraw_Take (code 25). The reply is either a code or the won 'code*count*extra'.
	 */
	final void requestLuckyDraw() {
		requestType = 25;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "LuckDraw_Take",
				"http://tempuri.org/IActivity/LuckDraw_Take", map, this);
	}

	/**
	 * Called on each notify tick. While unpaused, it starts LuckDrawRecordTask on a new thread on
	 * the first tick, then once every ten ticks as the counter climbs from 1 back to 10.
	 */
	private void maybeStartNotify() {
		if (!pausedFlag) {
			if (tickCounter == 10) {
				new Thread(new LuckDrawRecordTask(this)).start();
				tickCounter = 0;
			}
			tickCounter++;
		}
	}

	/**
	 * Sends UseFirstRechargeCDK (code 30) through sendRequest directly, so this request skips the
	 * open-event check.
	 */
	final void requestFirstRecharge() {
		requestType = 30;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", getSuiApp().getGroup().groupId);
		map.put("MAC", deviceId);
		map.put("AreaID", getSuiApp().areaId);
		sendRequest("http://api.example/Activity/Activity.svc?wsdl", "UseFirstRechargeCDK",
				"http://tempuri.org/IActivity/UseFirstRechargeCDK", map, this);
	}

	/**
	 * Drops all tabs and pages and resets pageCount and winnerList. It then reloads everything
	 * through ActivityLoadTask, whose data returns through showActivities.
	 */
	private void reloadActivities() {
		tabContainer.removeAllViews();
		viewPager.removeAllViews();
		pages.clear();
		pageData.clear();
		pageCount = 0;
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
		winnerList = null;
		new ActivityLoadTask(this).execute(new String[0]);
	}

	final void requestShopRshGoodsInfo() {
		requestType = 12;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "GetShopRshGoodsInfo",
				"http://tempuri.org/IActivity/GetShopRshGoodsInfo", map, this);
	}

	/**
	 * Sends VisitGen_Model (code 17). The reply becomes chickenStatus, which the bonus page is
	 * painted from.
	 */
	final void requestVisitModel() {
		requestType = 17;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "VisitGen_Model",
				"http://tempuri.org/IActivity/VisitGen_Model", map, this);
	}

	/**
	 * Sends VisitGen_GoUp (code 18) for visitType: 1 to 3 pick one tier, and 4 covers each
	 * unlocked tier.
	 */
	final void requestVisitGoUp() {
		requestType = 18;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("Type", String.valueOf(visitType));
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "VisitGen_GoUp",
				"http://tempuri.org/IActivity/VisitGen_GoUp", map, this);
	}

	/**
	 * Mirrors a successful visit locally: each visited tier's counter and phucDuyen each gain one.
	 * Type 4 covers every tier the level unlocks (above 4, 24 and 39), so level 30 adds to gen1
	 * and gen2 and adds 2 to phucDuyen.
	 */
	private void applyVisitResult() {
		switch (visitType) {
			case 1:
				chickenStatus.gen1++;
				chickenStatus.phucDuyen++;
				break;
			case 2:
				chickenStatus.gen2++;
				chickenStatus.phucDuyen++;
				break;
			case 3:
				chickenStatus.gen3++;
				chickenStatus.phucDuyen++;
				break;
			case 4:
				if (playerLevel > 4) {
					chickenStatus.gen1++;
					chickenStatus.phucDuyen++;
				}
				if (playerLevel > 24) {
					chickenStatus.gen2++;
					chickenStatus.phucDuyen++;
				}
				if (playerLevel > 39) {
					chickenStatus.gen3++;
					chickenStatus.phucDuyen++;
				}
				break;
			default:
				break;
		}
		updateProgressBar();
	}

	/**
	 * Paints the three tiers, unlocked by playerLevel above 4, 24 and 39. Unlocked tiers get the
	 * icon and an enabled button; locked ones show their level requirement in another colour. The
	 * all button's background follows the second tier's lock.
	 */
	private void initBonusPage() {
		Button firstButton = (Button) bonusPage.findViewById(2131101904);
		Button secondButton = (Button) bonusPage.findViewById(2131101907);
		Button thirdButton = (Button) bonusPage.findViewById(2131101910);
		Button allButton = (Button) bonusPage.findViewById(2131101912);
		TextView coinText = (TextView) bonusPage.findViewById(2131101902);
		TextView boxText = (TextView) bonusPage.findViewById(2131101905);
		TextView giftText = (TextView) bonusPage.findViewById(2131101908);
		TextView firstGoldText = (TextView) bonusPage.findViewById(2131101903);
		TextView secondGoldText = (TextView) bonusPage.findViewById(2131101906);
		TextView thirdGoldText = (TextView) bonusPage.findViewById(2131101909);
		updateProgressBar();
		iconDrawable = getResources().getDrawable(2130839361);
		// setCompoundDrawables draws a drawable only with the bounds it already has, so
		// iconDrawable is re-bounded after each reload.
		iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
		if (playerLevel > 4) {
			firstGoldText.setCompoundDrawables(iconDrawable, null, null, null);
			firstButton.setBackgroundResource(2130837600);
			firstButton.setEnabled(true);
		} else {
			firstGoldText.setText("5" + getString(2131297378));
			firstGoldText.setTextColor(getResources().getColor(2131165269));
		}
		if (playerLevel > 24) {
			secondGoldText.setCompoundDrawables(iconDrawable, null, null, null);
			secondButton.setBackgroundResource(2130837600);
			secondButton.setEnabled(true);
			allButton.setBackgroundResource(2130837592);
		} else {
			secondGoldText.setText("25" + getString(2131297378));
			secondGoldText.setTextColor(getResources().getColor(2131165269));
			allButton.setBackgroundResource(2130837597);
		}
		if (playerLevel > 39) {
			thirdGoldText.setCompoundDrawables(iconDrawable, null, null, null);
			thirdButton.setBackgroundResource(2130837600);
			thirdButton.setEnabled(true);
		} else {
			giftText.setText("\u7075\u77f3");
			thirdGoldText.setText("40" + getString(2131297378));
			thirdGoldText.setTextColor(getResources().getColor(2131165269));
		}
		iconDrawable = getResources().getDrawable(2130839362);
		iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
		coinText.setCompoundDrawables(iconDrawable, null, null, null);
		iconDrawable = getResources().getDrawable(2130837518);
		iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
		boxText.setCompoundDrawables(iconDrawable, null, null, null);
		iconDrawable = getResources().getDrawable(2130839391);
		// This icon is bounded at two thirds of its natural size, e.g. 36x36 -> 24x24.
		iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth() * 2 / 3, iconDrawable.getMinimumHeight() * 2 / 3);
		giftText.setCompoundDrawables(iconDrawable, null, null, null);
		firstButton.setOnClickListener(mainClickListener);
		secondButton.setOnClickListener(mainClickListener);
		thirdButton.setOnClickListener(mainClickListener);
		allButton.setOnClickListener(mainClickListener);
	}

	final void dismissPopupWindow() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	/**
	 * Only the fixed pages are inflated up front; the rest are inflated when their data arrives in
	 * showActivities.
	 */
	private void initPages() {
		viewPager = (ViewPager) findViewById(2131100254);
		pages = new ArrayList<>();
		inflater = getLayoutInflater();
		headerPage = inflater.inflate(2130903042, null);
		mammonPage = inflater.inflate(2130903082, null);
		extraPage = inflater.inflate(2130903076, null);
		shopPage = inflater.inflate(2130903104, null);
		bonusPage = inflater.inflate(2130903338, null);
	}

	/**
	 * Binds the four award buttons and fills the description as HTML. Buttons 1 to 4 match award
	 * levels 5, 10, 15 and 20 in bindVipFromList and the code 7 reply.
	 */
	private void bindVipViews() {
		vipButton1 = (Button) vipPage.findViewById(2131100162);
		vipButton2 = (Button) vipPage.findViewById(2131100163);
		vipButton3 = (Button) vipPage.findViewById(2131100164);
		vipButton4 = (Button) vipPage.findViewById(2131100165);
		((TextView) vipPage.findViewById(2131100161))
				.setText(Html.fromHtml("\u5347\u7ea7\u6709\u5956\u52b1\uff0c\u5143\u5b9dVIP\u3002\u6bcf\u6b21\u5347\u7ea7\u5747\u53ef<font color='#b10000'>\u83b7\u8d6010\u5143\u5b9d</FONT>\uff01\u67d0\u4e9b\u7b49\u7ea7\u8fd8\u80fd<font color='#b10000'>\u83b7\u5f97VIP\u8d44\u683c</FONT>\uff0c\u9886\u53d6\u66f4\u591a\u5143\u5b9d"));
		vipButton1.setOnClickListener(mainClickListener);
		vipButton2.setOnClickListener(mainClickListener);
		vipButton3.setOnClickListener(mainClickListener);
		vipButton4.setOnClickListener(mainClickListener);
	}

	/**
	 * Runs after each successful call-record parse and sets the default icon that updateHeader may
	 * replace.
	 */
	private void bindHeader() {
		headerText = (TextView) headerPage.findViewById(2131099771);
		iconDrawable = getResources().getDrawable(2130837635);
	}

	/**
	 * The other icon is used when the record's date is not today, or is today with wood 0. The
	 * text is the label plus 'wood / stone'. Red (-65536) covers from the fourth character to just
	 * before the last, and 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
	 */
	private void updateHeader() {
		if (callRecord != null && !GameUtils.isToday(callRecord.name)) {
			iconDrawable = getResources().getDrawable(2130837637);
		}
		if (callRecord != null && GameUtils.isToday(callRecord.name) && callRecord.wood == 0) {
			iconDrawable = getResources().getDrawable(2130837637);
		}
		iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
		headerText.setCompoundDrawables(null, iconDrawable, null, null);
		String text = getString(2131296860) + " " + callRecord.wood + " / " + callRecord.stone + " \u6b21";
		SpannableString styled = new SpannableString(text);
		styled.setSpan(new ForegroundColorSpan(-65536), 3, text.length() - 1, 33);
		headerText.setText(styled);
		headerText.setOnClickListener(mainClickListener);
		headerText.setOnClickListener(mainClickListener);
	}

	/**
	 * Paints the two mammon slots. With a status string, GameUtils.getTimeSlot decides each slot:
	 * 1 highlights it and shows the arrow, and 2 sets the other text. A first slot of 1 skips the
	 * second. Without a status, two records give both slots the same text. A single record sets
	 * mammonStatus from its description, so later calls take the status path; a record named '0'
	 * also evaluates the second slot.
	 */
	private void updateMammonViews() {
		mammonBox1 = (LinearLayout) mammonPage.findViewById(2131100255);
		mammonBox2 = (LinearLayout) mammonPage.findViewById(2131100257);
		mammonText1 = (TextView) mammonPage.findViewById(2131100256);
		mammonText2 = (TextView) mammonPage.findViewById(2131100258);
		mammonArrow = (ImageView) mammonPage.findViewById(2131100259);
		iconDrawable = getResources().getDrawable(2130837637);
		iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
		mammonArrow.setOnClickListener(mainClickListener);
		if (mammonStatus != null && mammonStatus.length() > 0) {
			int firstSlot = GameUtils.getTimeSlot(mammonStatus, true);
			if (firstSlot == 1) {
				mammonBox1.setBackgroundResource(2130838274);
				mammonText1.setText(2131296865);
				mammonArrow.setVisibility(View.VISIBLE);
			} else {
				if (firstSlot == 2) {
					mammonArrow.setVisibility(View.INVISIBLE);
					mammonText1.setText(getString(2131296866));
				} else {
					mammonArrow.setVisibility(View.INVISIBLE);
				}
				int secondSlot = GameUtils.getTimeSlot(mammonStatus, false);
				if (secondSlot == 1) {
					mammonBox2.setBackgroundResource(2130838274);
					mammonText2.setText(2131296865);
					mammonArrow.setVisibility(View.VISIBLE);
				} else if (secondSlot == 2) {
					mammonArrow.setVisibility(View.INVISIBLE);
					mammonText2.setText(getString(2131296866));
				} else {
					mammonArrow.setVisibility(View.INVISIBLE);
				}
			}
		} else if (mammonList.size() == 2) {
			mammonText1.setText(getString(2131296867));
			mammonText2.setText(getString(2131296867));
		} else {
			TitleInfo record = (TitleInfo) mammonList.get(0);
			mammonStatus = record.description;
			if ("0".equals(record.name)) {
				mammonText1.setText(getString(2131296867));
				int secondSlot = GameUtils.getTimeSlot(mammonStatus, false);
				if (secondSlot == 1) {
					mammonBox2.setBackgroundResource(2130838274);
					mammonText2.setText(2131296865);
					mammonArrow.setVisibility(View.VISIBLE);
				} else if (secondSlot == 2) {
					mammonText2.setText(getString(2131296866));
					mammonArrow.setVisibility(View.INVISIBLE);
				} else {
					mammonArrow.setVisibility(View.INVISIBLE);
				}
			} else {
				mammonText1.setText(getString(2131296866));
				mammonText2.setText(getString(2131296867));
				mammonArrow.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Binds the five digit wheels and the draw views. Only wheel1 gets the scroll listener: it
	 * spins at stage 5, the longest at 11000 ms, so it is the last to stop.
	 */
	private void bindWheels() {
		wheel1 = findWheel(2131100331);
		wheel2 = findWheel(2131100332);
		wheel3 = findWheel(2131100333);
		wheel4 = findWheel(2131100334);
		wheel5 = findWheel(2131100335);
		setupWheel(wheel1);
		setupWheel(wheel2);
		setupWheel(wheel3);
		setupWheel(wheel4);
		setupWheel(wheel5);
		wheel1.addScrollingListener(wheelListener);
		lotteryButton = (Button) wheelPage.findViewById(2131100339);
		wheelLayout = (LinearLayout) wheelPage.findViewById(2131100336);
		goldText = (TextView) wheelPage.findViewById(2131100337);
		winLog = (TextView) wheelPage.findViewById(2131100340);
		balanceText = (TextView) wheelPage.findViewById(2131100338);
		tipText = (TextView) wheelPage.findViewById(2131100329);
		countdownText = (TextView) wheelPage.findViewById(2131100330);
		lotteryButton.setOnClickListener(mainClickListener);
	}

	/**
	 * Sends SetMammon (code 1) for day mammonType. The reply is the gain, which is spun out on the
	 * wheels.
	 */
	final void requestSetMammon() {
		requestType = 1;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("MammonType", mammonType);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "SetMammon", "http://tempuri.org/IActivity/SetMammon",
				map, this);
	}

	/**
	 * Sends Protect (code 13); handleRoundAttack reads the reply.
	 */
	final void requestProtect() {
		requestType = 13;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "Protect", "http://tempuri.org/IActivity/Protect", map,
				this);
	}

	/**
	 * Sends StartEnter (code 14); handleRoundResult reads the reply.
	 */
	final void requestStartEnter() {
		requestType = 14;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("ProtectType", "1");
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "StartEnter", "http://tempuri.org/IActivity/StartEnter",
				map, this);
	}

	/**
	 * Sends StartPK (code 16). The reply is parsed by parsePKAndStart, which opens the fight
	 * screen.
	 */
	final void requestStartPK() {
		requestType = 16;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "StartPK", "http://tempuri.org/IActivity/StartPK", map,
				this);
	}

	/**
	 * Sends GoodsEatPHYVIT (code 15) for one unit of goods 4016. On success, handleEatResult takes
	 * 18 gold and adds 10 stamina locally.
	 */
	final void requestEatPhyVit() {
		requestType = 15;
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("GoodsID", "4016");
		map.put("GoodsNum", "1");
		map.put("MAC", deviceId);
		showLoadingDialog(getParent(), "");
		sendCheckedRequest("http://api.example/Goods/GoodsInfo.svc?wsdl", "GoodsEatPHYVIT",
				"http://tempuri.org/IGoodsInfo/GoodsEatPHYVIT", map, this);
	}

	/**
	 * Starts a round from bagInfo: part 1 is the chances, part 3 the cost and part 2 the
	 * '#'-separated rewards. A null part counts as 0.
	 */
	private void setupRound() {
		chances = Integer.parseInt(bagInfo[1] != null ? bagInfo[1] : "0");
		staminaCost = Integer.parseInt(bagInfo[3] != null ? bagInfo[3] : "0");
		showRoundStub();
		setHtmlCount(costText, staminaCost);
		fillRoundRewards(bagInfo[2].split("[#]"));
	}

	/**
	 * Renders the run count in red into a string template whose second argument is a fixed red 3.
	 */
	private void updateRoundText() {
		String sweepColor = "<font color='#FF0000'>" + sweepCount + "</font>";
		sweepText.setText(Html.fromHtml(formatRes(2131296702, new Object[]{sweepColor, "<font color='#FF0000'>3</font>"})));
	}

	/**
	 * Returns to the between-rounds view: stubOne shows the run count and stubTwo hides.
	 */
	final void showRoundInfo() {
		updateRoundText();
		stubOne.setVisibility(View.VISIBLE);
		stubTwo.setVisibility(View.GONE);
	}

	private void showRoundStub() {
		stubOne.setVisibility(View.GONE);
		stubTwo.setVisibility(View.VISIBLE);
	}

	/**
	 * Binds the four shop slots by fixed ids; index i in every array belongs to slot i.
	 */
	private void bindBagViews() {
		bagAmounts[0] = (TextView) shopPage.findViewById(2131100505);
		bagAmounts[1] = (TextView) shopPage.findViewById(2131100512);
		bagAmounts[2] = (TextView) shopPage.findViewById(2131100519);
		bagAmounts[3] = (TextView) shopPage.findViewById(2131100526);
		bagIcons[0] = (ImageView) shopPage.findViewById(2131100502);
		bagIcons[1] = (ImageView) shopPage.findViewById(2131100509);
		bagIcons[2] = (ImageView) shopPage.findViewById(2131100516);
		bagIcons[3] = (ImageView) shopPage.findViewById(2131100523);
		bagFrames[0] = (ImageView) shopPage.findViewById(2131100503);
		bagFrames[1] = (ImageView) shopPage.findViewById(2131100510);
		bagFrames[2] = (ImageView) shopPage.findViewById(2131100517);
		bagFrames[3] = (ImageView) shopPage.findViewById(2131100524);
		bagBadges[0] = (TextView) shopPage.findViewById(2131100504);
		bagBadges[1] = (TextView) shopPage.findViewById(2131100511);
		bagBadges[2] = (TextView) shopPage.findViewById(2131100518);
		bagBadges[3] = (TextView) shopPage.findViewById(2131100525);
		bagButtons[0] = (Button) shopPage.findViewById(2131100508);
		bagButtons[1] = (Button) shopPage.findViewById(2131100515);
		bagButtons[2] = (Button) shopPage.findViewById(2131100522);
		bagButtons[3] = (Button) shopPage.findViewById(2131100529);
		extraButton = (Button) shopPage.findViewById(2131100501);
		bagSubs[0] = (TextView) shopPage.findViewById(2131100506);
		bagSubs[1] = (TextView) shopPage.findViewById(2131100513);
		bagSubs[2] = (TextView) shopPage.findViewById(2131100520);
		bagSubs[3] = (TextView) shopPage.findViewById(2131100527);
		bagNames[0] = (TextView) shopPage.findViewById(2131100507);
		bagNames[1] = (TextView) shopPage.findViewById(2131100514);
		bagNames[2] = (TextView) shopPage.findViewById(2131100521);
		bagNames[3] = (TextView) shopPage.findViewById(2131100528);
		shopCountdownText = (TextView) shopPage.findViewById(2131100499);
		extraText = (TextView) shopPage.findViewById(2131100500);
		bagButtons[0].setOnClickListener(mainClickListener);
		bagButtons[1].setOnClickListener(mainClickListener);
		bagButtons[2].setOnClickListener(mainClickListener);
		bagButtons[3].setOnClickListener(mainClickListener);
		extraButton.setOnClickListener(mainClickListener);
	}

	/**
	 * Paints the shop slots from goodsList, choosing icon and badge by card type (0, 1, 5, 9 or
	 * other). Goods 4036 amounts are scaled: 100000 or more in units of 100000, otherwise units of
	 * 10000, e.g. 250000 -> 2 and 50000 -> 5. y '1' makes a slot buyable. Refresh is then offered
	 * unless its price is '-1', and the countdown restarts.
	 */
	private void bindBagItems() {
		if (goodsList != null && goodsList.size() > 0) {
			for (int i = 0; i < goodsList.size(); i++) {
				CityInfo goodsItem = (CityInfo) goodsList.get(i);
				ItemInfo2 goodsCard = GameUtils.buildCardWithCheck(this, goodsItem.id, "0", false, null);
				if (goodsCard.type == 0) {
					bagIcons[i].setImageResource(getImageResByCode(goodsCard.id, 0));
					bagIcons[i].setBackgroundResource(2130837686);
					bagFrames[i].setBackgroundResource(2130838262);
					bagBadges[i].setVisibility(View.GONE);
				} else if (goodsCard.type == 1) {
					setQualityFrame(bagFrames[i], bagIcons[i], goodsCard.quality, goodsCard.id, 2);
					bagBadges[i].setBackgroundResource(2130837960);
					bagBadges[i].setVisibility(View.VISIBLE);
					bagBadges[i].setText("");
				} else if (goodsCard.type == 5) {
					bagIcons[i].setImageResource(randomBackgroundRes());
					bagIcons[i].setBackgroundResource(2130837686);
					bagFrames[i].setBackgroundResource(2130838262);
					bagBadges[i].setVisibility(View.GONE);
				} else if (goodsCard.type == 9) {
					setQualityFrame(bagFrames[i], bagIcons[i], "" + GameUtils.getPriority(goodsCard.quality), goodsCard.id, 4);
					bagBadges[i].setVisibility(View.VISIBLE);
					bagBadges[i].setText("\u788e\n\u7247\n" + (GameUtils.parseIntSafe(goodsCard.suffix) + 1));
					bagBadges[i].setBackgroundResource(2130839209);
					goodsItem.name = goodsCard.name;
				} else {
					setQualityFrame(bagFrames[i], bagIcons[i], "" + GameUtils.getPriority(goodsCard.quality), goodsCard.id, goodsCard.type);
					bagBadges[i].setVisibility(View.GONE);
				}
				int amount = GameUtils.parseIntSafe(goodsItem.owner);
				String unit = goodsItem.name;
				if (goodsCard.id != null && goodsCard.id.equals("4036")) {
					if (GameUtils.parseIntSafe(goodsItem.owner) >= 100000) {
						amount /= 100000;
						unit = unit + "*10\u4e07";
					} else {
						amount /= 10000;
						unit = unit + "*\u4e07";
					}
				}
				bagAmounts[i].setText(String.valueOf(amount));
				bagSubs[i].setText(unit);
				bagNames[i].setText(goodsItem.x);
				if (goodsItem.y.equals("1")) {
					bagButtons[i].setBackgroundResource(2130837600);
					bagButtons[i].setClickable(true);
				} else {
					bagButtons[i].setBackgroundResource(2130837596);
					bagButtons[i].setClickable(false);
				}
			}
			if (!statusParts[1].equals("-1")) {
				extraText.setVisibility(View.VISIBLE);
				extraText.setText(statusParts[1]);
				extraButton.setClickable(true);
				extraButton.setBackgroundResource(2130837600);
			} else {
				extraText.setVisibility(View.GONE);
				extraButton.setClickable(false);
				extraButton.setBackgroundResource(2130837596);
			}
			// Cancelling first keeps a single timer on the label when the goods are repainted.
			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
			// hh:mm:ss becomes milliseconds with 1 s ticks, e.g. '00:10:00' -> 600000.
			countdownTimer = new CountdownTimerTask(this, parseSeconds(statusParts[2]) * 1000, 1000L, shopCountdownText);
			countdownTimer.start();
			return;
		}
	}

	/**
	 * Sets up the wheel page for day dayCount + 1. The tip counts 4 - dayCount chances left, the
	 * cost comes from getSpendTier and winners fill the log. A countdown runs for 259200 s (72
	 * hours) from activityStart.
	 */
	private void initDrawPage() {
		bindWheels();
		mammonType = String.valueOf(dayCount + 1);
		tipText.setText("\u8d22\u795e\u663e\u70753\u5929\uff0c\u5143\u5b9d\u53d8\u5143\u5b9d\uff01\u4f60\u8fd8\u6709"
				+ (4 - dayCount) + "\u6b21\u673a\u4f1a");
		goldCount = Integer.parseInt(getSuiApp().getGroup().gold);
		nextCost = getSpendTier(dayCount + 1);
		goldText.setText(String.valueOf(nextCost));
		balanceText.setText(String.valueOf(goldCount));
		for (PairInfo winner : (List<PairInfo>) winnerList) {
			winLog.append("\u606d\u559c" + winner.value + " \u8fce\u8d22\u795e\u5f97" + winner.key + "\u5143\u5b9d\r\n");
		}
		recruitTask = new RecruitCountdownTask2(this, countdownText, activityStart, 259200);
		executeTask(recruitTask);
	}

	/**
	 * goodsNumList holds award levels already taken, '5' to '20', and each one hides its button.
	 * Hiding is skipped when four or more are listed.
	 */
	private void bindVipFromList() {
		bindVipViews();
		if (goodsNumList.size() < 4) {
			if (goodsNumList.contains("20")) {
				vipButton4.setVisibility(View.INVISIBLE);
			}
			if (goodsNumList.contains("15")) {
				vipButton3.setVisibility(View.INVISIBLE);
			}
			if (goodsNumList.contains("10")) {
				vipButton2.setVisibility(View.INVISIBLE);
			}
			if (goodsNumList.contains("5")) {
				vipButton1.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Appends the timed-recharge page and records its index in monthPageIndex; the adapter is
	 * created once here.
	 */
	private void addMonthCardPage() {
		monthCardPage = inflater.inflate(2130903339, null);
		monthPageIndex = pageCount;
		addTabIcon(pageCount, 2130838477);
		pageCount++;
		pages.add(monthCardPage);
		pageData.add(null);
		monthCardAdapter = new ItemListAdapter2(this);
		rangeText = (TextView) monthCardPage.findViewById(2131101915);
		totalText = (TextView) monthCardPage.findViewById(2131101916);
		monthCardList = (ListView) monthCardPage.findViewById(2131101917);
		monthCardList.setAdapter(monthCardAdapter);
		updateRangeText();
	}

	/**
	 * Shows the won prize. The previous dialog is closed first, outside taps are ignored, keys go
	 * to KeyConsumeListener, and both buttons route to luckyButtonListener.
	 */
	private void showLotteryResultDialog(String code, String count, String extra) {
		dismissDialogOrPopup(lotteryDialog);
		closeDatabase();
		ItemInfo2 item = GameUtils.buildCard(this, code, count, true, extra);
		commitDatabase();
		View dialogView = LayoutInflater.from(this).inflate(2130903115, null);
		lotteryDialog = createPositionedDialog(getParent(), lotteryDialog, dialogView, screenWidth, -2, 17, 0);
		TextView nameText = (TextView) dialogView.findViewById(2131100657);
		TextView countText = (TextView) dialogView.findViewById(2131100652);
		TextView descText = (TextView) dialogView.findViewById(2131100658);
		lotteryDialog.setCanceledOnTouchOutside(false);
		TextView titleText = (TextView) dialogView.findViewById(2131100649);
		ImageButton closeButton = (ImageButton) dialogView.findViewById(2131100650);
		Button sureButton = (Button) dialogView.findViewById(2131100651);
		ImageView goodsImage = (ImageView) dialogView.findViewById(2131100655);
		goodsImage.setImageResource(getImageResByCode(item.id, item.type));
		descText.setText(item.description);
		nameText.setText(item.name);
		titleText.setText("\u62bd\u5956\u83b7\u5f97");
		// Skills (type 3) and equipment (type 4) get their quality label in the count line; other
		// types get only the unit.
		String suffix = item.type == 3 ? "\u4e2a" + GameUtils.getTypeLabel(item.quality) + "\u7ea7\u6280\u80fd:"
				: item.type == 4 ? "\u4e2a" + GameUtils.getTypeLabel(item.quality) + "\u7ea7\u88c5\u5907:" : "\u4e2a";
		KeyConsumeListener keyListener = new KeyConsumeListener(this);
		lotteryDialog.setOnKeyListener(keyListener);
		if (item.type == 3 || item.type == 4) {
			ImageView frame = (ImageView) dialogView.findViewById(2131100656);
			frame.setVisibility(View.VISIBLE);
			frame.setBackgroundResource(ResourceIconMapper.getBadgeIcon(item.quality, false));
			goodsImage.setBackgroundResource(ResourceIconMapper.getFrameIcon(item.quality, false));
		}
		countText.setText(getResources().getString(2131296766) + item.count + suffix + item.name);
		sureButton.setOnClickListener(luckyButtonListener);
		closeButton.setOnClickListener(luckyButtonListener);
	}

	/**
	 * Shows a VisitGen_GoUp reward list in a focusable popup centred on the pager (gravity 17 is
	 * CENTER). A null list shows the common fallback text.
	 */
	private void showVisitRewardPopup(List items) {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		if (items != null) {
			View popupView = LayoutInflater.from(this).inflate(2130903114, null);
			popupWindow = new PopupWindow(popupView, -1, -2, true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAtLocation(viewPager, 17, 0, 0);
			ImageButton closeButton = (ImageButton) popupView.findViewById(2131100650);
			Button sureButton = (Button) popupView.findViewById(2131100651);
			LinearLayout goodsLayout = (LinearLayout) popupView.findViewById(2131100653);
			for (ItemInfo2 item : (List<ItemInfo2>) items) {
				RelativeLayout row = (RelativeLayout) View.inflate(this, 2130903113, null);
				TextView nameText = (TextView) row.findViewById(2131100647);
				ImageView icon = (ImageView) row.findViewById(2131100643);
				TextView countText = (TextView) row.findViewById(2131100648);
				icon.setImageResource(getImageResByCode(item.id, item.type));
				nameText.setText(item.name + "");
				countText.setText("\u6570\u91cf\uff1a" + item.count);
				goodsLayout.addView(row);
			}
			sureButton.setOnClickListener(mainClickListener);
			closeButton.setOnClickListener(mainClickListener);
			return;
		}
		showToastRes(this, 2131297037);
	}

	/**
	 * Unlike fillGoodsRow, this does not empty the row, so only an empty row gets filled.
	 */
	private void fillFirstChargeRow(List items, LinearLayout layout) {
		if (items != null) {
			if (layout != null && layout.getChildCount() == 0) {
				for (ItemInfo2 item : (List<ItemInfo2>) items) {
					RelativeLayout cell = (RelativeLayout) View.inflate(this, 2130903249, null);
					cell.setPadding(3, 3, 3, 3);
					ImageView icon = (ImageView) cell.findViewById(2131101390);
					icon.setImageResource(getImageResByCode(item.id, item.type == 1 ? 2 : item.type));
					TextView nameText = (TextView) cell.findViewById(2131101392);
					if (item.type == 3 || item.type == 4) {
						ImageView frame = (ImageView) cell.findViewById(2131101391);
						frame.setVisibility(View.VISIBLE);
						frame.setBackgroundResource(ResourceIconMapper.getBadgeIcon(item.quality, false));
						icon.setBackgroundResource(ResourceIconMapper.getFrameIcon(item.quality, false));
					}
					if (item.type == 1) {
						ImageView frame = (ImageView) cell.findViewById(2131101391);
						frame.setVisibility(View.VISIBLE);
						frame.setBackgroundResource(ResourceIconMapper.getBadgeIcon("" + GameUtils.getPriority(item.quality),
								false));
						icon.setBackgroundResource(ResourceIconMapper.getFrameIcon("" + GameUtils.getPriority(item.quality),
								false));
					}
					nameText.setText(item.name);
					layout.addView(cell);
				}
				return;
			}
		} else {
			showToastRes(this, 2131297037);
		}
	}

	/**
	 * Shows a won round's rewards and uses one chance; rewardInfos[1] is the '#'-separated
	 * 'code*count' list. The dialog takes 98% of the width and 70% of the height. When one chance
	 * remains, the cost becomes 30 and rewardInfos[3], if present, is tagged on both buttons for
	 * actionListener.
	 */
	private void showSpinReward(String[] rewardInfos) {
		if (failDialog != null) {
			dismissDialogOrPopup(failDialog);
		}
		chances--;
		closeDatabase();
		String[] itemRaws = rewardInfos[1].split("[#]");
		List rewardList = new ArrayList<>();
		for (int i = 0; i < itemRaws.length; i++) {
			String[] fields = itemRaws[i].split("[*]");
			ItemInfo2 entry = new ItemInfo2(fields[0], fields[1]);
			rewardList.add(GameUtils.buildCard(this, entry.id, entry.count, true, null));
		}
		commitDatabase();
		if (rewardList != null) {
			failDialog = new Dialog(getParent(), 2131361903);
			View goodsPopup = LayoutInflater.from(this).inflate(2130903114, null);
			failDialog.setContentView(goodsPopup);
			Window window = failDialog.getWindow();
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.width = (int) (screenWidth * 0.98);
			attributes.height = (int) (screenHeight * 0.7);
			attributes.gravity = 17;
			window.setAttributes(attributes);
			failDialog.show();
			TextView titleView = (TextView) goodsPopup.findViewById(2131100652);
			TextView labelView = (TextView) goodsPopup.findViewById(2131100649);
			ImageButton closeButton = (ImageButton) goodsPopup.findViewById(2131100650);
			Button actionButton = (Button) goodsPopup.findViewById(2131100651);
			LinearLayout goodsLayout = (LinearLayout) goodsPopup.findViewById(2131100653);
			actionButton.setBackgroundResource(2130837600);
			actionButton.setText("\u5173\u95ed");
			labelView.setText("\u83b7\t\u7269\u54c1");
			titleView.setText("");
			for (ItemInfo2 item : (List<ItemInfo2>) rewardList) {
				RelativeLayout row = (RelativeLayout) View.inflate(this, 2130903113, null);
				ImageView icon = (ImageView) row.findViewById(2131100643);
				icon.setImageResource(getImageResByCode(item.id, item.type == 1 ? 2 : item.type));
				TextView nameView = (TextView) row.findViewById(2131100647);
				TextView countView = (TextView) row.findViewById(2131100648);
				String extra = "";
				if (item.type != 3 && item.type != 4) {
					if (item.type == 1) {
						ImageView frame = (ImageView) row.findViewById(2131100644);
						frame.setVisibility(View.VISIBLE);
						// A negative id on a type 1 item shows an extra marker and a name suffix.
						if (GameUtils.parseIntSafe(item.id) < 0) {
							row.findViewById(2131100645).setVisibility(View.VISIBLE);
							extra = " \u9b42\u9b44";
						}
						frame.setBackgroundResource(ResourceIconMapper.getBadgeIcon("" + GameUtils.getPriority(item.quality),
								false));
						icon.setBackgroundResource(ResourceIconMapper.getFrameIcon("" + GameUtils.getPriority(item.quality),
								false));
					} else if (item.type == 5) {
						icon.setImageResource(randomBackgroundRes());
						extra = " \u6b8b\u7ae0";
					}
				} else {
					extra = "(" + GameUtils.getTypeLabel(item.quality) + ")";
					ImageView frame = (ImageView) row.findViewById(2131100644);
					frame.setVisibility(View.VISIBLE);
					frame.setBackgroundResource(ResourceIconMapper.getBadgeIcon(item.quality, false));
					icon.setBackgroundResource(ResourceIconMapper.getFrameIcon(item.quality, false));
				}
				nameView.setText(item.name + extra);
				countView.setText("\u6570\u91cf\uff1a" + item.count);
				goodsLayout.addView(row);
			}
			if (chances == 1) {
				staminaCost = 30;
				if (rewardInfos != null && rewardInfos.length >= 4) {
					actionButton.setTag(rewardInfos[3]);
					closeButton.setTag(rewardInfos[3]);
				}
			}
			actionButton.setOnClickListener(actionListener);
			closeButton.setOnClickListener(actionListener);
			return;
		}
		showToastRes(this, 2131297037);
	}

	/**
	 * True when the card's receiveTime falls on the same calendar day as the dataStore.getCount()
	 * clock, compared as 'yyyy-MM-dd' strings. A null card or an unparsable date gives false.
	 */
	@SuppressLint("SimpleDateFormat")
	private boolean isClaimedToday(GoodsInfo card) {
		boolean today = false;
		if (card != null) {
			String lastDate = card.receiveTime;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date date = format.parse(lastDate);
				Date now = new Date(getSuiApp().dataStore.getCount() * 1000L);
				today = format.format(date).equals(format.format(now));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return today;
	}

	/**
	 * Renders the round rewards. Type 1 items are rewritten to type 2 on the card itself before
	 * the icon and frame are chosen.
	 */
	void fillRoundRewards(String[] entries) {
		closeDatabase();
		List rewardList = new ArrayList<>();
		for (int i = 0; i < entries.length; i++) {
			String[] fields = entries[i].split("[*]");
			ItemInfo2 entry = new ItemInfo2(fields[0], fields[1]);
			rewardList.add(GameUtils.buildCard(this, entry.id, entry.count, true, null));
		}
		commitDatabase();
		rewardContainer.removeAllViews();
		for (ItemInfo2 item : (List<ItemInfo2>) rewardList) {
			LinearLayout cell = (LinearLayout) View.inflate(this, 2130903239, null);
			ImageView icon = (ImageView) cell.findViewById(2131101338);
			ImageView frame = (ImageView) cell.findViewById(2131101339);
			TextView countText = (TextView) cell.findViewById(2131101341);
			TextView nameText = (TextView) cell.findViewById(2131101342);
			item.type = item.type == 1 ? 2 : item.type;
			icon.setImageResource(getImageResByCode(item.id, item.type));
			if (item.type != 3 && item.type != 4) {
				if (item.type == 2) {
					cell.findViewById(2131101340).setVisibility(View.VISIBLE);
					frame.setBackgroundResource(ResourceIconMapper.getBadgeIcon("" + GameUtils.getPriority(item.quality), false));
					icon.setBackgroundResource(ResourceIconMapper.getFrameIcon(item.quality, true));
				} else if (item.type == 5) {
					icon.setImageResource(randomBackgroundRes());
				}
			} else {
				frame.setBackgroundResource(ResourceIconMapper.getBadgeIcon(item.quality, false));
				icon.setBackgroundResource(ResourceIconMapper.getFrameIcon(item.quality, false));
			}
			nameText.setText(item.name);
			countText.setText(item.count);
			rewardContainer.addView(cell);
		}
	}

	/**
	 * True when no card has status '1', which includes an empty list.
	 */
	boolean noneClaimed(List cards) {
		for (GoodsInfo card : (List<GoodsInfo>) cards) {
			if (card.status != null && card.status.equals("1")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Shows a reward list in a full-width dialog pinned to the top (gravity 48 is TOP), offset by
	 * 5% of the screen height.
	 */
	private void showGiftPreview(List items) {
		if (giftDialog != null) {
			giftDialog.dismiss();
			giftDialog = null;
		}
		if (items != null) {
			giftDialog = new Dialog(getParent(), 2131361903);
			View goodsPopup = LayoutInflater.from(this).inflate(2130903114, null);
			giftDialog.setContentView(goodsPopup);
			Window window = giftDialog.getWindow();
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.width = screenWidth;
			attributes.height = -2;
			attributes.gravity = 48;
			attributes.y = (int) (screenHeight * 0.05);
			window.setAttributes(attributes);
			giftDialog.show();
			ImageButton closeButton = (ImageButton) goodsPopup.findViewById(2131100650);
			Button sureButton = (Button) goodsPopup.findViewById(2131100651);
			LinearLayout goodsLayout = (LinearLayout) goodsPopup.findViewById(2131100653);
			sureButton.setBackgroundResource(2130837600);
			sureButton.setText("\u786e\u5b9a");
			for (ItemInfo2 item : (List<ItemInfo2>) items) {
				RelativeLayout row = (RelativeLayout) View.inflate(this, 2130903113, null);
				ImageView icon = (ImageView) row.findViewById(2131100643);
				icon.setImageResource(getImageResByCode(item.id, item.type == 1 ? 2 : item.type));
				TextView nameView = (TextView) row.findViewById(2131100647);
				TextView countView = (TextView) row.findViewById(2131100648);
				String extra;
				if (item.type != 3 && item.type != 4) {
					extra = "";
				} else {
					extra = "(" + GameUtils.getTypeLabel(item.quality) + ")";
					ImageView frame = (ImageView) row.findViewById(2131100644);
					frame.setVisibility(View.VISIBLE);
					frame.setBackgroundResource(ResourceIconMapper.getBadgeIcon(item.quality, false));
					icon.setBackgroundResource(ResourceIconMapper.getFrameIcon(item.quality, false));
				}
				if (item.type == 1) {
					ImageView frame = (ImageView) row.findViewById(2131100644);
					frame.setVisibility(View.VISIBLE);
					frame.setBackgroundResource(ResourceIconMapper.getBadgeIcon("" + GameUtils.getPriority(item.quality), false));
					icon.setBackgroundResource(ResourceIconMapper.getFrameIcon("" + GameUtils.getPriority(item.quality), false));
				}
				nameView.setText(item.name + extra);
				countView.setText("\u6570\u91cf\uff1a" + item.count);
				goodsLayout.addView(row);
			}
			sureButton.setOnClickListener(giftDialogListener);
			closeButton.setOnClickListener(giftDialogListener);
			return;
		}
		showToastRes(this, 2131297037);
	}

	/**
	 * Sends SetGroupAdventure_Update (code 8). drawResults is cleared first so only this reply's
	 * results are read.
	 */
	final void requestGroupAdventure(String adventureId, String isUse) {
		drawResults = null;
		requestType = 8;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupAdventureID", adventureId);
		map.put("GroupID", groupId);
		map.put("isUse", isUse);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "SetGroupAdventure_Update",
				"http://tempuri.org/IActivity/SetGroupAdventure_Update", map, this);
	}

	/**
	 * Sends EquDisplaceChoose (code 22) with the chosen side for the displacement.
	 */
	final void requestEquDisplaceChoose(String chooseType, String displaceId) {
		requestType = 22;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", getSuiApp().groupInfo.groupId);
		map.put("EquDisplaceID", displaceId);
		map.put("ChooseType", chooseType);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Equ/EquInfo.svc?wsdl", "EquDisplaceChoose",
				"http://tempuri.org/IEquInfo/EquDisplaceChoose", map, this);
	}

	/**
	 * Sends ActivityTime_Price alone (code 19) under the same gate as requestPriceOrChicken; the
	 * loading dialog is optional.
	 */
	void requestActivityPrice(boolean showLoading) {
		if (activityTime != null && activityTime.isUse.equals("1") && priceRequestAllowed) {
			priceRequestAllowed = false;
			requestType = 19;
			if (showLoading) {
				showLoadingDialog(getParent(), "");
			}
			LinkedHashMap map = new LinkedHashMap<>();
			map.put("GroupID", getSuiApp().getGroup().groupId);
			map.put("ActivityTimeID", activityTime.id != null ? activityTime.id : "1");
			map.put("MAC", deviceId);
			sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "ActivityTime_Price",
					"http://tempuri.org/IActivity/ActivityTime_Price", map, this);
		}
	}

	private WheelView findWheel(int viewId) {
		return (WheelView) wheelPage.findViewById(viewId);
	}

	/**
	 * Builds the card for pageData[position] and appends it to pages; showActivities adds the
	 * pageData entries first. Time left is location hours times 3600 minus the seconds since
	 * attacker's first 19 characters, with 'T' replaced by a space. For example, '2' with 1800 s
	 * elapsed leaves 5400 s on the countdown lists. Zero or less shows the claim bars at once.
	 */
	private void addRechargeCard(int position) {
		View cardView = LayoutInflater.from(this).inflate(2130903095, null);
		ImageView pic = (ImageView) cardView.findViewById(2131100420);
		ImageView picFrame = (ImageView) cardView.findViewById(2131100421);
		TextView timerText = (TextView) cardView.findViewById(2131100423);
		TextView waitText = (TextView) cardView.findViewById(2131100424);
		FrameLayout timerLayout = (FrameLayout) cardView.findViewById(2131100422);
		RelativeLayout bottomBar1 = (RelativeLayout) cardView.findViewById(2131100425);
		RelativeLayout bottomBar2 = (RelativeLayout) cardView.findViewById(2131100428);
		TextView bottomText1 = (TextView) cardView.findViewById(2131100426);
		TextView bottomText2 = (TextView) cardView.findViewById(2131100429);
		Button bottomButton1 = (Button) cardView.findViewById(2131100427);
		Button bottomButton2 = (Button) cardView.findViewById(2131100430);
		BattleInfo adventure = (BattleInfo) pageData.get(position);
		closeDatabase();
		ItemInfo2 card = GameUtils.buildCard(this, adventure.defender, "0", false, null);
		commitDatabase();
		pic.setImageResource(getImageResByCode(adventure.defender.trim(), 2));
		pic.setBackgroundResource(ResourceIconMapper.getFrameIcon(card.quality, true));
		picFrame.setBackgroundResource(ResourceIconMapper.getBadgeIcon(card.quality, true));
		int elapsed = GameUtils.getSecondsSince(adventure.attacker.substring(0, 19).replace("T", " "), getSuiApp().dataStore.getCount());
		int remaining = Integer.parseInt(adventure.location.trim()) * 60 * 60 - elapsed;
		if (remaining > 0) {
			waitText.setText(Html.fromHtml(String.format(getResources().getString(2131297177), adventure.result)));
			countdownViews.add(timerText);
			countdownSeconds.add(Integer.valueOf(remaining));
			countdownIds.add(adventure.id);
		} else {
			timerLayout.setVisibility(View.GONE);
			waitText.setVisibility(View.GONE);
			bottomBar1.setVisibility(View.VISIBLE);
			bottomBar2.setVisibility(View.VISIBLE);
		}
		bottomText1.setText(Html.fromHtml(String.format(getResources().getString(2131297179), adventure.result)));
		bottomText2.setText(Html.fromHtml(String.format(getResources().getString(2131297180), adventure.time)));
		bottomButton1.setOnClickListener(mainClickListener);
		bottomButton2.setOnClickListener(mainClickListener);
		pages.add(cardView);
	}

	/**
	 * Gold offered on days 1 to 4 is 28, 288, 2888 and 28888; any other day gives 0.
	 */
	int getSpendTier(int day) {
		int cost = 0;
		switch (day) {
			case 1:
				cost = 28;
				break;
			case 2:
				cost = 288;
				break;
			case 3:
				cost = 2888;
				break;
			case 4:
				cost = 28888;
				break;
			default:
				break;
		}
		return cost;
	}

	/**
	 * Sends LevelAward (code 7). The reply handler picks the reward from the levelAwardType field,
	 * not from this argument, so the two must agree.
	 */
	void requestLevelAward(String awardType) {
		requestType = 7;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("AwardTyep", awardType);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "LevelAward", "http://tempuri.org/IActivity/LevelAward",
				map, this);
	}

	/**
	 * Splits value into five digits, ones first: 1234 -> {4, 3, 2, 1, 0}. Only the low five digits
	 * are kept, so 123456 spins as 23456.
	 */
	private void splitDigits(int value) {
		digits[0] = value % 10;
		digits[1] = value / 10 % 10;
		digits[2] = value / 100 % 10;
		digits[3] = value / 1000 % 10;
		digits[4] = value / 10000 % 10;
	}

	/**
	 * Sends BuyShopGoods (code 9). buyIndex must already name the slot, since handleBuyResult
	 * charges and disables that slot.
	 */
	void buyShopGoods(String goodsId) {
		requestType = 9;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("MAC", deviceId);
		map.put("GoodsID", goodsId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "BuyShopGoods",
				"http://tempuri.org/IActivity/BuyShopGoods", map, this);
	}

	/**
	 * Switches the equipment page between picking (1), one result (2) and two results (3). State 1
	 * also resets the three slot frames and clears the picks, which starts a new displacement.
	 */
	private void showPageState(int state) {
		switch (state) {
			case 1:
				{
					setViewVisible(Boolean.valueOf(true), equipStub1);
					setViewVisible(Boolean.valueOf(false), equipStub2);
					setViewVisible(Boolean.valueOf(false), equipStub3);
					slot1Frame.setBackgroundResource(2130837641);
					slot2Frame.setBackgroundResource(2130837641);
					slot3Frame.setBackgroundResource(2130837641);
					equipSelections.clear();
					break;
				}
			case 2:
				{
					setViewVisible(Boolean.valueOf(false), equipStub1);
					setViewVisible(Boolean.valueOf(true), equipStub2);
					setViewVisible(Boolean.valueOf(false), equipStub3);
					break;
				}
			case 3:
				{
					setViewVisible(Boolean.valueOf(false), equipStub1);
					setViewVisible(Boolean.valueOf(false), equipStub2);
					setViewVisible(Boolean.valueOf(true), equipStub3);
					break;
				}
			default:
				break;
		}
	}

	/**
	 * Parses a call record with CallRecordHandler. On a parse error, callRecord keeps its previous
	 * value and bindHeader is skipped.
	 */
	private void parseCallRecord(String rawStr) {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			CallRecordHandler recordHandler = new CallRecordHandler();
			xmlReader.setContentHandler(recordHandler);
			parser.parse(new InputSource(new StringReader(rawStr)), recordHandler);
			callRecord = recordHandler.getCallRecord();
			bindHeader();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the draws left in red inside a string template.
	 */
	private void showDrawCount(int count) {
		String countColor = "<font color='#FF0000'>" + count + "</font>";
		drawTipText.setText(Html.fromHtml(formatRes(2131296785, new Object[]{countColor})));
	}

	/**
	 * Reads a BuyShopGoods reply: a single number or 'code,extra'. Positive values take
	 * goodsList[buyIndex].x from goldCount, store the balance, disable that slot and build the
	 * card. Anything else, including text that does not parse, shows the same toast as a
	 * non-positive reply.
	 */
	private void handleBuyResult(String result) {
		try {
			String[] buyCells = result.split("[,]");
			if (buyCells != null && buyCells.length == 1) {
				if (Integer.parseInt(result) > 0) {
					showToast(this, "\u8d2d\u4e70\u6210\u529f\uff01");
					goldCount -= Integer.parseInt(((CityInfo) goodsList.get(buyIndex)).x);
					getSuiApp().getGroup().gold = String.valueOf(goldCount);
					bagButtons[buyIndex].setBackgroundResource(2130837596);
					bagButtons[buyIndex].setClickable(false);
					GameUtils.buildCard(this, result, null, true, null);
				} else {
					showToast(this, "\u8d2d\u4e70\u5931\u8d25\uff01");
				}
			} else if (buyCells != null && buyCells.length == 2) {
				if (Integer.parseInt(buyCells[0]) > 0 && Integer.parseInt(buyCells[1]) > 0) {
					showToast(this, "\u8d2d\u4e70\u6210\u529f\uff01");
					goldCount -= Integer.parseInt(((CityInfo) goodsList.get(buyIndex)).x);
					getSuiApp().getGroup().gold = String.valueOf(goldCount);
					bagButtons[buyIndex].setBackgroundResource(2130837596);
					bagButtons[buyIndex].setClickable(false);
					GameUtils.buildCard(this, buyCells[0], null, true, buyCells[1]);
				} else {
					showToast(this, "\u8d2d\u4e70\u5931\u8d25\uff01");
				}
			} else {
				showToast(this, "\u8d2d\u4e70\u5931\u8d25\uff01");
			}
		} catch (Exception e) {
			showToast(this, "\u8d2d\u4e70\u5931\u8d25\uff01");
		}
	}

	/**
	 * A reply containing 'Table' replaces mammonList; any other text becomes mammonStatus.
	 * Exceptions thrown while repainting are caught and dropped. A null reply shows the common
	 * fallback text.
	 */
	private void parseMammonStatus(String mammonStatus) {
		if (mammonStatus != null) {
			if (mammonStatus.contains("Table")) {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				try {
					SAXParser parser = factory.newSAXParser();
					XMLReader xmlReader = parser.getXMLReader();
					TimedStatusHandler activityHandler = new TimedStatusHandler();
					xmlReader.setContentHandler(activityHandler);
					parser.parse(new InputSource(new StringReader(mammonStatus)), activityHandler);
					mammonList = activityHandler.getRecords();
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				this.mammonStatus = mammonStatus;
			}
			try {
				updateMammonViews();
			} catch (Exception e) {}
		} else {
			showToastRes(this, 2131297037);
		}
	}

	/**
	 * Parses the StartPK reply into pkInfo and opens FightingActivity1 with it, adding an extra
	 * flag when fewer than two chances are left.
	 */
	private void parsePKAndStart(String rawStr) {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			PKInfoXmlHandler pkHandler = new PKInfoXmlHandler();
			xmlReader.setContentHandler(pkHandler);
			parser.parse(new InputSource(new StringReader(rawStr)), pkHandler);
			pkInfo = pkHandler.getPKInfo();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (pkInfo != null) {
			// pkPending tells onResume to read pkInfo.getInfo after the fight screen closes.
			pkPending = true;
			Intent pkIntent = new Intent(this, FightingActivity1.class);
			pkIntent.putExtra("pkInfo", pkInfo);
			pkIntent.putExtra("isQueQiao", true);
			if (chances < 2) {
				pkIntent.putExtra("isTianJiang", true);
			}
			startActivity(pkIntent);
		}
	}

	/**
	 * Answers Protect: '-1' and '-2' show messages. Otherwise the reply becomes bagInfo; with at
	 * least three parts it starts a round and takes 3 stamina locally.
	 */
	private void handleRoundAttack(String result) {
		if (result.equals("-1")) {
			showToastRes(this, 2131297037);
		} else if (result.equals("-2")) {
			showToast(this, "\u4e3b\u516c\uff0c\u4eca\u65e5\u62a4\u9001\u4efb\u52a1\u5df2\u5b8c\u6210\uff01");
		} else {
			bagInfo = result.split("[;]");
			if (bagInfo != null && bagInfo.length >= 3) {
				setupRound();
				getSuiApp().setStamina(getSuiApp().getStamina() - 3);
			} else {
				showToastRes(this, 2131297037);
			}
		}
	}

	/**
	 * Answers StartEnter. In 'status;items;...', status '1' applies staminaCost to gold and shows
	 * the rewards. Any other status, or fewer than two parts, shows the common fallback text.
	 */
	private void handleRoundResult(String result) {
		String[] infoCells = result.split("[;]");
		if (infoCells != null && infoCells.length >= 2) {
			if (infoCells[0].equals("1")) {
				getSuiApp().groupInfo.gold = DiziStatCalculator.applyDelta(String.valueOf(getSubtitleValue()),
						String.valueOf(staminaCost), Boolean.valueOf(false));
				showSpinReward(infoCells);
			} else {
				showToastRes(this, 2131297037);
			}
		} else {
			showToastRes(this, 2131297037);
		}
	}

	/**
	 * Answers GoodsEatPHYVIT: a positive reply takes 18 gold and adds 10 stamina locally, while
	 * -26 and -99 have their own toasts.
	 */
	private void handleEatResult(String result) {
		int eatResult = Integer.parseInt(result);
		if (eatResult > 0) {
			showToast(this, "\u606d\u559c\u4e3b\u516c\u83b7\u5f9710\u70b9\u4f53\u529b!");
			getSuiApp().getGroup().gold = String.valueOf(getSubtitleValue() - 18);
			getSuiApp().setStamina(getSuiApp().getStamina() + 10);
		} else if (eatResult == -26) {
			showToast(this, "\u60a8\u7684\u5143\u5b9d\u4e0d\u8db3!");
		} else if (eatResult == -99) {
			showToast(this, "\u60a8\u4eca\u65e5\u7684\u4f7f\u7528\u6b21\u6570\u5df2\u7528\u5b8c!");
		} else {
			showToastRes(this, 2131297037);
		}
	}

	// Converts "hh:mm:ss" to seconds.
	private int parseSeconds(String time) {
		// For example, '01:02:03' -> 3600 + 120 + 3 = 3723. The value needs three numeric fields.
		String[] parts = time.split("[:]");
		int seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60;
		return Integer.parseInt(parts[2]) + seconds;
	}

	/**
	 * Shows the mammon result in a dialog 90% wide and 60% high, with nextCost as the gold offered
	 * and value as the gold returned.
	 */
	final void showGoldChangeDialog(String value) {
		View dialogView = LayoutInflater.from(this).inflate(2130903333, null);
		messageDialog = new CustomDialog(this, getParent(), 2131361812);
		messageDialog.setContentView(dialogView, new LinearLayout.LayoutParams((int) (screenWidth * 0.9), (int) (screenHeight * 0.6)));
		messageDialog.show();
		TextView contentText = (TextView) dialogView.findViewById(2131101879);
		Button confirmButton = (Button) dialogView.findViewById(2131101880);
		ImageButton closeButton = (ImageButton) dialogView.findViewById(2131101877);
		contentText.setText(Html.fromHtml("\u8d22\u795e\u611f\u89c9\u5230\u4e86\u4f60\u7684\u8654\u8bda\uff0c\u5c06\u4f60\u732e\u4e0a\u7684<font color='#b10000'>"
				+ nextCost + "</FONT>\u5143\u5b9d\u53d8\u6210\u4e86<font color='#b10000'>" + value + "</FONT>\u5143\u5b9d"));
		closeButton.setOnClickListener(mainClickListener);
		confirmButton.setOnClickListener(mainClickListener);
	}

	/**
	 * Reads the timed event. Its page is added only when isUse is '1' and it has goods.
	 */
	private void parseActivityTime(String info) {
		if (info != null && info.contains("Table")) {
			ActivityHandler timeHandler = (ActivityHandler) parseXmlResponse(info, new ActivityHandler());
			activityTime = timeHandler.getActivity();
			if (activityTime != null && activityTime.isUse != null && activityTime.isUse.equals("1")) {
				rechargeGoods = timeHandler.getActivities();
				if (rechargeGoods.size() > 0) {
					addMonthCardPage();
				}
			}
		}
	}

	/**
	 * Answers ActivityTime_Buy. '1' removes the bought row, lowers totalBonus by its money and
	 * clears selectedGoods. '0', '-77', '-78' and '-80' show their toasts, and other replies show
	 * nothing.
	 */
	private void handleActivityBuy(String result) {
		if (result.equals("1")) {
			showToast(this,
					"\u606d\u559c\u4e3b\u516c\uff0c\u9886\u53d6\u6210\u529f\uff01\u793c\u5305\u5df2\u653e\u5165\u5305\u88f9");
			rechargeGoods.remove(selectedGoods);
			totalBonus -= GameUtils.parseIntSafe(selectedGoods.money);
			showGoldBalance(totalBonus);
			monthCardAdapter.notifyDataSetChanged();
			selectedGoods = null;
		} else if (result.equals("0")) {
			showToast(this,
					"\u9886\u53d6\u5931\u8d25\uff01\u4e3b\u516c\u5728\u6b64\u671f\u95f4\u6ca1\u6709\u5145\u503c");
		} else if (result.equals("-78")) {
			showToast(this, "\u9886\u53d6\u5931\u8d25\uff01\u4e3b\u516c \u6d3b\u52a8\u5df2\u7ed3\u675f");
		} else if (result.equals("-77")) {
			showToast(this, "\u9886\u53d6\u5931\u8d25\uff01\u4e3b\u516c\u672a\u8fbe\u5230\u9886\u53d6\u6761\u4ef6");
		} else if (result.equals("-80")) {
			showToast(this, "\u9886\u53d6\u5931\u8d25\uff01\u4e3b\u516c\u8be5\u793c\u5305\u5df2\u9886\u53d6");
		}
	}

	/**
	 * Previews a gift pack 'code*count,...' in a dialog 98% wide and 90% high. Types 3, 4 and 9
	 * get a quality label; type 9 also gets a badge with its suffix plus one and the type 4 icon.
	 * Type 5 and negative-id type 1 items get a name suffix.
	 */
	final void showGiftDialog(String giftInfo) {
		dismissDialogOrPopup(infoDialog);
		closeDatabase();
		String[] infoCells = giftInfo.split("[,]");
		List items = new ArrayList<>();
		for (int i = 0; i < infoCells.length; i++) {
			String[] fields = infoCells[i].split("[*]");
			ItemInfo2 entry = new ItemInfo2(fields[0], fields[1]);
			items.add(GameUtils.buildCard(this, entry.id, entry.count, false, null));
		}
		commitDatabase();
		if (items != null) {
			infoDialog = new Dialog(getParent(), 2131361903);
			View goodsPopup = LayoutInflater.from(this).inflate(2130903114, null);
			infoDialog.setContentView(goodsPopup);
			Window window = infoDialog.getWindow();
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.width = (int) (screenWidth * 0.98);
			attributes.height = (int) (screenHeight * 0.9);
			attributes.gravity = 17;
			window.setAttributes(attributes);
			infoDialog.show();
			TextView countNum = (TextView) goodsPopup.findViewById(2131100652);
			TextView titleText = (TextView) goodsPopup.findViewById(2131100649);
			ImageButton closeButton = (ImageButton) goodsPopup.findViewById(2131100650);
			Button sureButton = (Button) goodsPopup.findViewById(2131100651);
			LinearLayout goodsLayout = (LinearLayout) goodsPopup.findViewById(2131100653);
			sureButton.setBackgroundResource(2130837600);
			sureButton.setText("\u5173\u95ed");
			titleText.setText("\u793c\u5305\u9884\u89c8");
			countNum.setText("");
			for (ItemInfo2 item : (List<ItemInfo2>) items) {
				RelativeLayout row = (RelativeLayout) View.inflate(this, 2130903113, null);
				ImageView icon = (ImageView) row.findViewById(2131100643);
				TextView stateText = (TextView) row.findViewById(2131100646);
				icon.setImageResource(getImageResByCode(item.id, item.type == 1 ? 2 : item.type));
				TextView nameView = (TextView) row.findViewById(2131100647);
				TextView countView = (TextView) row.findViewById(2131100648);
				String extra;
				if (item.type != 3 && item.type != 4 && item.type != 9) {
					if (item.type == 1) {
						ImageView frame = (ImageView) row.findViewById(2131100644);
						frame.setVisibility(View.VISIBLE);
						frame.setBackgroundResource(ResourceIconMapper.getBadgeIcon("" + GameUtils.getPriority(item.quality),
								false));
						icon.setBackgroundResource(ResourceIconMapper.getFrameIcon("" + GameUtils.getPriority(item.quality),
								false));
						if (GameUtils.parseIntSafe(item.id) < 0) {
							row.findViewById(2131100645).setVisibility(View.VISIBLE);
							extra = " \u9b42\u9b44";
						} else {
							extra = "";
						}
					} else if (item.type == 5) {
						icon.setImageResource(randomBackgroundRes());
						extra = " \u6b8b\u7ae0";
					} else {
						extra = "";
					}
				} else {
					extra = "(" + GameUtils.getTypeLabel(item.quality) + ")";
					ImageView frame = (ImageView) row.findViewById(2131100644);
					frame.setVisibility(View.VISIBLE);
					frame.setBackgroundResource(ResourceIconMapper.getBadgeIcon(item.quality, false));
					icon.setBackgroundResource(ResourceIconMapper.getFrameIcon(item.quality, false));
					if (item.type == 9) {
						stateText.setVisibility(View.VISIBLE);
						stateText.setText("\u788e\n\u7247\n" + (GameUtils.parseIntSafe(item.suffix) + 1));
						stateText.setBackgroundResource(2130839209);
						extra = extra + "\u788e\u7247";
						icon.setImageResource(getImageResByCode(item.id, 4));
					}
				}
				nameView.setText(item.name + extra);
				countView.setText("\u6570\u91cf\uff1a" + item.count);
				goodsLayout.addView(row);
			}
			sureButton.setOnClickListener(new RetryClickListener(this));
			closeButton.setOnClickListener(new ReloadClickListener(this));
			return;
		}
		showToastRes(this, 2131297037);
	}

	/**
	 * Reads 'total|...' and shows the total; a reply without '|' is ignored. It serves both the
	 * single request and the batch.
	 */
	private void handlePriceResult(String result) {
		String[] parts = result.split("[|]");
		if (parts != null && parts.length > 1) {
			totalBonus = GameUtils.parseIntSafe(parts[0]);
			showGoldBalance(totalBonus);
			monthCardAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Gold for a tier's count: 0 -> 0, 1-5 -> 5, 6-10 -> 10, 11 or more -> 20.
	 */
	public int getTierBonus(int count) {
		return count == 0 ? 0 : count < 6 ? 5 : count < 11 ? 10 : 20;
	}

	/**
	 * Receives the picker's result as 'slot#equipId' plus the equipment. An id of '0' means
	 * nothing was picked, so the slot keeps its earlier choice. data must be non-null.
	 */
	@Override
	protected void onSubResult(int requestCode, int resultCode, Intent data) {
		super.onSubResult(requestCode, resultCode, data);
		String selectedId = data.getStringExtra("selectedId");
		if (selectedId != null) {
			String[] parts = selectedId.split("[#]");
			if (!parts[1].equals("0")) {
				EquInfo equip = (EquInfo) data.getParcelableExtra("selectedEqu");
				equipSelections.put(parts[0], equip);
				showEquipSlot(parts[0], equip);
			}
		}
	}

	/**
	 * Sends MouthCard_Tack (code 27) for one card id.
	 */
	protected void claimMonthCard(GoodsInfo card) {
		requestType = 27;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("Card", card.id);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "MouthCard_Tack",
				"http://tempuri.org/IActivity/MouthCard_Tack", map, this);
	}

	/**
	 * Routes each single reply by requestType, skipping the text 'device'. 'break done' ends
	 * handling, while a plain break (codes 10 and 12, and code 11 on success) falls through to the
	 * shared shop-goods parse below.
	 */
	@Override
	public void handleDeviceObject(Object response) {
		super.handleDeviceObject(response);
		String result = response.toString();
		done: {
			if (result != null && !result.equals("device")) {
				switch (requestType) {
					// A reply other than '-1' is the gain. It is added to gold, and its digits are
					// spun out from ten-thousands on wheel1 down to ones on wheel5.
					case 1:
						if (!result.equals("-1")) {
							int gain = Integer.parseInt(result);
							goldCount += gain;
							getSuiApp().getGroup().gold = String.valueOf(goldCount);
							splitDigits(gain);
							mammonResult = result;
							setWheelValue(wheel1, digits[4], 5);
							setWheelValue(wheel2, digits[3], 4);
							setWheelValue(wheel3, digits[2], 3);
							setWheelValue(wheel4, digits[1], 2);
							setWheelValue(wheel5, digits[0], 1);
						}
						break done;
					case 2:
						parseMammonStatus(result);
						break done;
					case 3:
						// A positive reply names the claimed slot: 1 for the first slot, any other
						// positive value for the second. Stamina rises by 20 when mammonTier is 6,
						// otherwise by 10. Zero or a negative reply only shows its toast.
						if (result != null && Integer.valueOf(result).intValue() > 0) {
							mammonArrow.setVisibility(View.INVISIBLE);
							if (Integer.valueOf(result).intValue() == 1) {
								mammonText1.setText(getString(2131296867));
								mammonBox1.setBackgroundResource(2130838273);
							} else {
								mammonText2.setText(getString(2131296867));
								mammonBox2.setBackgroundResource(2130838273);
							}
							if (mammonTier == 6) {
								showToast(this, getString(2131297021));
								getSuiApp().groupInfo.stamina = DiziStatCalculator.applyDelta(getSuiApp().groupInfo.stamina, "20", Boolean.valueOf(true));
								break done;
							}
							showToast(this, getString(2131297020));
							getSuiApp().groupInfo.stamina = DiziStatCalculator.applyDelta(getSuiApp().groupInfo.stamina, "10", Boolean.valueOf(true));
							break done;
						}
						showToast(this, getString(2131296868));
						break done;
					case 4:
						// Refreshes the call record, then repaints the header.
						parseCallRecord(result);
						updateHeader();
						break done;
					case 5:
						parseCallRecord(result);
						// The isok code (gold) -10 and 0 only show a message. 1 carries a reward
						// "code*count*extra". -3, -5 and -6 fill the counter from the code itself.
						// Any other value shows the generic failure text.
						if (callRecord.gold == -10) {
							showToast(this, getString(2131296861));
							break done;
						}
						if (callRecord.gold == 0) {
							showToast(this, getString(2131296862));
							updateHeader();
							break done;
						}
						if (callRecord.gold != -3 && callRecord.gold != -5 && callRecord.gold != -6) {
							if (callRecord.gold == 1) {
								String[] parts = callRecord.label.split("[*]");
								showCallRewardDialog(parts[0], parts[1], parts[2]);
								updateHeader();
								break done;
							}
							showToastRes(this, 2131297121);
							break done;
						}
						showToast(this, getString(2131296863));
						// The code's magnitude becomes the stone count with wood 1, e.g. -5 -> '1
						// / 5'.
						callRecord.wood = 1;
						callRecord.stone = Math.abs(callRecord.gold);
						updateHeader();
						break done;
					case 6:
						if (result.contains("GoodsNum")) {
							int end = result.lastIndexOf("</GoodsNum>");
							// Hides the buttons of every level award already taken.
							switch (Integer.parseInt(result.substring(result.lastIndexOf("<GoodsNum>") + 10, end))) {
								// The 10 skipped above is the length of '<GoodsNum>'. Through
								// fall-through, 15 hides buttons 4, 3, 2 and 1; 10 hides 3, 2 and
								// 1; 5 hides 2 and 1; 3 hides only 1; any other value hides none.
								case 3:
									break;
								case 15:
									vipButton4.setVisibility(View.INVISIBLE);
								case 10:
									vipButton3.setVisibility(View.INVISIBLE);
								case 5:
									vipButton2.setVisibility(View.INVISIBLE);
									break;
								default:
									break done;
							}
							vipButton1.setVisibility(View.INVISIBLE);
						}
						break done;
					case 7:
						if (!result.equals("-1")) {
							String[] parts = result.split("[|]");
							if (parts != null) {
								// Status '1' grants by level: 5 -> 30 gold and VIP '1', 10 -> 50,
								// 15 -> 100 and VIP '2', 20 -> 150. Part 1, if non-empty, is shown
								// as a message.
								if (parts[0].equals("1")) {
									switch (Integer.parseInt(levelAwardType)) {
										case 5:
											goldCount += 30;
											if (balanceText != null) {
												balanceText.setText(String.valueOf(goldCount));
											}
											showToastRes(this, 2131297122);
											vipButton1.setVisibility(View.INVISIBLE);
											getSuiApp().getGroup().gold = String.valueOf(goldCount);
											getSuiApp().getGroup().vipLevel = "1";
											break;
										case 10:
											goldCount += 50;
											if (balanceText != null) {
												balanceText.setText(String.valueOf(goldCount));
											}
											showToastRes(this, 2131297123);
											vipButton2.setVisibility(View.INVISIBLE);
											getSuiApp().getGroup().gold = String.valueOf(goldCount);
											break;
										case 15:
											goldCount += 100;
											if (balanceText != null) {
												balanceText.setText(String.valueOf(goldCount));
											}
											showToastRes(this, 2131297124);
											vipButton3.setVisibility(View.INVISIBLE);
											getSuiApp().getGroup().gold = String.valueOf(goldCount);
											getSuiApp().getGroup().vipLevel = "2";
											break;
										case 20:
											goldCount += 150;
											if (balanceText != null) {
												balanceText.setText(String.valueOf(goldCount));
											}
											showToastRes(this, 2131297125);
											vipButton4.setVisibility(View.INVISIBLE);
											getSuiApp().getGroup().gold = String.valueOf(goldCount);
											break;
										default:
											break;
									}
								}
								if (parts[1] != null && parts[1].length() > 0) {
									showMessage(this, parts[1]);
								}
								break done;
							}
							showToastRes(this, 2131297126);
							break done;
						}
						showToastRes(this, 2131297126);
						break done;
					case 8:
						// The item dialog is shown first because it reads pageData at
						// adventureIndex; then that page, its data and its tab are removed. Later
						// tabs are re-bound to their shifted indices, e.g. removing 5 of 8
						// re-binds the former 6 and 7 as 5 and 6. The pager is reset to the same
						// index, or to the new last page.
						if (result.contains("Table")) {
							SAXParserFactory factory = SAXParserFactory.newInstance();
							try {
								SAXParser parser = factory.newSAXParser();
								XMLReader xmlReader = parser.getXMLReader();
								ExpTableXmlHandler generalHandler = new ExpTableXmlHandler();
								xmlReader.setContentHandler(generalHandler);
								parser.parse(new InputSource(new StringReader(result.toString())), generalHandler);
								drawResults = generalHandler.getExpTables();
								if (drawResults != null && drawResults.size() > 0) {
									showItemInfoDialog();
									pages.remove(adventureIndex);
									pageData.remove(adventureIndex);
									tabContainer.removeViewAt(adventureIndex);
									for (int i = adventureIndex; i < tabContainer.getChildCount(); i++) {
										tabContainer.getChildAt(i).findViewById(2131099673).setOnClickListener(new TabClickListener(this, i));
									}
									pagerAdapter.notifyDataSetChanged();
									viewPager.removeAllViews();
									viewPager.setAdapter(pagerAdapter);
									if (adventureIndex < pages.size()) {
										viewPager.setCurrentItem(adventureIndex);
									} else {
										viewPager.setCurrentItem(pages.size() - 1);
									}
								}
								break done;
							} catch (ParserConfigurationException e) {
								e.printStackTrace();
								break done;
							} catch (SAXException e) {
								e.printStackTrace();
								break done;
							} catch (IOException e) {
								e.printStackTrace();
								break done;
							}
						}
						// -100 has its own message; any other non-table reply gets the common
						// fallback text.
						if (result.equals("-100")) {
							showToastRes(this, 2131297213);
							break done;
						}
						showToastRes(this, 2131297037);
						break done;
					case 9:
						handleBuyResult(result);
						break done;
					case 10:
					// No handling of their own: the reply is parsed below as the shop goods list.
					case 12:
						break;
					case 11:
						// A successful refresh takes the refresh price from gold, then falls
						// through to parse the new goods.
						if (result.contains("Table")) {
							showToast(this, "\u5237\u65b0\u6210\u529f\uff01");
							goldCount -= Integer.parseInt(statusParts[1]);
							getSuiApp().getGroup().gold = String.valueOf(goldCount);
							break;
						}
						showToast(this, "\u5237\u65b0\u5931\u8d25\uff01");
						break done;
					case 13:
						handleRoundAttack(result);
						break done;
					case 14:
						handleRoundResult(result);
						break done;
					case 15:
						handleEatResult(result);
						break done;
					case 16:
						parsePKAndStart(result);
						break done;
					case 17:
						{
							// The reply becomes chickenStatus, and the bonus page is painted from
							// it.
							SAXParserFactory factory = SAXParserFactory.newInstance();
							try {
								SAXParser parser = factory.newSAXParser();
								XMLReader xmlReader = parser.getXMLReader();
								ChickenLegHandler chickenHandler = new ChickenLegHandler();
								xmlReader.setContentHandler(chickenHandler);
								parser.parse(new InputSource(new StringReader(response.toString())), chickenHandler);
								chickenStatus = chickenHandler.getStatus();
								initBonusPage();
								break done;
							} catch (ParserConfigurationException e) {
								e.printStackTrace();
								break done;
							} catch (SAXException e) {
								e.printStackTrace();
								break done;
							} catch (IOException e) {
								e.printStackTrace();
								break done;
							}
						}
					case 18:
						// A reply 'code*count*extra,...' is a reward list; the visit is mirrored
						// locally before the popup. -26 and -98 have their own messages.
						if (result.contains("*")) {
							String[] entries = result.split("[,]");
							List rewardList = new ArrayList<>();
							for (int i = 0; i < entries.length; i++) {
								String[] fields = entries[i].split("[*]");
								ItemInfo2 entry = new ItemInfo2(fields[0], fields[1]);
								rewardList.add(GameUtils.buildCard(this, entry.id, entry.count, true, fields[2]));
							}
							applyVisitResult();
							showVisitRewardPopup(rewardList);
							break done;
						}
						if ("-26".equals(result)) {
							showToastRes(this, 2131297183);
							break done;
						}
						if ("-98".equals(result)) {
							showToastRes(this, 2131297184);
							break done;
						}
						showToastRes(this, 2131297379);
						break done;
					case 19:
						handlePriceResult(result);
						break done;
					case 20:
						handleActivityBuy(result);
						break done;
					case 21:
						onEquDisplaceResult(result);
						break done;
					case 22:
						handleDisplaceChoose(result);
						break done;
					case 23:
						handleMoonCakeResult(result);
						break done;
					case 24:
						handleFireworksResult(result);
						break done;
					case 25:
						handleLuckyDraw(result);
						break done;
					case 26:
						refreshLuckyPage(result);
						break done;
					case 27:
						handleMonthCardTake(result);
						break done;
					case 28:
						refreshShopList(result);
						break done;
					case 29:
						handleSignIn(result);
						break done;
					case 30:
						handleFirstRecharge(result);
						break done;
					default:
						break done;
				}
				// Shop goods list: "goodsXml#refreshPrice#remainingTime"
				statusParts = result.split("[#]");
				// Reached only through a plain break. statusParts[0] is the goods XML, and
				// bindBagItems also restarts the refresh countdown.
				SAXParserFactory factory = SAXParserFactory.newInstance();
				try {
					SAXParser parser = factory.newSAXParser();
					XMLReader xmlReader = parser.getXMLReader();
					GoodsXmlHandler goodsHandler = new GoodsXmlHandler();
					xmlReader.setContentHandler(goodsHandler);
					parser.parse(new InputSource(new StringReader(statusParts[0].toString())), goodsHandler);
					goodsList = goodsHandler.getGoods();
					bindBagItems();
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Codes 10 and 28 stay set after the reply; every other code returns to -1.
		if (requestType != 10 && requestType != 28) {
			requestType = -1;
		}
	}

	// Sends the request only while the activity that owns the current request type is open.
	public void sendCheckedRequest(String url, String method, String soapAction, LinkedHashMap params, BaseGameActivity callback) {
		// The name is the activityMap key; codes without a case use the default key. A name with
		// no entry lets the request through. An entry that isActivityOpen rejects shows a toast
		// and rebuilds every page instead of sending.
		String activityName = "\u6d3b\u52a8\u540d\u79f0";
		switch (requestType) {
			case 9:
			case 10:
			case 11:
				activityName = "\u795e\u5bc6\u5546\u5e97";
				break;
			case 13:
			case 14:
			case 16:
				activityName = "\u9e4a\u6865\u6c47";
				break;
			case 17:
			case 18:
				activityName = "\u53c2\u62dc\u6d3b\u52a8";
				break;
			case 19:
			case 20:
				activityName = "\u5145\u503c\u9001\u793c";
				break;
			case 21:
			case 22:
				activityName = "\u88c5\u5907\u7f6e\u6362";
				break;
			case 23:
				activityName = "\u4e2d\u79cb\u6d3b\u52a8";
				break;
			case 24:
				activityName = "\u56fd\u5e86\u6d3b\u52a8";
				break;
			case 25:
			case 26:
				activityName = "\u62bd\u5956\u6d3b\u52a8";
				break;
			case 27:
			case 28:
				activityName = "\u6708\u5361\u6d3b\u52a8";
				break;
			case 29:
				activityName = "\u7d2f\u8ba1\u767b\u9646";
				break;
			default:
				break;
		}
		if (activityMap.get(activityName) != null && !isActivityOpen((ItemInfo) activityMap.get(activityName))) {
			showToast(this, getString(2131297420));
			reloadActivities();
		} else {
			sendRequest(url, method, soapAction, params, callback);
		}
	}

	/**
	 * Builds the pages from ActivityLoadTask's data in this order: mammon, wheel, VIP, header,
	 * addMonthCardPage, lottery, addShopPage, moon cake, fireworks, login, first recharge, bonus,
	 * shop, round, adventures. Each step adds a tab at pageCount, the page and a pageData entry,
	 * keeping indices aligned. An exception is logged, and the pages added so far stay.
	 */
	public void showActivities(List winnerList, RankInfo rankInfo, boolean hasBonusPage, String vipData, String callData,
			String extraData, String mammonData, List adventures, List goodsList, String[] statusParts, String escortData,
			String activityTimeData, String luckyData, String fireworksData, String moonCakeData, String loginData,
			String firstChargeData, String monthCardData, Map activityMap) {
		try {
			this.winnerList = winnerList;
			this.goodsList = goodsList;
			this.statusParts = statusParts;
			this.hasBonusPage = hasBonusPage;
			this.activityMap = activityMap;
			addTabIcon(pageCount, 2130838482);
			pages.add(mammonPage);
			pageData.add(null);
			pageCount++;
			parseMammonStatus(mammonData);
			goldCount = getSubtitleValue();
			dayCount = GameUtils.parseIntSafe(rankInfo.score);
			// The wheel page exists only before day 4 and while less than 259200 s (72 hours) have
			// passed since the start.
			if (dayCount < 4) {
				activityStart = rankInfo.name.substring(0, 19).replace("T", " ");
				if (259200 - GameUtils.getSecondsSince(activityStart, getSuiApp().dataStore.getCount()) > 0) {
					addTabIcon(pageCount, 2130837628);
					pageCount++;
					wheelPage = getLayoutInflater().inflate(2130903091, null);
					pages.add(wheelPage);
					pageData.add(null);
					initDrawPage();
				}
			}
			// With a GoodsNum list, the VIP page appears only while 1 to 3 awards are taken.
			// Without one, it always appears with all buttons.
			if (vipData.contains("GoodsNum")) {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				try {
					SAXParser parser = factory.newSAXParser();
					XMLReader xmlReader = parser.getXMLReader();
					GoodsNumHandler goodsNumHandler = new GoodsNumHandler();
					xmlReader.setContentHandler(goodsNumHandler);
					parser.parse(new InputSource(new StringReader(vipData.toString())), goodsNumHandler);
					goodsNumList = goodsNumHandler.getGoodsNums();
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (goodsNumList != null && goodsNumList.size() > 0 && goodsNumList.size() < 4) {
					addTabIcon(pageCount, 2130837710);
					pageCount++;
					vipPage = getLayoutInflater().inflate(2130903070, null);
					pages.add(vipPage);
					pageData.add(null);
					bindVipFromList();
				}
			} else {
				addTabIcon(pageCount, 2130837710);
				pageCount++;
				vipPage = getLayoutInflater().inflate(2130903070, null);
				pages.add(vipPage);
				pageData.add(null);
				bindVipViews();
			}
			parseCallRecord(callData);
			updateHeader();
			addTabIcon(pageCount, 2130838476);
			pageCount++;
			pages.add(headerPage);
			pageData.add(null);
			if (activityTimeData != null) {
				parseActivityTime(activityTimeData);
			}
			if (luckyData != null) {
				addLuckyPage(luckyData);
			}
			if (monthCardData != null) {
				addShopPage(monthCardData);
			}
			if (moonCakeData != null) {
				setupSignButton(true, moonCakeData);
			}
			if (fireworksData != null) {
				setupSignButton(false, fireworksData);
			}
			if (loginData != null) {
				addLoginPage(loginData);
			}
			if (firstChargeData != null) {
				addFirstChargePage(firstChargeData);
			}
			if (hasBonusPage) {
				addTabIcon(pageCount, 2130837519);
				bonusIndex = pageCount;
				pageCount++;
				pageData.add(null);
				pages.add(bonusPage);
			}
			this.goodsList = goodsList;
			this.statusParts = statusParts;
			if (goodsList != null && statusParts != null) {
				addTabIcon(pageCount, 2130838527);
				pageCount++;
				pages.add(shopPage);
				pageData.add(null);
				bindBagViews();
				bindBagItems();
			}
			if (escortData != null && !escortData.equals("-1")) {
				String[] escortParts = escortData.split("[;]");
				if (escortParts.length >= 2) {
					addTabIcon(pageCount, 2130838491);
					fightPage = inflater.inflate(2130903349, null);
					pageCount++;
					pages.add(fightPage);
					pageData.add(null);
					setupBagPage(escortParts);
				}
			}
			if (adventures != null && adventures.size() > 0) {
				// All adventures are appended to pageData before the loop. This lets
				// pageData.get(pageCount) inside addRechargeCard find the adventure for that page,
				// which holds only because every earlier page added exactly one pageData entry.
				pageData.addAll(adventures);
				for (int i = 0; i < adventures.size(); i++) {
					addTabIcon(pageCount, 2130839441);
					addRechargeCard(pageCount);
					pageCount++;
				}
				// One CountdownTask3 drives every card that is still waiting.
				if (countdownViews.size() > 0) {
					executeTask(new CountdownTask3(this, countdownViews, countdownSeconds, countdownIds));
				}
			}
			pagerAdapter = new QiYuActivity$MyViewPagerAdapter(this);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOnPageChangeListener(new QiYuActivity$MyOnPageChangeListener(this));
			if (needRefresh) {
				viewPager.setCurrentItem(pageData.size() - 1);
				tabScroll.post(new ScrollToLastRunnable(this));
				needRefresh = false;
			} else {
				viewPager.setCurrentItem(0);
			}
		} catch (Exception e) {
			Log.e(getLocalClassName(), e.toString());
		}
	}

	@Override
	protected void handleResultMap(Map results) {
		super.handleResultMap(results);
		handlePriceResult((String) results.get("1"));
		parseMammonStatus((String) results.get("2"));
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
	}

	/**
	 * Each notify tick may start a draw record fetch; see maybeStartNotify.
	 */
	@Override
	public void onNotifyObject(Object tick) {
		super.onNotifyObject(tick);
		maybeStartNotify();
	}

	// Shows the claim buttons of the adventure card whose countdown ended.
	@Override
	public void onNotifyString(String adventureId) {
		// Fixed pages have null pageData and are skipped. An id with no matching card falls back
		// to page 0.
		super.onNotifyString(adventureId);
		int index = 0;
		while (true) {
			if (index >= pageData.size()) {
				index = 0;
				break;
			}
			BattleInfo adventure = (BattleInfo) pageData.get(index);
			if (adventure != null && adventure.id.equals(adventureId)) {
				break;
			}
			index++;
		}
		View page = (View) pages.get(index);
		TextView waitText = (TextView) page.findViewById(2131100424);
		FrameLayout timerLayout = (FrameLayout) page.findViewById(2131100422);
		RelativeLayout bottomBar1 = (RelativeLayout) page.findViewById(2131100425);
		RelativeLayout bottomBar2 = (RelativeLayout) page.findViewById(2131100428);
		timerLayout.setVisibility(View.GONE);
		waitText.setVisibility(View.GONE);
		bottomBar1.setVisibility(View.VISIBLE);
		bottomBar2.setVisibility(View.VISIBLE);
	}

	/**
	 * Requests MouthCardRecord_GetList (code 28); 28 is one of the two codes handleDeviceObject
	 * leaves set after the reply.
	 */
	protected void onPurchaseSuccess() {
		requestType = 28;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "MouthCardRecord_GetList",
				"http://tempuri.org/IActivity/MouthCardRecord_GetList", map, this);
	}

	/**
	 * Renders the total in red inside a string template and makes the label visible.
	 */
	void showGoldBalance(int total) {
		String totalColor = "<font color='#FF0000'>" + total;
		totalText.setText(Html.fromHtml(formatRes(2131296780, new Object[]{totalColor})));
		setViewVisible(Boolean.valueOf(true), totalText);
	}

	/**
	 * Looks up a view id by resource name, as used for the numbered lottery views.
	 */
	public int getResIdentifier(String name, String packageName) {
		return getResources().getIdentifier(name, "id", packageName);
	}

	/**
	 * Parses 'code*count*extra,...' into cards and previews them; each entry needs three '*'
	 * fields.
	 */
	public void showGiftListFromString(String giftData) {
		List rewardList = new ArrayList<>();
		String[] infoCells = giftData.toString().split("[,]");
		closeDatabase();
		for (int i = 0; i < infoCells.length; i++) {
			String[] fields = infoCells[i].split("[*]");
			ItemInfo2 entry = new ItemInfo2(fields[0], fields[1]);
			rewardList.add(GameUtils.buildCardWithCheck(this, entry.id, entry.count, true, fields[2]));
		}
		commitDatabase();
		showGiftPreview(rewardList);
	}

	/**
	 * Sums each unlocked tier's gold through getTierBonus and shows phucDuyen out of 1000. The tip
	 * shows the sum minus 3, never below 0; e.g. level 30 with gen1 3 and gen2 7 gives 5 + 10 =
	 * 15, shown as 12. Nothing is painted until chickenStatus is set.
	 */
	public void updateProgressBar() {
		TextView progressText = (TextView) bonusPage.findViewById(2131101914);
		ProgressBar progressBar = (ProgressBar) bonusPage.findViewById(2131101913);
		TextView firstGoldText = (TextView) bonusPage.findViewById(2131101903);
		TextView secondGoldText = (TextView) bonusPage.findViewById(2131101906);
		TextView thirdGoldText = (TextView) bonusPage.findViewById(2131101909);
		TextView tipView = (TextView) bonusPage.findViewById(2131101911);
		if (chickenStatus != null) {
			int total;
			if (playerLevel > 4) {
				int bonus = getTierBonus(chickenStatus.gen1);
				firstGoldText.setText(bonus + "\u5143\u5b9d");
				total = 0 + bonus;
			} else {
				total = 0;
			}
			if (playerLevel > 24) {
				int bonus = getTierBonus(chickenStatus.gen2);
				secondGoldText.setText(bonus + "\u5143\u5b9d");
				total += bonus;
			}
			if (playerLevel > 39) {
				int bonus = getTierBonus(chickenStatus.gen3);
				thirdGoldText.setText(bonus + "\u5143\u5b9d");
				total += bonus;
			}
			progressText.setText(chickenStatus.phucDuyen + "/1000");
			progressBar.setMax(1000);
			progressBar.setProgress(chickenStatus.phucDuyen);
			int remaining = total - 3;
			tipView.setText(Html.fromHtml(formatRes(2131297376,
					new Object[]{String.valueOf(remaining < 0 ? 0 : remaining)})));
		}
	}

	/**
	 * Shows the results for pageData[adventureIndex] and applies them to the dizis from
	 * queryDiziList(1, 'd.GenOrderNum'). The previous dialog is dismissed first.
	 */
	public void showItemInfoDialog() {
		if (itemDialog != null) {
			itemDialog.dismiss();
		}
		itemDialog = new CustomDialog(this, getParent(), 2131361807);
		View itemPopup = LayoutInflater.from(this).inflate(2130903180, null);
		itemDialog.setContentView(itemPopup);
		itemDialog.show();
		ImageView itemImage = (ImageView) itemPopup.findViewById(2131101028);
		ImageButton closeButton = (ImageButton) itemPopup.findViewById(2131101027);
		ImageView typeImage = (ImageView) itemPopup.findViewById(2131101029);
		GridView itemGrid = (GridView) itemPopup.findViewById(2131101030);
		BattleInfo adventure = (BattleInfo) pageData.get(adventureIndex);
		closeDatabase();
		ItemInfo2 card = GameUtils.buildCard(this, adventure.defender, "0", false, null);
		itemImage.setImageResource(getImageResByCode(adventure.defender, 2));
		itemImage.setBackgroundResource(ResourceIconMapper.getFrameIcon(card.quality, true));
		typeImage.setBackgroundResource(ResourceIconMapper.getBadgeIcon(card.quality, true));
		matchDao = new DiziDao(this);
		matchedDizis = matchDao.queryDiziList(1, "d.GenOrderNum");
		closeButton.setOnClickListener(mainClickListener);
		itemGrid.setAdapter(new DrawGridAdapter(this));
		fillItemGrid();
		commitDatabase();
	}

	/**
	 * Result i is applied to dizi i. A target level above the current one recalculates stats by
	 * the gap (12 over 10 passes 12 and 2), then position is added as experience. drawResults must
	 * hold at least as many entries as matchedDizis.
	 */
	public void fillItemGrid() {
		for (int i = 0; i < matchedDizis.size(); i++) {
			TroopInfo general = (TroopInfo) drawResults.get(i);
			int target = Integer.parseInt(general.count);
			int actual = Integer.parseInt(((Dizi) matchedDizis.get(i)).genLevel);
			if (target > actual) {
				matchDao.recalculateStats((Dizi) matchedDizis.get(i), target, target - actual);
			}
			matchDao.addExp((Dizi) matchedDizis.get(i), String.valueOf(general.position), matchDao);
		}
	}

	/**
	 * Shows the event's begin and end times in red inside a string template.
	 */
	void updateRangeText() {
		String range = "<font color='#FF0000'>" + activityTime.beginTime + "\u81f3" + activityTime.endTime + "</font><br/>";
		rangeText.setText(Html.fromHtml(formatRes(2131296784, new Object[]{range})));
	}

	/**
	 * Requests LuckDraw_GetList (code 26); the reply refreshes the lottery page.
	 */
	protected void requestLuckDrawList() {
		requestType = 26;
		showLoadingDialog(getParent(), "");
		LinkedHashMap map = new LinkedHashMap<>();
		map.put("GroupID", groupId);
		map.put("MAC", deviceId);
		sendCheckedRequest("http://api.example/Activity/Activity.svc?wsdl", "LuckDraw_GetList",
				"http://tempuri.org/IActivity/LuckDraw_GetList", map, this);
	}

	/**
	 * Shows only the first record, and only when its force field holds 'code*count'.
	 */
	protected void showNotice() {
		if (notifyList != null && notifyList.size() > 0) {
			closeDatabase();
			GeneralInfo record = (GeneralInfo) notifyList.get(0);
			if (record.force != null && record.force.contains("*")) {
				String[] parts = record.force.split("[*]");
				ItemInfo2 item = GameUtils.buildCardWithCheck(this, parts[0], parts[1], false, null);
				String notice = "\u606d\u559c\u73a9\u5bb6 " + record.level + " \u83b7\u5f97 " + item.name + item.count + "\u4e2a" + record.intellect;
				noticeText.setText(notice);
			}
			commitDatabase();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903081);
		groupHost = (ActivityGroupHost) getParent();
		groupId = getSuiApp().groupInfo.groupId;
		getSuiApp().dataStore.setHandler(handler);
		initTabBar();
		initPages();
		equipDao2 = new EquipDao2(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (recruitTask != null) {
			recruitTask.setRunning(false);
			recruitTask.cancel(true);
			recruitTask = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == 4) {
			handleBackKey(getParent());
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mammonStatus = "";
		groupHost.goBack();
		pausedFlag = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		playerLevel = getLevelValue();
		if (needRefresh) {
			tabContainer.removeAllViews();
			viewPager.removeAllViews();
			pages.clear();
			pageData.clear();
			pageCount = 0;
			if (pagerAdapter != null) {
				pagerAdapter.notifyDataSetChanged();
			}
			winnerList = null;
		}
		if (winnerList == null) {
			new ActivityLoadTask(this).execute(new String[0]);
		} else if (needReload) {
			reloadActivities();
			needReload = false;
		} else {
			requestPriceOrChicken();
		}
		goldCount = Integer.parseInt(getSuiApp().getGroup().gold);
		if (balanceText != null) {
			balanceText.setText(String.valueOf(goldCount));
		}
		if (pkPending) {
			// The fight result is 'status;rewards;...'. Status '0' is a loss costing a chance: at
			// one left the cost becomes 30, and at zero a run is used and the round resets to 2
			// chances at cost 10. Status '3' is a win shown by showSpinReward.
			if (pkInfo != null && pkInfo.getInfo != null) {
				String[] rewardInfos = pkInfo.getInfo.split("[;]");
				if (rewardInfos[0].equals("0")) {
					showToast(this, "\u4e3b\u516c\uff0c\u95ef\u5173\u5931\u8d25\uff0c\u518d\u63a5\u518d\u5389");
					chances--;
					if (chances == 1) {
						staminaCost = 30;
					}
					if (chances > 0) {
						if (rewardInfos != null && rewardInfos.length >= 2) {
							fillRoundRewards(rewardInfos[1].split("[#]"));
						}
						setHtmlCount(costText, staminaCost);
					} else {
						sweepCount--;
						chances = 2;
						staminaCost = 10;
						showRoundInfo();
					}
				} else if (rewardInfos[0].equals("3")) {
					showSpinReward(rewardInfos);
				}
			}
			pkPending = false;
		}
		// Polling resumes only when the lottery page exists and is showing.
		if (firstPageIndex != 0 && viewPager.getCurrentItem() == firstPageIndex) {
			pausedFlag = false;
		}
	}
}
