/*
 * Builds the main screen: a TabHost with six tabs, each tied by a tag to its own activity or
 * activity group, plus a custom row of square tab buttons sized from the screen width. onCreate
 * loads the music and sound-effect flags from preferences into SoundManager, binds PlayService
 * through the application context, and highlights the starting tab's button. A button click plays
 * a sound, rewinds the home and formation groups to their root screens, then switches tab by tag.
 * Music is paused in onPause and resumed in onResume, and the service is unbound in onDestroy.
 */
package com.zenvinor.sanguo.ui;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.util.SoundManager;
import com.zenvinor.sanguo.widget.PublicNoticeView;

import java.util.List;

public class TabHostActivity extends TabActivity implements View.OnClickListener {
	public TabHost tabHost;
	private int screenWidth;

	/**
	 * Assigned in onCreate so other screens can reach the running instance through getInstance; it
	 * stays null until then.
	 */
	static TabHostActivity instance;

	public static TabHostActivity getInstance() {
		return instance;
	}

	private TabWidget tabWidget;
	AnimationDrawable animation;

	private boolean soundOn;
	private boolean musicOn;
	private int tabWidth;
	private LinearLayout.LayoutParams params;

	PlayService playService;
	/**
	 * Built with this activity. The same connection object is passed to bindService in onCreate
	 * and to unbindService in onDestroy.
	 */
	ServiceConnection serviceConnection = new TabHostServiceConnection(this);
	private boolean serviceBound = false;

	ImageView homeIcon;
	ImageView formationIcon;
	ImageView recruitIcon;
	ImageView marketIcon;
	ImageView adventureIcon;
	ImageView battleIcon;

	FrameLayout homeTab;
	FrameLayout formationTab;
	FrameLayout recruitTab;
	FrameLayout marketTab;
	FrameLayout adventureTab;
	FrameLayout battleTab;

	void highlightIcon(ImageView view) {
		// Sets the icon's background to the frame animation, then posts a TabHostAnimationStarter
		// to the main message queue via homeIcon. The starter therefore runs only after the
		// current step, including onCreate, has returned.
		view.setBackgroundResource(R.anim.tabhost_frame_set);
		homeIcon.post(new TabHostAnimationStarter(this, view));
	}

	/**
	 * Destroys every child activity above the group's first tag, since index 0 is skipped. The
	 * callers then clear the tag list and restart the root screen.
	 */
	private void destroyChildActivities(ActivityStackGroup group) {
		for (int i = 1; i < group.activityTags.size(); i++)
			group.getLocalActivityManager().destroyActivity(
					(String) group.activityTags.get(i), true);
	}

	void selectTabView(View... args) {
		// Stops any running frame animation, hides every passed view, then shows only the first,
		// so args[0] must be the view to keep. An empty call throws
		// ArrayIndexOutOfBoundsException.
		if (animation != null)
			animation.stop();
		for (int i = 0; i < args.length; i++)
			args[i].setVisibility(View.GONE);

		args[0].setVisibility(View.VISIBLE);
		animation = null;
	}

	private void loadMusicSettings() {
		// Both flags default to true when nothing has been saved, so a fresh install starts with
		// music and sound effects on.
		SharedPreferences sp = getSharedPreferences("isOpenMusic", 0);
		musicOn = sp.getBoolean("isopen_yinyue", true);
		soundOn = sp.getBoolean("isopen_yinxiao", true);
	}

	private void resetShouYeGroup() {
		ActivityStackGroup shouye = ShouYeActivityGroup.getInstance();
		// Only a stack deeper than its root is reset. The pushed children are destroyed, the tags
		// are cleared, and ShouYeActivity is started again with the CLEAR_TOP and SINGLE_TOP
		// flags.
		if (shouye != null && shouye.activityTags.size() > 1) {
			destroyChildActivities(shouye);
			shouye.activityTags.clear();
			shouye.startChild("ShouYeActivity",
					new Intent(this, ShouYeActivity.class)
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
							.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		}
	}

	private void resetZhenRongGroup() {
		ActivityStackGroup zhenRongGroup = ZhenRongActivityGroup
				.getInstance();
		// Same reset as resetShouYeGroup, applied to the formation group and its ZhenRongActivity
		// root.
		if (zhenRongGroup != null && zhenRongGroup.activityTags.size() > 1) {
			destroyChildActivities(zhenRongGroup);
			zhenRongGroup.activityTags.clear();
			zhenRongGroup.startChild("ZhenRongActivity",
					new Intent(this, ZhenRongActivity.class)
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
							.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		}
	}

	public void setNotices(List list) {
		PublicNoticeView noticeView = (PublicNoticeView) findViewById(R.id.tabhost_public_notice);
		// Hands the list to the notice view and starts it flipping straight away.
		noticeView.setTitleList(list);
		noticeView.startFlipping();
	}

	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();

		// Both stacks are rewound on every button press, even a tap on the tab already shown.
		// Either tab therefore reopens at its root screen rather than at a pushed child.
		resetShouYeGroup();
		resetZhenRongGroup();
		// These tags must match the ones given to newTabSpec in onCreate. An unknown id matches no
		// case and leaves the current tab unchanged.
		switch (v.getId()) {
		case R.id.tabhost_home_tab_view:
			tabHost.setCurrentTabByTag("首页");
			break;
		case R.id.tabhost_formation_tab_view:
			tabHost.setCurrentTabByTag("阵容");
			break;
		case R.id.tabhost_recruit_tab_view:
			tabHost.setCurrentTabByTag("征战");
			break;
		case R.id.tabhost_battle_tab_view:
			tabHost.setCurrentTabByTag("战场");
			break;
		case R.id.tabhost_adventure_tab_view:
			tabHost.setCurrentTabByTag("奇遇");
			break;
		case R.id.tabhost_market_tab_view:
			tabHost.setCurrentTabByTag("集市");
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fullscreen flag and the custom-title request both come before setContentView,
		// because window features must be requested before content is added. setFeatureInt then
		// installs the title layout.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.layout_tabhost);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.layout_tabhost_titlebar);

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		instance = this;

		loadMusicSettings();
		SoundManager.init(this);
		SoundManager.setMusicEnabled(musicOn);
		SoundManager.setSoundEnabled(soundOn);

		Intent playerServiceIntent = new Intent(this, PlayService.class);
		// Bound on the application context, so onDestroy must unbind on the application context as
		// well. BIND_AUTO_CREATE creates PlayService if it is not already running.
		getApplicationContext().bindService(playerServiceIntent,
				serviceConnection, Context.BIND_AUTO_CREATE);

		tabHost = getTabHost();

		int left = tabHost.getPaddingLeft();
		int top = tabHost.getPaddingTop();
		int right = tabHost.getPaddingRight();
		int bottom = tabHost.getPaddingBottom();

		// Trims 3px from the TabHost's bottom padding and keeps the other three sides as they
		// were.
		tabHost.setPadding(left, top, right, bottom - 3);

		final String TAB_SHOUYE = "首页";
		final String TAB_ZHENRONG = "阵容";
		final String TAB_ZHENGZHAN = "征战";
		final String TAB_ZHANCHANG = "战场";
		final String TAB_QIYU = "奇遇";
		final String TAB_JISHI = "集市";

		Intent shouYeIntent = new Intent(this, ShouYeActivityGroup.class);
		// Tabs are added in the order home, formation, recruit, battle, adventure, market. The
		// highlight arrays built below use the same order, so a tab index picks its matching
		// button and icon.
		tabHost.addTab(tabHost.newTabSpec(TAB_SHOUYE).setIndicator("")
				.setContent(shouYeIntent));

		tabHost.addTab(tabHost
				.newTabSpec(TAB_ZHENRONG)
				.setIndicator("")
				.setContent(new Intent(this, ZhenRongActivityGroup.class)));

		tabHost.addTab(tabHost.newTabSpec(TAB_ZHENGZHAN).setIndicator("")
				.setContent(new Intent(this, JiangHuActivity.class)));

		tabHost.addTab(tabHost.newTabSpec(TAB_ZHANCHANG).setIndicator("")
				.setContent(new Intent(this, FuBenActivity.class)));

		tabHost.addTab(tabHost.newTabSpec(TAB_QIYU).setIndicator("")
				.setContent(new Intent(this, QiYuActivityGroup.class)));

		tabHost.addTab(tabHost.newTabSpec(TAB_JISHI).setIndicator("")
				.setContent(new Intent(this, JiShiActivity.class)));

		new Intent(this, ShouYeActivityGroup.class).putExtra("CanzhangInfo",
				getIntent().getSerializableExtra("CanzhangInfo"));

		homeTab = (FrameLayout) findViewById(R.id.tabhost_home_tab_view);
		formationTab = (FrameLayout) findViewById(R.id.tabhost_formation_tab_view);
		recruitTab = (FrameLayout) findViewById(R.id.tabhost_recruit_tab_view);
		adventureTab = (FrameLayout) findViewById(R.id.tabhost_adventure_tab_view);
		marketTab = (FrameLayout) findViewById(R.id.tabhost_market_tab_view);
		battleTab = (FrameLayout) findViewById(R.id.tabhost_battle_tab_view);

		homeIcon = (ImageView) findViewById(R.id.home_icon);
		formationIcon = (ImageView) findViewById(R.id.formation_icon);
		recruitIcon = (ImageView) findViewById(R.id.recruit_icon);
		adventureIcon = (ImageView) findViewById(R.id.adventure_icon);
		marketIcon = (ImageView) findViewById(R.id.market_icon);
		battleIcon = (ImageView) findViewById(R.id.battle_icon);

		// six square tabs, each with 5px margins on both sides
		tabWidth = (screenWidth - 60) / 6;
		// For example, on a 480px-wide screen, (480 - 60) / 6 = 70, so each tab is 70x70 and 6 ×
		// (70 + 10) = 480 fills the row exactly. Integer division can leave up to 5px unused on
		// other widths.
		params = new LinearLayout.LayoutParams(tabWidth, tabWidth);
		params.setMargins(5, 0, 5, 0);
		homeTab.setLayoutParams(params);
		formationTab.setLayoutParams(params);
		recruitTab.setLayoutParams(params);
		marketTab.setLayoutParams(params);
		adventureTab.setLayoutParams(params);
		battleTab.setLayoutParams(params);

		homeTab.setOnClickListener(this);
		formationTab.setOnClickListener(this);
		recruitTab.setOnClickListener(this);
		adventureTab.setOnClickListener(this);
		marketTab.setOnClickListener(this);
		battleTab.setOnClickListener(this);

		// The caller may pick the starting tab with the currentTab extra; without it the home tab,
		// index 0, is shown.
		int currentTab = getIntent().getIntExtra("currentTab", 0);
		tabHost.setCurrentTab(currentTab);

		FrameLayout[] tabViews = { homeTab, formationTab, recruitTab, battleTab, adventureTab, marketTab };
		ImageView[] tabIcons = { homeIcon, formationIcon, recruitIcon, battleIcon, adventureIcon, marketIcon };
		// The index is read back from the TabHost and then used in both arrays, marking the shown
		// tab's button and animating its icon.
		int shownTab = tabHost.getCurrentTab();
		tabViews[shownTab].setBackgroundResource(R.drawable.tabbar_selected_bg);
		highlightIcon(tabIcons[shownTab]);
		tabHost.setOnTabChangedListener(new TabHostTabChangeListener(this));

		tabWidget = tabHost.getTabWidget();
		// Adds 5px to the tab widget's bottom padding and keeps the other sides unchanged.
		tabWidget.setPadding(tabWidget.getPaddingLeft(),
				tabWidget.getPaddingTop(), tabWidget.getPaddingRight(),
				tabWidget.getPaddingBottom() + 5);
		 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the bind in onCreate, using the same application context and connection
		// object.
		getApplicationContext().unbindService(serviceConnection);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Music stops while this screen is hidden and restarts in onResume.
		SoundManager.pauseMusic();

	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundManager.playMusic();
	}
}
