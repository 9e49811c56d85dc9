/*
 * Runs a training screen inside a parent activity group: a strip of four icon tabs sits above a
 * ViewPager holding a skill-piece grid, a silver-loot list (only at player level 25 and up), an
 * equipment-piece grid and a loot page. Every server call first sets the static requestMode and
 * then calls sendRequest with this activity as the receiver. handleDeviceObject then switches on
 * that mode to parse an XML reply or read a short result code. Actions that go through another
 * activity (an animation, a fight, the piece-looting screens) set a pending flag, and onResume
 * consumes it to send the follow-up request or show the fight result. One dialog field holds
 * whichever dialog is open.
 */
package com.zenvinor.sanguo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.CanzhangInfo;
import com.zenvinor.sanguo.model.EquInfo;
import com.zenvinor.sanguo.model.EquSpInfo;
import com.zenvinor.sanguo.model.ItemInfo2;
import com.zenvinor.sanguo.model.PKInfo;
import com.zenvinor.sanguo.model.ServerInfo;
import com.zenvinor.sanguo.model.SkillInfo;
import com.zenvinor.sanguo.parser.EquipSpCountHandler;
import com.zenvinor.sanguo.parser.GroupRewardXmlHandler;
import com.zenvinor.sanguo.parser.PKInfoXmlHandler;
import com.zenvinor.sanguo.parser.SkillHandler;
import com.zenvinor.sanguo.task.TrainingLoadTask;
import com.zenvinor.sanguo.util.GameUtils;
import com.zenvinor.sanguo.util.ResourceIconMapper;
import com.zenvinor.sanguo.util.SoundManager;
import com.zenvinor.sanguo.widget.MyGridView;
import com.zenvinor.sanguo.widget.MyHorizontalScrollView;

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

/**
 * One onClick handles the buttons on the pages and on every dialog built here, choosing the action
 * by view id, so each new button needs a case there.
 */
public class LilianActivity extends BaseGameActivity implements OnClickListener {
	
	private LilianItemAdapter skillAdapter;
	private GridView skillGrid;
	private RelativeLayout skillPage;
	private RelativeLayout silverLootPage;
	
	private TrainingLoadTask loadTask;
	/**
	 * Replaced as a whole by each skill-piece reload and then announced through
	 * notifyDataSetChanged; the adapter itself is not rebuilt.
	 */
	List skillPieces;
	
	List silverLootGroups;
	private ListView silverLootListView;
	
	private LilianEquipAdapter equAdapter;
	private GridView equGrid;
	private RelativeLayout equPage;
	List equPieces;
	
	private RelativeLayout lootPage;
	private ServerInfo selectedLootItem;
	
	private LilianCardAdapter silverLootAdapter;
	private PKInfo pkInfo;
	
	/**
	 * Records which request is in flight so the reply can be parsed correctly: 0 and 3 load skill
	 * pieces, 1 sells one, 2 integrates one, 4 loads loot groups, 5 starts a loot fight, 6 sells
	 * an equipment piece, 7 integrates one, 8 loads equipment pieces. Because it is static, every
	 * instance of this activity shares the value.
	 */
	private static int requestMode = 0;
	
	ViewPager viewPager;
	List pages;
	private LilianActivity.MyViewPagerAdapter pagerAdapter;
	
	MyHorizontalScrollView scrollView;
	
	private LinearLayout iconContainer;
	
	private Dialog dialog;
	
	/**
	 * Remaining loot count, parsed from the group info when a loot starts; after a fight is
	 * launched, this value minus one is written back to the group info.
	 */
	private int lootTickets;
	
	ActivityStackGroup navigator;
	
	/**
	 * Each pending flag is set just before another activity is started, and onResume resets it
	 * once it has acted on it.
	 */
	private boolean pendingSkillRedirect = false;
	private boolean pendingEquRedirect = false;
	private boolean pendingPkFight = false;
	
	private boolean pendingDuoCanZhang = false;
	private boolean pendingDuoSuiPian = false;
	
	/**
	 * Remembers the chosen skill id while the animation activity runs, so onResume can integrate
	 * that skill and the reply handler can update its local record.
	 */
	private String selectedCardId;
	private String selectedSuiPianId;
	
	private LinearLayout.LayoutParams iconLayoutParams;
	
	/**
	 * Side length of a square tab icon, derived from the screen width in getDeviceId2.
	 */
	int gridItemWidth;
	
	/**
	 * Shared by the loot page's redraw button and by the confirm dialog shown when no loot tickets
	 * remain.
	 */
	private OnClickListener insufficientTicketListener = new LilianButtonListener(this);
	
	public LilianActivity() {
	}
	
	/**
	 * Stores the given mode before sending; reloads pass 3, and the reply handler treats 0 and 3
	 * the same way.
	 */
	private void loadSkillPieces(int i) {
		LilianActivity.requestMode = i;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, Object> args = new LinkedHashMap<String, Object>();
		args.put("GroupID", getSuiApp().getGroupInfo().groupId);
		args.put("MAC", deviceId);
		sendRequest("http://training.example/Training/TrainingInfo.svc?wsdl",
				"GetSkillPieceInfo",
				"http://tempuri.org/ITrainingInfo/GetSkillPieceInfo", args, this);
	}
	
	/**
	 * Tags the icon with its index and gives its own LilianTabListener that same index, so each
	 * tab knows which position it stands for.
	 */
	private void addIconButton(int index, int drawableId) {
		LinearLayout itemLayout = (LinearLayout) View.inflate(
				LilianActivity.this, R.layout.lilian_grid_item, null);
		ImageView icon = (ImageView) itemLayout.findViewById(R.id.icon);
		icon.setLayoutParams(iconLayoutParams);
		icon.setPadding(5, 0, 5, 0);
		icon.setImageResource(drawableId);
		icon.setTag(Integer.valueOf(index));
		icon.setOnClickListener(new LilianTabListener(this, index));
		iconContainer.addView(itemLayout);
	}
	
	/**
	 * Opens the skill-piece detail for the CanzhangInfo stored in the clicked view's tag, in a
	 * dialog sized to full screen width and 90% of the screen height.
	 */
	private void showSkillDetail(View v) {
		
		CanzhangInfo info = (CanzhangInfo) v.getTag();
		dialog = new Dialog(getParent(), R.style.Theme_UserDefault);
		View view = LayoutInflater.from(this).inflate(R.layout.zhenrong_item, null);
		dialog.setContentView(view);
		
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = screenWidth;
		lp.height = (int) (screenHeight * 0.9); // 高度
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		
		dialog.show();
		FrameLayout.LayoutParams grdViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		grdViewParams.gravity = Gravity.CENTER;
		
		ImageView bgImage = (ImageView) view.findViewById(R.id.HeadImg);
		ImageView typeIcon = (ImageView) view.findViewById(R.id.imgLevel);
		
		TextView nameText = (TextView) view.findViewById(R.id.txtname);
		ImageView qualityIcon = (ImageView) view.findViewById(R.id.imgHole);
		TextView chenghaoTxt = (TextView) view.findViewById(R.id.txtlevel);
		ImageView chenghaoImg = (ImageView) view.findViewById(R.id.imgMaster);
		
		TextView hpTex = (TextView) view.findViewById(R.id.txtValueHp);
		TextView attText = (TextView) view.findViewById(R.id.txtValueAtt);
		TextView typeTex = (TextView) view.findViewById(R.id.txtType);
		
		ImageButton backButton = (ImageButton) view.findViewById(R.id.btnClose);
		
		Button sellButton = (Button) view.findViewById(R.id.btnSell);
		Button addCardButton = (Button) view.findViewById(R.id.btnCompose);
		
		// 判断碎片数是否足够
		int[] quNumsArray = new int[] { info.cz1Count, info.cz2Count, info.cz3Count, info.cz4Count, info.cz5Count };
		// Compose stays enabled only if each of the first czCount piece counts is positive.
		// Example: czCount 3 with counts 2, 1, 0 stops at the third count with full false. With
		// czCount 0 the loop never runs and the button is disabled.
		boolean full = false;
		for (int i = 0; i < info.czCount; i++) {
			int count = quNumsArray[i];
			if (count <= 0) {
				full = false;
				break;
			}
			full = true;
		}
		
		if (!full) {
			addCardButton.setBackgroundResource(R.drawable.icon_disable);
			addCardButton.setText(getString(R.string.txt_lilian_zu2ka));
			addCardButton.setEnabled(false);
		}
		
		// The sell button carries the whole info so the sell dialog can read both id and price;
		// the compose button carries only the skill id, which onClick stores in selectedCardId.
		sellButton.setTag(info);
		addCardButton.setTag(info.skillId);
		
		sellButton.setOnClickListener(this);
		addCardButton.setOnClickListener(this);
		
		bgImage.setBackgroundDrawable(getResources().getDrawable(ResourceIconMapper.getFrameIcon(info.skillRank, false)));
		bgImage.setImageResource(getImageResByCode(info.skillId, 3));
		typeIcon.setBackgroundDrawable(getResources().getDrawable(ResourceIconMapper.getBadgeIcon(info.skillRank, false)));
		nameText.setText(info.skillName);
		qualityIcon.setImageResource(ResourceIconMapper.getCategoryIcon(info.skillRank));
		typeTex.setText(ResourceIconMapper.getCategoryName(info.skillType));
		hpTex.setText(info.hpValue);
		attText.setText(info.attackValue);
		ResourceIconMapper.showNonZeroStats(info.att, info.def, info.mag, info.str,
				chenghaoImg, chenghaoTxt);
		
		// A skill with four pieces gets four columns; any other count uses three.
		int gridColumnCount;
		switch (info.czCount) {
			case 4:
				gridColumnCount = 4;
				break;
			default:
				gridColumnCount = 3;
				break;
		}
		
		MyGridView itemGrid = (MyGridView) view.findViewById(R.id.zurongGrid);
		itemGrid.setNumColumns(gridColumnCount);
		LilianStatAdapter itemAdapter = new LilianStatAdapter(
				this, info);
		itemGrid.setAdapter(itemAdapter);
		itemGrid.setCacheColorHint(0);
		
		backButton.setOnClickListener(this);
		
	}
	
	/**
	 * Replaces any open dialog with the fight-result dialog. On a loss the title, subtitle and
	 * reward icon are not touched here, so they keep whatever state the layout gives them.
	 */
	private void showResultDialog(boolean success, String coins) {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		
		View view = LayoutInflater.from(getParent()).inflate(R.layout.lilian_dialog, null);
		dialog = new Dialog(getParent(), R.style.Theme_UserDefault);
		dialog.setContentView(view);
		dialog.show();
		
		ImageView closeIcon = (ImageView) view.findViewById(R.id.btn_close);
		Button confirmButton = (Button) view.findViewById(R.id.button3);
		Button restartButton = (Button) view.findViewById(R.id.button1);
		TextView titleText = (TextView) view.findViewById(R.id.jieguo_title_txt);
		TextView subtitleText = (TextView) view.findViewById(R.id.jieguo_title_txt2);
		TextView messageText = (TextView) view.findViewById(R.id.dialog_message);
		ImageView rewardIcon = (ImageView) view.findViewById(R.id.jiliqianbi);
		
		if (success) {
			titleText.setVisibility(View.VISIBLE);
			subtitleText.setVisibility(View.VISIBLE);
			rewardIcon.setVisibility(View.VISIBLE);
			titleText.setText(R.string.txt_lilian_success);
			messageText.setText(Html.fromHtml(getString(R.string.txt_lilian_get)
					+ "<font color=\"#ff0000\">"
					+ coins + "</font>"
					+ getString(R.string.s2)));
			appendMark(coins);
		}
		
		closeIcon.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		restartButton.setOnClickListener(this);
		// Tagging the restart button with the last opponent lets its click, handled with the
		// list's loot button, start another loot against the same group.
		restartButton.setTag(selectedLootItem);
	}
	
	/**
	 * Builds the pages in this order: skill, silver loot (level 25 and up), equipment, loot. Below
	 * level 25 there are only three pages, so the equipment and loot pages sit one position lower.
	 */
	private void initScreenMetrics() {
		getDeviceId2();
		pages = new ArrayList();
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		
		skillPage = (RelativeLayout) View.inflate(LilianActivity.this, R.layout.lilian_skill_item, null);
		((TextView) skillPage.findViewById(R.id.next)).setOnClickListener(this);
		skillGrid = (GridView) skillPage.findViewById(R.id.yingxiongGrid3);
		pages.add(skillPage);
		
		int level = getPlayerLevel();
		if (level >= 25) {
			silverLootPage = (RelativeLayout) View.inflate(LilianActivity.this, R.layout.lootsilver_list, null);
			TextView refreshButton = (TextView) silverLootPage.findViewById(R.id.lootsilver_refresh_button);
			silverLootListView = (ListView) silverLootPage.findViewById(R.id.lootsilver_list);
			refreshButton.setOnClickListener(this);
			pages.add(silverLootPage);
		}
		
		equPage = (RelativeLayout) View.inflate(LilianActivity.this, R.layout.lilian_equ_item, null);
		((TextView) equPage.findViewById(R.id.zhuangbei_next_button)).setOnClickListener(this);
		
		equGrid = (GridView) equPage.findViewById(R.id.zhuangbeiGrid2);
		pages.add(equPage);
		
		lootPage = (RelativeLayout) View.inflate(LilianActivity.this, R.layout.lilian_item, null);
		Button restartButton = (Button) lootPage.findViewById(R.id.redraw_btn);
		// The redraw button reuses the listener meant for running out of loot tickets.
		restartButton.setOnClickListener(insufficientTicketListener);
		pages.add(lootPage);
		
		pagerAdapter = new MyViewPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		// The page listener shows or hides the icon strip according to the selected position.
		viewPager.setOnPageChangeListener(new LilianActivity.MyOnPageChangeListener(this));
		viewPager.setCurrentItem(0);
	}
	
	/**
	 * The sell button is tagged with the skill id, which the shop_btn_chushou case in onClick
	 * sends in the SellSkillPiece request.
	 */
	private void showSkillSellDialog(View v) {
		CanzhangInfo info = (CanzhangInfo) v.getTag();
		dialog = new Dialog(getParent(), R.style.Theme_UserDefault);
		View view = LayoutInflater.from(this).inflate(R.layout.jinengzhenrongzhonglei_chushou, null);
		dialog.setContentView(view);
		dialog.show();
		
		TextView sellPrice = (TextView) view.findViewById(R.id.shop_txt_gold);
		Button sellButton = (Button) view.findViewById(R.id.shop_btn_chushou);
		Button cancelButton = (Button) view.findViewById(R.id.sell_dialog_close_btn);
		ImageButton closeButton = (ImageButton) view.findViewById(R.id.btnClose);
		
		sellButton.setTag(info.skillId);
		sellPrice.setText(info.czPrice);
		
		sellButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}
	
	/**
	 * Sends the chosen opponent's id as FoeGroupID under mode 5, and the reply handler starts the
	 * fight from the answer.
	 */
	private void requestGroupInfo(String lootGroupId) {
		requestMode = 5;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, Object> args = new LinkedHashMap<String, Object>();
		args.put("GroupID", getSuiApp().getGroupInfo().groupId);
		args.put("FoeGroupID", lootGroupId);
		args.put("MAC", deviceId);
		sendRequest("http://training.example/Training/TrainingInfo.svc?wsdl",
				"LootSilverPK",
				"http://tempuri.org/ITrainingInfo/LootSilverPK", args, this);
	}
	
	/**
	 * Apart from the icon size, this also fills the tab strip. Example: a screen 480 pixels wide
	 * gives (480 - 90) / 4 = 97 by integer division, so each icon is 97 by 97 with 5-pixel
	 * margins.
	 */
	private void getDeviceId2() {
		// 每一个的宽度和高度
		gridItemWidth = (screenWidth - 40 - 30 - 20) / 4;
		// 通用布局
		iconLayoutParams = new LinearLayout.LayoutParams(gridItemWidth, gridItemWidth);
		iconLayoutParams.setMargins(5, 5, 5, 5);
		
		scrollView = (MyHorizontalScrollView) findViewById(R.id.scrollView);
		iconContainer = (LinearLayout) findViewById(R.id.horizontal_container_layout);
		
		addIconButton(0, R.drawable.btn_zhanjiang_zhenrong);
		addIconButton(1, R.drawable.btn_zhenrong_zhaojiang);
		addIconButton(2, R.drawable.btn_lilian__zhuangbei);
		addIconButton(3, R.drawable.shilianchang);
		
	}
	
	/**
	 * Opens the equipment-piece detail: the EquSpInfo in the tag supplies the piece counts, and
	 * the ItemInfo2 built by GameUtils.buildCard supplies name, quality and kind.
	 */
	private void showCanzhangDetail(View v) {
		EquSpInfo info = (EquSpInfo) v.getTag();
		ItemInfo2 item = GameUtils.buildCard(this, info.equId, "0", false, null);
		dialog = new Dialog(getParent(), R.style.Theme_UserDefault);
		View view = LayoutInflater.from(this).inflate(R.layout.lilian_zhuangbei_item, null);
		dialog.setContentView(view);
		
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = screenWidth;
		lp.height = (int) (screenHeight * 0.9); // 高度
		lp.gravity = Gravity.CENTER;
		dialogWindow.setAttributes(lp);
		
		dialog.show();
		FrameLayout.LayoutParams grdViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		grdViewParams.gravity = Gravity.CENTER;
		
		// 详细
		ImageView bgImage = (ImageView) view.findViewById(R.id.HeadImg);
		ImageView typeIcon = (ImageView) view.findViewById(R.id.imgLevel);
		
		TextView nameText = (TextView) view.findViewById(R.id.txtname);
		ImageView qualityIcon = (ImageView) view.findViewById(R.id.imgHole);
		TextView chenghaoTxt = (TextView) view.findViewById(R.id.txtlevel);
		
		ImageView chenghaoImg = (ImageView) view.findViewById(R.id.imgMaster);
		
		ImageView tyImg = (ImageView) view.findViewById(R.id.equ_iv_zhongdian);
		TextView hpTex = (TextView) view.findViewById(R.id.txtValueHp);
		TextView attText = (TextView) view.findViewById(R.id.txtValueAtt);
		TextView typeTex = (TextView) view.findViewById(R.id.txtType);
		
		ImageButton backButton = (ImageButton) view.findViewById(R.id.equ_btn_fanhui);// 返回
		
		Button sellButton = (Button) view.findViewById(R.id.equ_btn_chushou);// 出售按钮
		Button addCardButton = (Button) view.findViewById(R.id.equ_btn_duozhuangbei_upgrade);
		
		int[] quNumsArray = new int[] {info.sp1Count,info.sp2Count,info.sp3Count,info.sp4Count,info.sp5Count,info.sp6Count,info.sp7Count,info.sp8Count,info.sp9Count,info.sp10Count};
		// The same gate as in the skill detail, but over up to ten piece counts limited by
		// spCount; a zero count, or a spCount of 0, disables the upgrade button.
		boolean full = false;
		for (int i = 0; i < info.spCount; i++) {
			int count = quNumsArray[i];
			if (count <= 0) {
				full = false;
				break;
			}
			full = true;
		}
		
		if (!full) {
			addCardButton.setBackgroundResource(R.drawable.icon_disable);
			addCardButton.setText(getString(R.string.txt_lilian_zu2zhuangbei));
			addCardButton.setEnabled(false);
		}
		
		sellButton.setTag(info);
		addCardButton.setTag(info.equId);
		
		sellButton.setOnClickListener(this);
		addCardButton.setOnClickListener(this);
		
		nameText.setText(item.name);
		bgImage.setBackgroundDrawable(getResources().getDrawable(ResourceIconMapper.getFrameIcon(item.quality, false)));
		bgImage.setImageResource(getImageResByCode(info.equId, 4));
		
		typeIcon.setBackgroundDrawable(getResources().getDrawable(ResourceIconMapper.getBadgeIcon(item.quality, false)));
		qualityIcon.setImageResource(ResourceIconMapper.getCategoryIcon(item.quality));
		typeTex.setText(ResourceIconMapper.getTypeName(item.equipKind));
		hpTex.setText(item.hpValue);
		attText.setText(info.attackValue + "");
		
		tyImg.setImageResource(ResourceIconMapper.getLevelIcon(item.equipKind));
		GameUtils.showBonusIcon(item, chenghaoTxt, chenghaoImg, true);
		
		// Ten pieces are laid out as two rows of five; any other count uses four columns.
		int gridColumnCount;
		switch (info.spCount) {
			case 10:
				gridColumnCount = 5;
				break;
			default:
				gridColumnCount = 4;
				break;
		}
		
		MyGridView itemGrid = (MyGridView) view.findViewById(R.id.zurongGrid_equ);
		itemGrid.setNumColumns(gridColumnCount);
		
		LilianSkillAdapter itemAdapter = new LilianSkillAdapter(this, info,item.equipKind);
		itemGrid.setAdapter(itemAdapter);
		itemGrid.setCacheColorHint(0);
		
		backButton.setOnClickListener(this);
		
	}
	
	/**
	 * Mode 2; the reply carries the new record id used to update the local skill data.
	 */
	private void integrateSkillPiece(String skillId) {
		requestMode = 2;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, Object> args = new LinkedHashMap<String, Object>();
		args.put("GroupID", getSuiApp().getGroupInfo().groupId);
		args.put("SkillID", skillId);
		args.put("MAC", deviceId);
		sendRequest("http://training.example/Training/TrainingInfo.svc?wsdl",
				"IntSkillPiece",
				"http://tempuri.org/ITrainingInfo/IntSkillPiece", args, this);
	}
	
	/**
	 * Mode 8; unlike the skill calls, equipment calls also send the AreaID.
	 */
	private void loadEquPieces() {
		requestMode = 8;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, Object> args = new LinkedHashMap<String, Object>();
		args.put("GroupID", getSuiApp().getGroupInfo().groupId);
		args.put("MAC", deviceId);
		args.put("AreaID", getSuiApp().areaId);
		sendRequest("http://training.example/Training/TrainingInfo.svc?wsdl",
				"GetEquPieceInfo",
				"http://tempuri.org/ITrainingInfo/GetEquPieceInfo", args, this);
	}
	
	/**
	 * The confirm button is tagged with the equipment id, which the equ_btn_chushou_dialog case in
	 * onClick sends in SellEquPiece.
	 */
	private void showEquSellDialog(View v) {
		EquSpInfo info = (EquSpInfo) v.getTag();
		dialog = new Dialog(getParent(), R.style.Theme_UserDefault);
		View view = LayoutInflater.from(this).inflate(R.layout.lilian_zhuangbei_chushou_dialog, null);
		dialog.setContentView(view);
		dialog.show();
		
		TextView sellPrice = (TextView) view.findViewById(R.id.equ_txt_gold);
		Button sellButton = (Button) view.findViewById(R.id.equ_btn_chushou_dialog);
		Button cancelButton = (Button) view.findViewById(R.id.equ_dialog_close_btn);
		ImageButton closeButton = (ImageButton) view.findViewById(R.id.equ_btn_fanhui);
		
		sellButton.setTag(info.equId);
		sellPrice.setText(info.spPrice + "");
		
		sellButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}
	
	/**
	 * Mode 7; it runs from onResume after the animation activity returns.
	 */
	private void integrateEquPiece(String equ_id) {
		requestMode = 7;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, Object> args = new LinkedHashMap<String, Object>();
		args.put("GroupID", getSuiApp().getGroupInfo().groupId);
		args.put("EquID", equ_id);
		args.put("MAC", deviceId);
		args.put("AreaID", getSuiApp().areaId);
		sendRequest("http://training.example/Training/TrainingInfo.svc?wsdl",
				"IntEquPiece",
				"http://tempuri.org/ITrainingInfo/IntEquPiece", args, this);
		
	}
	
	/**
	 * Mode 4; the reply fills the silver-loot list.
	 */
	private void loadSilverLootGroups() {
		requestMode = 4;
		showLoadingDialog(getParent(), "");
		LinkedHashMap<String, Object> args = new LinkedHashMap<String, Object>();
		args.put("GroupID", getSuiApp().getGroupInfo().groupId);
		args.put("MAC", deviceId);
		sendRequest("http://training.example/Training/TrainingInfo.svc?wsdl",
				"GetSilverLootGroup",
				"http://tempuri.org/ITrainingInfo/GetSilverLootGroup", args, this);
	}
	
	/**
	 * Clearing the field as well as dismissing keeps later null checks accurate, and lets
	 * showResultDialog skip an already closed dialog.
	 */
	private void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
	
	@Override
	public void handleDeviceObject(Object target) {
		super.handleDeviceObject(target);
		String targetStr = target.toString();
		
		if (targetStr != null && !targetStr.equals("device")) {
			SAXParserFactory factory;
			switch (requestMode) {
			
				case 0:
				case 3://加载技能碎片信息
					// Parses the skill-piece XML with SkillHandler. A parse error is only printed,
					// so the current list stays on screen.
					factory = SAXParserFactory.newInstance();
					if(target!=null)
					{
						try {
							SAXParser sp = factory.newSAXParser();
							XMLReader xr = sp.getXMLReader();
							SkillHandler handler = new SkillHandler();
							xr.setContentHandler(handler);
							sp.parse(new InputSource(new StringReader(target.toString())), handler);
							skillPieces = handler.getSkills();
							skillAdapter.notifyDataSetChanged();
						} catch (ParserConfigurationException e) {
							e.printStackTrace();
						} catch (SAXException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					break;
					
				case 1://出售技能碎片
					// "1" means sold: the sell dialog is closed and the list reloaded in mode 3.
					// "0" and any other reply show the same error toast.
					if ("0".equals(target.toString())) {
						showToastRes((Context)this, R.string.errorsellskillpiece);
					} else if ("1".equals(target.toString())) {
						dismissDialog();
						loadSkillPieces(3);
						showToastRes((Context)this, R.string.successsellskillpiece);
					} else {
						showToastRes((Context)this, R.string.errorsellskillpiece);
					}
					break;
					
				case 2://整合技能碎片
					String result=target.toString();
					// Example: the reply "12|345" shows the title dialog for "12" and stores "345"
					// as the id of the local skill record found by selectedCardId. A reply other
					// than "0" that has no "|" gives no feedback.
					if ("0".equals(result)) {
						showToastRes((Context)this, R.string.errorintegrateskillpiece);
					} else if(result.contains("|")) {
						dismissDialog();
						String[] chenghao_id=result.split("[|]");
						if(chenghao_id[0]!=null&&chenghao_id[0].length()>0)
						{
							showChenghaoDialog(getParent(), chenghao_id[0]);
						}
						// The local read and update are placed between closeDatabase and
						// commitDatabase.
						closeDatabase();
						SkillInfo info = GameUtils.loadSkillInfo(selectedCardId, this);//先查询出来
						info.id = chenghao_id[1];
						GameUtils.saveSkillInfo(info,this);//更新到数据库
						commitDatabase();
						showToastRes((Context)this, R.string.successintegrateskillpiece);
						loadSkillPieces(3);
					}
					break;
					
				case 4://加载银两掠夺信息
					factory = SAXParserFactory.newInstance();
					if (targetStr!= null) {
						// The reply is parsed only if it looks like a data set, holding "Table" or
						// "NewDataSet"; any other text shows the error_auditing toast.
						if (targetStr.contains("Table") || targetStr.contains("NewDataSet")) {
							try {
								SAXParser sp = factory.newSAXParser();
								XMLReader xr = sp.getXMLReader();
								GroupRewardXmlHandler handler = new GroupRewardXmlHandler();
								xr.setContentHandler(handler);
								sp.parse(new InputSource(new StringReader(target.toString())), handler);
								silverLootGroups = handler.getRewards();
								silverLootAdapter.notifyDataSetChanged();
							} catch (ParserConfigurationException e) {
								e.printStackTrace();
							} catch (SAXException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else {
							showToastRes((Context)this, R.string.error_auditing);
						}
					}
					break;
					
				case 5://进入银两掠夺战斗过程
					if (targetStr!= null) {
						if (targetStr.contains("PKInfo")) {// 有PK信息返回
							factory = SAXParserFactory.newInstance();
							pkInfo = null; // 解析失败时不用上一场的PK信息
							
							try {
								SAXParser sp = factory.newSAXParser();
								XMLReader xr = sp.getXMLReader();
								PKInfoXmlHandler handler = new PKInfoXmlHandler();
								xr.setContentHandler(handler);
								sp.parse(new InputSource(new StringReader(targetStr.toString())), handler);
								pkInfo = handler.getPKInfo();
								
							} catch (ParserConfigurationException e) {
								e.printStackTrace();
							} catch (SAXException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							// The fight is launched only when parsing produced a PKInfo. Example:
							// lootTickets 3 stores lootCount "2". pendingPkFight makes onResume
							// show the result when the fight activity returns.
							if (pkInfo != null) {
								int tickets=this.lootTickets-1;
								getSuiApp().getGroupInfo().lootCount = String.valueOf(tickets);
								Intent intent = new Intent(LilianActivity.this, FightingActivity1.class);
								intent.putExtra("pkInfo", pkInfo);
								intent.putExtra("isSilver", true);
								startActivity(intent);
								pendingPkFight = true;
							}
						} else if ("-1".equals(targetStr)) {
							// 次数不足
							lootTickets = 0;
							// -1 means the server has no loot tickets left for this group, so the
							// local count is zeroed and the same confirm dialog as the onClick
							// check is shown.
							if (lootTickets < 1) {
								showConfirmOnActivity(getParent(), 1, insufficientTicketListener);
							}
						} else if ("-2".equals(targetStr)) {
							showToastRes((Context)this, R.string.idservererror);
						} else if ("-3".equals(targetStr)) {
							showToastRes((Context)this, R.string.lv_smallerthan35);
							
						} else if ("-4".equals(targetStr)) {
							showToastRes((Context)this, R.string.youhasjoin);
						} else {
							showToastRes((Context)this, R.string.canjiafailer);
						}
					}
					break;
					
				case 8://加载装备碎片信息
					factory = SAXParserFactory.newInstance();
					// Same pattern as the skill load, but with EquipSpCountHandler and the
					// equipment adapter.
					if (target != null) {
						try {
							SAXParser sp = factory.newSAXParser();
							XMLReader xr = sp.getXMLReader();
							EquipSpCountHandler handler = new EquipSpCountHandler();
							xr.setContentHandler(handler);
							sp.parse(new InputSource(new StringReader(target.toString())), handler);
							equPieces = handler.getItems();
							equAdapter.notifyDataSetChanged();
						} catch (ParserConfigurationException e) {
							e.printStackTrace();
						} catch (SAXException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					break;
					
				case 6://出售装备碎片
					// Same result codes as the skill sale; success closes the sell dialog and
					// reloads the equipment pieces.
					if ("0".equals(target.toString())) {
						showToastRes((Context)this, R.string.errorsellequpiece);
					} else if ("1".equals(target.toString())) {
						dismissDialog();
						loadEquPieces();
						showToastRes((Context)this, R.string.successsellequpiece);
					} else {
						showToastRes((Context)this, R.string.errorsellequpiece);
					}
					break;
					
				case 7://装备碎片整合
					
					String re=target.toString();
					// 返回0表示发生了一个错误
					if ("0".equals(re)) {
						showToastRes((Context)this, R.string.errorintegrateequpiece);
					} else if(re!=null){
						// Any reply other than "0" is read as a number. A positive value, for
						// example "57", becomes the new id of the local equipment record found by
						// selectedSuiPianId; zero or a negative value gives no feedback.
						int lv=Integer.valueOf(re);
						if(lv>0)
						{
							dismissDialog();
							closeDatabase();
							EquInfo info = GameUtils.loadEquInfo(selectedSuiPianId, this);//先查询出来
							info.id=re;
							GameUtils.saveEquInfo(info,this);//更新到数据库
							commitDatabase();
							showToastRes((Context)this, R.string.successintegrateequpiece);
							loadEquPieces();
						}
					}
					break;
			}
		}
	}
	
	/**
	 * Takes the three initial lists. Adapters are created only for lists that are non-null, and
	 * the loot adapter only at level 25 and up, because initScreenMetrics creates the loot list
	 * view only at that level.
	 */
	public void setData(List skillPieces2, List silverLootGroups2,List equPieces2) {
		
		skillPieces = skillPieces2;
		silverLootGroups = silverLootGroups2;
		equPieces=equPieces2;
		if (skillPieces != null) {
			skillAdapter = new LilianItemAdapter(this);
			skillGrid.setAdapter(skillAdapter);
		}
		if(equPieces!=null)
		{
			equAdapter = new LilianEquipAdapter(this);
			equGrid.setAdapter(equAdapter);
		}
		int level = getPlayerLevel();
		if (level >= 25) {
			silverLootAdapter = new LilianCardAdapter(this);
			silverLootListView.setAdapter(silverLootAdapter);
			
		}
		
	}
	
	@Override
	public void onClick(View v) {
		SoundManager.playSoundEffectOne();
		switch (v.getId()) {
			case R.id.next:// 下一页
				// Moves the parent tab host to tab 2; both "next" buttons do the same.
				TabHostActivity.getInstance().tabHost.setCurrentTab(2);
				break;
			case R.id.lilian_icon:
				showSkillDetail(v);
				break;
			// Every close or back button of the dialogs built here just dismisses the current
			// dialog.
			case R.id.button3:// 关闭
			case R.id.btnClose:// 关闭
			case R.id.sell_dialog_close_btn:// 关闭
			case R.id.equ_btn_fanhui:// 返回
			case R.id.equ_dialog_close_btn:// 关闭
			case R.id.btn_close:// 关闭
				dismissDialog();
				break;
			case R.id.btnSell: // 出售
				// The detail dialog is dismissed first because the field holds only one dialog;
				// the sell dialog then reads the info from the same tagged view.
				dismissDialog();
				showSkillSellDialog(v);
				break;
			case R.id.btnCompose: // 合成
				// Integration is deferred: the flag and the id survive while the animation
				// activity runs, and onResume then calls integrateSkillPiece.
				pendingSkillRedirect = true;
				String skillGroupId = (String) v.getTag();
				selectedCardId=skillGroupId;
				dismissDialog();
				
				Intent gogogo = new Intent(this, QHAnimActivity.class);//加载动画
				gogogo.putExtra("type", 1);//类型为1
				startActivity(gogogo);

				break;
			case R.id.shengxing_lilian_btn:
				CanzhangInfo temp2 = (CanzhangInfo) v.getTag();
				// A piece that can be upgraded goes straight down the compose path with no detail
				// dialog; otherwise DuoCanZhangActivity opens as a child of the navigator, and its
				// return reloads the skill pieces.
				if(temp2.canUpgrade){
					pendingSkillRedirect = true;
					selectedCardId = temp2.skillId;
					Intent gogogo2 = new Intent(this, QHAnimActivity.class);
					gogogo2.putExtra("type", 1);
					startActivity(gogogo2);
				} else {
					pendingDuoCanZhang = true;
					Intent i = new Intent(this, DuoCanZhangActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("CanzhangInfo", temp2);
					navigator.startChild("DuoCanZhangActivity", i);
				}
				break;
			case R.id.shop_btn_chushou: // 出售
				// Sends the skill id tagged by showSkillSellDialog under mode 1.
				String key = (String) v.getTag();
				requestMode = 1;
				showLoadingDialog(getParent(), "");
				LinkedHashMap<String, Object> args = new LinkedHashMap<String, Object>();
				args.put("GroupID", getSuiApp().getGroupInfo().groupId);
				args.put("SkillID", key);
				args.put("MAC", deviceId);
				sendRequest("http://training.example/Training/TrainingInfo.svc?wsdl",
						"SellSkillPiece",
						"http://tempuri.org/ITrainingInfo/SellSkillPiece", args, this);
				break;
			case R.id.lootsilver_refresh_button: // 加载掠夺银两信息
				loadSilverLootGroups();
				break;
			case R.id.button1:
			case R.id.lianjin_listview_manage: // 掠夺银两的战斗
				dismissDialog();
				selectedLootItem = (ServerInfo) v.getTag();
				// Reads the ticket count from the group info as a number. Example: "0" shows the
				// confirm dialog and returns without sending the request.
				lootTickets=Integer.valueOf(getSuiApp().getGroupInfo().lootCount);
				if (lootTickets < 1) { // 没有次数了
					showConfirmOnActivity(getParent(), 1, insufficientTicketListener);
					return;
				}
				// The opponent's id comes from the ServerInfo tagged on the list row or on the
				// result dialog's restart button.
				requestGroupInfo(selectedLootItem.id);
				
				break;
				
			case R.id.icon_lilian_piece://装备查看详细
				showCanzhangDetail(v);
				break;
			case R.id.shengxing_equip_btn:
				EquSpInfo equInfo = (EquSpInfo) v.getTag();
				// The equipment twin of the skill upgrade button: integrate after the animation,
				// or open DuoSuiPianActivity and reload the equipment pieces when it returns.
				if(equInfo.canUpgrade){
					pendingEquRedirect = true;
					selectedSuiPianId = equInfo.equId;
					Intent chouka = new Intent(this, QHAnimActivity.class);
					chouka.putExtra("type", 1);
					startActivity(chouka);
				} else {
					pendingDuoSuiPian = true;
					Intent i = new Intent(this, DuoSuiPianActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("SuiPianInfo", equInfo);
					navigator.startChild("DuoSuiPianActivity", i);
				}
				break;
			case R.id.zhuangbei_next_button: // 下一页
				TabHostActivity.getInstance().tabHost.setCurrentTab(2);
				break;
				case R.id.equ_btn_chushou:	
				dismissDialog();
				showEquSellDialog(v);
				break;
			case R.id.equ_btn_duozhuangbei_upgrade:
				// Like the skill compose button, this stores the id and defers integrateEquPiece
				// to onResume.
				pendingEquRedirect = true;
				String id = (String) v.getTag();
				selectedSuiPianId = id;
				dismissDialog();
				Intent zhuangbeiqianghua = new Intent(this, QHAnimActivity.class);
				zhuangbeiqianghua.putExtra("type", 1);
				startActivity(zhuangbeiqianghua);
				
				break;
			case R.id.equ_btn_chushou_dialog:
				// Sends the equipment id tagged by showEquSellDialog under mode 6, together with
				// the AreaID.
				String equId = (String) v.getTag();
				requestMode = 6;
				showLoadingDialog(getParent(), "");
				LinkedHashMap<String, Object> args2 = new LinkedHashMap<String, Object>();
				args2.put("GroupID", getSuiApp().getGroupInfo().groupId);
				args2.put("EquID", equId);
				args2.put("MAC", deviceId);
				args2.put("AreaID", getSuiApp().areaId);
				sendRequest("http://training.example/Training/TrainingInfo.svc?wsdl",
						"SellEquPiece",
						"http://tempuri.org/ITrainingInfo/SellEquPiece", args2, this);
				break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lilian);
		// The parent must be an ActivityStackGroup, because the upgrade paths start their child
		// screens through it.
		navigator = (ActivityStackGroup)getParent();
		// Pages and grids must exist before the load task starts, since setData attaches adapters
		// to them.
		initScreenMetrics();
		loadTask = new TrainingLoadTask(this);
		loadTask.execute();
	}
	
	@Override
	protected void onDestroy() {
		// The task is cancelled so it does not run against a destroyed activity.
		super.onDestroy();
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		if(skillPieces!=null){
			skillPieces.clear();
			skillPieces = null;
		}
		if(silverLootGroups!=null){
			silverLootGroups.clear();
			silverLootGroups = null;
		}
		
	}
	
	@Override
	protected void onResume() {
		// The flags are checked in a fixed order: pending integrations first, then reloads after
		// the looting screens, then the fight result.
		super.onResume();
		if (pendingSkillRedirect) {
			pendingSkillRedirect = false;
			integrateSkillPiece(selectedCardId); //这个地方里接合成，所以它是就是合成的意思
		}
		if(pendingEquRedirect){
			pendingEquRedirect = false;
			integrateEquPiece(selectedSuiPianId);
		}
		if(pendingDuoCanZhang){
			loadSkillPieces(3);
			pendingDuoCanZhang = false;
		}
		if(pendingDuoSuiPian){
			loadEquPieces();
			pendingDuoSuiPian = false;
		}
		if (pendingPkFight) {
			SoundManager.switchToFirstTrack();
			// The fight summary is split on ";": a first field of "0" means a loss, and the third
			// field is the coin amount. Example: "1;x;200" shows the success dialog with 200.
			String s=pkInfo.getInfo;
			String[] bool=s.split(";");
			if(bool==null||bool[0].equals("0"))//掠夺失败
			{
				showResultDialog(false,bool[2]);
			}else{
				showResultDialog(true,bool[2]);
			}
			pendingPkFight = false;
		}
	}
	
	/**
	 * The pages are views built in advance and kept in the list: instantiateItem attaches one to
	 * the pager and destroyItem removes it again.
	 */
	private class MyViewPagerAdapter extends PagerAdapter {
		
		@Override
		public int getCount() {
			return pages.size();
		}
		
		@Override
		public Object instantiateItem(View v, int position) {
			View view1 = (View) pages.get(position);
			((ViewGroup) v).addView(view1);
			return view1;
		}
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page view is its own key object, so identity comparison is enough.
			return arg0 == arg1;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
	
	/**
	 * Holds the activity so it can reach its scroll view. Positions 0 to 2 show the icon strip and
	 * position 3 hides it.
	 */
	private static final class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		private LilianActivity la;
		
		public MyOnPageChangeListener(LilianActivity lilianActivity) {
			la=lilianActivity;
		}
		@Override
		public void onPageScrollStateChanged(int state) 
		{
			
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
		{
			
		}
		
		@Override
		public void onPageSelected(int position) 
		{
			switch (position) {
				case 0:
				case 1:
				case 2:
					la.scrollView.setVisibility(View.VISIBLE);
					break;
				case 3:
					la.scrollView.setVisibility(View.GONE);
					break;
			}
		}
		
	}
	
}
