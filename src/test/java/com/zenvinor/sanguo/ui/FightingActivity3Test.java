package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.model.PKInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FightingActivity3Test {

	@Before
	public void host() throws Exception {
		GameHost.start();
	}

	@Test
	public void theInnerStrengthContestRunsDownTheBarsAndShowsTheResult() throws Exception {
		// as FightingActivity1 hands on a stage fight after its two rounds
		Intent intent = FightingActivity1Test.stageFight(0).setClass(org.robolectric.RuntimeEnvironment.getApplication(), FightingActivity3.class);
		PKInfo pkInfo = intent.getParcelableExtra("pkInfo");
		intent.putExtra("info", pkInfo.finalPk.split("[#]")).putExtra("getInfo", pkInfo.getInfo)
				.putExtra("newLevel", pkInfo.newLevel);
		FightingActivity3 screen = Robolectric.buildActivity(FightingActivity3.class, intent).setup().get();
		assertEquals(750, screen.leftProgress.getMax());
		assertEquals(380, screen.rightProgress.getProgress());
		Intent next = GameHost.nextStarted(screen);
		assertEquals(FightFinishActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("pkCount"));
		assertEquals("3;120;300;60;0", next.getStringExtra("getInfo"));
		// the smaller side's strength ran out: 380 in steps of 380 / 50
		assertEquals(0, screen.rightProgress.getProgress());
	}
}
