/*
 * Holds process-wide game state in the Application object: the signed-in player's session and
 * profile data, settings flags, a registry of live activities, and the channel number. onCreate
 * initialises the DkPlatform SDK for portrait online play, installs the CrashHandler singleton,
 * and creates the TickThread and an empty GameData. setGroupInfo relies on that CrashHandler, so
 * it must only be called after onCreate. Many members are alternate names that forward to one
 * accessor; for example, setGroup and savePlayer both end in setGroupInfo, and getPlayer and
 * getGroup both return groupInfo.
 */
package com.zenvinor.sanguo.ui;

import android.app.Activity;
import android.app.Application;

import com.zenvinor.sanguo.exception.CrashHandler;
import com.zenvinor.sanguo.model.GameData;
import com.zenvinor.sanguo.model.GroupInfo;
import com.zenvinor.sanguo.model.RecruitInfo;
import com.zenvinor.sanguo.task.TickThread;
import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.DkPlatformSettings.GameCategory;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SuiApplication extends Application {

	public boolean soundEnabled = true;
	public String nickname;
	public String account;
	public TickThread dataStore;
	public GameData gameData;
	public GroupInfo groupInfo;

	private CrashHandler crashHandler;

	private String sessionKey;
	private String token;

	private RecruitInfo userProfile;
	/**
	 * Maps an activity's local class name to its instance, so at most one activity per class is
	 * kept. registerActivity fills it and exitApp walks it.
	 */
	private Map activities;
	private int soundMode;
	private int displayMode;

	private boolean loggedIn;
	private boolean inBackground;
	/**
	 * Channel number, which defaults to 2000. getChannelId and getClientVersion return this same
	 * value.
	 */
	private int pintaiType = 2000;

	public int level = 0;
	public int exp = 0;
	public int gold = 0;
	public int food = 0;
	public int stone = 0;
	public int iron = 0;
	public int gems = 0;

	public boolean reconnecting = false;
	/** 本次启动第一次加载主公数据(ShouYeActivity) */
	public boolean firstLoad = true;
	/** 设置里的战斗特效开关 */
	public boolean buffEnabled = true;

	/** 离开铜人界面时的服务器时间和复活剩余秒数，再进入时接着倒计时 */
	private String quitDate;
	private int reviveTime;

	/** 选中的服务器区号；请求没有AreaID参数时由SoapClient附上 */
	public String areaId;

	public SuiApplication() {
		activities = new HashMap();
	}

	/**
	 * The settings are filled in before init so the SDK starts as an online game with these app
	 * credentials. The screen orientation is set only after init.
	 */
	private void initDuokuSdk() {
		DkPlatformSettings setting = new DkPlatformSettings();
		setting.setGameCategory(GameCategory.ONLINE_Game);
		setting.setmAppid("YOUR_APP_ID");
		setting.setmAppkey("YOUR_APP_KEY");
		setting.setmApp_secret("YOUR_APP_SECRET");
		DkPlatform.getInstance().init(getApplicationContext(), setting);
		// 设置横竖屏
		DkPlatform
				.getInstance()
				.dkSetScreenOrientation(
						DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Finishes every registered activity, then ends the whole process with System.exit(0), so this
	 * call never returns to its caller.
	 */
	public void exitApp() {
		for (Map.Entry<String, Activity> activity : (Set<Map.Entry<String, Activity>>) activities
				.entrySet()) {
			activity.getValue().finish();
		}
		System.exit(0);
	}

	public void setPintaiType(int type) {
		pintaiType = type;
		// Keeps CrashHandler's static copy in step with this field. Assigning pintaiType any other
		// way would leave the two values apart.
		CrashHandler.pintaiType = type;
	}

	public void setCurrentActivity(Activity activity) {
		registerActivity(activity);
	}

	public void addActivity(Activity activity) {
		registerActivity(activity);
	}

	public void register(Activity activity) {
		registerActivity(activity);
	}

	/**
	 * Entries are keyed by getLocalClassName, so a second instance of an already registered class
	 * is ignored. The first instance stays in the map and is the one exitApp finishes.
	 */
	public void registerActivity(Activity activity) {
		if (!activities.containsKey(activity.getLocalClassName()))
			activities.put(activity.getLocalClassName(), activity);
	}

	public void setUserProfile(RecruitInfo userProfile) {
		this.userProfile = userProfile;
	}

	public void setGroupInfo(GroupInfo groupInfo) {
		// A null argument leaves both the previous groupInfo and the crash handler's group id
		// unchanged. Otherwise both are updated together.
		if (groupInfo != null) {
			this.groupInfo = groupInfo;
			this.crashHandler.setGroupId(groupInfo.groupId);
		}
	}

	public void setGroup(GroupInfo groupInfo) {
		setGroupInfo(groupInfo);
	}

	public void setPlayerInfo(GroupInfo groupInfo) {
		setGroupInfo(groupInfo);
	}

	public void saveGroupInfo(GroupInfo groupInfo) {
		setGroupInfo(groupInfo);
	}

	public void savePlayer(GroupInfo groupInfo) {
		setGroupInfo(groupInfo);
	}

	public void saveInfo(GroupInfo groupInfo) {
		setGroupInfo(groupInfo);
	}

	public GameData getPlayerData() {
		return gameData;
	}

	public void saveData(GameData gameData) {
		this.gameData = gameData;
	}

	public int getStamina() {
		// Stamina is stored as a string in GroupInfo. This throws NumberFormatException if the
		// string is not a plain integer, and NullPointerException before any GroupInfo has been
		// set.
		return Integer.parseInt(groupInfo.stamina);
	}

	public void setStamina(int stamina) {
		groupInfo.stamina = String.valueOf(stamina);
	}

	/** 音乐开关存为soundMode(1开)，音效开关为soundEnabled */
	public boolean isMusicOn() {
		// Any soundMode other than 1, including the default 0, counts as music off.
		return soundMode == 1;
	}

	public void setMusicOn(boolean on) {
		setSoundMode(on ? 1 : 0);
	}

	public boolean isSoundOn() {
		return soundEnabled;
	}

	public void setSoundOn(boolean on) {
		soundEnabled = on;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public int getPintaiType() {
		return pintaiType;
	}

	public int getChannelId() {
		return pintaiType;
	}

	public void setSoundMode(int i) {
		soundMode = i;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setInBackground(boolean b) {
		inBackground = b;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setDisplayMode(int i) {
		displayMode = i;
	}

	public void setNickname(String name) {
		this.nickname = name;
	}

	public int getSoundMode() {
		return soundMode;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getToken() {
		return token;
	}

	public int getDisplayMode() {
		return displayMode;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public boolean isInBackground() {
		return inBackground;
	}

	public String getNickname() {
		return this.nickname;
	}

	public String getAccount() {
		return this.account;
	}

	public GroupInfo getGroupInfo() {
		return groupInfo;
	}

	public GroupInfo getGroup() {
		return groupInfo;
	}

	public GroupInfo getUserInfo() {
		return groupInfo;
	}

	public GroupInfo getPlayerInfo() {
		return groupInfo;
	}

	public GroupInfo getPlayer() {
		return groupInfo;
	}

	public String getQuitDate() {
		return quitDate;
	}

	public void setQuitDate(String quitDate) {
		this.quitDate = quitDate;
	}

	public int getReviveTime() {
		return reviveTime;
	}

	public void setReviveTime(int reviveTime) {
		this.reviveTime = reviveTime;
	}

	public GroupInfo getCurrentGroup() {
		return groupInfo;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	/** 登录后得到的用户ID */
	public String getUid() {
		// Returns the account field; there is no separate uid field, so setAccount also sets this
		// value.
		return account;
	}

	public void setRecruitInfo(RecruitInfo info) {
		setUserProfile(info);
	}

	public RecruitInfo getRecruitInfo() {
		return getUserProfile();
	}

	/** 版本文件按渠道号区分 */
	public int getClientVersion() {
		return pintaiType;
	}

	public RecruitInfo getUserProfile() {
		return this.userProfile;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initDuokuSdk();

		// The handler is created and initialised here, before any activity runs, because
		// setGroupInfo calls it and would throw while it is still null.
		crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());

		// Each process starts with a fresh TickThread and GameData; saveData can later replace
		// gameData.
		dataStore = new TickThread();
		gameData = new GameData();
	}

}
