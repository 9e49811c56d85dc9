package com.zenvinor.sanguo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DatabaseManager;
import com.zenvinor.sanguo.dao.DiziDao2;
import com.zenvinor.sanguo.dao.SkillDao;
import com.zenvinor.sanguo.dao.SkillDao2;
import com.zenvinor.sanguo.model.ActivityRequest;
import com.zenvinor.sanguo.model.Dizi;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.GenData;
import com.zenvinor.sanguo.model.GroupInfo;
import com.zenvinor.sanguo.model.HunPoInfo;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.task.RecruitCountdownTask;
import com.zenvinor.sanguo.task.TickThread;
import com.zenvinor.sanguo.util.DiziStatCalculator;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.SAXParserFactory;

/**
 * 所有界面的基类：请求服务器、加载框、提示、数据库、返回键退出框，以及在ActivityGroup中的父子界面往来。
 * BaseActivity是它的另一个名字。
 */
public class BaseGameActivity extends Activity {

	/** 本机MAC，请求里作为MAC参数 */
	public String deviceId;
	public String macAddress;
	public String mac;
	/** 屏幕宽高，各界面和适配器共用 */
	public static int screenWidth;
	public static int screenHeight;

	/** 未返回的请求；每个回复都会清空 */
	List pendingRequests = new ArrayList();
	/** 界面销毁后为true，迟到的回复被丢弃 */
	boolean requestBusy = false;

	Dialog loadingDialog;
	/** 返回键弹出的退出框 */
	Dialog popupDialog;
	Dialog confirmDialog;
	Dialog tipDialog;
	Dialog detailDialog;
	Dialog titleDialog;
	Dialog guideDialog;
	Dialog menpaiDialog;
	Dialog skillDialog;
	/** 获得称号的提示框 */
	Dialog spareDialog;
	Dialog chenghaoDialog;
	View.OnClickListener buttonClickListener = new SkillDialogClickListener(this);
	/** 门派框开着时运行的倒计时 */
	RecruitCountdownTask menpaiAdapter;
	/** 通过startChildActivity打开本界面的界面，结果交给它 */
	BaseGameActivity callerActivity;

	/** 消息0开始计时，消息1为时钟的计数；交给TickThread和加载任务 */
	public Handler handler = new MessageHandler2(this);
	/** 本界面所在的ActivityGroup */
	ActivityStackGroup activityGroup;
	/** 信息栏上显示银两的文字 */
	public TextView footerText;

	/** 新手引导进行到的步骤，0表示不在引导中；各界面共用 */
	public static int guideStep = 0;
	/** 武将、魂魄、武功、命格、装备已从服务器取到并存入数据库 */
	private static boolean generalsLoaded, soulsLoaded, skillsLoaded, kismetsLoaded, equipsLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		deviceId = macAddress = mac = wifi.getConnectionInfo().getMacAddress();
	}

	/** 界面的布局带着信息栏时，footerText是其中的银两 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		footerText = (TextView) findViewById(R.id.title_bar_silver);
	}

	@Override
	protected void onDestroy() {
		requestBusy = true;
		dismissLoadingDialog();
		super.onDestroy();
	}

	public SuiApplication getSuiApp() {
		return (SuiApplication) getApplication();
	}

	public SuiApplication getApp() {
		return getSuiApp();
	}

	public SuiApplication getGameApp() {
		return getSuiApp();
	}

	public SuiApplication getAppData() {
		return getSuiApp();
	}

	public SuiApplication getAppState() {
		return getSuiApp();
	}

	/**
	 * 在线程中调用Web服务，回复经TaskResultHandler交给activity的handleDeviceObject。
	 * 一次只有一个请求在途：回复到来之前再发的请求不发出(界面只有一个请求状态)。
	 */
	public void sendRequest(String url, String method, String soapAction, Map params,
			BaseGameActivity activity) {
		if (!pendingRequests.isEmpty())
			return;
		RequestThread thread = new RequestThread(this, url, method, soapAction,
				(LinkedHashMap) params, new TaskResultHandler(this, activity));
		pendingRequests.add(thread);
		thread.start();
	}

	/** 依次调用多个Web服务，全部回复以各请求的key放在一个Map中交给activity的handleResultMap */
	public void sendRequests(BaseGameActivity activity, ActivityRequest... requests) {
		MultiRequestThread thread = new MultiRequestThread(this, requests,
				new JiShiResultHandler(this, activity));
		pendingRequests.add(thread);
		thread.start();
	}

	/** 回复到来时关掉加载框；对方阵容的两个回复打开阵容框(startZhenRongDialog)，其他交给界面 */
	void handleSecondaryReply(Message msg) {
		dismissLoadingDialog();
		Map map = (Map) msg.obj;
		if (map.containsKey("zrgenerals"))
			startActivity(new Intent(this, ZhenRongDialogActivity.class).putExtra("info",
					map.get("zrgenerals") + "@" + map.get("zrtitles")));
		else
			handleResultMap(map);
	}

	protected void handleResultMap(Map<String, String> resultMap) {
	}

	/** 回复到来时关掉加载框，再交给界面 */
	void handleResultMessage(Message msg) {
		dismissLoadingDialog();
		handleDeviceObject(msg.obj);
	}

	/** 服务器的回复；子类处理 */
	public void handleDeviceObject(Object deviceObject) {
	}

	/** 后台任务的结果，同服务器回复一样处理 */
	public void onTaskResult(String result) {
		handleDeviceObject(result);
	}

	/** 时钟每秒的计数(TickThread经handler送来) */
	public void onNotifyObject(Object object) {
	}

	/** 招募信息存好后开始计时 */
	void startCountdown() {
		TickThread clock = getSuiApp().dataStore;
		clock.setHandler(handler);
		if (!clock.running) {
			clock.running = true;
			clock.start();
		}
	}

	/** 倒计时任务每秒调用 */
	public void onTick() {
	}

	/** 动画每一帧调用 */
	public void onUpdate() {
	}

	/** 排行任务取到的列表和伤害排行 */
	public void onListLoaded(List list) {
	}

	public void onDataUpdated(GenData data) {
	}

	/** 后台任务取到的列表，tag说明是哪一种 */
	public void setData(List data, String tag) {
	}

	public void onListLoadedWithTag(List data, String tag) {
		setData(data, tag);
	}

	/** 倒计时任务的文字 */
	public void onNotifyString(String text) {
	}

	/** 倒计时任务与界面同存，所以各任务并行执行，不互相等待 */
	public void executeTask(AsyncTask task) {
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public void showToastRes(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public void showMessage(Context context, String text) {
		showToast(context, text);
	}

	public void showAlert(String text) {
		showToast(this, text);
	}

	/** 在context上显示加载框；界面在ActivityGroup里时context是getParent() */
	public void showLoadingDialog(Context context, String text) {
		dismissLoadingDialog();
		loadingDialog = ProgressDialog.show(context, null, text);
	}

	public void showAndLoad(String text) {
		showLoadingDialog(getParent() != null ? getParent() : this, text);
	}

	public void showProgress(Context context, String text) {
		showLoadingDialog(context, text);
	}

	public void dismissProgress() {
		dismissLoadingDialog();
	}

	public void dismissLoadingDialog() {
		dismissDialogOrPopup(loadingDialog);
		loadingDialog = null;
	}

	public void dismissDialogOrPopup(Dialog dialog) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}

	/** 关掉本界面在activity上开着的对话框 */
	public void dismissDialogOrPopup(Activity activity) {
		dismissDialogOrPopup(confirmDialog);
		dismissDialogOrPopup(tipDialog);
		dismissDialogOrPopup(titleDialog);
		dismissDialogOrPopup(guideDialog);
		dismissDetailDialog();
	}

	/** 返回键：弹出退出确认框，已显示时不再弹出 */
	public void showLoadingPopupSafe(Context context) {
		if (popupDialog != null && popupDialog.isShowing())
			return;
		popupDialog = new Dialog(context, R.style.exitDialog);
		popupDialog.setContentView(R.layout.dialog_exit);
		View.OnClickListener listener = new ButtonClickListener3(this);
		popupDialog.findViewById(R.id.exit_confirm_button).setOnClickListener(listener);
		popupDialog.findViewById(R.id.exit_cancel_button).setOnClickListener(listener);
		popupDialog.show();
	}

	/** 确认退出：已进入游戏时先通知服务器(ExitSys)，再退出 */
	void checkDataOrRestart() {
		dismissDialogOrPopup(popupDialog);
		if (getSuiApp().getGroupInfo() == null) {
			restartApp();
		} else {
			new Thread(new ExitSysRunnable(this, new RefreshHandler2(this))).start();
		}
	}

	/** 界面在ActivityGroup中时，返回键弹出的退出框显示在context(父界面)上 */
	public void handleBackKey(Context context) {
		showLoadingPopupSafe(context);
	}

	public void restartApp() {
		getSuiApp().exitApp();
	}

	public void openDatabase() {
		DatabaseManager.getInstance(this).openWritable();
	}

	public void openWritableDatabase() {
		openDatabase();
	}

	public void closeDatabase() {
		DatabaseManager.getInstance(this).close();
	}

	public void commitDatabase() {
		DatabaseManager.getInstance(this).close();
	}

	public SuiApplication getUserData() {
		return getSuiApp();
	}

	/** 本机WiFi的IP地址 */
	public String getIpAddress() {
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		int ip = wifi.getConnectionInfo().getIpAddress();
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}

	public boolean isMusicOn() {
		return generalsLoaded;
	}

	public void setMusicOn(boolean loaded) {
		generalsLoaded = loaded;
	}

	public boolean isEffectOn() {
		return soulsLoaded;
	}

	public void setEffectOn(boolean loaded) {
		soulsLoaded = loaded;
	}

	public boolean isVibrateOn() {
		return skillsLoaded;
	}

	public void setVibrateOn(boolean loaded) {
		skillsLoaded = loaded;
	}

	public boolean isNotifyOn() {
		return kismetsLoaded;
	}

	public void setNotifyOn(boolean loaded) {
		kismetsLoaded = loaded;
	}

	// 主公的资源：元宝、银两、培养丹、等级等，存在SuiApplication的groupInfo中

	public int getSubtitleValue() {
		return Integer.parseInt(getSuiApp().getGroupInfo().gold);
	}

	public void setSubtitle(String gold) {
		getSuiApp().getGroupInfo().gold = gold;
		refreshTitleViews();
	}

	public int getFooterValue() {
		return Integer.parseInt(getSuiApp().getGroupInfo().silver);
	}

	public void setFooterText(String silver) {
		getSuiApp().getGroupInfo().silver = silver;
		refreshTitleViews();
	}

	public int getPendingValue() {
		return Integer.parseInt(getSuiApp().getGroupInfo().pillCount);
	}

	public void setPendingValue(int pills) {
		getSuiApp().getGroupInfo().pillCount = String.valueOf(pills);
		refreshTitleViews();
	}

	/** key为"putong"或"mizi"：普通、秘字传功书的数量 */
	public void setStatusValue(String key, int count) {
		GroupInfo group = getSuiApp().getGroupInfo();
		if ("putong".equals(key))
			group.putongCount = String.valueOf(count);
		else if ("mizi".equals(key))
			group.miziCount = String.valueOf(count);
		refreshTitleViews();
	}

	public int getLevelValue() {
		return Integer.parseInt(getSuiApp().getGroupInfo().level);
	}

	public int getPlayerLevel() {
		return getLevelValue();
	}

	public int getVipLevel() {
		return Integer.parseInt(getSuiApp().getGroupInfo().vipLevel);
	}

	/** 刷新界面上方的主公信息栏(title_bar)；界面没有信息栏时不做什么 */
	public void refreshTitleViews() {
		GroupInfo group = getSuiApp().getGroupInfo();
		TextView name = (TextView) findViewById(R.id.title_bar_name);
		if (group == null || name == null)
			return;
		name.setText(group.groupName);
		((TextView) findViewById(R.id.title_bar_level)).setText("Lv." + group.level);
		((TextView) findViewById(R.id.title_bar_gold)).setText(group.gold);
		((TextView) findViewById(R.id.title_bar_silver)).setText(group.silver);
		((TextView) findViewById(R.id.title_bar_stamina)).setText(group.stamina);
	}

	public void refreshPlayerPanel() {
		refreshTitleViews();
	}

	public boolean isInGuide() {
		return guideStep > 0;
	}

	public boolean isGuideMode() {
		return isInGuide();
	}

	/** 新手引导：在context上提示点击target，点提示即点target */
	public void showGuide(Context context, View target, View.OnClickListener listener, int step) {
		dismissDialogOrPopup(guideDialog);
		guideDialog = new Dialog(context, R.style.exitDialog);
		guideDialog.setContentView(R.layout.dialog_guide);
		guideDialog.findViewById(R.id.guide_button).setOnClickListener(
				new GuideClickListener(this, target, listener));
		guideDialog.show();
		guideStep = step;
	}

	/** 新手引导的下一步：提示点击target，点提示即点target */
	public void showGuide(Context context, View target) {
		showGuide(context, target, null, guideStep + 1);
	}

	/** 确认框：type选提示语(tips_confirm)，确定按钮(dialog_confirm_btn)交给listener */
	public void showConfirmOnActivity(Context context, int type, View.OnClickListener listener) {
		dismissDialogOrPopup(tipDialog);
		tipDialog = new Dialog(context, R.style.exitDialog);
		tipDialog.setContentView(R.layout.dialog_tip);
		((TextView) tipDialog.findViewById(R.id.dialog_tip_text))
				.setText(getResources().getStringArray(R.array.tips_confirm)[type]);
		tipDialog.findViewById(R.id.dialog_confirm_btn).setTag(type);
		tipDialog.findViewById(R.id.dialog_confirm_btn).setOnClickListener(listener);
		tipDialog.findViewById(R.id.dialog_cancel_btn).setOnClickListener(
				new DismissClickListener(this, false));
		confirmDialog = tipDialog;
		tipDialog.show();
	}

	/** 提示框：显示text，点确定关闭 */
	public void showTitleDialog(String text, Context context) {
		dismissDialogOrPopup(titleDialog);
		titleDialog = new Dialog(context, R.style.exitDialog);
		titleDialog.setContentView(R.layout.dialog_message);
		((TextView) titleDialog.findViewById(R.id.dialog_message_text)).setText(text);
		confirmDialog = titleDialog;
		titleDialog.findViewById(R.id.dialog_message_ok).setOnClickListener(
				new DismissClickListener(this, false));
		titleDialog.show();
	}

	public void showMessageDialog(String text, Context context) {
		showTitleDialog(text, context);
	}

	/**
	 * 详情框：v所带的物品(v.getTag())的名称和说明。mode为物品的种类(DIZI武将、WUGONG武功、ZHUANGBEI装备)，
	 * type为打开它的界面，决定框里的按钮(各界面的listener比较它们的id)：0阵容，2武功，5换武将，6弟子，
	 * 7魂魄，8武林谱(只看)。每个按钮带着物品交给listener。
	 */
	public void showItemDialog(View v, View.OnClickListener listener, String mode, int type) {
		dismissDetailDialog();
		detailDialog = new Dialog(getParent() != null ? getParent() : this, R.style.exitDialog);
		detailDialog.setContentView(type == 0 ? ("DIZI".equals(mode) ? R.layout.dialog_item_zhenrong_dizi
				: R.layout.dialog_item_zhenrong) : type == 6 ? R.layout.dialog_item_dizi
				: type == 7 ? R.layout.dialog_item_hunpo : "WUGONG".equals(mode) ? R.layout.dialog_item_skill
						: R.layout.dialog_item_msg);
		((TextView) detailDialog.findViewById(R.id.dialog_detail_text)).setText(describeItem(v.getTag()));
		ViewGroup buttons = (ViewGroup) detailDialog.findViewById(R.id.dialog_detail_buttons);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			buttons.getChildAt(i).setTag(v.getTag());
			buttons.getChildAt(i).setOnClickListener(listener);
		}
		if (type == 8)
			buttons.getChildAt(0).setVisibility(View.GONE);
		detailDialog.show();
	}

	/** 详情框的文字：武将的名称和等级，武功、装备的名称和说明，魂魄的名称和状态 */
	String describeItem(Object item) {
		if (item instanceof DiziPanelViewHolder)
			item = ((DiziPanelViewHolder) item).dizi;
		if (item instanceof Dizi)
			return ((Dizi) item).genName + "\n等级：" + ((Dizi) item).genLevel;
		if (item instanceof SkillInfo)
			return ((SkillInfo) item).skillName + "\n" + ((SkillInfo) item).skillDirections;
		if (item instanceof EquInfo)
			return ((EquInfo) item).equName + "\n" + ((EquInfo) item).equDirections;
		if (item instanceof HunPoInfo)
			return ((HunPoInfo) item).genName + "\n" + ((HunPoInfo) item).status;
		return "";
	}

	void dismissMenpaiDialog() {
		dismissDialogOrPopup(menpaiDialog);
	}

	public void dismissDetailDialog() {
		dismissDialogOrPopup(detailDialog);
		detailDialog = null;
	}

	/** 弹出context上的对话框，宽高、位置按给定值；dialog为之前的对话框，先关掉 */
	public Dialog createPositionedDialog(Context context, Dialog dialog, View view, int width,
			int height, int gravity, int y) {
		dismissDialogOrPopup(dialog);
		dialog = new Dialog(context, R.style.exitDialog);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = width;
		params.height = height;
		params.gravity = gravity;
		params.y = y;
		window.setAttributes(params);
		dialog.show();
		return dialog;
	}

	/** 获得称号的提示 */
	public void showChenghaoDialog(Context context, String title) {
		dismissDialogOrPopup(spareDialog);
		spareDialog = new Dialog(context, R.style.exitDialog);
		spareDialog.setContentView(R.layout.dialog_chenghao);
		((TextView) spareDialog.findViewById(R.id.dialog_chenghao_text)).setText(
				getString(R.string.get_chenghao, title));
		spareDialog.findViewById(R.id.ib_dialog_chenghao_ca).setOnClickListener(buttonClickListener);
		spareDialog.show();
	}

	/** 武功详情：名称和说明，关闭按钮交给listener */
	public void showSkillDialog(View v, View.OnClickListener listener, SkillInfo skill) {
		dismissDialogOrPopup(skillDialog);
		skillDialog = new Dialog(getParent() != null ? getParent() : this, R.style.exitDialog);
		skillDialog.setContentView(R.layout.dialog_skill);
		((TextView) skillDialog.findViewById(R.id.dialog_skill_name)).setText(skill.skillName);
		((TextView) skillDialog.findViewById(R.id.dialog_skill_text)).setText(skill.skillDirections);
		skillDialog.findViewById(R.id.zbpop_close).setOnClickListener(listener);
		skillDialog.show();
	}

	public void setViewVisible(boolean visible, View view) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** 显示对方的阵容：取主公groupId的阵容和称号，阵容框读"阵容@称号" */
	public void startZhenRongDialog(Context context, String groupId) {
		String url = "http://api.example/Group/GroupInfo.svc?wsdl";
		LinkedHashMap params = new LinkedHashMap();
		params.put("GroupID", groupId);
		showAndLoad("");
		sendRequests(this, new ActivityRequest(url, "GetGroupFormation",
				"http://tempuri.org/IGroupInfo/GetGroupFormation", params, "zrgenerals"),
				new ActivityRequest(url, "GetTitleInfo", "http://tempuri.org/IGroupInfo/GetTitleInfo", params, "zrtitles"));
	}

	/** 切到主Tab界面的第index个标签；tabActivity是TabHostActivity */
	public void switchTab(Activity tabActivity, int index) {
		((TabHostActivity) tabActivity).tabHost.setCurrentTab(index);
	}

	/**
	 * 物品、武将、武功、装备的图标(sui_图片)，按代码的范围(同GameUtils.buildCard)：1000起武将，2000起装备，
	 * 3000起武功，4000起物品，其他为头像。武将的type为1时是大图，否则是头像。
	 */
	public int getImageResByCode(String code, int type) {
		int n = Math.abs(GameUtils.parseIntSafe(code.trim()));
		String name = n < 1000 || n >= 5000 ? "sui_icon_" : n < 2000 ? (type == 1 ? "sui_gen_" : "sui_icon_")
				: n < 3000 ? "sui_equ_" : n < 4000 ? "sui_skill_" : "sui_goods_";
		return getResources().getIdentifier(name + n, "drawable", getPackageName());
	}

	/** 残章等没有图标的物品，随机一个武功图标 */
	public int randomBackgroundRes() {
		return GameUtils.skillIconIds[new Random().nextInt(GameUtils.skillIconIds.length)];
	}

	void setCallerActivity(BaseGameActivity caller) {
		callerActivity = caller;
	}

	/** 由本界面用startChildActivity打开的界面返回的结果 */
	protected void onSubResult(int requestCode, int resultCode, Intent data) {
	}

	/** 在所在的ActivityGroup中打开子界面，其结果回到onSubResult */
	public void startChildActivity(String id, Intent intent, int requestCode) {
		((ActivityStackGroup) getParent()).startChildForResult(this, id, intent, requestCode);
	}

	/** 关闭本界面，把结果交给打开它的界面 */
	public void onChildResult(String id, int resultCode, Intent data) {
		finish();
		if (callerActivity != null)
			callerActivity.onSubResult(getIntent().getIntExtra("requestCode", 0), resultCode, data);
	}

	public void startChildActivity(String id, int resultCode, Intent data) {
		onChildResult(id, resultCode, data);
	}

	public SuiApplication getSession() {
		return getSuiApp();
	}

	public void callService(String url, String method, String soapAction, Map params,
			BaseGameActivity activity) {
		sendRequest(url, method, soapAction, params, activity);
	}

	/** 用handler解析服务器回复的XML，返回handler；回复不是XML时handler保持为空 */
	public DefaultHandler parseXmlResponse(String xml, DefaultHandler handler) {
		try {
			SAXParserFactory.newInstance().newSAXParser()
					.parse(new InputSource(new StringReader(xml)), handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return handler;
	}

	public void startPage(String id, int requestCode, Intent intent) {
		startChildActivity(id, requestCode, intent);
	}

	/** 在所在的ActivityGroup中打开cls界面，以类名为id */
	protected void openActivity(Class<?> cls) {
		((ActivityStackGroup) getParent()).startChild(cls.getSimpleName(),
				new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	/** 等级不足时的提示 */
	public String formatLevelText(int level) {
		return getString(R.string.level_open, level);
	}

	/** 标题栏：返回按钮(backToParentButton)是否显示，标题文字 */
	public void setTitleState(Boolean showBack, int titleRes) {
		View back = findViewById(R.id.backToParentButton);
		if (back != null)
			setViewVisible(showBack, back);
		setTitle(titleRes);
	}

	public View setViewVisibleById(Boolean visible, int id) {
		View view = findViewById(id);
		setViewVisible(visible, view);
		return view;
	}

	public void dismissPopup(PopupWindow popup) {
		if (popup != null && popup.isShowing())
			popup.dismiss();
	}

	/** 操作结果的提示 */
	public void showResultCode(int code) {
		showToast(this, getString(R.string.result_code, code));
	}

	/** 胜利后(mark为对手或所得)刷新信息栏上的资源 */
	public void appendMark(String mark) {
		refreshTitleViews();
	}

	public int getPkCount() {
		return Integer.parseInt(getSuiApp().getGroupInfo().lootCount);
	}

	public int getMasterLevel() {
		return getLevelValue();
	}

	/** 装备强化等级不能超过主公等级 */
	public boolean canStrengthen(EquInfo equ) {
		return GameUtils.parseIntSafe(equ.equLevel) < getLevelValue();
	}

	// 装备是否已从服务器取到并存入数据库

	public boolean isDataSynced() {
		return equipsLoaded;
	}

	public void setDataSynced(boolean loaded) {
		equipsLoaded = loaded;
	}

	public boolean hasCachedData() {
		return isDataSynced();
	}

	public void setLoaded(boolean loaded) {
		setDataSynced(loaded);
	}

	public boolean isKismetLoaded() {
		return isNotifyOn();
	}

	public void setKismetLoaded(boolean loaded) {
		setNotifyOn(loaded);
	}

	void loadState() {
		openWritableDatabase();
	}

	void releaseResources() {
		closeDatabase();
	}

	public void beginUpdate() {
		openDatabase();
	}

	public void endUpdate() {
		commitDatabase();
	}

	/** 回到界面：时钟的计数交给本界面的onNotifyObject */
	public void resumeTimer() {
		startCountdown();
	}

	/** 离开界面：时钟照常计数，计数不再交给本界面 */
	public void pauseTimer() {
		getSuiApp().dataStore.setHandler(new Handler());
	}

	/**
	 * 品质框：frame显示品质(quality)的框，icon显示code的图标。kind为图标的种类(见getImageResByCode)；
	 * 武将(kind 2)的quality为品质原值("1"最高)，其他为GameUtils.getPriority后的值(4最高)。
	 */
	public void setQualityFrame(View frame, ImageView icon, String quality, String code, int kind) {
		frame.setBackgroundResource(ResourceIconMapper.getFrameIcon(quality, kind != 2));
		icon.setImageResource(getImageResByCode(code, kind));
	}

	public void setEquipFrame(ImageView icon, ImageView frame, EquInfo equ, int kind) {
		setQualityFrame(frame, icon, "" + GameUtils.getPriority(equ.equRank), equ.equId, kind);
	}

	public void setDiziQuality(Dizi dizi, TextView view) {
		setQualityText(dizi.genRank, view);
	}

	public void setHunPoQuality(HunPoInfo info, TextView view) {
		setQualityText(info.genRank, view);
	}

	/** 品质的名称，按品质着色("1"最高) */
	void setQualityText(String quality, TextView view) {
		int[] colors = { R.color.quality_green, R.color.quality_blue, R.color.quality_yellow,
				R.color.quality_red };
		view.setText(GameUtils.getQualityLabel(quality));
		view.setTextColor(getResources().getColor(colors[GameUtils.getPriority(quality) - 1]));
	}

	/** 描边字：view显示text，描边宽stroke像素(叠在同样文字的TextView下作轮廓) */
	public void setStyledText(String text, TextView view, int stroke) {
		view.setText(text);
		view.getPaint().setStrokeWidth(stroke);
		view.getPaint().setStyle(Paint.Style.STROKE);
	}

	/** 命格的转圈动画；命格代码从15000起 */
	public int getRingResId(String code) {
		return GameUtils.animationIds[GameUtils.parseIntSafe(code) - 15000];
	}

	public int getSkillIconRes(String code, int kind) {
		return getImageResByCode(code, kind);
	}

	DiziDao2 diziLoader;

	/**
	 * Current stats are reset to base, the general starts at level 1 with 0 exp, and attrs become
	 * baseAttrs plus the skill bonus. The skill row is inserted here as equipped, before the
	 * general is returned.
	 */
	protected Dizi buildDizi(String genId, String level) {
		diziLoader = new DiziDao2(this);
		Dizi di = diziLoader.getDizi(genId);
		SkillDao2 loadSkill = new SkillDao2(this);
		di.ihp = di.pihp = di.ghp;
		di.iatt = di.piatt = di.gatt;
		di.idef = di.pidef = di.gdef;
		di.imag = di.pimag = di.gmag;
		SkillInfo sk = loadSkill.getSkill(di.skillId);
		sk.skillLevel = level;
		sk.genId = di.genId;
		sk.genId = di.genId;
		sk.place = "1";
		SkillDao skillDao = new SkillDao(this);
		skillDao.insertSkill(sk, true);

		di.owned = "1";
		di.genLevel = "1";
		di.genExp = "0";
		di.genNextExp = "" + GameUtils.calcPower(di.genLevel, di.genRank);

		di.genOrderNum = "0";
		di.isUse = "false";
		di.phase = "0";
		di.sumPrice = DiziStatCalculator.applyDelta(di.genPrice, sk.skillPrice, true);
		return di;
	}
}
