/*
 * Shows the player's own mine screen and several popup dialogs, all fed by web-service calls whose
 * replies arrive in handleDeviceObject. Each request method stores a requestType code before
 * sending. The handler switches on that code to choose how to read the reply (comma fields, a
 * semicolon pair, plain status codes or XML) and which view to update or dialog to open. The
 * own-mine reply is split once into the shared parts array, which the protect dialog reads again
 * later, so that reply must have arrived before the protect dialog opens.
 */
package com.zenvinor.sanguo.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.GroupLink;
import com.zenvinor.sanguo.parser.GroupLinkHandler;
import com.zenvinor.sanguo.util.GameUtils;

/**
 * Uses screenWidth, screenHeight, deviceId, showLoadingDialog, showToast and sendRequest without
 * declaring them, so they come from BaseActivity or above; each request passes this activity as
 * the callback that receives handleDeviceObject.
 */
public class KuangShanFirstActivity extends BaseActivity {
	ActivityGroupHost groupActivity;
	private Button mineButton;
	private Button protectButton;
	private Button attackButton;
	private Button releaseButton;
	private Button friendsButton;
	private Button mianButton;

	private TextView attackCountText;
	private TextView protectCountText;
	private ImageView defense1Image;
	private ImageView defense2Image;
	private ImageView defense3Image;
	private ImageView defense4Image;
	private ImageView mineLevelImage;
	private TextView outputText;
	private TextView miningTimeText;
	private TextView incomeText;

	/**
	 * Starts true and becomes false only after a friend protection request returns 1.
	 */
	boolean protectable = true;

	/**
	 * One listener instance serves every button and image on the screen and in all dialogs, so it
	 * must tell clicks apart by the view it receives.
	 */
	private View.OnClickListener clickListener = new FirstActivityClickListener(this);

	/**
	 * Stays 0 until an own-mine reply carries a non-empty level; calcProduction and setLevelImage
	 * treat 0 as no level (rate 0, image unchanged).
	 */
	private int mineLevel = 0;
	private int production = 0;
	private int protectTimeMinutes = 0;
	int defense1;
	int defense2;
	int defense3;
	int defense4;
	/**
	 * Taken from field 3 of the own-mine reply and added to minutes times rate to give the total
	 * shown in incomeText.
	 */
	private int baseIncome;

	// Entry points for the helper classes, which cannot reach the private methods
	static void openMineGroup(KuangShanFirstActivity activity, String mianID) {
		// Sends request type 7, whose comma reply opens the protect dialog through
		// showProtectDialog.
		activity.requestProtectInfo(mianID);
	}

	static void claimReward(KuangShanFirstActivity activity, String deatailID) {
		// Sends request type 3; a semicolon reply opens the reward dialog and then refreshes the
		// own-mine data.
		activity.requestGroupInfo(deatailID);
	}

	static void openMianInfo(KuangShanFirstActivity activity, String protectionID) {
		// Sends request type 6; a reply of 1 writes into the protect dialog views, so that dialog
		// must already have been opened.
		activity.requestAddProtection(protectionID);
	}

	/**
	 * Silver per minute for a mine level, growing with increase by a power curve; levels other
	 * than 1 to 3 give 0. Example: level 3 with increase 10 gives 20^2.5 ≈ 1788.9, times 1.5 ≈
	 * 2683.3, plus 50000 ≈ 52683.3, over 360 ≈ 146.3, truncated to 146.
	 */
	private int calcProduction(int level, int increase) {
		int result = 0;
		switch (level) {
		case 1:
			result = (int) ((150000 + Math.pow(increase * 2, 2.7) * 1.9) / 360);
			break;
		case 2:
			result = (int) ((100000 + Math.pow(increase * 2, 2.6) * 1.7) / 360);
			break;
		case 3:
			result = (int) ((50000 + Math.pow(increase * 2, 2.5) * 1.5) / 360);
			break;
		}
		return result;
	}

	/**
	 * Any level outside 1 to 3, including the initial 0, leaves the image as it was.
	 */
	private void setLevelImage(int level, ImageView image) {
		switch (level) {
		case 1:
			image.setImageResource(R.drawable.mine_level1);
			break;
		case 2:
			image.setImageResource(R.drawable.mine_level2);
			break;
		case 3:
			image.setImageResource(R.drawable.mine_level3);
			break;
		}
	}

	/**
	 * Dialog sized to 85% of screen width and 65% of height; its button and two text views are
	 * kept in fields so a later type 6 reply can update them.
	 */
	private void showProtectDialog(String time, String friend) {
		dialog = new CustomDialog(this, getParent(), R.style.dialog);
		View protectView = LayoutInflater.from(getParent()).inflate(R.layout.protect, null);
		dialog.setContentView(protectView, new ViewGroup.LayoutParams(
				(int) (this.screenWidth * 0.85), (int) (this.screenHeight * 0.65)));
		dialog.show();

		ImageButton closeButton = (ImageButton) protectView.findViewById(R.id.ibtnClose);
		protectDialogButton = (Button) protectView.findViewById(R.id.btnFriend);
		ImageView image = (ImageView) protectView.findViewById(R.id.ivMineLevel_Protect);
		protectFriendText = (TextView) protectView.findViewById(R.id.tvFriend);
		TextView remaining = (TextView) protectView.findViewById(R.id.tvRemaining);
		protectRemainingText = remaining;
		setLevelImage(mineLevel, image);
		// Remaining time is 120 minus the given minutes, e.g. "30" shows 90; a non-numeric time
		// makes Integer.valueOf throw NumberFormatException.
		if (time != null && !time.equals("")) {
			protectFriendText.setText("保护我的好友：" + friend);
			remaining.setText("剩余保护时间：" + (120 - Integer.valueOf(time)) + "分钟");
		}
		// Reads the field parts from the last own-mine reply, not this method's arguments. Field 6
		// is the same one that sets the main protect button label.
		if (!parts[6].equals("0")) {
			protectDialogButton.setBackgroundResource(R.drawable.btn_shape_yellow);
		}

		closeButton.setOnClickListener(clickListener);
		protectDialogButton.setOnClickListener(clickListener);
	}

	/**
	 * 更新我的矿山信息
	 * 
	 * @param parts
	 */
	private void updateMineInfo(String[] parts) {
		// Indexes fields up to 20 outside the try block, so a reply with fewer than 21 comma
		// fields throws ArrayIndexOutOfBoundsException here.
		attackCountText.setText("抢夺次数:" + parts[15] + "/5");
		protectCountText.setText("保护次数:" + parts[16] + "/5");
		// When called from the type 1 branch, this.parts and the parts argument are the same
		// array.
		baseIncome = Integer.valueOf(this.parts[3]);
		// An empty level field greys the protect button and leaves mineLevel and production at
		// their earlier values.
		if (parts[14] != null && !parts[14].equals("")) {
			mineLevel = Integer.valueOf(parts[14]);
			production = calcProduction(mineLevel, Integer.valueOf(parts[17]));
			setLevelImage(mineLevel, mineLevelImage);
			outputText.setText("产出：" + production + "银/分");
		} else {
			protectButton.setBackgroundResource(R.drawable.btn_shape_gray);
		}
		if (parts[6].equals("0")) {
			protectButton.setText("申请保护");
		} else {
			protectButton.setText("查看保护者");
		}
		// Field 13 equal to "0" lights the release button, and field 4 other than "1" greys the
		// mian button.
		if (parts[13].equals("0")) {
			releaseButton.setBackgroundResource(R.drawable.btn_shape_yellow);
		}
		if (!this.parts[4].equals("1")) {
			mianButton.setBackgroundResource(R.drawable.btn_shape_gray);
		}
		if (parts[19] != null && !parts[19].equals("")) {
			protectTimeMinutes = Integer.valueOf(parts[19]);
		}
		if (parts[20] != null && !parts[20].equals("")) {
			miningTimeText.setText("当前累计挖矿时间：" + parts[20] + "分钟");
			// Total = baseIncome + minutes × production; e.g. base 1000, 30 minutes at 146 per
			// minute shows 1000 + 4380 = 5380.
			incomeText.setText("当前累计挖矿收益：" + (baseIncome + Integer.valueOf(parts[20]) * production) + "银两");
		}
		// All four images are reset before each check, so a defense that falls to 30 or below goes
		// back to the base image. Fields 9 to 12 map to defenses 3, 4, 2, 1 in that order, and any
		// exception in this block leaves the later images at their reset state.
		try {
			defense1Image.setImageResource(R.drawable.def1_0);
			defense2Image.setImageResource(R.drawable.def2_0);
			defense3Image.setImageResource(R.drawable.def3_0);
			defense4Image.setImageResource(R.drawable.def4_0);
			defense3 = GameUtils.parseIntSafe(parts[9]);
			defense4 = GameUtils.parseIntSafe(parts[10]);
			defense2 = GameUtils.parseIntSafe(parts[11]);
			defense1 = GameUtils.parseIntSafe(parts[12]);
			if (defense1 > 30) {
				defense1Image.setImageResource(R.drawable.def1_30);
			}
			if (defense2 > 30) {
				defense2Image.setImageResource(R.drawable.def2_30);
			}
			if (defense3 > 30) {
				defense3Image.setImageResource(R.drawable.def3_30);
			}
			if (defense4 > 30) {
				defense4Image.setImageResource(R.drawable.def4_30);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The handler is built with the activity, so countdownTask runs on the thread that built it.
	 */
	Handler handler = new Handler();
	Runnable countdownTask = new ProtectionCountdown(this);

	/**
	 * Binds the main-screen views and attaches the shared listener; it must run after
	 * setContentView, or findViewById returns null.
	 */
	private void getDeviceId2() {
		mineButton = (Button) findViewById(R.id.btnMine);
		protectButton = (Button) findViewById(R.id.btnProtect);
		attackButton = (Button) findViewById(R.id.btnAttack);
		releaseButton = (Button) findViewById(R.id.btnRelease);
		friendsButton = (Button) findViewById(R.id.btnFriends);
		mianButton = (Button) findViewById(R.id.btnMian);
		attackCountText = (TextView) findViewById(R.id.tvAttackCount);
		protectCountText = (TextView) findViewById(R.id.tvProtctCount);
		defense1Image = (ImageView) findViewById(R.id.ivDefense1);
		defense2Image = (ImageView) findViewById(R.id.ivDefense2);
		defense3Image = (ImageView) findViewById(R.id.ivDefense3);
		defense4Image = (ImageView) findViewById(R.id.ivDefense4);
		mineLevelImage = (ImageView) findViewById(R.id.ivMineLevel);
		outputText = (TextView) findViewById(R.id.tvOutput);
		miningTimeText = (TextView) findViewById(R.id.tvMiningTime);
		incomeText = (TextView) findViewById(R.id.tvIncome);

		protectButton.setOnClickListener(clickListener);
		mineButton.setOnClickListener(clickListener);
		attackButton.setOnClickListener(clickListener);
		releaseButton.setOnClickListener(clickListener);
		friendsButton.setOnClickListener(clickListener);
		mianButton.setOnClickListener(clickListener);
		defense1Image.setOnClickListener(clickListener);
		defense2Image.setOnClickListener(clickListener);
		defense3Image.setOnClickListener(clickListener);
		defense4Image.setOnClickListener(clickListener);
	}

	@Override
	protected void onResume() {
		// Reloads the own-mine data on every resume, including the first one right after onCreate.
		requestMyMianInfo();
		super.onResume();
	}

	/********************************************************************
	 * 用于Dialog
	 */
	private ListView friendListView;

	private Button protectDialogButton;
	TextView systemProtectTimeText;
	private TextView protectFriendText;
	private TextView protectRemainingText;
	/**
	 * Set to (20 − system protect minutes) × 60 in showMineDialog just before countdownTask is
	 * posted.
	 */
	int remainingSeconds;

	private int productionRate;
	String occupierName;
	/**
	 * Comma fields of the last own-mine reply, with the extra trailing "0" added by the type 1
	 * branch.
	 */
	String[] parts;

	/**
	 * Shared by the protect, mine and reward dialogs; each show replaces the reference held here.
	 */
	CustomDialog dialog;
	CustomDialog friendDialog;

	List friendList;
	/**
	 * Read when a type 6 reply succeeds, to show the protector's name; it is never assigned in
	 * this class.
	 */
	GroupLink currentFriend;

	/**
	 * Fills a full-screen dialog from the comma fields of a type 8 reply: 1 occupier, 3 base
	 * income, 7 minutes, 8 protector, 14 level, 17 increase, 18 occupy time, 19 system protect
	 * minutes.
	 */
	private void showMineDialog(String[] minings) {
		dialog = new CustomDialog(this, getParent(), R.style.dialog);
		View mineView = LayoutInflater.from(getParent()).inflate(R.layout.mining, null);
		dialog.setContentView(mineView, new ViewGroup.LayoutParams(this.screenWidth, this.screenHeight));
		dialog.show();

		ImageButton closeButton = (ImageButton) mineView.findViewById(R.id.ibtnClose_Mining);
		Button attackButton = (Button) mineView.findViewById(R.id.btnAttack_Dialog);
		Button protectButton = (Button) mineView.findViewById(R.id.btnProtect_Dialog);
		Button sendLoveButton = (Button) mineView.findViewById(R.id.btnSendLove);
		Button backButton = (Button) mineView.findViewById(R.id.btnBack);
		ImageView image = (ImageView) mineView.findViewById(R.id.ivMineLevel_Mining);
		TextView output = (TextView) mineView.findViewById(R.id.tvOutput_Dialog);
		TextView occupier = (TextView) mineView.findViewById(R.id.tvOccupier);
		TextView time = (TextView) mineView.findViewById(R.id.tvTime);
		TextView protector = (TextView) mineView.findViewById(R.id.tvProtector);
		systemProtectTimeText = (TextView) mineView.findViewById(R.id.tvSystemTime);
		TextView protectorIncome = (TextView) mineView.findViewById(R.id.tvProtectorIncome);
		// If the level field is empty, productionRate keeps its value from an earlier dialog, or
		// 0, and the protector income below uses that value.
		if (minings[14] != null && !minings[14].equals("")) {
			productionRate = calcProduction(Integer.valueOf(minings[14]), Integer.valueOf(minings[17]));
			output.setText("产出：" + productionRate + "银/分");
			setLevelImage(Integer.valueOf(minings[14]), image);
		}
		occupierName = minings[1];
		occupier.setText("当前占领：" + occupierName);
		time.setText("占领时间：" + minings[18]);
		if (minings[8] != null && !minings[8].equals("")) {
			protector.setText("当前保护者：" + minings[8]);
		} else {
			protector.setText("当前保护者：无");
		}
		if (minings[7] != null && !minings[7].equals("")) {
			// 保护收益为该矿累计收益的10%
			protectorIncome.setText("保护收益："
					+ (int) ((Integer.valueOf(minings[7]) * productionRate + Integer.valueOf(minings[3])) * 0.1));
		}

		if (minings[19] != null && !minings[19].equals("")) {
			int systemProtectTime = Integer.valueOf(minings[19]);
			// System protection lasts 20 minutes; e.g. 5 minutes used gives 900 seconds to count
			// down, while 20 or more shows 0 minutes with no countdown.
			if (20 - systemProtectTime > 0) {
				remainingSeconds = (20 - systemProtectTime) * 60;
				handler.post(countdownTask);
			} else {
				systemProtectTimeText.setText("系统保护时间：0分钟");
			}
		}

		closeButton.setOnClickListener(clickListener);
		attackButton.setOnClickListener(clickListener);
		protectButton.setOnClickListener(clickListener);
		sendLoveButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kuangshan_first);
		// Casting the parent means this activity must be hosted in an ActivityGroupHost, or a
		// ClassCastException is thrown here.
		groupActivity = (ActivityGroupHost) getParent();
		getDeviceId2();
	}

	/**
	 * 好友列表
	 */
	public void initScreenMetrics() {
		// Opens the friend list dialog from friendList, which must already hold the parsed type 5
		// reply; touches outside do not close it.
		friendDialog = new CustomDialog(this, getParent(), R.style.dialog1);
		View view = LayoutInflater.from(getParent()).inflate(R.layout.friend, null);
		friendDialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		friendDialog.show();
		friendDialog.setCanceledOnTouchOutside(false);

		ImageButton closeButton = (ImageButton) view.findViewById(R.id.ibtnClose_Friend);
		friendListView = (ListView) view.findViewById(R.id.lvFriends);
		friendListView.setAdapter(new KuangShanListAdapter(this, friendList));

		closeButton.setOnClickListener(clickListener);
	}

	/**
	 * 获取自己的矿脉信息
	 */
	private void requestMyMianInfo() {
		// Each request method follows the same pattern: record the type, build ordered parameters
		// (LinkedHashMap keeps insertion order), show the loading dialog, then send with this as
		// the callback.
		requestType = 1;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getGroupInfo().groupId);
		params.put("MAC", deviceId);
		showLoadingDialog(getParent(), "");
		sendRequest("http://game-server.example/Training/TrainingInfo.svc?wsdl", "GetMyMianInfo",
				"http://tempuri.org/ITrainingInfo/GetMyMianInfo", params, this);
	}

	/**
	 * 解除
	 */
	final void requestRemoveProtection() {
		requestType = 2;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getGroupInfo().groupId);
		params.put("MAC", deviceId);
		showLoadingDialog(getParent(), "");
		sendRequest("http://game-server.example/Training/TrainingInfo.svc?wsdl", "RemoveProtection",
				"http://tempuri.org/ITrainingInfo/RemoveProtection", params, this);
	}

	/**
	 * 获取联盟成员列表
	 */
	final void requestFriendList() {
		// Type 5 reply is XML, not comma fields, and is parsed into friendList.
		requestType = 5;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getGroupInfo().groupId);
		params.put("Type", "5");
		params.put("MAC", deviceId);
		sendRequest("http://game-server.example/Group/GroupInfo.svc?wsdl", "GroupFriend_GetList",
				"http://tempuri.org/IGroupInfo/GroupFriend_GetList", params, this);
	}

	/**
	 * 获取查看的矿脉信息
	 * 
	 * @param mianID
	 */
	final void requestMianInfo(String mianID) {
		// Type 8 reply is a comma list handed to showMineDialog.
		requestType = 8;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getGroupInfo().groupId);
		params.put("MianID", mianID);
		params.put("MAC", deviceId);
		showLoadingDialog(getParent(), "");
		sendRequest("http://game-server.example/Training/TrainingInfo.svc?wsdl", "GetMianInfoByMianID",
				"http://tempuri.org/ITrainingInfo/GetMianInfoByMianID", params, this);
	}

	/**
	 * 添加好友保护
	 * 
	 * @param protectionID
	 */
	private void requestAddProtection(String protectionID) {
		requestType = 6;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getGroupInfo().groupId);
		params.put("ProtectionID", protectionID);
		params.put("MAC", deviceId);
		sendRequest("http://game-server.example/Training/TrainingInfo.svc?wsdl", "ADDProtection",
				"http://tempuri.org/ITrainingInfo/ADDProtection", params, this);
	}

	/**
	 * 获取保护信息
	 * 
	 * @param mianID
	 */
	private void requestProtectInfo(String mianID) {
		requestType = 7;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getGroupInfo().groupId);
		params.put("MianID", mianID);
		params.put("MAC", deviceId);
		sendRequest("http://game-server.example/Training/TrainingInfo.svc?wsdl", "GetProtInfo",
				"http://tempuri.org/ITrainingInfo/GetProtInfo", params, this);
	}

	/**
	 * 领取集结奖励
	 * 
	 * @param deatailID
	 */
	private void requestGroupInfo(String deatailID) {
		requestType = 3;
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("GroupID", getSuiApp().getGroupInfo().groupId);
		params.put("DeatailID", deatailID);
		params.put("MAC", deviceId);
		showLoadingDialog(getParent(), "");
		sendRequest("http://game-server.example/Training/TrainingInfo.svc?wsdl", "GetMianReward",
				"http://tempuri.org/ITrainingInfo/GetMianReward", params, this);
	}

	/**
	 * A single slot shared by all requests; each send overwrites it, so a reply is read by the
	 * type of the most recent request.
	 */
	private int requestType;

	@Override
	public void handleDeviceObject(Object result) {
		// The base class handles the result first; the two marker strings below are treated as no
		// data and leave the screen unchanged.
		super.handleDeviceObject(result);
		String strResult = result.toString();
		if (strResult != null) {
			if (strResult.equals("device") || strResult.equals("anyType{}")) {
				return;
			}

			else {
				switch (this.requestType) {
				case 1:
					// String.split drops trailing empty fields, so a nonempty last field is added
					// to keep them: "a,b," splits to 2 items but "a,b,,0" splits to 4, with "" at
					// index 2.
					strResult += ",0";
					parts = strResult.split("[,]");
					updateMineInfo(parts);
					break;
				case 2:
					// Status codes: -1 means nothing to release, 1 success, anything else failure.
					if (strResult.equals("-1")) {
						showToast(this, "没有守护的矿可解除！");
					} else if (strResult.equals("1")) {
						showToast(this, "解除成功！");
					} else {
						showToast(this, "解除失败！");
					}
					break;
				case 3:
					// Success is "item;protector"; the reply is split at the semicolon and the
					// screen is refreshed. -3 means already claimed and -2 means conditions not
					// met.
					if (strResult.contains(";")) {
						String[] reward = strResult.split("[;]");
						showRewardDialog(reward[0], reward[1]);
						requestMyMianInfo(); // 刷新界面信息
					} else if (strResult.equals("-3")) {
						showToast(this, "已领取过！");
					} else if (strResult.equals("-2")) {
						showToast(this, "未达到领取条件！");
					} else {
						showToast(this, "领取失败！");
					}
					break;
				case 5:// 获取联盟成员列表
					SAXParserFactory spf = SAXParserFactory.newInstance();
					try {
						SAXParser sp = spf.newSAXParser();
						XMLReader xr = sp.getXMLReader();
						// 禁止解析外部实体
						try {
							// External general and parameter entities are turned off so the XML
							// cannot pull in outside content; parsers that reject these features
							// still parse.
							xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
							xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						} catch (SAXException e) {
							// 解析器不支持这些特性时照常解析
						}
						GroupLinkHandler handler = new GroupLinkHandler();
						xr.setContentHandler(handler);
						// Parse errors are only printed, so no friend dialog opens when the XML is
						// bad.
						sp.parse(new InputSource(new StringReader(result.toString())), handler);
						friendList = handler.getLinks();
						initScreenMetrics();
					} catch (ParserConfigurationException e) {
						e.printStackTrace();
					} catch (SAXException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					break;
				case 6:// 选择好友保护
					// On 1 the friend dialog is closed and the protect dialog and main button show
					// a full 120 minutes; negative codes -1 to -6 each have their own message.
					if (strResult.equals("1")) {
						showToast(this, "选择成功！");
						friendDialog.dismiss();
						protectDialogButton.setBackgroundResource(R.drawable.btn_shape_yellow);
						protectFriendText.setText("保护我的好友：" + currentFriend.groupName);
						protectRemainingText.setText("剩余保护时间：" + "120分钟");
						protectButton.setText("查看保护者");
						protectable = false;
					} else if (strResult.equals("-1")) {
						showToast(this, "还没有矿山！");
					} else if (strResult.equals("-2")) {
						showToast(this, "已有人在守护！");
					} else if (strResult.equals("-3")) {
						showToast(this, "该好友保护次数已达到上限！");
					} else if (strResult.equals("-4")) {
						showToast(this, "该好友今日已保护过你！");
					} else if (strResult.equals("-5")) {
						showToast(this, "此玩家不是你的好友！");
					} else if (strResult.equals("-6")) {
						showToast(this, "该好友没有加入联盟！");
					} else {
						showToast(this, "解除失败！");
					}
					break;
				case 7:
					// Fields 1 and 2 of the comma reply are the elapsed protect minutes and the
					// friend name; a reply with no comma is reported as a data error.
					if (strResult.contains(",")) {
						String[] protectInfo = strResult.split("[,]");
						showProtectDialog(protectInfo[1], protectInfo[2]);
					} else {
						showToast(this, "数据错误！");
					}
					break;
				case 8:
					String[] minings = strResult.split("[,]");
					showMineDialog(minings);
					break;
				default:
					break;
				}
			}
		}

	}

	/************************************************
	 * 查看集结奖励
	 */
	private void showRewardDialog(String strID, String protector) {
		// Full-screen dialog showing the claimed item and the protector it was shared with, both
		// taken from the type 3 reply.
		dialog = new CustomDialog(this, getParent(), R.style.dialog);
		View planView = LayoutInflater.from(getParent()).inflate(R.layout.reward, null);
		dialog.setContentView(planView, new ViewGroup.LayoutParams(screenWidth, screenHeight));
		dialog.show();

		Button confirmButton = (Button) planView.findViewById(R.id.btnConfirm);
		TextView strIDTextView = (TextView) planView.findViewById(R.id.tvStrID);
		TextView protectorTextView = (TextView) planView.findViewById(R.id.tvRewardProtector);

		strIDTextView.setText("恭喜你成功领取：" + strID);
		protectorTextView.setText("并赠送给保护者：" + protector);

		confirmButton.setOnClickListener(clickListener);
	}
}
