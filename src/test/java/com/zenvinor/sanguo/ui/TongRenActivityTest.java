package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TongRenActivityTest {

	private ActivityController<TongRenActivity> controller;

	@Before
	public void host() throws Exception {
		InGame.signedIn();
	}

	@After
	public void leave() {
		// the screen's countdown and replay threads end with it; the log's replay at its last line
		controller.destroy();
		controller.get().rankIndex = Integer.MAX_VALUE;
	}

	private TongRenActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TongRenActivity.class).putExtra("tongrenBlood", "100000");
		controller = Robolectric.buildActivity(TongRenActivity.class, intent).setup();
		return controller.get();
	}

	@Test
	public void joiningShowsTheCountsAndAttackingStartsTheFight() throws Exception {
		TongRenActivity screen = open();
		GameHost.idle();
		assertEquals("3", ((TextView) screen.findViewById(R.id.action_title4)).getText().toString());
		assertTrue(screen.timeText.getText().toString().contains("卧龙第3次攻击，伤1200血"));
		assertTrue(screen.bloodBar.getProgress() < 80000);
		screen.findViewById(R.id.ib_tongren2_3).performClick();
		Intent next = GameHost.nextStarted(screen);
		assertEquals(FightingActivity1.class.getName(), next.getComponent().getClassName());
		// back from the fight: the result and the revive countdown
		controller.pause().resume();
		TextView title = (TextView) screen.fightDialog.findViewById(R.id.textView0_1);
		assertEquals("共击伤铜人阵1500血量", title.getText().toString());
		assertTrue(screen.reviveText.isShown());
	}

	@Test
	public void anAttackOpensTheFightAgainstTheBronzeMen() throws Exception {
		TongRenActivity screen = open();
		GameHost.idle();
		screen.findViewById(R.id.ib_tongren2_3).performClick();
		FightingActivity1 fight = Robolectric.buildActivity(FightingActivity1.class, GameHost.nextStarted(screen)).setup().get();
		// the bronze men's side stands as the fight names its generals
		assertEquals("姜维", FightingActivity1Test.value(fight.leftList, 0, R.id.tv_fighting_item_name_right));
	}

	@Test
	public void aCountRefreshBeforeTheAttacksReplyLeavesTheFightToOpen() throws Exception {
		TongRenActivity screen = open();
		GameHost.idle();
		screen.findViewById(R.id.ib_tongren2_3).performClick();
		// the screen's periodic count refresh comes before the attack's reply is handled
		ReflectionHelpers.callInstanceMethod(screen, "requestAttackCount");
		Intent next = GameHost.nextStarted(screen);
		assertEquals(FightingActivity1.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void aWoundedPlayerCannotPayTheStrongAttack() {
		TongRenActivity screen = open();
		screen.playerBlood = 9;
		screen.findViewById(R.id.TongRenYin).performClick();
		assertEquals(screen.getString(R.string.zhanshinibuzuwuf), ShadowToast.getTextOfLatestToast());
		assertEquals(9, screen.playerBlood);
	}

	@Test
	public void aClosedFightShowsTheDamageRanking() throws Exception {
		TongRenActivity screen = open();
		GameHost.idle();
		ReflectionHelpers.setField(screen, "requestType", 2);
		screen.handleDeviceObject("-1");
		GameHost.idle();
		TextView title = (TextView) screen.fightDialog.findViewById(R.id.text1_1);
		assertEquals(screen.getString(R.string.rong_lu_paihang, "20", "3", "1200", "300", "0", "5"), title.getText().toString());
		ListView list = (ListView) screen.fightDialog.findViewById(R.id.list_2);
		assertEquals(3, list.getAdapter().getCount());
	}
}
