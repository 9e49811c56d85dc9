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
public class LianMengJuanXianActivityTest {

	@Test
	public void donatingGoldRaisesThePrestigeAndTheAllianceFunds() throws Exception {
		LianMengJuanXianActivity screen = (LianMengJuanXianActivity) Alliance.fromHall(R.id.kick);
		screen.findViewById(R.id.ljx_btn_gold).performClick();
		assertEquals(100, screen.donateAmount);
		screen.findViewById(R.id.ljx_btn_juanxian).performClick();
		GameHost.idle();
		assertEquals("捐献成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("我的总帮威：10300", ((TextView) screen.findViewById(R.id.ljx_text_zwws)).getText().toString());
		assertEquals("6550000", screen.allianceInfo.funds);
		screen.handleDeviceObject("-2");
		assertEquals("剩余元宝不足！", ShadowToast.getTextOfLatestToast());
	}

	/** Two gold donations in a row both come off the yuan bao the player holds. */
	@Test
	public void twoGoldDonationsInARowBothComeOffTheYuanBao() throws Exception {
		LianMengJuanXianActivity screen = (LianMengJuanXianActivity) Alliance.fromHall(R.id.kick);
		int gold = screen.getSubtitleValue();
		for (int i = 0; i < 2; i++) {
			screen.findViewById(R.id.ljx_btn_gold).performClick();
			// 100 less five steps of 10: 50 each time
			for (int step = 0; step < 5; step++) {
				screen.findViewById(R.id.ljx_img_lnz0001).performClick();
			}
			screen.findViewById(R.id.ljx_btn_juanxian).performClick();
			GameHost.idle();
		}
		assertEquals(String.valueOf(gold - 100), screen.getSuiApp().getUserInfo().gold);
		assertEquals("剩余元宝：" + (gold - 100), ((TextView) screen.findViewById(R.id.ljx_text_syyb)).getText().toString());
	}
}
