package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LianMengShopActivityTest {

	private View row(LianMengShopActivity screen, int i) {
		return screen.shopList.getAdapter().getView(i, null, screen.shopList);
	}

	@Test
	public void aClosedItemIsOpenedAndAnOpenOneBought() throws Exception {
		LianMengShopActivity screen = (LianMengShopActivity) Alliance.fromHall(R.id.event);
		assertEquals(2, screen.shopList.getAdapter().getCount());
		row(screen, 1).findViewById(R.id.btn_shop_buy).performClick();
		assertEquals("该物品没有开启！", ShadowToast.getTextOfLatestToast());
		row(screen, 1).findViewById(R.id.btn_shop_open).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.loading4_ok).performClick();
		GameHost.idle();
		assertEquals("开启成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("180000", screen.groupInfo.contribution);
		screen.findViewById(R.id.alliance_shop_rb_button2).performClick();
		GameHost.idle();
		row(screen, 0).findViewById(R.id.btn_shop_buy).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.loading4_ok).performClick();
		GameHost.idle();
		assertEquals("购买成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("250", screen.myInfo.prestige);
	}
}
