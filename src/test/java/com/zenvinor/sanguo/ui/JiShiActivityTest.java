package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.ItemInfo3;
import com.zenvinor.sanguo.parser.RecordParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class JiShiActivityTest {

	JiShiActivity screen;
	ActivityController<TabHostActivity> tabs;

	@Before
	public void host() throws Exception {
		GameHost.start();
		SuiApplication app = (SuiApplication) RuntimeEnvironment.getApplication();
		app.setAccount("10001");
		app.setAreaId("1");
		JiShiActivity.tabIndex = 0;
		JiShiActivity.buyEnabled = true;
		tabs = Robolectric.buildActivity(TabHostActivity.class).setup();
		// the home tab loads the group's data
		for (int i = 0; i < 20 && app.getGroupInfo() == null; i++)
			GameHost.idle();
		tabs.get().findViewById(R.id.tabhost_market_tab_view).performClick();
		GameHost.idle();
		screen = (JiShiActivity) tabs.get().getCurrentActivity();
	}

	@After
	public void close() {
		// stops the recruit countdown, which holds the app's background thread
		tabs.pause().stop().destroy();
	}

	@Test
	public void recruitingShowsTheNewGeneral() throws Exception {
		screen.findViewById(R.id.recruit_btn1).performClick();
		Intent next = GameHost.nextStarted(screen);
		assertEquals(ShouTuActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1001;1", next.getStringExtra("dizi_info"));
		// the free recruit is ready: it costs no gold and uses one of the day's five
		assertEquals("100", screen.getSuiApp().groupInfo.gold);
		assertEquals(3, screen.countdownTask.getRemaining());
	}

	@Test
	public void buyingGoodsByTheQuantityTheGoldAllowsAddsThem() throws Exception {
		screen.findViewById(R.id.tab_recharge).performClick();
		GameHost.idle();
		// the first of the goods: 铁矿石, 100 gold, 5 held
		screen.findViewById(R.id.jishi_item_button).performClick();
		screen.dialog.findViewById(R.id.add_btn_1).performClick();
		screen.dialog.findViewById(R.id.btnConfirm).performClick();
		// two cost 200 of the 100 gold held
		assertEquals("主公，元宝不够了，快去充值吧", ((TextView) screen.tipDialog.findViewById(R.id.dialog_tip_text)).getText().toString());
		screen.dialog.findViewById(R.id.reduce_btn_1).performClick();
		screen.dialog.findViewById(R.id.btnConfirm).performClick();
		GameHost.idle();
		assertEquals("6", ((ItemInfo3) screen.goodsItems.get(0)).goodsNum);
		assertEquals("0", screen.getSuiApp().groupInfo.gold);
	}

	@Test
	public void aVipGiftIsSoldToAPlayerOfItsVipLevel() throws Exception {
		screen.findViewById(R.id.tab_vip).performClick();
		GameHost.idle();
		// the first gift: VIP1礼包, VIP 1, 100 gold
		screen.findViewById(R.id.jishi_item_button).performClick();
		View buy = screen.popupWindow3.getContentView().findViewById(R.id.btn_buy);
		buy.performClick();
		assertEquals("主公，只有达到VIP1才能购买此礼包，快去充值吧",
				((TextView) screen.tipDialog.findViewById(R.id.dialog_tip_text)).getText().toString());
		screen.getSuiApp().groupInfo.vipLevel = "1";
		buy.performClick();
		GameHost.idle();
		assertEquals(1, screen.giftList.size());
		assertEquals("0", screen.getSuiApp().groupInfo.gold);
	}

	@Test
	public void tooLittleGoldForARecruitLeadsToRecharge() throws Exception {
		// the day's free recruits are used up
		screen.countdownTask.setRemaining(0);
		screen.getSuiApp().groupInfo.gold = "5";
		screen.findViewById(R.id.recruit_btn1).performClick();
		assertEquals("主公，元宝不足。", ((TextView) screen.tipDialog.findViewById(R.id.dialog_tip_text)).getText().toString());
		screen.tipDialog.findViewById(R.id.dialog_confirm_btn).performClick();
		Intent next = GameHost.nextStarted(screen);
		assertEquals(ChongzhiDkActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("5", screen.getSuiApp().groupInfo.gold);
	}

	/** A recruit kind whose time the server leaves empty does not stop the others' countdowns. */
	@Test
	public void aRecruitWithoutATimeLeavesTheOthersCounting() throws Exception {
		tabs.pause().stop().destroy();
		// the second kind has no time; the first is free, four of the day's five left
		screen.getSuiApp().setRecruitInfo(new RecordParser().parse("1;#;;#;2024-01-01 12:00:00"));
		tabs = Robolectric.buildActivity(TabHostActivity.class).setup();
		GameHost.idle();
		tabs.get().findViewById(R.id.tabhost_market_tab_view).performClick();
		GameHost.idle();
		screen = (JiShiActivity) tabs.get().getCurrentActivity();
		assertEquals("今日4/5次\n免费机会", ((TextView) screen.findViewById(R.id.recruit_text1)).getText().toString());
	}

	@Test
	public void goodsTheServerRefusesAreNotAdded() throws Exception {
		screen.findViewById(R.id.tab_recharge).performClick();
		GameHost.idle();
		screen.findViewById(R.id.jishi_item_button).performClick();
		screen.dialog.findViewById(R.id.btnConfirm).performClick();
		// the server's answer to the purchase: no more of these at this VIP level
		screen.handleDeviceObject("-99");
		assertEquals("主公，请提高VIP等级增加购买次数",
				((TextView) screen.titleDialog.findViewById(R.id.dialog_message_text)).getText().toString());
		GameHost.idle();
		assertEquals("5", ((ItemInfo3) screen.goodsItems.get(0)).goodsNum);
		assertEquals("100", screen.getSuiApp().groupInfo.gold);
	}
}
