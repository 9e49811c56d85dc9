package com.zenvinor.sanguo.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenvinor.sanguo.GameHost;
import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.model.LianMengInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LianMengPaiHangActivityTest {

	private View row(LianMengPaiHangActivity screen, int i) {
		return screen.rankListView.getAdapter().getView(i, null, screen.rankListView);
	}

	@Test
	public void staminaIsSentToAMemberAndAGiftClaimed() throws Exception {
		LianMengPaiHangActivity screen = (LianMengPaiHangActivity) Alliance.fromHall(R.id.rise);
		assertEquals(3, screen.rankListView.getAdapter().getCount());
		row(screen, 2).findViewById(R.id.item_paihang_send).performClick();
		assertEquals("今日以赠送过了！", ShadowToast.getTextOfLatestToast());
		row(screen, 0).findViewById(R.id.item_paihang_send).performClick();
		GameHost.idle();
		assertEquals("赠送成功！", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.rd_btn_lm_phb_tlph).performClick();
		GameHost.idle();
		row(screen, 0).findViewById(R.id.item_paihang_use).performClick();
		GameHost.idle();
		assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theAllianceRankingTabListsTheAlliances() throws Exception {
		LianMengPaiHangActivity screen = (LianMengPaiHangActivity) Alliance.fromHall(R.id.rise);
		screen.findViewById(R.id.rd_btn_lm_phb_lmph).performClick();
		GameHost.idle();
		assertEquals("江东", ((LianMengInfo) screen.allianceRankList.get(0)).allianceName);
	}
}
