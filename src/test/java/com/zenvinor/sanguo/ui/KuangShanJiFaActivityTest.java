package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KuangShanJiFaActivityTest {

	/** The mine screen's buff button: the buffs' times in. */
	private static KuangShanJiFaActivity open() throws Exception {
		KuangShanFirstActivity mine = KuangShanFirstActivityTest.open();
		mine.findViewById(R.id.btnMine).performClick();
		GameHost.idle();
		return (KuangShanJiFaActivity) ((ShouYeActivityGroup) mine.getParent()).getCurrentActivity();
	}

	@Test
	public void theFirstBuffIsBoughtForItsGoldAndTheGoldKeptOnLeaving() throws Exception {
		KuangShanJiFaActivity screen = open();
		int gold = Integer.parseInt(screen.getSuiApp().getGroupInfo().gold);
		screen.findViewById(R.id.kuang_jifa_button_0).performClick();
		GameHost.idle();
		assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("元宝：" + (gold - 10), ((TextView) screen.findViewById(R.id.kuang_jifa_num)).getText().toString());
		screen.findViewById(R.id.kuang_jifa_return).performClick();
		GameHost.idle();
		assertEquals(String.valueOf(gold - 10), screen.getSuiApp().getGroupInfo().gold);
	}

	@Test
	public void aBuffNeedsTheOneBeforeItAndGold() throws Exception {
		KuangShanJiFaActivity screen = open();
		// all four buffs run out: only the first may be bought
		screen.findViewById(R.id.kuang_jifa_button_1).performClick();
		assertEquals("必须先激活谋", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.kuang_jifa_button_0).performClick();
		screen.handleDeviceObject("-1");
		assertEquals("元宝不足！", ShadowToast.getTextOfLatestToast());
	}
}
