package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The events tab: a page for each event that runs now, each page acting through its own request. */
@RunWith(RobolectricTestRunner.class)
public class QiYuActivityTest {

	TabHostActivity tabs;
	QiYuActivity events;

	@Before
	public void open() throws Exception {
		// the recharge total is asked once in a run of the game
		QiYuActivity.priceRequestAllowed = true;
		tabs = (TabHostActivity) HomeButtons.home().getParent().getParent();
		tabs.findViewById(R.id.tabhost_adventure_tab_view).performClick();
		events = (QiYuActivity) ((QiYuActivityGroup) tabs.getCurrentActivity()).getCurrentActivity();
		GameHost.idleUntil(() -> events.pages.size() > 0);
	}

	@After
	public void close() {
		// the game closes its screens, which stops the wheel page's countdown
		tabs.getLocalActivityManager().dispatchDestroy(true);
	}

	/** The view of this id on the first of the event pages that holds one. */
	View find(int id) {
		for (Object page : events.pages) {
			View view = ((View) page).findViewById(id);
			if (view != null)
				return view;
		}
		return null;
	}

	String gold() {
		return events.getSuiApp().groupInfo.gold;
	}

	String tip() {
		return ((TextView) events.tipDialog.findViewById(R.id.dialog_tip_text)).getText().toString();
	}

	/** The button of this id in the row at this place of the list of this id. */
	View rowButton(int list, int place, int button) {
		ListView rows = (ListView) find(list);
		return rows.getAdapter().getView(place, null, rows).findViewById(button);
	}

	@Test
	public void eachEventOnNowHasAPage() {
		// the god of wealth, the wheel, level awards, calls, timed gifts, the lucky draw, month
		// cards, mooncakes, fireworks, logins, first recharge, worship, the shop, the escort and
		// two adventures
		assertEquals(16, events.pages.size());
	}

	@Test
	public void aLoginRewardIsTakenOnceItsDaysAreReached() throws Exception {
		rowButton(R.id.qy_login_list, 2, R.id.qy_login_item_button).performClick();
		assertEquals("主公，您还没达到领取条件！", ShadowToast.getTextOfLatestToast());
		rowButton(R.id.qy_login_list, 1, R.id.qy_login_item_button).performClick();
		GameHost.idle();
		assertEquals("1", events.selectedSignIn.channel);
	}

	@Test
	public void aLevelAwardGivesItsGold() throws Exception {
		find(R.id.bt_my_fate).performClick();
		GameHost.idle();
		assertEquals("150", gold());
	}

	@Test
	public void theGodOfWealthTakesHisCostAndGivesWhatTheWheelsShow() throws Exception {
		// a call costs 288 of the 100 gold held
		find(R.id.bt_luckdrawn).performClick();
		assertEquals("主公，元宝不够了，快去充值吧", tip());
		events.goldCount = 300;
		find(R.id.bt_luckdrawn).performClick();
		GameHost.idle();
		assertEquals("68", gold());
	}

	@Test
	public void theFirstRechargeGiftIsRefusedWithoutARecharge() throws Exception {
		View claim = find(R.id.gift_tuijian);
		claim.performClick();
		assertEquals("主公，领取条件不足，请花点小钱吧！", ShadowToast.getTextOfLatestToast());
		// the server, asked all the same, finds no recharge
		claim.setTag("1");
		claim.performClick();
		GameHost.idle();
		assertEquals("主公， 无首充记录！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theLuckyDrawLightsItsPrize() throws Exception {
		find(R.id.more_Activities).performClick();
		GameHost.idleUntil(() -> events.lotteryDialog != null);
		assertEquals(true, events.lotteryDialog.isShowing());
	}

	@Test
	public void theEventShopSellsForGold() throws Exception {
		find(R.id.startgame_mousou).performClick();
		GameHost.idle();
		assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("50", gold());
	}

	@Test
	public void aTimedGiftIsTakenForTheRechargeMadeInItsTime() throws Exception {
		// nothing recharged is known until the page is shown
		rowButton(R.id.qy_gift_list, 0, R.id.btn_exchange).performClick();
		assertEquals("充值不足", ShadowToast.getTextOfLatestToast());
		events.viewPager.setCurrentItem(events.monthPageIndex);
		GameHost.idle();
		// 300 recharged; the gifts are listed from the last, which asks for 100
		rowButton(R.id.qy_gift_list, 1, R.id.btn_exchange).performClick();
		GameHost.idle();
		assertEquals("恭喜主公，领取成功！礼包已放入包裹", ShadowToast.getTextOfLatestToast());
		assertEquals(200, events.totalBonus);
	}

	@Test
	public void aMonthCardIsBoughtThroughRecharge() throws Exception {
		rowButton(R.id.qy_month_card_list, 0, R.id.qy_card_button).performClick();
		Intent next = GameHost.nextStarted(events);
		assertEquals(ChongzhiDkActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(true, ChongzhiDkActivity.isMonthCard);
		assertEquals("1", ChongzhiDkActivity.cardNumber);
		ChongzhiDkActivity.isMonthCard = false;
	}

	@Test
	public void anAdventureEndedLeavesTheEventsWithWhatItGave() throws Exception {
		events.viewPager.setCurrentItem(14);
		find(R.id.qy_adv_bar1_button).performClick();
		GameHost.idle();
		assertEquals(15, events.pages.size());
	}

	@Test
	public void theMooncakesAndFireworksOfTheDayAreTakenOnce() throws Exception {
		find(R.id.qy_mooncake_button).performClick();
		GameHost.idle();
		find(R.id.qy_fireworks_button).performClick();
		GameHost.idle();
		assertEquals("已 领 取", ((TextView) find(R.id.qy_mooncake_button)).getText().toString());
		assertEquals("已 领 取", ((TextView) find(R.id.qy_fireworks_button)).getText().toString());
	}

	@Test
	public void theGodOfWealthsChickenLegGivesStamina() throws Exception {
		int stamina = Integer.parseInt(events.getSuiApp().groupInfo.stamina);
		find(R.id.reset).performClick();
		GameHost.idle();
		assertEquals(String.valueOf(stamina + 10), events.getSuiApp().groupInfo.stamina);
	}

	@Test
	public void aCallGivesItsReward() throws Exception {
		find(R.id.button_start).performClick();
		GameHost.idle();
		assertEquals(1, events.callRecord.gold);
		assertEquals(true, events.messageDialog.isShowing());
	}

	@Test
	public void aVisitToAGeneralNeedsStaminaAndAddsToTheFortune() throws Exception {
		events.viewPager.setCurrentItem(events.bonusIndex);
		GameHost.idle();
		assertEquals(120, events.chickenStatus.phucDuyen);
		String stamina = events.getSuiApp().groupInfo.stamina;
		events.getSuiApp().groupInfo.stamina = "4";
		find(R.id.progress_reset).performClick();
		assertEquals("主公，体力不足", ShadowToast.getTextOfLatestToast());
		events.getSuiApp().groupInfo.stamina = stamina;
		find(R.id.progress_reset).performClick();
		GameHost.idle();
		assertEquals(121, events.chickenStatus.phucDuyen);
	}

	@Test
	public void anEscortOfAVipThreeLeadsToItsFight() throws Exception {
		find(R.id.shake_q_img).performClick();
		assertEquals(true, events.tipDialog.isShowing());
		events.getSuiApp().groupInfo.vipLevel = "3";
		int stamina = events.getSuiApp().getStamina();
		find(R.id.shake_q_img).performClick();
		GameHost.idle();
		assertEquals(stamina - 3, events.getSuiApp().getStamina());
		find(R.id.btn_last_qiyu).performClick();
		Intent fight = GameHost.nextStarted(events);
		assertEquals(FightingActivity1.class.getName(), fight.getComponent().getClassName());
		assertEquals(true, fight.getBooleanExtra("isQueQiao", false));
	}

	@Test
	public void theEventShopIsRestockedForItsPrice() throws Exception {
		events.goldCount = 10;
		find(R.id.startgame).performClick();
		assertEquals("主公，元宝不够了，快去充值吧", tip());
		events.goldCount = 100;
		// a restock costs 20, the next 40
		find(R.id.startgame).performClick();
		GameHost.idle();
		assertEquals("刷新成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("80", gold());
		assertEquals("40", events.statusParts[1]);
	}
}
