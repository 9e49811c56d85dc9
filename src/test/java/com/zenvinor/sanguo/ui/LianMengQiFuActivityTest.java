package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LianMengQiFuActivityTest {

	@Test
	public void aBetOnTheDiceNeedsAChoiceAndUsesACount() throws Exception {
		LianMengQiFuActivity screen = (LianMengQiFuActivity) Alliance.fromHall(R.id.joinset);
		assertEquals(5, screen.remainingBets);
		screen.findViewById(R.id.qf_btn_yaotouzi).performClick();
		assertEquals("请选择一项！", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.qf_btn_a1).performClick();
		screen.findViewById(R.id.qf_btn_yaotouzi).performClick();
		GameHost.idle();
		assertEquals("恭喜您赌运亨通，赢得10元宝!", ShadowToast.getTextOfLatestToast());
		assertEquals(4, screen.remainingBets);
	}
}
