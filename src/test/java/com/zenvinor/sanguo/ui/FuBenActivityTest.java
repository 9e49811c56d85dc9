package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.PKInfo;
import com.zenvinor.sanguo.task.CountdownTask2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The battlefield, the fourth tab: the guard status, the attribute bonus, the lineup fight, the awards. */
@RunWith(RobolectricTestRunner.class)
public class FuBenActivityTest {

	FuBenActivity screen;
	ActivityController<TabHostActivity> tabs;

	@Before
	public void host() throws Exception {
		GameHost.start();
		SuiApplication app = (SuiApplication) RuntimeEnvironment.getApplication();
		app.setAccount("10001");
		app.setAreaId("1");
		tabs = Robolectric.buildActivity(TabHostActivity.class).setup();
		for (int i = 0; i < 20 && app.getGroupInfo() == null; i++)
			GameHost.idle();
		tabs.get().findViewById(R.id.tabhost_battle_tab_view).performClick();
		GameHost.idle();
		screen = (FuBenActivity) tabs.get().getCurrentActivity();
	}

	@After
	public void close() {
		tabs.pause().stop().destroy();
	}

	static String text(FuBenActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void aGuardPicksABonusThenFightsWithTheLineup() throws Exception {
		assertEquals("已守卫5场，剩3场机会", text(screen, R.id.status_text));
		screen.getSuiApp().getGroupInfo().level = "16";
		screen.findViewById(R.id.fuben_third).performClick();
		// the attribute page offers the day's bonuses
		assertEquals("剩余加成次数：2", text(screen, R.id.remain_count_text));
		screen.findViewById(R.id.attribute_icon1).performClick();
		GameHost.idle();
		// the lineup page shows the team's ranks and attributes
		assertEquals("A", text(screen, R.id.rank_text1));
		assertEquals("1200", text(screen, R.id.attr_num1));
		assertEquals("10%", text(screen, R.id.attr_percent_num1));
		screen.findViewById(R.id.button_action2).performClick();
		Intent next = GameHost.nextStarted(screen);
		assertEquals(FightingActivity1.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("isXZ", false));
	}

	@Test
	public void aFightThatEarnsTheBonusAndTheAwardLeadsThroughBoth() throws Exception {
		screen.getSuiApp().getGroupInfo().level = "16";
		screen.findViewById(R.id.fuben_third).performClick();
		screen.findViewById(R.id.attribute_icon1).performClick();
		GameHost.idle();
		screen.findViewById(R.id.button_action2).performClick();
		// the fight's result: no fight left before the bonus nor before the award
		((PKInfo) GameHost.nextStarted(screen).getParcelableExtra("pkInfo")).getInfo = "2;0;有力;0;0";
		tabs.pause().resume();
		GameHost.idle();
		assertEquals("30%", text(screen, R.id.stat_percent_num1));
		assertFalse(screen.findViewById(R.id.button_step3).isClickable());
		screen.findViewById(R.id.button_step1).performClick();
		GameHost.idle();
		// then the award page: the items of the tenth fight
		assertEquals("6-10", text(screen, R.id.round_text));
		assertEquals("2", text(screen, R.id.hero_name_text1));
		screen.findViewById(R.id.fuben_first).performClick();
		ListView items = (ListView) screen.dialog.findViewById(R.id.list_award);
		assertEquals(2, items.getAdapter().getCount());
		screen.dialog.findViewById(R.id.button_ok).performClick();
		GameHost.idle();
		// taken: the lineup page is back
		assertEquals(null, screen.fightOptions);
		assertEquals("1200", text(screen, R.id.attr_num1));
	}

	@Test
	public void theGuardIsRefusedBelowLevelSixteenAndWithNoChanceLeft() throws Exception {
		screen.findViewById(R.id.fuben_third).performClick();
		assertEquals(screen.getString(R.string.player_level_fuben), ShadowToast.getTextOfLatestToast());
		screen.getSuiApp().getGroupInfo().level = "16";
		screen.remainChances = "0";
		screen.findViewById(R.id.fuben_third).performClick();
		assertEquals(screen.getString(R.string.fu_ben_no_chances), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aCancelledCountdownEndsItsLoop() throws Exception {
		TextView time = new TextView(screen);
		CountdownTask2 countdown = new CountdownTask2(screen, time, 3600);
		screen.executeTask(countdown);
		GameHost.idleUntil(() -> time.getText().length() > 0);
		countdown.cancel(true);
		GameHost.idleUntil(() -> countdown.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(AsyncTask.Status.FINISHED, countdown.getStatus());
	}
}
