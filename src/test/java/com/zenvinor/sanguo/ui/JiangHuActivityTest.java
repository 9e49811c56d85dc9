package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.model.BarrierInfo;
import com.zenvinor.sanguo.model.Dizi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JiangHuActivityTest {

	@Before
	public void host() throws Exception {
		InGame.signedIn();
	}

	JiangHuActivity open() throws Exception {
		JiangHuActivity screen = Robolectric.buildActivity(JiangHuActivity.class).setup().get();
		GameHost.idle();
		return screen;
	}

	@Test
	public void theCampaignShowsTheOpenChapterAndFightsAStage() throws Exception {
		JiangHuActivity screen = open();
		ExpandableListView stages = (ExpandableListView) screen.findViewById(R.id.lv_jianghu);
		assertEquals(2, stages.getExpandableListAdapter().getGroupCount());
		// the second stage, not yet won
		stages.getExpandableListAdapter().getGroupView(1, false, null, stages).findViewById(R.id.action_text).performClick();
		Intent next = GameHost.nextStarted(screen);
		assertEquals(FightingActivity1.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("xingji", -1));
	}

	/** The sweep row under the first stage (won with three stars, 2 of 10 fights done) with a count typed in. */
	static android.view.View sweepRow(JiangHuActivity screen, String count) {
		// sweeping opens at level 15
		screen.getSuiApp().getGroupInfo().level = "15";
		ExpandableListView stages = (ExpandableListView) screen.findViewById(R.id.lv_jianghu);
		android.view.View row = stages.getExpandableListAdapter().getChildView(0, 0, false, null, stages);
		((TextView) row.findViewById(R.id.challenge_count_text2)).setText(count);
		return row.findViewById(R.id.challenge_button);
	}

	@Test
	public void sweepingAWonStageCountsItsFightsAndStartsTheCooling() throws Exception {
		JiangHuActivity screen = open();
		sweepRow(screen, "2").performClick();
		GameHost.idle();
		assertEquals("4", ((BarrierInfo) screen.barriers.get(0)).pkCount);
		// five minutes of cooling a fight, already counting down
		assertTrue(screen.remainingSeconds > 540 && screen.remainingSeconds < 600);
		ListView results = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_saodang);
		assertEquals(2, results.getAdapter().getCount());
	}

	@Test
	public void aSweepsExperienceIsAddedToTheLineupsGeneralsWhoKeepTheirStats() throws Exception {
		// the campaign tab, opened once the home tab has stored the group's generals
		TabHostActivity tabs = InGame.start();
		tabs.findViewById(R.id.tabhost_recruit_tab_view).performClick();
		GameHost.idle();
		JiangHuActivity screen = (JiangHuActivity) tabs.getCurrentActivity();
		String attack = ((Dizi) new DiziDao(screen).queryDiziList(1, "d.GenOrderNum").get(0)).iatt;
		sweepRow(screen, "2").performClick();
		GameHost.idle();
		// 赵云, level 5 with 40 of 251, wins 60 a fight
		Dizi zhaoYun = (Dizi) new DiziDao(screen).queryDiziList(1, "d.GenOrderNum").get(0);
		assertEquals("赵云", zhaoYun.genName);
		assertEquals("5", zhaoYun.genLevel);
		assertEquals("160", zhaoYun.genExp);
		assertEquals(attack, zhaoYun.iatt);
	}

	@Test
	public void aSweepAsksForACountThatFitsTheFightsLeft() throws Exception {
		JiangHuActivity screen = open();
		sweepRow(screen, "").performClick();
		assertEquals(screen.getString(R.string.toast_msg_cleanout), ShadowToast.getTextOfLatestToast());
		sweepRow(screen, "9").performClick();
		assertEquals(screen.getString(R.string.toast_msg_cleanout1), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutStaminaAStageAsksToBuySomeInsteadOfFighting() throws Exception {
		JiangHuActivity screen = open();
		screen.getSuiApp().getGroupInfo().stamina = "0";
		ExpandableListView stages = (ExpandableListView) screen.findViewById(R.id.lv_jianghu);
		stages.getExpandableListAdapter().getGroupView(1, false, null, stages).findViewById(R.id.action_text).performClick();
		assertEquals(screen.getResources().getStringArray(R.array.tips_confirm)[0],
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_text)).getText().toString());
		GameHost.idle();
		assertEquals(null, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
		// taking one: ten stamina for 18 gold
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn).performClick();
		GameHost.idle();
		assertEquals("10", screen.getSuiApp().getGroupInfo().stamina);
		assertEquals("82", screen.getSuiApp().getGroupInfo().gold);
	}

	@Test
	public void aVipOfLevelSixBuysTheSweepCoolingOff() throws Exception {
		JiangHuActivity screen = open();
		sweepRow(screen, "1").performClick();
		GameHost.idle();
		screen.getSuiApp().getGroupInfo().vipLevel = "5";
		sweepRow(screen, "1").performClick();
		assertEquals(screen.getString(R.string.title_alert_alipay),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_text)).getText().toString());
		screen.getSuiApp().getGroupInfo().vipLevel = "6";
		sweepRow(screen, "1").performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.novit_btn_yes).performClick();
		GameHost.idle();
		assertEquals(0, screen.remainingSeconds);
		// three gold for the five minutes left
		assertEquals("97", screen.getSuiApp().getGroupInfo().gold);
	}

	@Test
	public void aStageRefusedForItsFightsBuysThemBackAndForStaminaSaysSo() throws Exception {
		JiangHuActivity screen = open();
		screen.selectedBarrier = 0;
		// the server's refusals of a stage fight (BarrierPK)
		ReflectionHelpers.setField(screen, "requestType", 2);
		screen.handleDeviceObject("-1");
		assertEquals(screen.getString(R.string.barrier_pk_no_stamina), ShadowToast.getTextOfLatestToast());
		screen.handleDeviceObject("1");
		assertEquals(screen.getString(R.string.barrier_pk_count_out), ShadowToast.getTextOfLatestToast());
		// buying the day's fights back for ten gold
		ShadowDialog.getLatestDialog().findViewById(R.id.ib_dialog_clearfightcount_config).performClick();
		GameHost.idle();
		assertEquals(screen.getString(R.string.clean_pk_success), ShadowToast.getTextOfLatestToast());
		assertEquals("0", ((BarrierInfo) screen.barriers.get(0)).pkCount);
		assertEquals("90", screen.getSuiApp().getGroupInfo().gold);
	}
}
