package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FightingActivityTest {

	@Before
	public void host() throws Exception {
		GameHost.start();
	}

	@Test
	public void theDuelPlaysBothStrikesAndCloses() throws Exception {
		FightingActivity screen = Robolectric.buildActivity(FightingActivity.class,
				FightingActivity1Test.stageFight(0).setClass(org.robolectric.RuntimeEnvironment.getApplication(),
						FightingActivity.class)).setup().get();
		GameHost.idle();
		assertEquals(2, screen.roundIndex);
		assertEquals(View.GONE, screen.findViewById(R.id.fight_effect).getVisibility());
		assertTrue(screen.isFinishing());
	}
}
