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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WenDaoActivityTest {

	private ActivityController<WenDaoActivity> controller;

	@Before
	public void host() throws Exception {
		InGame.signedIn();
	}

	@After
	public void leave() {
		// the screen's countdown and replay threads end with it
		controller.destroy();
	}

	private WenDaoActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WenDaoActivity.class).putExtra("tongrenBlood", "150000");
		controller = Robolectric.buildActivity(WenDaoActivity.class, intent).setup();
		return controller.get();
	}

	@Test
	public void joiningShowsTheCountsAndAttackingStartsTheFight() throws Exception {
		WenDaoActivity screen = open();
		GameHost.idle();
		assertEquals("2", ((TextView) screen.findViewById(R.id.activity_wendao_name)).getText().toString());
		// the live log replays the others' attacks and lowers the boss's blood
		assertTrue(screen.hpView.getText().toString().contains("子龙第4次攻击，伤1600血"));
		assertTrue(screen.hpBar.getProgress() < 120000);
		screen.findViewById(R.id.ib_tongren2_3).performClick();
		Intent next = GameHost.nextStarted(screen);
		assertEquals(FightingActivity1.class.getName(), next.getComponent().getClassName());
		// back from the fight: the result and the revive countdown
		controller.pause().resume();
		TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_fightwdpktitle);
		assertEquals("共击伤天罡北斗阵1500血量", title.getText().toString());
		assertTrue(screen.recoverView.isShown());
		assertEquals(60, screen.recoverSeconds + 1, 2);
	}

	@Test
	public void aWoundedPlayerCannotPayTheStrongAttack() throws Exception {
		WenDaoActivity screen = open();
		screen.maxHp = 29;
		screen.findViewById(R.id.ib_tongren2_1).performClick();
		assertEquals(screen.getString(R.string.wendao_hp_not_enough), ShadowToast.getTextOfLatestToast());
		assertEquals(29, screen.maxHp);
	}

	@Test
	public void aClosedFightShowsTheDamageRanking() throws Exception {
		WenDaoActivity screen = open();
		GameHost.idle();
		ReflectionHelpers.setField(screen, "requestType", 2);
		screen.handleDeviceObject("-1");
		GameHost.idle();
		TextView title = (TextView) screen.dialog.findViewById(R.id.dialog_wendaoranking_title);
		assertEquals(screen.getString(R.string.recordcount, "20", "3", "1200", "300", "5"), title.getText().toString());
		ListView list = (ListView) screen.dialog.findViewById(R.id.dialog_wendaoranking_listview);
		// the player's own row, then the two ranked
		assertEquals(3, list.getAdapter().getCount());
	}
}
